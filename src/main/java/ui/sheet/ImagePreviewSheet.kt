/*
 * Shows an image in a bottom sheet that opens fully expanded. The image comes from a bitmap set
 * through setBitmap, or else Glide loads it from imageUrl. onCreateView binds the views and click
 * handlers, and onViewCreated sets the image and the sheet behavior. onResume applies the purchase
 * check to the second icon again each time the sheet resumes.
 */
package ui.sheet

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import config.AppConfig
import app.ui.binding.RemoveObjItemBinding
import app.resources2.StyleRes

/**
 * The listener is called when the content area is tapped, and the sheet closes right after; the
 * close button only dismisses. The no-arg constructor is for the framework's re-creation, after
 * which the sheet has no listener and a tap on the content only closes it.
 */
class ImagePreviewSheet(
    private val showStandardIcon: Boolean = false,
    private val listener: ConfirmListener? = null,
) : BottomSheetDialogFragment() {

    interface ConfirmListener {
        fun onConfirm()
    }

    private lateinit var binding: RemoveObjItemBinding
    private var imageUrl: String = ""
    private val emptyText: String = ""
    private var bitmap: Bitmap? = null

    /**
     * Must be called before the view is created for the bitmap to be shown, because onViewCreated
     * reads it only once.
     */
    fun setBitmap(bitmap: Bitmap){
        this.bitmap = bitmap
    }

    override fun getTheme(): Int { return StyleRes.bottomSheetTheme }


    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = RemoveObjItemBinding.inflate(layoutInflater, group, false)
        bindIconVisibility()
        setupClickListeners()
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // Runs after bindIconVisibility on every resume, so a purchase hides the second icon even
        // when showStandardIcon is true.
        if (AppConfig.getInstance().isPurchased()){
            binding.imageSecond.visibility = View.GONE
        }
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (bitmap != null){
            binding.photoView.setImageBitmap(bitmap)
        } else{
            Glide.with(binding.root).load(imageUrl).into(binding.photoView)
        }
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. With
        // collapsing skipped and a peek height of 0, dragging the sheet down hides it instead of
        // leaving a collapsed strip.
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        bottomSheetBehavior.also {
            it.setState(BottomSheetBehavior.STATE_EXPANDED)
            it.setSkipCollapsed(true)
            it.setPeekHeight(0)
        }
    }

    private fun bindIconVisibility() {
        binding.imageSecond.visibility = if (showStandardIcon) View.VISIBLE else View.GONE
    }


    private fun setupClickListeners() {
        binding.contentLayout.setOnClickListener { onConfirmClicked(it) }
        binding.imageFirst.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The listener runs before dismiss, while the sheet is still attached.
        this@ImagePreviewSheet.listener?.onConfirm()
        dismiss()
    }

}
