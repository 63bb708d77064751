/*
 * Presents weekly, yearly and lifetime plans as selectable cards, with prices and currency read
 * from AppConfig by fixed product ids. selectedProductId is the state shared across the flow: card
 * clicks set it through updatePlanSelection, startPurchase reads it to choose purchase or
 * subscribe, and the success handler logs it. onLoadData fills the cards, preselects yearly to
 * match the field's initial value, then logs the view with triggerFrom. The purchase listener
 * registered in onSetupViews closes the screen with RESULT_OK on success and is replaced with null
 * in onDestroy.
 */
package com.elrino.artimindchatbox.classes.us.sub.splash

import android.annotation.SuppressLint
import ads.AdsManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.base2.BaseActivity
import billing.AppConfig
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import app.ui.binding.SliderBinding
import tracking.PackageInfoHelper
import helpers.TextStyleHelper
import java.text.NumberFormat
import java.util.Currency
import app.notification2.NotificationScheduler
import billing.PurchaseListener as BillingListener
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds2

@SuppressLint("CustomSplashScreen")
class UsSubSplashActivity : BaseActivity<SliderBinding>() {

    /**
     * Starts at the yearly id so a purchase tap works before any card is clicked;
     * updatePlanSelection overwrites it.
     */
    private var selectedProductId: String = "artimind.vip.yearly.v203.notrial"
    /**
     * Readable from outside but only set here, and it stays empty unless the launch intent carries
     * a triggerFrom extra.
     */
    var triggerFrom: String = ""
        private set
    private var fromNotification = false

    private var purchaseStarted = false

    override fun getLayoutResId(): Int {
        return LayoutIds.ACTIVITY_SUB_SPLASH
    }

    override fun onPostSetup() {
        super.onPostSetup()
        intent.getStringExtra("triggerFrom")?.let {
            triggerFrom = it
        }
        fromNotification = intent.getBooleanExtra("trigger_from_notification", false)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        getBinding().itemTwo.root.setOnClickListener {
            // Arguments are positional in the order weekly, yearly, lifetime. So itemTwo is the
            // weekly card, itemThree the yearly card and itemOne the lifetime card.
            updatePlanSelection(true, false, false)
        }

        getBinding().itemThree.root.setOnClickListener {
            updatePlanSelection(false, true, false)
        }

        getBinding().itemOne.root.setOnClickListener {
            updatePlanSelection(false, false, true)
        }

        getBinding().titleText.setOnClickListener {
            purchaseStarted = true
            startPurchase()
        }

        getBinding().labelSeven.setOnClickListener {
            AdsManager.getInstance().disableAdResumeOnce()
            openTermsOfService(this)
        }
        getBinding().labelSix.setOnClickListener {
            AdsManager.getInstance().disableAdResumeOnce()
            openPrivacyPolicy(this)
        }
        getBinding().iconEnd.setOnClickListener {
            // Closes without setResult, so the caller gets Android's default RESULT_CANCELED.
            finish()
        }

        AppConfig.getInstance().setPurchaseListener(object : BillingListener {
            override fun onPurchaseSuccess(
                productId: String,
                orderId: String
            ) {
                NotificationScheduler.create(this@UsSubSplashActivity)
                    .cancelSubscriptionNotifications()
                // Logs selectedProductId, the card chosen on screen, rather than the productId
                // passed to this callback.
                PackageInfoHelper.logPurchaseSuccess(
                    triggerFrom, selectedProductId
                )

                setResult(RESULT_OK)
                finish()

            }

            override fun onPurchaseFailed(
                errorMessage: String
            ) {

                // On failure the screen stays open and only the failure notification is scheduled;
                // cancellation does nothing at all.
                NotificationScheduler.create(this@UsSubSplashActivity).scheduleNotification(
                    "NOTIFICATION_SUBSCRIPTION_FAIL"
                )
            }

            override fun onPurchaseCancelled() {

            }
        }
        )
    }

