/*
 * Builds the paywall screen in Compose. paywallScreen collects the view model's connected flow,
 * gives the billing client's font family to ProvideTextTheme, and hands off to a body that stacks,
 * from top to bottom: a benefit headline, up to four benefit lines, the package cards, a continue
 * button, an optional ad link and the terms and policy links. Most text, colors and brushes are
 * read from viewModel.billingClient during composition, so what appears follows whatever config
 * that client holds. packageOptions reads packageState and, on each composition, calls initPackage
 * for every package present before drawing its card. A tap on a card calls setPackage with the
 * same id and number. closeHeader and billingImage draw a background image with a gradient fade
 * and an optional close icon.
 */
package app.paywall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.paywall.PurchaseViewModel
import app.paywall2.PayWallConfigLoader
import app.paywall2.clickableSingle
import app.typography.ProvideTextTheme
import app.typography.LocalFontSizes as fontSizesLocal
import app.typography.scaled
import app.ui.pricing.DisplayImage
import app.ui.pricing.DisplayText
import app.ui.pricing.PackageCard

@Composable
fun paywallScreen(
    viewModel: PurchaseViewModel,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onContinueWithAd: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit,
) {
    // collectAsState subscribes this composition to the flow, so each new value recomposes
    // paywallScreen and passes the latest value down.
    val connected by viewModel.connected.collectAsState()

    // The font family from the billing client is given to ProvideTextTheme, which wraps the whole
    // body below.
    ProvideTextTheme(
        fontFamily = viewModel.billingClient.getFontFamily(),
    ) {
        paywallBodyContent(
            viewModel = viewModel,
            connected = connected,
            onClose = onClose,
            onContinue = onContinue,
            onContinueWithAd = onContinueWithAd,
            onOpenTerms = onOpenTerms,
            onOpenPolicy = onOpenPolicy,
        )
    }
}

@Composable
private fun paywallBodyContent(
    viewModel: PurchaseViewModel,
    connected: Boolean,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onContinueWithAd: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit
) {
    // The body adds a top offset of 18 scaled units before the main content column.
    paywallContent(
        viewModel = viewModel,
        modifier = Modifier
            .padding(top = 18.scaled),
        onContinue = onContinue,
        onContinueWithAd = onContinueWithAd,
        onOpenTerms = onOpenTerms,
        onOpenPolicy = onOpenPolicy,
    )
}

@Composable
fun paywallContent(
    viewModel: PurchaseViewModel,
    modifier: Modifier = Modifier,
    onContinue: () -> Unit,
    onContinueWithAd: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        val config = viewModel.billingClient.getConfig()
        // If the config, its benefitTitle or the title content is null, orEmpty gives a blank
        // headline, so Text still composes and takes up its place.
        val content = config?.benefitTitle?.benefitTitleContent.orEmpty()
        val color = viewModel.billingClient.getBenefitTitleTextColor()
        // fontSizesLocal is LocalFontSizes imported under another name. Its current value is read
        // at this point in the tree.
        val style = fontSizesLocal.current.headline

        // Benefit Text
        Text(
            text = content,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            style = style.regular,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // This spacer separates the two-line headline from the benefit list.
        Spacer(modifier = Modifier.height(20.scaled))

        // Benefit List
        benefitList(
            listBenefit = viewModel.billingClient.getBenefitContent(),
            color = viewModel.billingClient.getBenefitTextColor(),
        )

        // Packages Section
        continueSection(
            modifier = Modifier.padding(top = 18.scaled),
            viewModel = viewModel,
            onContinue = onContinue,
            onContinueWithAd = onContinueWithAd,
            onOpenTerms = onOpenTerms,
            onOpenPolicy = onOpenPolicy,
        )
    }
}

