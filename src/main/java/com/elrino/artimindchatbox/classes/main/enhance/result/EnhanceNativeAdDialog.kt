/*
 * Shows a dialog fragment with an optional native ad, a reward icon and three tappable views that
 * run the positive or negative callback, or just close. The builder-style setters put options into
 * a pending bundle, and show attaches that bundle as the fragment's arguments. setupViews copies
 * those arguments into fields. It then touches the lazy ad helper for the first time, so the
 * helper is built from the copied values rather than the field defaults.
 */
package com.elrino.artimindchatbox.classes.main.enhance.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.base2.BaseDialogFragment
import app.ui.binding.ItemPlaceholderBinding
import resources.R
import com.ads.control.helper.adnative.params.NativeLoadState
import nativead.AdRequestBuilder
import nativead.NativeAdHelper
import mediation.AdNetwork
import mediation.AdNetworkParams
import adconfig.AdConfig
import adsdk.AdManager
import billing.AppConfig

class EnhanceNativeAdDialog : BaseDialogFragment<ItemPlaceholderBinding>() {

    private var onPositiveButtonClick: (() -> Unit)? = null
    private var onNegativeButtonClick: (() -> Unit)? = null
    private var showRewardIcon: Boolean = false
    private var shouldShowAdNative: Boolean = false
    private var nativeAdId: String = ""
    private var nativeLayoutResId: Int = 0
    private var shouldPreloadAds: Boolean = false
    private val args: Bundle = bundleOf()

    /**
     * Built on first access, which happens in setupViews after the fields are filled from
     * arguments. It needs viewLifecycleOwner, so it must not be touched before the view exists.
     * The ad is requested only when showing is enabled and the user is not premium. When native
     * ads are enabled globally, the fixed filter-dialog layout replaces nativeLayoutResId.
     */
    private val adDelegate by lazy {
        NativeAdHelper(
            myActivity,
            viewLifecycleOwner,
            AdRequestBuilder(
                nativeAdId,
                shouldShowAdNative && !AppConfig.getInstance().isPremium(),
                true,
                if (AdManager.getInstance()
                        .isNativeAdEnabled()
                ) R.layout.layout_ad_native_advance_filter_dialog else nativeLayoutResId,
            ).apply {
                // The Facebook network always uses the filter-dialog layout, whichever default
                // layout was chosen above.
                setNetworkParams(
                    AdNetworkParams(
                        AdNetwork.FACEBOOK,
                        R.layout.layout_ad_native_advance_filter_dialog
                    )
                )
            }
        ).apply {
            // Preloading also swaps in a config that hides the loading indicator; without it the
            // helper keeps its own defaults.
            if (shouldPreloadAds) {
                setPreload(true)
                setAdConfig(
                    AdConfig.Builder.getInstance()
                        .setShowLoading(false)
                        .build()
                )
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ItemPlaceholderBinding {
        return ItemPlaceholderBinding.inflate(inflater)
    }

    /**
     * The callbacks live only in fields, not in the argument bundle.
     */
    fun setOnNegativeClickListener(onNegativeButtonClick: () -> Unit): EnhanceNativeAdDialog {
        this.onNegativeButtonClick = onNegativeButtonClick
        return this
    }

    fun setOnPositiveClickListener(onPositiveButtonClick: () -> Unit): EnhanceNativeAdDialog {
        this.onPositiveButtonClick = onPositiveButtonClick
        return this
    }

    /**
     * Each option setter writes to the pending bundle rather than to a field, so the value only
     * takes effect once show attaches the bundle and setupViews reads it.
     */
    fun setShouldShowRewardIcon(enabled: Boolean): EnhanceNativeAdDialog {
        args.putBoolean("ARG_SHOULD_SHOW_REWARD_ICON", enabled)
        return this
    }

    fun setShouldShowAdNative(enabled: Boolean): EnhanceNativeAdDialog {
        args.putBoolean("ARG_SHOULD_SHOW_AD_NATIVE", enabled)
        return this
    }

    fun setNativeAdId(adId: String): EnhanceNativeAdDialog {
        args.putString("ARG_NATIVE_ID_ADS", adId)
        return this
    }

    fun setNativeLayoutResId(layoutResId: Int): EnhanceNativeAdDialog {
        args.putInt("ARG_NATIVE_LAYOUT_RES_ID", layoutResId)
        return this
    }


    /**
     * Existing arguments are kept, so the pending bundle is attached only the first time the
     * dialog has none.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (arguments == null) {
            arguments = args
        }
        super.show(manager, tag)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Missing keys fall back to false, 0 or an empty ad id.
        arguments?.let { bd ->
            showRewardIcon = bd.getBoolean("ARG_SHOULD_SHOW_REWARD_ICON")
            shouldShowAdNative = bd.getBoolean("ARG_SHOULD_SHOW_AD_NATIVE")
            nativeAdId = bd.getString("ARG_NATIVE_ID_ADS").orEmpty()
            nativeLayoutResId = bd.getInt("ARG_NATIVE_LAYOUT_RES_ID")
            // None of the setters writes this key, so preloading stays off unless the key is
            // already present in the arguments.
            shouldPreloadAds = bd.getBoolean("ARG_SHOULD_PRELOAD_ADS_NATIVE")

        }

        // A premium user never sees the icon, even when showRewardIcon is true.
        binding.iconImage.visibility =
            if (!AppConfig.getInstance()
                    .isPremium() && showRewardIcon
            ) View.VISIBLE else View.GONE

        adDelegate.setContainer(binding.container)
            .setShimmerContainer(binding.thumbnailInclude.adsShimmerContainer)
        // Starts in the loading state so the shimmer container is used until the ad helper reports
        // otherwise.
        adDelegate.setLoadState(NativeLoadState.Status.loading)
        bindClickListeners()
    }

    /**
     * Both callback rows run their callback before dismissing; tapping the thumbnail only
     * dismisses, with no callback.
     */
    private fun bindClickListeners() {
        binding.infoRow.setOnClickListener {
            onPositiveButtonClick?.invoke()
            dismiss()
        }
        binding.subtitleText.setOnClickListener {
            onNegativeButtonClick?.invoke()
            dismiss()
        }
        binding.thumbnailImage.setOnClickListener {
            dismiss()
        }
    }

    companion object

}
