package anim;

import com.elrino.artimindchatbox.R;

/**
 * The page transitions of the onboarding's fragment steps: the new page slides in from the end and
 * the old one out to the start; popping the back stack runs them the other way.
 */
public final class AnimIds {
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
    public static int pop_enter = R.anim.pop_enter;
    public static int pop_exit = R.anim.pop_exit;
}
