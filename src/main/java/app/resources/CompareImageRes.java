package app.resources;

import com.elrino.artimindchatbox.R;

/** The before/after compare view's icons: the handle that shows the first image, and the report badge. */
public final class CompareImageRes {
    public static int firstRes = R.drawable.ic_compare_handle;
    public static int secondRes = R.drawable.ic_compare_badge;
}
