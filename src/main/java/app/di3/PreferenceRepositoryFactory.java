/*
 * Turns the Preferences DataStore into a TaskStatusStore via
 * AppModule2.providePreferenceRepository. The input is the AppDataStore-qualified DataStore, the
 * qualifier AppDataStoreFactory also lists, and the output is taken by AppServiceFactory and
 * ChatServiceFactory.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.datastore.core.DataStore;

import javax.inject.Provider;

import androidx.datastore.preferences.core.Preferences;

import prefs3.TaskStatusStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.elrino.artimindchatbox.di.qualifier.AppDataStore")
@DaggerGenerated
public final class PreferenceRepositoryFactory implements Factory<TaskStatusStore> {
  private final Provider<DataStore<Preferences>> appDataStoreProvider;

  public PreferenceRepositoryFactory(
      Provider<DataStore<Preferences>> appDataStoreProvider) {
    this.appDataStoreProvider = appDataStoreProvider;
  }

  /**
   * Each call reads the DataStore provider again, and this class holds no TaskStatusStore.
   */
  @Override
  public TaskStatusStore get() {
    return providePreferenceRepository(appDataStoreProvider.get());
  }

  public static TaskStatusStore providePreferenceRepository(
      DataStore<Preferences> appDataStore) {
    // A null from providePreferenceRepository throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule2.INSTANCE.providePreferenceRepository(appDataStore));
  }
}
