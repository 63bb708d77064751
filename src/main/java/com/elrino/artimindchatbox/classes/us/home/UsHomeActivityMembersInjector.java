package com.elrino.artimindchatbox.classes.us.home;

import prefs3.TaskStatusStore;

/**
 * Sets UsHomeActivity's @Inject field (what Dagger generates as its members injector).
 */
public final class UsHomeActivityMembersInjector {
  public static void injectTaskStatusStore(UsHomeActivity instance, TaskStatusStore value) {
    instance.bannerRepository = value;
  }
}
