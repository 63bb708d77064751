/*
 * Combines the base native builder's icon values with a layout id, which starts at 0, into
 * BeautyIcons.
 */
package ads.builder

import app.beauty2.BeautyIcons
import builder.BaseNativeBuilder

class NativeBuilder : BaseNativeBuilder() {
    private var layout: Int = 0

    fun build(): BeautyIcons {
        return BeautyIcons(
            icon(), activeIcon(), inactiveIcon(), iconTint(), layout
        )
    }
}
