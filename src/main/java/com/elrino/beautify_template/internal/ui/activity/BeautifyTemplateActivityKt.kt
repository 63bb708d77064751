/*
 * Builds the Compose screen for applying a beauty template: a top bar with back and apply icons, a
 * before/after comparison of the original and result bitmaps, and a bottom bar of selectable style
 * cards with an optional banner ad. BeautifyTemplateScreen reads everything from the passed
 * uiState and view model and forwards user actions through its callbacks. The only state it owns
 * is a flag for the error banner, fed by the view model's event flow. After the main layout it
 * calls HandleUiProcessState, which turns uiState.processState into a loading indicator, a
 * reward-ad popup or an error popup. FilterSelectionBar shows a fixed None card followed by a
 * scrolling row of CardBeauty items.
 */
package com.elrino.beautify_template.internal.ui.activity

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ads.BannerAdHelper
import app.banner.BannerAdView
import coil.compose.AsyncImage
import app.compare.DrawViewCompareImages
import app.di6.DIContainer
import app.style.model.UiStyleModel
import seldaro.DialogType
import seldaro.ErrorBanner
import seldaro.LoadingUi
import seldaro.PopUpUi
import res.R
import designsystem.localColorScheme as LocalAppColors
import app.theme.LocalAppTypography
import designsystem.toDimen as appDp
import java.lang.ref.WeakReference

@Composable
fun HandleUiProcessState(
    uiState: BeautifyTemplateUiState,
    viewModel: BeautifyTemplateViewModel,
    onApplyProcessing: () -> Unit,
    onCancel: () -> Unit,
    onTryAgain: () -> Unit,
    onExploreMore: () -> Unit
) {
    // The cast throws ClassCastException if the composition's context is not a ComponentActivity,
    // so this composable must be hosted directly by one.
    val activity: ComponentActivity = LocalContext.current as ComponentActivity

    // Only ProcessingState, LoadingState and ErrorState produce UI here; any other state composes
    // nothing.
    when (val proc = uiState.processState) {
        is ViewState.ProcessingState -> {
            LoadingUi()
            // When shouldShowRewardAd() returns true, processing starts at once. LaunchedEffect
            // keyed on proc runs it once per distinct processing state, not on every
            // recomposition.
            if (viewModel.shouldShowRewardAd()) {
                LaunchedEffect(proc) { onApplyProcessing.invoke() }
            } else {
                // Remembered with these keys, so the same lambda is reused across recompositions
                // until the view model, activity or callback changes.
                val handleReward: () -> Unit = remember(viewModel, activity, onApplyProcessing) {
                    {
                        // The activity is wrapped in a WeakReference so the view model is not
                        // handed a strong reference to it. Processing starts only from the ad's
                        // completion callback.
                        viewModel.showRewardAd(WeakReference(activity)) {
                            onApplyProcessing.invoke()
                        }
                    }
                }
                PopUpUi(
                    dialogType = DialogType.ADS_REWARD,
                    onDeclineClick = onCancel,
                    onApplyClick = handleReward,
                    onCloseClick = onCancel
                )
            }
        }

        is ViewState.LoadingState -> {
            LoadingUi()
        }

        is ViewState.ErrorState -> {
            val errorCode = proc.errorCode
            // The popup appears only once failures exceed the configured count and the code is not
            // 100. For example, with count() returning 2, numGenFail 3 shows it and numGenFail 2
            // does not.
            val shouldShow =
                uiState.numGenFail > DIContainer.uiConfig.count() && errorCode != 100
            if (shouldShow) {
                PopUpUi(
                    dialogType = DialogType.ERROR,
                    onDeclineClick = onTryAgain,
                    onApplyClick = onExploreMore,
                    onCloseClick = onCancel
                )
            }
        }

        else -> {}
    }
}

@Composable
fun BeautifyTemplateScreen(
    uiState: BeautifyTemplateUiState,
    originalBitmap: Bitmap?,
    resultBitmap: Bitmap?,
    viewModel: BeautifyTemplateViewModel,
    bannerHelper: BannerAdHelper?,
    onClickBack: () -> Unit,
    onClickApply: () -> Unit,
    onApplyProcessing: () -> Unit,
    onCancel: () -> Unit,
    onTryAgain: () -> Unit,
    onExploreMore: () -> Unit,
    onReportClick: () -> Unit,
    onClickStyle: (UiStyleModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Shown for two seconds after a matching event from the view model
    val isLoading = remember { mutableStateOf(false) }
    // Keyed on Unit, so collection starts once and lasts as long as this composable stays in the
    // composition. collect hands values to emit one at a time, so during the two-second wait the
    // next event is not handled.
    LaunchedEffect(Unit) {
        viewModel.event.collect(LoadingStateCollector(isLoading))
    }
    Box(Modifier.fillMaxSize()) {
        var scaffoldModifier = modifier.fillMaxSize()
        Scaffold(
            modifier = scaffoldModifier,
            topBar = {
                BeautifyTemplateTopBar(
                    backIconRes = R.drawable.ic_back,
                    applyIconRes = R.drawable.ic_apply,
                    onClickBack = onClickBack,
                    onClickApply = onClickApply
                )
            },
            bottomBar = {
                Column {
                    // The banner flag is passed in so the filter bar can shrink its bottom padding
                    // when a banner sits below it.
                    FilterSelectionBar(uiState, onClickStyle, uiState.isCanShowBanner)
                    // The banner needs both a non-null helper and uiState.isCanShowBanner.
                    bannerHelper?.let {
                        if (uiState.isCanShowBanner) {
                            BannerAdView(bannerAdHelper = bannerHelper)
                        }
                    }
                }
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF7F7F7))
                    .padding(innerPadding)
            ) {
                DrawViewCompareImages(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            start = 16.appDp,
                            end = 16.appDp
                        ),
                    firstBitmap = originalBitmap,
                    secondBitmap = resultBitmap,
                    isFirstView = !uiState.isReportClicked,
                    isSecondView = resultBitmap != null,
                    onReport = { onReportClick() },
                )
                // Drawn after the comparison view inside the same Box, so the banner appears on
                // top of it while the flag is true.
                if (isLoading.value) {
                    ErrorBanner(stringResource(R.string.error_message))
                }
            }
        }
    }

    // Called after the outer Box as a sibling, so loading and popup UI are emitted after the
    // screen content, not inside the Scaffold.
    HandleUiProcessState(
        uiState = uiState,
        viewModel = viewModel,
        onApplyProcessing = onApplyProcessing,
        onCancel = onCancel,
        onTryAgain = onTryAgain,
        onExploreMore = onExploreMore,
    )
}

