/*
 * Supplies a NotificationRepository from AppModule2.provideAppRepository with no inputs;
 * AppServiceFactory takes this type.
 */
package app.di3;

import com.elrino.artimindchatbox.data.NotificationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppRepositoryFactory implements Factory<NotificationRepository> {
  @Override
  public NotificationRepository get() {
    return provideAppRepository();
  }

  /**
   * Static so it can be called without a factory; a null result throws NullPointerException.
   */
  public static NotificationRepository provideAppRepository() {
    return Preconditions.checkNotNullFromProvides(AppModule2.INSTANCE.provideAppRepository());
  }
}