@Composable
fun continueSection(
    modifier: Modifier = Modifier,
    viewModel: PurchaseViewModel,
    onContinue: () -> Unit,
    onContinueWithAd: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The package cards come first, so the continue button and links always sit below them.
        packageOptions(viewModel)

        // A null button text from the billing client falls back to the continue_label string
        // resource. In the modifier chain, padding comes before clip, so the 40-unit rounded clip
        // applies to the button area inside the padding. clip comes before then(brush), so the
        // brush modifier is confined to the rounded shape.
        continueButton(
            content = viewModel.billingClient.getContinueButtonContent() ?: stringResource(R.string.continue_label),
            color = viewModel.billingClient.getContinueButtonTextColor(),
            modifier = Modifier
                .padding(top = 18.scaled)
                .fillMaxWidth()
                .height(48.scaled)
                .clip(RoundedCornerShape(40.scaled))
                .then(viewModel.billingClient.getContinueButtonBrush()),
            onContinue = onContinue
        )
        // With the ad option on, the link's vertical padding of 18 puts space above and below it.
        // With it off, the Spacer leaves an 18-unit gap, so the terms row never sits directly
        // under the button.
        if (viewModel.billingClient.isContinueWithAdEnabled()) {
            Text(
                text = stringResource(R.string.continue_with_ad),
                modifier = Modifier
                    .padding(vertical = 18.scaled)
                    .clickableSingle { onContinueWithAd() },
                color = viewModel.billingClient.getContinueWithAdTextColor(),
                textDecoration = TextDecoration.Underline,
                style = fontSizesLocal.current.caption.semiBold,
            )
        } else {
            Spacer(modifier = Modifier.height(18.scaled))
        }

        // The terms row receives the view model only to read the colors of its links.
        termsAndPolicy(
            viewModel,
            modifier = Modifier.padding(
                start = 11.scaled,
                end = 11.scaled,
                bottom = 25.scaled
            ),
            onOpenTerms = onOpenTerms,
            onOpenPolicy = onOpenPolicy,
        )
    }
}


