/*
 * Supplies an ImageStorage made from a Context by AlleDorModule.provideAppStorage.
 */
package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.fashion.ImageStorage;

import javax.inject.Provider;

/**
 * Provides ImageStorage through AlleDorModule.provideAppStorage from the application-qualified
 * context; a null result throws NullPointerException.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkClientFactory implements Factory<ImageStorage> {
  private final Provider<Context> contextProvider;

  public NetworkClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the Context provider on each call, and this class stores no ImageStorage between calls.
   */
  @Override
  public ImageStorage get() {
    return provideNetworkClient(contextProvider.get());
  }

  /**
   * Static form for a caller that already has the Context.
   */
  public static ImageStorage provideNetworkClient(Context context) {
    return Preconditions.checkNotNullFromProvides(AlleDorModule.INSTANCE.provideAppStorage(context));
  }
}
