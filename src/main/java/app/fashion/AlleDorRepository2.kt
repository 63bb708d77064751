/*
 * Keeps a local style and category catalog and exposes it as flows and suspend reads, built from
 * three stores: the category DAO, the style session repository and the item writer for
 * notification styles. clearStyleCache starts a refresh: it checks for an API key, then
 * fetchCategoryAlleDorFromApi runs two category searches in parallel. The "imageToImage" result
 * replaces the category and style tables through replaceCatalog, and the "notiReminder" result is
 * turned into deduplicated style models by buildStyleModels and written to the item writer.
 * Progress is reported as TaskStatus values to an optional status store.
 */
package app.fashion

import app.ai.network.NetworkUseCase
import app.ai.network.fold
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.model.FendeDexModel
import com.elrino.artimindchatbox.data.model.toModel
import com.elrino.artimindchatbox.data.model.toStyleModel
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.inappservice.model.CategoryItemResponse
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import data.ChatSessionDao
import data.ItemWriter
import data.SessionRepository
import prefs3.TaskStatusStore
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fendedex.CategoryEntity
import fendedex.CategoryType
import fendedex.ChatItem
import fendedex.FendeDexEntity

/**
 * statusReporter defaults to null, and every status write goes through ?., so without a store the
 * refresh runs with no progress reporting at all.
 */
