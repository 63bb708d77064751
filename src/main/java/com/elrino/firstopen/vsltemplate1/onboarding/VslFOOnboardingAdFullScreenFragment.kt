/*
 * Shows one full-screen onboarding page that holds either a native ad or a default view. The
 * adVisibility LiveData drives both views and the activity's dots indicator. When it is true, the
 * default view and the indicator show and the ad container is gone. When it is false, the ad shows
 * and the indicator is invisible. The screen type comes from arguments set by newInstance and
 * supplies the layout id. Each time the page becomes visible it collects the helper's ad load
 * state while resumed and turns each state into an adVisibility value. Clicking the ad posts true.
 */
package com.elrino.firstopen.vsltemplate1.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import admodel.AdError as AdError2
import com.ads.control.helper.adnative.params.NativeAdLoadState
import com.facebook.shimmer.ShimmerFrameLayout
import app.config10.OnboardingConfig.OnboardingItem
import app.onboarding2.OnboardingActivity
import app.onboarding2.OnboardingNativeAdFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nativead.NativeAdHelper
import preload.OnboardingAdManager
import preload.OnboardingItemFactory
import resources.R.id as R_Ids
import adresources.R.id as AppResIds
import support.DeviceInfo

class VslFOOnboardingAdFullScreenFragment : OnboardingNativeAdFragment() {
    /**
     * createAdVisibility calls requireActivity, so this must first be read while the fragment is
     * attached.
     */
    private val adVisibility by lazy { createAdVisibility() }
    private val screenType: OnboardingItem.OnboardingAdFullScreen by lazy { loadScreenType() }
    private var adStateJob: Job? = null

    private fun createAdVisibility(): MutableLiveData<Boolean> {
        // true shows the default view in place of the native ad
        val shouldShow =
            !DeviceInfo.isTablet(requireActivity()) && !OnboardingAdManager.isAdDisabled()
        // If shouldPreload is false the value is true. Otherwise it is true only on a non-tablet
        // with ads not disabled. For example, a phone with preload on and ads enabled starts with
        // true, and a tablet with preload on starts with false.
        val initialValue = !OnboardingAdManager.shouldPreload() || shouldShow
        return MutableLiveData(initialValue)
    }

    /**
     * A missing or wrong argument throws IllegalArgumentException. newInstance stores the item
     * under this same key.
     */
    private fun loadScreenType(): OnboardingItem.OnboardingAdFullScreen =
        (arguments?.getParcelable<OnboardingItem.OnboardingAdFullScreen>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE"))

    private val fullScreenDefaultView: View
        get() = requireView().findViewById(R_Ids.fullScreenDefaultView)

    override val container: FrameLayout
        get() = requireView().findViewById(R_Ids.nativeAdView)

    override val shimmerView: ShimmerFrameLayout
        get() = requireView().findViewById(AppResIds.shimmer_container_native)

    override fun getLayoutResId(): Int = screenType.layoutId

    /**
     * Always reports false, whatever the ad state.
     */
    override val isLoaded: Boolean
        get() = false

    /**
     * Null when the factory holds no preload params, in which case onPageVisible starts no state
     * collection.
     */
    override fun createAdHelper(): NativeAdHelper? =
        OnboardingItemFactory.getPreloadParams()?.let {
            (requireActivity() as OnboardingActivity).getNordaZo(it)
        }

    override fun onAdClicked(adError: AdError2?) {
        super.onAdClicked(adError)
        adVisibility.postValue(true)
    }

    override fun onPageVisible() {
        nativeAdHelper?.let { c ->
            adStateJob?.cancel()
            adStateJob = lifecycleScope.launch {
                // Collection stops when the fragment drops below RESUMED and restarts on resume.
                // collectLatest cancels handling of an older state when a newer one arrives.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    c.adNativeState
                        .collectLatest { s -> onAdStateChanged(c, s) }
                }
            }
        }

        (activity as VslFOOnboardingActivity).dotsIndicator.visibility =
            if (adVisibility.value == false) View.INVISIBLE else View.VISIBLE
        super.onPageVisible()
    }

    private fun onAdStateChanged(c: NativeAdHelper, s: NativeAdLoadState) {
        // postValue hands the change to the observer set in onViewCreated, which updates the
        // container, the default view and the indicator together.
        when (s) {
            is NativeAdLoadState.Loaded -> adVisibility.postValue(false)
            NativeAdLoadState.Loading -> adVisibility.postValue(true)
            // On failure the views change only if no ad view exists, which restores the indicator
            // and shows the default view.
            NativeAdLoadState.Failed -> {
                if (!c.isAdLoaded) {
                    (activity as VslFOOnboardingActivity).dotsIndicator.visibility = View.VISIBLE
                    fullScreenDefaultView.visibility = View.VISIBLE
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout ids are checked before the base call so that a missing view fails with a
        // message naming it.
        if (view.findViewById<View>(R_Ids.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml")
        }

        if (view.findViewById<View>(AppResIds.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml")
        }

        if (view.findViewById<View>(R_Ids.fullScreenDefaultView) == null) {
            throw IllegalArgumentException("Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml")
        }

        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. A
        // true value hides the ad container and shows both the default view and the indicator.
        adVisibility.observe(viewLifecycleOwner) { show ->
            container.visibility =
                if (show) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            fullScreenDefaultView.visibility =
                if (!show) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            (activity as VslFOOnboardingActivity).dotsIndicator.visibility =
                if (!show) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onUiReady() {
        // If the layout has no skip view, no listener is attached.
        requireView().findViewById<View>(R_Ids.skip)?.apply {
            setOnClickListener { v -> onSkipClicked(v) }
        }
    }

    private fun onSkipClicked(view: View) {
        // The clicked view is unused; skipping is handed to parentOnboarding.onRelease.
        parentOnboarding.onRelease()
    }

    companion object {
        fun newInstance(data: OnboardingItem.OnboardingAdFullScreen): VslFOOnboardingAdFullScreenFragment =
            VslFOOnboardingAdFullScreenFragment()
                .apply {
                    // The item must be Parcelable to be stored here, and it is read back by
                    // loadScreenType.
                    arguments = bundleOf(
                        "ARG_SCREEN_TYPE" to data,
                    )
                }
    }
}
