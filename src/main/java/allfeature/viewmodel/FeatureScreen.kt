/*
 * Draws the all-features screen from the view model's state flow, recomposing whenever that state
 * changes. Taps are handed to the caller's lambdas: the back icon to onClose, the download icon to
 * onRetry, a feature cell to onFeatureSelected with its categoryBeauty, and the gradient button to
 * onShare. The banner helper is built once from the hosting activity and shown only while the
 * state allows it.
 */
package allfeature.viewmodel

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads7.BannerAdView
import app.ai2.EditFeature

/**
 * The all-features screen: the edited photo with its back, download and change-photo buttons, a
 * row of the offered features, the share button and the banner slot.
 */
@Composable
fun FeatureScreen(
    viewModel: AllFeatureViewModel,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onShare: () -> Unit,
    onFeatureSelected: (EditFeature) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // The cast throws unless the composition is hosted by a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    // remember keeps the helper across recompositions, so createAdView runs once while this call
    // stays in the composition.
    val bannerAdHelper = remember { viewModel.createAdView(activity) }
    Column(Modifier.fillMaxSize().background(Color(0xFF121212))) {
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Image(painterResource(state.backButton), "Back", Modifier.size(40.dp).clickable { onClose() })
            Image(painterResource(state.downloadButton), "Download", Modifier.size(40.dp).clickable { onRetry() })
        }
        // weight(1f) gives the photo all the height the top row, feature row, share button and
        // banner leave over; the result bitmap is shown when present, else the original, and
        // nothing when both are null.
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            (state.bitmapResult ?: state.bitmapOrigin)?.let { Image(it.asImageBitmap(), "Result", Modifier.fillMaxSize()) }
        }
        LazyRow(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(state.featureItems) { item ->
                Column(
                    Modifier.clickable { onFeatureSelected(item.categoryBeauty) },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painterResource(item.iconRes), null, Modifier.size(48.dp))
                    Text(stringResource(item.title), color = Color.White)
                }
            }
        }
        // Modifier order matters: the outer 16 dp padding sits outside the clip and click area,
        // the gradient is clipped to the rounded corners, and the inner 12 dp padding is inside
        // the tappable area.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clip(RoundedCornerShape(state.shareButton.radius))
                .background(Brush.horizontalGradient(listOf(state.shareButton.startColor, state.shareButton.endColor)))
                .clickable { onShare() }
                .padding(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(stringResource(state.shareButton.text), color = Color.White)
        }
        // Both a helper and the state's permission are needed; otherwise no banner is composed.
        if (bannerAdHelper != null && state.isCanShowBanner) BannerAdView(bannerAdHelper = bannerAdHelper)
    }
}
