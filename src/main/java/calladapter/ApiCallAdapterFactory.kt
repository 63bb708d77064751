package calladapter

import app.ai.network.ApiResult
import app.ai.network.ErrorConvertingCall
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Lets Retrofit services return ApiResult<T, E>: the call's body is read as T, an error body as E, and every
 * outcome arrives as an ApiResult (ErrorConvertingCall). Other return types are left to the other factories.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, resultType)
        val errorType = getParameterUpperBound(1, resultType)
        // An error type no converter can read (such as Error) gets the error body's text.
        val errorConverter: Converter<ResponseBody, Any> =
            runCatching { retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations) }
                .getOrElse { Converter { body -> Error(body.string()) } }
        return object : CallAdapter<Any, Call<ApiResult<Any, Any>>> {
            override fun responseType(): Type = successType
            override fun adapt(call: Call<Any>): Call<ApiResult<Any, Any>> = ErrorConvertingCall(call, errorConverter)
        }
    }
}
