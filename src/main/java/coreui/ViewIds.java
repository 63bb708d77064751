package coreui;

import com.elrino.artimindchatbox.R;

/** Views of the shared snackbar view. */
public final class ViewIds {
    public static int tvSnackbarMessage = R.id.tvSnackbarMessage;
}
