/*
 * Lets the user pick a photo, either from device folders when storage access is granted or as a
 * single sample photo when it is not, and then sends the choice to the next screen based on the
 * shared PhotoManager screen value. onCreate builds the adapters before it reads the intent
 * extras, because the permission path ends in loadPhotosForPermission, which does nothing until
 * photoAdapter exists. Picking a folder cancels the running photo collector and starts a new one
 * for that folder id. onStop and onStart pause and resume that collector using photoFolderId and
 * photoJobStopped. The next button and the camera result both end in handleSelectedPhoto.
 */
package com.elrino.artimindchatbox.classes.india.selectphoto

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.classes.main.camerax.CameraXTakePhotoActivity
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.RemoveObjectActivity
import com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.bumptech.glide.Glide
import com.main.dalritro.model.Photo
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.RemoveObjectEvents
import app.billing.Navigator
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import app.synevan.utils.ToastHelper
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import app.style.adapter2.FolderAdapter
import app.ui.binding.ContentBinding2
import app.config.ErrorStrings
import config.RemoteConfig
import cropper.CropImage
import cropper.CropShape
import cropper.Guidelines
import cropper.ScaleType
import ads.AdsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import photos.PhotoAdapter
import model.FolderItem
import java.io.File

/**
 * Routing reads PhotoManager.instance.screen each time a decision is made instead of caching it,
 * so it follows whatever screen value is set when the user acts.
 */
