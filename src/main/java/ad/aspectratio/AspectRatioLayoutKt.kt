/*
 * Resizes a RelativeLayout by copying the width and height that the view state computes from the
 * layout's context into its layout params.
 */
package ad.aspectratio

import ad.aspectratio.state.AspectRatioItemViewState
import android.widget.RelativeLayout

@Suppress("unused")
fun applyAspectRatio(layout: RelativeLayout, aspectRatioItemViewState: AspectRatioItemViewState) {
    val params = layout.layoutParams
    params.height = aspectRatioItemViewState.height(layout.context)
    params.width = aspectRatioItemViewState.width(layout.context)
    layout.layoutParams = params
}
