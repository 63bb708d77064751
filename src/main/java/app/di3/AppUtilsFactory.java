package app.di3;

import com.elrino.artimindchatbox.utils.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No inputs; every get() asks AppModule2 again, and a null result throws NullPointerException.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppUtilsFactory implements Factory<AppPreferences> {
  @Override
  public AppPreferences get() {
    return provideAppUtils();
  }

  public static AppPreferences provideAppUtils() {
    return Preconditions.checkNotNullFromProvides(AppModule2.INSTANCE.provideAppUtils());
  }
}
