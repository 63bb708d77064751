/*
 * Copies style resource ids from R into static fields when the class first loads; several names
 * share one id.
 */
package app.resources2;

/**
 * The style resources the code reads by these names.
 */
public final class StyleRes {
    public static int theme = R.style.Theme_ArtimindChatbox;
    public static int DialogTheme = R.style.DialogTheme;
    /**
     * Static fields initialize in text order, so this line and the alias lines below must follow
     * the field they copy, or they read 0.
     */
    public static int dialogTheme = DialogTheme;
    public static int dialogStyle = DialogTheme;
    public static int BottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
    public static int BottomSheetDialogTheme_CreateSuccess = R.style.BottomSheetDialogTheme_CreateSuccess;
    public static int bottomSheetDialogTheme = BottomSheetDialogTheme;
    public static int bottomSheetTheme = BottomSheetDialogTheme;
    public static int countSpan = R.style.CountSpan;
    public static int suffixSpan = R.style.SuffixSpan;
}
