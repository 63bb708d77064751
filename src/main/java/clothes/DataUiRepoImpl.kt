/*
 * Builds the clothes style categories as a flow. Stored remote JSON from ClothesPrefs wins; when
 * it is empty, the bundled raw resource is read on the IO dispatcher. The chosen JSON is parsed
 * with Gson into StyleToolsDto, and its styles are mapped into category models.
 */
package clothes

import app.core.RawResources
import app.style.dto.ClothesCategoryModel
import app.style.dto.StyleToolsDto
import feature.clothes.ClothesModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.outfit.mapper.OutfitStyleMapper
import app.clothes.ClothesPrefs
import app.remote.RemoteItemsSource
import app.util.GsonHolder

class DataUiRepoImpl(
    private val pref: ClothesPrefs,
    private val convertExt: GsonHolder,
    private val mapper: OutfitStyleMapper
) : RemoteItemsSource {
    private fun getDefaultStyle(): Flow<String> {
        return flow {
            // Falls back to an empty string when the bundled styles can't be read or emitted.
            try {
                val json = ClothesModule.application.resources.openRawResource(RawResources.DEFAULT_STYLES)
                    .bufferedReader().use { it.readText() }
                emit(json)
            } catch (e: Exception) {
                emit("")
            }
        }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The getter returns a new cold flow on each access, so stylesGen is read when collection
     * starts, not when the repository is built.
     */
    override val itemsFlow: Flow<List<ClothesCategoryModel>> get() {
        return flow {
            val stylesGen = pref.stylesGen
            val json = if (stylesGen.isEmpty()) {
                // No remote styles stored: use the last value of the bundled defaults.
                var defaultStyle: String? = null
                getDefaultStyle().collect { defaultStyle = it }
                defaultStyle
            } else {
                stylesGen
            }
            emit(
                mapper.mapStyles(
                    convertExt.gson.fromJson(json.orEmpty(), StyleToolsDto::class.java)?.styles.orEmpty()
                )
            )
        }
    }
}
