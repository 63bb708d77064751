package app.core;

/**
 * The colours of the prompt editor's character counter (typed count, then the limit), joined to the
 * app's colour resources.
 */
public final class AppResources {
    public static int counterCurrent = R.color.prompt_counter_current;
    public static int counterMax = R.color.prompt_counter_max;
}
