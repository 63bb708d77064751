/*
 * Runs a paged onboarding flow. Pages go PAGE_1, PAGE_2, an optional full-screen native ad page,
 * then PAGE_3. Each page change updates the action button, indicators, analytics and ads, and the
 * final action routes to home, a subscription screen or a deep-link target.
 * AppPreferences.isNewOnboardingFlow picks the mode: the new flow disables swiping and advances
 * pages from a view-model countdown with a progress bar, while the old flow lets the user swipe
 * and tap a gradient button. Back steps to the previous page or leaves through exitApp.
 */
package com.elrino.artimindchatbox.classes.main.onboard

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import adconfig.AdConfig
import app.nativeads.NativeAdRepository
import ads.request.AppAnalytics
import app.ui.base2.BaseActivity
import app.billing.Navigator
import app.billing.PremiumGate
import androidx.core.os.bundleOf
import com.ads.control.helper.adnative.params.NativeLoadState
import com.elrino.artimindchatbox.classes.main.subscription.NewSubscriptionActivity
import com.elrino.artimindchatbox.utils.AdsUtils
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.applyTextGradient
import app.ui.binding.OnboardingBinding
import app.deeplink.DeepLink
import app.onboarding.fragment.OnBoardingAdFragment
import app.onboarding.fragment.OnBoardingPageFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import prefs.OnboardingAdapterListener
import nativead.AdRequestBuilder
import nativead.NativeAdHelper
import resources.R
import util.ActivityUtils
import kotlin.system.exitProcess

class OnBoardingByStepActivity : BaseActivity<OnboardingBinding>() {

    /**
     * Assigned only in setupPager, and getPageCount and isLastPage read it, so neither may run
     * before setupPager.
     */
    private lateinit var mCustomFragmentPagerAdapter: OnboardingPagerAdapter
    /**
     * Mirrors the pager position set in onPageSelected. With the ad page present, index 2 is the
     * ad and index 3 is PAGE_3; without it, index 2 is PAGE_3.
     */
    private var currentPage = 0
    private var defaultIndicators = arrayListOf<View>()
    private var activeIndicators = arrayListOf<View>()

    private val viewModel: OnBoardingViewModel by viewModels()

    /**
     * Built on first access, which in the shown code happens in handleAdForPage when index 2 is
     * revisited and is the ad page.
     */
    val interstitialAd: NativeAdHelper by lazy {
        createInterstitialAd()
    }

    /**
     * Maps a pager index to whether it has been selected before; a missing key counts as not
     * shown.
     */
    private val pageShownFlags = HashMap<Int, Boolean>()

    /**
     * True between setupUI and onDestroy.
     */
    private var isScreenActive = false

    override fun getLayoutResId(): Int = R.layout.activity_onboarding_by_step

