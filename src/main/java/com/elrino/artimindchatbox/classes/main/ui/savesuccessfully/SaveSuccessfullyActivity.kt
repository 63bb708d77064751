/*
 * Shows a saved photo or video result and lets the user share it, pick another style, answer a
 * rating prompt, or open a sale banner. onCreate reads the intent extras first to set photo or
 * video mode (isPhotoResult). setupContent then builds the view for that mode, and setupListeners
 * wires the share buttons, which branch on the same flag. Photo sharing prefers the lazily parsed
 * intentUri and falls back to the decoded resultBitmap, while video sharing uses imageUri only.
 * Playback state lives in currentVideoPosition and in whether the thumbThree overlay is visible;
 * pauseVideo, the click listeners and the completion listener all read and update both. Picking a
 * style from the list or from the dialog stores it and launches the pick-photo screen, and
 * whenever that screen returns, this activity opens home and finishes.
 */
package com.elrino.artimindchatbox.classes.main.ui.savesuccessfully

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.VideoDetailBinding
import app.analytics.FashionSaveAnalytics
import app.analytics.StyleEvents
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.resources2.DrawableIds
import app.style.choose.ChooseStyleDialogFragment
import ads.request.AppAnalytics
import appconfig.RemoteConfig
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.gradientColors
import com.elrino.artimindchatbox.utils.shareBitmapToApp
import com.elrino.artimindchatbox.utils.shareBitmapToFacebook
import com.elrino.artimindchatbox.utils.shareBitmapToInstagram
import com.elrino.artimindchatbox.utils.shareBitmapToTikTok
import com.elrino.artimindchatbox.utils.shareBitmapToTwitter
import com.elrino.artimindchatbox.utils.shareUriToApp
import com.elrino.artimindchatbox.utils.shareUriToFacebook
import com.elrino.artimindchatbox.utils.shareUriToFacebookDefaultTag
import com.elrino.artimindchatbox.utils.shareUriToInstagram
import com.elrino.artimindchatbox.utils.shareUriToTikTok
import com.elrino.artimindchatbox.utils.shareUriToTwitter
import com.bumptech.glide.Glide
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.StyleModel
import dalritro.bitmap.BitmapUtils
import helper.FeedbackHelper
import dalritro.bitmap.UsageCounter
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import extensions.show
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.adapter.StyleAdapter

@AndroidEntryPoint
class SaveSuccessfullyActivity : BaseBindingActivity<VideoDetailBinding>() {
    /**
     * Parses the "intent_key_uri" extra once, on first access. Any exception thrown while parsing,
     * such as for a missing extra, is swallowed and leaves the value null, so photo sharing falls
     * back to resultBitmap.
     */
    private val intentUri by lazy {
        var uri: Uri? = null
        try {
            uri = Uri.parse(intent.getStringExtra("intent_key_uri"))
        } catch (e: Exception) {
            // ignore
        }
        uri
    }
    /**
     * True for a photo and false for a video; when the extra is absent it defaults to photo. Every
     * share button, the back-press log, the screen-view log and onPause branch on this flag.
     */
    private var isPhotoResult = true
    private var resultBitmap: Bitmap? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Last saved playback position in milliseconds. It is the seek target when playback resumes
     * and when the player is prepared, and the completion listener sets it to 1.
     */
    private var currentVideoPosition = 0

    /**
     * Comes from the same extra as intentUri but is parsed in readIntentExtras with no catch. It
     * is the video source and the target of every video share.
     */
    private var imageUri: Uri? = null
    private var templateName: String? = ""
    private lateinit var binding: VideoDetailBinding
    private val viewModel: SaveSuccessfullyViewModel by viewModels()
    private val tag = "SaveSuccessfullyActivity"
    private val stylesAdapter by lazy<StyleAdapter> {
        StyleAdapter(this) { style, position ->
            StyleEvents.trackCreateMoreClick(style, position)
            selectStyleAndOpenResult(style)
        }
    }

