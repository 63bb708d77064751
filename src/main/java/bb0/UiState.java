package bb0;

import com.elrino.artimindchatbox.R;

/** The ratio icons of the ratio pickers and spinners. */
public final class UiState {
    public static int iconRatioFree = R.drawable.ic_ratio_free;
    public static int iconRatioSquare = R.drawable.ic_ratio_square;
    public static int iconRatioPortrait = R.drawable.ic_ratio_portrait;
    public static int iconRatio16x9 = R.drawable.ic_ratio_16_9;
    public static int iconRatio9x16 = R.drawable.ic_ratio_9_16;
    public static int iconSpinnerRatioSquare = R.drawable.ic_spinner_ratio_square;
    public static int iconSpinnerRatioPortrait = R.drawable.ic_spinner_ratio_portrait;
    public static int iconSpinnerRatioLandscape = R.drawable.ic_spinner_ratio_landscape;
    public static int iconSpinnerRatio16x9 = R.drawable.ic_spinner_ratio_16_9;
    public static int iconSpinnerRatio9x16 = R.drawable.ic_spinner_ratio_9_16;
    public static int iconSpinnerRatio3x1 = R.drawable.ic_spinner_ratio_3_1;
}
