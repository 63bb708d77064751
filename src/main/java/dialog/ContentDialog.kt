/*
 * Shows one `ContentDialogType` message as a dialog fragment, with a close icon and two action
 * buttons. `newInstance` puts the type and the ad-icon flag into the arguments bundle, so a
 * rebuilt fragment keeps them. The listener is a plain field, so a fragment rebuilt by the system
 * has none, and its buttons then only dismiss. `initUi` runs from the base class's
 * `onViewCreated`, once the binding is inflated.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ads4.setBackgroundWithClick
import billing.AppConfig
import app.core.AppTheme
import app.core.LayoutIds
import app.databinding.ContentDialogBinding
import androidx.core.os.BundleCompat
import ui.base.BaseFragment

/**
 * Reusable content dialog for user-facing messages and prompts.
 */
class ContentDialog : BaseFragment<ContentDialogBinding>() {

    companion object {
        private const val KEY_CONTENT_DIALOG = "KEY_CONTENT_DIALOG"
        private const val GONE_ADS_REWARD = "GONE_ADS_REWARD"

        /**
         * `gone` set to true hides the ad-reward icon whatever the ad-free state.
         */
        fun newInstance(
            gone: Boolean,
            contentDialog: ContentDialogType,
            listener: Listener,
        ): ContentDialog {
            val bundle = Bundle().apply {
                putSerializable(KEY_CONTENT_DIALOG, contentDialog)
                putBoolean(GONE_ADS_REWARD, gone)
            }
            val dialog = ContentDialog()
            dialog.listener = listener
            dialog.arguments = bundle
            return dialog
        }
    }

    interface Listener {
        fun onPositive()

        fun onNegative()
    }

    private var listener: Listener? = null

    /**
     * `requireArguments()` throws if no bundle was set. A bundle without the key falls back to
     * `ServiceFailed`.
     */
    private val dialogType: ContentDialogType by lazy {
        val bundle = requireArguments()
        BundleCompat.getSerializable(
            bundle,
            KEY_CONTENT_DIALOG,
            ContentDialogType::class.java
        ) ?: ContentDialogType.ServiceFailed
    }

    /**
     * Missing arguments or a missing key both yield false, which leaves the icon eligible to show.
     */
    private val adsRewardGone: Boolean by lazy {
        val bundle = arguments
        bundle?.getBoolean(GONE_ADS_REWARD, false) ?: false
    }

    /**
     * Once the view is gone, the button handlers can no longer reach the caller.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    /**
     * Sized in `onStart`, once the dialog window exists: width is 95% of the screen, so 1080 px
     * gives 1026 px, and height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun getLayoutId(): Int {
        return LayoutIds.contentDialog
    }

    override fun initUi() {
        // Clears the window's default background, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(null)
        with(binding) {
            bindButtons()
            tvTitle.setText(dialogType.titleRes)
            tvMessage.setText(dialogType.messageRes)
            // Each view takes its text from the enum field of the same position: `iconRes` goes to
            // `tvButton` and `buttonRes` goes to `tvNegative`.
            tvButton.setText(dialogType.iconRes)
            tvNegative.setText(dialogType.buttonRes)
            // Shown only when both are false. For example, with `gone` false and an ad-free app,
            // the icon is hidden.
            imgAdsReward.isVisible = !adsRewardGone && !AppConfig.getInstance().isAdFree()
            tvButton.isSelected = true
            tvNegative.isSelected = true
        }
    }

    private fun ContentDialogBinding.bindButtons() {
        ivClose.setOnClickListener { onCloseClicked(it) }
        btnPositive.setBackgroundWithClick(AppTheme.positiveButtonBackground) { onPositiveAction() }
        tvNegative.setBackgroundWithClick(AppTheme.negativeButtonBackground) { onNegativeAction() }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The callback runs before `dismiss()`. With no listener, the tap only closes the dialog.
     */
    private fun onPositiveAction() {
        listener?.onPositive()
        dismiss()
    }

    private fun onNegativeAction() {
        listener?.onNegative()
        dismiss()
    }

}
