/*
 * Hilt module installed in the singleton component, so each binding below is created once per
 * application and then shared. It maps repository, storage, network and config types to their
 * concrete classes. Those classes are handed DAOs, the network use case and the task status store
 * drawn from the same graph.
 */
package app.di3

import android.content.Context
import app.fashion.AlleDorRepository2
import app.fashion.FashionStyleRepository
import app.fashion.ImageStorage
import app.fashion.LocalFileRepository
import app.fashion.TextToImageRepository
import app.ai.network.NetworkUseCase
import com.elrino.artimindchatbox.data.NotificationRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import data.ChatRepository
import data.ChatSessionDao
import data.ItemWriter
import data.SessionRepository
import prefs3.TaskStatusStore
import repository.ClothesRepository2
import config.ConfigSourceImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AlleDorModule {

    @Provides
    @Singleton
    fun provideAlleDorRepository(
        categoryAlleDorDao: ChatSessionDao,
        dataManager: NotificationRepository,
        styleAlleDorDao: SessionRepository,
        notificationStyleDao: ItemWriter,
        useCase: NetworkUseCase,
        dataStore: TaskStatusStore
    ): FashionStyleRepository {
        // Arguments are passed by position, so their order must match the AlleDorRepository2
        // constructor.
        return AlleDorRepository2(
            categoryAlleDorDao,
            dataManager,
            styleAlleDorDao,
            notificationStyleDao,
            useCase,
            dataStore
        )
    }

    @Provides
    @Singleton
    fun provideAppStorage(@ApplicationContext context: Context): ImageStorage {
        // Given the application context, which lives as long as this singleton.
        return LocalFileRepository(context)
    }

    /**
     * Hands the graph the object from NetworkUseCase.getInstance() rather than building a new one.
     */
    @Provides
    @Singleton
    fun provideAlleDorUseCase(): NetworkUseCase = NetworkUseCase.getInstance()

    @Provides
    @Singleton
    fun provideConfigSource(@ApplicationContext context: Context): ClothesRepository2 {
        return ConfigSourceImpl(context)
    }

    @Provides
    @Singleton
    fun provideTextToImageRepository(
        textToImageDao: ChatRepository,
        useCase: NetworkUseCase,
        dataStore: TaskStatusStore
    ): TextToImageRepository {
        // Shares the same singleton use case and status store as the fashion repository above.
        return TextToImageRepository(
            textToImageDao,
            useCase,
            dataStore
        )
    }
}
