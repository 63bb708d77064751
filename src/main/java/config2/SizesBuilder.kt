package config2

import photopicker.config.PickerIcons as PickerSizes
import pickerres.PickerDefaults

/**
 * Fluent builder used to customize UI sizing parameters.
 *
 * This class generates a [PickerSizes] instance via [build].
 */
class SizesBuilder {
    /**
     * Every size starts from PickerDefaults. Only corner radius, top and bottom padding, elevation
     * and stroke width have setters.
     */
    private var cornerRadius: Int = PickerDefaults.cornerRadius
    private var buttonHeight: Int = PickerDefaults.buttonHeight
    private var textSize: Int = PickerDefaults.textSize
    private var paddingTop: Int = PickerDefaults.paddingTop
    private var paddingBottom: Int = PickerDefaults.paddingBottom
    private var spacing: Int = PickerDefaults.spacing
    private var iconSize: Int = PickerDefaults.iconSize
    private var elevation: Int = PickerDefaults.elevation
    private var strokeWidth: Int = PickerDefaults.strokeWidth
    private var margin: Int = PickerDefaults.margin

    /**
     * Sets corner radius of the surface.
     */
    fun setCornerRadius(v: Int) = apply { cornerRadius = v }

    /**
     * Sets padding on top side.
     */
    fun setPaddingTop(v: Int) = apply { paddingTop = v }

    /**
     * Sets padding on bottom side.
     */
    fun setPaddingBottom(v: Int) = apply { paddingBottom = v }

    /**
     * Sets elevation.
     */
    fun setElevation(v: Int) = apply { elevation = v }

    /**
     * Sets stroke border width.
     */
    fun setStrokeWidth(v: Int) = apply { strokeWidth = v }

    /**
     * Builds the sizing configuration.
     */
    fun build(): PickerSizes {
        // Values pass through without range checks, so zero or negative sizes reach PickerSizes as
        // given. Each call returns a new instance.
        return PickerSizes(
            cornerRadius = cornerRadius,
            buttonHeight = buttonHeight,
            textSize = textSize,
            paddingTop = paddingTop,
            paddingBottom = paddingBottom,
            spacing = spacing,
            iconSize = iconSize,
            elevation = elevation,
            strokeWidth = strokeWidth,
            margin = margin
        )
    }
}
