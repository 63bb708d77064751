/*
 * Gives camelCase names to R.string entries, plus one raw number, so callers can read string ids
 * through this class.
 */
package app.resources2;

public final class StringIds {
    public static int firstStringId = 2131689477;
    /**
     * Each alias is copied from R.string when this class initializes.
     */
    public static int onboardToContinueChooseMaleOrFemale = R.string.onboard_to_continue_choose_male_or_female;
    public static int onboardPickGenderFirstQuickly = R.string.onboard_pick_gender_first_quickly;
    public static int tutorialNext = R.string.tutorial_next;
    public static int tutorialPrevious = R.string.tutorial_previous;
    public static int bannerTitle = R.string.banner_title;
    public static int bannerPlaceholderTitle = R.string.banner_placeholder_title;
}
