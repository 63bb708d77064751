/*
 * Supplies a ChatRepository by handing the provided AppDatabase to DatabaseModule.provideUserDao;
 * ChatServiceFactory takes this type.
 */
package app.di3;

import com.elrino.artimindchatbox.data.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.ChatRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDaoEFactory implements Factory<ChatRepository> {
  private final Provider<AppDatabase> roomDatabaseProvider;

  public AppDaoEFactory(Provider<AppDatabase> roomDatabaseProvider) {
    this.roomDatabaseProvider = roomDatabaseProvider;
  }

  /**
   * No caching in this class: every call re-reads the provider and calls the module.
   */
  @Override
  public ChatRepository get() {
    return provideAppDaoE(roomDatabaseProvider.get());
  }

  public static ChatRepository provideAppDaoE(AppDatabase roomDatabase) {
    // A null from provideUserDao throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserDao(roomDatabase));
  }
}
