/*
 * Supplies the NetworkUseCase that both AppServiceFactory and ChatServiceFactory take as an input.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.ai.network.NetworkUseCase;

/**
 * No inputs; every get() asks AlleDorModule.provideAlleDorUseCase again, and a null result throws
 * NullPointerException.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DispatcherProviderFactory implements Factory<NetworkUseCase> {
  @Override
  public NetworkUseCase get() {
    return provideDispatcherProvider();
  }

  /**
   * Static so callers can get the use case without creating a factory.
   */
  public static NetworkUseCase provideDispatcherProvider() {
    return Preconditions.checkNotNullFromProvides(AlleDorModule.INSTANCE.provideAlleDorUseCase());
  }
}
