package app.fonts

/**
 * Font resources of the four text families, one per weight. The app's font files are not in this
 * project, so every family uses the same four placeholder fonts (res/font).
 */
object FontResIds {
    val primaryNormal = R.font.font_regular
    val primaryBold = R.font.font_bold
    val primaryMedium = R.font.font_medium
    val primarySemiBold = R.font.font_semibold
    val secondaryNormal = R.font.font_regular
    val secondaryBold = R.font.font_bold
    val secondaryMedium = R.font.font_medium
    val secondarySemiBold = R.font.font_semibold
    val tertiaryNormal = R.font.font_regular
    val tertiaryBold = R.font.font_bold
    val tertiaryMedium = R.font.font_medium
    val tertiarySemiBold = R.font.font_semibold
    val quaternaryNormal = R.font.font_regular
    val quaternaryBold = R.font.font_bold
    val quaternaryMedium = R.font.font_medium
    val quaternarySemiBold = R.font.font_semibold
}
