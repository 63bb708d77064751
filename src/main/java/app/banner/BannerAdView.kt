/*
 * Inflates a FrameLayout banner container and shows it through a Compose AndroidView;
 * bannerAdHelper receives the container when it is created.
 */
package app.banner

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
    onHook: (View) -> Unit = {}
) {
    // Factory runs only when the view is created, so setBannerContainer is called once per view;
    // update runs after creation and again on recomposition, passing the same layout to onHook
    // each time.
    AndroidView(
        factory = { ctx: Context ->
            val layout = LayoutInflater.from(ctx)
                .inflate(LayoutIds.bannerAdLayout, null, false) as FrameLayout
            bannerAdHelper.setBannerContainer(layout)
            return@AndroidView layout
        },
        modifier = modifier,
        update = { layout ->
            onHook(layout)
        }
    )
}
