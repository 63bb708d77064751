/*
 * Supplies a SessionRepository by handing the provided AppDatabase to
 * DatabaseModule.provideSessionDao; AppServiceFactory is one consumer of this type.
 */
package app.di3;

import com.elrino.artimindchatbox.data.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.SessionRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDaoDFactory implements Factory<SessionRepository> {
  private final Provider<AppDatabase> roomDatabaseProvider;

  public AppDaoDFactory(Provider<AppDatabase> roomDatabaseProvider) {
    this.roomDatabaseProvider = roomDatabaseProvider;
  }

  /**
   * Each call reads the database provider again and asks the module again; nothing is stored.
   */
  @Override
  public SessionRepository get() {
    return provideAppDaoD(roomDatabaseProvider.get());
  }

  public static SessionRepository provideAppDaoD(AppDatabase roomDatabase) {
    // A null from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSessionDao(roomDatabase));
  }
}
