package com.pritetia.helperclass

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.pritetia.R

/**
 * The PIN entry box of the TPIN screens: an EditText that takes at most itemCount characters
 * (attribute itemCount of the PinView styleable, four when the layout does not set it).
 */
class PinView : AppCompatEditText {

    constructor(context: Context) : super(context) {
        applyItemCount(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyItemCount(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        applyItemCount(attrs)
    }

    private fun applyItemCount(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PinView)
        val itemCount = a.getInt(R.styleable.PinView_itemCount, 4)
        a.recycle()
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
    }
}
