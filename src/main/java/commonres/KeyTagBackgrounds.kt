package commonres

import app.resources2.R

/**
 * Backgrounds of a keyword tag row: the row's frame when picked, the text chip picked and open.
 */
object KeyTagBackgrounds {
    val rootSelected = R.drawable.key_tag_root_selected
    val textSelected = R.drawable.tag_selected_background
    val textUnselected = R.drawable.tag_unselected_background
}
