/*
 * Feeds the settings UI a config version and a loader that turns the fashion styles, grouped by
 * type, into category items.
 */
package app.config9

import category.CategoryItem
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.data.model.StyleCategoryHorizontal
import com.elrino.artimindchatbox.data.model.toStyleCategoryList
import com.elrino.artimindchatbox.utils.AppPreferences
import dagger.hilt.android.EntryPointAccessors
import app.fashion.FashionStyleRepository
import uiconfig.SettingsBundleOps

class ArtUiConfig : SettingsBundleOps {

    /**
     * Resolved at construction from the Hilt singleton component through RepositoryEntryPoint.
     */
    private val repository: FashionStyleRepository = EntryPointAccessors.fromApplication(
        App.getInstance(),
        RepositoryEntryPoint::class.java
    ).getRepository()

    private val sharedPref = AppPreferences.getInstance()

    /**
     * The version reported is the failed-times count, read from preferences on each call.
     */
    override fun getConfigVersion(): Int = sharedPref.getFailedTimes()

    /**
     * The same lambda is returned every time, but each invocation queries the repository anew;
     * nothing is cached.
     */
    private val listDataCategoryFlow: suspend () -> List<CategoryItem> = {
        updateListDataCategory()
    }

    override fun getListDataCategory(): suspend () -> List<CategoryItem> = listDataCategoryFlow

    // Turns the grouped styles into one horizontal category per group
    private suspend fun updateListDataCategory(): List<CategoryItem> {
        val styles = repository.getStylesGroupedByType()
        // Each group becomes one horizontal category, using the type's id and name.
        return styles.map { (type, list) ->
            StyleCategoryHorizontal(type.id, type.name, list)
        }.toStyleCategoryList()
    }
}
