/*
 * Lists two layout variants, each giving through NamedItem.getValue the layout name that is
 * stored.
 */
package remoteconfig

import app.named.NamedItem

enum class SimpleLayoutVariant(private val layoutName: String) : NamedItem {
    LAYOUT_1("layout1"),
    LAYOUT_2("layout2");

    override fun getValue(): String {
        return layoutName
    }
}
