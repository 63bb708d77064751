package aibackend

import java.io.ByteArrayOutputStream
import kotlin.math.PI
import kotlin.math.sin

/**
 * STAND-IN (part of the AI backend stand-in, see AiBackendServer): the video templates' audio.
 *
 *   GET /audio/{name}   a one-second WAV tone (8 kHz, 8-bit mono) whose pitch, 220..880 Hz, follows from the name
 */
object AudioRoutes {

    fun add(server: AiBackendServer) {
        server.route("GET", "/audio/") { call ->
            AiBackendServer.Reply(200, "audio/wav", tone(call.path.removePrefix("/audio/")))
        }
    }

    fun tone(name: String, rate: Int = 8000): ByteArray {
        val hz = 220 + Math.floorMod(name.hashCode(), 661)
        val samples = ByteArray(rate) { i -> (128 + 100 * sin(2 * PI * hz * i / rate)).toInt().toByte() }
        val out = ByteArrayOutputStream()
        fun int(v: Int, bytes: Int) = repeat(bytes) { out.write(v shr (8 * it) and 255) }
        out.write("RIFF".toByteArray()); int(36 + samples.size, 4); out.write("WAVEfmt ".toByteArray())
        int(16, 4); int(1, 2); int(1, 2); int(rate, 4); int(rate, 4); int(1, 2); int(8, 2)
        out.write("data".toByteArray()); int(samples.size, 4); out.write(samples)
        return out.toByteArray()
    }
}
