/*
 * Builds the UI style list from the makeup style JSON stored in prefs, falling back to a bundled
 * raw resource when that string is empty. The JSON is parsed with convertExt.parser into
 * BeautyTemplateStyles, and its items are converted by StyleMapper.
 */
package app.template.data

import app.beautify.prefs.BeautifyTemplatePrefs
import app.convert.ConvertExt
import app.di6.DIContainer
import app.style.model.BeautyTemplateStyles
import app.style.model.UiStyleModel
import com.elrino.artimindchatbox.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref

class DataUiRepoImpl(
    private val pref: BeautifyTemplatePrefs,
    private val convertExt: ConvertExt,
    private val mapper: StyleMapper
) : StyleRepo {

    /**
     * Emits exactly one list per collection. If parsing returns null or the parsed object has no
     * style list, an empty list is emitted.
     */
    override fun getDataStyleFromRemote(): Flow<List<UiStyleModel>> = flow {

        val styleStr: String? =
            pref.getMakeupTemplateStyle().ifEmpty {
                // No remote style stored yet: fall back to the bundled default, keeping the last emitted value
                val holder = Ref.ObjectRef<String?>()
                // collect suspends until the default flow completes, so holder.element is set
                // before it is read on the next line.
                getDefaultStyle().collect(StyleNameCollector(holder))
                holder.element
            }

        val list =
            convertExt.parser
                .fromJson(styleStr ?: "", BeautyTemplateStyles::class.java)
                ?.beautyTemplateStyles
                ?: emptyList()

        emit(mapper.mapStyles(list))
    }

    /**
     * Runs on the IO dispatcher and emits one value. Any exception while reading the resource
     * emits an empty string instead.
     */
    private fun getDefaultStyle(): Flow<String> = flow {
        try {
            val context = DIContainer.appContext
            val text = context.resources.openRawResource(R.raw.default_style).bufferedReader().use { it.readText() }
            emit(text)
        } catch (e: Exception) {
            emit("")
        }
    }.flowOn(Dispatchers.IO)
}
