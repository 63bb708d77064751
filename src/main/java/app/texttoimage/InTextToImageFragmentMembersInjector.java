package app.texttoimage;

import ui.animation.AnimatedImageBinder;

/**
 * Sets InTextToImageFragment's @Inject field (what Dagger generates as its members injector).
 */
public final class InTextToImageFragmentMembersInjector {
  public static void injectAnimatedImageBinder(InTextToImageFragment instance, AnimatedImageBinder value) {
    instance.tracker = value;
  }
}
