/*
 * Runs the settings screen: policy links, the language screen, sharing, subscription management
 * and several ways into purchase screens. Purchases depend on region. US users get an offering
 * that is fetched and shown through the paywall launcher built in setupObservers. Other users get
 * a paywall intent through subscriptionLauncher, whose result may lead to a purchase dialog. A
 * sale countdown banner is created in onCreate and wired to its views in setupObservers.
 * Premium-banner visibility is computed from remote config and purchase state in both
 * setupObservers and onResume.
 */
package com.elrino.artimindchatbox.classes.main.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import ads.request.AppAnalytics
import app.ui.base2.BaseFragment
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.RevenueCatManager
import app.billing.SaleCountdownTimer
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.main.language.LanguageFragment
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.WindowVibrationHelper
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.gradientColors
import com.elrino.artimindchatbox.utils.openSubscriptionManagement
import com.elrino.artimindchatbox.utils.shareApp
import com.elrino.billing.ui.VslBillingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import billing.AppConfig
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.ui.binding.DetailPanelBinding
import app.iap.IapAnalytics
import app.iap.PurchaseDialog
import app.iap.getSourceFromIntent
import prefs.OnboardingAdapterListener
import app.paywall2.PayWallConfigLoader
import tracking.PackageInfoHelper
import reactive.DisposableBag
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import androidx.activity.result.ActivityResult
import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxbinding4.view.clicks
import reactive.throttled

class SettingsFragment : BaseFragment<DetailPanelBinding>() {
    /**
     * Counts title taps for this fragment instance and is never reset, so each special count in
     * onTitleTapped can fire only once per instance.
     */
    private var tapCount = 0
    /**
     * Stays null unless shouldShowCountdown was true in onCreate; if it is null, the listener call
     * in setupObservers is skipped.
     */
    private var countdownTimer: SaleCountdownTimer? = null
    /**
     * Assigned only in setupObservers, and only for US users. onOfferingLoaded is reached only
     * from the US branch of startPurchaseFlow, so that setup must run first or the lateinit read
     * throws.
     */
    private lateinit var paywallLauncher: PaywallActivityLauncher

    /**
     * Holds the title-tap subscription. It is cleared when the view is destroyed and disposed in
     * onDestroy.
     */
    private val disposables by lazy { DisposableBag() }

    private val logTag = "SettingsFragment"

    override fun getLayoutId(): Int = LayoutIds.fragmentSettings

