package app.resources2;

/**
 * These fields are not final, so callers read them at run time and cannot use them as switch case
 * labels.
 */
public final class DimenIds {
    public static int firstDimen = 2131166055;
    public static int secondDimen = 2131166141;
    public static int thirdDimen = 2131166892;
    // The names the code reads, joined to the numbers above in alphabetical order (res/values/public.xml).
    public static int ratio_popup_height = secondDimen;
    public static int ratio_popup_margin = thirdDimen;
}
