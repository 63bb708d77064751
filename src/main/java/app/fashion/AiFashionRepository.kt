/*
 * Downloads the AI fashion category list for the user's region, converts it into categories and
 * styles, and stores them, reporting progress through TaskStatusStore. fetchCategoriesFromApi
 * marks PROCESSING, runs the request on the IO dispatcher and passes a successful body to
 * saveCategoriesAndStyles, while any other result marks ERROR. The save step writes styles as
 * tags, then categories as records, and only then marks COMPLETED; an empty category list marks
 * ERROR and writes nothing.
 */
package app.fashion

import android.annotation.SuppressLint
import app.ai.network.ApiResult
import app.ai.network.NetworkUseCase
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.inappservice.model.CategoryItemResponse
import com.elrino.inappservice.model.CategoryResponse
import com.main.dalritro.model.FashionCategory
import com.main.dalritro.model.FashionStyle
import com.main.dalritro.model.TaskStatus
import data.TagWriter
import prefs3.TaskStatusStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fendedex.ChatRecord
import fendedex.ChatTagMapper

class AiFashionRepository @Inject constructor(
    private val fashionStyleDao: TagWriter,
    private val useCase: NetworkUseCase,
    private val dataStore: TaskStatusStore
) {
    @SuppressLint("CheckResult")
    suspend fun fetchCategoriesFromApi(): Unit = withContext(Dispatchers.IO) {
        dataStore.updateStatus(TaskStatus.PROCESSING)
        val country = AppPreferences.getInstance().getRegionCode()
        when (val result = useCase.searchCategories("aiFashion", country)) {
            is ApiResult.Success -> {
                saveCategoriesAndStyles((result.body.data as CategoryResponse?)?.items)
            }

            else -> {
                dataStore.updateStatus(TaskStatus.ERROR)
            }
        }
    }

    private suspend fun saveCategoriesAndStyles(categories: ArrayList<CategoryItemResponse>?) {
        val listCategory: ArrayList<FashionCategory> = ArrayList()
        val bannerStyle = ArrayList<FashionStyle>()
        val listFashionStyle = ArrayList<FashionStyle>()
        categories?.forEach {
            val fashionCategory = FashionCategory().apply {
                id = it.id ?: ""
                name = it.name ?: ""
            }

            // Case-insensitive match on "fashion banner"; a category with a null name takes the
            // regular branch.
            if (it.name?.lowercase() != "Fashion Banner".lowercase()) {
                it.styles?.forEach { styleItem ->
                    val fashionStyle = FashionStyle()
                    fashionStyle.id = styleItem.id ?: ""
                    fashionStyle.name = styleItem.name ?: ""
                    fashionStyle.categoryId = it.id ?: ""
                    fashionStyle.subscriptionType = styleItem.subscriptionType ?: "free"
                    fashionStyle.thumbnails = styleItem.thumbnails ?: emptyMap()
                    // Gender comes from any metadata value: "male" is checked first, so a style
                    // listing both lands only in maleStyles, and a style with neither gets no
                    // gender but is still stored.
                    if (styleItem.metadata?.find { entry -> entry.value == "male" } != null) {
                        fashionCategory.maleStyles.add(fashionStyle)
                        fashionStyle.gender = "male"
                    } else if (styleItem.metadata?.find { entry -> entry.value == "female" } != null) {
                        fashionCategory.femaleStyles.add(fashionStyle)
                        fashionStyle.gender = "female"
                    }
                    listFashionStyle.add(fashionStyle)

                }
                listCategory.add(fashionCategory)
            } else {
                //add all to a list style banner
                it.styles?.forEach { styleItem ->
                    val fashionStyle = FashionStyle()
                    fashionStyle.id = styleItem.id ?: ""
                    fashionStyle.name = styleItem.name ?: ""
                    fashionStyle.categoryId = it.id ?: ""
                    fashionStyle.thumbnails = styleItem.thumbnails ?: emptyMap()
                    // Banner styles default to premium and read description and gender by metadata
                    // key, with gender falling back to female, whereas regular styles default to
                    // free.
                    fashionStyle.subscriptionType = styleItem.subscriptionType ?: "premium"
                    fashionStyle.description =
                        styleItem.metadata?.find { entry -> entry.key == "description" }?.value
                    fashionStyle.gender =
                        styleItem.metadata?.find { entry -> entry.key == "gender" }?.value
                            ?: "female"
                    // Banner styles go into the stored style list too, and the banner category is
                    // kept with its flag set.
                    listFashionStyle.add(fashionStyle)
                    bannerStyle.add(fashionStyle)
                }
                fashionCategory.isBannerCategory = true
                listCategory.add(fashionCategory)
            }
        }
        // Only id, name and the banner flag are carried into each ChatRecord.
        val list = listCategory.map {
            ChatRecord(
                id = it.id,
                name = it.name,
                isBanner = it.isBannerCategory
            )
        }.toList()
        // Empty when the response had no data, no items, or an empty item list.
        if (list.isEmpty()) {
            dataStore.updateStatus(TaskStatus.ERROR)
            return;
        }
        // Styles are written before category records, and COMPLETED is set only after both writes
        // return.
        saveFashionStyles(listFashionStyle)
        fashionStyleDao.insertRecords(list)
        dataStore.updateStatus(TaskStatus.COMPLETED)
    }

    /**
     * Converts each style with ChatTagMapper.map and inserts the whole list in a single insertTags
     * call.
     */
    fun saveFashionStyles(listFashionStyle: List<FashionStyle>) {
        fashionStyleDao.insertTags(listFashionStyle.map {
            ChatTagMapper.map(it)
        })
    }

}
