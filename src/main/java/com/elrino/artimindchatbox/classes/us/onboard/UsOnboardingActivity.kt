/*
 * Runs a three-page onboarding pager and decides where the user goes after it. setupListener waits
 * for non-null onboarding info from the view model, builds one OnboardFragment per screen id "01"
 * to "03", and passes each of them setNextAction. Pages 0 and 1 move the pager forward. Page 2
 * chooses among home, a RevenueCat paywall and a subscription deeplink, based on premium status,
 * preferences and a deeplink in the launch intent. The paywall launcher is created in onPostSetup,
 * and its result handler decides where to go after a purchase, cancel or restore.
 */
package com.elrino.artimindchatbox.classes.us.onboard

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.elrino.artimindchatbox.classes.main.onboard.OnBoardingViewModel
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import ads.request.AppAnalytics
import ui.fragments.FragmentTabAdapter
import app.ui.base2.BaseActivity
import app.ui.binding.PagerBinding3
import app.deeplink.DeepLink
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.RevenueCatManager
import app.notification2.NotificationScheduler
import tracking.PackageInfoHelper
import prefs.OnboardingAdapterListener
import resources.R

open class UsOnboardingActivity : BaseActivity<PagerBinding3>() {
    private val tag = "UsOnboardingActivity"
    private val viewModel by viewModels<OnBoardingViewModel>()
    private lateinit var pagerAdapter: FragmentTabAdapter
    private lateinit var paywallActivityLauncher: PaywallActivityLauncher

    /**
     * Lazy keeps a single instance, so onStop unregisters the same callback object that onStart
     * registered.
     */
    private val pageChangeCallback by lazy {
        PageChangeCallback()
    }

    override fun getLayoutResId(): Int = R.layout.activity_us_onboarding

    override fun onPostSetup() {
        super.onPostSetup()
        setHideNavBar(true)
        pagerAdapter = FragmentTabAdapter(this)
        viewModel.sharedPrefsApi = OnboardingAdapterListener(this)
        // paywallActivityLauncher is lateinit, so this must run before showOfferPaywall or the
        // paywall branch throws on first access.
        setupPaywallLauncher()
    }

    override fun setupListener() {
        super.setupListener()
        // Null emissions are skipped. mapLatest cancels an unfinished build when a newer list
        // arrives. Each completed emission replaces the pager's fragments and reapplies
        // setupPager, for as long as lifecycleScope lives.
        viewModel.onBoardingInfoFlow.filterNotNull().mapLatest { list ->
            val response01 = list.find { it.screenId == "01" }
            val response02 = list.find { it.screenId == "02" }
            val response03 = list.find { it.screenId == "03" }

            val fragments = listOf(
                OnboardFragment.newInstance(0, ::setNextAction, response01,),
                OnboardFragment.newInstance(1, ::setNextAction, response02),
                OnboardFragment.newInstance(2, ::setNextAction, response03)
            )

            pagerAdapter.setFragments(fragments)
            setupPager()
        }.launchIn(lifecycleScope)
    }

    override fun onLoadData() {
        super.onLoadData()
    }