    /**
     * Usage counts at which the rating dialog appears; setupContent fills this list before it
     * checks the counter.
     */
    private var usageTargets: List<Int> = emptyList()
    private val remoteConfig = RemoteConfig.get()
    /**
     * Whatever result comes back from the subscription screen, this acts only if the user is now
     * premium. In that case it hides the sale banner and the video frame and refreshes the style
     * list.
     */
    private var subscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PremiumGate.getInstance().isPremium()) {
                binding.contentInclude.clRoot.visibility = View.GONE
                binding.videoFrame.visibility = View.GONE
                stylesAdapter.refresh()
            }
        }

    /**
     * Any result from the pick-photo screen, including a cancel, opens home and finishes this
     * activity.
     */
    private val homeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Navigator.getInstance().openHome(this)
            finish()
        }
    /**
     * Acts only when the result carries a data intent. An OK result sends the selected options,
     * images and text with the device model and SDK level appended. Any other result code closes
     * this activity, and a null data intent does nothing at all.
     */
    private val feedbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { data ->
                if (result.resultCode == RESULT_OK) {
                    FeedbackHelper.sendFeedback(
                        data.getStringArrayListExtra("LIST_OPTION"),
                        data.getStringArrayListExtra("LIST_IMAGE"),
                        data.getStringExtra("TEXT_FEEDBACK"),
                        "App v2.2.2(1045), Model: ${Build.MODEL}, OS: ${Build.VERSION.SDK_INT}",
                        this
                    )
                } else {
                    finish()
                }
            }
        }

    // region --- Lifecycle ---
    override fun inflateLayout() {
        // Views are reached through the binding assigned here, so it has to exist before
        // setupContent or any listener touches the layout.
        super.inflateLayout()
        binding = VideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setupListeners() {
        setupClickListeners()
        setupMoreStyleButton()
    }

    /**
     * setupWindow runs before super.onCreate. readIntentExtras must come before setupContent and
     * setupListeners, because both branch on isPhotoResult and the video path needs imageUri.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow(isFullScreen = true)
        super.onCreate(savedInstanceState)
        readIntentExtras()
        setupContent()
        setupListeners()
        logScreenView()
        observeStyles()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player captured by the prepared listener. It stays null in photo mode or if
        // the video never got prepared.
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Only video mode has playback to pause. Pausing saves the position and shows the overlay,
        // so playback resumes only when the user taps.
        if (!isPhotoResult) {
            pauseVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume: currentVideoPosition $currentVideoPosition ")
    }

    // endregion

    private fun shareVideoFacebook() {
        // Each video share does nothing when no URI extra was supplied, and it passes the video
        // MIME type or the non-photo flag instead of the image variant.
        imageUri?.let {
            shareUriToFacebook(
                activity = this,
                uri = it,
                isPhoto = false
            )
        }
    }

    private fun shareVideoInstagram() {
        imageUri?.let {
            shareUriToInstagram(
                activity = this,
                uri = it,
                mimeType = "video/*"
            )
        }
    }

    private fun shareVideoApp() {
        imageUri?.let {
            shareUriToApp(this, it, "", "video/*")
        }
    }

    private fun shareVideoTikTok() {
        imageUri?.let {
            shareUriToTikTok(
                activity = this,
                uri = it,
                mimeType = "video/*"
            )
        }
    }

    private fun shareVideoTwitter() {
        imageUri?.let {
            shareUriToTwitter(
                activity = this,
                uri = it,
                mimeType = "video/*"
            )
        }
    }

    /**
     * Marks the editor screen as RESULT and hands the style to the view model, then launches the
     * pick-photo flow; homeLauncher's callback later finishes this activity.
     */
    private fun selectStyleAndOpenResult(style: StyleModel) {
        PhotoManager.instance.screen = EditorScreen.RESULT
        viewModel.selectStyle(style)
        openHomeFlow()
    }

    private fun logBackPressed() {
        if (isPhotoResult) {
            FashionSaveAnalytics.logSavePhotoBackClick()
        } else {
            FashionSaveAnalytics.logSavePhotoBackPress()
        }
    }

    private fun readIntentExtras() {
        // When the intent has no extras at all, the current value is kept, which is true.
        isPhotoResult = intent.extras?.getBoolean("IS_PHOTO_RESULT", true) ?: isPhotoResult
        templateName = intent.extras?.getString("template_name")
        intent.extras?.getString("intent_key_uri")?.let { imageUri = Uri.parse(it) }
    }

    private fun logScreenView() {
        if (isPhotoResult) {
            FashionSaveAnalytics.logModelEvent("photo_save_successfully_view")
        } else {
            StyleEvents.trackVideoSaveView(templateName)
        }
    }

    private fun trackShareEvent(platform: String) {
        // When PhotoManager holds no style, the analytics event is skipped, although the share
        // itself still runs.
        val style = PhotoManager.instance.styleModel ?: return
        if (isPhotoResult) {
            StyleEvents.trackShareSuccessful(style, platform)
        } else {
            StyleEvents.trackVideoShareSuccessful(style, platform, templateName)
        }
    }

    private fun openHomeFlow() {
        val pickPhotoIntent = Navigator.getInstance().createPickPhotoIntent(this)
            .putExtras(
                bundleOf("from_screen" to "save")
            )
        homeLauncher.launch(pickPhotoIntent)
    }

    private fun observeStyles() {
        lifecycleScope.launch {
            // Collection runs only while the activity is resumed and restarts on each resume.
            // collectLatest drops an unfinished adapter update when a newer state arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest { state ->
                    stylesAdapter.setStyles(state.listStyle)
                }
            }
        }
    }

    private fun pauseVideo() {
        binding.thumbThree.show()
        // A reading of 0 keeps the previously saved value. This way, pausing before playback
        // starts or pausing twice does not rewind to the start.
        currentVideoPosition = if (binding.videoView.currentPosition > 0) {
            binding.videoView.currentPosition
        } else currentVideoPosition
        binding.videoView.pause()
        Log.d(tag, "onPause: currentVideoPosition $currentVideoPosition")
    }

    private fun setupClickListeners() {
        // playIcon goes through the back dispatcher, so it runs the same logging and finish as a
        // system back press.
        binding.playIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each share button logs its platform and a generic share click, then picks photo or video
        // sharing by isPhotoResult. By view: closeIcon is Facebook, shareIcon is Instagram,
        // moreIcon is Twitter, favoriteIcon is TikTok and saveIcon is others.
        binding.closeIcon.setOnClickListener {
            trackShareEvent("facebook")
            AppAnalytics.getInstance().trackShareClick()
            if (isPhotoResult) shareFacebook() else shareVideoFacebook()
        }
        binding.shareIcon.setOnClickListener {
            trackShareEvent("instagram")
            AppAnalytics.getInstance().trackShareClick()
            if (isPhotoResult) shareInstagram() else shareVideoInstagram()
        }
        binding.moreIcon.setOnClickListener {
            trackShareEvent("twitter")
            AppAnalytics.getInstance().trackShareClick()
            if (isPhotoResult) shareTwitter() else shareVideoTwitter()
        }
        binding.favoriteIcon.setOnClickListener {
            trackShareEvent("tiktok")
            AppAnalytics.getInstance().trackShareClick()
            if (isPhotoResult) shareTikTok() else shareVideoTikTok()
        }
        binding.saveIcon.setOnClickListener {
            trackShareEvent("others")
            AppAnalytics.getInstance().trackShareClick()
            if (isPhotoResult) shareOthers() else shareVideoApp()
        }
        // Always enabled, so back never uses the default behaviour: it logs by mode and finishes
        // without opening home.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    logBackPressed()
                    finish()
                }
            }
        )
        // Opens home while leaving this activity on the back stack.
        binding.thumbOne.setOnClickListener {
            Navigator.getInstance().openHome(this)
        }
    }

    private fun adjustVideoSize() {
        // Resizing applies only when the new result flow is enabled; otherwise the inflated
        // dimensions stay.
        if (!AppPreferences.getInstance().isResultFlowNew) return

        // Posted so contentLayout has been measured and width is real. With width 1080 and integer
        // division: 1:1 gives 1080×1080, 16:9 gives 1080×607, 4:5 gives 864×1080, 9:16 gives
        // 607×1080, and any other ratio gives 720×1080.
        binding.contentLayout.post {
            val width: Int = binding.contentLayout.width
            when (PhotoManager.instance.ratio) {
                RatioEnum.RATIO_1_1 -> {
                    binding.videoView.layoutParams.width = width
                    binding.videoView.layoutParams.height = width
                }

                RatioEnum.RATIO_16_9 -> {
                    binding.videoView.layoutParams.width = width
                    binding.videoView.layoutParams.height = width * 9 / 16
                }

                RatioEnum.RATIO_4_5 -> {
                    binding.videoView.layoutParams.width = width * 4 / 5
                    binding.videoView.layoutParams.height = width
                }

                RatioEnum.RATIO_9_16 -> {
                    binding.videoView.layoutParams.width = width * 9 / 16
                    binding.videoView.layoutParams.height = width
                }

                else -> {
                    binding.videoView.layoutParams.width = width * 2 / 3
                    binding.videoView.layoutParams.height = width
                }
            }
        }
    }

    private fun setupMoreStyleButton() {
        binding.thumbTwo.setOnClickListener {
            AnalyticsLogger.logEvent("save_photo_more_style")
            AnalyticsLogger.logEvent("ai_result_view_more_style")
            AnalyticsLogger.logEvent("result_more_style_view")

            // Let the user pick another style
            val chooseStyleDialog = ChooseStyleDialogFragment()
            // A null style is ignored. Otherwise the click is logged with the template and
            // optional category name, the dialog is dismissed, and the result flow starts for the
            // chosen style.
            chooseStyleDialog.setOnStyleSelectedListener { style, action ->
                if (style == null) return@setOnStyleSelectedListener
                val bundle = Bundle().apply {
                    putString("template_name", style.name)
                }
                PhotoManager.instance.category?.let {
                    bundle.putString("category_name", it.name)
                }
                AnalyticsLogger.logEventWithBundle("result_more_style_click", bundle)
                StyleEvents.trackMoreStyleClick(style, action!!)
                chooseStyleDialog.dismiss()
                selectStyleAndOpenResult(style)
            }
            // The video is paused before the dialog opens and is not restarted when the dialog is
            // dismissed, so the overlay stays until the user taps it.
            if (!isPhotoResult){
                pauseVideo()
            }
            chooseStyleDialog.setOnDismissListener {
                AnalyticsLogger.logEvent("save_photo_more_style_view")
            }

            chooseStyleDialog.show(supportFragmentManager, "ChooseStyleDialogFragment")
        }
    }

    private fun setupImageResult() {
        binding.videoCard.hide()
        binding.avatarImage.show()

        // Decoded eagerly so that photo shares have a bitmap to fall back on; Glide loads the
        // displayed image from the same URI on its own.
        resultBitmap = BitmapUtils.decodeUri(intentUri, context = this)

        Glide.with(this).load(intentUri).into(binding.avatarImage)
    }

    private fun setupVideo() {
        binding.avatarImage.hide()
        binding.videoCard.show()
        binding.thumbOne.show()
        binding.playIcon.setImageResource(DrawableIds.toolbox_ic_play)
        // Playback starts at once. When preparation completes, the player seeks to
        // currentVideoPosition, which is 0 on first launch, and SEEK_CLOSEST targets the exact
        // frame rather than the nearest sync frame.
        binding.videoView.setVideoURI(imageUri)
        binding.videoView.setOnClickListener {
            Log.d(
                tag,
                "setupUiForVideo:OnClickListener: currentVideoPosition $currentVideoPosition "
            )
            // A visible thumbThree means the video is paused: a tap resumes from the saved
            // position and hides the overlay, and otherwise a tap pauses.
            if (binding.thumbThree.visibility == View.VISIBLE) {
                binding.videoView.seekTo(currentVideoPosition)
                binding.videoView.start()
                binding.thumbThree.hide()
            } else {
                pauseVideo()
            }
        }
        binding.videoView.setOnPreparedListener {
            Log.i(tag, "On Video Prepared currentVideoPositionInMSec $currentVideoPosition")
            mediaPlayer = it
            it?.seekTo(currentVideoPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
        }
        binding.videoView.start()
        binding.thumbThree.hide()
        binding.videoView.setOnCompletionListener {
            binding.thumbThree.show()
            Log.d(tag, "On Video Complete")
            // At the end of the video, the player rewinds to 1 ms and the overlay is shown, so the
            // next tap or overlay click replays from the start.
            currentVideoPosition = 1
            it.seekTo(1)
        }
        binding.thumbThree.setOnClickListener {
            // Chuyển sang trạng thái Playing
            binding.videoView.seekTo(currentVideoPosition)
            binding.videoView.start()
            it.hide()
        }
    }

    private fun shareFacebook() {
        // Photo shares prefer the intent URI and share the decoded bitmap only when the URI is
        // null; when both are null, nothing happens.
        intentUri?.let {
            shareUriToFacebookDefaultTag(
                activity = this,
                uri = it
            )
        } ?: resultBitmap?.let { shareBitmapToFacebook(this, it) }
    }

    private fun shareInstagram() {
        intentUri?.let {
            shareUriToInstagram(
                activity = this,
                uri = it,
                mimeType = "image/*"
            )
        } ?: resultBitmap?.let { shareBitmapToInstagram(this, it) }
    }

    private fun shareOthers() {
        intentUri?.let {
            shareUriToApp(this, it, "", "image/*")
        } ?: resultBitmap?.let { shareBitmapToApp(this, it, "") }
    }

    private fun shareTikTok() {
        intentUri?.let {
            shareUriToTikTok(
                activity = this,
                uri = it,
                mimeType = "image/*"
            )
        } ?: resultBitmap?.let { shareBitmapToTikTok(this, it) }
    }

    private fun shareTwitter() {
        intentUri?.let {
            shareUriToTwitter(
                activity = this,
                uri = it,
                mimeType = "image/*"
            )
        } ?: resultBitmap?.let { shareBitmapToTwitter(this, it) }
    }

    fun setupContent() {
        // Runs in photo mode too; it only changes videoView's layout params.
        adjustVideoSize()
        val category = PhotoManager.instance.category
        if (category != null) {
            val style = PhotoManager.instance.styleModel
            // The save-view event fires only when both a category and a named style exist; a style
            // counts as premium when its type is "premium".
            if (style?.name != null) {
                FashionSaveAnalytics.logFashionSaveSuccessView(
                    category.name,
                    style?.type == "premium",
                    false
                )
            }
        }

        val reviewTimes = remoteConfig.rateSaveDone
        // Review times come as a comma list, e.g. "2,5,10" becomes [2, 5, 10]; each entry is
        // trimmed, and entries that do not parse are skipped.
        usageTargets = if (!reviewTimes.isNullOrEmpty()) {
            reviewTimes.split(",").mapNotNull { it.trim().toIntOrNull() }
        } else {
            // This default applies only when the config value is null or empty. A non-empty value
            // in which no entry parses yields an empty list, and then the rating dialog never
            // appears.
            listOf(1, 3, 6, 9)
        }

        if (isPhotoResult) {
            setupImageResult()
        } else {
            setupVideo()
        }

        // Styles reach the adapter later, through observeStyles.
        binding.itemList.adapter = stylesAdapter

        // Logic để hiển thị FeedbackDialog
        if (usageTargets.contains(UsageCounter(this).getCount()) && !UsageCounter(this).isRated()) {
            // Shown only when the usage count equals a target exactly and the user has not rated.
            // With the defaults, a count of 3 shows the dialog and a count of 4 does not.
            FeedbackHelper.showRatingDialog(this, false, feedbackLauncher)
        }
        if (SaleCountdownTimer.isCountdownEnabled()) {
            // The banner is shown only while the countdown is enabled; otherwise it is hidden.
            val countdownTimer = SaleCountdownTimer()

            countdownTimer.setListener(object : SaleCountdownTimer.CountdownListener {
                override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                    // Each digit slot takes the first or last character of its string, so "07"
                    // minutes fills the tens slot with 0 and the ones slot with 7.
                    binding.contentInclude.minuteTens.text = minutesUntilFinish.first().toString()
                    binding.contentInclude.minuteOnes.text = minutesUntilFinish.last().toString()
                    binding.contentInclude.secondTens.text = secondsUntilFinish.first().toString()
                    binding.contentInclude.secondOnes.text = secondsUntilFinish.last().toString()
                }

                override fun onFinish() {
                    // When the countdown ends, the banner is hidden.
                    binding.contentInclude.clRoot.visibility = View.GONE
                }
            })
            // Hands this activity's lifecycle to the timer.
            countdownTimer.attachLifecycle(lifecycle)
            binding.contentInclude.clRoot.applyGradientBackground(gradientColors)

            binding.contentInclude.clRoot.setOnClickListener {
                // A banner tap opens the convert flow tagged "banner_countdown", and
                // subscriptionLauncher handles the return.
                val intent = Navigator.getInstance().createConvertFlowIntent(this, "banner_countdown")
                subscriptionLauncher.launch(intent)
            }
        } else {
            binding.contentInclude.clRoot.visibility = View.GONE
        }
        // A remote flag decides which one of two buttons is visible: favoriteIcon (TikTok) or
        // moreIcon (Twitter).
        if (AppPreferences.getInstance().getRemoteEnableShareTiktok()) {
            binding.favoriteIcon.visibility = View.VISIBLE
            binding.moreIcon.visibility = View.GONE
        } else {
            binding.favoriteIcon.visibility = View.GONE
            binding.moreIcon.visibility = View.VISIBLE
        }
    }

}
