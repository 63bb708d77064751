/*
 * Shows a card dialog whose four texts come from the ContentDialogType passed to newInstance and
 * read back from the arguments Bundle. Visibility and cancelability flags travel the same way.
 * Button taps go to the listener set in newInstance and then close the dialog. Cancelling goes
 * through onCancel instead.
 */
package app.dialog.content

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import billing.AppConfig
import app.core.AppTheme
import app.core.LayoutIds
import app.databinding.CardLayoutBinding
import app.ui.view.setDrawableAndClick
import androidx.core.os.BundleCompat
import ui.base.BaseFragment

class ContentDialogFragment : BaseFragment<CardLayoutBinding>() {

    private var listener: ContentDialogListener? = null
    /**
     * requireArguments throws if the fragment was built without arguments; a Bundle lacking the
     * key falls back to Exit.
     */
    private val contentType: ContentDialogType by lazy {
        BundleCompat.getSerializable(requireArguments(), KEY_CONTENT_DIALOG, ContentDialogType::class.java) ?: ContentDialogType.Exit
    }
    /**
     * The three flags are read lazily, so they reflect the Bundle at first use; missing flags mean
     * shown, shown and cancelable.
     */
    private val isAdsRewardGone: Boolean by lazy { arguments?.getBoolean(GONE_REWARD_ADS, false) ?: false }
    private val isContentGone: Boolean by lazy { arguments?.getBoolean(GONE_CONTENT_DIALOG, false) ?: false }
    private val isDialogCancelable: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_CANCELABLE, true) ?: true }

    override fun onStart() {
        super.onStart()

        // Width is 95% of the screen, for example 1080 px gives 1026 px; height follows the
        // content.
        dialog?.window?.let { window ->
            window.setLayout(
                (resources.displayMetrics.widthPixels * 0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun initUi() = binding.run {
        // Clearing the window background leaves only the inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(null)
        bindButtons()
        badgeText.setText(contentType.titleRes)
        titleText.setText(contentType.messageRes)
        timeText.setText(contentType.primaryButtonRes)
        subtitleText.setText(contentType.secondaryButtonRes)
        // The action icon hides if the caller asked for it or if AppConfig reports the user as
        // premium.
        actionIcon.isGone = (isAdsRewardGone || isPremium)
        titleText.isGone = isContentGone

        timeText.isSelected = true
        subtitleText.isSelected = true
        
        // With false, back presses and outside touches no longer cancel, so onCancel2 is never
        // reached that way.
        setCancelable(isDialogCancelable)
    }

    private fun bindButtons() = binding.run {
        // The close icon only dismisses; the listener hears nothing.
        icon.setOnClickListener(::onCloseClick)
        frameContainer.setDrawableAndClick(drawableRes = AppTheme.buttonPositive, callback = ::onPositiveClick)
        subtitleText.setDrawableAndClick(drawableRes = AppTheme.buttonNegative, callback = ::onNegativeClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPositiveClick() {
        // The listener runs before dismiss, while the fragment is still attached.
        listener?.onPositiveClick()
        dismiss()
    }

    private fun onNegativeClick() {
        listener?.onNegativeClick()
        dismiss()
    }

    /**
     * Called for back or outside-touch cancellation, not for the button dismissals above.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel2()
    }

    private val isPremium: Boolean
        get() = AppConfig.getInstance().isPremium()

    override fun getLayoutId(): Int = LayoutIds.cardLayout

    interface ContentDialogListener {
        fun onPositiveClick()

        fun onNegativeClick()

        fun onCancel2()
    }

    companion object {
        private const val KEY_CONTENT_DIALOG = "KEY_CONTENT_DIALOG"
        private const val GONE_REWARD_ADS = "GONE_ADS_REWARD"
        private const val GONE_CONTENT_DIALOG = "GONE_CONTENT_DIALOG"
        private const val EXTRA_IS_CANCELABLE = "IS_CANCELABLE"

        fun newInstance(
            isAdsRewardGone: Boolean,
            isContentGone: Boolean,
            contentDialog: ContentDialogType,
            listener: ContentDialogListener,
            isCancelable: Boolean = true
        ): ContentDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable(KEY_CONTENT_DIALOG, contentDialog)
            bundle.putBoolean(GONE_REWARD_ADS, isAdsRewardGone)
            bundle.putBoolean(GONE_CONTENT_DIALOG, isContentGone)
            bundle.putBoolean(EXTRA_IS_CANCELABLE, isCancelable)

            val fragment = ContentDialogFragment()
            // The listener is kept as a plain field; only the values below go into the Bundle.
            fragment.listener = listener
            fragment.arguments = bundle

            return fragment
        }
    }

}