@Composable
fun BeautifyTemplateTopBar(
    backIconRes: Int,
    applyIconRes: Int,
    onClickBack: () -> Unit,
    onClickApply: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(colorResource(id = R.color.bar_background))
    ) {
        // Takes up the status bar height so the icon row starts below it.
        Spacer(modifier = Modifier.statusBarsPadding())
        Row(
            modifier = modifier
                .padding(horizontal = 16.appDp, vertical = 16.appDp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = backIconRes),
                contentDescription = "back button",
                modifier = Modifier.clickable { onClickBack() }
            )
            Image(
                painter = painterResource(id = applyIconRes),
                contentDescription = "apply button",
                modifier = Modifier.clickable { onClickApply() }
            )
        }
    }
}

@Composable
fun CardBeauty(
    style: UiStyleModel,
    styleSelected: String,
    onSelect: (UiStyleModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.clickable { onSelect(style) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The None entry uses a local icon and a localized label instead of loading an image.
        if (style.styleName == "None") {
            Image(
                painter = painterResource(id = R.drawable.ic_style_none),
                contentDescription = style.styleName,
                modifier =
                    Modifier
                        .width(44.appDp)
                        .height(59.appDp)
                        .clip(RoundedCornerShape(4.appDp))
                        .background(LocalAppColors.current.material.background)
                        .padding(horizontal = 10.appDp, vertical = 16.appDp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(8.appDp))

            Text(
                text = stringResource(R.string.style_none),
                color =
                    if (style.styleName == styleSelected) {
                        LocalAppColors.current.material.primary
                    } else {
                        LocalAppColors.current.material.secondary
                    },
                style = LocalAppTypography.current.label.small
            )
        } else {
            // Loads the image from the style's serviceStyle. The same placeholder is shown while
            // loading and after a failure.
            AsyncImage(
                model = style.serviceStyle,
                contentDescription = style.styleName,
                modifier =
                    Modifier
                        .width(44.appDp)
                        .height(59.appDp)
                        .clip(RoundedCornerShape(4.appDp)),
                placeholder = painterResource(id = R.drawable.img_style_placeholder),
                error = painterResource(id = R.drawable.img_style_placeholder),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.height(8.appDp))

            Text(
                text = style.styleName,
                color =
                    if (style.styleName == styleSelected) {
                        LocalAppColors.current.material.primary
                    } else {
                        LocalAppColors.current.material.secondary
                    },
                style = LocalAppTypography.current.label.small
            )
        }
    }
}

@Composable
fun FilterSelectionBar(
    uiState: BeautifyTemplateUiState,
    onClickStyle: (UiStyleModel) -> Unit,
    isCanShowBanner: Boolean
) {
    Row(
        modifier =
            Modifier
                .background(colorResource(id = R.color.bar_background))
                .padding(
                    start = 16.appDp,
                    top = 24.appDp,
                    end = 8.appDp,
                    bottom = (if (isCanShowBanner) 9 else 24).appDp
                )
    ) {
        // The None card sits outside the LazyRow, so it is always first and never scrolls away.
        // Selecting it passes this newly built model to onClickStyle.
        CardBeauty(
            style = UiStyleModel("", "None", "", ""),
            styleSelected = uiState.currentStyleModel.styleName,
            onSelect = { style -> onClickStyle(style) },
            modifier = Modifier.padding(end = 4.appDp)
        )
        LazyRow(
            modifier = Modifier
                .padding(start = 4.appDp)
                .fillMaxWidth()
                .background(Color.Transparent),
            horizontalArrangement = Arrangement.spacedBy(8.appDp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Items have no explicit key, so they are identified by position in styleItems.
            items(uiState.styleItems) { item ->
                CardBeauty(
                    style = item,
                    styleSelected = uiState.currentStyleModel.styleName,
                    onSelect = { onClickStyle(item) }
                )
            }
        }
    }
}
