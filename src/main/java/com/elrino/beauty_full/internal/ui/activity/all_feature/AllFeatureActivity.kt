/*
 * Hosts a Compose screen for choosing an edit feature and gates image downloads behind ads.
 * FeatureScreen's callbacks route close, share and feature picks to the view model, while retry
 * passes through openFeatureOrShowAd. That method either downloads at once or shows a reward
 * dialog, then a reward ad, and downloads only after the reward. The Launcher companion starts the
 * activity, optionally after an interstitial, and records analytics settings just before the
 * start.
 */
package com.elrino.beauty_full.internal.ui.activity.all_feature

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import adsdk.AdCallback
import adsdk.AdManager
import admodel.AdError
import com.ads.control.admob.AppOpenManager
import allfeature.viewmodel.AllFeatureViewModel
import allfeature.viewmodel.FeatureScreen
import analytics9.AnalyticsSettings
import analytics9.TimingTracker
import androidx.compose.runtime.Composable
import app.ui.base.BaseComposeActivity
import player.controls.PlayerControls
import dialog3.ContentDialog
import dialog3.ContentDialogType
import app.ai2.EditFeature
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import java.lang.ref.WeakReference

class AllFeatureActivity : BaseComposeActivity() {

    private val featureViewModel: AllFeatureViewModel by viewModel()

    // --- Event handlers ---

    private fun onCloseClicked() {
        featureViewModel.openResult(this)
    }

    private fun onRetryClicked() {
        // Retry uses the same ad gate as the first download attempt, so a retry may show the
        // reward dialog again.
        openFeatureOrShowAd()
    }

    private fun onShareClicked() {
        featureViewModel.shareImage(this)
    }

    private fun onFeatureSelected(featureItem: EditFeature) {
        // The key is set before openFeature runs, so the feature opens with it already in place;
        // startWithSource writes the same key at launch.
        AnalyticsSettings.featureOpenKey = "KEY_FEATURE_OPEN_ALL"
        featureViewModel.openFeature(this, featureItem)
    }

    // --- Ad helpers ---

    private fun openFeatureOrShowAd() {
        // If canShowAd() is true, the download starts immediately. If it is false, the user first
        // gets the reward dialog.
        if (featureViewModel.canShowAd()) {
            featureViewModel.downloadImage(WeakReference(this))
        } else {
            showRewardAd()
        }
    }

    private fun showAdDialog(
        hideAdsIcon: Boolean,
        type: ContentDialogType,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit = {},
    ) {
        // A new dialog is created on each call. Because negativeAction defaults to a no-op,
        // dismissing the reward dialog does nothing.
        ContentDialog
            .create(
                this,
                hideAdsIcon,
                type,
                object : ContentDialog.ContentDialogListener {
                    override fun onPositive() = positiveAction()

                    override fun onNegative() = negativeAction()
                },
            ).show()
    }

    private fun showRewardAd() {
        showAdDialog(
            hideAdsIcon = false,
            type = ContentDialogType.ShowAdsReward,
            positiveAction = ::onRewardAdReady,
        )
    }

    private fun onRewardAdReady() {
        // The activity is passed as a WeakReference, so the view model holding it does not keep
        // the activity reachable after it is destroyed.
        featureViewModel.showAdThen(WeakReference(this)) { onRewardEarned() }
    }

    private fun onRewardEarned() {
        featureViewModel.downloadImage(WeakReference(this))
    }

    // --- Base activity overrides ---

    @Composable
    override fun renderContent() {
        FeatureScreen(
            viewModel = featureViewModel,
            onClose = ::onCloseClicked,
            onRetry = ::onRetryClicked,
            onShare = ::onShareClicked,
            onFeatureSelected = ::onFeatureSelected,
        )
    }

    /**
     * Pressing back runs startPrimaryAction on the view model instead of the base behaviour.
     */
    override fun onBackAction() = featureViewModel.startPrimaryAction(this)

    // --- Lifecycle ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interstitial is shown only when canShowAd() is false, which is the same condition
        // that sends a retry to the reward dialog.
        if (!featureViewModel.canShowAd()) {
            featureViewModel.showInterstitial(WeakReference(this))
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so both markers are set again on
        // every return to this screen.
        TimingTracker.instance.markStart("choose_feature")
        TimingTracker.instance.markStart("download")
    }

    // --- Static launcher ---

    companion object Launcher {
        fun launch(
            activity: Activity,
            flags: Int,
            styleList: String = "",
            showAd: Boolean = false,
            onTrackEvent: () -> Unit = {},
        ) {
            if (showAd) {
                // Only the ad path disables app resume. The plain path leaves it untouched.
                AppOpenManager.getInstance().disableAppResume()
                // The activity starts, and the caller finishes, only inside finishAfterTrack.
                // runCatching swallows any exception from finish().
                showInterstitialThenRun(
                    activity = activity,
                    onTrackEvent = onTrackEvent,
                    finishAfterTrack = {
                        startWithSource(activity, flags, styleList)
                        runCatching { activity.finish() }
                    },
                )
            } else {
                // Without an ad, the track callback runs before the new activity starts.
                onTrackEvent()
                startWithSource(activity, flags, styleList)
            }
        }

        private fun showInterstitialThenRun(
            activity: Activity,
            onTrackEvent: () -> Unit,
            finishAfterTrack: () -> Unit,
        ) {
            // If the resolved controller has null settings, the call does not wait for an ad and
            // goes straight to the else branch.
            val adController = GlobalContext.get().get<PlayerControls>()
            val adConfig = adController.settings
            if (adConfig != null) {
                AdManager.getInstance().showInterstitialAd(
                    activity,
                    adConfig,
                    object : AdCallback() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            // Release, then track, then start: the event is recorded before
                            // navigation.
                            adController.release()
                            onTrackEvent()
                            finishAfterTrack()
                        }

                        override fun onAdFailedToShow(error: AdError) {
                            super.onAdFailedToShow(error)
                            // This branch calls reset instead of release and continues without
                            // calling onTrackEvent.
                            adController.reset()
                            finishAfterTrack()
                        }
                    },
                )
            } else {
                // With no config, both reset and release run, and onTrackEvent fires only after
                // the activity has started.
                adController.reset()
                adController.release()
                finishAfterTrack()
                onTrackEvent()
            }
        }

        private fun startWithSource(
            context: Context,
            flags: Int,
            styleList: String,
        ) {
            val intent = Intent(context, AllFeatureActivity::class.java)
            // For example, launching from a class named MainActivity stores "MainActivity" under
            // "source".
            intent.putExtra("source", context::class.java.simpleName)
            // styleList defaults to an empty string. These fields are written before startActivity
            // so they hold this launch's values.
            AnalyticsSettings.lastOptionName = styleList
            AnalyticsSettings.timestamp = System.currentTimeMillis()
            AnalyticsSettings.featureOpenKey = "KEY_FEATURE_OPEN_ALL"
            intent.flags = flags
            context.startActivity(intent)
        }
    }
}
