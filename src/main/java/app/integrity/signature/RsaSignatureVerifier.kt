/*
 * Signs by RSA-encrypting a text of timestamp, key id and a random number under the given public
 * key, then Base64-encoding the result. sign calls encryptPayload, which gets the key through
 * parsePublicKey; parsePublicKey checks PublicKeyCache before decoding and stores what it decodes.
 * The result is packed into SignatureData with an integrity token from IntegrityKit.
 */
package app.integrity.signature

import android.util.Base64
import com.elrino.integrity.IntegrityKit
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RsaSignatureVerifier : SignatureVerifier {
    private fun encryptPayload(timeStamp: Long, keyId: String, publicKeyStr: String): String {
        val publicKey = parsePublicKey(publicKeyStr)
        // Random part lies in 0 to 999999, so two calls with the same timestamp and key id still
        // differ.
        val randomInt = Math.floor(Math.random() * 1_000_000).toInt()
        // For timestamp 5, key id "k1" and random 42 the text is "5@@@k1@@@42".
        val message = "$timeStamp@@@$keyId@@@$randomInt"

        // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, which this
        // short text stays under for usual RSA key sizes.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedBytes = cipher.doFinal(message.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }

    /**
     * Leaves only the Base64 body, with line breaks removed, so it can be decoded with NO_WRAP and
     * used as a cache key.
     */
    private fun stripPemHeaders(pemString: String): String {
        return pemString
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\r", "")
            .replace("\n", "")
    }

    /**
     * Throws IllegalArgumentException on any decode or key error; the cache key is the stripped text, so PEM and bare
     * Base64 forms share one entry.
     */
    private fun parsePublicKey(publicKeyStr: String): PublicKey? {
        return try {
            val clean = stripPemHeaders(publicKeyStr)
            // A cache hit returns from parsePublicKey at once and skips decoding.
            PublicKeyCache.getPublicKey(clean)?.let { return it }

            val keyBytes = Base64.decode(clean, Base64.NO_WRAP)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val pubKey = keyFactory.generatePublic(keySpec)
            PublicKeyCache.putPublicKey(clean, pubKey)
            pubKey
        } catch (e: Exception) {
            throw IllegalArgumentException("Invalid public key", e)
        }
    }

    /**
     * The timestamp and key id are passed through unchanged to the result alongside the encrypted
     * text.
     */
    override fun sign(keyId: String, publicKeyStr: String, timeStamp: Long): SignatureData {
        val signature = encryptPayload(timeStamp, keyId, publicKeyStr)
        return SignatureData(
            signature = signature,
            keyId = keyId,
            timeStamp = timeStamp,
            tokenIntegrity = IntegrityKit.getInstance().getIntegrityToken()
        )
    }
}
