/*
 * Acts as a one-shot global layout listener. After the first layout pass it unregisters itself and
 * records the measured height of peekHeightView in the activity's dynamicHeight.
 */
package com.pelvodex.ownerapp.view

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.pelvodex.ownerapp.R

internal class PeakHeightLayoutListener(private val view: View, private val activity: OrderFreightMapActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // It unregisters first so that later layout passes never overwrite dynamicHeight. API
            // levels below 16 offer only the older removal method.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            @Suppress("DEPRECATION")
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
        // measuredHeight is valid here because a layout pass has just finished.
        val ll = activity.findViewById<View>(R.id.peekHeightView) as LinearLayout
        activity.dynamicHeight = ll.measuredHeight

    }
}