    override fun onStart() {
        super.onStart()
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStop() {
        super.onStop()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private fun setupPaywallLauncher() {
        paywallActivityLauncher = PaywallActivityLauncher(this, object : PaywallResultHandler {
            override fun onActivityResult(result: PaywallResult) {
                // Only Purchased goes to home directly. Error logs and stays on onboarding, while
                // Cancelled and Restored use the same route as a user who completes onboarding
                // without the paywall.
                when (result) {
                    is PaywallResult.Purchased -> {
                        Log.d(tag, "onActivityResult: purchased $result")
                        PremiumGate.get().applyPendingRefresh()
                        NotificationScheduler.create(this@UsOnboardingActivity).cancelAndDismiss("NOTIFICATION_DOWNLOAD")
                        NotificationScheduler.create(this@UsOnboardingActivity).cancelSubscriptionNotifications()

                        Navigator.get()
                            .openHome(this@UsOnboardingActivity)
                        finish()
                    }

                    is PaywallResult.Error -> {
                        Log.e(tag, "onActivityResult: error ${result.error}")
                        AppAnalytics.get().logPaywallClosed()
                    }

                    is PaywallResult.Cancelled -> {
                        Log.d(tag, "onActivityResult: cancelled")
                        AppAnalytics.get().logPaywallClosed()
                        navigateAfterOnboarding()
                    }

                    is PaywallResult.Restored -> {
                        Log.d(tag, "onActivityResult: restored")
                        AppAnalytics.get().logPaywallClosed()
                        navigateAfterOnboarding()
                    }
                }
            }
        })
    }

    /**
     * Marks onboarding as done and opens home with clear = true, carrying any home-tab deeplink
     * put in the bundle.
     */
    private fun openMainScreen(bundle: Bundle) {
        viewModel.setFirstSelectDone(true)
        Navigator.get().openHome(this, bundle, clear = true)
    }

    private fun showOfferPaywall(bundle: Bundle) {
        // offeringId is null when getRcCurrentOnboarding is true, and otherwise names a fixed
        // offering.
        val offeringId = if (AppPreferences.get().getRcCurrentOnboarding()) null else "Artimind.onboarding"
        // On success with a null offering nothing is launched and the pager stays visible. A fetch
        // error falls back to home with the same bundle.
        RevenueCatManager.get().fetchOfferings(
            offeringId = offeringId,
            onSuccess = { offering ->
                if (offering != null) {
                    offering.apply {
                        PackageInfoHelper.prepareForPaywall(
                        )
                        paywallActivityLauncher.launch(offering)
                        AppAnalytics.get().logPaywallShown()
                    }
                }
            },
            onError = {
                openMainScreen(bundle)
            })
    }

    private fun navigateAfterOnboarding() {
        val pref = AppPreferences.get()
        val isOnboardingUiV1 = pref.isOnboardingUiV1()
        // Both flags must be true. For example, with the LFO flag true but UI v1 false, the user
        // goes to home instead.
        val isLanguageFirstOpen = pref.isOnboardingLfoFlowNew() && isOnboardingUiV1
        if (isLanguageFirstOpen) {
            routeWithIntentExtras()
        } else {
            Navigator.get().openHome(this)
        }
        // The activity finishes on both branches, so Back does not return to onboarding.
        finish()
    }

    private fun openDeeplink(deepLink: DeepLink) {
        // Builds the paywall intent with the stored trigger source and marks it as coming from a
        // deeplink before this activity finishes.
        val intent = Navigator.get().createPaywallIntent(
            fromActivity = this,
            trigger = AppPreferences.get().getTriggerSubscriptionSource()
        ).apply {
            putExtras(
                bundleOf(
                    "trigger_from_deeplink" to true,
                    "deeplink_data" to deepLink
                )
            )
        }
        startActivity(intent)
        finish()
    }

    private fun routeWithIntentExtras() {
        // Forwards the launch intent's extras, or an empty bundle when there are none.
        Navigator.get().openLanguageFirstOpen(this, intent.extras ?: bundleOf())
    }

    /**
     * Ids outside 0 to 2 do nothing.
     */
    private fun setNextAction(id: Int) {

        when (id) {
            0 -> {
                AnalyticsLogger.logEvent("onboarding_btn_click_1")
                binding.pager.currentItem = 1
            }

            1 -> {
                AnalyticsLogger.logEvent("onboarding_btn_click_2")
                binding.pager.currentItem = 2
            }

            2 -> {
                AnalyticsLogger.logEvent("onboarding_btn_click_3")
                viewModel.setFirstSelectDone(true)

                val bundle = bundleOf()

                // API 33+ uses the typed getParcelable overload, and older versions use the
                // deprecated one. A missing intent, missing extras or missing key each yield null.
                val deepLink: DeepLink? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.extras?.getParcelable("deeplink_data", DeepLink::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent?.extras?.getParcelable<DeepLink>("deeplink_data")
                }

                val isSub = PremiumGate.get().isPremium()

                // A subscription deeplink is only followed for users without a subscription
                var isSubWithDeeplink = false
                // Only page links are considered. A home link is forwarded only when its tab is
                // non-empty, so home can open that tab.
                if (deepLink != null && deepLink.isArtimindPageLink) {
                    if (deepLink.isSub && isSub.not()) {
                        isSubWithDeeplink = true
                    } else if (deepLink.isHome && deepLink.tab.isNullOrEmpty().not()) {
                        bundle.putParcelable("deeplink_data", deepLink)
                    }
                }

                val pref = AppPreferences.get()
                val subOnboarding = pref.getSubOnboarding()
                val isOnboardingUiV1 = pref.isOnboardingUiV1()
                val isRegionUs = pref.isRegionUs()

                // Order decides precedence, and && binds tighter than ||, so the paywall test is
                // (UI v1 and US) or subOnboarding. For example, a non-premium user with a
                // subscription deeplink, UI v1 and US region sees the offer paywall, and the
                // deeplink branch is never reached.
                when {
                    isSub -> {
                        openMainScreen(bundle)
                    }

                    isOnboardingUiV1 && isRegionUs || subOnboarding -> {
                        showOfferPaywall(bundle)
                    }

                    isSubWithDeeplink && deepLink != null -> {
                        openDeeplink(deepLink)
                    }

                    else -> {
                        openMainScreen(bundle)
                    }
                }
            }
        }
    }

    private fun setupPager() {
        binding.pager.apply {
            adapter = pagerAdapter
            // Setting the limit to the item count keeps every page created, so pages keep their
            // state while swiping.
            offscreenPageLimit = pagerAdapter.itemCount
            isUserInputEnabled = true
        }
    }

    /**
     * Not inner, so it holds no reference to the activity. Positions other than 0 to 2 log
     * nothing.
     */
    private class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                0 -> {
                    AnalyticsLogger.logEvent("onboarding_view_0")
                }

                1 -> {
                    AnalyticsLogger.logEvent("onboarding_view_1")
                }

                2 -> {
                    AnalyticsLogger.logEvent("onboarding_view_2")
                }
            }
        }
    }
}
