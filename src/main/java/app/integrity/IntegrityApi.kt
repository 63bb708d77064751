/*
 * Retrofit interface that POSTs a DataModel body to api/integrity-token and returns a Call of
 * Result.
 */
package app.integrity

import com.elrino.integrity.model.DataModel
import com.elrino.integrity.model.Result
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IntegrityApi {
    @POST("api/integrity-token")
    fun requestIntegrityToken(@Body dataModel: DataModel): Call<Result>
}
