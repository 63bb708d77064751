/*
 * Declares the contract for producing a beautified image file.
 */
package app.beautify2

import app.network3.CallResult
import java.io.File

interface BeautifyTemplateRepository {
    suspend fun genRestoreAi(imagePath: String, url: String, style: String): CallResult<File, Throwable>
}
