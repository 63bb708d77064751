package art2;

import com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorFragment;
import ui.animation.AnimatedImageBinder;

/**
 * Sets UsAlleDorFragment's @Inject field (what Dagger generates as its members injector).
 */
public final class UsAlleDorFragmentMembersInjector {
  public static void injectAnimatedImageBinder(UsAlleDorFragment instance, AnimatedImageBinder value) {
    instance.subIconHelper = value;
  }
}
