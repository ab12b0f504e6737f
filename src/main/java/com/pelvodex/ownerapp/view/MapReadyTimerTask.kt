/*
 * Forwards each timer tick to the handler's thread as a MapCenterRunnable, which then cancels the
 * timer.
 */
package com.pelvodex.ownerapp.view

import android.os.Handler
import java.util.Timer
import java.util.TimerTask

internal class MapReadyTimerTask(val activity: OrderFreightMapActivity, private val handler: Handler, val timer : Timer?) : TimerTask() {
    override fun run() {
        handler.post(MapCenterRunnable(this))
    }
}
