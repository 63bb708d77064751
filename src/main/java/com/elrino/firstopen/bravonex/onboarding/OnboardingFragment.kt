/*
 * Onboarding page that inflates the layout of the content item passed to newInstance and hosts a
 * native ad with a shimmer placeholder. The base class pulls the ad container, shimmer and layout
 * id through the getters here, and onViewCreated checks that those views exist before handing off
 * to it. Whether an ad is requested depends on this page's position in parentOnboarding and remote
 * config. On becoming visible the page reports its position to VslTemplate2OnboardingActivity and
 * shows its indicator; the next button calls parentOnboarding.onRelease.
 */
package com.elrino.firstopen.bravonex.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.facebook.shimmer.ShimmerFrameLayout
import app.onboarding2.OnboardingContentFragment
import app.config10.OnboardingConfig
import app.config5.RemoteConfigHolder
import res.R_Ids
import resources.ResIds
import app.uiconfig.OnboardingUiScreen

class OnboardingFragment : OnboardingContentFragment() {
    /**
     * Read lazily on first use. A fragment built without newInstance has no such argument, so that
     * first access throws.
     */
    private val screenType: OnboardingConfig.OnboardingItem.OnboardingContent by lazy {
        arguments?.getParcelable<OnboardingConfig.OnboardingItem.OnboardingContent>(ARG_SCREEN_TYPE)
            ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }

    companion object {
        private const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        fun newInstance(data: OnboardingConfig.OnboardingItem.OnboardingContent): OnboardingFragment {
            return OnboardingFragment().apply {
                arguments = bundleOf(ARG_SCREEN_TYPE to data)
            }
        }
    }

    override fun shouldRequestAd(): Boolean {
        // Positions 0, 1 and 3 follow their remote-config flags; position 2 and any other value
        // fall to else and always request an ad.
        return when (parentOnboarding.indexOf(this@OnboardingFragment)) {
            0 -> RemoteConfigHolder.config.isNativeOnboarding1Enabled()
            1 -> RemoteConfigHolder.config.isNativeOnboarding2Enabled()
            3 -> RemoteConfigHolder.config.isNativeOnboarding4Enabled()
            else -> true
        }
    }

    override fun getContent(): OnboardingUiScreen? {
        return null
    }

    override fun getContainer(): FrameLayout {
        return requireView().findViewById<FrameLayout>(R_Ids.nativeAdView)
    }

    override fun getShimmerView(): ShimmerFrameLayout {
        return requireView().findViewById<ShimmerFrameLayout>(ResIds.shimmer_container_native)
    }

    override fun getLayoutResId(): Int {
        return screenType.layoutId
    }

    override fun onPageVisible() {
        // The position is reported only while firstResumeFlag holds. Both casts throw if the host
        // is any other activity.
        if (firstResumeFlag.get()) {
            (activity as VslTemplate2OnboardingActivity).onPageSelected(
                parentOnboarding.indexOf(this@OnboardingFragment)
            )
        }
        (activity as VslTemplate2OnboardingActivity).indicator.visibility = View.VISIBLE
        super.onPageVisible()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Checked before super so a layout missing an id fails here with a clear message, not
        // later inside getContainer or getShimmerView.
        requireNotNull(view.findViewById<View>(R_Ids.nativeAdView)) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        requireNotNull(view.findViewById<View>(ResIds.shimmer_container_native)) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        requireNotNull(view.findViewById<View>(R_Ids.btnNextOnboarding)) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUiReady() {
        super.onUiReady()
        // The listener is attached only once the base class signals the UI is ready.
        requireView().findViewById<View>(R_Ids.btnNextOnboarding)
            .setOnClickListener {
                onNextClick(it)
            }
    }

    private fun onNextClick(view: View) {
        parentOnboarding.onRelease()
    }
}
