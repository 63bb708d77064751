/*
 * Shows a dialog whose title, message and button text come from a ContentDialogType. onCreate
 * inflates the binding and sizes the window, then updateContent wires the clicks and fills in the
 * texts. The positive and negative buttons notify the optional listener and then dismiss. The
 * close button only dismisses.
 */
package dialog3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.core.AppTheme
import app.databinding.ContentDialogBinding
import app.ui.util.setBackgroundAndOnClick

class ContentDialog(
    context: Context,
    private val contentDialog: ContentDialogType,
    private val hideAdsIcon: Boolean,
    private val listener: ContentDialogListener?
) : Dialog(context) {

    companion object {
        /**
         * Only forwards to the constructor, which takes contentDialog before hideAdsIcon, the
         * opposite order to this method.
         */
        fun create(
            context: Context,
            hideAdsIcon: Boolean,
            contentDialog: ContentDialogType,
            listener: ContentDialogListener?
        ) = ContentDialog(context, contentDialog, hideAdsIcon, listener)

    }

    /**
     * Assigned in onCreate. Using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContentDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Clears the window's default background so only the layout's own background shows. Width
        // is truncated, so a 1080 px screen gives 1026 px.
        window?.setBackgroundDrawable(null)
        // 95% of the screen width
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.95).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        updateContent()
    }


    private fun updateContent() {
        bindViews(binding)

        binding.tvTitle.setText(contentDialog.titleRes)
        binding.tvMessage.setText(contentDialog.contentRes)
        binding.tvMessage.isSelected = true
        binding.tvNegative.setText(contentDialog.buttonRes)
       // The reward icon shows only when hideAdsIcon is false.
       binding.imgAdsReward.isVisible = !hideAdsIcon
        binding.tvContent.isVisible = false
    }

    // ---- Helpers ----
    private fun bindViews(binding: ContentDialogBinding) {
        binding.btnClose.setOnClickListener { dismissOnClick(it) }
        binding.btnPositive.setBackgroundAndOnClick(AppTheme.positiveButtonBackground, callback = { onPositiveClick() })
        binding.tvNegative.setBackgroundAndOnClick(AppTheme.negativeButtonBackground, callback = { onNegativeClick() })
    }

    /**
     * The listener is bypassed here, so closing fires neither onPositive nor onNegative.
     */
    private fun dismissOnClick(it: View) {
        dismiss()
    }

    /**
     * The listener runs before dismiss. With a null listener the dialog just closes.
     */
    private fun onPositiveClick() {
        listener?.onPositive()
        dismiss()
    }

    private fun onNegativeClick() {
        listener?.onNegative()
        dismiss()
    }

    // ---- Callback ----
    interface ContentDialogListener {
        fun onPositive()
        fun onNegative()
    }
}
