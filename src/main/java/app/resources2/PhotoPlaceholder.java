package app.resources2;

import com.elrino.artimindchatbox.R;

/** The image a photo tile shows while its photo loads. */
public final class PhotoPlaceholder {
    public static int placeholder = R.drawable.photo_placeholder;
}
