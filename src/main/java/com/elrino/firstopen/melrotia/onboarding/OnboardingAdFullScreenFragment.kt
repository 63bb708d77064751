/*
 * Shows an onboarding page that displays either a full-screen native ad or a default view, and
 * switches the activity's dots indicator to match. A Boolean LiveData holds the hidden state. Its
 * first value comes from the loader's full-screen checks, onAdFailed sets it to true, and the
 * helper's load-state flow sets it to true on Loading and false on Loaded. The observer registered
 * in onViewCreated draws that state onto the views, and the fragment must be built through
 * newInstance.
 */
package com.elrino.firstopen.melrotia.onboarding

import app.adloader.NativeAdPreloader
import app.adloader.EvmeTixLoader
import ads.R as AdsR
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ads.control.helper.adnative.params.NativeAdLoadState
import com.facebook.shimmer.ShimmerFrameLayout
import app.config10.OnboardingConfig.OnboardingItem
import app.onboarding2.OnboardingActivity
import app.onboarding2.OnboardingNativeAdFragment
import errors.AdError2
import firstopen.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nativead.NativeAdHelper
import support.DeviceInfo

/**
 * Onboarding page showing a full-screen native ad, with a default view while the ad is hidden.
 */
class OnboardingAdFullScreenFragment : OnboardingNativeAdFragment() {
    /**
     * Computed on first access, which needs an attached activity. Example: on a phone with
     * full-screen enabled but no cache it starts true, so the default view shows. On a tablet with
     * full-screen enabled it starts false whatever the cache holds.
     */
    private val hiddenLiveData: MutableLiveData<Boolean> by lazy {
        val noFullScrAd = !DeviceInfo.isTablet(requireActivity()) && !EvmeTixLoader.hasAnyFullScrCache()
        // Not show ad --> show content default
        MutableLiveData(!EvmeTixLoader.isAnyFullScrEnabled() || noFullScrAd)
    }

    private val screenType: OnboardingItem.OnboardingAdFullScreen by lazy {
        // A fragment built without newInstance throws IllegalArgumentException the first time this
        // is read, for example from getLayoutResId.
        arguments?.getParcelable<OnboardingItem.OnboardingAdFullScreen>(ARG_SCREEN_TYPE)
            ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }
    /**
     * Kept so that another onPageVisible call cancels the earlier collector instead of adding a
     * second one.
     */
    private var adStateJob: Job? = null

    override fun getLayoutResId(): Int = screenType.layoutId

    override fun createAdHelper(): NativeAdHelper? {
        val request = NativeAdPreloader.buildFullScrRequest()
        // Returns null when no full-screen request can be built. The cast requires the host to be
        // an OnboardingActivity.
        return if (request != null) (requireActivity() as OnboardingActivity).loadNativeAd(request) else null
    }

    override fun isLoaded(): Boolean = false

    override fun onAdFailed(error: AdError2?) {
        super.onAdFailed(error)
        // postValue may be called off the main thread, and observers receive the value later on
        // the main thread.
        hiddenLiveData.postValue(true)
    }

    override fun onPageVisible() {
        adHelper?.also { nativeAdHelper ->
            adStateJob?.cancel()
            adStateJob = lifecycleScope.launch {
                // Collection runs only while the fragment is RESUMED and starts again on each
                // resume. collectLatest drops work for an older state when a newer one arrives.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    nativeAdHelper.adLoadState.collectLatest {
                        when (it) {
                            is NativeAdLoadState.Loaded -> {
                                hiddenLiveData.value  = false
                            }

                            NativeAdLoadState.Loading -> {
                                hiddenLiveData.value = true
                            }

                            // The default view is shown only when no ad object exists. The hidden
                            // flag is left unchanged on this path.
                            NativeAdLoadState.Failed -> {
                                // No ad to show: bring the indicator back and show the default view
                                if (nativeAdHelper.nativeAd == null) {
                                    (activity as VslTemplate3OnboardingActivity).dotsIndicator.isVisible = true
                                    fullScreenDefaultView.isVisible = true
                                }
                            }

                            NativeAdLoadState.Idle, NativeAdLoadState.Empty -> Unit
                        }
                    }
                }
            }
        }
        (activity as VslTemplate3OnboardingActivity).dotsIndicator.isInvisible = hiddenLiveData.value == false
        super.onPageVisible()
    }

    override fun getContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerView(): ShimmerFrameLayout {
        return requireView().findViewById(AdsR.id.shimmer_container_native)
    }

    private val fullScreenDefaultView: View
        get() = requireView().findViewById(R.id.fullScreenDefaultView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Checked before super so that a layout missing any of these ids fails with a named
        // message.
        requireNotNull(view.findViewById<View?>(R.id.nativeAdView)) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        requireNotNull(view.findViewById<View?>(AdsR.id.shimmer_container_native)) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        requireNotNull(view.findViewById<View?>(R.id.fullScreenDefaultView)) {
            "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
        }
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so it stops when the view is destroyed. When hidden is
        // true, the default view shows and the dots stay visible. When it is false, the ad
        // container shows and the dots are made invisible.
        hiddenLiveData.observe(viewLifecycleOwner) { hidden ->
             getContainer().isVisible = !hidden
             fullScreenDefaultView.isVisible = hidden
            (activity as VslTemplate3OnboardingActivity).dotsIndicator.isInvisible = hidden != true
        }
    }

    override fun onUiReady() {
        // The safe call skips the listener when the layout has no continueButton.
        requireView().findViewById<View>(R.id.continueButton)?.setOnClickListener {
            parentOnboarding.goToNext()
        }
    }

    companion object {
        private const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        fun newInstance(data: OnboardingItem.OnboardingAdFullScreen): OnboardingAdFullScreenFragment =
            OnboardingAdFullScreenFragment().apply {
                arguments = bundleOf(
                    ARG_SCREEN_TYPE to data
                )
            }
    }
}
