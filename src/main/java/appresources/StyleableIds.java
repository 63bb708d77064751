package appresources;

import com.elrino.artimindchatbox.R;

/** The styleables the app's own views read. */
public final class StyleableIds {
    public static int[] RoundedCornerImageView = R.styleable.RoundedCornerImageView;
    public static int RoundedCornerImageView_cornerRadius = R.styleable.RoundedCornerImageView_cornerRadius;
}
