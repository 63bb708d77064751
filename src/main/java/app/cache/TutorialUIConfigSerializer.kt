/*
 * Converts the tutorial UI config between protobuf bytes and DataStore streams, starting from the
 * proto's default instance.
 */
package app.cache

import androidx.datastore.core.Serializer
import com.telsalia.datastore.TutorialUIConfig
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object TutorialUIConfigSerializer : Serializer<TutorialUIConfig> {
    override val defaultValue: TutorialUIConfig = TutorialUIConfig.getDefaultInstance()

    override suspend fun writeTo(config: TutorialUIConfig, stream: OutputStream) {
        config.writeTo(stream)
    }

    override suspend fun readFrom(stream: InputStream): TutorialUIConfig {
        return try {
            TutorialUIConfig.parseFrom(stream)
        } catch (exception: InvalidProtocolBufferException) {
            exception.printStackTrace()
            // Malformed bytes are logged and read as the default config, so the store never
            // reports corruption. The bad file stays until the next write replaces it.
            defaultValue
        }
    }
}
