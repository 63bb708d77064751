package remoteconfig

import app.named.NamedItem

/**
 * value is the stored string, e.g. LAYOUT_1 gives "layout1".
 */
enum class SimpleLayoutVariant(override val value: String) : NamedItem {
    LAYOUT_1("layout1"),
    LAYOUT_2("layout2");
}
