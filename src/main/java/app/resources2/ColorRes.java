/*
 * Mirrors colour resource ids in static int fields whose names match the resource names exactly,
 * so ColorRes.status_bar holds R.color.status_bar, and the mixed naming styles come from the
 * resources themselves.
 */
package app.resources2;

/**
 * The colour resources the code reads by these names.
 */
public final class ColorRes {
    /**
     * The fields are not final, so they are not constants and cannot serve as case labels in a
     * switch.
     */
    public static int accent = R.color.accent;
    public static int background = R.color.background;
    /**
     * bg and background are two separate colour resources, not aliases of one another; likewise,
     * selected and unselected are distinct from categorySelected and categoryUnselected.
     */
    public static int bg = R.color.bg;
    public static int categorySelected = R.color.categorySelected;
    public static int categoryUnselected = R.color.categoryUnselected;
    public static int colorEmptyKeyword = R.color.colorEmptyKeyword;
    public static int colorKeyword = R.color.colorKeyword;
    public static int generate_disabled = R.color.generate_disabled;
    public static int generate_enabled = R.color.generate_enabled;
    public static int gradientEndColor = R.color.gradientEndColor;
    public static int gradientStartColor = R.color.gradientStartColor;
    public static int keyTagUnselected = R.color.keyTagUnselected;
    public static int priceHighlight = R.color.priceHighlight;
    public static int primary = R.color.primary;
    public static int selected = R.color.selected;
    public static int sheetBackground = R.color.sheetBackground;
    public static int status_bar = R.color.status_bar;
    public static int subscription_background = R.color.subscription_background;
    public static int textColor = R.color.textColor;
    public static int textPrimary = R.color.textPrimary;
    public static int unselected = R.color.unselected;
}
