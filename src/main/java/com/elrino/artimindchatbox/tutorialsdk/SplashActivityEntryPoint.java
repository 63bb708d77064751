/*
 * Declares the Hilt entry point installed in the activity component, whose single method
 * HiltInjectedActivity.inject() calls to inject an SDKSplashActivity.
 */
package com.elrino.artimindchatbox.tutorialsdk;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SDKSplashActivity.class
)
public interface SplashActivityEntryPoint {
  void injectSplashActivity(SDKSplashActivity sDKSplashActivity);
}
