package app.photopicker.ui

import app.images.model.PhotoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private const val PAGE_SIZE = 60

/** The folder's photos a page at a time (one empty page when there are none). */
internal fun PhotoListFlow(photos: List<PhotoItem>): Flow<List<PhotoItem>> = flow {
    photos.chunked(PAGE_SIZE).ifEmpty { listOf(emptyList()) }.forEach { emit(it) }
}
