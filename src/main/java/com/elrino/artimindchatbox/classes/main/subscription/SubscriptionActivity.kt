/*
 * Runs the paywall screen. It shows a pager of promo pages, with the view model auto-scrolling it,
 * a list of plans and the purchase, legal and exit actions. Entry flags, the trigger source and
 * the preselected package come from intent extras. Purchase callbacks, back handling and onDestroy
 * later read those values to decide logging, whether to open Home, and which reminder
 * notifications to schedule. Pager position, the view model's tabIndex and the adapter's
 * comparison page are linked in a loop: page selection writes tabIndex, and the observer both
 * moves the pager and rebinds that page.
 */
package com.elrino.artimindchatbox.classes.main.subscription

import ads.request.AppAnalytics
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.base2.BaseActivity
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import androidx.core.os.bundleOf
import billing.PurchaseListener
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabPagerBinding
import app.iap.SubItem
import app.iap.SubType
import ui.adapter.SubItemAdapter
import app.iap.SubscriptionViewModel
import app.notification2.NotificationScheduler
import billing.AppConfig
import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxbinding4.view.clicks
import reactive.throttled
import resources.R
import tracking.PackageInfoHelper

/**
 * Receives drag events from the comparison slider so that dragging it pauses auto-scroll the same
 * way swiping the pager does.
 */
class SubscriptionActivity : BaseActivity<TabPagerBinding>(), SliderAdapter.OnSliderChangeListener {

    private val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Becomes true as soon as subscribe is tapped, whatever the purchase outcome. onDestroy reads
     * it.
     */
    private var purchaseCompleted = false

    // --- Adapters ---
    private val imagePagerAdapter by lazy { SliderAdapter(this) }
    private val planAdapter by lazy { SubItemAdapter() }

    // --- Flags ---
    private var isOpenFromOnBoarding = false
    /**
     * onLoadData sets this and isOpenFromOnBoarding from intent booleans, both defaulting to
     * false. Success and back handling read them to decide whether to open Home.
     */
    private var isFromDeeplink = false
    /**
     * A non-null value marks an entry from a notification and causes the same opening of Home on
     * exit.
     */
    private var notificationType: String? = null
    private val TAG = this::class.java.simpleName

    // ==============================
    // --- Properties ---
    // ==============================
    override fun getLayoutResId(): Int = R.layout.activity_subscription

    /**
     * Names where the paywall was opened from. Analytics and viewModel.purchase receive it, and it
     * is empty when the extra is absent.
     */
    private var triggerFrom: String = ""
    private var notificationId: Int = -1


    override fun onPostSetup() {
        super.onPostSetup()
        notificationType = intent.getStringExtra("KEY_NOTIFICATION_TYPE")

        // API 33 and later use the typed getSerializable. Older versions cast the untyped result,
        // and the nullable cast turns a missing extra into null.
        val pkg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable(
                "CURRENT_SUB_PACKAGE",
                SubType::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getSerializable("CURRENT_SUB_PACKAGE") as SubType?
        }

        // Only a package passed in is preselected. The plan list is then rebuilt from the view
        // model so the selection shows.
        pkg?.let {
            viewModel.selectPackage(it)
            planAdapter.setSubItems(viewModel.subscriptionItems())
        }

    }

