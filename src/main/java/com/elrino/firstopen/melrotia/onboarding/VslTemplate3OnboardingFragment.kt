/*
 * One onboarding page whose layout comes from the OnboardingContent that newInstance stores in its
 * arguments. It hands its native ad container and shimmer placeholder to the base class.
 * onViewCreated checks that the required views exist before base setup runs, and onUiReady wires
 * the next button to parentOnboarding.onRelease. onPageVisible reports the page index to the host
 * activity and shows its dots, while shouldRequestAd picks an ad setting by page index.
 */
package com.elrino.firstopen.melrotia.onboarding

import app.adloader.EvmeTixLoader
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import app.config10.OnboardingConfig.OnboardingItem
import app.onboarding2.OnboardingContentFragment
import app.remoteconfig3.AdSettings
import res.R
import app.uiconfig.OnboardingUiScreen
import ads.R as AdsR

class VslTemplate3OnboardingFragment : OnboardingContentFragment() {
    /**
     * Read lazily on first use; a missing Bundle or key throws IllegalArgumentException, so
     * instances must be created through newInstance.
     */
    private val screenType by lazy {
        arguments?.run {
            getParcelable<OnboardingItem.OnboardingContent>(ARG_SCREEN_TYPE)
        }
            ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }
    override val container: FrameLayout
        get() = requireView().findViewById(R.id.nativeAdView)
    override val shimmerView: ShimmerFrameLayout
        get() = requireView().findViewById(AdsR.id.shimmer_container_native)
    override val layoutResId: Int
        get() = screenType.layoutId
    override val content: OnboardingUiScreen?
        get() = null

    override fun onPageVisible() {
        // The index is sent only while firstResumeFlag is set, and the cast requires the host to
        // be VslTemplate3OnboardingActivity.
        if (firstResumeFlag.get()) {
            (activity as VslTemplate3OnboardingActivity).onPageChanged(
                parentOnboarding.indexOf(this@VslTemplate3OnboardingFragment)
            )
        }
        (activity as VslTemplate3OnboardingActivity).dotsIndicator.isVisible = true
        super.onPageVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails fast with a clear message before the base class relies on the non-null container
        // and shimmer getters.
        requireNotNull(view.findViewById<FrameLayout?>(R.id.nativeAdView)) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        requireNotNull(view.findViewById<ShimmerFrameLayout?>(AdsR.id.shimmer_container_native)) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        requireNotNull(view.findViewById<View>(R.id.btnNextOnboarding)) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUiReady() {
        super.onUiReady()
        // Wired after super.onUiReady, so any base setup of the view finishes first.
        requireView().findViewById<View>(R.id.btnNextOnboarding).setOnClickListener {
            parentOnboarding.onRelease()
        }
    }

    override fun shouldRequestAd(): Boolean {
        // Index 0 follows the global native switch, and 1 and 3 follow their own remote settings;
        // index 2, any later page and -1 when the page is not found always request.
        return when (parentOnboarding.indexOf(this)) {
            0 -> EvmeTixLoader.isAllNativeEnabled
            1 -> AdSettings.instance().isOb2Enabled
            3 -> AdSettings.instance().isOb3Enabled
            else -> true
        }
    }

    companion object {
        private const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        fun newInstance(data: OnboardingItem.OnboardingContent): VslTemplate3OnboardingFragment {
            return VslTemplate3OnboardingFragment().apply {
                arguments = bundleOf(ARG_SCREEN_TYPE to data)
            }
        }
    }
}
