package resources

import app.resources2.R

/**
 * The loading screen's animations: the pulse of its actions row over the animated background.
 */
object ResourceIds1 {
    val BG_ANIM = R.anim.bg_anim
}
