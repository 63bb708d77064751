package bb0;

import app.resources2.R;

/**
 * Drawables of the style pickers: r is the "no style" entry's image.
 */
public final class c_2 {
    public static int r = R.drawable.style_none;
}
