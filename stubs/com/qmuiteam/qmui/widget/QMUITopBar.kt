// Stand-in for QMUI's top bar: QMUI is served only as an AAR whose resources Debian's aapt can't merge.
package com.qmuiteam.qmui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class QMUITopBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val title = TextView(context).also { addView(it) }

    fun setTitle(text: String) {
        title.text = text
    }

    /**
     * Adds a text Button here, where QMUI adds an image button.
     */
    fun addLeftBackImageButton() = Button(context).also {
        it.text = "返回"
        addView(it, 0)
    }
}
