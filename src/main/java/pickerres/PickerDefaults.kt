package pickerres

import com.elrino.artimindchatbox.R

/**
 * The picker's own drawables, used for each icon (config2.SizesBuilder) and the sample photo
 * until the host's config sets its own.
 */
object PickerDefaults {
    val cornerRadius: Int = R.drawable.corner_radius_icon
    val buttonHeight: Int = R.drawable.bg_dialog_button_positive
    val textSize: Int = R.drawable.bg_dialog_button_positive
    val paddingTop: Int = R.drawable.padding_top_icon
    val paddingBottom: Int = R.drawable.ic_close
    val spacing: Int = R.drawable.img_placeholder
    val iconSize: Int = R.drawable.img_placeholder
    val elevation: Int = R.drawable.elevation_icon
    val strokeWidth: Int = R.drawable.stroke_icon
    val margin: Int = R.drawable.img_placeholder
    val sampleImage: Int = R.drawable.sample_image
}