    override fun onDestroy() {
        // Passes null to replace the listener set in onSetupViews before the activity is
        // destroyed.
        AppConfig.getInstance().setPurchaseListener(null)
        super.onDestroy()
    }

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        // Cards are filled before the selection call so the yearly preselection styles views that
        // already hold text, and the view event is logged last.
        applyViewSelection()
        bindYearlyPlan()
        bindWeeklyPlan()
        bindLifetimePlan()
        updatePlanSelection(
            isWeeklySelected = false,
            isLifetimeSelected = false,
            isYearlySelected = true
        )
        PackageInfoHelper.logViewSubscription(
            triggerFrom
        )
    }

    private fun applyViewSelection(
    ) {
        // Marks every card text and the four labels as selected; nothing in this class clears them
        // again.
        getBinding().itemOne.subtitleText.isSelected = true
        getBinding().itemOne.statusText.isSelected = true
        getBinding().itemOne.actionText.isSelected = true

        getBinding().itemThree.subtitleText.isSelected = true
        getBinding().itemThree.statusText.isSelected = true
        getBinding().itemThree.actionText.isSelected = true

        getBinding().itemTwo.subtitleText.isSelected = true
        getBinding().itemTwo.statusText.isSelected = true
        getBinding().itemTwo.actionText.isSelected = true

        getBinding().labelOne.isSelected = true
        getBinding().labelThree.isSelected = true
        getBinding().labelFour.isSelected = true
        getBinding().labelTwo.isSelected = true
    }

    private fun bindYearlyPlan() {
        getBinding().itemThree.apply {
            subtitleText.text = getString(ResourceIds2.yearlyPlanName)
            statusText.text =
                "${AppConfig.getInstance().getSubscriptionPrice("artimind.vip.yearly.v203.notrial")} /${getString(ResourceIds2.perYear)}"

            // The argument 2 is passed unchanged to both getPriceMicros and getCurrency for the
            // same yearly id.
            val monthlyPrice = AppConfig.getInstance().getPriceMicros("artimind.vip.yearly.v203.notrial", 2)
            // micros spread over 52 weeks
            val price = monthlyPrice / 52000000
            val currencySymbol = AppConfig.getInstance().getCurrency("artimind.vip.yearly.v203.notrial", 2)

            val monthlyPriceStr = "${formatCurrency(price, currencySymbol)} /${getString(
                ResourceIds2.perWeek)}"

            actionText.text =
                TextStyleHelper.applyRelativeSize(root.context, monthlyPriceStr, ' ', 0.8f)

            detailText.isVisible = true
            imageView.isVisible = true
        }
    }

    private fun formatCurrency(
        price: Double,
        currencySymbol: String
    ): String {
        // An empty currency code yields an empty price string, so the yearly card then shows only
        // the slash and the per-week label.
        if (currencySymbol.isEmpty()) {
            return ""
        }

        // Symbol placement and separators follow the device default locale. Currency.getInstance
        // throws IllegalArgumentException for a string that is not a known ISO 4217 code. With
        // zero fraction digits, NumberFormat's default HALF_EVEN rounding turns 49.5 into 50 and
        // 48.5 into 48.
        val fmt = NumberFormat.getCurrencyInstance()
        fmt.maximumFractionDigits = 0
        fmt.currency = Currency.getInstance(currencySymbol)

        return fmt.format(price)

    }


    private fun bindLifetimePlan() {
        getBinding().itemOne.apply {
            titleText.isVisible = true
            titleText.text = getString(ResourceIds2.lifetimePlanName)
            // isInvisible hides the inner layout but keeps its space in the card's layout.
            layout.isInvisible = true

            val lifetimePrice = AppConfig.getInstance().getLifetimePrice("artimind.vip.lifetime.v203")
            // The lifetime price string from AppConfig is shown as is, without the relative-size
            // styling used on the other two cards.
            actionText.text = lifetimePrice
        }
    }


    private fun bindWeeklyPlan() {
        getBinding().itemTwo.apply {
            titleText.isVisible = true
            titleText.text = getString(ResourceIds2.weeklyPlanName)
            layout.isInvisible = true

            // The weekly price needs no conversion and is shown with the per-week label, like the
            // yearly card's derived value.
            val cashWeek = AppConfig.getInstance().getSubscriptionPrice("artimind.vip.weekly.v203")

            val weekPriceStr = "${cashWeek} /${getString(ResourceIds2.perWeek)}"
            actionText.text =
                TextStyleHelper.applyRelativeSize(root.context, weekPriceStr, ' ', 0.8f)
        }
    }


    private fun updatePlanSelection(
        isWeeklySelected: Boolean = false,
        isYearlySelected: Boolean = false,
        isLifetimeSelected: Boolean = false
    ) {
        // Each of the three when blocks is independent: a true flag selects its card and sets
        // selectedProductId, while a false flag only deselects it. If several flags are true, the
        // last one, lifetime, wins. If none are true, every card is deselected and
        // selectedProductId keeps its previous value.
        getBinding().root.context.let { context ->
            when {
                isWeeklySelected -> {
                    selectedProductId = "artimind.vip.weekly.v203"
                    getBinding().itemTwo.container.background =
                        AppCompatResources.getDrawable(context, DrawableIds.bgPlanSelected)
                    getBinding().itemTwo.checkBox.isChecked = true
                }

                else -> {
                    getBinding().itemTwo.container.background =
                        AppCompatResources.getDrawable(context, DrawableIds.bgPlanUnselected)
                    getBinding().itemTwo.checkBox.isChecked = false
                }
            }

            when {
                isYearlySelected -> {
                    selectedProductId = "artimind.vip.yearly.v203.notrial"
                    getBinding().itemThree.container.background =
                        AppCompatResources.getDrawable(context, DrawableIds.bgPlanSelected)
                    getBinding().itemThree.checkBox.isChecked = true
                }

                else -> {
                    getBinding().itemThree.container.background =
                        AppCompatResources.getDrawable(context, DrawableIds.bgPlanUnselected)
                    getBinding().itemThree.checkBox.isChecked = false
                }
            }

            when {
                isLifetimeSelected -> {
                    selectedProductId = "artimind.vip.lifetime.v203"
                    getBinding().itemOne.container.background =
                        AppCompatResources.getDrawable(context, DrawableIds.bgPlanSelected)
                    getBinding().itemOne.checkBox.isChecked = true
                }

                else -> {
                    getBinding().itemOne.container.background =
                        AppCompatResources.getDrawable(context, DrawableIds.bgPlanUnselected)
                    getBinding().itemOne.checkBox.isChecked = false
                }
            }
        }
    }

    private fun startPurchase() {
        PackageInfoHelper.logClickSubscribe(
            triggerFrom, selectedProductId
        )
        // Only the lifetime id goes through purchase; weekly and yearly both go through subscribe.
        if (selectedProductId == "artimind.vip.lifetime.v203") {
            AppConfig.getInstance().purchase(this, selectedProductId)
        } else {
            AppConfig.getInstance().subscribe(this, selectedProductId)
        }
    }
}
