package app.injectors;

import com.elrino.artimindchatbox.classes.us.text2image.fragment.TextToImageFragment;
import ui.animation.AnimatedImageBinder;

/**
 * Sets TextToImageFragment's @Inject field (what Dagger generates as its members injector).
 */
public final class TextToImageFragmentMembersInjector {
  public static void injectAnimatedImageBinder(TextToImageFragment instance, AnimatedImageBinder value) {
    instance.subIconHelper = value;
  }
}
