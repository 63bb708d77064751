/*
 * Static int fields copy string resource ids from the app's R class when the class loads, so
 * callers read the messages through these names; text_no_internet takes the no_internet resource,
 * which lacks the text_ prefix.
 */
package app.resources2;

import com.elrino.artimindchatbox.R;

/** The remove-object screen's messages. */
public final class ResString2 {
    public static int text_detecting_objects = R.string.text_detecting_objects;
    public static int text_removing_objects = R.string.text_removing_objects;
    public static int text_no_internet = R.string.no_internet;
    public static int text_remove_object_failed = R.string.text_remove_object_failed;
    public static int text_detect_failed_no_internet = R.string.text_detect_failed_no_internet;
    public static int text_detect_failed = R.string.text_detect_failed;
    public static int text_saving_photo = R.string.text_saving_photo;
}