@Composable
fun packageOptions(viewModel: PurchaseViewModel) {
    // Only packageState.packageId is used here. It decides which card is drawn as selected, and
    // each change to it recomposes this column.
    val packageState by viewModel.packageState.collectAsState()
    Column(
        verticalArrangement = Arrangement.spacedBy(10.scaled)
    ) {
        val config = viewModel.billingClient.getConfig()
        // When the config or its packages is null, every branch below is skipped and the column is
        // left empty.
        val packages = config?.packages

        val weekly = packages?.weekly
        if (weekly != null) {
            // initPackage runs in the composable body rather than in an effect, so it is called
            // again on every recomposition, including after each selection change. The number 2 is
            // passed alike to initPackage, setPackage and formatPrice for this card.
            viewModel.initPackage(weekly.idPackage, 2)
            // currentPrice comes from PayWallConfigLoader.formatPrice with a factor of 1.0, while
            // oldPrice comes from the billing client. The two prices therefore come from separate
            // sources.
            PackageCard(
                onPackageSelected = { viewModel.setPackage(weekly.idPackage, 2) },
                isSelected = packageState.packageId == weekly.idPackage,
                discount = weekly.discount.toInt(),
                titlePackage = "Weekly",
                unitPackage = "week",
                titleColor = viewModel.billingClient.getWeeklyTitleColor(),
                subtitle = weekly.weeklySubtitleContent.orEmpty(),
                subtTitleColor = viewModel.billingClient.getWeeklySubtitleColor(),
                saveColor = viewModel.billingClient.getDiscountBadgeColor(),
                currentPrice = PayWallConfigLoader.formatPrice(weekly.idPackage, 2, 1.0),
                oldPrice = viewModel.billingClient.getWeeklyPrice(),
                thenModifierPackageSelected = viewModel.billingClient.getSelectedPackageBrush(),
            )
        }
        // The monthly card follows the same pattern as the weekly one, with its own id, colors and
        // subtitle, and the number 2.
        val monthly = packages?.monthly
        if (monthly != null) {
            viewModel.initPackage(monthly.idPackage, 2)
            PackageCard(
                onPackageSelected = { viewModel.setPackage(monthly.idPackage, 2) },
                isSelected = packageState.packageId == monthly.idPackage,
                discount = monthly.discount.toInt(),
                titlePackage = "Monthly",
                unitPackage = "month",
                titleColor = viewModel.billingClient.getMonthlyTitleColor(),
                subtitle = monthly.monthlySubtitleContent.orEmpty(),
                subtTitleColor = viewModel.billingClient.getMonthlySubtitleColor(),
                saveColor = viewModel.billingClient.getDiscountBadgeColor(),
                currentPrice = PayWallConfigLoader.formatPrice(monthly.idPackage, 2, 1.0),
                oldPrice = viewModel.billingClient.getMonthlyPrice(),
                thenModifierPackageSelected = viewModel.billingClient.getSelectedPackageBrush(),
            )
        }
        // The quarterly card repeats the same pattern with number 2. Cards appear in this fixed
        // order whatever order the config lists them in.
        val quarterly = packages?.quarterly
        if (quarterly != null) {
            viewModel.initPackage(quarterly.idPackage, 2)
            PackageCard(
                onPackageSelected = { viewModel.setPackage(quarterly.idPackage, 2) },
                isSelected = packageState.packageId == quarterly.idPackage,
                discount = quarterly.discount.toInt(),
                titlePackage = "Quarterly",
                unitPackage = "quarter",
                titleColor = viewModel.billingClient.getQuarterlyTitleColor(),
                subtitle = quarterly.quarterlySubtitleContent.orEmpty(),
                subtTitleColor = viewModel.billingClient.getQuarterlySubtitleColor(),
                saveColor = viewModel.billingClient.getDiscountBadgeColor(),
                currentPrice = PayWallConfigLoader.formatPrice(quarterly.idPackage, 2, 1.0),
                oldPrice = viewModel.billingClient.getQuarterlyPrice(),
                thenModifierPackageSelected = viewModel.billingClient.getSelectedPackageBrush(),
            )
        }
        // The yearly card repeats the same pattern with number 2.
        val yearly = packages?.yearly
        if (yearly != null) {
            viewModel.initPackage(yearly.idPackage, 2)
            PackageCard(
                onPackageSelected = { viewModel.setPackage(yearly.idPackage, 2) },
                isSelected = packageState.packageId == yearly.idPackage,
                discount = yearly.discount.toInt(),
                titlePackage = "Yearly",
                unitPackage = "year",
                titleColor = viewModel.billingClient.getYearlyTitleColor(),
                subtitle = yearly.yearlySubtitleContent.orEmpty(),
                subtTitleColor = viewModel.billingClient.getYearlySubtitleColor(),
                saveColor = viewModel.billingClient.getDiscountBadgeColor(),
                currentPrice = PayWallConfigLoader.formatPrice(yearly.idPackage, 2, 1.0),
                oldPrice = viewModel.billingClient.getYearlyPrice(),
                thenModifierPackageSelected = viewModel.billingClient.getSelectedPackageBrush(),
            )
        }
        val lifetime = packages?.lifetime
        if (lifetime != null) {
            // Lifetime is the only package that passes 1 instead of 2, to initPackage, setPackage
            // and formatPrice alike. It is also the only one with an empty unitPackage.
            viewModel.initPackage(lifetime.idPackage, 1)
            PackageCard(
                onPackageSelected = { viewModel.setPackage(lifetime.idPackage, 1) },
                isSelected = packageState.packageId == lifetime.idPackage,
                discount = lifetime.discount.toInt(),
                titlePackage = "Lifetime",
                unitPackage = "",
                titleColor = viewModel.billingClient.getLifetimeTitleColor(),
                subtitle = lifetime.lifetimeSubtitleContent.orEmpty(),
                subtTitleColor = viewModel.billingClient.getLifetimeSubtitleColor(),
                saveColor = viewModel.billingClient.getDiscountBadgeColor(),
                currentPrice = PayWallConfigLoader.formatPrice(lifetime.idPackage, 1, 1.0),
                oldPrice = viewModel.billingClient.getLifetimePrice(),
                thenModifierPackageSelected = viewModel.billingClient.getSelectedPackageBrush(),
            )
        }
    }
}


