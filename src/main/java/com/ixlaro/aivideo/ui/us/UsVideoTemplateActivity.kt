/*
 * Hosts a screen that previews a video template, lets the user switch between templates and
 * earlier generated results, and exports the preview to an MP4 file. onLoadData wires everything
 * in a fixed order: it binds views, has the view model read its inputs, sets up listeners and both
 * lists, attaches observers, and only then loads templates. That order means the first LiveData
 * emission already finds the adapters in place. Clicks on templates and history items go to the
 * view model, whose LiveData drives the AiVideoView preview. Premium status, read from PremiumGate
 * at each decision, chooses between exporting directly and opening the paywall, whose result
 * resultLauncher handles.
 */
package com.ixlaro.aivideo.ui.us

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aivideo.Defaults
import aivideo.IdResources
import aivideo.StringIds
import app.ui.base2.BaseActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.getGradientColors
import com.google.android.material.button.MaterialButton
import com.ixlaro.aivideo.ui.view.AiVideoView
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import databinding.UsVideoTemplateBinding
import app.preview.DownloadingDialog
import history.HistoryAdapter
import model.TemplateItem
import model.TemplateProject
import player.VideoDownloaderListener
import player.VideoPlayerListener
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import ui.adapter.SpeedCenterSmoothScroller
import templates.TemplateAdapter
import java.io.File

/**
 * The layout resource comes from the constructor parameter, which defaults to Defaults.layoutId,
 * and getLayoutResId returns it.
 */
public class UsVideoTemplateActivity(private val layoutId: Int = Defaults.layoutId) : BaseActivity<UsVideoTemplateBinding>() {

    // region Fields

    // Views (bound in bindViews())
    private lateinit var imgClose: ImageView
    /**
     * These lateinit views are assigned only in bindViews, so touching any of them before
     * onLoadData runs throws UninitializedPropertyAccessException.
     */
    private lateinit var qbVideoPreview: AiVideoView
    private lateinit var imgPause: ImageView
    private lateinit var btnDownload: MaterialButton
    private lateinit var btnWatchAdDownload: MaterialButton
    private lateinit var rvVideoTemplate: RecyclerView
    private lateinit var iclHistoryPhoto: ConstraintLayout
    private lateinit var rcvHistoryGenerated: RecyclerView
    /**
     * This is the sale banner container; the four digit TextViews below live inside it and are
     * filled by the countdown listener.
     */
    private lateinit var includeBannerCd: ConstraintLayout
    private lateinit var txtFirstMinutes: TextView
    private lateinit var txtSecondMinutes: TextView
    private lateinit var txtFirstSecs: TextView
    private lateinit var txtSecondSecs: TextView

    /**
     * The view model is scoped to this activity and built through VideoTemplateViewModel.Factory.
     */
    private val viewModel: VideoTemplateViewModel by viewModels { VideoTemplateViewModel.Factory }

    /**
     * Stays null until setupTemplateList runs, so callers go through ?. and do nothing before
     * then.
     */
    private var templateAdapter: TemplateAdapter? = null
    private val historyAdapter = HistoryAdapter()
    private val downloadingDialog = DownloadingDialog()

    /**
     * Replaced on every startDownload call and read by the downloader's onSuccess to hand the path
     * to the media scanner.
     */
    private var outputFile: File? = null
    private var isSaved = false
    private var countDownTimer: SaleCountdownTimer? = null
    /**
     * Tells the paywall result whether the paywall was opened from the banner (true) or from the
     * download button (false).
     */
    private var isBannerRequested = false
    /**
     * Set by the watch-ad button, read once in the player's onStart to pick stopPlayback over
     * pausePlayback, then reset.
     */
    private var isAdWatched = false
    /**
     * Gate for template and history clicks: the first click sets it true and later clicks are
     * ignored until the player's onStart resets it.
     */
    private var hasAutoSelected = false
    private var source: String = ""

    /**
     * Delay in milliseconds before the onStart handling runs on the main looper.
     */
    private val delayMillis = 200L

    // endregion

