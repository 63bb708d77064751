/*
 * Wraps a Retrofit call so that every outcome, including HTTP errors and transport failures,
 * reaches the caller as a successful Response holding an ApiResult. The delegate performs the real
 * request, and its response is sorted by isSuccessful and by whether a body is present. Error
 * bodies from unsuccessful responses are parsed with the supplied converter. Cancellation, state
 * and request accessors forward straight to the delegate.
 */
package app.ai.network

import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

internal class ErrorConvertingCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>
) : Call<ApiResult<S, E>> {
    /**
     * The caller's callback only ever receives onResponse; delegate failures become NetworkError
     * or UnknownError instead of reaching onFailure.
     */
    override fun enqueue(callback: Callback<ApiResult<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                val body = response.body()
                val code = response.code()
                val error = response.errorBody()

                if (response.isSuccessful) {
                    if (body != null) {
                        callback.onResponse(this@ErrorConvertingCall, Response.success(ApiResult.Success(body)))
                    } else {
                          // Response is successful but the body is null
                        callback.onResponse(this@ErrorConvertingCall, Response.success(ApiResult.UnknownError(null)))
                    }
                } else {
                    // Null or zero-length error bodies skip the converter, so a 404 with an empty
                    // body ends as UnknownError(null), not ApiError; a length of -1, meaning
                    // unknown, still reaches the converter.
                    val errorBody = when {
                        error == null -> null
                        error.contentLength() == 0L -> null
                        else -> try {
                            errorConverter.convert(error)
                        } catch (ex: Exception) {
                            // Converter threw, probably an IOException while reading the error body
                            callback.onResponse(this@ErrorConvertingCall, Response.success(ApiResult.UnknownError(ex)))
                            // Leaves onResponse at once, so the branch below does not invoke the
                            // callback a second time.
                            return
                        }
                    }
                    if (errorBody != null) {
                        callback.onResponse(this@ErrorConvertingCall, Response.success(ApiResult.ApiError(errorBody as E, code)))
                    } else {
                        // The error body is empty or could not be parsed
                        callback.onResponse(this@ErrorConvertingCall, Response.success(ApiResult.UnknownError(null)))
                    }
                }
            }

            // IOExceptions such as timeouts or lost connections become NetworkError; any other
            // throwable is kept as the cause of UnknownError.
            override fun onFailure(call: Call<S>, t: Throwable) {
                if (t is IOException) {
                    callback.onResponse(this@ErrorConvertingCall, Response.success(ApiResult.NetworkError(t)))
                } else {
                    callback.onResponse(this@ErrorConvertingCall, Response.success(ApiResult.UnknownError(t)))
                }
            }

        })
    }

    /**
     * The clone wraps a fresh copy of the delegate and shares the same converter, so it can run
     * again on its own.
     */
    override fun clone() = ErrorConvertingCall(delegate.clone(), errorConverter)

    /**
     * Blocking counterpart of enqueue with the same mapping; exceptions thrown by delegate.execute
     * are not caught here and reach the caller directly.
     */
    override fun execute(): Response<ApiResult<S, E>> {
        val response = delegate.execute()
        val body = response.body()
        val code = response.code()
        val error = response.errorBody()
        return if (response.isSuccessful) {
            if (body != null) {
                Response.success(ApiResult.Success(body))
            } else {
                // Response is successful but the body is null
                Response.success(ApiResult.UnknownError(null))
            }
        } else {
            val errorBody = when {
                error == null -> null
                error.contentLength() == 0L -> null
                else -> try {
                    errorConverter.convert(error)
                } catch (ex: Exception) {

                    // Unlike enqueue, a converter exception is dropped here, and the result
                    // becomes UnknownError(null) without the cause.
                    null
                }
            }
            if (errorBody != null) {
                Response.success(ApiResult.ApiError(errorBody as E, code))
            } else {
                Response.success(ApiResult.UnknownError(null))
            }
        }
    }

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

}