@Composable
fun termsAndPolicy(
    viewModel: PurchaseViewModel,
    modifier: Modifier = Modifier,
    onOpenTerms: () -> Unit,
    onOpenPolicy: () -> Unit,
) {
    // Terms & Privacy
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping this underlined label calls onOpenTerms through clickableSingle.
        Text(
            modifier = Modifier.clickableSingle { onOpenTerms() },
            text = stringResource(R.string.terms),
            color = viewModel.billingClient.getTermsOfServiceTextColor(),
            textDecoration = TextDecoration.Underline,
            style = fontSizesLocal.current.link.medium,
        )
        // The separator uses the terms text color, not the privacy policy color, and caption style
        // rather than link style. It is not clickable.
        Text(
            text = stringResource(R.string.terms_separator),
            color = viewModel.billingClient.getTermsOfServiceTextColor(),
            style = fontSizesLocal.current.caption.medium,
        )
        // Tapping this underlined label calls onOpenPolicy.
        Text(
            modifier = Modifier.clickableSingle { onOpenPolicy() },
            text = stringResource(R.string.privacy_policy),
            color = viewModel.billingClient.getPrivacyPolicyTextColor(),
            textDecoration = TextDecoration.Underline,
            style = fontSizesLocal.current.link.medium,
        )
    }
}

@Composable
fun continueButton(content: String, color: Color, modifier: Modifier = Modifier, onContinue: () -> Unit) {
    // The click handler sits on the Box, so the whole area sized and clipped by the caller's
    // modifier is the tap target, not just the text.
    Box(
        modifier = modifier.clickableSingle { onContinue() },
        contentAlignment = Alignment.Center
    ) {
        val style = fontSizesLocal.current.button

        // With maxLines 1 and basicMarquee set to Int.MAX_VALUE iterations, a label wider than the
        // button keeps scrolling instead of staying cut off.
        Text(
            text = content,
            color = color,
            style = style.regular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .padding(all = 8.scaled)
                .basicMarquee(iterations = Int.MAX_VALUE),
        )
    }
}


@Composable
fun closeHeader(
    imgBackground: String,
    color: Color,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    showClose: Boolean
) {
    // TopEnd alignment puts the close icon over the image's top-end corner. The icon is inset by
    // its start and top padding.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopEnd
    ) {
        // Background Image
        billingImage(
            img = imgBackground,
            color = color,
        )
        // When showClose is false, only the background image is drawn and onClose cannot be
        // reached from this header.
        if (showClose) {
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close Billing Screen",
                modifier = Modifier
                    .padding(start = 24.scaled, top = 36.scaled)
                    .size(32.scaled)
                    .clickableSingle { onClose() }
            )
        }
    }
}

@Composable
fun billingImage(img: String, color: Color) {
    // Both branches build the same list, transparent then the given color at full alpha. The
    // system theme therefore does not change the fade.
    val gradientColors = if (isSystemInDarkTheme()) {
        listOf(
            Color.Transparent,
            color.copy(alpha = 1f)
        )
    } else {
        listOf(
            Color.Transparent,
            color.copy(alpha = 1f)
        )
    }
    DisplayImage(
        img,
        "Billing Image",
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .drawWithContent {
                // The image is drawn first so the gradient rectangle paints over it. Reversing the
                // order would let the image cover the fade.
                drawContent()
                // The gradient starts at 40% of the height. For an image 500 px tall, it is fully
                // transparent down to y = 200 and reaches the solid color at y = 500.
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = gradientColors,
                        startY = size.height * 0.4f,
                        endY = size.height
                    )
                )
            })
}

@Composable
fun benefitList(
    listBenefit: List<String>,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 26.scaled),
        verticalArrangement = Arrangement.spacedBy(12.scaled)
    ) {
        // take(4) caps the list. Given six benefits, only the first four show, and an empty list
        // draws nothing.
        listBenefit.take(4).forEach { value ->
            DisplayText(text = value, color = color)
        }
    }
}
