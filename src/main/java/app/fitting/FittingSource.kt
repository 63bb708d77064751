package app.fitting

import android.content.Context
import app.data.ItemRepository
import app.sync.SyncSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import style.StyleItemEntity
import style.model.StyleCategory
import style.model.StyleItem

/** The fitting styles: kept in the style database, replaced by the remote config's list. */
class FittingSource(
    private val styleDao: ItemRepository,
    private val gson: Gson,
    private val scope: CoroutineScope,
    private val context: Context,
) : SyncSource {

    /** The stored styles grouped by category, in stored order. */
    override fun observeItems(): Flow<List<StyleCategory>> = styleDao.observeAll().map { items ->
        items.groupBy { it.categoryName }.map { (category, styles) ->
            StyleCategory(category, styles.map { StyleItem(it.id, it.name, it.thumbnailUrl, it.categoryName, it.categoryId, it.clothType) })
        }
    }

    /** Replaces the stored styles with those of [key], the remote config's JSON list; a blank or broken list keeps them. */
    override fun remove(key: String) {
        val styles = runCatching {
            gson.fromJson<List<StyleItemEntity>>(key, object : TypeToken<List<StyleItemEntity>>() {}.type)
        }.getOrNull()
        if (styles.isNullOrEmpty()) return
        scope.launch {
            styleDao.deleteByIds(styleDao.getAll().map { it.id })
            styleDao.insertAll(styles)
        }
    }
}
