/*
 * Presents a generated result in an expanded bottom sheet with a recreate action. onCreate styles
 * the window, sets the content from a lazily inflated binding, loads the stored output image into
 * a preview sized to the given ratio, shows the style name, and clears the title's drawables for
 * some users. Tapping the container calls onRecreate only when a network check passes; otherwise a
 * short toast shows an error text.
 */
package app.dialogs

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.editor.state.PhotoManager
import app.resources2.ColorRes
import app.resources2.StyleRes
import app.ui.binding.UserCardBinding
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.loadImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.AppConfig
import dalritro.bitmap.ImagePartFactory
import app.config.ErrorStrings

class ResultBottomSheet(
    private val mContext: Context,
    private val mNameStyle: String,
    private val ratio: String,
    private val onRecreate: () -> Unit
) : BottomSheetDialog(mContext, StyleRes.bottomSheetTheme) {

    /**
     * Inflation is deferred until binding is first read, which happens at setContentView in
     * onCreate.
     */
    private val bindingLazy = lazy { inflateBinding() }

    private fun inflateBinding(): UserCardBinding {
        return UserCardBinding.inflate(layoutInflater)
    }
    private val binding get() = bindingLazy.value

    private fun onRecreateClick(view: View) {
        if (ImagePartFactory.isNetworkAvailable(mContext)) {
            onRecreate()
        } else {
            Toast.makeText(mContext, ErrorStrings.networkError, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView below, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(mContext, ColorRes.sheetBackground)
            )
        )
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)

        val outputPathFile = PhotoManager.instance.outputPath
        // With no stored output path, the preview keeps its layout ratio and loads nothing.
        if (outputPathFile != null) {
            // Fit the preview to the requested aspect ratio
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.contentLayout)
            // ratio is passed through as a ConstraintLayout dimension ratio string, such as
            // "16:9".
            constraintSet.setDimensionRatio(binding.avatarView.getId(), ratio)
            constraintSet.applyTo(binding.contentLayout)
            binding.avatarView.loadImage(url = outputPathFile)
        }
        binding.subtitleView.text = mNameStyle
        // Either check being true removes all four compound drawables from titleView.
        if (AppConfig.getInstance().isPurchased() || AppPreferences.getInstance().isRegionUs()) {
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        binding.container.setOnClickListener(::onRecreateClick)
    }
}
