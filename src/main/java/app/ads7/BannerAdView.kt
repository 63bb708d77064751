/*
 * Hosts a banner ad container inside Compose by inflating a FrameLayout, registering it with the
 * helper and passing it to onClick.
 */
package app.ads7

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ads.BannerAdHelper
import app.core.LayoutIds

@Composable
fun BannerAdView(
    bannerAdHelper: BannerAdHelper,
    modifier: Modifier = Modifier,
    onClick: (View) -> Unit = {}
) {
    // factory runs once per view, so setBannerContainer is called once, while update runs after it
    // and again on recomposition, so onClick receives the view then, not on a tap.
    AndroidView(
        factory = { context: Context ->
            val view = LayoutInflater.from(context).inflate(
                LayoutIds.bannerAdLayout, null, false
            ) as FrameLayout
            bannerAdHelper.setBannerContainer(view)
            view
        },
        modifier = modifier,
        update = { view ->
            onClick(view)
        }
    )
}