    //region Paywall Result

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Acts only if the user is premium on return. From the banner, it hides the banner,
        // refreshes the buttons and replays the selected preview. From the download button,
        // hideBanner starts the export.
        if (PremiumGate.getInstance().isPremium()) {
            if (isBannerRequested) {
                isBannerRequested = false
                includeBannerCd.isVisible = false
                updateDownloadButton()
                showSelectedPreview()
            } else {
                this.hideBanner()
            }
            // Refreshes every template item, because the premium state they were drawn with has
            // changed.
            templateAdapter?.notifyAllItems()
        }
    }

    //endregion

    // region Setup UI

    private fun bindViews() {
        // Views are looked up by id from the binding root rather than through binding properties.
        imgClose = vBinding.root.findViewById(IdResources.imgClose)
        qbVideoPreview = vBinding.root.findViewById(IdResources.videoPreview)
        imgPause = vBinding.root.findViewById(IdResources.imgPause)
        btnDownload = vBinding.root.findViewById(IdResources.btnDownload)
        btnWatchAdDownload = vBinding.root.findViewById(IdResources.btnWatchAdDownload)
        rvVideoTemplate = vBinding.root.findViewById(IdResources.rvVideoTemplate)

        iclHistoryPhoto = vBinding.root.findViewById(IdResources.iclHistoryPhoto)
        // The history list sits inside the included history layout, so iclHistoryPhoto must be
        // found first.
        rcvHistoryGenerated = iclHistoryPhoto.findViewById(ResourceIds.rcvHistoryGenerated)

        includeBannerCd = vBinding.root.findViewById(IdResources.includeBannerCd)
        // The digit views are searched within the banner, which is why includeBannerCd is assigned
        // first.
        txtFirstMinutes = includeBannerCd.findViewById(ResourceIds.txtFirstMinutes)
        txtSecondMinutes = includeBannerCd.findViewById(ResourceIds.txtSecondMinutes)
        txtFirstSecs = includeBannerCd.findViewById(ResourceIds.txtFirstSecs)
        txtSecondSecs = includeBannerCd.findViewById(ResourceIds.txtSecondSecs)
    }

    private fun setupListeners() {
        // Tap preview -> toggle pause / resume
        qbVideoPreview.setOnClickListener {
            // When isStopped reports true the tap calls pausePlayback, otherwise it calls
            // stopPlayback.
            if (qbVideoPreview.isStopped()) {
                qbVideoPreview.pausePlayback()
            } else {
                qbVideoPreview.stopPlayback()
            }
        }

        imgPause.setOnClickListener {
            qbVideoPreview.pausePlayback()

        }

        // Premium users export at once; others go to the paywall, and resultLauncher exports after
        // a successful purchase.
        btnDownload.setOnClickListener {
            if (PremiumGate.getInstance().isPremium()) {
                this.startDownload()
            } else {
                goToPaywall()
            }
        }

        // This path skips the premium check; the flag changes how onStart handles the next
        // playback start.
        btnWatchAdDownload.setOnClickListener {
            isAdWatched = true
            startDownload()
        }

        imgClose.setOnClickListener {
            finish()
        }

        qbVideoPreview.iVideoPlayerListener = (object : VideoPlayerListener {
            override fun onStart() {
                // Runs 200 ms later. It stops all adapter previews, reopens the click gate and
                // hides the pause icon, then calls stopPlayback if the ad path started the export
                // and pausePlayback otherwise.
                Handler(Looper.getMainLooper()).postDelayed({
                    templateAdapter?.stopAll()
                    hasAutoSelected = false
                    imgPause.isVisible = false
                    if (isAdWatched) {
                        qbVideoPreview.stopPlayback()
                    } else {
                        qbVideoPreview.pausePlayback()
                    }
                    isAdWatched = false
                }, delayMillis)
            }

            override fun onPlaying() {
                imgPause.isVisible = false
            }

            override fun onComplete() {
                imgPause.isVisible = true
            }

            override fun onStop() {
                imgPause.isVisible = true
            }
        })

        qbVideoPreview.iVideoDownloaderListener = (object : VideoDownloaderListener {
            override fun onFailure() {
                downloadingDialog.dismissAllowingStateLoss()
            }

            override fun onProgress(v: Int) = Unit

            override fun onCancel() {
                downloadingDialog.dismissAllowingStateLoss()
            }

            // Closes the dialog, marks the video saved and asks the media scanner to index the new
            // file. Only a non-null uri from the scanner opens the save-success screen.
            override fun onSuccess() {
                downloadingDialog.dismissAllowingStateLoss()
                isSaved = true

                val files = arrayOf(outputFile.toString())
                MediaScannerConnection.scanFile(this@UsVideoTemplateActivity, files, null) { _, uri ->
                    if (uri != null) {
                        saveVideo(uri)
                    }
                }
                // Reapplies the view model's ratio to the preview once the export has succeeded.
                this@UsVideoTemplateActivity.applyPreviewRatio()
            }
        })

        includeBannerCd.setOnClickListener {
            // Sets the banner flag before launching so the paywall result takes the banner branch.
            isBannerRequested = true
            val targetIntent = Navigator.getInstance().createPaywallIntent(this, "banner_countdown")
            resultLauncher.launch(targetIntent)
        }
    }

    private fun goToPaywall() {
        // The trigger name is stored in source and passed to the paywall intent.
        source = "TRIGGER_AT_DOWNLOAD_QUALITY_VIDEO"
        val targetIntent = Navigator.getInstance().createPaywallIntent(this, source)
        resultLauncher.launch(targetIntent)
    }

    private fun saveVideo(uri: Uri?) {
        // Finds the template whose project equals the current templateProjectLiveData value. The
        // name is null if the list is unset or nothing matches.
        val templateName = viewModel.templateListLiveData.value
            ?.find { it.project == viewModel.templateProjectLiveData.value }?.name
        Navigator.getInstance().openSaveSuccess(this, uri, true, false, templateName)
    }

    private fun setupHistoryList() {
        val smoothScroller = SpeedCenterSmoothScroller(this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A tap scrolls to the tapped position and records the selection every time. The model is
        // applied only while the gate is open, which then closes the gate.
        historyAdapter.setOnItemClickListener { pos, model ->
            smoothScroller.targetPosition = pos
            layoutManager.startSmoothScroll(smoothScroller)
            viewModel.setSelectedModel(model)
            if (!hasAutoSelected) {
                viewModel.getSelectedModel()?.let { selected ->
                    hasAutoSelected = true
                    viewModel.applyHistoryModel(this, selected)
                }
            }
        }

        rcvHistoryGenerated.apply {
            // Nested scrolling is off, no off-screen views are cached, item animations are off and
            // the size is fixed.
            isNestedScrollingEnabled = false
            adapter = historyAdapter
            setItemViewCacheSize(0)
            itemAnimator = null
            setHasFixedSize(true)
            this.layoutManager = layoutManager
        }
    }

    private fun setupTemplateList() {
        val adapter = TemplateAdapter(this)
        // The ad flag is computed once here: it is true only for non-premium users with the
        // reward-template preference on.
        adapter.setShowAd(
            !PremiumGate.getInstance().isPremium() &&
                    AppPreferences.getInstance().getRewardTemplateVideo()
        )
        adapter.setOnTemplateClickListener(object : TemplateAdapter.OnTemplateClickListener {
            override fun onTemplateClick(
                templateProject: TemplateProject,
                templateName: String
            ) {
                // Acts only while the gate is open and a history model is selected. Both branches
                // end in updateDataTemplate, since selectTemplate only wraps it.
                if (!hasAutoSelected && viewModel.getSelectedModel() != null) {
                    hasAutoSelected = true
                    if (adapter.isPremiumLocked()) {
                        selectTemplate(templateProject)
                    } else {
                        viewModel.updateDataTemplate(this@UsVideoTemplateActivity, templateProject)
                    }
                }
            }
        })
        templateAdapter = adapter

        rvVideoTemplate.apply {
            itemAnimator = null
            setHasFixedSize(true)
            this.adapter = templateAdapter
        }
    }

    private fun observeViewModel() {
        // An empty list changes nothing. Otherwise the first item's project is loaded into the
        // view model and the adapter gets the data with position 0 selected.
        viewModel.templateListLiveData.observe(this@UsVideoTemplateActivity) { data ->
            if (data!!.isNotEmpty()) {
                data.getOrNull(0)?.project?.let { project ->
                    viewModel.updateDataTemplate(this@UsVideoTemplateActivity, project)
                    markSelectedTemplate(data)
                    templateAdapter?.setData(data)
                    templateAdapter?.selectItem(0)
                }
            }
        }

        viewModel.templateProjectLiveData.observe(this@UsVideoTemplateActivity) { project ->
            project?.let {
                // A null parentActivity means the preview has never been set up, so the first
                // project runs the full setup with the current ratio; later projects only call
                // applyTemplate.
                if (qbVideoPreview.parentActivity == null) {
                    qbVideoPreview.apply {
                        parentActivity = this@UsVideoTemplateActivity
                        setupDefaultRatio(viewModel.getRatio())
                        setupVideoPreview(it)
                    }
                } else {
                    qbVideoPreview.applyTemplate(it)
                }
            }
        }

        viewModel.historyListLiveData.observe(this@UsVideoTemplateActivity) { data ->
            if (!data.isNullOrEmpty()) {
                historyAdapter.submit(data, viewModel.getSelectedIndex())
                rcvHistoryGenerated.scrollToPosition(viewModel.getSelectedIndex())
            }
        }


    }


    // endregion

    // region Template Selection & Download

    private fun markSelectedTemplate(data: List<TemplateItem>) {
        // Looks up the first selected template; the result is not used.
        data.firstOrNull { it.isSelected == true }
    }

    private fun showSelectedPreview() {
        // Rebuilds the preview from the adapter's selected project; it does nothing if nothing is
        // selected.
        templateAdapter?.getSelectedProject()?.let { qbVideoPreview.resetAndSetupPreview(it) }
    }

    private fun updateDownloadButton() {
        // Watch-ad appears only for non-premium users with the reward-download preference on. For
        // premium users, setIconResource(0) clears the icon and the plain label is shown.
        btnWatchAdDownload.isVisible =
            !PremiumGate.getInstance().isPremium() && AppPreferences.getInstance().getRewardDownloadVideo()
        if (PremiumGate.getInstance().isPremium()) {
            btnDownload.setIconResource(0)
            btnDownload.text = getString(StringIds.downloadLabel)
        } else {
            btnDownload.setIconResource(DrawableIds.iconDownloadAd)
            btnDownload.text = getString(ResourceIds2.downloadWithAd)
        }
    }

    private fun selectTemplate(templateProject: TemplateProject) {
        viewModel.updateDataTemplate(this@UsVideoTemplateActivity, templateProject)
    }

    private fun startDownload() {
        // The dialog is dismissed by the downloader listener on success, failure or cancel.
        downloadingDialog.show(supportFragmentManager, "UsDownloadingVideoDialog")
        // Output goes to the public Movies directory under a subfolder named by appFolderName,
        // which is created if missing.
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            getString(StringIds.appFolderName)
        )
        if (!dir.exists()) dir.mkdirs()
        // File names follow the pattern "<appFolderName>_<current millis>.mp4", so each export
        // gets a new file.
        outputFile = File(
            dir,
            getString(StringIds.appFolderName) + "_" + System.currentTimeMillis() + ".mp4"
        )
        // The export is started with the value 720; the dialog shown above stays up until a
        // downloader callback dismisses it.
        qbVideoPreview.exportVideo(outputFile!!.path, 720)
    }

    fun applyPreviewRatio() {
        qbVideoPreview.changeRatio(viewModel.getRatio())
    }

    // endregion

    // region Countdown / Banner

    private fun updateBannerVisibility() {
        // The banner is shown and the countdown started only while the sale is eligible and not
        // finished.
        if (SaleCountdownTimer.isEligibleForSale() && !SaleCountdownTimer.isSaleFinished()) {
            includeBannerCd.visibility = View.VISIBLE
            startCountdown()
            includeBannerCd.applyGradientBackground(getGradientColors())
        } else {
            includeBannerCd.isVisible = false
        }
    }

    /**
     * Reached after a paywall opened from the download button. It hides the banner, switches the
     * buttons to their premium look and starts the export.
     */
    private fun hideBanner() {
        includeBannerCd.isVisible = false
        this.updateDownloadButton()
        this.startDownload()
    }

    private fun startCountdown() {
        // Only one timer is ever created, so repeated calls from onResume return at once.
        if (countDownTimer != null) return
        countDownTimer = SaleCountdownTimer().also { newTimer ->
            newTimer.setListener(object : SaleCountdownTimer.CountdownListener {
                override fun onTick2(
                    minutesUntilFinish: String,
                    secondsUntilFinish: String
                ) {
                    // Each two-character value is split into its first and last characters; for
                    // example, "07" shows "0" and "7". A single-character value such as "7" fills
                    // both boxes with "7".
                    txtFirstMinutes.text =
                        minutesUntilFinish.first().toString()
                    txtSecondMinutes.text =
                        minutesUntilFinish.last().toString()
                    txtFirstSecs.text =
                        secondsUntilFinish.first().toString()
                    txtSecondSecs.text =
                        secondsUntilFinish.last().toString()
                }

                override fun onFinish() {
                    // When the countdown ends, the banner is hidden.
                    includeBannerCd.isVisible = false
                }
            })
            // The timer is tied to the activity lifecycle.
            newTimer.attachLifecycle(lifecycle)
        }
    }

    // endregion

    // region Lifecycle & Data

    override fun onLoadData() {
        // Views must be bound before any listener or observer touches them, and templates are
        // loaded last so their emission reaches ready observers.
        bindViews()
        this@UsVideoTemplateActivity.setHideNavBar(true)
        viewModel.init(this)
        viewModel.readIntentExtras(this)

        setupListeners()
        updateDownloadButton()
        setupHistoryList()
        setupTemplateList()
        observeViewModel()
        viewModel.loadTemplates(this)
    }

    override fun getLayoutResId(): Int = layoutId

    override fun onResume() {
        super.onResume()
        // The banner is re-evaluated on every resume, so it disappears once the sale ends while
        // the screen is in the background.
        if (SaleCountdownTimer.isEligibleForSale() && !SaleCountdownTimer.isSaleFinished()) {
            updateBannerVisibility()
        } else {
            includeBannerCd.isVisible = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped whenever the screen leaves the foreground.
        qbVideoPreview.stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    // endregion

    companion object
}
