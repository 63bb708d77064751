/*
 * Renders a share screen in Jetpack Compose: a top bar, a preview image, a row of share-target
 * buttons, a continue-editing button and an optional banner ad. Every string, icon and the image
 * come from the ShareModel that is passed in. None of the composables hold state; each tap is
 * reported through a callback lambda, so the caller decides what navigation or sharing happens.
 * ShareScreen builds its layout from TopBar and ItemShare, and each ItemShare is tied to exactly
 * one ShareTarget.
 */
package app.share2

import ads.BannerAdHelper
import app.ads7.BannerAdView
import app.core.AppResources
import app.core.AppTheme
import app.share.ShareTarget
import app.theme.LocalAppTypography
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun ShareScreen(
    bannerAdHelper: BannerAdHelper?,
    uiState: ShareModel,
    onBackClickAction: () -> Unit,
    onBackHome: () -> Unit,
    onContinueEdit: () -> Unit,
    onShare: (ShareTarget) -> Unit,
    modifier: Modifier = Modifier
) {
    // The insets are all zero, so the content padding only accounts for the top bar's height, and
    // the bottom gap comes from the spacer or banner at the end of the column.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                iconBack = uiState.iconBack,
                iconHome = uiState.iconHome,
                title = stringResource(uiState.title),
                onBackAction = onBackClickAction,
                onBackHome = onBackHome
            )
        },
        contentWindowInsets = WindowInsets(bottom = 0)
    ) { padding ->
        Column(
            modifier = Modifier
                .background(colorResource(AppResources.primaryColor))
                .fillMaxSize()
                .padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weight makes this box take whatever height is left after the fixed-size text,
            // buttons, spacers and ad, so the image area shrinks when the banner is shown.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // FillBounds stretches the image to its laid-out bounds without keeping the aspect
                // ratio. Because padding comes before clip, the rounded corners cut the image
                // itself rather than the padded area.
                AsyncImage(
                    model = uiState.imageShare,
                    contentDescription = "Image Share",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(size = 12.dp))
                )
            }
            Text(
                text = stringResource(uiState.description),
                style = LocalAppTypography.current.body.medium
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Aligning to Start overrides the column's centering. The row is 5 × 48dp items plus 4
            // × 15dp gaps, which is 300dp, plus 60dp of horizontal padding, so 360dp in total.
            Row(
                modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                ItemShare(
                    iconRes = AppTheme.iconX,
                    isHighlighted = false,
                    onClickItemShare = { onShare(ShareTarget.X) }
                )
                ItemShare(
                    iconRes = AppTheme.iconInstagram,
                    isHighlighted = false,
                    onClickItemShare = { onShare(ShareTarget.Instagram) }
                )
                ItemShare(
                    iconRes = AppTheme.iconFacebook,
                    isHighlighted = false,
                    onClickItemShare = { onShare(ShareTarget.Facebook) }
                )
                ItemShare(
                    iconRes = AppTheme.iconMessenger,
                    isHighlighted = false,
                    onClickItemShare = { onShare(ShareTarget.Messenger) }
                )
                // This is the only highlighted button, and it maps to ShareTarget.Default while
                // the other four map to specific targets.
                ItemShare(
                    iconRes = AppTheme.iconMore,
                    isHighlighted = true,
                    onClickItemShare = { onShare(ShareTarget.Default) }
                )
            }
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Clip comes before background and clickable, so the pill shape bounds both the fill
            // and the ripple. A 100dp corner radius is more than half the height, so the ends are
            // fully round.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100.dp))
                    .background(colorResource(AppResources.editButtonColor))
                    .clickable { onContinueEdit() },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // The box has no fixed height, so the icon's 11.5dp vertical padding sets the
                    // button's height.
                    Icon(
                        painter = painterResource(id = uiState.iconButton),
                        contentDescription = "Edit More",
                        modifier = Modifier
                            .padding(vertical = 11.5.dp),
                        tint = colorResource(AppResources.primaryColor)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = stringResource(uiState.buttonText),
                        color = colorResource(AppResources.primaryColor),
                        style = LocalAppTypography.current.label.small
                    )
                }
            }
        
            // The banner shows only when a helper exists and the model allows it. Otherwise a
            // taller 39dp spacer keeps a bottom gap in its place.
            if (bannerAdHelper != null && uiState.isCanShowBanner) {
                Spacer(modifier = Modifier.height(13.dp))
                BannerAdView(bannerAdHelper = bannerAdHelper)
            } else {
                Spacer(modifier = Modifier.height(39.dp))
            }
        }
    }
}

/**
 * The background is applied before the padding, so the 32dp top padding is coloured too. The
 * height modifier comes after the padding, so the bar is 48dp of content plus 32dp, which is 80dp
 * in total.
 */
@Composable
fun TopBar(
    iconBack: Int,
    iconHome: Int,
    title: String,
    modifier: Modifier = Modifier,
    onBackAction: () -> Unit,
    onBackHome: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(AppResources.topBarColor))
            .padding(start = 16.dp, end = 16.dp, top = 32.dp)
            .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With SpaceBetween and three children, the title sits in the exact centre only when both
        // icons have the same width.
        Icon(
            painter = painterResource(id = iconBack),
            contentDescription = "Back To Before",
            modifier = Modifier.clickable { onBackAction() }
        )
        Text(
            text = title,
            style = LocalAppTypography.current.title.large
        )
        Icon(
            painter = painterResource(id = iconHome),
            contentDescription = "Back To Home",
            modifier = Modifier.clickable { onBackHome() }
        )
    }
}

/**
 * Shows one 48dp tappable share button. The highlighted variant gets a circular coloured
 * background and a smaller, inset icon.
 */
@Composable
fun ItemShare(
    iconRes: Int,
    isHighlighted: Boolean,
    onClickItemShare: () -> Unit,
    modifier: Modifier = Modifier
) {
    // In the highlighted branch the clip comes before clickable, so the ripple is circular.
    // Non-highlighted items keep a square ripple.
    Box(
        modifier = modifier
            .size(48.dp)
            .then(
                if (isHighlighted) {
                    Modifier
                        .clip(CircleShape)
                        .background(colorResource(AppResources.highlightColor))
                } else Modifier
            )
            .clickable { onClickItemShare() }
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "More Application",
            modifier = Modifier
                .align(Alignment.Center)
                .then(
                    if (isHighlighted) {
                        // The 10dp padding inside the 48dp size leaves a 28dp square for the
                        // image, and fillMaxSize fills that square, leaving a coloured ring around
                        // the icon.
                        Modifier
                            .size(48.dp)
                            .padding(10.dp)
                            .fillMaxSize()
                    } else {
                        Modifier.fillMaxSize() // Nếu không phải icon chia sẻ thì fill đầy đủ
                    }
                )
        )
    }
}
