package aibackend

import java.awt.image.BufferedImage

/**
 * STAND-IN (part of the AI backend stand-in, see AiBackendServer): the beauty, makeup, clothes and fitting calls, each answered from
 * the uploaded image.
 *
 *   POST /api/v5/beauty {"imageUrl", level 0..100 of skinSmoothing, acneClearance, eyeBagRemoval,
 *                        lightening, eyeBrightening, teethWhitening, browEnhancement}
 *                        {"data":{"resultUrl"}}: the photo smoothed (mean of each 3x3 block, by the mean of the
 *                        first three levels), lightened, its highlights brightened and its shadows deepened
 *   POST /api/v5/clothes-changing {"file","prompt","style","contentStyle"}
 *                        {"data":{"path","url"}}: the photo with its lower middle (the body) dyed in the colour
 *                        the prompt and style give, keeping the light and shade of what was worn
 *   POST /api/v5/makeup {"file", "style" or "makeupImage"}
 *                        {"data":{"path","url"}}: the photo in the style's tint (ImageMath.stylize), or, given a
 *                        makeup photo, the photo blended 30% towards that photo's mean colour
 *   POST /api/v5/fitting {"imageUrl","clothUrl","clothType"}
 *                        {"data":{"url"}}: the person photo with the garment photo laid over its body, the
 *                        garment's near-white background left out
 */
object BeautyRoutes {

    fun add(server: AiBackendServer) {
        server.route("POST", "/api/v5/beauty") { call ->
            val body = call.json()
            val image = server.upload(body.get("imageUrl")?.asString ?: "")?.let { ImageMath.decode(it) }
                ?: return@route AiBackendServer.Reply(404, "text/plain", "no upload".toByteArray())
            fun level(name: String) = body.get(name)?.asInt?.coerceIn(0, 100) ?: 0
            val path = server.store("beauty", ImageMath.encode(beautify(image,
                smooth = (level("skinSmoothing") + level("acneClearance") + level("eyeBagRemoval")) / 3,
                light = level("lightening"),
                highlights = maxOf(level("eyeBrightening"), level("teethWhitening")),
                shadows = level("browEnhancement"))))
            server.json(mapOf("statusCode" to 200, "data" to mapOf("resultUrl" to "${server.baseUrl}files/$path")))
        }
        server.route("POST", "/api/v5/clothes-changing") { call ->
            val body = call.json()
            val image = server.upload(body.get("file")?.asString ?: "")?.let { ImageMath.decode(it) }
                ?: return@route AiBackendServer.Reply(404, "text/plain", "no upload".toByteArray())
            val garment = "${body.get("prompt")?.asString}|${body.get("style")?.asString}"
            val path = server.store("clothes-changing", ImageMath.encode(dress(image, ImageMath.tint(garment))))
            server.json(mapOf("statusCode" to 200, "data" to mapOf("path" to path, "url" to "${server.baseUrl}files/$path")))
        }
        server.route("POST", "/api/v5/makeup") { call ->
            val body = call.json()
            val image = server.upload(body.get("file")?.asString ?: "")?.let { ImageMath.decode(it) }
                ?: return@route AiBackendServer.Reply(404, "text/plain", "no upload".toByteArray())
            val makeup = body.get("makeupImage")?.takeIf { !it.isJsonNull }?.asString
            val result = if (makeup == null) ImageMath.stylize(image, body.get("style")?.asString ?: "")
            else blend(image, ImageMath.decode(server.upload(makeup) ?: ByteArray(0))
                ?: return@route AiBackendServer.Reply(404, "text/plain", "no makeup upload".toByteArray()))
            val path = server.store("makeup", ImageMath.encode(result))
            server.json(mapOf("statusCode" to 200, "data" to mapOf("path" to path, "url" to "${server.baseUrl}files/$path")))
        }
        server.route("POST", "/api/v5/fitting") { call ->
            val body = call.json()
            val person = server.upload(body.get("imageUrl")?.asString ?: "")?.let { ImageMath.decode(it) }
            val cloth = server.upload(body.get("clothUrl")?.asString ?: "")?.let { ImageMath.decode(it) }
            if (person == null || cloth == null) return@route AiBackendServer.Reply(404, "text/plain", "no upload".toByteArray())
            val path = server.store("fitting", ImageMath.encode(fit(person, cloth)))
            server.json(mapOf("statusCode" to 200, "data" to mapOf("url" to "${server.baseUrl}files/$path")))
        }
    }

