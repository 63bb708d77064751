/*
 * A dialog with two tappable labels: label1 runs the stored negative callback and label2 the
 * stored positive one, and either then closes the dialog.
 */
package com.elrino.artimindchatbox.classes.main.enhance.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.base2.BaseDialogFragment
import app.ui.binding.FourTextRowBinding

class ActionDialog : BaseDialogFragment<FourTextRowBinding>() {

    private var positiveCallback: (() -> Unit)? = null
    private var negativeCallback: (() -> Unit)? = null

    /**
     * The callback runs before dismiss(), so it still fires while the dialog is showing; a null
     * callback just closes it.
     */
    private fun onNegativeClicked(view: View?) {
        negativeCallback?.invoke()
        dismiss()
    }

    private fun onPositiveClicked(view: View?) {
        positiveCallback?.invoke()
        dismiss()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): FourTextRowBinding {
        return FourTextRowBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.label1.setOnClickListener(::onNegativeClicked)
        binding.label2.setOnClickListener(::onPositiveClicked)
    }

    /**
     * Returns the same dialog so the call can be chained where it is built.
     */
    fun setOnNegativeButtonClick(onNegativeButtonClick: () -> Unit): ActionDialog {
        this.negativeCallback = onNegativeButtonClick
        return this
    }
}
