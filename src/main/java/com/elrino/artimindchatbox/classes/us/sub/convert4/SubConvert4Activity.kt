/*
 * Shows a subscription offer screen whose plans come from SubConvert4ViewModel. It has a direct
 * buy button for the second plan and a dialog listing all plans. Launch extras read in onPostSetup
 * set the trigger source and record whether the screen came from a notification or deeplink, which
 * later decides whether success or back also opens home. Every buy path marks purchaseStarted,
 * logs the click, records the product in the view model and hands off to AppConfig, whose
 * listener, set in onSetupViews, reports the outcome. On destroy, a user who started a purchase
 * and is not premium gets a follow-up notification scheduled.
 */
package com.elrino.artimindchatbox.classes.us.sub.convert4

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import ads.AdsManager
import app.ui.base2.BaseActivity
import billing.AppConfig
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import com.elrino.artimindchatbox.utils.setStrikeThrough
import app.billing.Navigator
import app.billing.PremiumGate
import billing.PurchaseListener
import app.ui.binding.ItemStatsBinding
import tracking.PackageInfoHelper
import app.notification2.NotificationScheduler
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import subscription.PlanItem
import subscription.PlanSelectionListener
import subscription.SubConvert4ViewModel
import subscription.SubConvertDialog

class SubConvert4Activity : BaseActivity<ItemStatsBinding>() {

    private val viewModel by viewModels<SubConvert4ViewModel>()
    private var dialog: SubConvertDialog? = null
    /**
     * Both launch flags default to false when the extra is absent, and they are only set in
     * onPostSetup.
     */
    private var fromNotification = false
    private var fromDeeplink = false

    /**
     * Set by either buy path and never cleared, so once any purchase flow has been opened,
     * onDestroy checks it together with PremiumGate.
     */
    private var purchaseStarted = false

    override fun getLayoutResId(): Int = LayoutIds.activitySubConvert4

    override fun onPostSetup() {
        super.onPostSetup()
        // A missing triggerFrom extra becomes an empty string, so the view model always receives a
        // non-null value.
        viewModel.setTriggerFrom(
            intent.getStringExtra("triggerFrom").orEmpty()
        )
        fromNotification = intent.getBooleanExtra("trigger_from_notification", false)
        fromDeeplink = intent.getBooleanExtra("trigger_from_deeplink", false)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        getBinding().dialogButton.setOnClickListener {
            // Because of the safe call, a click before initDialog has built the dialog shows
            // nothing.
            dialog?.show()
        }

        getBinding().textEight.setOnClickListener {
            // The direct button always takes the plan at index 1, so getPlans must return at least
            // two items or this click throws IndexOutOfBoundsException. It always uses subscribe,
            // whereas the dialog path uses purchase for items that are not subscriptions.
            purchaseStarted = true
            PackageInfoHelper.logClickSubscribe(
                viewModel.getPlacement(), viewModel.getPlans()[1].productId
            )
            viewModel.selectProduct(viewModel.getPlans()[1].productId)
            AppConfig.getInstance().subscribe(
                this@SubConvert4Activity,
                viewModel.getPlans()[1].productId
            )
        }

        getBinding().imageTwo.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        getBinding().textTen.setOnClickListener {
            AdsManager.getInstance().disableAdResumeOnce()
            openTermsOfService(this)
        }
        getBinding().textFive.setOnClickListener {
            AdsManager.getInstance().disableAdResumeOnce()
            openPrivacyPolicy(this)
        }
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(
                productId: String,
                orderId: String
            ) {
                // The plan dialog is closed first so it is not left showing as the activity
                // finishes below.
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
                PackageInfoHelper.logPurchaseSuccess(
                    viewModel.getPlacement(),
                    viewModel.getSourceName()
                )
                NotificationScheduler.create(this@SubConvert4Activity)
                    .cancelSubscriptionNotifications()
                // The result is set before finish so the caller receives RESULT_OK. For
                // notification or deeplink launches home is opened as well, and this screen still
                // finishes afterwards.
                setResult(RESULT_OK)
                if (fromNotification || fromDeeplink) {
                    Navigator.getInstance().openHome(this@SubConvert4Activity)
                }
                finish()
            }

            override fun onPurchaseFailed(
                errorMessage: String
            ) {
                Log.e("SubConvert4Activity", "displayErrorMessage: $errorMessage")
                // A failed purchase only logs and schedules the failure notification; the screen
                // stays open and purchaseStarted stays true.
                NotificationScheduler.create(this@SubConvert4Activity).scheduleNotification(
                    "NOTIFICATION_SUBSCRIPTION_FAIL"
                )
            }

            override fun onPurchaseCancelled() {
                Log.i("SubConvert4Activity", "onUserCancelBilling")
            }
        }
        )
        // On a notification or deeplink launch, back opens home and does not
        // call finish here.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // RESULT_CANCELED is set on every back press, including the branch that opens home
                // without finishing.
                setResult(RESULT_CANCELED)
                if (fromNotification || fromDeeplink) {
                    Navigator.getInstance().openHome(this@SubConvert4Activity)
                } else {
                    finish()
                }
            }
        }
        )
    }

    override fun onDestroy() {
        // Both conditions must hold: a purchase flow was opened, and PremiumGate does not report
        // premium at destroy time.
        if (!PremiumGate.getInstance().isPremium() && purchaseStarted) {
            NotificationScheduler.create(this@SubConvert4Activity).scheduleNotification(
                "NOTIFICATION_SUBSCRIPTION_CONTINUE"
            )
        }
        super .onDestroy()
    }

    override fun onLoadData() {
        super.onLoadData()
        PackageInfoHelper.logViewSubscription(viewModel.getPlacement())
        setHideNavBar(true)
        initDialog()
        // This also reads plan index 1, so the title needs the same two-plan minimum as the direct
        // button.
        getBinding().textFour.text = getString(
            ResourceIds2.planTitleMessage,
            viewModel.getPlans()[1].title
        )
        getBinding().txtFirstStepTitle.setStrikeThrough(isLocked = true)
    }

    private fun initDialog() {
        // Builds the dialog at most once per activity instance, and the selected index is copied
        // from the view model only at construction.
        if (dialog == null) {
            dialog =
                SubConvertDialog(
                    context = this,
                    items = viewModel.getPlans(),
                    selectionListener = object :
                        PlanSelectionListener {
                            override fun onPlanSelected(item: PlanItem) {
                                purchaseStarted = true
                                PackageInfoHelper.logClickSubscribe(
                                    viewModel.getPlacement(), item.productId
                                )
                                viewModel.selectProduct(item.productId)

                                // The item's isSubscription flag chooses between
                                // AppConfig.subscribe and AppConfig.purchase for the same product
                                // id.
                                if (
                                    item.isSubscription
                                ) {
                                    AppConfig.getInstance().subscribe(
                                        this@SubConvert4Activity,
                                        item.productId
                                    )
                                } else {
                                    AppConfig.getInstance().purchase(
                                        this@SubConvert4Activity,
                                        item.productId
                                    )
                                }
                            }

                            override fun onDismiss() {}
                        }
                )
            dialog?.setSelectedIndex(viewModel.getSelectedIndex())
        }
    }

    companion object
}
