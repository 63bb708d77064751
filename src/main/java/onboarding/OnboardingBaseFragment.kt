/*
 * Shares the behaviour of the numbered onboarding pages, each of which supplies only a tag and a
 * layout. A page's content is read lazily from its arguments, while ad choices come from
 * ThemeHolder, AdRemoteConfig and the ad manager's ONB1 screen. When a page becomes visible, it
 * starts a timer, logs a view and, on first resume, preloads native ads for the later screens that
 * are enabled. Hiding the page or pressing next logs the time since it was shown.
 */
package onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.ads.EvmeTixPreloader
import app.adsconfig.AdRemoteConfig
import app.adsconfig.ThemeHolder
import app.config10.OnboardingConfig
import app.firstopen.template4.Template4Sdk
import app.onboarding2.OnboardingContentFragment
import remoteconfig.SimpleLayoutVariant
import app.resources.R.id as R_Ids
import app.resources.R.id as R_Ids2
import app.uiconfig.OnboardingScreenType
import app.uiconfig.OnboardingUiScreen
import com.elrino.firstopen.pelletix.VslOnboardingNextButton
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import support.AnalyticsLogger2

abstract class OnboardingBaseFragment : OnboardingContentFragment() {
    /**
     * Set in onPageVisible. Both completion logs subtract it from the current time, so it must be
     * set before either runs to give a real duration.
     */
    private var startTimeMillis = 0L

    // MARK: - Screen data
    protected val screenType: OnboardingConfig.OnboardingItem.OnboardingContent by lazy {
        // Resolved on first use rather than at construction, because newInstance attaches the
        // arguments only after the constructor has run. Throws if the argument is missing.
        readScreenType()
    }

    // MARK: - Hooks (subclass override)
    protected abstract fun screenTag(): String

    // MARK: - OnboardingContentFragment overrides

    override fun shouldRequestAd(): Boolean {
        // Whether an ad is requested depends only on the preloader having any native ad enabled,
        // not on which page this is.
        return EvmeTixPreloader.isAnyNativeEnabled()
    }

    override fun getContent(): OnboardingUiScreen? {
        // Every subclass takes the ONB1 screen from the config. The result is null when the config
        // or that screen is absent.
        return adManager.getConfig()?.onboardingScreens?.find { it.type == OnboardingScreenType.ONB1 }
    }

    /**
     * Next is enabled when at least one of screens 2, 3 or 4 is turned on in the default theme.
     */
    override fun isNextEnabled(): Boolean {
        return ThemeHolder.defaultTheme.isOnb2ScreenEnabled ||
                ThemeHolder.defaultTheme.isOnb3ScreenEnabled ||
                ThemeHolder.defaultTheme.isOnb4ScreenEnabled
    }

    override fun isLargeLayout(): Boolean =
        AdRemoteConfig.onb1ScreenLayout == SimpleLayoutVariant.LAYOUT_1

    /**
     * Looked up on each access, so these getters work only while the view exists; requireView
     * throws otherwise.
     */
    override val container: FrameLayout get() = requireView().findViewById(R_Ids.nativeAdView)
    override val shimmerView: ShimmerFrameLayout get() = requireView().findViewById(R_Ids2.shimmer_container_native)

    // MARK: - Fragment lifecycle

    override fun onPageVisible() {
        startTimeMillis = System.currentTimeMillis()
        AnalyticsLogger2.logOb1View()
        // Preloading runs only while the inherited firstResumeFlag is set. Otherwise only the
        // timer, the view log and the dots indicator are updated.
        if (firstResumeFlag.get()) {
            // Preload for next page
            if (ThemeHolder.defaultTheme.isOnb2ScreenEnabled) {
                if (ThemeHolder.defaultTheme.showOnb2NativeEnabled) {
                    EvmeTixPreloader.showEvmeTix(requireActivity(), 1)
                }
                if (ThemeHolder.defaultTheme.isOnb3ScreenEnabled && ThemeHolder.defaultTheme.showOnb3NativeHigh1Enabled) {
                    // The fullscreen preload is skipped when one is already cached or ready, so it
                    // is not requested twice.
                    if (!EvmeTixPreloader.hasFullScreenCached() && !EvmeTixPreloader.hasFullScreenReady()) {
                        EvmeTixPreloader.showEvmeTix3(requireActivity(), "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                    }
                }
            } else {
                if (ThemeHolder.defaultTheme.isOnb3ScreenEnabled) {
                    if (EvmeTixPreloader.isNativeEnabled() && !EvmeTixPreloader.hasFullScreenCached() && !EvmeTixPreloader.hasFullScreenReady()) {
                        // With screen 2 off, the preload is awaited on an IO coroutine in the
                        // fragment's lifecycleScope, which keeps the wait off the main thread and
                        // cancels it when that lifecycle is destroyed.
                        lifecycleScope.launch(Dispatchers.IO) {
                            EvmeTixPreloader.preloadAndAwait(
                                requireActivity(),
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                            )
                        }
                    }
                }
                if (ThemeHolder.defaultTheme.isOnb4ScreenEnabled && ThemeHolder.defaultTheme.showOnb4NativeEnabled) {
                    EvmeTixPreloader.showEvmeTix(requireActivity(), 3)
                }
            }
        }
        // The host activity must be VslTemplate4OnboardingActivity for the dots indicator to be
        // shown.
        val onboardingActivity = getActivity() as VslTemplate4OnboardingActivity
        onboardingActivity.dotsIndicator.visibility = View.VISIBLE
        super.onPageVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Template4Sdk.log("${screenTag()} is showing")
        // All three required views are checked before super.onViewCreated, so a wrong layout fails
        // with a named message rather than later in the container or shimmer getters.
        view.findViewById<View>(R_Ids.nativeAdView)
            ?: throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")
        view.findViewById<View>(R_Ids2.shimmer_container_native)
            ?: throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        view.findViewById<View>(R_Ids.btnNextOnboarding)
            ?: throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")

        super.onViewCreated(view, savedInstanceState)

        val nextBtn = requireView().findViewById<VslOnboardingNextButton>(R_Ids.btnNextOnboarding)
        // The button's first state depends on whether any later screen is enabled.
        nextBtn.setFirstState(isNextEnabled())
        nextBtn.setOnClickListener {
            onNextClicked(nextBtn, it)
        }
    }

    override fun onPageHidden() {
        super.onPageHidden()
        // Logs the time from the most recent onPageVisible until the page is hidden.
        AnalyticsLogger2.logOb1Complete(System.currentTimeMillis() - startTimeMillis)
    }

    private fun onNextClicked(nextBtn: VslOnboardingNextButton, view: View) {
        // Completion is logged here only once the button has left its first state; in either case
        // the parent's onRelease is called.
        if (!nextBtn.isFirstState()) {
            AnalyticsLogger2.logOb1Complete(System.currentTimeMillis() - startTimeMillis)
        }
        parentOnboarding.onRelease()
    }


    // MARK: - Local Functions

    companion object Factory {
        /**
         * Declared as an extension so the companion can read the fragment's arguments. A missing
         * key makes getParcelable return null, which becomes an IllegalArgumentException.
         */
        private fun OnboardingBaseFragment.readScreenType(): OnboardingConfig.OnboardingItem.OnboardingContent {
            return (arguments?.getParcelable<OnboardingConfig.OnboardingItem.OnboardingContent>("ARG_SCREEN_TYPE"))
                ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        }
    }
}
