/*
 * Defines the app's Room database, which exposes five abstract accessors that Room implements. It
 * also provides one lazily built shared instance backed by the mindsync.db file.
 */
package com.elrino.artimindchatbox.data.database

import android.content.Context
import data.ChatRepository
import data.ChatSessionDao
import data.ItemWriter
import data.SessionRepository
import data.TagWriter
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun imageDao(): ChatRepository

    abstract fun promptDao(): ItemWriter

    abstract fun historyDao(): ChatSessionDao

    abstract fun favoriteDao(): TagWriter

    abstract fun styleDao(): SessionRepository

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context?): AppDatabase {
            // The outer check avoids locking once the instance exists, and the check inside the
            // lock prevents a second build.
            if (AppDatabase.instance == null) {
                synchronized(
                    AppDatabase::class,
                ) {
                    // With a null context nothing is built, so the non-null assertion below throws
                    // unless an earlier call created the database.
                    if (context != null && AppDatabase.instance == null) {
                        AppDatabase.instance =
                            Room.databaseBuilder(
                                context.applicationContext,
                                AppDatabase::class.java,
                                "mindsync.db",
                            ).build()
                    }
                }
            }
            return AppDatabase.instance!!
        }
    }
}