    override fun onSetupViews() {
        super.onSetupViews()
        setupViewPager()
        setupClickListeners()
        observeTabIndex()
        // The listener sits on the AppConfig singleton, and its callbacks capture this activity.
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseCancelled() {
                AppAnalytics.getInstance().onPurchaseCancelled()

                // Maps the current package to a product ID string for the cancel event. Any
                // package other than LifeTime or Weekly is reported under the third ID.
                val productId = when (viewModel.currentPackage()) {
                    SubType.LifeTime -> "artimind.vip.lifetime.v203"
                    SubType.Weekly -> "artimind.vip.weekly.v203"
                    else -> "artimind.vip.yearly.v203.notrial"
                }

                AnalyticsLogger.logEventWithParams(
                    "purchase_cancel",
                    mapOf(
                        "info_package_id" to productId,
                        "info_trigger" to triggerFrom,
                    )
                )
            }

            // Clears the download notification and subscription reminders, logs the success (with
            // an extra onboarding event when opened from onboarding), returns RESULT_OK and
            // finishes. Entries from a notification, onboarding or a deep link open Home first.
            override fun onPurchaseSuccess(productId: String, token: String) {
                val scheduler = NotificationScheduler.create(this@SubscriptionActivity)
                scheduler.cancelAndDismiss("NOTIFICATION_DOWNLOAD")
                if (isOpenFromOnBoarding) {
                    PackageInfoHelper.logOnboardingPurchaseSuccess(viewModel.selectedProductId())
                }
                PackageInfoHelper.logPurchaseSuccess(triggerFrom, viewModel.selectedProductId())
                NotificationScheduler.create(this@SubscriptionActivity).cancelSubscriptionNotifications()
                setResult(RESULT_OK)
                if (notificationType != null || isOpenFromOnBoarding || isFromDeeplink) {
                    Navigator.getInstance().openHome(this@SubscriptionActivity, clear = false)
                }
                finish()
            }


            // The scheduled notification carries the current package under "CURRENT_SUB_PACKAGE",
            // the same extra key that onPostSetup reads back.
            override fun onPurchaseFailed(message: String) {
                val scheduler = NotificationScheduler.create(this@SubscriptionActivity)
                scheduler.scheduleNotification(
                    "NOTIFICATION_SUBSCRIPTION_FAIL",
                    bundleOf("CURRENT_SUB_PACKAGE" to viewModel.currentPackage())
                )
            }
        })
    }

    // --- Handle Slider Change Listener ---
    override fun onSliderChanged(value: Boolean) {
        // True (dragging) stops auto-scroll, and false restarts it.
        if (value) viewModel.stopAutoScroll()
        else viewModel.startAutoScroll()
    }

    /**
     * Follows the same Home rule as a successful purchase, but returns RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        if (notificationType != null || isOpenFromOnBoarding || isFromDeeplink) {
            Navigator.getInstance().openHome(this, clear = false)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the preference is cleared here, the first-view reminder is scheduled at most
        // once, on the first exit not opened from onboarding.
        if (!isOpenFromOnBoarding && AppPreferences.getInstance().getFirstViewSub()) {
            AppPreferences.getInstance().setFirstViewSub(false)
            NotificationScheduler.create(this)
                .scheduleNotification("NOTIFICATION_SUBSCRIPTION_FIRST_VIEW")
        }

        // Applies to a user who tapped subscribe but is still not premium. The continue reminder
        // is scheduled only once the sale timer reports finished.
        if (!PremiumGate.getInstance().isPremium && purchaseCompleted){
            if (SaleCountdownTimer.isSaleFinished()) {
                NotificationScheduler.create(this)
                    .scheduleNotification(
                        "NOTIFICATION_SUBSCRIPTION_CONTINUE",
                        bundleOf("CURRENT_SUB_PACKAGE" to viewModel.currentPackage())
                    )
            }
        }
    }




    // ==============================
    // --- Lifecycle ---
    // ==============================

    override fun onLoadData() {
        super.onLoadData()
        // Missing extras fall back to an empty string, false and -1.
        triggerFrom = intent.getStringExtra("triggerFrom") ?: ""
        isOpenFromOnBoarding = intent.getBooleanExtra("is_open_from_on_boarding", false)
        isFromDeeplink = intent.getBooleanExtra("trigger_from_deeplink", false)
        notificationId = intent.getIntExtra("KEY_NOTIFICATION_ID", -1)
        PackageInfoHelper.logViewSubscription(triggerFrom)
        binding.recyclerView.adapter = planAdapter
        binding.viewPager.adapter = imagePagerAdapter
        // The subtitle starts from page 0's entry. onPageSelected indexes the same list by
        // position, so it needs an entry for each of the 4 pages.
        binding.subtitleText.text =
            getString(
                viewModel.subtitleResIds().first()
            )
        planAdapter.setSubItems(viewModel.subscriptionItems())
        selectTabs()

        // Links the tab layout to the pager so it gets one tab per page and follows page changes.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            configureTab(
                tab,
                position
            )
        }.attach()

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    private fun setupViewPager() {
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Only the idle and dragging states matter here: letting go resumes
                    // auto-scroll, and touching stops it, while settling changes nothing.
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> viewModel.startAutoScroll()
                        ViewPager2.SCROLL_STATE_DRAGGING -> viewModel.stopAutoScroll()
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.subtitleText.text =
                        getString(
                            viewModel.subtitleResIds()[position]
                        )

                    // Writing tabIndex triggers onTabIndexChanged, which calls setCurrentItem with
                    // this same position.
                    viewModel.tabIndex().setValue(position)

                }
            }
        )
        // Auto-scroll starts as soon as the pager is set up, before any scroll state arrives.
        viewModel.startAutoScroll()
    }


    // ==============================
    // --- UI & Listeners ---
    // ==============================
    private fun selectTabs() {
        binding.dateText.isSelected = true
        binding.priceText.isSelected = true
    }

    private fun setupClickListeners() {
        binding.priceText.setOnClickListener {

            onPrivacyPolicyClick(it)
        }
        binding.dateText.setOnClickListener {
            onTermsClick(it)
        }
        // Taps go through throttled() before onSubscribeClick. The subscription is added to
        // getDisposables() so it ends along with the base class's disposables.
        binding.actionButton.clicks().throttled()
            .subscribe { onSubscribeClick(it) }
            .addTo(getDisposables())
        // Tapping the card logs an exit event and then takes the same path as the back button.
        binding.card.setOnClickListener {
            onExitClick(it)
        }
        planAdapter.setOnSubItemClick { sub ->
            onPlanSelected(sub)

        }
    }

    private fun onExitClick(it: View) {
        AnalyticsLogger.logEvent("iap_exit_click")
        onBackPressed()
    }

    /**
     * The plan list is rebuilt from the view model after each selection, so the highlighted plan
     * always reflects the view model's state.
     */
    private fun onPlanSelected(sub: SubItem) {
        viewModel.selectPackage(sub.subType)
        planAdapter.setSubItems(viewModel.subscriptionItems())
    }

    private fun onPrivacyPolicyClick(view: View) {
        AnalyticsLogger.logEvent("iap_privacy_policy_click")
        AppAnalytics.getInstance().onOpenExternalLink()
        openPrivacyPolicy(this)

    }

    private fun onTermsClick(view: View) {
        AnalyticsLogger.logEvent("iap_term_of_service_click")

        AppAnalytics.getInstance().onOpenExternalLink()
        openTermsOfService(this)
    }



    /**
     * Logs the tap, with an extra onboarding event when relevant. It sets purchaseCompleted before
     * the flow starts, then hands this activity and triggerFrom to the view model. The outcome
     * arrives through the AppConfig listener.
     */
    private fun onSubscribeClick(unit: Unit) {
        if (isOpenFromOnBoarding) PackageInfoHelper.logOnboardingClickSubscribe(viewModel.selectedProductId())
        PackageInfoHelper.logClickSubscribe(triggerFrom, viewModel.selectedProductId())
        AppAnalytics.getInstance().onStartPurchase()
        purchaseCompleted = true
        viewModel.purchase(this, triggerFrom)

    }

    private fun observeTabIndex() {
        viewModel.tabIndex().observe(this) { index ->
            onTabIndexChanged(index)
        }
    }

    /**
     * Any write to tabIndex moves the pager. notifyItemChanged(3) makes SliderAdapter run
     * bindBeforeAfter again, which puts the slider back at 0.53 and sets its listener again.
     */
    private fun onTabIndexChanged(index: Int) {
        binding.viewPager.setCurrentItem(index)
        // Page 3 is the before/after slider; rebind it while another page is shown
        if (index != 3) {
            imagePagerAdapter.notifyItemChanged(3)
        }
    }

}
