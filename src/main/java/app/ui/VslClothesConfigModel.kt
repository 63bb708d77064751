/*
 * Groups the clothes feature's fonts, icons, texts, photo-picker, action, ad and AppInfo settings
 * into one immutable value.
 */
package app.ui

import config.AppInfo

data class VslClothesConfigModel(
    val fonts: Fonts,
    val icons: Icons,
    val strings: Strings,
    val stringsDialog: StringsDialog,
    val pickPhoto: VslConfigPickPhotoModel,
    val actionConfig: VslActionConfigModel,
    val adsConfig: VslAdsConfigModel,
    val moduleConfigModel: AppInfo,
)
