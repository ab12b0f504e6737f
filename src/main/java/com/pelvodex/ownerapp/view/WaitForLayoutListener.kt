package com.pelvodex.ownerapp.view

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs action exactly once, after the next global layout pass of view. It unregisters itself
 * before invoking the action.
 */
class WaitForLayoutListener(
        private val view: View,
        private val action: () -> Unit
) :
        ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        else
            @Suppress("DEPRECATION")
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        // The listener is already removed here, so a layout triggered by the action cannot run it
        // again.
        action.invoke()
    }

}
