/*
 * Shows a confirmation dialog whose title comes from the "title" argument and whose fonts, colors
 * and button backgrounds come from the UI config in the hosting activity's flow state. The host
 * sets onConfirmCallback before showing the dialog. Confirm runs that callback and dismisses,
 * while cancel and close only dismiss. The dialog closes itself if no callback is set when it is
 * created.
 */
package app.photopicker2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.content.res.ResourcesCompat
import photopicker.R
import photopicker.config.PhotoPickerUIConfig
import app.restore.permission.StepController as PickPhotoModuleCallBack

class PickPhotoDialog : DialogFragment() {

    @JvmField
    var onConfirmCallback: (() -> Unit)? = null

    /**
     * Resolved on first use in onCreateView; the cast throws ClassCastException if the host
     * activity does not implement the aliased StepController.
     */
    private val callbacks: PhotoPickerUIConfig by lazy {
        resolveCallbacks()
    }

    private fun resolveCallbacks(): PhotoPickerUIConfig {
        val activity = requireActivity()

        val flowState = (activity as PickPhotoModuleCallBack).getFlowState()
        return flowState.uiConfig
    }

    private fun onConfirmClick(v: View) {
        onConfirmCallback?.invoke()
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is a plain field and is not saved in the state bundle, so a dialog
        // recreated by the system has no callback and closes itself.
        if (onConfirmCallback == null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? {
        // Clearing the window background and then making it transparent leaves only the inflated
        // layout's own drawables visible.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val view = inflater.inflate(R.layout.dialog_pick_photo, container, false)

        val btnConfirm = view.findViewById<TextView>(R.id.btnConfirm)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

        // Without a title argument, the layout's default text stays.
        arguments?.getString("title")?.let(tvTitle::setText)


        val fontStyle = callbacks.font.bold
        val primaryColor = callbacks.colors.textTitleDialog
        val typeface = ResourcesCompat.getFont(tvTitle.context, fontStyle)

        tvTitle.setTypeface(typeface)
        tvTitle.setTextColor(primaryColor)

        val fontStyleButton = callbacks.font.semiBold
        val typeFaceButton = ResourcesCompat.getFont(btnConfirm.context, fontStyleButton)
        btnConfirm.setTypeface(typeFaceButton)
        btnConfirm.setTextColor(Color.WHITE)
        // The confirm and cancel backgrounds are the drawable resources held in icons.cornerRadius
        // and icons.strokeWidth.
        btnConfirm.setBackgroundResource(callbacks.icons.cornerRadius)

        val fontStyleButtonSecond = callbacks.font.semiBold
        val primaryColorButtonSecond = callbacks.colors.textNegativeDialog
        val typeFaceButtonSecond = ResourcesCompat.getFont(btnCancel.context, fontStyleButtonSecond)
        btnCancel.setTypeface(typeFaceButtonSecond)
        btnCancel.setTextColor(primaryColorButtonSecond)
        btnCancel.setBackgroundResource(callbacks.icons.strokeWidth)


        btnConfirm.setOnClickListener(::onConfirmClick)
        btnCancel.setOnClickListener(::onCancelClick)
        btnClose.setOnClickListener(::onCloseClick)

        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val metrics = resources.displayMetrics
            // The window takes 90% of the current screen width, for example 972 px on a 1080 px
            // wide display, and wraps its content in height.
            val width = (metrics.widthPixels * 0.9).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
