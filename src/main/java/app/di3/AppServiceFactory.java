/*
 * Assembles a FashionStyleRepository from the outputs of other bindings in this package. The types
 * match the chat session and session stores and the ItemWriter from the AppDao factories, the
 * NotificationRepository from AppRepositoryFactory, the NetworkUseCase from
 * DispatcherProviderFactory and the TaskStatusStore from PreferenceRepositoryFactory. get()
 * resolves all six and hands them to the static builder.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.fashion.FashionStyleRepository;

import app.ai.network.NetworkUseCase;

import com.elrino.artimindchatbox.data.NotificationRepository;

import data.ChatSessionDao;
import data.ItemWriter;
import data.SessionRepository;

import javax.inject.Provider;

import prefs3.TaskStatusStore;

/**
 * Builds the FashionStyleRepository through AlleDorModule.provideAlleDorRepository from six
 * dependencies; a null result throws NullPointerException.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppServiceFactory implements Factory<FashionStyleRepository> {
  /**
   * The six fields are set once in the constructor and read on every get(), so each call can
   * receive fresh dependencies.
   */
  private final Provider<ChatSessionDao> chatSessionDaoProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ItemWriter> itemWriterProvider;

  private final Provider<NetworkUseCase> networkUseCaseProvider;

  private final Provider<TaskStatusStore> taskStatusStoreProvider;

  /**
   * The six parameter types are all distinct, so a provider passed in the wrong slot fails to
   * compile rather than wiring the wrong dependency.
   */
  public AppServiceFactory(Provider<ChatSessionDao> chatSessionDaoProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ItemWriter> itemWriterProvider, Provider<NetworkUseCase> networkUseCaseProvider,
      Provider<TaskStatusStore> taskStatusStoreProvider) {
    this.chatSessionDaoProvider = chatSessionDaoProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.itemWriterProvider = itemWriterProvider;
    this.networkUseCaseProvider = networkUseCaseProvider;
    this.taskStatusStoreProvider = taskStatusStoreProvider;
  }

  @Override
  public FashionStyleRepository get() {
    // Arguments are evaluated left to right, so the chat session store is resolved first and the
    // task status store last. An exception from any provider stops the rest, and no repository is
    // built.
    return provideAppService(chatSessionDaoProvider.get(), notificationRepositoryProvider.get(), sessionRepositoryProvider.get(), itemWriterProvider.get(), networkUseCaseProvider.get(), taskStatusStoreProvider.get());
  }

  /**
   * Lets a caller that already holds the six instances build the repository without any providers.
   */
  public static FashionStyleRepository provideAppService(ChatSessionDao chatSessionDao,
      NotificationRepository notificationRepository, SessionRepository sessionRepository,
      ItemWriter itemWriter, NetworkUseCase networkUseCase, TaskStatusStore taskStatusStore) {
    return Preconditions.checkNotNullFromProvides(AlleDorModule.INSTANCE.provideAlleDorRepository(chatSessionDao, notificationRepository, sessionRepository, itemWriter, networkUseCase, taskStatusStore));
  }
}
