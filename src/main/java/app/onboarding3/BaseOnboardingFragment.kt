/*
 * Shared base for onboarding pages that show a native ad area. The page's content config arrives
 * as a parcelable argument and sets the layout, while the ad request, screen config and
 * large-layout choice come from global theme and remote settings. onViewCreated verifies the ad
 * container, shimmer and Next button ids before the parent sets up the view. It then wires Next to
 * log the elapsed time and call onRelease on the parent onboarding. Page visibility events show
 * the host activity's dots and time the page for analytics.
 */
package app.onboarding3

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.elrino.firstopen.pelletix.VslOnboardingNextButton
import com.facebook.shimmer.ShimmerFrameLayout
import app.resources.R
import ads.R as AdsR

abstract class BaseOnboardingFragment : app.onboarding2.OnboardingContentFragment() {

    /**
     * Read lazily from the arguments on first access; a fragment created without ARG_SCREEN_TYPE
     * throws IllegalArgumentException, so instances must come through a newInstance that sets it.
     */
    val screenType: app.config10.OnboardingConfig.OnboardingItem.OnboardingContent by lazy {
        arguments?.getParcelable<app.config10.OnboardingConfig.OnboardingItem.OnboardingContent>(
            ARG_SCREEN_TYPE
        ) ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }

    companion object {
        internal const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"
    }

    override fun shouldRequestAd(): Boolean {
        return app.adsconfig.ThemeHolder.defaultTheme.showOnb4NativeEnabled
    }

    override fun getContent(): app.uiconfig.OnboardingUiScreen? {
        return adManager.getConfig()?.onboardingScreens?.find { it.type == app.uiconfig.OnboardingScreenType.ONB4 }
    }

    /**
     * Fed to the Next button's first state in onViewCreated.
     */
    override fun isNextEnabled(): Boolean {
        return false
    }

    override fun isLargeLayout(): Boolean {
        return app.adsconfig.AdRemoteConfig.onb4ScreenLayout == remoteconfig.SimpleLayoutVariant.LAYOUT_1
    }

    /**
     * Looked up from the view on every access, so this and shimmerView are only usable once the
     * view exists; requireView throws before that.
     */
    override val container: FrameLayout
        get() = requireView().findViewById(R.id.nativeAdView)

    override val shimmerView: ShimmerFrameLayout
        get() = requireView().findViewById(AdsR.id.shimmer_container_native)

    override fun getLayoutResId(): Int {
        return screenType.layoutId
    }

    private var startTimeMillis: Long = 0L

    /**
     * Requires the host to be VslTemplate4OnboardingActivity, otherwise the cast throws; the start
     * time set here is what the Next click and onPageHidden measure against.
     */
    override fun onPageVisible() {
        val dots =
            (activity as com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity).dotsIndicator
        dots.visibility = View.VISIBLE
        super.onPageVisible()
        startTimeMillis = System.currentTimeMillis()
        support.AnalyticsLogger2.logOb4View()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (view.findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View>(AdsR.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View>(R.id.btnNextOnboarding) == null) {
            throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        }
        super.onViewCreated(view, savedInstanceState)
        val nextBtn = requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)
        nextBtn.setFirstState(isNextEnabled())
        nextBtn.setOnClickListener {
            support.AnalyticsLogger2.logOb4Complete(System.currentTimeMillis() - startTimeMillis)
            parentOnboarding.onRelease()
        }
    }

    override fun onPageHidden() {
        super.onPageHidden()
        support.AnalyticsLogger2.logOb4Complete(System.currentTimeMillis() - startTimeMillis)
    }
}
