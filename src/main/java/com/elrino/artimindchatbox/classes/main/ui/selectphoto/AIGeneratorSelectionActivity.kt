/*
 * Lets the user pick a photo from the device gallery or the camera, then sends it to the editor
 * flow named by PhotoManager.instance.screen. onCreate builds the views and reads the intent
 * extras, and reading the extras triggers the photo permission request. The permission callbacks
 * then either load folders and stream photos from the view model into a three-column grid, or show
 * a single sample photo. Picking a folder cancels the running photo collection and starts a new
 * one. The Next button and the camera result both end in navigateToGeneratePhoto, which stores the
 * choice in PhotoManager before routing, while app-resume ads are switched off or on around update
 * checks and photo clicks.
 */
package com.elrino.artimindchatbox.classes.main.ui.selectphoto

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdsManager
import app.analytics.OutpaintEvents
import app.analytics.RemoveObjectEvents
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.classes.main.camerax.CameraXTakePhotoActivity
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.RemoveObjectActivity
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.gradientColors
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.main.dalritro.model.Photo
import app.config.ErrorStrings
import config.RemoteConfig
import cropper.CropImage
import cropper.CropShape
import cropper.Guidelines
import cropper.ScaleType
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HomeContentBinding
import dialog.LoadingDialog
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.style.adapter2.FolderAdapter
import model.FolderItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import photos.PhotoAdapter
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import reactive.throttled as throttleClicks
import app.synevan.utils.ToastHelper
import update.InAppUpdateHelper
import java.io.File

/**
 * Extends BaseSelectPhotoActivity, whose permission callbacks, openCamera and onPhotoClicked hooks
 * are overridden or called here.
 */
@AndroidEntryPoint
class AIGeneratorSelectionActivity : BaseSelectPhotoActivity<Any>() {
    private lateinit var binding: HomeContentBinding
    /**
     * Assigned in setupAdapters during initViews; updatePhotoList returns early if a permission
     * callback arrives before that.
     */
    private lateinit var adapterPhoto: PhotoAdapter
    private lateinit var adapterFolder: FolderAdapter
    private val viewModel: AIGeneratorSelectionViewModel by viewModels()

    /**
     * Runs at construction, before onCreate, so remote config initialisation has started before
     * any view is built.
     */
    init {
        RemoteConfig.getInstance().initialize()
    }

