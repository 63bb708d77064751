package app.core

import com.elrino.artimindchatbox.R

/** Raw resources of the clothes module. */
object RawResources {
    /** The clothes styles used while the remote config holds none. */
    val DEFAULT_STYLES = R.raw.clothes_default_styles
}
