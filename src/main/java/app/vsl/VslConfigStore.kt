/*
 * Holds the process-wide settings that VslSdk writes during setup: the legal page URLs, the answer
 * listener and the style for the tools screen. The style keeps the defaults below unless
 * initWithConfig receives a non-null config, and the listener stays null until setListener is
 * called.
 */
package app.vsl

import android.graphics.Color
import app.answer.AnswerCallback
import app.answer.AnswerOption
import app.res.BillingDimens
import app.res.BillingFonts
import com.elrino.billing.model.style.VslFontStyle
import com.elrino.billing.model.style.VslToolsStyleConfig

internal object VslConfigStore {

    var termUrl: String = ""
    var policyUrl: String = ""
    var listener: AnswerCallback? = null
    val fallbackListener: AnswerOption? = null
    /**
     * A single string with entries separated by a comma and a space, not a list.
     */
    val placements: String = "after_onboarding, after_inter_old, home, setting"

    var styleConfig: VslToolsStyleConfig = VslToolsStyleConfig(
        fontFamily = VslFontStyle(
            BillingFonts.regularFont,
            BillingFonts.mediumFont,
            BillingFonts.semiBoldFont,
            BillingFonts.boldFont
        ),
        primaryTextColor = Color.parseColor("#FFFFFF"), //white
        secondaryTextColor = Color.parseColor("#797C80"), //grey
        backgroundColor = Color.parseColor("#141414"), //black
        gradientStartColor = Color.parseColor("#2152FA"), //main
        gradientEndColor = Color.parseColor("#839DFF"),
        iconPremium = BillingDimens.titleSize,
        iconSetting = BillingDimens.baseDimension
    )

    /** A tap on the tools screen (tool, banner, settings, back): no listener of the SDK takes it ([fallbackListener] is never set). */
    fun notifyAction() {}

    /**
     * Matches "#" followed by exactly 6 or 8 hex digits in either letter case, such as "#141414".
     * Shorthand like "#FFF" or a missing "#" does not match.
     */
    val hexColorRegex = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$".toRegex()
}
