/*
 * A custom snackbar content view. It inflates its own layout into this ConstraintLayout and lets
 * callers set the message text. It implements ContentViewCallback so a snackbar can host it. Both
 * animation hooks are empty, so the content has no enter or exit animation of its own.
 */
package com.main.dalritro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import coreui.LayoutIds
import coreui.ViewIds

class CustomSnackBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ContentViewCallback {

    private val messageView: TextView

    init {

        // Using this view as the root attaches the layout's children here. That is why the lookup
        // below can find the message view.
        inflate(context, LayoutIds.viewCustomSnackbar, this)

        messageView = findViewById(ViewIds.tvSnackbarMessage)
    }

    override fun animateContentIn(
        first: Int,
        second: Int,
    ) {

    }

    override fun animateContentOut(
        first: Int,
        second: Int,
    ) {

    }

    fun setMessage(message: String) {
        messageView.text = message
    }
}
