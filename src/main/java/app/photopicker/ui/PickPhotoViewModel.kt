/*
 * Supplies the photo picker with its folder list and the photo lists of each folder, and prepares
 * an optional demo sample image. loadPhotoByIdFolder first refreshes the folder state. It then
 * streams the folder's photo lists through PhotoListCollector, which puts photoList in front of
 * the first list only. saveSampleImage writes the sample to disk in the background. getImagePath
 * later returns that file's path, either at once when sampleSaved is set or by awaiting
 * pendingLoad. The file name is keyed by getSampleImageKey, so each configured sample maps to its
 * own file.
 */
package app.photopicker.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.images.model.PhotoFolder
import app.images.model.PhotoItem
import com.elrino.artimindchatbox.App
import photopicker.UiState
import sample.SampleImage
import app.images.source.FolderImageSource
import photopicker.config.PhotoPickerConfig
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PickPhotoViewModel(
    private val repo: FolderImageSource,
    internal val config: PhotoPickerConfig
) : ViewModel() {

    private val photosState = MutableStateFlow<List<PhotoFolder>>(emptyList())
    val photos: StateFlow<List<PhotoFolder>> = photosState.asStateFlow()
    /**
     * Set only by saveSampleImage when the sample file is missing and a sample item exists;
     * otherwise it stays null, and getImagePath then returns null unless sampleSaved is set.
     */
    internal var pendingLoad: Deferred<String?>? = null

    internal var sampleSaved = false

    /**
     * Holds at most one sample item, and only in demo visibility mode; its data is the resource
     * id, URL or path of whichever SampleImage variant is configured.
     */
    val photoList: List<PhotoItem> by lazy {
        if (config.systemConfig.isVisibilityDemo) {
            listOf(
                PhotoItem(
                    id = 1,
                    uri = "",
                    data = when (val s = config.uiConfig.sampleImage) {
                        is SampleImage.Resource -> s.id
                        is SampleImage.Url -> s.url
                        is SampleImage.File -> s.path
                    },
                    isSample = true
                )
            )
        } else emptyList()
    }

    fun loadPhotoByIdFolder(folderId: Int?): Flow<Pair<List<PhotoItem>, Boolean>> =
        flow<Pair<List<PhotoItem>, Boolean>> {
            // Each query also refreshes the folder list, which fills once photo access is granted.
            photosState.value = repo.getFolders()
            // Stays true until the collector emits its first list, so only that list gets the
            // sample items prepended and goes out without the delay.
            val shouldDelay = Ref.BooleanRef().apply { element = true }
            PhotoListFlow(repo.getImagesInFolder(folderId))
                .collect(
                    PhotoListCollector(
                        shouldDelay = shouldDelay,
                        downstream = this,
                        viewModel = this@PickPhotoViewModel
                    )
                )
        }.flowOn(Dispatchers.IO)

    fun getSampleImageFile(context: Context): File {
        return when (val sample = config.uiConfig.sampleImage) {
            is SampleImage.File -> File(sample.path)
            else -> File(UiState.getImageDirectory(context), "sample_image(${getSampleImageKey()}).jpg")
        }
    }

    suspend fun getImagePath(context: Context): String? {

        if (sampleSaved) {
            return getSampleImageFile(context).absolutePath
        }
        else {
            // Suspends until the background save finishes; the result is null when no save was
            // started or the file was not written.
            return pendingLoad?.await()
        }
    }

    fun getSampleImageKey(): String {
        // For a Resource sample with id 7 the key is "resource_7"; files and URLs use string hash
        // codes instead, so two different paths or URLs can produce the same key.
        return when (val sample = config.uiConfig.sampleImage) {
            is SampleImage.File -> "file_${sample.path.hashCode()}"
            is SampleImage.Resource -> "resource_${sample.id}"
            is SampleImage.Url -> "url_${sample.url.hashCode()}"
        }
    }

    fun saveSampleImage() {
        viewModelScope.launch(Dispatchers.Default) {
            val context = App.getInstance()

            val targetFile = getSampleImageFile(context)
            if (!targetFile.exists()) {
                if (photoList.isNotEmpty()) {
                    // The deferred yields the path only if the file exists once the save is done,
                    // so a load that produced no bitmap resolves to null.
                    pendingLoad = async { saveSampleImageFile(context, targetFile).takeIf { targetFile.exists() } }
                }
            } else {
                sampleSaved = true
            }
        }
    }

    internal suspend fun saveSampleImageFile(
        context: Context,
        targetFile: File
    ): String {
        val sampleData = photoList[0].data
        val loadedBitmap = withContext(Dispatchers.Default) {
            ImageBitmapLoader(context, sampleData).loadBitmap()
        }
        // When loading yields no bitmap, nothing is written and the flag stays unset, but the
        // path is still returned.
        loadedBitmap?.let { bitmap ->
            FileOutputStream(targetFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            sampleSaved = true
        }
        return getSampleImageFile(context).path

    }
}
