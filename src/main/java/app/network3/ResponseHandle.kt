/*
 * Turns a Retrofit callback-style call into a suspending result. The call is enqueued inside
 * suspendCancellableCoroutine, and whichever callback fires resumes it with a CallResult. Success
 * wraps the whole Response, and Error pairs a Throwable with a code. A 30-second timeout and
 * coroutine cancellation both cancel the underlying call.
 */
package app.network3

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend fun enqueueCallResult(
    call: Call<ResponseBody>
): CallResult<Response<ResponseBody>, Throwable> {

    // If no callback has resumed within 30 seconds, withTimeoutOrNull cancels the block. That
    // cancels the Retrofit call through invokeOnCancellation, and the null result maps to the
    // error with code 1002 below.
    return withTimeoutOrNull(30.toDuration(DurationUnit.SECONDS)) {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback<ResponseBody> {

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // A non-2xx status keeps its HTTP code. Its message is built by string
                    // interpolation of the errorBody() object.
                    if (!response.isSuccessful) {
                        continuation.resume(
                            CallResult.Error(
                                Throwable("${response.errorBody()}"),
                                response.code()
                            )
                        )
                        return
                    }

                    // A successful status with a null body, for example a 204 reply, becomes an
                    // Error with that status code.
                    if (response.body() != null) {
                        continuation.resume(
                            CallResult.Success(response)
                        )
                    } else {
                        continuation.resume(
                            CallResult.Error(
                                Throwable("unknown_error_message"),
                                response.code()
                            )
                        )
                    }
                }

                // Transport failures carry no HTTP status, so they are reported with the code 9999
                // and the original Throwable.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    continuation.resume(
                        CallResult.Error(t, 9999)
                    )
                }
            })
        }
    } ?: CallResult.Error(
        Throwable("error_time_out_message"),
        1002
    )
}