class AlleDorRepository2(
    private val categoryAlleDorDao: ChatSessionDao,
    private val dataManager: NotificationRepository,
    private val styleAlleDorDao: SessionRepository,
    private val notificationStyleDao: ItemWriter,
    private val useCase: NetworkUseCase,
    private val statusReporter: TaskStatusStore? = null,
) : FashionStyleRepository {

    override fun observeCategories(): Flow<List<CategoryType>> {
        // Each DAO emission is mapped through CategoryType.from, and distinctUntilChanged drops a
        // list equal to the previous one; flowOn moves the DAO read and mapping onto the IO
        // dispatcher while collectors keep their own context.
        return categoryAlleDorDao.getAll().map { entities ->
            entities.map { CategoryType.from(it) }
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    }

    override suspend fun getStyleDetail(styleId: String): CategoryEntity? {
        return categoryAlleDorDao.findById(styleId)
    }

    override suspend fun getStyleModel(styleId: String): StyleModel? {
        return styleAlleDorDao.findSession(styleId)
            ?.toStyleModel()
    }

    override suspend fun getAllStyles(): List<StyleModel> {
        return dataManager.getStylesFromConfig().map {
            StyleModel(
                id = it.id,
                name = "banner",
                thumbnails = mapOf("key" to "https://${it.thumbnail}"),
                type = it.type
            )
        }
    }

    override suspend fun getStylesGroupedByType(): Map<CategoryType, List<FendeDexModel>> {
        return withContext(Dispatchers.IO) {
            // mapKeys keeps the last entry when two raw keys map to the same CategoryType, so that
            // group's earlier list is dropped rather than merged.
            styleAlleDorDao.getSessionsByCategory()
                .mapKeys { (k, _) -> CategoryType.from(k) }
                .mapValues { (_, v) -> v.map { it.toModel() } }
        }
    }

    override fun observeStyle(styleId: String): Flow<StyleModel> {
        // mapNotNull skips null emissions, so while the style is missing the flow emits nothing
        // instead of null.
        return styleAlleDorDao.getSession(styleId)
            .mapNotNull { it?.toStyleModel() }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override fun observeAllStyles(): Flow<List<StyleModel>> =
        styleAlleDorDao.getAllSessions()
            .map { it.map { e -> e.toStyleModel() } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override fun observeMaleStyles(): Flow<List<StyleModel>> {
        // Unlike the other observers, this has no distinctUntilChanged or flowOn, so mapping runs
        // in the collector's context and equal lists are re-emitted; a null category becomes "".
        return notificationStyleDao.getItems().map {
            it.map {
                StyleModel(
                    id = it.id,
                    name = it.name,
                    category = it.category ?: "",
                    thumbnails = it.thumbnails,
                    type = it.type,
                    positivePrompt = it.positivePrompt,
                    isSecretStyle = it.isSecretStyle,
                    cmsStyleName = it.cmsStyleName
                )
            }
        }
    }

    override fun observeStylesByCategory(categoryId: String): Flow<List<StyleModel>> {
        return styleAlleDorDao.getSessionsFor(categoryId)
            .map { it.map { e -> e.toStyleModel() } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    // Reports progress, then loads categories and styles from the API when an API key is set.
    override suspend fun clearStyleCache() {
        statusReporter?.insertStatus(TaskStatus.PROCESSING)
        // An empty key ends the refresh with ERROR right after PROCESSING, so no network call is
        // made.
        if (AppPreferences.getInstance().getServiceApiKey().isEmpty()) {
            statusReporter?.insertStatus(TaskStatus.ERROR)
            return
        }
        fetchCategoryAlleDorFromApi()
    }

    private suspend fun fetchCategoryAlleDorFromApi() {
        // The two async requests run concurrently, and awaitAll suspends until both finish before
        // either result is handled.
        withContext(Dispatchers.IO) {
            val alleDorStylesDeferred = async {
                useCase.searchCategories(
                    "imageToImage",
                    AppPreferences.getInstance().getRegionCode()
                )
            }
            val notificationStylesDeferred = async {
                useCase.searchCategories(
                    "notiReminder",
                    AppPreferences.getInstance().getRegionCode()
                )
            }

            val (alleDorResult, notificationResult) = awaitAll(
                alleDorStylesDeferred,
                notificationStylesDeferred
            )

            alleDorResult.fold(
                onSuccess = { response ->
                    launch {
                        val alleDorStyleResponse = response.data
                        // Null data, null items and an empty list all yield ERROR: for example,
                        // data = null makes the left side null, and null == false is false.
                        if (alleDorStyleResponse?.items?.isNullOrEmpty() == false) {
                            replaceCatalog(response.data?.items!!)
                            statusReporter?.insertStatus(TaskStatus.COMPLETED)
                        } else {
                            statusReporter?.insertStatus(TaskStatus.ERROR)
                        }
                    }
                },
                onError = {
                    launch {
                        statusReporter?.insertStatus(TaskStatus.ERROR)
                    }
                }
            )

            // Only a success is handled for this request; its outcome never changes the reported
            // status.
            notificationResult.fold(onSuccess = { response ->

                response.data?.items?.let { buildStyleModels(it) }
            })
        }
    }

    /**
     * Each table is cleared right before it is refilled, so categories and styles missing from the
     * new response do not survive.
     */
    private fun replaceCatalog(categories: List<CategoryItemResponse>) {
        clearCategories()
        saveCategories(categories)
        clearStyles()
        saveStyles(categories)
    }

    fun clearCategories() {
        categoryAlleDorDao.clear()
    }

    fun clearStyles() {
        styleAlleDorDao.clearAll()
    }

    fun saveCategories(categoryResponseList: List<CategoryItemResponse>) {
        val categoryEntities = categoryResponseList.map {
            CategoryEntity(
                id = it.id ?: "",
                name = it.name ?: "",
                description = "Art"
            )
        }
        categoryAlleDorDao.insert(*categoryEntities.toTypedArray())
    }

    fun saveStyles(categoryResponseList: List<CategoryItemResponse>) {
        // A style listed under two categories yields two entities, one per categoryId, and a
        // category with null styles contributes none.
        val allStyles = categoryResponseList.flatMap { category ->
            category.styles.orEmpty().map { style ->
                FendeDexEntity(
                    name = style.name ?: "",
                    categoryId = category.id ?: "",
                    styleId = style.id ?: "",
                    thumbnails = style.thumbnails ?: emptyMap(),
                    cmsStyleName = style.config?.cmsStyleName ?: "",
                    secretType = style.isisSecretStyle(),
                    premiumType = style.isPremiumStyle()
                )
            }
        }
        styleAlleDorDao.insertSessions(*allStyles.toTypedArray())
    }

    fun saveNotificationStyles(styles: List<StyleModel>) {
        notificationStyleDao.insertItems(
            styles.map { model ->
                ChatItem(
                    id = model.id ?: UUID.randomUUID().toString(),
                    name = model.name,
                    category = model.category,
                    thumbnails = model.thumbnails,
                    type = model.type,
                    positivePrompt = model.positivePrompt,
                    isSecretStyle = model.isSecretStyle,
                    cmsStyleName = model.cmsStyleName
                )
            }
        )
    }

    private fun buildStyleModels(categories: List<CategoryItemResponse>?) {
        // On null or empty input the method returns before saving, leaving the stored notification
        // styles as they were.
        if (categories.isNullOrEmpty()) return

        val allStyles = mutableListOf<StyleModel>()
        categories.forEach { category ->

            val styleCategory = StyleCategory(
                id = category.id ?: "",
                name = category.name ?: "",
                styles = mutableListOf()
            )
            category.styles.orEmpty().forEach { style ->

                // A style shared by several categories is stored only once.
                val existingStyle = allStyles.find { it.id == style.id }
                val model = if (existingStyle != null) {
                    existingStyle
                } else {
                    val item = StyleModel(
                        id = style.id,
                        name = style.name ?: ""
                    )
                    // A shared style keeps the category of the first category that listed it, and
                    // a missing subscriptionType defaults to "free"; since the lookup compares ids
                    // directly, every style with a null id reuses the first null-id model found.
                    val categoryId = styleCategory.id
                    item.category = categoryId
                    item.thumbnails = style.thumbnails.orEmpty()
                    item.cmsStyleName = style.config?.cmsStyleName.orEmpty()
                    item.type = style.subscriptionType ?: "free"
                    allStyles.add(item)
                    item
                }
                styleCategory.styles.add(model)
            }
        }
        saveNotificationStyles(allStyles)
    }
}
