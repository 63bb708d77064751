/*
 * Backs an object-eraser screen: it reads an image path from an intent, loads and downscales that
 * image with Glide, sends the file for segmentation, and turns each detected region into a
 * bounding-box shape and a polygon that share one id. When the user removes objects, it draws the
 * chosen polygons into a mask the size of the original bitmap and sends the image and mask to the
 * repository, storing the returned file. Progress goes out as plain status strings on detectStatus
 * and removeStatus. selectedObjects and maskObjects are filled by requestDetectObject and read by
 * the mask and removal steps, so detection has to finish before removal. A free-use counter in
 * preferences decides when a reward ad is shown, and buildBannerAd picks a banner from remote
 * flags.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.BannerAd
import ads.PriceTierBannerAd
import app.di.DiContainer
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dalritro.bitmap.ImagePartFactory
import app.ads4.BitmapUtils
import app.ads.store.KoinStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import app.prefs3.RemoveObjectPreferences
import billing.AppConfig
import prefs.AppPrefs as RemoteConfig
import app.removeobject2.EditRepository
import result.ApiResult
import ui.adapter.AiGenerateService
import app.ui.shape.BitmapShape
import app.ui.shape.PolygonShape
import analytics9.TimingTracker
import app.ads4.AdLoader
import utils.FileStorage
import app.media.BitmapUtils as ImageResizer
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EraseViewModel(
    private val aiServiceRepository: EditRepository,
    private val savedStateHandle: SavedStateHandle,
    private val pref: RemoveObjectPreferences,
    private val rewardAdUtils: AdLoader
) : ViewModel() {

    // region State Properties
    private var isProcessing = false
    /**
     * Set only through setHasResult; nothing in this class sets it on its own.
     */
    var isResultReady: Boolean = false
        private set

    /**
     * Filled when a removal succeeds, as a new File over the same absolute path the repository
     * returned.
     */
    private var resultFile: File? = null
    private var resultPath: String? = null
    // endregion

    // region Image Properties
    private var imagePath: String? = null
    /**
     * Held only for callers through the getter and setter; no method here reads or writes it
     * otherwise.
     */
    private var currentBitmap: Bitmap? = null
    // endregion

    // region LiveData
    val bitmapState: MutableLiveData<Bitmap> = MutableLiveData()
    /**
     * Carries DETECT_OBJECT_LOADING, then one of DETECT_OBJECT_SUCCESS, DETECT_OBJECT_FAIL or
     * DETECT_OBJECT_FAIL_BY_INTERNET.
     */
    val detectStatus: MutableLiveData<String> = MutableLiveData()
    /**
     * Carries REMOVE_OBJECT_LOADING (only once the inputs pass their checks), then
     * REMOVE_OBJECT_SUCCESS, REMOVE_OBJECT_FAIL or REMOVE_OBJECT_FAIL_BY_INTERNET.
     */
    val removeStatus: MutableLiveData<String> = MutableLiveData()
    private val generateStatus: MutableLiveData<String> = MutableLiveData()
    // endregion

    // region Services
    val aiConfig: AiGenerateService by lazy { createAiConfig() }
    /**
     * Both services are resolved from KoinStarter on first use, so the banner code does not touch
     * the container until buildBannerAd runs.
     */
    val remoteConfig: RemoteConfig by lazy { createRemoteConfig() }
    // endregion


    init {
        // Each new instance of this ViewModel starts with genFailureCount at zero and lets the ad
        // loader roll its daily count over.
        pref.genFailureCount = 0
        rewardAdUtils.resetDailyCountIfNewDay()
    }


    // region Public API


    fun getImagePath(): String? = imagePath
    fun getCurrentBitmap(): Bitmap? = currentBitmap
    fun setCurrentBitmap(bitmap: Bitmap?) {
        currentBitmap = bitmap
    }
    fun getResultFile(): File? = resultFile
    fun getResultPath(): String? = resultPath
    fun setResultPath(path: String?) {
        resultPath = path
    }
    fun isProcessing(): Boolean = isProcessing
    fun setProcessing(processing: Boolean) {
        isProcessing = processing
    }
    fun setHasResult(hasResult: Boolean) {
        isResultReady = hasResult
    }

    // endregion

    // region Internal Fields
    private var imageUri: Uri = Uri.EMPTY
    /**
     * Shapes from the latest detection, each cropped to its own bitmap when a source bitmap was
     * ready; their bitmaps are recycled in onCleared.
     */
    val selectedObjects: ArrayList<BitmapShape> = ArrayList()
    /**
     * Polygons from the latest detection, matched to shapes only by id in generateMaskAsync and
     * removeSelectedFromMasks.
     */
    val maskObjects: ArrayList<PolygonShape> = ArrayList()
    //endregion

    //region Internal Methods
    private fun createAiConfig(): AiGenerateService {
        return KoinStarter.get()
    }

    private fun createRemoteConfig(): RemoteConfig {
        return KoinStarter.get()
    }

    private suspend fun loadBitmapFromPath(
        context: Context,
        path: String,
    ): Bitmap {
        // Bridges Glide's callback into a suspend call; disk and memory caches are skipped so the
        // file is decoded fresh, and a failed load resumes with an exception that readImageExtra
        // catches.
        return suspendCoroutine { cont ->
            Glide.with(context).asBitmap().load(path)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val bitmap = downscaleBitmap(context, resource)
                        cont.resume(bitmap)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        cont.resumeWithException(IllegalStateException("Image load failed: $path"))
                    }

                    // Nothing to release here, because the bitmap has already been handed to the
                    // continuation.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Float bounds are truncated to ints before cropping: left 10.7 and right 50.2 give x 10 and
     * width 40. Shapes whose width or height comes out zero or negative are dropped, and any kept
     * region must lie inside source or Bitmap.createBitmap throws.
     */
    private fun cropObjectBitmaps(
        list: List<BitmapShape>,
        source: Bitmap,
    ): List<BitmapShape> {
        return list.mapNotNull {
            val left = it.left.toInt()
            val top = it.top.toInt()
            val width = it.right.toInt() - left
            val height = it.bottom.toInt() - top
            it.takeIf { width > 0 && height > 0 }?.apply {
                bitmap = Bitmap.createBitmap(source, left, top, width, height)
            }
        }
    }

    /**
     * Each segment item becomes a BitmapShape and a PolygonShape with the same nanoTime-based id;
     * that shared id is the only link used later to find a shape's polygon.
     */
    private fun requestGetObjectToList(split: ResponseSegment): Pair<List<BitmapShape>, List<PolygonShape>> {
        val listBitmap = ArrayList<BitmapShape>()
        val listPolygon = ArrayList<PolygonShape>()
        for (item in split.data) {
            val id = System.nanoTime().toString()
            val newBitmap = BitmapShape(id, item.className).apply {
                left = item.xLeft
                top = item.yTop
                right = item.xRight
                bottom = item.yBottom
            }
            // The item's outline points become the polygon's vertex list.
            val points = item.matrix.map { PointF(it.x, it.y) }
            val newPolygon = PolygonShape(
                id,
                item.xLeft,
                item.yTop,
                item.xRight,
                item.yBottom,
                centers = points
            )
            listBitmap.add(newBitmap)
            listPolygon.add(newPolygon)
        }
        return Pair(first = listBitmap, second = listPolygon)
    }

    /**
     * Draws the given polygons over a uniform background on a bitmap of the requested size, then
     * saves it under object_removal with a timestamped name. It returns whatever
     * FileStorage.saveBitmap returns, so a failed save yields null.
     */
    private fun createMaskFile(
        width: Int,
        height: Int,
        context: Context,
        listMask: List<PolygonShape>,
    ): File? {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            // Polygons are painted with fill and stroke in a colour different from the background,
            // so only the selected regions stand out in the mask.
            color = -1
            style = Paint.Style.FILL_AND_STROKE
        }
        val canvas = Canvas(bitmap)
        canvas.drawColor(-16777216)
        listMask.forEach { mask ->
            mask.let {
                val path: Path = it.path
                canvas.drawPath(path, paint)
            }
        }
        return FileStorage.saveBitmap(
            bitmap,
            context,
            "maskFile_" + System.currentTimeMillis(),
            "object_removal"
        )
    }

    private suspend fun generateMaskAsync(
        width: Int,
        height: Int,
        context: Context,
        objectSelected: List<BitmapShape>,
    ): File? {
        // Selected shapes with no polygon left in maskObjects are skipped; an empty result still
        // produces a mask with only background.
        val selectedPolygons = objectSelected.mapNotNull { shape ->
            maskObjects.firstOrNull { it.id == shape.id }
        }
        return createMaskFile(width, height, context, selectedPolygons)
    }

    /**
     * Shrinks the image so neither side exceeds the screen width in pixels, keeping the aspect
     * ratio. With a 1080 px screen, a 4000x3000 image (ratio 1.33) becomes 1080x810, and a
     * 3000x4000 one (ratio 0.75) becomes 810x1080.
     */
    private fun downscaleBitmap(context: Context, src: Bitmap): Bitmap {
        val ratio = src.width.toFloat() / src.height
        val target = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        var bitmap = src
        if (src.width > target || src.height > target) {
            bitmap =
                if (ratio > 1) ImageResizer.resize(src, target, target / ratio) else ImageResizer.resize(
                    src,
                    ratio * target,
                    target
                )
            // The downscaled copy is saved and imagePath points at it, so later uploads use the
            // smaller file; if the save fails imagePath becomes null. Images already within the
            // limit leave imagePath as it was.
            val savedBitmap = FileStorage.saveBitmap(
                bitmap,
                context,
                System.currentTimeMillis().toString(),
                "object_removal"
            )
            imagePath = savedBitmap?.absolutePath
        }
        return bitmap
    }

    /**
     * Counts a free use only while the count is below removeGenFreeTimes and a reward flag is on.
     * With a limit of 3 the count goes 0 to 1, 1 to 2, then 2 to 3, which shows the ad; after that
     * the count no longer changes. Called on the main thread after a successful removal.
     */
    private fun trackAdView(activityRef: WeakReference<Activity>) {
        if (pref.removeObjectFreeCount < pref.removeGenFreeTimes
            && (pref.showRemoveGenReward || pref.showRemoveGenRewardHigh)
        ) {
            pref.removeObjectFreeCount++

            if (pref.removeObjectFreeCount == pref.removeGenFreeTimes) {
                showAd(activityRef)
            }
        }
    }

    fun showAd(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.showAd(weakActivity)
    }
    //endregion

    //region Public Method
    companion object

    /**
     * Only maskObjects shrinks here; selectedObjects keeps the matching shapes.
     */
    fun removeSelectedFromMasks(objectSelected: List<BitmapShape>) {
        val toRemove = objectSelected.mapNotNull { sel ->
            maskObjects.firstOrNull { it.id == sel.id }
        }
        maskObjects.removeAll(toRemove)
    }

    fun requestDetectObject(path: String?) {
        // Loading is posted before the path is checked, so a null or empty path still shows
        // LOADING and then FAIL.
        detectStatus.postValue("DETECT_OBJECT_LOADING")
        if (path != null && path.isNotEmpty()) {
            val file = File(path)
            viewModelScope.launch(Dispatchers.IO) {
                val result = aiServiceRepository.getSegmentObject(file)
                when (result) {
                    is ApiResult.ApiError -> {
                        // Error code 9999 is reported as an internet failure; every other error
                        // code becomes a plain failure.
                        detectStatus.postValue(
                            if (result.code == 9999) "DETECT_OBJECT_FAIL_BY_INTERNET" else "DETECT_OBJECT_FAIL"
                        )
                    }

                    is ApiResult.ApiSuccess -> {
                        // A success with null data skips the list updates but still posts
                        // DETECT_OBJECT_SUCCESS, leaving the previous lists in place.
                        result.data?.let { responseData ->
                            var (listObject, listMask) = requestGetObjectToList(responseData)
                            // Both lists are replaced as a whole, so results from an earlier
                            // detection never mix with new ones.
                            maskObjects.clear()
                            maskObjects.addAll(listMask)
                            selectedObjects.clear()
                            // Cropping needs the loaded bitmap; if bitmapState is still empty the
                            // shapes are stored with no bitmap of their own.
                            if (bitmapState.value != null) {
                                listObject =
                                    cropObjectBitmaps(listObject, bitmapState.value!!)
                            }
                            selectedObjects.addAll(listObject)
                        }
                        detectStatus.postValue("DETECT_OBJECT_SUCCESS")
                    }
                }
            }
        } else {
            detectStatus.postValue("DETECT_OBJECT_FAIL")
        }
    }

    /**
     * Starts two timers, then on the IO dispatcher checks the network, checks the inputs, builds
     * the mask and calls removal. Every outcome is logged through actionConfig with a reason, the
     * elapsed time since generate_result and the first selected caption, and ends in one
     * removeStatus value.
     */
    fun requestRemoveObject(
        path: String?,
        origin: Bitmap?,
        activity: Activity,
        objectSelected: List<BitmapShape>?,
    ) {
        val activityRef = WeakReference(activity)
        TimingTracker.instance.markStart("generate_result_time_to_solution")
        TimingTracker.instance.markStart("generate_result")

        viewModelScope.launch(Dispatchers.IO) {
            // The network check comes first, so an offline device reports the internet failure
            // even when the inputs are also missing.
            if (!ImagePartFactory.isNetworkAvailable(activity)) {
                TimingTracker.instance.markStart("generate_result_time_to_solution")
                DiContainer.actionConfig.logEventWithValue(
                    "failed",
                    "no_internet_connection",
                    TimingTracker.instance.elapsedSince("generate_result"),
                    objectSelected?.firstOrNull()?.caption
                )
                removeStatus.postValue("REMOVE_OBJECT_FAIL_BY_INTERNET")
            } else if (path == null || origin == null || objectSelected == null || objectSelected.isEmpty()) {
                DiContainer.actionConfig.logEventWithValue(
                    "failed",
                    "inappropriate_result",
                    TimingTracker.instance.elapsedSince("generate_result"),
                    objectSelected?.firstOrNull()?.caption
                )
                removeStatus.postValue("REMOVE_OBJECT_FAIL")
            } else {
                removeStatus.postValue("REMOVE_OBJECT_LOADING")
                // The mask takes the dimensions of origin, and the same size is passed with the
                // request.
                val mark = generateMaskAsync(
                    origin.width,
                    origin.height,
                    activity,
                    objectSelected
                )

                // A failed mask save ends the coroutine with a plain failure and no analytics
                // event.
                if (mark == null) {
                    removeStatus.postValue("REMOVE_OBJECT_FAIL")
                    return@launch
                }

                mark.let { maskFile ->
                    val apiResultStableDiffusion = aiServiceRepository.removeObject(
                        File(path),
                        maskFile,
                        Size(origin.width, origin.height)
                    )

                    when (apiResultStableDiffusion) {
                        is ApiResult.ApiError<*, *> -> {
                            if (apiResultStableDiffusion.code == 9999) {
                                DiContainer.actionConfig.logEventWithValue(
                                    "failed",
                                    "no_internet_connection",
                                    TimingTracker.instance.elapsedSince("generate_result"),
                                    objectSelected.first().caption
                                )
                                removeStatus.postValue("REMOVE_OBJECT_FAIL_BY_INTERNET")
                            } else {
                                DiContainer.actionConfig.logEventWithValue(
                                    "failed",
                                    "server_not_responding",
                                    TimingTracker.instance.elapsedSince("generate_result"),
                                    objectSelected.first().caption
                                )
                                removeStatus.postValue("REMOVE_OBJECT_FAIL")
                            }
                        }

                        is ApiResult.ApiSuccess<*, *> -> {
                            DiContainer.actionConfig.logEventWithValue(
                                "success",
                                "",
                                TimingTracker.instance.elapsedSince(("generate_result")),
                                objectSelected.first().caption
                            )
                            // The counter and the possible ad run on the main thread before the
                            // result fields are set.
                            withContext(Dispatchers.Main) {
                                trackAdView(activityRef)
                            }

                            // The repository result is cast to File?, so a null payload leaves
                            // resultFile and resultPath null but still reports success.
                            val file = apiResultStableDiffusion.data as File?
                            resultFile = file?.let { File(it.absolutePath) }
                            resultPath = file?.absolutePath

                            // Each new result clears the download flag in saved state.
                            setDownloadPhotoErase(false)

                            removeStatus.postValue("REMOVE_OBJECT_SUCCESS")
                        }
                    }
                }
            }
        }
    }

    fun setDownloadPhotoErase(value: Boolean) {
        // Stored in SavedStateHandle under key_download_photo_erase, so the flag outlives process
        // recreation.
        savedStateHandle["key_download_photo_erase"] = value
    }

    /**
     * Delegates to the ad loader, which receives onNextAction as its callback.
     */
    fun showAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.showAdThen(weakActivity, onNextAction)
    }

    /**
     * Saves the current bitmap to the cache folder and hands its path back on the main thread.
     */
    fun updatePathDownload(
        context: Context,
        currentBitmap: Bitmap,
        onSuccess: (String?) -> Unit
    ) {
        // Saving runs on the Default dispatcher, and the callback always runs on the main thread,
        // with a null path if saving failed.
        viewModelScope.launch(Dispatchers.Default) {
            val file = FileStorage.saveBitmapToFolder(
                context = context,
                bitmap = currentBitmap,
                folder = "remove_obj_cache_folder"
            )
            val path = file?.absolutePath

            withContext(Dispatchers.Main) {
                onSuccess(path)
            }
        }
    }

    /**
     * Loads a thumbnail of at most 200 px with rounded corners; unlike loadBitmapFromPath it keeps
     * Glide's caches and resumes with null on failure instead of throwing.
     */
    suspend fun loadBitmapAsync(context: Context, path: String): Bitmap? {
        return suspendCoroutine { cont ->
            Glide.with(context).asBitmap().override(200)
                .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(15)).load(path).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        cont.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        cont.resume(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Premium users get no banner. Both flags on gives the price-tier banner with both units, only
     * isStyleABanner gives the all-price unit, only isStyleABannerHigh gives the high-floor unit,
     * and neither gives null.
     */
    fun buildBannerAd(): BannerAd? {
        return when {
            AppConfig.getInstance().isPremium() -> null
            remoteConfig.isStyleABanner && remoteConfig.isStyleABannerHigh -> PriceTierBannerAd(
                aiConfig.allPriceAdUnit,
                aiConfig.highFloorAdUnit,
                true,
                true
            )

            remoteConfig.isStyleABanner && !remoteConfig.isStyleABannerHigh -> BannerAd(
                aiConfig.allPriceAdUnit,
                true,
                true
            )

            !remoteConfig.isStyleABanner && remoteConfig.isStyleABannerHigh -> BannerAd(
                aiConfig.highFloorAdUnit,
                true,
                true
            )

            else -> null
        }
    }

    /**
     * True when both reward flags are off, that is, when no reward gating is configured.
     */
    private fun isFreeUser(): Boolean = !pref.showRemoveGenReward && !pref.showRemoveGenRewardHigh

    /**
     * Deletes the object_removal folder, which holds the downscaled images and masks;
     * remove_obj_cache_folder from updatePathDownload is left alone.
     */
    fun clearTempFiles(context: Context) {
        val cacheDir = FileStorage.cacheFolder(context, "object_removal")
        if (cacheDir.exists()) {
            cacheDir.deleteRecursively()
        }
    }

    /**
     * Allowed while free uses remain, when reward gating is off, or for premium users.
     */
    fun canRemoveObject(): Boolean {
        return (pref.removeObjectFreeCount < pref.removeGenFreeTimes)
                || isFreeUser()
                || AppConfig.getInstance().isPremium()
    }

    override fun onCleared() {
        super.onCleared()
        // Recycles the displayed bitmap and every cropped object bitmap when the ViewModel is
        // destroyed.
        bitmapState.value?.recycle()
        selectedObjects.forEach { it.bitmap?.recycle() }
    }
    //endregion


    /**
     * Chỉ đọc intent, gán imagePath và khởi tạo bitmap.
     */
    fun readImageExtra(context: Context, intent: Intent) {
        // A missing extra becomes an empty string, so imagePath is never null at this point and
        // the load below is always attempted.
        imagePath = intent.getStringExtra("key_bundle_path_image_origin") ?: ""
        Log.d("EraseViewModel", "Received image path: $imagePath")

        // Load the bitmap on the IO dispatcher and publish it to bitmapState
        imagePath?.let { path ->
            viewModelScope.launch(Dispatchers.IO) {
                // runCatching turns a failed load into null, so a bad path posts nothing and
                // bitmapState keeps its old value.
                val bitmap = async { runCatching { loadBitmapFromPath(context, path) }.getOrNull() }.await()
                // The loaded bitmap is passed through BitmapUtils.wrap before it is published.
                bitmap?.let { bitmapState.postValue(BitmapUtils.wrap(it)) }
            }
        }
    }

}
