package com.elrino.artimindchatbox.classes.india.home;

import ui.animation.AnimatedImageBinder;

/**
 * Sets HomeActivity's @Inject field (what Dagger generates as its members injector).
 */
public final class HomeActivityMembersInjector {
  public static void injectAnimatedImageBinder(HomeActivity instance, AnimatedImageBinder value) {
    instance.injectedHelper = value;
  }
}
