/*
 * Exception that carries a numeric code alongside its message, exposed as code.
 */
package com.elrino.beauty_full.common.beautify.core.data.repository

class ServerException(code: Int, message: String) : Exception(message) {
    val code: Int = code
}
