/*
 * Shows a finished result, either a saved photo or a saved video, and lets the user share it, pick
 * another style, go home or rate the app. In onCreate, readIntentExtras sets isPhotoResult, which
 * then steers every later branch: which view setupContent shows, which share helper each button
 * calls, which analytics events are logged, and whether onPause pauses playback. Photo sharing
 * uses intentUri, falling back to resultBitmap, while video sharing uses sourceUri; both URIs come
 * from the same "intent_key_uri" extra. Video playback state lives in currentVideoPosition, which
 * the pause, click, prepare and completion callbacks all read and write. Style choices from the
 * adapter or the dialog go through openStyle to the pick-photo screen.
 */
package com.elrino.artimindchatbox.classes.india.savesuccess

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.AdsManager
import app.style.adapter2.StyleSelectAdapter
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModel
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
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
import appconfig.RemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.VideoDetailBinding2
import app.dialogs.ChooseStyleDialogFragment
import dalritro.bitmap.BitmapUtils
import helper.FeedbackHelper
import dalritro.bitmap.UsageCounter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.billing.Navigator
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import resources.R
import app.analytics.FashionSaveAnalytics
import app.analytics.StyleEvents
import ui3.ViewUtils

/**
 * Hilt injects this activity through the generated base class, which is what makes the
 * viewModels() delegate below work.
 */
