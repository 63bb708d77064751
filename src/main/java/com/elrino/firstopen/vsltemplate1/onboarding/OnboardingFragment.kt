/*
 * An onboarding page fragment built from an OnboardingContent passed in its arguments, which also
 * supplies the page layout. Before base setup, the view is checked for the native-ad, shimmer and
 * next-button ids. Whether the page requests an ad depends on its index in the parent. When
 * visible, the page reports its index to the host activity and shows the dots; the next button
 * calls the parent's onRelease.
 */
package com.elrino.firstopen.vsltemplate1.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.config10.OnboardingConfig
import app.onboarding2.OnboardingContentFragment
import app.remoteconfig5.RemoteFlagsHolder
import resources.R
import adresources.R as AdR
import app.uiconfig.OnboardingUiScreen
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.core.os.bundleOf

class OnboardingFragment : OnboardingContentFragment() {

    /**
     * newInstance stores the content under "ARG_SCREEN_TYPE", the key readScreenType reads back. A
     * fragment created without this factory throws on first access of screenType.
     */
    companion object OnboardingFragmentFactory {
        fun newInstance(
            data: OnboardingConfig.OnboardingItem.OnboardingContent
        ) =
            OnboardingFragment().apply {
                arguments = bundleOf(
                    "ARG_SCREEN_TYPE" to data
                )
            }
    }

    /**
     * Lazy, so the arguments are read on the first access, from getLayoutResId, rather than at
     * construction.
     */
    private val screenType: OnboardingConfig.OnboardingItem.OnboardingContent by lazy {
        readScreenType(this)
    }

    private fun readScreenType(fragment: OnboardingFragment): OnboardingConfig.OnboardingItem.OnboardingContent {
        val fragmentArgs = fragment.arguments
        if (fragmentArgs != null) {
            val screenType = fragmentArgs.getParcelable<OnboardingConfig.OnboardingItem.OnboardingContent>("ARG_SCREEN_TYPE")
            if (screenType != null) {
                return screenType
            }
        }
        // Reached when there are no arguments or the key holds no OnboardingContent.
        throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    override fun shouldRequestAd(): Boolean {
        // For example, the third page (index 2) has no flag and always requests an ad.
        val index = parentOnboarding.indexOf(this)
        // Pages without a dedicated remote flag always request an ad.
        return when (index) {
            0 -> RemoteFlagsHolder.flags.showOnb1Native
            1 -> RemoteFlagsHolder.flags.showOnb2Native
            3 -> RemoteFlagsHolder.flags.showOnb4Native
            else -> true
        }
    }

    override fun getContent(): OnboardingUiScreen? {
        return null
    }

    override fun isLargeLayout(): Boolean {
        return true
    }

    /**
     * Looked up on each access through requireView, so it throws if read before the view exists or
     * after it is destroyed.
     */
    override val container: FrameLayout get() {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override val shimmerView: ShimmerFrameLayout get() {
        return requireView().findViewById(AdR.id.shimmer_container_native)
    }

    override fun getLayoutResId(): Int {
        return screenType.layoutId
    }

    override fun onPageVisible() {
        // The index is reported only while firstResumeFlag is set, but the dots are shown on every
        // call. Both casts fail if the host is not VslFOOnboardingActivity.
        if (firstResumeFlag.get()) {
            (activity as VslFOOnboardingActivity)
                .onPageSelected(parentOnboarding.indexOf(this))
        }
        (activity as VslFOOnboardingActivity).dotsIndicator.isVisible = true
        super.onPageVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before super.onViewCreated, so a layout missing an id fails here with
        // IllegalArgumentException.
        require(view.findViewById<View>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(AdR.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }

        require(view.findViewById<View>(R.id.btnNextOnboarding) != null) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUiReady() {
        super.onUiReady()
        // This view is guaranteed by the check in onViewCreated, so the lookup does not return
        // null.
        requireView().findViewById<View>(R.id.btnNextOnboarding)
            .setOnClickListener(::onNextClicked)
    }

    /**
     * The view parameter is unused; it exists to match the click-listener signature for the method
     * reference.
     */
    private fun onNextClicked(view: View?) {
        parentOnboarding.onRelease()
    }
}
