package app.core;

/**
 * The styles of the app's loading dialogs and bottom sheets, joined to the app's style resources.
 */
public final class DialogTheme {
    public static int loadingDialog = R.style.LoadingDialog;
    public static int bottomSheetDialog = R.style.BottomSheetDialog;
}
