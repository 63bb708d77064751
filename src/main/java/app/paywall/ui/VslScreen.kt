/*
 * Builds a Compose screen from a top bar, an optional banner card and a scrolling list of tool
 * rows, all colored and iconed from a VslStyleConfig. VslScreen collects the tools config and the
 * premium-icon flag from HomeViewModel, asks the view model once to load the tools config, and
 * passes the banner and list to addToolItems. addToolItems turns them into lazy list items through
 * BannerCardContent and ToolCardContent. Every size goes through toScaledSize, so the dp values
 * written here are scaled before use.
 */
package app.paywall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import app.R
import app.home.HomeViewModel
import app.paywall2.clickableSingle
import app.typography.LocalFontSizes as fontSizesLocal
import app.typography.toScaledSize
import com.elrino.billing.model.ToolsConfig
import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig
import app.ui.pricing.DisplayImage

/**
 * Renders the banner in a card with a fixed scaled height of 282 and 24 corner radius. The
 * caller's modifier goes to VslBannerCard, not the outer Card, so it cannot change the card's
 * width or height.
 */
@Composable
fun VslBannerTool(
    modifier: Modifier = Modifier,
    banner: VslBannerToolConfig,
    config: VslStyleConfig,
    onClick: () -> Unit
) {

    // Elements are referenced only by string id, so an id here links only to content laid out
    // under the same id.
    val constraintSet = ConstraintSet {

        val imgRef = createRefFor("image")
        val cardRef = createRefFor("view")
        val titleRef = createRefFor("title")
        val descriptionRef = createRefFor("description")
        val buttonRef = createRefFor("button")

        // The image is pinned to the parent's top, start and end edges, so it spans the full width
        // from the top.
        constrain(imgRef) {
            top.linkTo(parent.top, margin = 0.dp)
            start.linkTo(parent.start, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
        }

        // The "view" box shares the image's bottom, start and end, so it sits over the lower part
        // of the image; its height comes from its own content.
        constrain(cardRef) {
            bottom.linkTo(imgRef.bottom, margin = 0.dp)
            start.linkTo(imgRef.start, margin = 0.dp)
            end.linkTo(imgRef.end, margin = 0.dp)
        }

        // The title sits 16 below the card top and 18 in from its start, and ends 16 before the
        // button. fillToConstraints gives it exactly that gap, so a wider button narrows the
        // title.
        constrain(titleRef) {
            top.linkTo(cardRef.top, margin = 16.toScaledSize())
            start.linkTo(cardRef.start, margin = 18.toScaledSize())
            end.linkTo(buttonRef.start, margin = 16.toScaledSize())
            width = Dimension.fillToConstraints
        }

        // The description starts 5 below the title and reuses the title's horizontal bounds.
        constrain(descriptionRef) {
            top.linkTo(titleRef.bottom, margin = 5.toScaledSize())
            start.linkTo(titleRef.start, margin = 0.dp)
            end.linkTo(titleRef.end, margin = 0.dp)
            width = Dimension.fillToConstraints
        }

        // Linking both top and bottom to the card centers the button vertically; it keeps 18 from
        // the card's end.
        constrain(buttonRef) {
            top.linkTo(cardRef.top, margin = 0.dp)
            bottom.linkTo(cardRef.bottom, margin = 0.dp)
            end.linkTo(cardRef.end, margin = 18.toScaledSize())
        }

    }


    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(282.toScaledSize()),
        shape = RoundedCornerShape(24.toScaledSize())
    ) {
        // renderBanner receives the Card's content scope through this.
        VslBannerCard(
            constraintSet = constraintSet,
            modifier = modifier,
            onClick = onClick,
            bannerConfig = banner,
            styleConfig = config,
        ).renderBanner(this)
    }
}

/**
 * A row 92 high: a square thumbnail, then a text column that takes the remaining width through
 * weight(1f).
 */
@Composable
fun VslToolItem(
    modifier: Modifier = Modifier,
    tool: VslToolConfig,
    config: VslStyleConfig,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(92.toScaledSize())
            .clickableSingle { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters: padding comes after size, so the clip and the white border apply
        // to the inner 86 square (92 minus 3 on each side), with 14 corner radius.
        DisplayImage(
            imageUrl = tool.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(92.toScaledSize())
                .padding(3.toScaledSize())
                .clip(RoundedCornerShape(14.toScaledSize()))
                .border(1.toScaledSize(), Color.White, RoundedCornerShape(14.toScaledSize())),
            fallback = painterResource(R.drawable.ic_placeholder)
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 13.toScaledSize()
                ),
            verticalArrangement = Arrangement.Center
        ) {
            // The title stays on one line; basicMarquee with Int.MAX_VALUE iterations keeps
            // scrolling it when it is too wide.
            Text(
                text = tool.toolTitle,
                modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE),
                color = config.primaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = fontSizesLocal.current.medium.bold,
            )

            // The subtitle sits 8 below the title and is cut with an ellipsis after two lines.
            Text(
                text = tool.toolSubtitle,
                modifier = Modifier.padding(top = 8.toScaledSize()),
                color = config.secondaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = fontSizesLocal.current.small.regular,
            )
        }

    }

}

