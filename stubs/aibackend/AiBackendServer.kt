package aibackend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * STAND-IN for the app's AI backend (the servers behind the Retrofit interfaces of app/ai/network, network/api,
 * norsarex, app/integrity and data/api), which cannot be reached from here. A small HTTP server on a loopback port,
 * started by the tests and by `tools/backend.sh` (its `main`). On start it sets the setting `ai.backend.url`
 * (see app.network.BackendUrl) to its own address, so the app's AI clients send their calls here.
 *
 * It keeps what is uploaded (presigned links and PUT uploads), answers each processing call with an image it computes
 * from the uploaded one and the request (ImageMath), or for text-to-image from the prompt and style, never a canned
 * file, and serves style categories and styles from the data file it ships (catalogue.json beside this file).
 *
 * Endpoints (paths as the app writes them; the host is replaced by the setting):
 *   GET  /timestamp                               {"data":{"timestamp":ms}}
 *   GET  /category?styleType=..|type=..           categories and styles of the catalogue of that type
 *   POST /api/v4/image-ai (multipart)             AI photo: image part + styleId + prompt -> PNG computed from the image;
 *                                                 without an image part, text-to-image: prompt + styleId + width/height
 *   POST /api/v5/premium/text-2-image (json)      text-to-image: stores the computed PNG, answers {"data":{"path":..}}
 *   GET  /api/v5/{feature}/presigned-link         {"statusCode":200,"data":{"url":..,"path":..}}: where to PUT an upload
 *   PUT  /upload/{id}                             stores the body under the link's path
 *   GET  /files/{path}                            what was stored or computed under that path
 *   GET  /thumb/{id}.png                          a style's thumbnail, drawn from its id
 *   GET  /audio/{name}                            a video template's audio, a tone computed from the name (AudioRoutes)
 * Other parts add their processing calls with [route] (e.g. POST /api/v5/beauty reading [upload] and answering
 * with [png] of an ImageMath result).
 */
class AiBackendServer private constructor(private val server: HttpServer, private val catalogue: JsonObject) {

    /** One request as the handlers see it. */
    class Call(val method: String, val path: String, val query: Map<String, String>,
               val contentType: String, val body: ByteArray) {
        /** Multipart form parts by name (fields and files). */
        val parts: Map<String, ByteArray> by lazy { Multipart.parse(contentType, body) }
        fun text(name: String): String? = parts[name]?.toString(Charsets.UTF_8) ?: query[name]
        fun json(): JsonObject = JsonParser.parseString(body.toString(Charsets.UTF_8)).asJsonObject
    }

    class Reply(val status: Int, val contentType: String, val body: ByteArray, val headers: Map<String, String> = emptyMap())

    private val routes = ConcurrentHashMap<String, (Call) -> Reply>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val uploadOrder = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val gson = Gson()

    val baseUrl: String = "http://localhost:${server.address.port}/"