@AndroidEntryPoint
class INSaveSuccessfullyActivity :
    Hilt_INSaveSuccessfullyActivity() {
    /**
     * Last known playback position in milliseconds, as reported by VideoView; 0 until the video is
     * first paused, and reset to 1 when the video completes.
     */
    private var currentVideoPosition = 0
    private lateinit var binding: VideoDetailBinding2
    /**
     * Captured in onVideoPrepared and released in onDestroy; it stays null for photo results.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var templateName: String? = null
    /**
     * Decoded from intentUri in showImageResult and used for sharing only when intentUri is null.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Parsed from the same extra as intentUri, but only the video paths read it.
     */
    private var sourceUri: Uri? = null

    private val viewModel: SaveSuccessfullyViewModel by viewModels()

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    private val feedbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFeedbackResult(result)
        }
    /**
     * Defaults to true; readIntentExtras overwrites it only when the intent carries extras.
     */
    private var isPhotoResult: Boolean = true
    /**
     * Parsed on first access and cached; a missing extra or a parse exception both give null.
     */
    private val intentUri: Uri? by lazy {
        parseIntentUri()
    }

    /**
     * Built on first use; a tapped style is logged with its position and then opened like a style
     * picked from the dialog.
     */
    private val styleAdapter: StyleSelectAdapter by lazy {
        StyleSelectAdapter(this) { model, position ->
            StyleEvents.trackCreateMoreClick(model, position)
            openStyle(model)
        }
    }
    /**
     * Usage counts at which the rating dialog may appear; setupContent fills this from remote
     * config.
     */
    private var ratingCounts: List<Int> = emptyList()
    private val remoteConfig = RemoteConfig.get()

    private val homeResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onHomeResult(result)
        }

    /**
     * Photo results log one event at once and a second one in a coroutine, because collecting the
     * style details needs a suspend call into the view model. Video results log a single event
     * that carries templateName.
     */
    private fun validateLogEventNameScreen() {
        if (isPhotoResult) {
            FashionSaveAnalytics.logModelEvent(
                "photo_save_successfully_view"
            )
            lifecycleScope.launch {
                logEventNameScreenAfterSavePhoto()
            }

        } else {
            StyleEvents.trackVideoSaveView(templateName)
        }
    }

    /**
     * With no selected style this returns an empty Bundle, so the photo-saved event is logged
     * without style fields. If fetchStyleDetail finds no category, "category_name" is stored as
     * null.
     */
    private suspend fun getGeneratedStyleInfoForTrackingEvent(): Bundle {
        val selectedStyle = viewModel.selectedStyle ?: return Bundle()
        val category = viewModel.fetchStyleDetail(selectedStyle)
        return bundleOf(
            "style_name" to selectedStyle.name,
            "category_name" to category?.name,
            "ratio_size" to AnalyticsLogger.getRatioLabel(PhotoManager.instance.ratio)
        )
    }

    /**
     * The result itself is ignored: home is opened and this screen finishes regardless of the
     * result code.
     */
    private fun onHomeResult(result: ActivityResult) {
        Navigator.getInstance().openHome(this)
        finish()
    }

    private fun parseIntentUri(): Uri? {
        return try {
            intent.getStringExtra("intent_key_uri")?.let { Uri.parse(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A result with no data returns before the result code is checked, so this screen only
     * finishes when data is present and the code is not RESULT_OK.
     */
    private fun onFeedbackResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode == RESULT_OK) {
            val options = data.getStringArrayListExtra("LIST_OPTION")
            val images = data.getStringArrayListExtra("LIST_IMAGE")
            val text = data.getStringExtra("TEXT_FEEDBACK")
            val infor =
                "App v2.2.2(1045), Model: ${Build.MODEL}, " + "OS: ${Build.VERSION.SDK_INT}"
            FeedbackHelper.sendFeedback(options, images, text, infor, this)
        } else {
            finish()
        }
    }

    private suspend fun logEventNameScreenAfterSavePhoto() {
        val bundle = getGeneratedStyleInfoForTrackingEvent()
        // Outside the US region "ad_style" is added. It is "no" only when the selected style's
        // type is "free", so a null selected style gives "yes".
        if (!AppPreferences.getInstance().isRegionUs()) {
            bundle.putString(
                "ad_style",
                if (viewModel.selectedStyle?.type == "free") "no" else "yes"
            )
        }
        AnalyticsLogger.logEventWithBundle(
            "save_photo_successfully_view", bundle
        )
    }

    private fun logShareEvent(platform: String) {
        // Nothing is logged when PhotoManager holds no style model.
        val model = PhotoManager.instance.styleModel ?: return
        if (isPhotoResult) {
            StyleEvents.trackShareSuccessful(model, platform)
        } else {
            StyleEvents.trackVideoShareSuccessful(model, platform, templateName)
        }
    }

    /**
     * The screen is marked as RESULT before navigating. SINGLE_TOP with CLEAR_TOP reuses an
     * existing pick-photo activity in the task and removes the activities above it. The category
     * and style IDs tell that screen which style to open.
     */
    private fun openResultScreen(model: StyleModel) {
        PhotoManager.instance.screen = EditorScreen.RESULT
        viewModel.selectStyle(model)
        val intent = Navigator.getInstance().createPickPhotoIntent(this)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("KEY_ID_CATEGORY", model.category)
        intent.putExtra("KEY_ID_STYLE", model.id)
        startActivity(intent)
    }

    private fun openStyle(model: StyleModel) {
        openResultScreen(model)
    }

    private fun onObservers() {
        lifecycleScope.launch {
            // Collection runs only while resumed and restarts on each resume. collectLatest drops
            // an unfinished update when a newer style list arrives.
            repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest { uiState ->
                    styleAdapter.setStyles(uiState.listStyle)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only video results have playback to pause and a position to save.
        if (!isPhotoResult) {
            pauseVideoAndSavePosition()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("INSaveSuccessfullyActivity", "onResume: currentVideoPosition $currentVideoPosition ")
    }

    private fun pauseVideoAndSavePosition() {
        ViewUtils.show(binding.bottomRightImage)
        // A reading of 0 keeps the earlier saved position instead of overwriting it with the start
        // of the clip.
        currentVideoPosition =
            if (this.binding.videoView.currentPosition > 0) this.binding.videoView.currentPosition else this.currentVideoPosition
        this.binding.videoView.pause()
        Log.d("INSaveSuccessfullyActivity", "onPause: currentVideoPosition $currentVideoPosition")
    }

    private fun readIntentExtras() {
        // If the intent has no extras the current value, true, is kept.
        isPhotoResult = intent.extras?.getBoolean("IS_PHOTO_RESULT", true) ?: isPhotoResult
        templateName = intent.extras?.getString("template_name")
        // sourceUri is assigned only when the extra exists, so it stays null otherwise.
        intent.extras?.getString("intent_key_uri")?.let {
            sourceUri = Uri.parse(it)
        }
    }

    /**
     * The back icon goes through the dispatcher, so it ends up in the same callback as the system
     * back gesture.
     */
    private fun setupClickListeners() = with(binding) {
        topLeftImage.setOnClickListener(::onBackClick)
        iconOne.setOnClickListener(::onFacebookClick)
        iconTwo.setOnClickListener(::onInstagramClick)
        iconFour.setOnClickListener(::onTwitterClick)
        iconFive.setOnClickListener(::onTikTokClick)
        iconThree.setOnClickListener(::onOthersClick)

        // The callback is enabled from the start, so back always finishes this activity instead of
        // running the default handling.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onFacebookClick(view: View) {
        logShareEvent("facebook")
        AdsManager.getInstance().trackShareClick()
        // Every share button follows the same pattern: log the platform, notify the ads manager,
        // then take the photo or video path based on isPhotoResult.
        if (isPhotoResult) sharePhotoToFacebook() else shareVideoToFacebook()
    }

    private fun onInstagramClick(view: View) {
        logShareEvent("instagram")
        AdsManager.getInstance().trackShareClick()
        if (isPhotoResult) sharePhotoToInstagram() else shareVideoToInstagram()
    }

    private fun onTwitterClick(view: View) {
        logShareEvent("twitter")
        AdsManager.getInstance().trackShareClick()
        if (isPhotoResult) sharePhotoToTwitter() else shareVideoToTwitter()
    }

    private fun onTikTokClick(view: View) {
        logShareEvent("tiktok")
        AdsManager.getInstance().trackShareClick()
        if (isPhotoResult) sharePhotoToTikTok() else shareVideoToTikTok()
    }

    private fun onOthersClick(view: View) {
        logShareEvent("others")
        AdsManager.getInstance().trackShareClick()
        if (isPhotoResult) sharePhotoToOthers() else shareVideoToOthers()
    }

    /**
     * Posting waits until footerLayout has been laid out; before that its width would read 0 and
     * the preview would get zero size.
     */
    private fun adjustPreviewSize() {
        binding.footerLayout.post {
            applyPreviewRatio()
        }
    }

    /**
     * The preview size comes from the footer width using integer division. For a width of 1080:
     * 1:1 gives 1080x1080, 16:9 gives 1080x607, 4:5 gives 864x1080, 9:16 gives 607x1080, and any
     * other ratio gives 720x1080.
     */
    private fun applyPreviewRatio() {
        val parentWidth = binding.footerLayout.width
        when (PhotoManager.instance.ratio) {
            RatioEnum.RATIO_1_1 -> {
                binding.videoView.layoutParams.width = parentWidth
                binding.videoView.layoutParams.height = parentWidth
            }

            RatioEnum.RATIO_16_9 -> {
                binding.videoView.layoutParams.width = parentWidth
                binding.videoView.layoutParams.height = parentWidth * 9 / 16
            }

            RatioEnum.RATIO_4_5 -> {
                binding.videoView.layoutParams.width = parentWidth * 4 / 5
                binding.videoView.layoutParams.height = parentWidth
            }

            RatioEnum.RATIO_9_16 -> {
                binding.videoView.layoutParams.width = parentWidth * 9 / 16
                binding.videoView.layoutParams.height = parentWidth
            }

            else -> {
                binding.videoView.layoutParams.width = parentWidth * 2 / 3
                binding.videoView.layoutParams.height = parentWidth
            }
        }
    }

    private fun setupMoreStyleButton() {
        binding.bottomLeftImage.setOnClickListener(::onMoreStyleClick)
    }

    private fun onMoreStyleClick(view: View) {
        AnalyticsLogger.logEvent("ai_result_view_more_style")
        AnalyticsLogger.logEvent("result_more_style_view")
        val dialog = ChooseStyleDialogFragment()
        // The selection logs two events, closes the dialog and then opens the chosen style. The
        // category name is added only when PhotoManager has a category.
        dialog.setOnStyleSelected { model, count ->
            val bundle = Bundle()
            bundle.putString("template_name", model.name)
            PhotoManager.instance.category?.let {
                bundle.putString("category_name", it.name)
            }
            AnalyticsLogger.logEventWithBundle("result_more_style_click", bundle)
            StyleEvents.trackMoreStyleClick(model, count!!)
            dialog.dismiss()
            openStyle(model)
        }
        // The video is paused before the dialog opens so its position is saved and it does not
        // keep playing behind the dialog.
        if (isPhotoResult.not()) {
            pauseVideoAndSavePosition()
        }
        dialog.show(supportFragmentManager, "ChooseStyleDialogFragment")
    }

    private fun onHomeClick(view: View) {
        Navigator.getInstance().openHome(this)
    }

    private fun showImageResult() {
        ViewUtils.hide(binding.cardView)
        ViewUtils.show(binding.roundedImage)
        // The bitmap is decoded and Glide loads the image from the same intentUri.
        resultBitmap = BitmapUtils.decodeUri(intentUri, this)
        Glide.with(this).load(intentUri).into(binding.roundedImage)
    }

    private fun showVideoResult() {
        ViewUtils.hide(binding.roundedImage)
        ViewUtils.show(binding.cardView)
        ViewUtils.show(binding.topRightImage)
        binding.topLeftImage.setImageResource(R.drawable.ic_back)
        // Playback starts at once, so the play button starts hidden. The pause and completion
        // handlers show it again.
        binding.videoView.setVideoURI(sourceUri)
        binding.videoView.setOnClickListener(::onVideoClick)
        binding.videoView.setOnPreparedListener(::onVideoPrepared)
        binding.videoView.start()
        ViewUtils.hide(binding.bottomRightImage)
        binding.videoView.setOnCompletionListener(::onVideoCompletion)
        binding.bottomRightImage.setOnClickListener(::onPlayButtonClick)
    }

    private fun onVideoClick(v: View) {
        Log.d(
            "INSaveSuccessfullyActivity",
            "setupUiForVideo:OnClickListener: currentVideoPosition $currentVideoPosition "
        )
        // The play button's visibility works as the paused flag: when it is visible, a tap resumes
        // from the saved position; otherwise a tap pauses and saves the position.
        if (binding.bottomRightImage.visibility == View.VISIBLE) {
            binding.videoView.seekTo(currentVideoPosition)
            binding.videoView.start()
            ViewUtils.hide(binding.bottomRightImage)
        } else {
            pauseVideoAndSavePosition()
        }
    }

    private fun onVideoPrepared(mediaPlayer: MediaPlayer?) {
        Log.i("INSaveSuccessfullyActivity", "On Video Prepared currentVideoPositionInMSec $currentVideoPosition")
        this.mediaPlayer = mediaPlayer
        // Seeking here restores the saved position whenever the video is prepared again, for
        // example after the activity returns to the foreground.
        mediaPlayer?.seekTo(currentVideoPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
    }

    private fun onVideoCompletion(mediaPlayer: MediaPlayer) {
        ViewUtils.show(binding.bottomRightImage)
        Log.d("INSaveSuccessfullyActivity", "On Video Complete")
        // Setting 1 rather than 0 rewinds the next play to the start, and
        // pauseVideoAndSavePosition treats only values above 0 as a real position.
        currentVideoPosition = 1
        mediaPlayer.seekTo(1)
    }

    private fun onPlayButtonClick(view: View) {
        binding.videoView.seekTo(currentVideoPosition)
        binding.videoView.start()
        ViewUtils.hide(view)
    }

    private fun sharePhotoToFacebook() {
        // The URI is preferred and the decoded bitmap is used as a fallback. If both are null,
        // tapping the button does nothing.
        intentUri?.let {
            shareUriToFacebook(this, it)
        } ?: resultBitmap?.let { shareBitmapToFacebook(this, it) }
    }

    private fun sharePhotoToInstagram() {
        intentUri?.let { shareUriToInstagram(this, it, "image/*") }
            ?: resultBitmap?.let { shareBitmapToInstagram(this, it) }
    }

    private fun sharePhotoToTwitter() {
        intentUri?.let { shareUriToTwitter(this, it, "image/*") }
            ?: resultBitmap?.let { shareBitmapToTwitter(this, it) }
    }

    private fun sharePhotoToTikTok() {
        intentUri?.let { shareUriToTikTok(this, it, "image/*") }
            ?: resultBitmap?.let { shareBitmapToTikTok(this, it) }
    }

    private fun sharePhotoToOthers() {
        intentUri?.let { shareUriToApp(this, it, "", "image/*") }
            ?: resultBitmap?.let { shareBitmapToApp(this, it, "") }
    }

    /**
     * Video sharing uses only sourceUri; there is no bitmap fallback, so a null URI makes the
     * button do nothing.
     */
    private fun shareVideoToFacebook() {
        sourceUri?.let { shareUriToFacebookDefaultTag(this, it, false) }
    }

    private fun shareVideoToInstagram() {
        sourceUri?.let { shareUriToInstagram(this, it, "video/*") }
    }

    private fun shareVideoToOthers() {
        sourceUri?.let { shareUriToApp(this, it, "", "video/*") }
    }

    private fun shareVideoToTikTok() {
        sourceUri?.let { shareUriToTikTok(this, it, "video/*") }
    }

    private fun shareVideoToTwitter() {
        sourceUri?.let { shareUriToTwitter(this, it, "video/*") }
    }

    /**
     * binding is a lateinit assigned here, and setupContent, initViews and every view callback
     * depend on it being set first.
     */
    override fun inflateContentView() {
        super.inflateContentView()
        binding = VideoDetailBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setupContent() {
        adjustPreviewSize()
        // Each comma-separated entry is trimmed and parsed as an Int. Entries that do not parse
        // are skipped. Null or empty config falls back to 1,3,6,9.
        val ratingConfig = remoteConfig.rateSaveDone
        // For example, a config value of "2, x,5" becomes [2, 5].
        ratingCounts = if (!ratingConfig.isNullOrEmpty()) {
            ratingConfig.split(",").mapNotNull { it.trim().toIntOrNull() }
        } else {
            listOf(1, 3, 6, 9)
        }
        // isPhotoResult must already have been read from the intent, which onCreate ensures by
        // calling readIntentExtras first.
        if (isPhotoResult) showImageResult() else showVideoResult()
        binding.topRightImage.setOnClickListener(::onHomeClick)
        binding.recyclerView.adapter = styleAdapter
        // The adapter is filled with the current state right away, because the observer only
        // starts collecting once the activity is resumed.
        styleAdapter.setStyles(viewModel.uiState.value.listStyle)
        // feedback
        if (ratingCounts.contains(UsageCounter(this).count)) {
            if (!UsageCounter(this).isRated) {
                FeedbackHelper.showRatingDialog(this, false, feedbackLauncher)
            }
        }
        // The TikTok and Twitter buttons are mutually exclusive: only one of them is visible,
        // depending on the remote flag.
        if (AppPreferences.getInstance().getRemoteEnableShareTiktok()) {
            binding.iconFive.visibility = View.VISIBLE
            binding.iconFour.visibility = View.GONE
        } else {
            binding.iconFive.visibility = View.GONE
            binding.iconFour.visibility = View.VISIBLE
        }
    }

    fun initViews() {
        setupClickListeners()
        setupMoreStyleButton()
    }

    /**
     * readIntentExtras has to run before setupContent and validateLogEventNameScreen, since both
     * branch on isPhotoResult and templateName.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupEdgeToEdge(requestLightStatusBar = true)
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
        readIntentExtras()
        setupContent()
        initViews()
        validateLogEventNameScreen()
        onObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the player captured in onVideoPrepared; for photo results it is null and
        // nothing happens.
        mediaPlayer?.release()
    }

    companion object
}
