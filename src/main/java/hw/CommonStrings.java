/*
 * Keeps string resource ids in static fields, so Java callers can pass them to resource lookups.
 */
package hw;

import com.elrino.artimindchatbox.R;

/** The exit prompt's texts. */
public final class CommonStrings {
    public static int text_exit_title = R.string.text_exit_title;
    public static int text_remain = R.string.text_remain;
    public static int text_save = R.string.text_save;
    public static int exit = R.string.text_exit;
}
