package dimens;

import com.elrino.artimindchatbox.R;

/** The dimensions of the fitting view's icons and the info popup's divider, joined to the app's dimen resources. */
public final class DimenRes {
    public static final int REPORT_ICON_SIZE = R.dimen.fitting_report_icon_size;
    public static final int COMPARE_ICON_SIZE = R.dimen.fitting_compare_icon_size;
    public static final int dividerHeight = R.dimen.info_divider_height;
}