    /** Each pixel of [image] moved 30% towards the mean colour of [makeup]. */
    fun blend(image: BufferedImage, makeup: BufferedImage): BufferedImage {
        val pixels = makeup.getRGB(0, 0, makeup.width, makeup.height, null, 0, makeup.width)
        val mean = IntArray(3) { c -> pixels.sumOf { (it shr (16 - 8 * c) and 255).toLong() }.toInt() / pixels.size }
        val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            out.setRGB(x, y, (0..2).fold(0) { acc, c ->
                acc or (((rgb shr (16 - 8 * c) and 255) * 7 + mean[c] * 3) / 10 shl (16 - 8 * c))
            })
        }
        return out
    }

    /** The garment scaled into the body (as in [dress]); its near-white pixels are background and let the person show. */
    fun fit(person: BufferedImage, cloth: BufferedImage): BufferedImage {
        val out = BufferedImage(person.width, person.height, BufferedImage.TYPE_INT_RGB)
        val left = person.width / 5
        val top = person.height * 35 / 100
        val width = person.width - 2 * left
        val height = person.height - top
        for (y in 0 until person.height) for (x in 0 until person.width) {
            val own = person.getRGB(x, y) and 0xFFFFFF
            if (x < left || x >= left + width || y < top) { out.setRGB(x, y, own); continue }
            val garment = cloth.getRGB((x - left) * cloth.width / width, (y - top) * cloth.height / height) and 0xFFFFFF
            val background = (0..2).all { (garment shr (8 * it) and 255) > 235 }
            out.setRGB(x, y, if (background) own else garment)
        }
        return out
    }

    /** Each level is 0..100; 0 everywhere gives the photo back unchanged. */
    fun beautify(image: BufferedImage, smooth: Int, light: Int, highlights: Int, shadows: Int): BufferedImage {
        val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            val near = (-1..1).flatMap { dy -> (-1..1).map { dx ->
                image.getRGB((x + dx).coerceIn(0, image.width - 1), (y + dy).coerceIn(0, image.height - 1)) } }
            val lum = ((rgb shr 16 and 255) * 3 + (rgb shr 8 and 255) * 6 + (rgb and 255)) / 10
            out.setRGB(x, y, (0..2).fold(0) { acc, c ->
                val shift = 16 - 8 * c
                val own = rgb shr shift and 255
                var v = (own * (100 - smooth) + near.sumOf { it shr shift and 255 } / 9 * smooth) / 100
                v += light * 60 / 100
                if (lum > 160) v += highlights * 40 / 100
                if (lum < 80) v -= shadows * v / 200
                acc or (v.coerceIn(0, 255) shl shift)
            })
        }
        return out
    }

    /** The body (middle 60% of the width, below the top 35%) takes [tint], each pixel at its own brightness. */
    fun dress(image: BufferedImage, tint: Int): BufferedImage {
        val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            val body = y >= image.height * 35 / 100 && x >= image.width / 5 && x < image.width - image.width / 5
            val lum = ((rgb shr 16 and 255) * 3 + (rgb shr 8 and 255) * 6 + (rgb and 255)) / 10
            out.setRGB(x, y, if (!body) rgb and 0xFFFFFF else (0..2).fold(0) { acc, c ->
                acc or (((tint shr (16 - 8 * c) and 255) * (lum + 64) / 319).coerceIn(0, 255) shl (16 - 8 * c))
            })
        }
        return out
    }
}
