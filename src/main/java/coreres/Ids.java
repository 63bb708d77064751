package coreres;

import com.elrino.artimindchatbox.R;

/** The shared style lists' view ids. */
public final class Ids {
    public static int txtCategory = R.id.txtCategory;
}
