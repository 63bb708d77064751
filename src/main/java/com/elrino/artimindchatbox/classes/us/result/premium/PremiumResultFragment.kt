/*
 * Shows a generation result: a large thumbnail, an avatar and a three-cell grid. The grid's first
 * cell holds the output path from PhotoManager, and the other two start with a null path.
 * Arguments are parsed in onCreateView before the views are built. updateImageState then picks one
 * of three displays: the empty/error state, a rounded premium preview, or a blurred downscaled
 * image for non-premium users. Premium status from PremiumGate is read again in onResume and by
 * the public refresh methods. Grid taps store the selected path in the shared view model and pass
 * the item to listener, while button taps go to the host activity when it is
 * UsGeneratePremiumResultActivity.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.billing.PremiumGate
import app.editor.state.PhotoManager
import app.resources2.ResourceIds2
import app.ui.binding.ProfileCardBinding2
import app.config.ErrorStrings
import app.resources2.ColorRes
import com.elrino.artimindchatbox.classes.us.result.BaseResultFragment
import com.elrino.artimindchatbox.classes.us.result.GenerateResultViewModel
import com.elrino.artimindchatbox.data.model.ItemPhotoResult
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.os.bundleOf
import ui.adapter.PhotoResultAdapter
import ui.adapter.PhotoResultListener
import ui3.ViewUtils
import decoration.GridSpacingItemDecoration
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

@AndroidEntryPoint
class PremiumResultFragment : Hilt_PremiumResultFragment() {

    // ─── Dependencies ─────────────────────────────────────────────────────────

    private val viewModel: GenerateResultViewModel by activityViewModels()

    // ─── Callbacks / Listeners ────────────────────────────────────────────────

    var listener: PremiumResultListener? = null

    // ─── Binding ──────────────────────────────────────────────────────────────

    private lateinit var binding: ProfileCardBinding2

    // ─── Arguments (parsed once) ──────────────────────────────────────────────

    private var generatePath: String? = null
    /**
     * Keeps this initial value when ORIGINAL_PATH is missing, because readArguments falls back to
     * the current value.
     */
    private var originalPath: String = ""
    /**
     * Set to -1 when the key is missing. It is null only when the fragment has no arguments, and
     * then no branch of updateErrorState matches.
     */
    private var errorCode: Int? = null
    /**
     * ConstraintLayout dimension-ratio string that applyConstraints applies to both thumbnail and
     * avatar. The same default is used when the ratio_size argument is missing.
     */
    private var ratioSize: String = "W, 1:1"

    // ─── State ────────────────────────────────────────────────────────────────

    private lateinit var attachContext: Context
    /**
     * Null until setupViews runs, so the position-update methods do nothing through their safe
     * calls before then.
     */
    private var adapter: PhotoResultAdapter? = null

    // ─── Factory ──────────────────────────────────────────────────────────────

    companion object {
        /**
         * Arguments are assigned only when non-null, so a null bundle leaves arguments unset and
         * readArguments uses its defaults.
         */
        fun newInstance(args: Bundle?): PremiumResultFragment = PremiumResultFragment().apply {
            if (args != null) this.arguments = args
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for Glide requests and color lookups in setupViews. onAttach runs before
        // onCreateView, so it is initialized by then.
        attachContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation and is filtered by the style check in logStyleEvent.
        logStyleEvent("secretstyle_result_photo_view")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ProfileCardBinding2.inflate(inflater, container, false)
        // Must run before setupViews, because the grid items, the ratio constraints and the image
        // state all read the parsed values.
        readArguments()
        setupViews()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-reads premium status so a change made while the fragment was paused shows when it
        // resumes.
        refreshPremiumState()
    }

    // ─── Public API ───────────────────────────────────────────────────────────

    /** Re-evaluates premium gate; shows/hides action buttons accordingly. */
    fun refreshActionButtons() {
        updateActionButtons()
    }

    /** Ensures UI reflects the user's current premium status. */
    fun refreshPremiumState() {
        // The binding check covers calls made before onCreateView. For non-premium users nothing
        // changes here, so this path never hides views.
        if (PremiumGate.getInstance().isPremium && ::binding.isInitialized) {
            binding.content.visibility = VISIBLE
            binding.subtitleText.visibility = GONE
            binding.titleText.visibility = GONE
            binding.icon.visibility = VISIBLE
            binding.thumbnail.visibility = VISIBLE
            updateActionButtons()
            updateImageState()
        }
    }

    /** Marks a specific item as failed in the grid adapter. */
    fun updateItemSelection(position: Int) {
        // Positions match the three grid items built in setupViews, 0 to 2.
        adapter?.markFailed(position)
    }

    /** Resets a specific item back to loading state in the grid adapter. */
    fun clearItemAt(position: Int) {
        adapter?.markLoading(position)
    }

    /** Marks a specific item as successfully generated with the given path. */
    fun updateGeneratedItem(generatePath: String, position: Int) {
        adapter?.markGenerated(generatePath, position)
    }

    // ─── Setup Helpers ────────────────────────────────────────────────────────

    private fun readArguments() {
        // Taken from the PhotoManager singleton rather than the arguments, so it reflects shared
        // state at the time the view is created.
        generatePath = PhotoManager.instance.outputPath
        originalPath = arguments?.getString("ORIGINAL_PATH") ?: originalPath
        // getInt returns -1 when the key is absent, which updateErrorState shows as the generic
        // error.
        errorCode = arguments?.getInt("key_error_code_generate", -1)
        ratioSize = arguments?.getString("ratio_size") ?: "W, 1:1"
    }

    private fun setupViews() {
        binding.thumbnail.visibility = GONE
        binding.avatar.visibility = VISIBLE
        binding.container.setBackgroundColor(ContextCompat.getColor(attachContext, ColorRes.background))
        binding.secondaryCard.setBackgroundColor(ContextCompat.getColor(attachContext, ColorRes.background))
        binding.list.addItemDecoration(GridSpacingItemDecoration(3, 10, false))

        // The first item carries generatePath with value 1. The other two carry a null path with
        // value 0, and all three share the original path and ratio.
        adapter = PhotoResultAdapter().also { photoAdapter ->
            photoAdapter.setItems(
                listOf(
                    ItemPhotoResult(generatePath, originalPath, 1, ratioSize),
                    ItemPhotoResult(null, originalPath, 0, ratioSize),
                    ItemPhotoResult(null, originalPath, 0, ratioSize),
                )
            )
            photoAdapter.setListener(object : PhotoResultListener {
                override fun onSelect(item: ItemPhotoResult, position: Int) {
                    // Premium users get the full image. Others get a blur of radius 20 downscaled
                    // to 200 px. Both skip the disk cache.
                    if (PremiumGate.getInstance().isPremium) {
                        Glide.with(attachContext).asBitmap().load(item.generatePath)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
                                    binding.thumbnail.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    } else {
                        Glide.with(attachContext).asBitmap().load(item.generatePath).transform(BlurTransformation(20))
                            .override(200).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
                                    binding.thumbnail.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                    // Stores the chosen path. loadLocalPreview later loads from getSessionId, so
                    // the premium preview follows the last selected cell.
                    viewModel.setSessionId(item.generatePath)
                    listener?.onPhotoResultReady(item)
                }

                override fun onRetry(item: ItemPhotoResult, position: Int) {
                    // Only the position is forwarded. The listener decides how to retry.
                    listener?.onResultStatus(position)
                }
            })
        }
        binding.list.adapter = adapter
        // Runs after the adapter is attached. The ratio constraints are applied after the image
        // state is chosen.
        updateImageState()
        applyConstraints()
        setupClickListeners()
    }

    // ─── UI State Helpers ─────────────────────────────────────────────────────

    private fun updateImageState() {
        // Example: a null output path shows the error layout. A path with premium status shows the
        // rounded preview. A path without premium shows the blurred image.
        if (generatePath == null) {
            binding.thumbnail.visibility = VISIBLE
            binding.avatar.visibility = INVISIBLE
            showGeneratedState()
        } else if (PremiumGate.getInstance().isPremium) {
            loadLocalPreview()
        } else {
            loadGeneratedImage()
        }
    }

    private fun showGeneratedState() {
        // Shows the toolbar and secondary card, hides content and icon, then fills in the error
        // message from errorCode.
        binding.toolbarInclude.root.visibility = VISIBLE
        binding.secondaryCard.visibility = VISIBLE
        binding.content.visibility = View.INVISIBLE
        binding.icon.visibility = View.INVISIBLE
        updateActionButtons()
        updateErrorState()
    }

    private fun loadGeneratedImage() {
        // Skips the disk cache and blurs a 200 px copy, so the non-premium view never gets the
        // full-resolution image.
        Glide.with(attachContext).asBitmap().load(generatePath)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(BlurTransformation(20))
            .override(200)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
                    // Prepares the thumbnail before the bitmap is set, on each successful load.
                    ViewUtils.prepareImage(binding.thumbnail)
                    binding.thumbnail.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        binding.card.visibility = VISIBLE
        binding.content.visibility = View.INVISIBLE

        if (!PremiumGate.getInstance().isPremium) {
            binding.subtitleText.visibility = GONE
            binding.titleText.visibility = GONE
        }
        updateActionButtons()
        binding.icon.visibility = View.INVISIBLE
        binding.thumbnail.visibility = VISIBLE
    }

    private fun loadLocalPreview() {
        // When the fragment is detached, context is null and the Glide loads are skipped. The
        // visibility changes below still run.
        context?.let { ctx ->
            Glide.with(this@PremiumResultFragment).asBitmap().load(viewModel.getSessionId())
                .transform(RoundedCorners(dpToPx(ctx, 16)))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
                        // Shows the bitmap loaded from the session path set by the last grid
                        // selection.
                        binding.thumbnail.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

            PhotoManager.instance.bitmap?.let { bmp ->
                Glide.with(this@PremiumResultFragment).load(bmp)
                    .transform(RoundedCorners(dpToPx(ctx, 16))).into(binding.avatar)
            }
        }
        binding.avatar.visibility = INVISIBLE
        // GONE removes the card from the layout, while INVISIBLE on the avatar keeps its space.
        binding.card.visibility = GONE
    }

    private fun updateErrorState() {
        // Handles 429, 503 and -1. Any other code, or null, leaves the label text and both text
        // views unchanged.
        when (errorCode) {
            429 -> {
                binding.toolbarInclude.labelText.text = getString(ResourceIds2.tooManyRequestsMessage)
                binding.subtitleText.visibility = VISIBLE
                binding.titleText.visibility = INVISIBLE
            }

            503 -> {
                binding.toolbarInclude.labelText.text = getString(ResourceIds2.serviceUnavailableMessage)
                binding.subtitleText.visibility = INVISIBLE
                binding.titleText.visibility = VISIBLE
            }

            -1 -> {
                binding.toolbarInclude.labelText.text = getString(ErrorStrings.GENERIC_ERROR)
                binding.subtitleText.visibility = VISIBLE
                binding.titleText.visibility = INVISIBLE
            }
        }
    }

    private fun updateActionButtons() {
        // All three conditions must hold. For example, a count of 2 generated photos hides both
        // buttons even for premium users.
        val canShow = ::binding.isInitialized && PremiumGate.getInstance().isPremium &&
            (viewModel.resultFlow.value.countGeneratedPhoto >= 3)
        // The action button and the icon always share the same visibility.
        binding.actionButton.apply { visibility = if (canShow) VISIBLE else GONE }
        binding.icon.apply { visibility = if (canShow) VISIBLE else GONE }
    }

    private fun applyConstraints() {
        // Two separate passes. Each clone reads the container's current constraints, so the second
        // pass keeps the thumbnail ratio that the first pass applied.
        ConstraintSet().apply {
            clone(binding.container)
            setDimensionRatio(binding.thumbnail.id, ratioSize)
            applyTo(binding.container)
        }
        ConstraintSet().apply {
            clone(binding.container)
            setDimensionRatio(binding.avatar.id, ratioSize)
            applyTo(binding.container)
        }
    }

    // ─── Click Handlers ───────────────────────────────────────────────────────

    /** Empty click handler. */
    @Suppress("unused", "UNUSED_PARAMETER")
    private fun onEmptyClick(view: View) {
    }

    /** Triggers the "download best quality" flow. */
    private fun onDownloadBestQualityClick(view: View) {
        // Logs the event before handing off. If the host is another activity, the safe cast makes
        // the hand-off do nothing.
        logStyleEvent("secretstyle_photo_down_bestquality_click")
        (activity as? UsGeneratePremiumResultActivity)?.onGenerationFinished(true)
    }

    /** Triggers the "recreate" flow. */
    private fun onRecreateClick(view: View) {
        (activity as? UsGeneratePremiumResultActivity)?.showRatioPreview()
    }

    /** Forwards the secondary button tap to the activity. */
    private fun onSecondaryClick(view: View) {
        (activity as? UsGeneratePremiumResultActivity)?.changePhoto()
    }

    /** Forwards the footer button tap to the activity. */
    private fun onTertiaryClick(view: View) {
        (activity as? UsGeneratePremiumResultActivity)?.onTryFreeClicked()
    }

    private fun setupClickListeners() {
        // Sets click handlers on the toolbar content, action button, icon, subtitle text and
        // footer logout button.
        binding.toolbarInclude.contentLayout.setOnClickListener { onEmptyClick(it) }
        binding.actionButton.setOnClickListener { onDownloadBestQualityClick(it) }
        binding.icon.setOnClickListener { onRecreateClick(it) }
        binding.subtitleText.setOnClickListener { onSecondaryClick(it) }
        binding.footerInclude.actionPanelLogoutButton.setOnClickListener { onTertiaryClick(it) }
    }

    // ─── Analytics ────────────────────────────────────────────────────────────

    /** Logs the event unless a non-secret style is selected. */
    private fun logStyleEvent(event: String) {
        // Logs when no style is selected or the selected style is secret. With no style model,
        // style_name is sent as null.
        val styleModel = PhotoManager.instance.styleModel
        if (styleModel != null && !styleModel.isSecretStyle) return
        AnalyticsLogger.logEventWithBundle(event, bundleOf("style_name" to styleModel?.name))
    }
}
