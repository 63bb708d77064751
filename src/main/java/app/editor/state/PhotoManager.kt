/*
 * Holds the editor's mutable session state, shared through the companion instance: chosen photo,
 * style, screen, ratio, bitmap and output paths. Setting photo to a non-null value latches
 * photoSelected, and clearing photo does not reset it. getSamplePhoto builds a Photo for
 * sample_photo.webp in the app's files directory.
 */
package app.editor.state

import android.content.Context
import android.graphics.Bitmap
import com.main.dalritro.model.FashionStyle
import com.main.dalritro.model.Photo
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.StyleModel
import java.io.File

class PhotoManager {
    private val supportedExtensions = listOf(".png", ".jpg", ".webp", ".jpeg")
    private val TAG = "PhotoManager"

    var photo: Photo? = null
        set(value) {
            field = value
            // Stays set once any photo has been chosen.
            if (value != null) {
                photoSelected = true
            }
        }
    var styleModel: StyleModel? = null
    var screen: EditorScreen = EditorScreen.AI_GENERATOR
    private var mode: AiMode = AiMode.AI_SELECTION
    var category: StyleCategory? = null
    var ratio: RatioEnum = RatioEnum.RATIO_1_1
    private var styles: ArrayList<FashionStyle> = arrayListOf()
    private var photoSelected: Boolean = false
    private var prompt: String = ""
    /**
     * Kept separately from ratio; the defaults differ (9 to 16 versus RATIO_1_1) and nothing here
     * keeps them in step.
     */
    var aspectRatio: Pair<Int, Int> = 9 to 16
    var bitmap : Bitmap? = null
    var resultPath : String? = null
    var outputPath : String? = null

    private fun getPhotoPath(context: Context, fileName: String = "sample_photo.webp"): String =
        File(context.filesDir, fileName).path

    /**
     * Passes the same path as the second and fourth arguments, and does not check that the file
     * exists.
     */
    fun getSamplePhoto(context: Context) = Photo(
        "sample",
        getPhotoPath(context),
        null,
        getPhotoPath(context), true
    )

    companion object {
        val instance = PhotoManager()
    }
}
