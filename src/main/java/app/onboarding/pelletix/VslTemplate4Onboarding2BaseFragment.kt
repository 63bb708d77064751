/*
 * Shared behaviour for the ONB2 onboarding pages. Content is read lazily from the fragment
 * arguments, while theme flags and remote config decide whether an ad is requested, whether the
 * next button starts in its first state and which layout size is used. When the page becomes
 * visible it records a start time and logs a view, and on the first resume it may preload a native
 * full-screen ad and show one. The time on the page is logged as complete either on a next click
 * or when the page is hidden, and a flag keeps the hidden path from logging again after a click.
 */
package app.onboarding.pelletix

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.adsconfig.AdRemoteConfig
import app.adsconfig.ThemeHolder
import app.ads.EvmeTixPreloader
import app.config10.OnboardingConfig
import app.onboarding2.OnboardingContentFragment
import app.resources.R
import app.uiconfig.OnboardingScreenType
import app.uiconfig.OnboardingUiScreen
import app.firstopen.template4.Template4Sdk
import com.elrino.firstopen.pelletix.VslOnboardingNextButton
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch
import remoteconfig.SimpleLayoutVariant
import support.AnalyticsLogger2

abstract class VslTemplate4Onboarding2BaseFragment :
    OnboardingContentFragment() {
    companion object {
        const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"
    }

    /**
     * The ad request is gated only by the theme's ONB2 native flag.
     */
    override fun shouldRequestAd(): Boolean {
        return ThemeHolder.defaultTheme.showOnb2NativeEnabled
    }

    override fun getContent(): OnboardingUiScreen? {
        val config = adManager.getConfig() ?: return null
        // Yields null when there is no config or no screen of type ONB2.
        return config.onboardingScreens.firstOrNull {
            it.type == OnboardingScreenType.ONB2
        }
    }

    override fun isNextEnabled(): Boolean {
        // Next starts enabled if either later screen, ONB3 or ONB4, is turned on.
        return ThemeHolder.defaultTheme.isOnb3ScreenEnabled || ThemeHolder.defaultTheme.isOnb4ScreenEnabled
    }

    override fun isLargeLayout(): Boolean {
        return AdRemoteConfig.onb2ScreenLayout == SimpleLayoutVariant.LAYOUT_1
    }

    /**
     * Set each time the page becomes visible and used as the base of every completion duration.
     */
    private var startTime2 = 0L
    private var ob2CompleteLogged = false
    /**
     * Lazy, so the arguments are read on first access; a missing or absent parcelable throws, and
     * getLayoutResId in the subclasses depends on it.
     */
    private val screenTypeArgs = lazy {
        arguments?.getParcelable<OnboardingConfig.OnboardingItem.OnboardingContent>(
            ARG_SCREEN_TYPE
        ) ?: throw IllegalArgumentException(
            "No arguments for ARG_SCREEN_TYPE"
        )
    }
    val screenType get() = screenTypeArgs.value
    protected abstract val screenTag: String

    override val container: FrameLayout
        get() = requireView().findViewById(R.id.nativeAdView)

    override val shimmerView: ShimmerFrameLayout
        get() = requireView().findViewById(R.id.shimmer_container_native)

    override fun getLayoutResId(): Int = screenType.layoutId

    override fun onPageVisible() {
        Log.d("TAG", "onFragmentSelected: AlexK8")
        startTime2 = System.currentTimeMillis()
        ob2CompleteLogged = false
        AnalyticsLogger2.logOb2View()
        // The preload and show run only while the first-resume flag is set.
        if (firstResumeFlag.get()) {
            val evmeTixPreloader = EvmeTixPreloader
            // Preloads only when native ads are on and no full-screen ad is cached or ready, so no
            // second load starts.
            if (evmeTixPreloader.isNativeEnabled()
                && !evmeTixPreloader.hasFullScreenCached()
                && !evmeTixPreloader.hasFullScreenReady()
            ) {
                // Runs in lifecycleScope, so the preload is cancelled when the fragment's
                // lifecycle is destroyed.
                lifecycleScope.launch {
                    EvmeTixPreloader.preloadNativeFullScreen(
                        requireActivity(),
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                    )
                }
            }
            // Shows for screen 3 only when both the ONB4 screen and its native ad are enabled.
            if (ThemeHolder.defaultTheme.isOnb4ScreenEnabled &&
                ThemeHolder.defaultTheme.showOnb4NativeEnabled
            ) {
                evmeTixPreloader.showEvmeTix(activity = requireActivity(), screen = 3)
            }
        }
        (activity as VslTemplate4OnboardingActivity).dotsIndicator.visibility = View.VISIBLE
        super.onPageVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Template4Sdk.log("${screenTag} is showing")
        // These checks run before super.onViewCreated so that a layout without the needed ids
        // fails here with a clear message, not later in the container or shimmerView getters.
        if (view.findViewById<View?>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View?>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View?>(R.id.btnNextOnboarding) == null) {
            throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        }
        super.onViewCreated(view, savedInstanceState)
        val nextButton = requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)
        nextButton.setFirstState(isNextEnabled())
        nextButton.setOnClickListener {
            // handle step onboarding main complete
            if (!nextButton.isFirstState()) {
                AnalyticsLogger2.logOb2Complete(System.currentTimeMillis() - startTime2)
                ob2CompleteLogged = true
            }
            // Always hands control back to the parent onboarding, whether or not anything was
            // logged.
            parentOnboarding.onRelease()
        }

    }

    override fun onPageHidden() {
        super.onPageHidden()
        // Logs the time spent since the page was last selected, unless next already logged it.
        if (!ob2CompleteLogged) {
            // If the page became visible at 1000 ms and is hidden at 4500 ms, the logged duration
            // is 3500.
            AnalyticsLogger2.logOb2Complete(System.currentTimeMillis() - startTime2)
        }
    }
}