    override fun onSetupViews() {
        super.onSetupViews()

        binding.tvAction.setOnClickListener { onNextClicked() }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Swiping is off in the new flow, so there back always leaves onboarding instead
                // of paging.
                if (binding.vpSlideOnBoarding.enableUserInput) {
                    // Allow navigating back to previous page
                    if (binding.vpSlideOnBoarding.currentItem > 0) {
                        binding.vpSlideOnBoarding.currentItem = binding.vpSlideOnBoarding.currentItem - 1
                    } else {
                        // At first page, leave onboarding
                        exitApp()
                    }
                } else {
                    // When user input is disabled, leave onboarding
                    exitApp()
                }
            }
        })
    }

    override fun onDestroy() {
        isScreenActive = false
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Index 2 is the ad page or PAGE_3 depending on hasInterstitialContent, and both cases
        // flush here.
        if (currentPage == 2) {
            AppAnalytics.getInstance().flush()
        }
    }

    override fun setupUI() {
        super.setupUI()
        isScreenActive = true

        setHideNavBar(true)
        applyInsetsListener()

        viewModel.sharedPrefsApi =
            OnboardingAdapterListener(
                this,
            )

        // Bind First load State
        binding.viewProgress.visibility =
            if (AppPreferences.getInstance().isNewOnboardingFlow) View.VISIBLE else View.GONE
        // Turning off user input leaves the countdown collector below as the only thing that moves
        // pages in the new flow.
        binding.vpSlideOnBoarding.enableUserInput = !AppPreferences.getInstance().isNewOnboardingFlow

        if (!AppPreferences.getInstance().isNewOnboardingFlow)
            applyTextGradient(
                binding.tvAction,
                ContextCompat.getColor(this, R.color.c_3048FF),
                ContextCompat.getColor(this, R.color.c_2F6A),
            )

        if (AppPreferences.getInstance().isNewOnboardingFlow) {
            binding.indPager.visibility = View.INVISIBLE
            binding.tvAction.visibility = View.INVISIBLE
        } else {
            binding.indPager.visibility = View.VISIBLE
            binding.tvAction.visibility = View.VISIBLE
        }

        setupPager()
        if (AppPreferences.getInstance().isNewOnboardingFlow) {
            lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the activity drops below RESUMED and
                // restarts it on each resume.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.getCountDownFlow().collectLatest { value ->
                        if (value % 2000 == 0) {
                            // Advances one page whenever the value is a multiple of 2000, for
                            // example at 4000, 2000 and 0. ViewPager clamps an index past the last
                            // page.
                            binding.vpSlideOnBoarding.currentItem = binding.vpSlideOnBoarding.currentItem + 1
                        }
                        binding.viewProgress.setProgress(computeProgress(value), true)
                    }
                }
            }
        }
    }

    /**
     * Turns the remaining countdown into elapsed percent of 6000. For example, 4000 gives
     * (6000-4000)/6000*100 = 33, 6000 gives 0 and 0 gives 100.
     */
    private fun computeProgress(value: Int): Int {
        val MAX_TIME_TOTAL = 6000
        return ((MAX_TIME_TOTAL - value).toFloat() / MAX_TIME_TOTAL * 100f).toInt()
    }

    private fun setupPager() {
        mCustomFragmentPagerAdapter = OnboardingPagerAdapter(supportFragmentManager)
        mCustomFragmentPagerAdapter.addFragment(OnBoardingPageFragment.create("PAGE_1"), "")
        mCustomFragmentPagerAdapter.addFragment(OnBoardingPageFragment.create("PAGE_2"), "")

        // Computed once and captured by the listener below. The ad page is added only when a
        // native ad is already cached, the old flow is active and the remote full-screen flag is
        // on.
        val hasInterstitialContent = NativeAdRepository.getInstance().getNativeAd("ca-app-pub-0000000000000000/0000000000") != null
            && !AppPreferences.getInstance().isNewOnboardingFlow
            && AppPreferences.getInstance().getNativeFullscrOnboarding()

        // Only add interstitial ad page if there's content
        if (hasInterstitialContent) {
            mCustomFragmentPagerAdapter.addFragment(OnBoardingAdFragment.newInstance(), "")
        }

        // Add page 3 (index 2 or 3 depending on ad)
        mCustomFragmentPagerAdapter.addFragment(OnBoardingPageFragment.create("PAGE_3"), "")

        // A limit equal to the page count keeps every page fragment alive, so revisiting a page
        // does not recreate it.
        binding.vpSlideOnBoarding.offscreenPageLimit = mCustomFragmentPagerAdapter.count
        // Logs the first page's view once up front; logPageView logs the same event again whenever
        // index 0 is selected later.
        AnalyticsLogger.logEvent("onboarding_view_0")
        binding.vpSlideOnBoarding.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position


                // In the new flow the button appears only on the last page; the old flow hides the
                // button and indicator only on the ad page.
                if (AppPreferences.getInstance().isNewOnboardingFlow) {
                    binding.tvAction.visibility =
                        if (isLastPage()) View.VISIBLE else View.INVISIBLE
                } else {
                    if (mCustomFragmentPagerAdapter.getItem(position) is OnBoardingAdFragment) {
                        binding.tvAction.isVisible = false
                        binding.indPager.isVisible = false
                    } else {
                        binding.tvAction.isVisible = true
                        binding.indPager.isVisible = true
                    }
                }
                updateStepTextView()
                updateIndicatorsAt(position)
                // Logging and ad handling both read currentPage, so it must be updated first, as
                // it is above.
                logPageView(hasInterstitialContent)
                handleAdForPage(hasInterstitialContent)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.vpSlideOnBoarding.adapter = mCustomFragmentPagerAdapter

        binding.indPager.attachTo(binding.vpSlideOnBoarding)
    }

    private fun logPageView(hasInterstitialContent: Boolean) {
        // With the ad page present, index 2 is the ad and logs nothing, and index 3 logs view_2.
        // Without the ad, index 2 is PAGE_3 and logs view_2.
        when (currentPage) {
            0 -> AnalyticsLogger.logEvent("onboarding_view_0")
            1 -> AnalyticsLogger.logEvent("onboarding_view_1")
            2 -> {
                if (!hasInterstitialContent) {
                    AnalyticsLogger.logEvent("onboarding_view_2")
                }
            }

            3 -> {
                AnalyticsLogger.logEvent("onboarding_view_2")
            }
        }
    }

    /**
     * The first selection of an index only records it. Each later selection reloads that page's
     * ad, so returning from page 1 to page 0 reloads page 1's native ad.
     */
    private fun handleAdForPage(hasInterstitialContent: Boolean) {
        if (!ActivityUtils.isActivityReady(this)) return
        val isShown = pageShownFlags[currentPage] == true
        if (isShown) {
            when (currentPage) {
                0 -> AdsUtils.loadNativePage1(this)
                1 -> AdsUtils.loadNativePage2(this)
                // When index 2 is the ad page, the interstitial helper gets a fresh load state
                // instead of loading a page native ad.
                2 -> if (hasInterstitialContent) {
                    interstitialAd.setLoadState(NativeLoadState.Status.create())
                } else {
                    AdsUtils.loadNativePage3(this)
                }
                3 -> AdsUtils.loadNativePage3(this)
            }
        } else {
            pageShownFlags[currentPage] = true
        }
    }

    private fun isLastPage(): Boolean {
        return currentPage == getPageCount() - 1
    }

    private fun updateStepTextView() {
        if (isLastPage()) {
            binding.tvAction.text =
                resources.getString(R.string.onboarding_last_page_action)
        } else {
            binding.tvAction.text =
                resources.getString(R.string.onboarding_next_page_action)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateIndicatorsAt(position: Int) {
        if (position > defaultIndicators.size - 1) return
        defaultIndicators.forEach { it.isVisible = true }
        activeIndicators.forEach { it.isVisible = false }
        defaultIndicators[position].isVisible = false
        activeIndicators[position].isVisible = true
    }

    private fun getPageCount() = mCustomFragmentPagerAdapter.count

    private fun createInterstitialAd(): NativeAdHelper {
        // The request is enabled only when the remote full-screen flag is on and the user is not
        // premium. Auto-load plus setLoadOnce(false) lets the helper load again after the first
        // ad.
        return NativeAdHelper(
            this,
            this,
            AdRequestBuilder(
                "ca-app-pub-0000000000000000/0000000000",
                AppPreferences.getInstance().getNativeFullscrOnboarding() && !PremiumGate.getInstance().isPremium,
                true,
                R.layout.layout_native_fullscreen_onboarding
            )
        ).apply {
            setAutoLoad(true)
            setAdConfig(
                AdConfig.Builder.getInstance().setLoadOnce(false).build()
            )
        }
    }

    private fun onNextClicked() {
        // The generic click event fires on every tap; the numbered events cover only indexes 0 to
        // 2.
        AnalyticsLogger.logEvent("onboarding_next_click")
        when (currentPage) {
            0 -> {
                AnalyticsLogger.logEvent("onboarding_btn_click_1")
            }

            1 -> {
                AnalyticsLogger.logEvent("onboarding_btn_click_2")
            }

            2 -> {
                AnalyticsLogger.logEvent("onboarding_btn_click_3")
            }
        }

        // On the last page, style "ads" or a premium user finishes onboarding. Style "ads_sub"
        // finishes only for US users whose sub-onboarding flag is off and otherwise opens the
        // subscription screen. Any other style value leaves the user on the page.
        if (currentPage == getPageCount() - 1) {
            val style = AppPreferences.getInstance().getOnboardingStyle1()
            if (style == "ads" || PremiumGate.getInstance().isPremium) {
                finishOnboarding()
            } else if (style == "ads_sub") {
                if (AppPreferences.getInstance().isRegionUs() && !AppPreferences.getInstance().getSubOnboarding()) {
                    finishOnboarding()
                } else {
                    val intent =
                        Intent(this, NewSubscriptionActivity::class.java)
                    intent.putExtra("triggerFrom", "screen_new_sub_from_onboarding")
                    // Marks the first selection done before the subscription screen starts,
                    // although this activity itself stays open.
                    viewModel.setFirstSelectDone(true)
                    startActivity(intent)
                }
            }

        } else {
            binding.vpSlideOnBoarding.currentItem = currentPage + 1
        }
    }

    private fun finishOnboarding() {
        // Marks the first selection done before any navigation, so every route out of here has it
        // set.
        viewModel.setFirstSelectDone(true)
        val extras = bundleOf()
        // API 33 added the typed getParcelable overload; older versions use the deprecated untyped
        // form.
        val deeplink = if (Build.VERSION.SDK_INT >= 33) {
            intent?.extras?.getParcelable("deeplink_data", DeepLink::class.java)
        } else {
            intent?.extras?.getParcelable<DeepLink>("deeplink_data")
        }
        // Sub links hand off to openDeeplink and stop here. Home links are forwarded only with a
        // non-empty tab, and every other case opens home with empty extras.
        if (deeplink != null && deeplink.isArtimindPageLink) {
            if (deeplink.isSub) {
                openDeeplink(deeplink)
                return
            }
            if (deeplink.isHome) {
                if (!deeplink.tab.isNullOrEmpty()) {
                    extras.putParcelable("deeplink_data", deeplink)
                }
            }
        }
        Navigator.getInstance().openHome(this@OnBoardingByStepActivity, extras, requestInputImage = true)
    }

    private fun openDeeplink(deeplink: DeepLink) {
        // Premium users go straight home with the link. Others go to the convert flow in the US
        // and to the paywall elsewhere, with trigger_from_deeplink so the target screen can see
        // the source.
        if (PremiumGate.getInstance().isPremium) {
            val extras = bundleOf("deeplink_data" to deeplink)
            Navigator.getInstance().openHome(this, extras, requestInputImage = true)
        } else {
            if (AppPreferences.getInstance().isRegionUs()) {
                val intent = Navigator.getInstance().createConvertFlowIntent(this, AppPreferences.getInstance().getTriggerSubscriptionSource())
                intent.putExtras(
                    bundleOf(
                        "trigger_from_deeplink" to true,
                        "deeplink_data" to deeplink
                    )
                )
                startActivity(intent)
            } else {
                val intent = Navigator.getInstance().createPaywallIntent(this, "deep_link")
                intent.putExtras(
                    bundleOf(
                        "trigger_from_deeplink" to true,
                        "deeplink_data" to deeplink
                    )
                )
                startActivity(intent)
            }
        }
        // Finishes in all three branches, so onboarding is not left on the back stack.
        finish()
    }

    private fun exitApp() {
        // If no onboarding has been shown yet, the whole process ends here. Otherwise ads are
        // preloaded and only this activity finishes.
        if (!AppPreferences.getInstance().isAnyOnboardingShown()) {
            exitProcess(0)
        } else {
            AdsUtils.loadAllAds(this@OnBoardingByStepActivity)
        }
        finish()
    }

    companion object

}
