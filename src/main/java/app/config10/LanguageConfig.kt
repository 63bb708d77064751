/*
 * Bundles the layouts, two native ad setups, the language choices and an optional preselected
 * language.
 */
package app.config10

import language.model.LanguageItem

data class LanguageConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig,
    val listLanguage: List<LanguageItem>,
    private val languageSelected: LanguageItem?
)
