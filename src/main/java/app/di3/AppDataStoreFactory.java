package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import datastore.AppDataStoreHolder;

import javax.inject.Provider;

import preferences.AppDataStorePreferences;

/**
 * Builds the data store holder in AppModule2 from the application context; a null result throws
 * NullPointerException instead of being injected.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.elrino.artimindchatbox.di.qualifier.AppDataStore",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AppDataStoreFactory implements Factory<AppDataStoreHolder<AppDataStorePreferences>> {
  private final Provider<Context> contextProvider;

  public AppDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataStoreHolder<AppDataStorePreferences> get() {
    // The context is fetched again on every call; this class keeps no instance between calls.
    return provideAppDataStore(contextProvider.get());
  }

  public static AppDataStoreHolder<AppDataStorePreferences> provideAppDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule2.INSTANCE.provideAppDataStore(context));
  }
}
