/*
 * Provides one Room database for the whole app and exposes its DAO accessors as singleton
 * bindings. Hilt builds the database from the Application first, and every provider below receives
 * that same instance.
 */
package app.di3

import android.app.Application
import com.elrino.artimindchatbox.data.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.ChatRepository
import data.ChatSessionDao
import data.ItemWriter
import data.SessionRepository
import data.TagWriter
import javax.inject.Singleton
import androidx.room.Room

/**
 * Hilt module for providing database dependencies
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(
        application: Application
    ): AppDatabase {
        // Opens or creates mindsync.db; when no migration covers a schema version change, Room
        // drops and recreates the tables, so stored rows are lost.
        return Room.databaseBuilder(
            application,
            AppDatabase::class.java,
            "mindsync.db",
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * Each provider binds the accessor's result to the interface type in its own signature, and
     * injection sites ask for that type.
     */
    @Provides
    @Singleton
    fun provideChatDao(database: AppDatabase): ChatSessionDao {
        return database.historyDao()
    }

    @Provides
    @Singleton
    fun provideImageDao(database: AppDatabase): TagWriter {
        return database.favoriteDao()
    }

    @Provides
    @Singleton
    fun provideProfileDao(database: AppDatabase): ItemWriter {
        return database.promptDao()
    }

    @Provides
    @Singleton
    fun provideSessionDao(database: AppDatabase): SessionRepository {
        return database.styleDao()
    }

    @Provides
    @Singleton
    fun provideUserDao(database: AppDatabase): ChatRepository {
        return database.imageDao()
    }
}
