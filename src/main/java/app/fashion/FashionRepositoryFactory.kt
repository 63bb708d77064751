/*
 * Builds the app's FashionStyleRepository from a Context, taking its DAOs from the app database
 * and its other dependencies from singletons.
 */
package app.fashion

import android.content.Context
import app.ai.network.NetworkUseCase
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.database.AppDatabase

/**
 * Creates a FashionStyleRepository backed by the app database, built from the application context.
 */
fun Context.createFashionRepository(
): FashionStyleRepository {
    val context = this.applicationContext
    val db = AppDatabase.getDatabase(context)

    // The repository receives the database's historyDao, styleDao and promptDao under its own
    // parameter names.
    return AlleDorRepository2(
        categoryAlleDorDao = db.historyDao(),
        dataManager = NotificationRepository.getInstance(),
        styleAlleDorDao = db.styleDao(),
        notificationStyleDao = db.promptDao(),
        useCase = NetworkUseCase.getInstance()
    )
}