    /**
     * Registered in a property initializer, because the Activity Result API requires registration
     * before the fragment reaches STARTED. Every result goes to handlePurchaseResult.
     */
    private val subscriptionLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            handlePurchaseResult(result)
        }

    private fun setupPaywallLauncher() {
        paywallLauncher =
            PaywallActivityLauncher(
                this,
                object : PaywallResultHandler {
                    override fun onActivityResult(result: PaywallResult) {
                        // Only Purchased moves on: it applies the pending premium refresh and
                        // opens home. Error, Cancelled and Restored all report a cancelled
                        // purchase to analytics.
                        when (result) {
                            is PaywallResult.Purchased -> {
                                Log.d(logTag, "onActivityResult: purchased $result")
                                PremiumGate.instance.applyPendingRefresh()
                                Navigator.instance.openHome(myActivity)
                            }

                            is PaywallResult.Error -> {
                                Log.e(logTag, "onActivityResult: error ${result.error}")
                                AppAnalytics.getInstance().onPurchaseCancelled()
                            }

                            is PaywallResult.Cancelled -> {
                                Log.d(logTag, "onActivityResult: cancelled")
                                AppAnalytics.getInstance().onPurchaseCancelled()
                            }

                            is PaywallResult.Restored -> {
                                Log.d(logTag, "onActivityResult: restored")
                                AppAnalytics.getInstance().onPurchaseCancelled()
                            }
                        }
                    }
                },
            )
    }

    /**
     * Runs only on the tenth title tap. It sets a Firebase user property and the stored flag,
     * shows a confirming toast and then makes the title unclickable.
     */
    private fun enableDeveloperAudience() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(myContext)
        firebaseAnalytics.setUserProperty("develop_audience", "join")

        AppPreferences.getInstance().setDevelopAudience(true)

        Log.i(
            "PurchaseEG",
            "Joined Developer audience status ${AppPreferences.getInstance().getDevelopAudience()}",
        )
        val version = "v2.2.2"
        Toast.makeText(myContext, "You joined Developer audience! $version", Toast.LENGTH_SHORT).show()
        binding.title.isClickable = false
    }

    private fun startPurchaseFlow() {
        // US users get a RevenueCat offering shown through paywallLauncher; everyone else gets the
        // activity paywall through subscriptionLauncher.
        if (AppPreferences.getInstance().isRegionUs()) {
            // When getRcCurrentSetting is false, the fixed settings offering id is requested.
            // Otherwise null is passed, and fetchOfferings decides what that means.
            val offeringId =
                if (!AppPreferences.getInstance().getRcCurrentSetting()) {
                    "Artimind.setting"
                } else {
                    null
                }
            RevenueCatManager.getInstance().fetchOfferings(
                offeringId = offeringId,
                onSuccess = { offering ->
                    onOfferingLoaded(offering)
                },
            )
        } else {
            val intent =
                activity?.let { act ->
                    Navigator.instance.createPaywallIntent(
                        act,
                        "screen_setting_banner_sub",
                    )
                }
            subscriptionLauncher.launch(intent)
        }
    }

    /**
     * A null offering does nothing. Before the paywall opens, a sale is started through
     * PackageInfoHelper when SaleCountdownTimer reports the user is not eligible.
     */
    private fun onOfferingLoaded(offering: Offering?) {
        offering?.let {
            if (!SaleCountdownTimer.isEligibleForSale()) {
                PackageInfoHelper.startSale()
            }
            paywallLauncher.launch(it)
            AppAnalytics.getInstance().onStartPurchase()
        }
    }

    /**
     * Each row gets a method reference that takes the clicked View. Only the title goes through
     * RxBinding, so that its taps can be throttled.
     */
    private fun setupClickListeners() {
        binding.centerPanel.setOnClickListener(this::openPrivacyPolicy)
        binding.rightPanel.setOnClickListener(this::openTermsOfService)
        binding.leftPanel.setOnClickListener(this::openLanguageScreen)
        binding.icon.setOnClickListener(this::closeScreen)
        binding.footer.root.setOnClickListener(this::onPurchaseRowClick)
        binding.bottomLeft.setOnClickListener(this::onCancelSubscriptionClick)
        binding.bottomRight.setOnClickListener(this::onShareAppClick)
        // Throttled so rapid taps are not all counted; the subscription lives in disposables,
        // which are cleared in onDestroyView.
        binding.title.clicks().throttled().subscribe { onTitleTapped() }.addTo(disposables)
    }

    private fun openPrivacyPolicy(view: View) {
        AppAnalytics.getInstance().onOpenExternalLink()
        val intent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://policies.example/privacy-policy/home"),
            )
        // If no app can handle ACTION_VIEW, a toast is shown instead, so startActivity never meets
        // an unresolvable intent.
        if (intent.resolveActivity(myContext.packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(myContext, getString(ResourceIds2.errorNoBrowser), Toast.LENGTH_SHORT).show()
        }
    }

    private fun openTermsOfService(view: View) {
        AppAnalytics.getInstance().onOpenExternalLink()
        val intent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://policies.example/terms-of-service/home "),
            )
        if (intent.resolveActivity(myContext.packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(myContext, getString(ResourceIds2.errorNoBrowser), Toast.LENGTH_SHORT).show()
        }
    }

    private fun openLanguageScreen(view: View) {
        // Clears the language screen's first-run flag before navigating.
        LanguageFragment.setLanguageFirstRun(false)
        findNavController().navigate(ResourceIds.signUpFragment)
    }

    private fun closeScreen(view: View) {
        activity?.finish()
    }

    private fun onPurchaseRowClick(view: View) {
        IapAnalytics.logBannerPremiumTap()
        AnalyticsLogger.logEvent("setting_iap_click")
        startPurchaseFlow()
    }

    private fun onCancelSubscriptionClick(view: View) {
        AppAnalytics.getInstance().onOpenExternalLink()
        openSubscriptionManagement(myActivity)
    }

    private fun onShareAppClick(view: View) {
        AppAnalytics.getInstance().onOpenExternalLink()
        shareApp(myActivity)
    }

    /**
     * Counts taps on the title; certain counts join a test region or the developer audience
     */
    private fun onTitleTapped() {
        // The raw count is saved first and then adjusted. Taps 1 to 5 and 9 end up storing 0. Taps
        // 6, 7 and 8 keep that number stored and show a toast. Tap 10 stores 0 and joins the
        // developer audience. Tap 11 and later fall into else and store 0.
        tapCount++
        AppPreferences.getInstance().setSettingButtonClickTimes(tapCount)
        when (tapCount) {
            6 -> {
                AppPreferences.getInstance().setSettingButtonClickTimes(6)
                Toast.makeText(myContext, "Join US successfully", Toast.LENGTH_SHORT).show()
                WindowVibrationHelper.vibrate2(myContext)
            }

            7 -> {
                AppPreferences.getInstance().setSettingButtonClickTimes(7)
                Toast.makeText(myContext, "Join IN successfully", Toast.LENGTH_SHORT).show()
                WindowVibrationHelper.vibrate2(myContext)
            }

            8 -> {
                AppPreferences.getInstance().setSettingButtonClickTimes(8)
                Toast.makeText(myContext, "Join EU successfully", Toast.LENGTH_SHORT).show()
                WindowVibrationHelper.vibrate2(myContext)
            }

            10 -> {
                AppPreferences.getInstance().setSettingButtonClickTimes(0)
                enableDeveloperAudience()
                WindowVibrationHelper.vibrate2(myContext)
            }

            else -> {
                AppPreferences.getInstance().setSettingButtonClickTimes(0)
            }
        }
    }

    /**
     * Opens the conversion-flow paywall from the countdown banner; its result also goes through
     * handlePurchaseResult.
     */
    private fun onBannerClick(view: View) {
        val intent =
            Navigator.instance.createConvertFlowIntent(
                myActivity,
                "banner_countdown",
            )
        subscriptionLauncher.launch(intent)
    }

    private fun onPremiumBannerClick(view: View) {
        VslBillingActivity.start(requireContext(), "setting")
    }

    /**
     * True only for US users when the timer also says so. It is checked in both onCreate and
     * setupObservers, so the timer and the banner views agree.
     */
    private fun shouldShowCountdown(): Boolean =
        SaleCountdownTimer.shouldShowCountdown() && AppPreferences.getInstance().isRegionUs()

    private fun handlePurchaseResult(result: ActivityResult) {
        // A premium user is sent home whatever the result code. For a non-premium user who
        // cancelled, US users and users with the India conversion UI flag get nothing more, and
        // everyone else gets a PurchaseDialog. Any other result code without premium does nothing.
        if (PremiumGate.instance.isPremium) {
            Navigator.instance.openHome(myActivity)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            if (AppPreferences.getInstance().isRegionUs()) {
                return
            }
            if (AppPreferences.getInstance().getSubConvertUiIndia()) {
                return
            }
            val dialog =
                PurchaseDialog(
                    context = myActivity,
                    onPurchaseSuccessfully = ::onDialogSubscribe,
                    onCancelBilling = ::onDialogLater,
                    onClose = ::onDialogClose,
                    triggerFrom = "popup_sub_setting_banner_sub",
                    triggerFromPreviousSubScreen = result.getSourceFromIntent(),
                )
            // Logging is tied to the dialog appearing, not to its creation, and it uses the
            // paywall source read from the returned intent.
            dialog.setOnShowListener {
                IapAnalytics.logIapView(
                    result.getSourceFromIntent(),
                )
            }
            dialog.showIfEligible()
        }
    }

    private fun onDialogSubscribe() {
        Navigator.instance.openHome(myActivity)
    }

    private fun onDialogLater() {
        // Do nothing
    }

    private fun onDialogClose() {
        // Do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The timer is created before any view exists and is bound to the fragment's lifecycle,
        // not the view's lifecycle.
        if (shouldShowCountdown()) {
            countdownTimer =
                SaleCountdownTimer().apply {
                    attachLifecycle(this@SettingsFragment.lifecycle)
                }
        }
    }

    override fun onDestroyView() {
        // Drops the title subscription tied to the view being destroyed; onDestroy also disposes
        // the bag.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The premium banner is shown only when the remote paywall config contains "setting" and
        // nothing has been purchased. It is recomputed on every resume, so a purchase made
        // elsewhere hides it.
        binding.root.visibility =
            if (PayWallConfigLoader
                    .getRemoteSystemJson()
                    .contains("setting") &&
                !AppConfig.getInstance().isPurchased()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The opposite rule: the subscription-management row is shown only to users who have
        // purchased.
        binding.bottomLeft.visibility =
            if (!AppConfig.getInstance().isPurchased()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun setupObservers() {
        super.setupObservers()
        // Uses the same region check as startPurchaseFlow's US branch, which relies on this
        // launcher.
        if (AppPreferences.getInstance().isRegionUs()) {
            setupPaywallLauncher()
        }

        // Assumes the host activity is MainActivity; the cast throws otherwise.
        val preferences =
            OnboardingAdapterListener(
                activity as MainActivity,
            )

        // The saved code defaults to "en". If no entry in languages matches, the label keeps its
        // layout text.
        val savedLangCode = preferences.getString("LanguageAppCode", "en")
        val defaultLanguage = languages.firstOrNull { it.codeLanguage == savedLangCode }
        defaultLanguage?.let {
            binding.valueTwo.text = it.nameLanguage
        }
        if (shouldShowCountdown()) {
            // When the countdown is not shown, the banner is hidden and gets no click handler.
            binding.toolbar.clRoot.applyGradientBackground(gradientColors)
            binding.toolbar.clRoot.setOnClickListener { onBannerClick(it) }
        } else {
            binding.toolbar.clRoot.visibility = View.GONE
        }

        countdownTimer?.setListener(
            object : SaleCountdownTimer.CountdownListener {
                override fun onTick2(
                    minutesUntilFinish: String,
                    secondsUntilFinish: String,
                ) {
                    // Each string is split into two digits: minutes "07" gives tens "0" and ones
                    // "7".
                    binding.toolbar.minuteTens.text =
                        minutesUntilFinish.first().toString()
                    binding.toolbar.minuteOnes.text =
                        minutesUntilFinish.last().toString()
                    binding.toolbar.secondTens.text =
                        secondsUntilFinish.first().toString()
                    binding.toolbar.secondOnes.text =
                        secondsUntilFinish.last().toString()
                }

                // Hides the banner when the sale ends.
                override fun onFinish() {
                    binding.toolbar.clRoot.visibility = View.GONE
                }
            },
        )

        // Uses the same rule as onResume, so the banner is correct before the first resume too.
        binding.root.visibility =
            if (PayWallConfigLoader.getRemoteSystemJson().contains("setting") &&
                !AppConfig.getInstance().isPurchased()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Opens the billing screen with "setting" as its source.
        binding.root.setOnClickListener { onPremiumBannerClick(it) }
    }
}
