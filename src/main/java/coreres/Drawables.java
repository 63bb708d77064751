package coreres;

import com.elrino.artimindchatbox.R;

/** The shared style lists' drawables, joined to the app's drawable resources. */
public final class Drawables {
    public static int icStyleNone = R.drawable.ic_style_none;
    public static int bgCategorySelected = R.drawable.bg_category_selected;
}
