/*
 * Shows a two-button dialog whose title, message and button labels come from a ContentDialogType
 * passed in the fragment arguments. newInstance puts the type and the ads-reward flag into the
 * argument Bundle and keeps the listener in a field, and the lazy properties read them back on
 * first use. initViews fills in the labels, shows or hides the reward icon, and wires up the
 * clicks. Confirm and cancel each call the listener and then dismiss, while the close icon only
 * dismisses.
 */
package app.dialog4

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import app.base6.BaseFragment
import androidx.core.os.BundleCompat
import billing.AppConfig
import app.core.AppTheme
import app.core.LayoutIds
import app.databinding.CardLayoutBinding2
import app.ads4.setBackgroundWithClick as setOnClick

/**
 * 콘텐츠 관련 다이얼로그
 */
class ContentDialogFragment : BaseFragment<CardLayoutBinding2>() {
    /**
     * 콘텐츠 다이얼로그 타입
     */
    private val contentDialog by lazy {
        // requireArguments throws when no Bundle is set; a Bundle without this key falls back to
        // ServiceFailure.
        BundleCompat.getSerializable(
            requireArguments(),
            "KEY_CONTENT_DIALOG",
            ContentDialogType::class.java
        ) ?: ContentDialogType.ServiceFailure
    }

    /**
     * 광고 보상 제거 여부
     */
    private val adsRewardGone by lazy {
        // A missing Bundle or key reads as false, so the reward icon stays eligible to show.
        arguments?.getBoolean("GONE_ADS_REWARD", false) ?: false
    }

    /**
     * This is held only in a field, not in the arguments, so an instance not built by newInstance
     * has no listener and its buttons just dismiss.
     */
    private var listener: Listener? = null

    interface Listener {
        /**
         * 취소 시 호출
         */
        fun onCancel()

        /**
         * 확인 시 호출
         */
        fun onConfirm()
    }

    companion object {
        /**
         * 팩토리 메소드
         * @param adsRewardGone 광고 보상 아이콘 제거 여부
         * @param contentDialog 콘텐츠 다이얼로그 타입
         * @param listener 리스너
         * @return 콘텐츠 다이얼로그 프레그먼트
         */
        fun newInstance(
            adsRewardGone: Boolean,
            contentDialog: ContentDialogType,
            listener: Listener
        ): ContentDialogFragment {
            return ContentDialogFragment().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    // These keys must match the ones the lazy properties read.
                    putSerializable("KEY_CONTENT_DIALOG", contentDialog)
                    putBoolean("GONE_ADS_REWARD", adsRewardGone)
                }
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds.vsl_enhance_dialog_action_in_result

    /**
     * 프리미엄 사용자 여부
     */
    private val isPremiumUser: Boolean
        get() = AppConfig.instance.isPremium()

    override fun onStart() {
        super.onStart()

        // 너비 지정
        dialog?.window?.apply {
            // 너비 조정
            setLayout(
                (resources.displayMetrics.widthPixels * 0.95).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun initViews() {
        // 배경 투명 설정
        dialog?.window?.setBackgroundDrawable(null)

        // 바인딩
        val viewBinding = binding

        // 리스너 등록
        viewBinding.bindViews()

        // 화면 설정
        viewBinding.apply {
            valueThree.setText(contentDialog.titleRes)
            titleText.setText(contentDialog.messageRes)
            valueTwo.setText(contentDialog.positiveRes)
            valueOne.setText(contentDialog.negativeRes)
            // The icon shows only when the flag is false and the user is not premium.
            iconTwo.isVisible = adsRewardGone == false
                && isPremiumUser == false
            valueTwo.isSelected = true
            valueOne.isSelected = true
        }
    }

    /**
     * 리스너 설정
     */
    private fun CardLayoutBinding2.bindViews() {
        iconOne.setOnClickListener(::dismissOnClick)
        imageFrame.setOnClick(AppTheme.confirmClick, ::onConfirmClick)
        valueOne.setOnClick(AppTheme.cancelClick, ::onCancelClick)
    }

    /**
     * 다이얼로그 닫기
     * @param view 뷰
     */
    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * 확인 클릭 동작
     */
    private fun onConfirmClick() {
        // The listener runs before dismiss, while the fragment is still attached.
        listener?.onConfirm()
        dismiss()
    }

    /**
     * 취소 클릭 동작
     */
    private fun onCancelClick() {
        listener?.onCancel()
        dismiss()
    }
}
