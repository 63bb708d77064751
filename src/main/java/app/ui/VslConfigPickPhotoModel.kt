/*
 * Optional colors, icons, image and spacing values for the photo picker, with null meaning none
 * was given; only languageCode has a real default, "en".
 */
package app.ui

data class VslConfigPickPhotoModel(
    val colorPrimary: Int? = null,
    val colorTextPrimary: Int? = null,
    val colorSecondary: Int? = null,
    val iconSelected: Int? = null,
    val iconUnSelected: Int? = null,
    val iconButtonMain: Int? = null,
    val imageSample: Int? = null,
    val backgroundColor: Int? = null,
    val strokeColor: Int? = null,
    val borderColor: Int? = null,
    val iconPaddingTop: Int? = null,
    val iconPaddingBottom: Int? = null,
    val iconElevation: Int? = null,

    val languageCode:String = "en"
)
