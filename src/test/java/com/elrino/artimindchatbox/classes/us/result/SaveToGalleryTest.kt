package com.elrino.artimindchatbox.classes.us.result

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.ai.network.NetworkUseCase
import app.fashion.AlleDorRepository2
import app.resources2.DrawableIds
import com.elrino.artimindchatbox.data.NotificationRepositoryImpl
import com.elrino.artimindchatbox.data.database.AppDatabase
import host.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Save on the US result screen: the result goes into the gallery, or the caller hears of one failure. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveToGalleryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aResultThatCannotBeDecodedIsReportedOnceAsNotSaved() {
        val result = File(context.cacheDir, "result.png").apply { writeText("not an image") }
        val db = AppDatabase.getDatabase(context)
        val vm = GenerateResultViewModel(AlleDorRepository2(db.historyDao(), NotificationRepositoryImpl.getInstance(), db.styleDao(),
            db.promptDao(), NetworkUseCase.getInstance()), NetworkUseCase.getInstance())
        shadowOf(context.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), ByteArrayOutputStream())
        val results = CopyOnWriteArrayList<Boolean>()

        vm.saveToGallery(context, result.path, 1024, false, { ok, _ -> results.add(ok) }, DrawableIds.watermark, false)
        waitFor { results.isNotEmpty() && vm.viewModelScope.coroutineContext.job.children.none() }

        assertEquals(listOf(false), results)
    }
}
