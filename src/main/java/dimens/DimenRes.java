package dimens;

import com.elrino.artimindchatbox.R;

/**
 * The dimension resources the code reads by these names.
 */
public final class DimenRes {
    public static int dividerHeight = R.dimen.info_divider_height;
}
