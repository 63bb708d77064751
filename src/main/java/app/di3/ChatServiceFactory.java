/*
 * Assembles a TextToImageRepository from three bindings whose types match AppDaoEFactory's
 * ChatRepository, DispatcherProviderFactory's NetworkUseCase and PreferenceRepositoryFactory's
 * TaskStatusStore. get() resolves them and calls the static builder.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import prefs3.TaskStatusStore;

import app.fashion.TextToImageRepository;

import app.ai.network.NetworkUseCase;

import data.ChatRepository;

import javax.inject.Provider;

/**
 * Builds the TextToImageRepository through AlleDorModule from the chat store, the network use case
 * and the task status store; a null result throws NullPointerException.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChatServiceFactory implements Factory<TextToImageRepository> {
  /**
   * Named chatDaoProvider but typed as a ChatRepository provider; the first argument of
   * provideTextToImageRepository comes from here.
   */
  private final Provider<ChatRepository> chatDaoProvider;

  private final Provider<NetworkUseCase> networkUseCaseProvider;

  /**
   * The TaskStatusStore provider, whose value goes last into the module call.
   */
  private final Provider<TaskStatusStore> dataStoreUtilsProvider;

  public ChatServiceFactory(Provider<ChatRepository> chatDaoProvider,
      Provider<NetworkUseCase> networkUseCaseProvider,
      Provider<TaskStatusStore> dataStoreUtilsProvider) {
    this.chatDaoProvider = chatDaoProvider;
    this.networkUseCaseProvider = networkUseCaseProvider;
    this.dataStoreUtilsProvider = dataStoreUtilsProvider;
  }

  @Override
  public TextToImageRepository get() {
    // Providers are read in argument order: chat store, then network use case, then task status
    // store. A failure in an earlier provider skips the later ones.
    return provideChatService(chatDaoProvider.get(), networkUseCaseProvider.get(), dataStoreUtilsProvider.get());
  }

  /**
   * Callable directly with ready instances, bypassing the providers.
   */
  public static TextToImageRepository provideChatService(ChatRepository chatDao,
      NetworkUseCase networkUseCase, TaskStatusStore dataStoreUtils) {
    return Preconditions.checkNotNullFromProvides(AlleDorModule.INSTANCE.provideTextToImageRepository(chatDao, networkUseCase, dataStoreUtils));
  }
}
