package coreui;

import com.elrino.artimindchatbox.R;

/** Layouts of the shared snackbar view. */
public final class LayoutIds {
    public static int viewCustomSnackbar = R.layout.view_custom_snackbar;
}
