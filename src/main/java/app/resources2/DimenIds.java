package app.resources2;

/**
 * These fields are not final, so callers read them at run time and cannot use them as switch case
 * labels.
 */
public final class DimenIds {
    public static int firstDimen = 2131166055;
    public static int secondDimen = 2131166141;
    public static int thirdDimen = 2131166892;
}
