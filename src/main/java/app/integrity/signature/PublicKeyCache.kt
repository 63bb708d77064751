/*
 * Keeps up to five parsed public keys, keyed by their key text, and swallows any cache error so
 * reads return null and writes do nothing.
 */
package app.integrity.signature

import androidx.collection.LruCache
import java.security.PublicKey

object PublicKeyCache {
    private val cache = LruCache<String, PublicKey>(5)

    fun getPublicKey(publicKeyStr: String): PublicKey? {
        return try { cache.get(publicKeyStr) } catch (ignored: Throwable) { null }
    }

    fun putPublicKey(publicKeyStr: String, publicKey: PublicKey) {
        try { cache.put(publicKeyStr, publicKey) } catch (ignored: Throwable) {}
    }
}
