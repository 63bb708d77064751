/*
 * Supplies a ClothesRepository2 built from a Context by AlleDorModule.provideConfigSource.
 */
package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.ClothesRepository2;

/**
 * Provides ClothesRepository2 through AlleDorModule.provideConfigSource from the
 * application-qualified context; a null result throws NullPointerException.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConfigProviderFactory implements Factory<ClothesRepository2> {
  private final Provider<Context> contextProvider;

  public ConfigProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched from its provider on every call, and this class keeps no repository
   * between calls.
   */
  @Override
  public ClothesRepository2 get() {
    return provideConfigProvider(contextProvider.get());
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static ClothesRepository2 provideConfigProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(AlleDorModule.INSTANCE.provideConfigSource(context));
  }
}
