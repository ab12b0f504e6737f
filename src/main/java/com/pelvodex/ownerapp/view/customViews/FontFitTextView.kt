/*
 * Fits a single line of text to the view's width by lowering its pixel size one step at a time,
 * from the size the view was built with down to about half of it. Every text change, and every
 * change of width, runs the refit.
 */
package com.pelvodex.ownerapp.view.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line TextView that shrinks its text size, down to half of the size it was given, until
 * the text fits its width.
 */
class FontFitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val maxTextSize = textSize

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        refitText(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) refitText(w)
    }

    private fun refitText(viewWidth: Int) {
        val available = viewWidth - paddingLeft - paddingRight
        // With no width yet, as before the first layout, nothing is measured and the size is left
        // alone.
        if (available <= 0) return
        var size = maxTextSize
        paint.textSize = size
        while (size > maxTextSize / 2 && paint.measureText(text.toString()) > available) {
            size -= 1f
            paint.textSize = size
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
