/*
 * Suspends to fetch a String for a FaceBeautyRequest and reports failure through Result.
 */
package data.repository

import request.FaceBeautyRequest

interface StringFetcher {
    suspend fun fetchResult(request: FaceBeautyRequest): Result<String>
}
