/*
 * Shows one of three onboarding pages, chosen by a PageType name stored in the arguments, with its
 * image, title, subtitle and an optional native ad. On setupObservers the page content is bound.
 * If that page's preference flag is on, the page's shared native ad LiveData is observed. Each ad
 * that arrives is wrapped in a NativeAdHelper that renders it into frAds and logs page-specific
 * click and impression events.
 */
package app.onboarding.fragment

import adevent.AdEventCallback
import admodel.NativeAd
import adsdk.AdCallback
import adsdk.AdManager
import android.view.View
import androidx.core.view.isVisible
import app.ui.base2.BaseFragment
import com.ads.control.helper.adnative.params.NativeLoadState
import com.ads.control.helper.adnative.params.NativeResult
import com.elrino.artimindchatbox.utils.AdsUtils
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import app.ui.binding.LoadingStateBinding
import app.reload.Visibility
import mediation.AdNetwork
import mediation.AdNetworkParams
import nativead.AdRequestBuilder
import nativead.NativeAdHelper
import androidx.core.os.bundleOf
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds2

class OnBoardingPageFragment : BaseFragment<LoadingStateBinding>() {

    override fun getLayoutId(): Int = LayoutIds.onboardingPage

    /**
     * Resolved once, on first access. A missing argument or a name that is not a constant (e.g.
     * "PAGE_4") makes valueOf throw, runCatching catches it, and PAGE_1 is used, so every when
     * below always has a page.
     */
    private val pageTypeLazy: PageType by lazy {
        val ordinal = arguments?.getString("ARG_PAGE_TYPE") ?: PageType.PAGE_1.name
        runCatching { PageType.valueOf(ordinal) }.getOrDefault(PageType.PAGE_1)
    }

    private val pageType: PageType
        get() = pageTypeLazy

    override fun setupObservers() {
        super.setupObservers()
        binding.apply {
            // The progress view is visible only when the stored preference marks the new
            // onboarding flow.
            vFakeProgress.isVisible = AppPreferences.getInstance().isNewOnboardingFlow
        }
        bindPageContent()
        observeNativeAd()
    }

    /**
     * Picks the new or old onboarding native layout from a stored flag, read again on each access.
     */
    val nativeAdLayout: Int
        get() {
            return if (AppPreferences.getInstance().isUiAdEvmeTixNew) LayoutIds.nativeAdObNew
            else LayoutIds.nativeAdOb
        }

    /**
     * Observe native ad
     */
    private fun observeNativeAd() {
        // Each page reads its own ad LiveData and its own show flag from preferences.
        val (nativeAdLiveData, isShowEvmeTix) = when (pageType) {
            PageType.PAGE_1 -> Pair(
                AdsUtils.nativeAdPage1LiveData,
                AppPreferences.getInstance().getEvmeTix1()
            )

            PageType.PAGE_2 -> Pair(
                AdsUtils.nativeAdPage2LiveData,
                AppPreferences.getInstance().getEvmeTix2()
            )

            PageType.PAGE_3 -> {
                Pair(
                    AdsUtils.nativeAdPage3LiveData,
                    AppPreferences.getInstance().getEvmeTix3()
                )
            }
        }

        // With the flag off nothing is observed and frAds is hidden; INVISIBLE still keeps its
        // space in the layout.
        if (isShowEvmeTix) {
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A null pair
            // or a null ad hides frAds.
            nativeAdLiveData.observe(viewLifecycleOwner) { pair ->
                if (pair != null) {
                    // The pair holds the ad and an id, which becomes the request builder's first
                    // argument.
                    val (nativeAd, id) = pair
                    if (nativeAd != null) {
                        showNativeAd(nativeAd, id, isShowEvmeTix)
                    } else {
                        binding.frAds.visibility = View.INVISIBLE
                    }
                } else {
                    binding.frAds.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.frAds.visibility = View.INVISIBLE
        }
    }

    private fun bindPageContent() {
        // The when is exhaustive over PageType, so adding a constant needs a new branch here
        // before this compiles.
        val (imageRes, subtitleRes, titleRes) = when (pageType) {
            PageType.PAGE_1 -> Triple(
                DrawableIds.onboardingPage1, ResourceIds2.onboardingSubtitle1, ResourceIds2.onboardingTitle1
            )

            PageType.PAGE_2 -> Triple(
                DrawableIds.onboardingPage2, ResourceIds2.onboardingSubtitle2, ResourceIds2.onboardingTitle2
            )

            PageType.PAGE_3 -> Triple(
                DrawableIds.onboardingPage3, ResourceIds2.onboardingSubtitle3, ResourceIds2.onboardingTitle3
            )
        }

        binding.apply {
            image.setImageResource(imageRes)
            subtitleText.text = getString(subtitleRes)
            titleText.text = getString(titleRes)

        }
    }

    /**
     * Builds a helper around an ad that is already loaded: the Ready state with
     * NativeResult.Loaded passes the given NativeAd to the helper directly.
     */
    private fun showNativeAd(nativeAd: NativeAd, id: String?, isVisible: Boolean) {
        val requestBuilder = AdRequestBuilder(
            id, isVisible, true,
            if (AdManager.getInstance().isCustomNativeLayout()) {
                nativeAdLayout
            } else LayoutIds.nativeAdDefault
        ).apply {
            setNetworkParams(AdNetworkParams(AdNetwork.FACEBOOK, nativeAdLayout))
        }

        val nativeAdHelper: NativeAdHelper = NativeAdHelper(myActivity, this, requestBuilder)
            .apply {
                setLoadingVisibility(Visibility.INVISIBLE)
                // Both callbacks log an event suffixed with the page number; e.g. a click on
                // PAGE_2 logs onboarding_ad_native_click2.
                setCallback(object : AdCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        AnalyticsLogger.logEvent(
                            when (pageType) {
                                PageType.PAGE_1 -> "onboarding_ad_native_click1"
                                PageType.PAGE_2 -> "onboarding_ad_native_click2"
                                PageType.PAGE_3 -> "onboarding_ad_native_click3"
                            }
                        )
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AnalyticsLogger.logEvent(
                            when (pageType) {
                                PageType.PAGE_1 -> "onboarding_ad_native_view1"
                                PageType.PAGE_2 -> "onboarding_ad_native_view2"
                                PageType.PAGE_3 -> "onboarding_ad_native_view3"
                            }
                        )
                    }
                })
                // The ad goes into frAds, and shimmerCard's container is used for the shimmer.
                setContainer(binding.frAds)
                    .setShimmerContainer(binding.shimmerCard.shimmerContainerNative)
                setNativeLoadState(
                    NativeLoadState.Ready(
                        NativeResult.Loaded(
                            0L,
                            nativeAd,
                            AdEventCallback()
                        )
                    )
                )
            }
    }

    companion object {
        /**
         * Stores the page name under ARG_PAGE_TYPE. Pass a PageType name such as
         * PageType.PAGE_2.name, since any other string shows page 1.
         */
        fun create(
            pageType: String
        ): OnBoardingPageFragment {
            return OnBoardingPageFragment().apply {
                arguments = bundleOf(
                    "ARG_PAGE_TYPE" to pageType
                )
            }
        }
    }
}
