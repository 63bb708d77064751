package remoteconfig

import app.named.NamedItem

/**
 * value is the stored string, e.g. LAYOUT_2 gives "layout2".
 */
enum class LayoutVariant(override val value: String) : NamedItem {
    LAYOUT_1("layout1"),
    LAYOUT_2("layout2"),
    LAYOUT_3("layout3");
}
