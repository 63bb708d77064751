/*
 * A bottom sheet that previews the generated image at a given aspect ratio, captioned with
 * mNameStyle, and offers a recreate action. onCreate styles the window, then loads the image from
 * PhotoManager's output path only when that path is not null. The title's drawables are removed
 * for premium users or the US region, and the subtitle is shown only for the US region. Tapping
 * the container runs onRecreate when the network is available; otherwise it shows an error toast.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.billing.PremiumGate
import app.editor.state.PhotoManager
import app.resources2.ColorRes
import app.resources2.StyleRes
import app.ui.binding.AvatarRowBinding
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.config.ErrorStrings
import dalritro.bitmap.ImagePartFactory as NetworkUtils
import extensions.hideView
import viewext.showView

class RatioPreviewDialog(
    private val mContext: Context,
    private val mNameStyle: String,
    private val ratio: String,
    private val onRecreate: () -> Unit,
) : BottomSheetDialog(mContext, StyleRes.BottomSheetDialogTheme_CreateSuccess) {
    /**
     * Lazy, so inflation happens on first use in onCreate with the dialog's own layoutInflater.
     */
    private val binding by lazy { AvatarRowBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Opens fully expanded so the whole preview is visible without dragging.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, ColorRes.bg)))
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)

        val imageUrl = PhotoManager.instance.outputPath
        imageUrl?.let {
            // Clones the layout's current constraints, changes only the image view's ratio (a
            // ConstraintLayout ratio string such as "16:9"), and applies the result back to the
            // same layout.
            val constraintSet = ConstraintSet().apply {
                clone(binding.contentLayout)
                setDimensionRatio(binding.imageView.id, ratio)
                applyTo(binding.contentLayout)
            }
            // Corner radius is 16 dp converted to pixels for the current display.
            Glide.with(mContext).load(imageUrl)
                .transform(RoundedCorners(dpToPx(mContext, 16)))
                .into(binding.imageView)
        }

        binding.captionView.text = mNameStyle
        if (PremiumGate.getInstance().isPremium() || AppPreferences.getInstance().isRegionUs()) {
            // All zeros clears every compound drawable of the title view.
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        if (AppPreferences.getInstance().isRegionUs()) {
            binding.subtitleView.showView()
        } else {
            binding.subtitleView.hideView()
        }
        binding.container.setOnClickListener {
            recreateClicked()
        }
    }

    /**
     * Does not dismiss the dialog; whatever follows a recreate is left to onRecreate.
     */
    private fun recreateClicked() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            onRecreate()
        } else {
            Toast.makeText(mContext, ErrorStrings.errorNetwork, Toast.LENGTH_SHORT).show()
        }
    }
}
