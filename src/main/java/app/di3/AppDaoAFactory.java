/*
 * Supplies a ChatSessionDao by pulling AppDatabase from its provider and handing it to
 * DatabaseModule.provideChatDao; AppServiceFactory takes this type.
 */
package app.di3;

import com.elrino.artimindchatbox.data.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.ChatSessionDao;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDaoAFactory implements Factory<ChatSessionDao> {
  private final Provider<AppDatabase> roomDatabaseProvider;

  public AppDaoAFactory(Provider<AppDatabase> roomDatabaseProvider) {
    this.roomDatabaseProvider = roomDatabaseProvider;
  }

  /**
   * Nothing is cached here: each call reads the provider again and calls the module again.
   */
  @Override
  public ChatSessionDao get() {
    return provideAppDaoA(roomDatabaseProvider.get());
  }

  public static ChatSessionDao provideAppDaoA(AppDatabase roomDatabase) {
    // A null from provideChatDao becomes a NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideChatDao(roomDatabase));
  }
}
