/*
 * Builds beauty tool lists from a style JSON kept in PreferenceStore. Both flows first call
 * readJsonFromRaw, which can fill an empty store from the bundled raw JSON. They then read the
 * stored JSON back with getLabel and parse it with Gson into BeautyStyleDto. items turns known
 * style names into tool models gated by preference flags, and queryItems expands one category's
 * items through toParameter.
 */
package app.beautify.data

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.AppTheme
import app.core.LabelIds
import app.core.RawResources
import app.beauty.dto.BeautyStyleDto
import app.log.AppLogger
import com.google.gson.Gson
import data.repository.ListRepository
import data.repository.PreferenceStore
import data.repository.Syncable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.BeautyToolModel
import app.config11.toParameter
import model.BeautyItemModel

class BeautifyPlusRepoImpl constructor(
    private val prefs: PreferenceStore,
    private val gson: Gson,
    private val context: Context,
    private val remoteConfigRepo: Syncable
) : ListRepository {

    /**
     * isPremium defaults to false, and no caller in this class passes it.
     */
    private fun newToolModel(
        @DrawableRes iconRes: Int,
        @StringRes labelRes: Int,
        label: String,
        isPremium: Boolean = false
    ) = BeautyToolModel(
        iconRes = iconRes,
        labelRes = labelRes,
        label = label,
        isPremium = isPremium
    )

    // 2. Hàm đọc string từ raw resource (suspend vì I/O)
    private suspend fun readJsonFromRaw(
    ) = withContext(Dispatchers.IO) {
        // Acts only when getLabel returns an empty string; any other stored value is left as it
        // is.
        if (prefs.getLabel() == "") {
            // With the store empty and remote config ready, nothing is loaded, and callers go on
            // to read whatever getLabel returns.
            if (remoteConfigRepo.isReady()) {
                return@withContext
            }
            // Reads the whole raw file as text on the IO dispatcher; use closes the reader even if
            // reading throws.
            val jsonString =
                context.resources.openRawResource(RawResources.BEAUTY_JSON).bufferedReader()
                    .use { it.readText() }
            prefs.setTitle(jsonString)

        }

    }

    // 3. Flow trả về danh sách BeautyToolModel
    override val items: Flow<List<BeautyToolModel>> get() = flow {
        // Runs before getLabel so an empty store can be filled first, and runs again on every
        // collection because the flow is cold.
        readJsonFromRaw()
        val jsonStr = prefs.getLabel()
        // Gson gives null for empty input, and the safe call below turns that into an empty list.
        val styleDto: BeautyStyleDto? = gson.fromJson(jsonStr, BeautyStyleDto::class.java)

        // Names are compared in lower case and kept in JSON order; unknown names are dropped, and
        // a known name gives a model only if its flag is true. For example, styles Eyes, Lips and
        // Hair with only eyes enabled give one model labelled eyes.
        val models = styleDto?.styles.orEmpty()
            .mapNotNull { dto ->
                when (dto.name.lowercase()) {
                    "eyes" -> prefs.isBeautifyEyes().takeIf { it }?.let {
                        newToolModel(
                            iconRes = AppTheme.EYES,
                            labelRes = LabelIds.EYES,
                            label = "eyes"
                        )
                    }

                    "lips" -> prefs.isBeautifyLips().takeIf { it }?.let {
                        newToolModel(
                            iconRes = AppTheme.LIPS,
                            labelRes = LabelIds.LIPS,
                            label = "lips"
                        )
                    }

                    "skin" -> prefs.isBeautifySkin().takeIf { it }?.let {
                        newToolModel(
                            iconRes = AppTheme.SKIN,
                            labelRes = LabelIds.SKIN,
                            label = "skin"
                        )
                    }

                    "teeth" -> prefs.isBeautifyTeeth().takeIf { it }?.let {
                        newToolModel(
                            iconRes = AppTheme.TEETH,
                            labelRes = LabelIds.TEETH,
                            label = "teeth"
                        )
                    }

                    "smile" -> prefs.isBeautifySmile().takeIf { it }?.let {
                        newToolModel(
                            iconRes = AppTheme.SMILE,
                            labelRes = LabelIds.SMILE,
                            label = "smile"
                        )
                    }

                    "v line" -> prefs.isBeautifyVline().takeIf { it }?.let {
                        newToolModel(
                            iconRes = AppTheme.V_LINE,
                            labelRes = LabelIds.V_LINE,
                            label = "v line"
                        )
                    }

                    else -> null
                }
            }

        emit(models)
    }

    /**
     * Each collection parses the stored JSON again and emits the items of the styles whose name
     * matches category.
     */
    override suspend fun queryItems(
        category: String,
        label: String
    ) = flow {
        readJsonFromRaw()
        // Only style names are lowercased, so category must be lower case: eyes matches a style
        // named Eyes, but Eyes matches nothing.
        val jsonStr = prefs.getLabel()
        val data = gson.fromJson(jsonStr, BeautyStyleDto::class.java)
        AppLogger.logDebug(null, "getDataFromRemote: ${data} $category $label")
        // tìm filter trong json data hiện tại
        val filtered = data.styles.orEmpty().filter { it.name.lowercase() == category  }

        // kiểm tra xem có phải lips hay không
        val isLips = filtered.any { it.name.lowercase() == "lips" }

        // chuyển các dto => model
        val models = filtered
            .flatMap { it.items }
            .map { dto -> dto.toParameter(isLips) }
            .map {
                // isLips is true when any matched style is lips. An item with an empty name takes
                // the label argument, so an unnamed item queried with label Soft comes out named
                // Soft.
                if (it.name != "") {
                    it
                } else {
                    it.copy(name = label)
                }
            }
        // With no matching style, an empty list is emitted.
        emit(models)
    }
}
