package coreres;

import com.elrino.artimindchatbox.R;

/** The shared style lists' colours, joined to the app's colour resources. */
public final class Colors {
    public static int textSelected = R.color.category_text_selected;
    public static int textUnselected = R.color.category_text_unselected;
}
