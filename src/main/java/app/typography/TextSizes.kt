/*
 * Builds a fixed table of nine text sizes by calling the supplied factory once per entry, in
 * declaration order. Each call passes a base text size and line height, from 34f on 41f down to
 * 10f on 12f. The six overridden Typography slots are getters that return one of those stored
 * entries, so reading medium, caption, overline, button, large or small never calls the factory
 * again.
 */
package app.typography

class TextSizes(
    textSizeList: (textSize: Float, lineHeight: Float) -> TitleTypography
) :
    Typography() {
    val headlineLarge: TitleTypography = textSizeList(
        34f,
        41f
    )
    val headlineMedium: TitleTypography = textSizeList(
        28f,
        34f
    )
    val headlineSmall: TitleTypography = textSizeList(
        22f,
        28f
    )

    override val medium: TitleTypography
        get() = headlineMedium
    val titleLarge: TitleTypography = textSizeList(
        20f,
        25f
    )

    val titleMedium: TitleTypography = textSizeList(
        18f,
        26f
    )
    val titleSmall: TitleTypography = textSizeList(
        16f,
        24f
    )
    override val caption: TitleTypography
        get() = titleSmall
    override val overline: TitleTypography
        get() = headlineSmall
    override val button: TitleTypography
        get() = titleLarge
    override val large: TitleTypography
        get() = bodyMedium

    val bodyLarge: TitleTypography = textSizeList(
        14f,
        20f
    )

    override val small: TitleTypography
        get() = bodyLarge
    val bodyMedium: TitleTypography = textSizeList(
        12f,
        16f
    )
    val bodySmall: TitleTypography = textSizeList(
        10f,
        12f
    )
}
