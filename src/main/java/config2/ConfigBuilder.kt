package config2

import photopicker.config.PhotoPickerUIConfig
import pickerres.PickerDefaults
import sample.SampleImage

/**
 * Entry point builder for constructing [PhotoPickerUIConfig].
 *
 * Allows configuration of:
 * - Sample image
 * - Colors theme
 * - UI styles
 * - Sizes
 *
 * Example usage:
 *
 * ```
 * val config = ConfigBuilder()
 *      .colors { setAccentColor(Color.BLUE) }
 *      .icons { setCornerRadius(16) }
 *      .typography { setTitleStyle(R.style.MyTitle) }
 *      .build()
 * ```
 */
class ConfigBuilder {

    /**
     * Each section starts from its defaults, so build() works even when no section is configured.
     */
    private val colors = ColorsBuilder()
    private val shapes = StylesBuilder()
    private val sizes = SizesBuilder()
    /**
     * When image() is never called, the picker uses this bundled default.
     */
    private var image: SampleImage = SampleImage.Resource(PickerDefaults.sampleImage)

    /**
     * Configures color palette.
     */
    fun colors(init: ColorsBuilder.() -> Unit): ConfigBuilder =
        apply { colors.init() }

    /**
     * Configures UI sizing system.
     */
    fun icons(init: SizesBuilder.() -> Unit): ConfigBuilder =
        apply { sizes.init() }

    /**
     * Configures UI font styles.
     */
    fun typography(init: StylesBuilder.() -> Unit): ConfigBuilder =
        apply { shapes.init() }

    /**
     * Sets sample or placeholder image source.
     */
    fun image(image: SampleImage): ConfigBuilder =
        apply { this.image = image }

    /**
     * Finalizes configuration.
     *
     * @return Fully built [PhotoPickerUIConfig]
     */
    fun build(): PhotoPickerUIConfig {
        // The result of the styles builder is passed as fonts. Each call creates fresh objects
        // from the current builder state.
        return PhotoPickerUIConfig(
            colors = colors.build(),
            font = shapes.build(),
            icons = sizes.build(),
            sampleImage = image
        )
    }
}
