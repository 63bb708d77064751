package app.core;

/** The fitting watermark's and beauty tools bar's sizes, joined to the dimension resources. */
public final class DimenRes {
    public static int logoCornerRadius = R.dimen.fitting_logo_corner_radius;
    public static int logoBottomMargin = R.dimen.fitting_logo_bottom_margin;
    public static int itemPadding = R.dimen.beauty_tool_item_padding;
}
