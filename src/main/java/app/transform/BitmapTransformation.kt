/*
 * Base class for suspending bitmap transforms that receive a coil Size. Identity comes down to
 * cacheKey, so two instances with equal keys compare equal and hash alike.
 */
package app.transform

import android.graphics.Bitmap
import coil.size.Size

abstract class BitmapTransformation {
  abstract fun cacheKey(): String

  abstract suspend fun transform(
    bitmap: Bitmap,
    event: Size,
  ): Bitmap

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is BitmapTransformation && cacheKey() == other.cacheKey()
  }

  override fun hashCode(): Int = cacheKey().hashCode()

  override fun toString(): String = "${this::class.simpleName}(cacheKey=${this.cacheKey()})"
}
