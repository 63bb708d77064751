/*
 * Holds a token with an expiry set 24 hours after creation, which is stored and restored as JSON
 * through Gson.
 */
package com.elrino.integrity.model

import com.google.gson.Gson

class ElrinoToken(val token: String) {

    private val ttl = 24 * 60 * 60 * 1000
    private val expireTimeMillis = System.currentTimeMillis() + ttl

    companion object {
        fun fromJson(json: String?): ElrinoToken {
            return if (json.isNullOrEmpty()) ElrinoToken("")
            else Gson().fromJson(json, ElrinoToken::class.java)
        }
    }

    fun isTokenValid(): Boolean {
        return if (token.isEmpty()) false
        else System.currentTimeMillis() < expireTimeMillis
    }

    /**
     * Gson also writes the private expiry field, so fromJson restores the saved deadline.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
