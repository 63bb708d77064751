/*
 * Supplies a TagWriter by passing the provided AppDatabase to DatabaseModule.provideImageDao, with
 * the static method usable without a provider.
 */
package app.di3;

import com.elrino.artimindchatbox.data.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.TagWriter;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDaoBFactory implements Factory<TagWriter> {
  private final Provider<AppDatabase> roomDatabaseProvider;

  public AppDaoBFactory(Provider<AppDatabase> roomDatabaseProvider) {
    this.roomDatabaseProvider = roomDatabaseProvider;
  }

  /**
   * Each call re-reads the database provider and calls the module again; this class keeps no
   * instance.
   */
  @Override
  public TagWriter get() {
    return provideAppDaoB(roomDatabaseProvider.get());
  }

  public static TagWriter provideAppDaoB(AppDatabase roomDatabase) {
    // A null module result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideImageDao(roomDatabase));
  }
}
