/*
 * Shows a confirmation dialog whose title, message, button labels and optional icon all come from
 * one DialogContentType passed in the arguments. newInstance stores that type and a show-content
 * flag in the Bundle and keeps the listener in a plain field. initViews reads them, styles the
 * text using viewModel settings and wires the three buttons. Close only dismisses the dialog,
 * while the positive and negative buttons call the listener first and then dismiss.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ContentDialogBinding as DialogBinding
import base2.BaseBindingDialogFragment
import app.ui.util3.applyTextStyle
import androidx.core.os.BundleCompat
import ui.click.setOnSingleClickListener

class ContentDialogFragment : BaseBindingDialogFragment<DialogBinding>() {

    /**
     * Kept only in memory, not in the arguments, so if the system recreates the fragment this is
     * null and the button callbacks are skipped.
     */
    private var listener: ActionListener? = null

    /**
     * Lazy, so the arguments are read on first use inside initViews, when they are already set.
     */
    private val contentType by lazy { read() }

    private fun read(): DialogContentType {
        val args = requireArguments()
        // A type that is missing or unreadable falls back to Exit. A missing Bundle makes
        // requireArguments throw.
        return BundleCompat.getSerializable(args, "KEY_CONTENT_DIALOG", DialogContentType::class.java)
            ?: DialogContentType.Exit
    }

    companion object {
        fun newInstance(
            contentDialog: DialogContentType,
            listener: ActionListener,
            isShowContent: Boolean
        ): ContentDialogFragment {
            val args = Bundle().apply {
                putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
                putSerializable("KEY_CONTENT_DIALOG", contentDialog)
            }
            return ContentDialogFragment().apply {
                this.listener = listener
                arguments = args
            }
        }
    }

    private fun bindViews(binding: DialogBinding) {
        binding.btnClose.setOnSingleClickListener {
            dismiss()
        }

        // Sự kiện click nút Positive
        binding.tvButton.setOnSingleClickListener {
            listener?.onPositive()
            dismiss()
        }

        // Sự kiện click nút Negative
        binding.tvNegative.setOnSingleClickListener {
            listener?.onNegative()
            dismiss()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = DialogBinding.inflate(inflater)

    override fun onStart() {
        super.onStart()
        // Sized in onStart, once the dialog window exists. On a screen 1080 pixels wide the width
        // becomes 1026.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(), // 95% chiều rộng
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initViews() {
        // Clearing the window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawable(null)
        // If the key is absent this defaults to true, which shows the message.
        val isShowContent = requireArguments().getBoolean("KEY_IS_SHOW_CONTENT", true)
        // Gán sự kiện click cho các view
        bindViews(binding)
        binding.tvButton.isSelected = true
        binding.tvNegative.isSelected = true

        // style
        binding.tvButton.setBackgroundResource(viewModel.session.bgButtonMain)

        // Thiết lập tiêu đề và nội dung
        binding.tvTitle.applyTextStyle(viewModel.router.fontRes, viewModel.config.primaryColor, contentType.titleRes)
        // When the flag is false, tvContent keeps whatever visibility the layout gives it.
        if (isShowContent) {
            binding.tvContent.applyTextStyle(
                viewModel.router.fontRes, viewModel.config.secondaryColor, contentType.messageRes
            )
            binding.tvContent.visibility = View.VISIBLE

        }

        // Cập nhật nút positive
        binding.tvButton.applyTextStyle(viewModel.router.fontRes, null, contentType.positiveRes)

        // cập nhật negative
        binding.tvNegative.applyTextStyle(
            viewModel.router.fontRes, viewModel.config.primaryColor, contentType.negativeRes
        )

        // nếu có icon thì gán vào kèm theo postive
        contentType.iconRes?.let {
            // The icon goes to the left of the positive label. Types with a null iconRes show no
            // icon.
            binding.tvButton.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
        }
    }

    interface ActionListener {
        fun onNegative()
        fun onPositive()
    }
}