/**
 * A 52-high row whose leading part depends on showBackIcon; the premium icon is optional and the
 * settings icon always shows.
 */
@Composable
fun VslTopBar(
    modifier: Modifier = Modifier,
    config: VslStyleConfig,
    onClickSettingClick: () -> Unit,
    onBackClick: () -> Unit,
    onPremiumClick: () -> Unit,
    showBackIcon: Boolean,
    showPremiumIcon: Boolean,

    ) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(52.toScaledSize()),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // With the back icon, a weighted spacer pushes the trailing icons to the end. Without it,
        // the title text takes that weight and fills the leading space instead.
        if (showBackIcon) {
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(24.toScaledSize())
                    .clickableSingle { onBackClick.invoke() }
            )
            Spacer(modifier = Modifier.weight(1F))
        } else {
            Text(
                text = stringResource(id = R.string.top_bar_title),
                modifier = Modifier.weight(1F),
                color = config.primaryTextColor,
                style = fontSizesLocal.current.large.bold
            )
        }

        // When the premium icon is hidden, the 10 spacer still stays before the settings icon.
        if (showPremiumIcon) {
            Image(
                painter = painterResource(id = config.iconPremium),
                contentDescription = null,
                modifier = Modifier
                    .size(40.toScaledSize())
                    .clickableSingle { onPremiumClick.invoke() }
            )
        }

        Spacer(modifier = Modifier.width(10.toScaledSize()))

        Image(
            painter = painterResource(id = config.iconSetting),
            contentDescription = null,
            modifier = Modifier
                .size(40.toScaledSize())
                .clickableSingle { onClickSettingClick() }
        )
    }
}

/**
 * Wires view-model state to the layout and forwards each click to the matching callback.
 */
@Composable
fun VslScreen(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel,
    config: VslStyleConfig,
    showBackIcon: Boolean,
    onToolClick: (Boolean, String) -> Unit,
    onCardClick: (Boolean, String) -> Unit,
    onSettingClick: () -> Unit,
    onBackClick: () -> Unit,
    onPremiumClick: () -> Unit,
) {

    // Both values are collected as state, so any new emission recomposes the screen.
    val toolsConfig by viewModel.toolsConfigState.collectAsState()
    val isShowPremiumIcon by viewModel.homeVisibleState.collectAsState()

    val context = LocalContext.current

    // Keyed on Unit, the load runs once when the screen enters composition, not on each
    // recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.loadToolsConfig(context = context)
    }

    // Both fields are passed on as nullable, and addToolItems skips whichever one is null.
    val listTools = toolsConfig.listTools
    val bannerTool = toolsConfig.bannerTool

    // The background fills the whole screen before the 16 horizontal padding, so the padding area
    // is colored too.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(config.backgroundColor)
            .padding(
                start = 16.toScaledSize(),
                end = 16.toScaledSize(),
            )
    ) {

        Spacer(modifier = Modifier.height(12.toScaledSize()))

        VslTopBar(
            config = config,
            onClickSettingClick = {
                onSettingClick()
            },
            onBackClick = {
                onBackClick()
            },
            onPremiumClick = {
                onPremiumClick()
            },
            showBackIcon = showBackIcon,
            showPremiumIcon = isShowPremiumIcon
        )

        Spacer(modifier = Modifier.height(9.toScaledSize()))


        // The banner and the tool rows scroll together as items of one lazy list.
        LazyColumn(
           modifier = Modifier.fillMaxWidth().wrapContentHeight()

        ) {
            addToolItems(
                config = bannerTool,
                list = listTools,
                styleConfig = config,
                onCardClick = { isFeature, key ->
                    onCardClick(isFeature, key)
                },
                onToolClick = { isFeature, key ->
                    onToolClick(isFeature, key)
                }
            )
        }
    }

}

/**
 * Adds the banner first, then the tools in list order. Each item is gated only on isFeature being
 * non-null, not on its value, so a banner or tool with isFeature false is still added.
 */
private fun LazyListScope.addToolItems(
    config: VslBannerToolConfig?,
    list: List<VslToolConfig>?,
    styleConfig: VslStyleConfig,
    onCardClick: (Boolean, String) -> Unit,
    onToolClick: (Boolean, String) -> Unit
) {
    config?.isFeature?.let {
        item {
            BannerCardContent(config, styleConfig, onCardClick)
        }
    }

    // A null list adds nothing; a tool whose isFeature is null is skipped, and the others keep
    // their order.
    list?.forEach { tool ->
        tool.isFeature?.let {
            item {
                ToolCardContent(tool, styleConfig, onToolClick)
            }
        }
    }
}
