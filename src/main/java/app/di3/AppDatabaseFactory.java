/*
 * Builds the AppDatabase from the Application via DatabaseModule.provideDatabase; the five AppDao
 * factories in this package take it through their providers.
 */
package app.di3;

import android.app.Application;

import com.elrino.artimindchatbox.data.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Application> applicationProvider;

  public AppDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call asks for the Application again and calls provideDatabase again; this class caches
   * nothing.
   */
  @Override
  public AppDatabase get() {
    return provideAppDatabase(applicationProvider.get());
  }

  public static AppDatabase provideAppDatabase(Application application) {
    // A null database throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(application));
  }
}
