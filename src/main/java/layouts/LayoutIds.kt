package layouts

import com.elrino.artimindchatbox.R

/** Layouts of the expand screen. */
object LayoutIds {
    val activityExpand = R.layout.activity_expand
}
