package app.core;

/** The fitting watermark's sizes, joined to the app's dimension resources. */
public final class DimenRes {
    public static int logoCornerRadius = R.dimen.fitting_logo_corner_radius;
    public static int logoBottomMargin = R.dimen.fitting_logo_bottom_margin;
}