@AndroidEntryPoint
class INAIGeneratorSelectionActivity :
    AIGeneratorSelectionBaseActivity<ContentBinding2>() {
    /**
     * Runs during construction, before onCreate, so the remote config fetch starts before any view
     * setup.
     */
    init {
        RemoteConfig.instance.fetch()
    }

    private val viewModel: AIGeneratorSelectionViewModel by viewModels()

    private lateinit var binding: ContentBinding2
    /**
     * Set by the permission callbacks and readIntentExtras, but several methods below declare a
     * local with the same name and check hasStoragePermission again instead of reading this field.
     */
    private var hasPermission = false // Track if permission has been granted
    /**
     * When true, handleSelectedPhoto opens the expand screen and skips all routing by screen.
     */
    private var fromPhotoExpand = false

    /**
     * Holds the current photo collector so that a new folder query or onStop can cancel it.
     */
    private var photoJob: Job? = null
    /**
     * The folder id the current photo query uses, where null means the default set; onStart
     * restarts the query with this value.
     */
    private var photoFolderId: String? = null
    /**
     * True only when onStop cancelled a job that was still active.
     */
    private var photoJobStopped = false

    /**
     * Set only when the intent carries KEY_STYLE_ID, and passed unchanged to openGeneratePhoto,
     * where it may be null.
     */
    private var styleId: String? = null

    private lateinit var folderAdapter: FolderAdapter
    private lateinit var photoAdapter: PhotoAdapter

    override fun onCameraRequested() {
        super.onCameraRequested()
        CameraXTakePhotoActivity.start(cameraLauncher, this)
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the result API requires.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // runCatching turns any exception from reading the extra into null; a null name
                // returns from the lambda and leaves everything unchanged.
                val fileName = runCatching {
                    result.data?.getStringExtra("ARG_NAME_FILE")
                }.getOrNull()
                val cacheFile = File(cacheDir, fileName ?: return@registerForActivityResult)
                // The size field is the file length as text, and File.length gives 0 when the file
                // does not exist.
                val photo = Photo(cacheFile.name, cacheFile.absolutePath, cacheFile.length().toString())
                // Stored before routing so that later screens read the same photo from
                // PhotoManager.
                PhotoManager.instance.photo = photo
                handleSelectedPhoto(photo)
            }
        }


    override fun onPermissionGranted() {
        super.onPermissionGranted()
        hasPermission = true
        // Folders load first; the photo grid is then filled through loadPhotosForPermission and
        // initObservers.
        viewModel.loadFolder()
        AnalyticsLogger.logEvent("permission_photo_accept")
        loadPhotosForPermission(true)

    }

    override fun onPermissionDenied() {
        super.onPermissionDenied()
        hasPermission = false
        AnalyticsLogger.logEvent("permission_photo_deny")
        loadPhotosForPermission(false)
    }

    override fun onPermissionRationaleShown() {
        super.onPermissionRationaleShown()
        AnalyticsLogger.logEvent("permission_photo_view")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding =
            DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_AI_SELECTION_IN)
        setLightStatusBars(true)
        super.onCreate(savedInstanceState)

        trackScreenView()
        // Must run before readIntentExtras and setupViews: readIntentExtras may reach
        // loadPhotosForPermission, and setupRecyclerViews assigns both adapters to their lists.
        setupAdapters()
        readIntentExtras()
        setupViews()
        setupClickListeners()
        setupBannerAds()

        viewModel.syncStyleSelection()
        viewModel.syncScreenDirection()
    }

    private fun setupBannerAds() {
        AdsManager.getInstance().loadBannerAd()
        AdDisplayManager.getInstance().preloadBannerAd(this)
        // The end frame is hidden no matter how the banner load turns out.
        binding.endFrame.visibility = View.GONE
    }

    private fun trackScreenView() {
        AnalyticsLogger.logEvent("image_select_view")
        if (isRemoveObjectMode()) RemoveObjectEvents.trackRemoveChoosePhotoView()
    }

    private fun isRemoveObjectMode(): Boolean =
        PhotoManager.instance.screen == EditorScreen.REMOVE_OBJ

    /**
     * With KEY_STYLE_ID, photos load at once if access is already granted; otherwise the request
     * waits until the App ready state reports true. Without the extra, permission is requested at
     * once with no wait.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("KEY_STYLE_ID")) {
            styleId = intent.getStringExtra("KEY_STYLE_ID")
            // Check if permission is already granted
            if (hasStoragePermission()) {
                hasPermission = true
                // Permission already granted, proceed with normal flow
                viewModel.loadFolder()
                loadPhotosForPermission(true)
            } else {
                App.getReadyState().observe(this) { consentFinished ->
                    if (consentFinished) {
                        // Permission not granted, show permission request
                        super.requestStoragePermission()
                    }
                }
            }
        } else {
            super.requestStoragePermission()
        }

        // Missing extras or a missing key both give false.
        fromPhotoExpand = intent.extras?.getBoolean("from_photo_expand_tool") ?: false
    }

    private fun setupViews() {
        binding.headerBinding.clRoot.visibility = View.GONE
        // ENHANCE and REMOVE_OBJ each preload a different ad, and other screens preload nothing
        // here.
        if (PhotoManager.instance.screen == EditorScreen.ENHANCE) {
            AdDisplayManager.getInstance().preloadOpenAd(this)
        } else if (isRemoveObjectMode()) {
            AdDisplayManager.getInstance().preloadAppOpenAd(this)
        }

        if (PhotoManager.instance.screen == EditorScreen.AI_GENERATOR) {
        }

        setupRecyclerViews()
        updateFolderTitle()
    }

    private fun updateFolderTitle() {
        // Checks permission live on each call, so the title matches the current access state.
        val hasPermission = hasStoragePermission()
        if (hasPermission) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.setText(ErrorStrings.folderTitle)
        } else {
            binding.titleView.visibility = View.GONE
        }
    }

    private fun setupRecyclerViews() {
        // Photos appear in a three-column grid and folders in a vertical list.
        val photoLayoutManager = GridLayoutManager(this, 3)

        binding.apply {
            val folderLayoutManager = LinearLayoutManager(this@INAIGeneratorSelectionActivity, LinearLayoutManager.VERTICAL, false)
            primaryList.adapter = folderAdapter
            secondaryList.adapter = photoAdapter
            secondaryList.layoutManager = photoLayoutManager
            primaryList.layoutManager = folderLayoutManager
        }
    }

    private fun setupAdapters() {
        // Both callbacks hide the folder list first; when isEquals is true they stop there and
        // keep the current photos and title.
        folderAdapter = FolderAdapter(object : FolderAdapter.FolderListener {
            override fun onFolderSelected(folder: FolderItem, isEquals: Boolean) {
                setFolderListVisible(false)
                if (isEquals) return

                // Clears the grid before querying, so the new folder's photos do not pile onto the
                // old ones.
                photoAdapter.clear2()
                binding.titleView.text = folder.name
                queryPhotoById(folder.id)
            }

            override fun onFolderNameSelected(folderName: String, isEquals: Boolean) {
                setFolderListVisible(false)
                if (isEquals) return
                photoAdapter.clear2()
                // A null id asks loadPhotosByIdFolder for its default set, the same one
                // initObservers loads.
                queryPhotoById()
                binding.titleView.text = folderName
            }
        })

        photoAdapter = PhotoAdapter(Glide.with(this@INAIGeneratorSelectionActivity))
        photoAdapter.setOnAddClickListener {
            openExternalApp("example.partner.app")
        }

        // The tapped photo is ignored here: an interstitial is shown and then the base class's
        // next step runs.
        photoAdapter.setOnPhotoClickListener { _ ->
            AdsManager.getInstance().showInterstitialAd()
            super.proceedToNextScreen()
        }
    }

    private fun initObservers() {
        val hasPermission = hasStoragePermission()
        // Without access nothing is observed; the sample photo from loadPhotosForPermission stays.
        if (!hasPermission) return

        photoAdapter.clear2()

        lifecycleScope.launch {
            // An empty folder list is skipped, so the title and folders stay as they are; a
            // non-empty one resets the title to all photos and replaces the folder list.
            viewModel.photosFlow.collectLatest { folders ->
                if (folders.isEmpty()) return@collectLatest
                binding.titleView.setText(ResourceIds2.allPhotos)
                folderAdapter.setFolders(folders)
            }
        }

        photoJob?.cancel()
        // Resetting the id to null makes onStart restart the default query.
        photoFolderId = null
        photoJob = lifecycleScope.launch {
                viewModel.loadPhotosByIdFolder().collectLatest { photos ->
                    if (!photoAdapter.hasPhotos()) {
                        photoAdapter.addPhotos(viewModel.photos, hasPermission)
                    }
                    photoAdapter.addPhotos(photos, hasPermission)
                }
        }
    }

    private fun queryPhotoById(id: String? = null) {
        photoJob?.cancel()
        photoFolderId = id
        photoJob = lifecycleScope.launch {
            // Permission is checked once when the job starts, and that value is used for every
            // batch.
            val hasPermission = hasStoragePermission()

            // Uses collect rather than collectLatest, so each batch is handled fully, and empty
            // batches are skipped.
            viewModel.loadPhotosByIdFolder(id).collect { photos ->
                if (photos.isEmpty()) return@collect
                if (!photoAdapter.hasPhotos()) {
                    photoAdapter.addPhotos(viewModel.photos, hasPermission)
                }
                photoAdapter.addPhotos(photos, hasPermission)
            }
        }
    }

    private fun setFolderListVisible(isVisibled: Boolean) {
        // Runs on both show and hide: the grid refreshes and scrolls back to the top.
        photoAdapter.refresh()
        binding.secondaryList.scrollToPosition(0)
        binding.primaryList.visibility = if (isVisibled) View.VISIBLE else View.GONE
    }

    private fun loadPhotosForPermission(hasPermission: Boolean) {
        // Guards against callbacks that arrive before setupAdapters has run.
        if (!::photoAdapter.isInitialized) return

        if (hasPermission) {
            photoAdapter.clear2()
            binding.titleView.visibility = View.VISIBLE
            initObservers()
        } else {
            // Permission denied, show sample photos
            photoAdapter.clear2()
            // Without access, the grid holds exactly one sample photo.
            val samplePhotos = arrayListOf(PhotoManager.instance.getSamplePhoto(this))
            photoAdapter.setPhotos(samplePhotos, false)
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            titleView.setOnClickListener {
                val isVisible = primaryList.visibility == View.VISIBLE
                setFolderListVisible(!isVisible)
            }

            subtitleView.setOnClickListener {
                AnalyticsLogger.logEvent("image_select_next_click")
                onNextClicked()
            }
        }

        // The close icon goes through the same dispatcher, so it behaves like the system back
        // action: on SPLASH it opens home before finishing, and otherwise it just finishes.
        binding.imageView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (PhotoManager.instance.screen == EditorScreen.SPLASH) {
                        Navigator.getInstance().openHome(this@INAIGeneratorSelectionActivity)
                    }
                    finish()
                }
            },
        )
    }

    private fun onNextClicked() {
        // The guard requires only that the grid holds photos; the selected photo, which may be
        // null, is stored and routed as is, and the routes use null-safe path access.
        checkSelectionThen {
            val selectedPhoto = photoAdapter.getSelectedPhoto()
            PhotoManager.instance.photo = selectedPhoto
            handleSelectedPhoto(selectedPhoto)
        }
    }

    /**
     * Checked in order: the expand flag, then ENHANCE, REMOVE_OBJ, AI_GENERATOR, and otherwise the
     * image editor.
     */
    private fun handleSelectedPhoto(photo: Photo?) {
        if (fromPhotoExpand) {
            Navigator.getInstance().openExpand(this, photo?.picturePath, true)
            return
        }

        when {
            PhotoManager.instance.screen == EditorScreen.ENHANCE ->
                Navigator.getInstance().openEnhancePreview(this, photo?.picturePath, false)

            isRemoveObjectMode() -> {
                RemoveObjectEvents.trackRemoveChoosePhotoNextClick()
                // Sets RESULT_OK and starts the remove screen only when there is a path; this
                // activity is not finished here.
                setResult(Activity.RESULT_OK)
                photo?.picturePath?.let {
                    RemoveObjectActivity.start(this, it, true)
                }
            }
            PhotoManager.instance.screen == EditorScreen.AI_GENERATOR -> {
                // Finishes with result code 999 and no data, so the caller can only get the photo
                // from PhotoManager.
                setResult(999)
                finish()
            }
            else -> finishWithPhoto(photo)
        }
    }

    private fun finishWithPhoto(photo: Photo?) {
        // finish runs even when openImageEditor returned early because there was no path.
        openImageEditor(photo)
        finish()
    }

    private fun openImageEditor(photo: Photo?) {
        val picturePath = photo?.picturePath ?: return
        val  uri = Uri.fromFile(File(picturePath))

        // Crop options: guidelines on, PNG output, rectangle shape, fit-center, 1:1
        val cropOptions = CropImage.options(uri) {
            guidelines = Guidelines.ON
            outputCompressFormat = Bitmap.CompressFormat.PNG
            cropShape = CropShape.RECTANGLE
            scaleType = ScaleType.FIT_CENTER
            maxZoom = 1.0F
            setAspectRatio(1, 1)
            fixAspectRatio = false
        }

        PhotoManager.instance.photo = photo

        // Defaults to false when the extras or the key are missing.
        val regenerateWithOtherStyle = intent.extras?.getBoolean("REGENERATE_WITH_OTHER_STYLE", false) ?: false
        Navigator.getInstance().openGeneratePhoto(this, uri, cropOptions.build(), styleId, regenerateWithOtherStyle)
    }

    private fun checkSelectionThen(action: () -> Unit) {
        if (!photoAdapter.hasPhotos()) {
            ToastHelper.show(this, getString(ResourceIds2.selectPhotoFirst))
            return
        }
        action()
    }

    override fun onResume() {
        super.onResume()
        // A banner is requested again each time the activity returns to the foreground, as well as
        // in setupBannerAds.
        AdsManager.getInstance().loadBannerAd()
    }

    override fun onStart() {
        super.onStart()
        // Restarts only a query that onStop interrupted. The grid is cleared first, so the
        // restarted query fills it again from viewModel.photos followed by the new batches.
        if (photoJobStopped) {
            photoJobStopped = false
            photoAdapter.clear2()
            queryPhotoById(photoFolderId)
        }
    }

    override fun onStop() {
        super.onStop()
        // lifecycleScope only cancels on destroy, so the photo collector is stopped here and
        // restarted in onStart if it was still loading. The folder collector keeps running.
        photoJobStopped = photoJob?.isActive == true
        // If the job had already finished, photoJobStopped is false and onStart leaves the grid
        // alone.
        photoJob?.cancel()
        System.gc()
    }

    companion object
}
