/*
 * Supplies an ItemWriter from DatabaseModule.provideProfileDao using the provided AppDatabase;
 * AppServiceFactory asks for an ItemWriter.
 */
package app.di3;

import com.elrino.artimindchatbox.data.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.ItemWriter;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDaoCFactory implements Factory<ItemWriter> {
  private final Provider<AppDatabase> roomDatabaseProvider;

  public AppDaoCFactory(Provider<AppDatabase> roomDatabaseProvider) {
    this.roomDatabaseProvider = roomDatabaseProvider;
  }

  /**
   * Holds no instance, so every call fetches the database and calls the module anew.
   */
  @Override
  public ItemWriter get() {
    return provideAppDaoC(roomDatabaseProvider.get());
  }

  public static ItemWriter provideAppDaoC(AppDatabase roomDatabase) {
    // A null from provideProfileDao is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProfileDao(roomDatabase));
  }
}
