package uiconfig

import category.CategoryItem

/**
 * The AI art module's UI settings as the host app hands them in: how many failed generations a
 * user may retry, and the loader of the style categories the screen offers.
 */
interface SettingsBundleOps {
    fun getConfigVersion(): Int

    fun getListDataCategory(): suspend () -> List<CategoryItem>
}