    /** Adds (or replaces) the handler of [method] [path]; a path ending in '/' takes every path under it. */
    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes["$method $path"] = handler
    }

    /** Paths of what was uploaded (PUT uploads and the images of processing calls), oldest first. */
    val uploads: List<String> get() = uploadOrder

    /** Bytes stored under [path] (an upload or a computed result), or null. */
    fun upload(path: String): ByteArray? = files[path.removePrefix("/")]

    /** Stores [bytes] under a new path in [folder] and returns that path. */
    fun store(folder: String, bytes: ByteArray): String {
        val path = "$folder/${UUID.randomUUID()}.png"
        files[path] = bytes
        return path
    }

    fun json(value: Any, status: Int = 200) = Reply(status, "application/json", gson.toJson(value).toByteArray())

    fun png(image: BufferedImage, headers: Map<String, String> = emptyMap()) =
        Reply(200, "image/png", ImageMath.encode(image), headers)

    fun stop() {
        server.stop(0)
        if (System.getProperty(URL_SETTING) == baseUrl) System.clearProperty(URL_SETTING)
    }

    private fun addOwnRoutes() {
        route("GET", "/timestamp") {
            val now = System.currentTimeMillis()
            json(mapOf("data" to mapOf("timestamp" to now, "timestring" to java.time.Instant.ofEpochMilli(now).toString())))
        }
        route("GET", "/category") { call -> json(mapOf("data" to mapOf("items" to categories(call)))) }
        route("POST", "/api/v4/image-ai") { call ->
            png(if (call.text("aiFamily") == "out-painting") PhotoToolRoutes.expand(call) else generate(call))
        }
        route("POST", "/api/v5/premium/text-2-image") { call ->
            val options = call.json()
            val prompt = options.get("prompt")?.asString.orEmpty()
            val style = options.get("style")?.asString ?: options.get("styleId")?.asString.orEmpty()
            val path = store("text-2-image", ImageMath.encode(ImageMath.fromPrompt(prompt, style, 512, 512)))
            json(mapOf("statusCode" to 200, "data" to mapOf("path" to "files/$path")))
        }
        route("GET", "/files/") { call ->
            upload(call.path.removePrefix("/files/"))?.let { Reply(200, "image/png", it) }
                ?: Reply(404, "text/plain", "no such file".toByteArray())
        }
        route("GET", "/thumb/") { call -> png(ImageMath.fromPrompt(call.path.removePrefix("/thumb/"), "thumbnail", 64, 64)) }
        route("PUT", "/upload/") { call ->
            val path = "uploads/${call.path.removePrefix("/upload/")}"
            files[path] = call.body
            uploadOrder.add(path)
            Reply(200, "text/plain", ByteArray(0))
        }
    }

    /**
     * The catalogue's categories of the type asked for (styleType, or type with its property), each style given the
     * thumbnail and domain the app reads.
     */
    private fun categories(call: Call): List<Any> {
        val type = listOfNotNull(call.query["type"] ?: call.query["styleType"], call.query["property"]).joinToString(".")
        val list = catalogue.getAsJsonArray(type) ?: return emptyList()
        return list.map { category ->
            val copy = category.deepCopy().asJsonObject
            copy.getAsJsonArray("styles")?.forEach { s ->
                val style = s.asJsonObject
                val id = style.get("_id").asString
                if (!style.has("thumbnail")) style.add("thumbnail", JsonObject().apply { addProperty("key", "${baseUrl}thumb/$id.png") })
                if (!style.has("domain")) style.add("domain", JsonObject().apply { addProperty("value", baseUrl.removeSuffix("/")) })
            }
            gson.fromJson(copy, Map::class.java)
        }
    }

    /** image-ai: from the uploaded image and the style (and prompt), or, with no image, from the prompt and style. */
    private fun generate(call: Call): BufferedImage {
        val style = call.text("styleId").orEmpty()
        val prompt = call.text("prompt") ?: call.text("positivePrompt").orEmpty()
        val upload = call.parts.values.firstOrNull { ImageMath.decode(it) != null }
        val image = upload?.let { ImageMath.decode(it) }
        return if (image != null) {
            uploadOrder.add(store("uploads", upload))
            ImageMath.stylize(image, style + "|" + prompt)
        } else {
            ImageMath.fromPrompt(prompt, style, call.text("width")?.toIntOrNull() ?: 512, call.text("height")?.toIntOrNull() ?: 512)
        }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "")
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val call = Call(exchange.requestMethod, uri.path, query,
                exchange.requestHeaders.getFirst("Content-Type").orEmpty(), exchange.requestBody.readBytes())
            val handler = routes["${call.method} ${call.path}"]
                ?: routes.entries.filter { it.key.endsWith("/") && "${call.method} ${call.path}".startsWith(it.key) }
                    .maxByOrNull { it.key.length }?.value
                ?: presignedLink(call)
            val reply = handler?.invoke(call) ?: Reply(404, "text/plain", "no route ${call.method} ${call.path}".toByteArray())
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        } catch (e: Exception) {
            val msg = (e.message ?: e.toString()).toByteArray()
            exchange.sendResponseHeaders(400, msg.size.toLong())
            exchange.responseBody.use { it.write(msg) }
        } finally {
            exchange.close()
        }
    }

    /** GET /api/v5/{feature}/presigned-link: a link to PUT the upload to, and the path it is kept under. */
    private fun presignedLink(call: Call): ((Call) -> Reply)? {
        if (call.method != "GET" || !call.path.startsWith("/api/v5/") || !call.path.endsWith("/presigned-link")) return null
        return {
            val id = UUID.randomUUID().toString() + ".jpg"
            json(mapOf("statusCode" to 200, "message" to "ok", "timestamp" to System.currentTimeMillis(),
                "data" to mapOf("url" to "${baseUrl}upload/$id", "path" to "uploads/$id")))
        }
    }

    companion object {
        /** The setting the app's AI clients read their base URL from. */
        const val URL_SETTING = "ai.backend.url"

        /** Starts the server on [port] of the loopback interface (0: any free port) and points the setting at it. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, catalogueFile: File = defaultCatalogue()): AiBackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("localhost"), port), 0)
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "ai-backend").apply { isDaemon = true } }
            val catalogue = JsonParser.parseString(catalogueFile.readText()).asJsonObject
            val backend = AiBackendServer(http, catalogue)
            http.createContext("/") { backend.handle(it) }
            backend.addOwnRoutes()
            PhotoToolRoutes.add(backend)
            BeautyRoutes.add(backend)
            AudioRoutes.add(backend)
            http.start()
            System.setProperty(URL_SETTING, backend.baseUrl)
            return backend
        }

        private fun defaultCatalogue() = File(System.getProperty("ai.backend.catalogue") ?: "stubs/aibackend/catalogue.json")

        /** `tools/backend.sh [port]`: runs the stand-in until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = start(args.firstOrNull()?.toInt() ?: 8750)
            println("AI backend stand-in at ${backend.baseUrl} (set $URL_SETTING=${backend.baseUrl} in the app's JVM)")
            Thread.currentThread().join()
        }
    }
}

/** The stand-in's image computations: each output follows from its input pixels and the request. */
object ImageMath {
    fun decode(bytes: ByteArray): BufferedImage? = try {
        ImageIO.read(ByteArrayInputStream(bytes))
    } catch (e: Exception) {
        null
    }

    fun encode(image: BufferedImage): ByteArray = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    /** The colour a key (style, prompt) stands for: its hash's three low bytes. */
    fun tint(key: String): Int = key.hashCode() and 0xFFFFFF

    /** A style on a photo: each pixel's brightness drawn in the style's colour, half and half with the original. */
    fun stylize(source: BufferedImage, key: String): BufferedImage {
        val t = tint(key)
        val out = BufferedImage(source.width, source.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until source.height) for (x in 0 until source.width) {
            out.setRGB(x, y, stylePixel(source.getRGB(x, y), t))
        }
        return out
    }

    fun stylePixel(rgb: Int, tint: Int): Int {
        val r = rgb shr 16 and 255
        val g = rgb shr 8 and 255
        val b = rgb and 255
        val lum = (r * 299 + g * 587 + b * 114) / 1000
        fun mix(c: Int, shift: Int) = (c + lum * (tint shr shift and 255) / 255) / 2
        return (mix(r, 16) shl 16) or (mix(g, 8) shl 8) or mix(b, 0)
    }

    /** Text to image: a gradient from the prompt's colour to the style's, crossed by one band per word of the prompt. */
    fun fromPrompt(prompt: String, style: String, width: Int, height: Int): BufferedImage {
        val a = tint(prompt)
        val b = tint(style)
        val bands = prompt.split(Regex("\\s+")).count { it.isNotEmpty() }.coerceAtLeast(1)
        val out = BufferedImage(width.coerceIn(1, 2048), height.coerceIn(1, 2048), BufferedImage.TYPE_INT_RGB)
        for (y in 0 until out.height) for (x in 0 until out.width) {
            val f = x * 255 / out.width.coerceAtLeast(2)
            val band = (y * bands * 2 / out.height) % 2 == 1
            fun ch(shift: Int) = ((a shr shift and 255) * (255 - f) + (b shr shift and 255) * f) / 255
            val rgb = (ch(16) shl 16) or (ch(8) shl 8) or ch(0)
            out.setRGB(x, y, if (band) rgb xor 0x202020 else rgb)
        }
        return out
    }
}

/** multipart/form-data: part name to bytes. */
internal object Multipart {
    fun parse(contentType: String, body: ByteArray): Map<String, ByteArray> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (!contentType.startsWith("multipart/") || boundary.isEmpty()) return emptyMap()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val headers = chunk.substring(0, headerEnd)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            name to chunk.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }
}
