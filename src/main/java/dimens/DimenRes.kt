package dimens

import com.elrino.artimindchatbox.R

/**
 * The app's dimension resource ids, read by name.
 */
object DimenRes {
    /** Corner radius of the US onboarding's continue button. */
    val cornerRadius: Int get() = R.dimen.cornerRadius

    /** The fitting view's report and compare icons. */
    val REPORT_ICON_SIZE: Int get() = R.dimen.fitting_report_icon_size
    val COMPARE_ICON_SIZE: Int get() = R.dimen.fitting_compare_icon_size

    /** The info popup's divider. */
    val dividerHeight: Int get() = R.dimen.info_divider_height
}
