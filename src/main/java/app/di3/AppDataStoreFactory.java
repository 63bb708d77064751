/*
 * Supplies a Preferences DataStore from a Context through AppModule2.provideAppDataStore.
 * PreferenceRepositoryFactory takes a DataStore of this type under the same AppDataStore qualifier
 * to build TaskStatusStore.
 */
package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.datastore.core.DataStore;

import javax.inject.Provider;

import androidx.datastore.preferences.core.Preferences;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.elrino.artimindchatbox.di.qualifier.AppDataStore",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AppDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public AppDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // The Context is read from its provider on every call, and nothing is stored here.
  @Override
  public DataStore<Preferences> get() {
    return provideAppDataStore(contextProvider.get());
  }

  public static DataStore<Preferences> provideAppDataStore(Context context) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule2.INSTANCE.provideAppDataStore(context));
  }
}
