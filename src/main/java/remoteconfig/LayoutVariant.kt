/*
 * Lists three layout variants, each giving through getValue the name that an enum remote key
 * stores.
 */
package remoteconfig

import app.named.NamedItem

enum class LayoutVariant(private val layoutName: String) : NamedItem {
    LAYOUT_1("layout1"),
    LAYOUT_2("layout2"),
    LAYOUT_3("layout3");

    override fun getValue(): String {
        return layoutName
    }
}
