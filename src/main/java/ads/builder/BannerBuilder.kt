/*
 * Packs the base banner builder's three colours with width and height fields that start at 0 and
 * are not changed in this class.
 */
package ads.builder

import android.content.Context
import app.beauty2.BeautyColors
import builder.BaseBannerBuilder

class BannerBuilder(context: Context) : BaseBannerBuilder(context) {
    private var width = 0
    private var height = 0

    fun build(): BeautyColors {
        return BeautyColors(
            backgroundColor(), textColor(), accentColor(), width, height
        )
    }
}
