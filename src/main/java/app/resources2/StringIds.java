package app.resources2;

/**
 * This is not final, so it is read at run time and cannot be a switch case label.
 */
public final class StringIds {
    public static int firstStringId = 2131689477;
    public static int bannerTitle = R.string.banner_title;
    public static int bannerPlaceholderTitle = R.string.banner_placeholder_title;
}