    /**
     * Set only by the permission callbacks; the request is made later in readIntentExtras, so
     * updateFolderLabel in initViews always reads false here.
     */
    private var permissionGranted = false
    private var styleId: String? = null
    /**
     * Sent as the "source" value of the image_select_view event; stays "home" when the extra is
     * absent.
     */
    private var fromScreen: String = "home"
    /**
     * When true, Next goes to the expand screen whatever the editor screen is, and also logs the
     * outpaint next-click event.
     */
    private var fromPhotoExpandTool: Boolean = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the coroutine that feeds the grid, so queryPhotoById can cancel the previous folder's
     * stream before starting a new one.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_AI_SELECTION)

        setupBackAction(isAllowedScreen = true)
        super.onCreate(savedInstanceState)
        AdsManager.getInstance().enableAppResume()
        // initViews must run before readIntentExtras because the permission request made there
        // leads to callbacks that fill adapterPhoto; trackScreenView comes after so it sees the
        // real fromScreen.
        initViews()
        readIntentExtras()
        trackScreenView()
        setupClickListeners()
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        InAppUpdateHelper.getInstance(this).resumeUpdate(this)
        AdsManager.getInstance().enableAppResume()
    }

    /**
     * Records the grant, starts the update check and switches the grid from sample mode to real
     * folders and photos.
     */
    override fun onPermissionGranted() {
        super.onPermissionGranted()
        this.permissionGranted = true
        AnalyticsLogger.logEvent("permission_photo_accept")
        checkAppUpdate()
        updatePhotoList(true)
    }

    /**
     * On denial the grid falls back to one sample photo from PhotoManager.
     */
    override fun onPermissionDenied() {
        super.onPermissionDenied()
        this.permissionGranted = false
        AnalyticsLogger.logEvent("permission_photo_deny")
        checkAppUpdate()
        updatePhotoList(false)
    }

    override fun onPermissionShown() {
        super.onPermissionShown()
        AnalyticsLogger.logEvent("permission_photo_view")

    }

    private fun readIntentExtras() {
        fromScreen = intent.extras?.getString("from_screen") ?: "home"
        fromPhotoExpandTool = intent.extras?.getBoolean("from_photo_expand_tool") ?: false

        // styleId is only overwritten when the extra exists, so it stays null otherwise and is
        // forwarded as null to the generate screen.
        val hasStyleId = if (intent.hasExtra("KEY_STYLE_ID")) {
            styleId = intent.getStringExtra("KEY_STYLE_ID")
            true
        } else {
            false
        }

        // With a style id, the permission request waits until the app reports it is ready
        if (hasStyleId) {
            // The request is made each time the ready state emits true; false values are ignored,
            // so without a true emission no permission prompt appears.
            App.readyState().observe(this) { showBanner ->
                if (showBanner) {
                    super.requestPhotoPermission()
                }
            }
        } else {
            super.requestPhotoPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request code 1000, app-resume ads are disabled on RESULT_OK or when the update type
        // is "force_update", and enabled otherwise; the helper's callback then sets them again
        // from its own status.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                AdsManager.getInstance().disableAppResume()
            } else if (InAppUpdateHelper.getInstance(this).updateType == "force_update") {
                AdsManager.getInstance().disableAppResume()
            } else {
                AdsManager.getInstance().enableAppResume()
            }
            InAppUpdateHelper.getInstance(this).onActivityResult(requestCode, resultCode) { status ->
                if (status) {
                    AdsManager.getInstance().disableAppResume()
                } else {
                    AdsManager.getInstance().enableAppResume()
                }
            }
        }
    }

    /**
     * Its only work is preloading the banner ad.
     */
    private fun registerEventBus() {

        // Banner preload
        AdDisplayManager.getInstance().preloadBannerAd(this)

    }

    /**
     * Folders come from photosFlow, while searchJob collects the default photo list; empty
     * emissions are skipped so they never clear what is already shown.
     */
    private fun initObservers() {
        val layout = hasPhotoPermission()
        lifecycleScope.launch {
            viewModel.photosFlow.collectLatest { items ->
                if (items.isEmpty()) return@collectLatest
                adapterFolder.setFolders(items)
            }
        }
        searchJob = lifecycleScope.launch {
            viewModel.loadPhotosByIdFolder().collectLatest { tempList ->
                if (tempList.isEmpty()) return@collectLatest
                // If the grid is still empty, viewModel.photos is added ahead of the first batch,
                // so a first batch of 20 items shows viewModel.photos followed by those 20; later
                // batches are appended only.
                if (adapterPhoto.hasPhotos().not()) adapterPhoto.addPhotos(viewModel.photos, layout)
                adapterPhoto.addPhotos(tempList, layout)
            }
        }
    }



    // Analytics
    private fun trackScreenView() {
        AnalyticsLogger.logEventWithBundle(
            "image_select_view",
            bundleOf("source" to fromScreen)
        )
        // Only the remove-object flow gets its extra choose-photo view event.
        if (PhotoManager.instance.screen == EditorScreen.REMOVE_OBJ) {
            RemoveObjectEvents.trackRemoveChoosePhotoView()
        }
    }

    private fun initViews() {

        // The open ad is preloaded only when the editor screen is ENHANCE.
        if (PhotoManager.instance.screen == EditorScreen.ENHANCE) {
            AdDisplayManager.getInstance().preloadOpenAd(this)
        }
        val currentMode = PhotoManager.instance.screen
        val isOutpaint =
            currentMode == EditorScreen.AI_GENERATOR
        if (SaleCountdownTimer.isSaleActive()) {

            val timer = SaleCountdownTimer()
            timer.setListener(object : SaleCountdownTimer.CountdownListener {
                // Each two-character string is split into its digits, so "07" minutes puts 0 in
                // minuteTens and 7 in minuteOnes.
                override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                    binding.toolbar.minuteTens.text = minutesUntilFinish.first().toString()
                    binding.toolbar.minuteOnes.text = minutesUntilFinish.last().toString()
                    binding.toolbar.secondTens.text = secondsUntilFinish.first().toString()
                    binding.toolbar.secondOnes.text = secondsUntilFinish.last().toString()
                }

                override fun onFinish() {
                    binding.toolbar.clRoot.visibility = View.GONE
                }
            })
            // The timer follows the activity lifecycle, so its callbacks stop with the activity.
            timer.attachLifecycle(lifecycle)
            binding.toolbar.clRoot.applyGradientBackground(gradientColors)

            // Tapping the countdown banner opens the premium flow through galleryLauncher, tagged
            // "banner_countdown".
            binding.toolbar.clRoot.setOnClickListener {
                // Open the premium screen from the countdown banner

                val intent = Navigator.instance.createConvertFlowIntent(this,"banner_countdown")
                galleryLauncher.launch(intent)

            }
        } else {
            binding.toolbar.clRoot.visibility = View.GONE
        }
        setupAdapters()
        setupRecyclerViews()
        updateFolderLabel()

    }

    /**
     * Whatever the premium screen returns, the banner is hidden once the user is premium.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (PremiumGate.instance.isPremium) binding.toolbar.clRoot.visibility = View.GONE
    }

    private fun updateFolderLabel() {
        // The folder list is shown only when permission is granted and the list is currently
        // hidden; on the first call from initViews permissionGranted is false, so the list is
        // hidden.
        setFolderListVisible(permissionGranted && binding.rcvListFolder.isVisible.not())
        // With permission the label shows the folder title and the method returns early; without
        // it the label is hidden.
        val text = if (hasPhotoPermission()) ErrorStrings.folderTitle else null
        text?.let {
            binding.tvFolderName.isVisible = true
            binding.tvFolderName.setText(it)
            return
        }
        binding.tvFolderName.isVisible = false
    }

    private fun setupAdapters() {
        val listener = object : FolderAdapter.FolderListener {
            // Every selection closes the list; tapping the already-selected folder stops there, so
            // the grid keeps its photos and its selection.
            override fun onFolderSelected(folder: FolderItem, isSameClick: Boolean) {
                setFolderListVisible(false)
                if (isSameClick) return
                adapterPhoto.clear2()
                binding.tvFolderName.text = folder.name
                queryPhotoById(folder.id)
            }

            // Uses a null id for the query, and the label takes the tapped name.
            override fun onFolderNameSelected(folderName: String, isSameClick: Boolean) {
                setFolderListVisible(false)
                if (isSameClick) return
                adapterPhoto.clear2()
                queryPhotoById(null)
                binding.tvFolderName.text = folderName
            }
        }
        adapterFolder = FolderAdapter(listener)
        val requestManager: RequestManager = Glide.with(this)
        adapterPhoto = PhotoAdapter(requestManager)

        // Camera item click
        adapterPhoto.setOnAddClickListener {
            AnalyticsLogger.logEvent("image_select_camera_click")

            requestCameraPermission("com.mindsync.aiphoto.alledor.photoeditor")
        }
        // App-resume ads are disabled before the base class handles the photo click.
        adapterPhoto.setOnPhotoClickListener {
            AdsManager.getInstance().disableAppResume()
            super.onPhotoClicked()
        }

    }

    private fun setupRecyclerViews() {
        // Photos sit in three columns, while folders are a vertical list that is toggled over the
        // grid.
        val gridLayoutManager = GridLayoutManager(this, 3)
        val listLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.rcvListFolder.adapter = adapterFolder

        binding.gridView.adapter = adapterPhoto
        binding.gridView.layoutManager = gridLayoutManager


        binding.rcvListFolder.layoutManager = listLayoutManager
    }

    private fun setupClickListeners() {
        binding.tvFolderName.setOnClickListener {
            setFolderListVisible(binding.rcvListFolder.isVisible.not())
        }


        // Next clicks are throttled, and the subscription is kept in the base class's composite
        // disposable.
        binding.txtNext.clicks().throttleClicks()
            .subscribe {
                if (fromPhotoExpandTool) {
                    OutpaintEvents.trackOutpaintSelectPhotoNextClick()
                }
                AnalyticsLogger.logEvent("image_select_next_click")
                val currentSelection = adapterPhoto.getSelectedPhoto()
                navigateToGeneratePhoto(currentSelection)
            }.addTo(getCompositeDisposable())
        binding.coverImage.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // When the editor screen is SPLASH, back opens home before finishing, so the user does not
        // end up with no screen behind this one; in every case the activity finishes.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (PhotoManager.instance.screen == EditorScreen.SPLASH)
                        Navigator.instance.openHome(
                            this@AIGeneratorSelectionActivity
                        )

                    finish()
                }
            }
        )

    }
    /**
     * The check is whether the grid holds any photos at all, not whether one is selected; with an
     * empty grid only a toast appears.
     */
    private fun runIfPhotoSelected(block: () -> Unit) {
        when {
            adapterPhoto.hasPhotos().not() ->
                ToastHelper.show(this, getString(ResourceIds2.selectPhotoWarning))
            else -> block()
        }
    }

    private fun navigateToGeneratePhoto(photo: Photo?) {
        val proceed: (() -> Unit) -> Unit =
            if (photo != null && photo === PhotoManager.instance.photo) { block -> block() } else ::runIfPhotoSelected
        proceed {
            lifecycleScope.launch {
                showLoadingDialog()
                // The selection, possibly null, is stored before routing, because the following
                // screens read PhotoManager rather than receive the Photo itself.
                PhotoManager.instance.photo = photo
                loadingDialog?.dismiss()


                // The expand-tool flag overrides the editor screen; otherwise the screen chooses
                // between enhance preview, remove object, returning result 999 to the caller, or
                // the crop-and-generate editor.
                if (fromPhotoExpandTool) {

                    Navigator.instance.openExpand(
                        this@AIGeneratorSelectionActivity,
                        photo?.picturePath,true
                    )
                } else {
                    val currentMode = PhotoManager.instance.screen

                    when (currentMode) {
                        EditorScreen.ENHANCE -> {
                            Navigator.instance.openEnhancePreview(
                                this@AIGeneratorSelectionActivity,
                                photo?.picturePath,false
                            )
                        }
                        EditorScreen.REMOVE_OBJ -> {
                            RemoveObjectEvents.trackRemoveChoosePhotoNextClick()
                            // Remove object opens only when the photo has a path; with none the
                            // user stays here after the dialog closes.
                            photo?.picturePath?.let {

                                RemoveObjectActivity.start(
                                    this@AIGeneratorSelectionActivity,
                                    it,
                                    true
                                )
                            }
                        }
                        EditorScreen.AI_GENERATOR -> {
                            // Hand the selection back to the caller
                            setResult(999)
                            finish()
                        }
                        else -> {
                            finishWithPhoto(photo)
                        }
                    }
                }
            }
        }
    }
    /**
     * This activity finishes even when navigateToEditor returned without opening anything because
     * the photo had no path.
     */
    private fun finishWithPhoto(photo: Photo?) {
        navigateToEditor(photo)
        finish()
    }
    private fun navigateToEditor(photo: Photo?) {
        val image = photo?.picturePath ?: return
        val uri = Uri.fromFile(File(image))
        // The crop opens at a 1:1 ratio, but fixAspectRatio is false, so the user can change it;
        // the output is PNG and zoom is capped at 1.
        val options = CropImage.options(uri) {
            guidelines = Guidelines.ON
            outputCompressFormat = Bitmap.CompressFormat.PNG
            cropShape = CropShape.RECTANGLE
            scaleType = ScaleType.FIT_CENTER
            maxZoom = 1f
            setAspectRatio(1, 1)
            fixAspectRatio = false
        }
        PhotoManager.instance.photo = photo

        // Defaults to false when the extra or the whole extras bundle is missing.
        val isRegeneratingWithOtherStyle =
            intent.extras?.getBoolean("REGENERATE_WITH_OTHER_STYLE", false) ?: false
        Navigator.instance.openGeneratePhoto(
            this, uri, options.build(), styleId,
            isRegeneratingWithOtherStyle
        )
    }
    /**
     * The dialog is created on first use and then reused for later calls.
     */
    private fun showLoadingDialog() {

        loadingDialog ?: LoadingDialog(
            this,
            getString(ResourceIds2.loadingMessage)
        ).also { this.loadingDialog = it }
        loadingDialog?.show()
    }

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        val outPutFileName = kotlin.runCatching {
            data.getStringExtra("ARG_NAME_FILE")
        }.getOrNull() ?: return@registerForActivityResult
        // The captured file is looked up by name in cacheDir; its size goes into Photo as a string
        // and is "0" if the file does not exist.
        val outPutFile = File(cacheDir, outPutFileName)
        val photo = Photo(outPutFile.name, outPutFile.absolutePath, outPutFile.length().toString())
        PhotoManager.instance.photo = photo

        // The captured photo is already stored, so it goes on even when the grid is empty.
        navigateToGeneratePhoto(photo)
    }

    /**
     * After the base class's handling, the capture screen starts with cameraLauncher, so its
     * result comes back to the handler above.
     */
    override fun openCamera() {
        super.openCamera()
        CameraXTakePhotoActivity.start(
            cameraLauncher,
            this
        )
    }

    private fun checkAppUpdate() {
        // The update check is set to non-immediate; if an update is available app-resume ads are
        // disabled, otherwise they are enabled.
        InAppUpdateHelper.getInstance(this@AIGeneratorSelectionActivity).setImmediateUpdate(false)
        InAppUpdateHelper.getInstance(this@AIGeneratorSelectionActivity).checkUpdate(
            this@AIGeneratorSelectionActivity
        ) { isUpdateAvailable ->
            if (isUpdateAvailable) {
                AdsManager.getInstance().disableAppResume()
            } else {
                AdsManager.getInstance().enableAppResume()
            }
        }
    }

    private fun queryPhotoById(id: String?) {
        // Cancelling first keeps batches from the earlier folder out of the newly cleared grid.
        searchJob?.cancel()
        adapterPhoto.clear2()
        val layout = hasPhotoPermission()
        searchJob = lifecycleScope.launch {
            viewModel.loadPhotosByIdFolder(id).collect { cast ->
                if (cast.isEmpty()) return@collect
                // Uses the same rule as initObservers: viewModel.photos goes ahead of the first
                // non-empty batch.
                if (adapterPhoto.hasPhotos().not()) adapterPhoto.addPhotos(viewModel.photos, layout)
                adapterPhoto.addPhotos(cast, layout)
            }
        }
    }

    private fun updatePhotoList(granted: Boolean) {
        // Permission callbacks can run before setupAdapters; in that case nothing is loaded here.
        if (!::adapterPhoto.isInitialized) return
        if (granted)  {
            // Clearing and resetting the selection removes the sample photo and any choice made in
            // sample mode before real folders load.
            adapterPhoto.clear2()
            adapterPhoto.resetSelection()
            viewModel.loadFolder()

            binding.tvFolderName.isVisible = true
            binding.tvFolderName.setText(ResourceIds2.folderTitle)
            initObservers()
        } else {
            // Denial replaces the grid with a one-item list, and the samples flag comes from the
            // current permission check.
            adapterPhoto.setPhotos(
                list = kotlin.collections.arrayListOf(
                    PhotoManager.instance.getSamplePhoto(
                        this

                    )
                ),
                samples = hasPhotoPermission()
            )
        }
    }

    private fun setFolderListVisible(isVisible: Boolean) {
        // Each toggle of the folder list also scrolls the grid back to its first item.
        binding.gridView.scrollToPosition(0)
        binding.rcvListFolder.isVisible = isVisible
    }

    companion object

}
