package app.core

import com.elrino.artimindchatbox.R

/** Raw resources of the clothes and beauty modules. */
object RawResources {
    /** The clothes styles used while the remote config holds none. */
    val DEFAULT_STYLES = R.raw.clothes_default_styles

    /** The beauty tools and their options used while the remote config holds none. */
    val BEAUTY_JSON = R.raw.beauty_styles

    /** The paywall SDK's tools screen config used while the remote config holds none. */
    val defaultToolsConfig = R.raw.tools_config_default
}
