package com.pelvodex.ownerapp.view

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * A singleton completion listener that ignores the outcome of its task.
 */
internal object StopLocationUpdatesListener :  OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {

    }
}
