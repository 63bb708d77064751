/*
 * Serves prompt history, drafts and inspiration categories and styles from a local chat store as
 * flows that run on IO, and refreshes that store from the API. A refresh sets the shared task
 * status to PROCESSING and sends a category request and a category-list request at the same time.
 * The first response replaces the cached categories and styles and sets the final status. The
 * first category of the second response supplies the AI models published to SelectedModelStore.
 */
package app.fashion

import app.ai.network.ApiResult
import app.ai.network.NetworkUseCase
import app.category.CategoryMapper
import app.editor.state.SelectedModelStore
import model.InspirationItem
import app.inspiration.toChatAttachment
import app.inspiration.toInspirationItem
import app.model.AIModel
import prefs3.TaskStatusStore
import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import com.elrino.artimindchatbox.data.model.toEntity
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.inappservice.model.BaseResponse
import com.elrino.inappservice.model.CategoryResponse
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.TaskStatus
import data.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import fendedex.ChatDraft
import fendedex.toChatImage
import fendedex.toInspirationStyleModel
import fendedex.toStyleCategory

class TextToImageRepository @Inject constructor(
    private val dao: ChatRepository,
    private val useCase: NetworkUseCase,
    private val dataStore: TaskStatusStore
) {

    /**
     * Duplicates are dropped before mapping, so an unchanged entity list is not mapped again; the
     * mapping runs on IO because of flowOn.
     */
    fun getAllHistoryPrompts() = dao.getHistory()
        .distinctUntilChanged()
        .map { entities -> entities.map { it.toInspirationItem() } }
        .flowOn(Dispatchers.IO)

    fun getAllSettings() = dao.getDrafts()
        .flowOn(Dispatchers.IO)

    suspend fun deletePrompt(promptCacheEntity: InspirationItem) {
        withContext(Dispatchers.IO) {
            dao.removeAttachment(promptCacheEntity.toChatAttachment())
        }
    }

    /**
     * Deletes by id, while the other overload converts the item to an attachment and removes that.
     */
    suspend fun deletePrompt(id: String) {
        withContext(Dispatchers.IO) {
            dao.deleteById(id)
        }
    }

    /**
     * Duplicates are dropped after mapping here, so the comparison is between the mapped
     * StyleCategory lists.
     */
    fun getInspirationCategoryStyle(): Flow<List<StyleCategory>> =
        dao.observeAttachments()
            .map { it.map { c -> c.toStyleCategory() } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    fun getInspirationStyleByCateId(categoryId: String): Flow<List<InspirationStyleModel>> =
        dao.getByKind(categoryId)
            .map { it.map { s -> s.toInspirationStyleModel() } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * Converts the item to an attachment and hands it to dao.updateAttachment on IO.
     */
    suspend fun insertHistoryPrompt(historyPromptCacheEntity: InspirationItem) {
        withContext(Dispatchers.IO) {
            dao.updateAttachment(historyPromptCacheEntity.toChatAttachment())
        }
    }

    suspend fun insertOrUpdateAllSettings(vararg settings: ChatDraft) {
        withContext(Dispatchers.IO) {
            dao.insertDrafts(*settings)
        }
    }


    /**
     * When no segment is passed, the default is read from AppPreferences on each call.
     */
    suspend fun getInspirationCategoryFromApi(segment: String = AppPreferences.getInstance().getSegmentTtom()) {
        withContext(Dispatchers.IO) {
            dataStore.insertStatus(TaskStatus.PROCESSING)

            // Both requests run concurrently
            val resultDefer = async {
                useCase.fetchCategory(segment = segment)
            }
            val resultSettings = async {
                useCase.fetchCategoryList(segment = segment)
            }

            // Both results are awaited before anything is written. An exception from either
            // request leaves withContext before the cache or the models change.
            val result = resultDefer.await()
            val listStyleCategoryModel = resultSettings.await()

            // The cache and status are handled before the models, so TaskStatus is already
            // COMPLETED or ERROR when SelectedModelStore is updated.
            processCategoryResponse(result)
            cacheStyleItems(listStyleCategoryModel)
        }
    }

    private suspend fun processCategoryResponse(result: ApiResult<BaseResponse<CategoryResponse>, Error>) {
        when (result) {
            is ApiResult.Success -> {
                // A null data or item list counts as empty. It sets ERROR and returns before
                // clearStaleCache, so the old cached rows stay.
                val categories = result.body.data?.items.orEmpty()
                if (categories.isEmpty()) {
                    dataStore.insertStatus(TaskStatus.ERROR)
                    return
                }

                val mapper = CategoryMapper()
                // Every category is mapped before the cache is cleared. For example, two
                // categories holding 3 and 0 styles give 3 style rows, each tagged with its parent
                // category id.
                val listStyleCategory = categories.map { mapper.toStyleCategory(it) }

                // Clear old data
                clearStaleCache()

                // Map items
                val styles = listStyleCategory.flatMap { category ->
                    category.styles.map { style ->
                        InspirationStyleModel(
                            id = style.id.orEmpty(),
                            categoryId = category.id,
                            name = style.name.orEmpty(),
                            textPositive = style.positivePrompt.orEmpty(),
                            thumbnail = style.thumbnails["key"].orEmpty()
                        )
                    }
                }

                // Categories are saved before their styles, and COMPLETED is set only after both
                // saves have run.
                saveStyleCategories(listStyleCategory)
                saveInspirationStyles(styles)

                dataStore.insertStatus(TaskStatus.COMPLETED)
            }
            else -> {
                dataStore.insertStatus(TaskStatus.ERROR)
            }
        }
    }

    private fun cacheStyleItems(result: ApiResult<BaseResponse<CategoryResponse>, Error>) {
        if (result is ApiResult.Success) {
            // Only the first category's styles are used. A result that is not a success leaves the
            // model store unchanged.
            val styles = result.body.data?.items?.firstOrNull()?.styles
            // Styles that fail hasDataValid are filtered out before the non-null assertions in the
            // mapping run.
            SelectedModelStore.setModels(styles.orEmpty()
                .filter { it.hasDataValid() }
                .map { data ->
                    AIModel(
                        modelId = data.id!!,
                        name = data.name!!,
                        baseUrl = data.domain?.value!!,
                        thumbnail = data.key!!
                    )
                })
        }
    }

    private fun saveStyleCategories(list: List<StyleCategory>) {
        dao.insertImages(*list.map { it.toChatImage() }.toTypedArray())
    }

    private fun saveInspirationStyles(list: List<InspirationStyleModel>) {
        dao.insertTemplates(*list.map { it.toEntity() }.toTypedArray())
    }

    /**
     * Clears the history as well as the cache, so each successful refresh also wipes the saved
     * prompt history.
     */
    private fun clearStaleCache() {
        dao.clearCache()
        dao.clearHistory()
    }

}
