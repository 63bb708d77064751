/*
 * Holds the state for showing a produced image (its path, size and text fields) and hands saving
 * the image to BitmapUtil on the view model's coroutine scope. Callers push values in through the
 * setters, read derived values such as the size label and the download permission, and obtain
 * instances through the companion's factory, which supplies a repository built on the style API
 * client.
 */
package synevan.result

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.ai.network.ApiServiceAiRepo
import app.ai.network.StyleApiClient
import app.config.AppConfig
import app.viewmodel.ScopedViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import synevan.bitmap.BitmapUtil
import scale.ScaleValue
import java.io.File

class SyneVanResultViewModel(
    private val serviceRepo: ApiServiceAiRepo
) : ScopedViewModel() {
    private var displayNameField = ""
    private var descriptionField = ""
    /**
     * A replay of 1 means a collector that subscribes late still receives the most recently
     * emitted file.
     */
    private val downloadFlow = MutableSharedFlow<File?>(1)
    val downloadedFiles: SharedFlow<File?> = downloadFlow.asSharedFlow()
    var width: Int = 1
        private set
    var height: Int = 1
        private set
    private var bypassLimit = false
    /**
     * Assigning null stores an empty string, so after any assignment the value is non-null;
     * isImagePathEmpty treats a blank path as empty too.
     */
    var imagePath: String? = null
        set(value) {
            field = value ?: ""
        }

    fun setDisplayName(value: String?) {
        displayNameField = value ?: ""
    }

    fun setDescription(value: String?) {
        descriptionField = value ?: ""
    }

    fun setSize(newWidth: Int, newHeight: Int) {
        width = newWidth
        height = newHeight
    }

    val displayName: String
        get() = descriptionField

    /**
     * Formats as width:height, so setSize(1080, 1920) gives "1080:1920"; before any setSize call
     * it reads "1:1".
     */
    val sizeLabel: String
        get() = "$width:$height"

    private var listener: ScaleValue? = null

    fun setListener(value: ScaleValue?) {
        listener = value
    }

    fun download(
        context: Context,
        path: String,
        quality: Int,
        saveToGallery: Boolean,
        maxSize: Int,
        success: (Boolean, Uri) -> Unit,
        withMetadata: Boolean,
    ) {
        // download returns at once; the caller learns the outcome only through success, which is
        // passed to BitmapUtil unchanged.
        scope.launch {
            BitmapUtil.instance.download(
                context,
                path,
                quality,
                saveToGallery,
                maxSize,
                success,
                withMetadata,
            )
        }
    }

    val isImagePathEmpty: Boolean
        get() = imagePath.isNullOrBlank()

    val isPremium: Boolean
        get() = AppConfig.getInstance().isPremium()

    /**
     * True when AppConfig reports premium or when bypassLimit is set.
     */
    val canDownload: Boolean
        get() = isPremium || bypassLimit

    val isSupported: Boolean
        get() = true

    companion object {
        /**
         * Built once and shared by all callers; the factory registers only SyneVanResultViewModel.
         */
        private val VIEW_MODEL_INITIALIZER = InitializerViewModelFactoryBuilder().apply {
            addInitializer(SyneVanResultViewModel::class) {
                createViewModel(this)
            }
        }.build()

        private fun createViewModel(
            scope: CreationExtras
        ): SyneVanResultViewModel {
            return SyneVanResultViewModel(ApiServiceAiRepo(StyleApiClient.instance.styleApi))
        }

        val initializer: ViewModelProvider.Factory
            get() = VIEW_MODEL_INITIALIZER
    }
}
