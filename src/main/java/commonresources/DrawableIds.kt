package commonresources

import com.elrino.artimindchatbox.R

/** Backgrounds of the remove-object screens. */
object DrawableIds {
    val bg_remove_object_button = R.drawable.bg_remove_object_button
}
