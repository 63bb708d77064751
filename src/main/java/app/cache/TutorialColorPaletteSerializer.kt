/*
 * Converts the tutorial color palette between protobuf bytes and the streams DataStore reads and
 * writes. When no file exists yet, DataStore hands out the proto's default instance.
 */
package app.cache

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.telsalia.datastore.TutorialColorPalette
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

public object TutorialColorPaletteSerializer : Serializer<TutorialColorPalette> {
    override val defaultValue: TutorialColorPalette = TutorialColorPalette.getDefaultInstance()

    override suspend fun writeTo(palette: TutorialColorPalette, stream: OutputStream) {
        palette.writeTo(stream)
    }

    override suspend fun readFrom(stream: InputStream): TutorialColorPalette {
        try {
            return TutorialColorPalette.parseFrom(stream)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets DataStore run a corruption handler if one was
            // configured. Without one, the read fails with this error.
            throw CorruptionException("Cannot read AppUiPreferences proto.", exception)
        }
    }
}
