package aibackend

import java.awt.image.BufferedImage

/**
 * STAND-IN (part of the AI backend stand-in, see AiBackendServer): the processing calls of the photo tools, each
 * answered from the uploaded image.
 *
 *   POST /api/v1/remove-object/segment (multipart file)       {"data":[{label,left,top,right,bottom,points}]}: the
 *                                                             regions that stand out from the photo's border colour
 *   POST /api/v1/remove-object/remove  (multipart file, mask) PNG: the photo with the white part of the mask filled
 *                                                             from the nearest unmasked pixels of the same row
 *   POST /api/v4/image-ai, aiFamily=out-painting (multipart)  PNG: the photo on a larger canvas (leftScale..downScale
 *                                                             of its size added on each side), edges carried outwards
 *   POST /api/v5/segment {"imageUrl"}                        {"data":[{className,xLeft,yTop,xRight,yBottom,matrix}]}:
 *                                                             the objects of the uploaded photo, as for remove-object
 *   POST /api/v5/remove-object {"file","mask"}              {"data":{"path","url"}}: as remove, on the uploaded photo and mask
 *   POST /api/v5/image-enhance {"imagePath"}                  {"data":{"url"}}: the uploaded photo at twice its size,
 *                                                             each channel's levels stretched to the full range
 */
object PhotoToolRoutes {

    fun add(server: AiBackendServer) {
        server.route("POST", "/api/v1/remove-object/segment") { call ->
            val image = ImageMath.decode(call.parts["file"] ?: ByteArray(0))
                ?: return@route AiBackendServer.Reply(400, "text/plain", "no image".toByteArray())
            server.json(mapOf("data" to segments(image)))
        }
        server.route("POST", "/api/v1/remove-object/remove") { call ->
            val image = ImageMath.decode(call.parts["file"] ?: ByteArray(0))
            val mask = ImageMath.decode(call.parts["mask"] ?: ByteArray(0))
            if (image == null || mask == null) return@route AiBackendServer.Reply(400, "text/plain", "no image or mask".toByteArray())
            server.png(removeMasked(image, mask))
        }
        server.route("POST", "/api/v5/segment") { call ->
            val image = server.upload(call.json().get("imageUrl").asString)?.let { ImageMath.decode(it) }
                ?: return@route AiBackendServer.Reply(404, "text/plain", "no upload".toByteArray())
            server.json(mapOf("data" to segments(image).map {
                mapOf("className" to it["label"], "xLeft" to it["left"], "yTop" to it["top"], "xRight" to it["right"],
                    "yBottom" to it["bottom"], "matrix" to it["points"])
            }))
        }
        server.route("POST", "/api/v5/remove-object") { call ->
            val body = call.json()
            val image = server.upload(body.get("file").asString)?.let { ImageMath.decode(it) }
            val mask = server.upload(body.get("mask").asString)?.let { ImageMath.decode(it) }
            if (image == null || mask == null) return@route AiBackendServer.Reply(404, "text/plain", "no upload".toByteArray())
            val path = server.store("remove-object", ImageMath.encode(removeMasked(image, mask)))
            server.json(mapOf("statusCode" to 200, "data" to mapOf("path" to path, "url" to "${server.baseUrl}files/$path")))
        }
        server.route("POST", "/api/v5/image-enhance") { call ->
            val image = server.upload(call.json().get("imagePath").asString)?.let { ImageMath.decode(it) }
                ?: return@route AiBackendServer.Reply(404, "text/plain", "no upload".toByteArray())
            val path = server.store("image-enhance", ImageMath.encode(enhance(image)))
            server.json(mapOf("statusCode" to 200, "data" to mapOf("url" to "${server.baseUrl}files/$path")))
        }
        server.route("POST", "/api/v1/restore") { call ->
            val image = server.upload(call.json().get("file").asString)?.let { ImageMath.decode(it) }
                ?: return@route AiBackendServer.Reply(404, "text/plain", "no upload".toByteArray())
            val path = server.store("restore", ImageMath.encode(restore(image)))
            server.json(mapOf("statusCode" to 200, "data" to mapOf("path" to path, "url" to "${server.baseUrl}files/$path")))
        }
    }

    /** Each channel the median of the pixel's 3x3 neighbourhood, then stretched to the full range. */
    fun restore(image: BufferedImage): BufferedImage {
        val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val around = (-1..1).flatMap { dy -> (-1..1).map { dx ->
                image.getRGB((x + dx).coerceIn(0, image.width - 1), (y + dy).coerceIn(0, image.height - 1)) } }
            out.setRGB(x, y, (0..2).fold(0) { acc, c -> acc or (around.map { it shr (16 - 8 * c) and 255 }.sorted()[4] shl (16 - 8 * c)) })
        }
        return stretch(out)
    }

    /** Twice the size, with each channel's darkest and brightest values stretched to 0 and 255. */
    fun enhance(image: BufferedImage): BufferedImage {
        val out = BufferedImage(image.width * 2, image.height * 2, BufferedImage.TYPE_INT_RGB)
        out.createGraphics().apply {
            setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            drawImage(image, 0, 0, out.width, out.height, null)
            dispose()
        }
        return stretch(out)
    }

    /** Each channel's darkest and brightest values stretched to 0 and 255. */
    private fun stretch(out: BufferedImage): BufferedImage {
        val pixels = out.getRGB(0, 0, out.width, out.height, null, 0, out.width)
        val low = IntArray(3) { c -> pixels.minOf { it shr (16 - 8 * c) and 255 } }
        val high = IntArray(3) { c -> pixels.maxOf { it shr (16 - 8 * c) and 255 } }
        for (i in pixels.indices) pixels[i] = (0..2).fold(0) { acc, c ->
            val v = pixels[i] shr (16 - 8 * c) and 255
            val stretched = if (high[c] > low[c]) (v - low[c]) * 255 / (high[c] - low[c]) else v
            acc or (stretched shl (16 - 8 * c))
        }
        out.setRGB(0, 0, out.width, out.height, pixels, 0, out.width)
        return out
    }

    /** Out-painting, the image-ai call of aiFamily out-painting. */
    fun expand(call: AiBackendServer.Call): BufferedImage {
        val image = ImageMath.decode(call.parts["files"] ?: ByteArray(0)) ?: throw IllegalArgumentException("no image")
        fun scale(name: String) = call.text(name)?.toFloatOrNull()?.coerceIn(0f, 2f) ?: 0f
        val left = (image.width * scale("leftScale")).toInt()
        val right = (image.width * scale("rightScale")).toInt()
        val up = (image.height * scale("upScale")).toInt()
        val down = (image.height * scale("downScale")).toInt()
        val out = BufferedImage(image.width + left + right, image.height + up + down, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until out.height) for (x in 0 until out.width) {
            out.setRGB(x, y, image.getRGB((x - left).coerceIn(0, image.width - 1), (y - up).coerceIn(0, image.height - 1)))
        }
        val maxSize = call.text("maxSize")?.toIntOrNull() ?: 0
        if (maxSize <= 0 || maxOf(out.width, out.height) <= maxSize) return out
        val factor = maxSize.toFloat() / maxOf(out.width, out.height)
        val scaled = BufferedImage((out.width * factor).toInt().coerceAtLeast(1), (out.height * factor).toInt().coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
        scaled.createGraphics().apply { drawImage(out, 0, 0, scaled.width, scaled.height, null); dispose() }
        return scaled
    }

    /**
     * Cells of the photo (a grid of at most 64 a side) whose colour is far from the mean border colour, joined into
     * 4-connected regions; each region of two cells or more is one object, its outline the cells' bounding box.
     */
    fun segments(image: BufferedImage): List<Map<String, Any>> {
        val cell = maxOf(1, maxOf(image.width, image.height) / 64)
        val cols = (image.width + cell - 1) / cell
        val rows = (image.height + cell - 1) / cell
        val border = (0 until image.width).flatMap { listOf(image.getRGB(it, 0), image.getRGB(it, image.height - 1)) } +
            (0 until image.height).flatMap { listOf(image.getRGB(0, it), image.getRGB(image.width - 1, it)) }
        val mean = IntArray(3) { c -> border.sumOf { it shr (16 - 8 * c) and 255 } / border.size }
        val foreground = Array(rows) { r ->
            BooleanArray(cols) { c ->
                val rgb = image.getRGB(minOf(c * cell + cell / 2, image.width - 1), minOf(r * cell + cell / 2, image.height - 1))
                (0..2).sumOf { Math.abs((rgb shr (16 - 8 * it) and 255) - mean[it]) } > 60
            }
        }
        val seen = Array(rows) { BooleanArray(cols) }
        val found = mutableListOf<IntArray>()
        for (r in 0 until rows) for (c in 0 until cols) {
            if (!foreground[r][c] || seen[r][c]) continue
            val box = intArrayOf(c, r, c, r, 0)
            val queue = ArrayDeque(listOf(r to c))
            seen[r][c] = true
            while (queue.isNotEmpty()) {
                val (y, x) = queue.removeFirst()
                box[0] = minOf(box[0], x); box[1] = minOf(box[1], y); box[2] = maxOf(box[2], x); box[3] = maxOf(box[3], y); box[4]++
                for ((ny, nx) in listOf(y - 1 to x, y + 1 to x, y to x - 1, y to x + 1)) {
                    if (ny in 0 until rows && nx in 0 until cols && foreground[ny][nx] && !seen[ny][nx]) {
                        seen[ny][nx] = true
                        queue.add(ny to nx)
                    }
                }
            }
            if (box[4] >= 2) found.add(box)
        }
        return found.sortedByDescending { it[4] }.take(10).mapIndexed { i, box ->
            val left = (box[0] * cell).toFloat()
            val top = (box[1] * cell).toFloat()
            val right = minOf((box[2] + 1) * cell, image.width).toFloat()
            val bottom = minOf((box[3] + 1) * cell, image.height).toFloat()
            mapOf(
                "label" to "object ${i + 1}", "left" to left, "top" to top, "right" to right, "bottom" to bottom,
                "points" to listOf(left to top, right to top, right to bottom, left to bottom).map { mapOf("x" to it.first, "y" to it.second) },
            )
        }
    }

    /** Each pixel under the mask's white takes the mean of the nearest unmasked pixels left and right of it. */
    fun removeMasked(image: BufferedImage, mask: BufferedImage): BufferedImage {
        val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        fun masked(x: Int, y: Int): Boolean {
            val rgb = mask.getRGB(x * mask.width / image.width, y * mask.height / image.height)
            return (rgb shr 16 and 255) + (rgb shr 8 and 255) + (rgb and 255) > 384
        }
        for (y in 0 until image.height) {
            val row = BooleanArray(image.width) { masked(it, y) }
            for (x in 0 until image.width) {
                if (!row[x]) {
                    out.setRGB(x, y, image.getRGB(x, y))
                    continue
                }
                val l = (x downTo 0).firstOrNull { !row[it] }
                val r = (x until image.width).firstOrNull { !row[it] }
                val sources = listOfNotNull(l, r).map { image.getRGB(it, y) }
                out.setRGB(x, y, if (sources.isEmpty()) 0x808080 else (0..2).fold(0) { acc, c ->
                    acc or (sources.sumOf { it shr (16 - 8 * c) and 255 } / sources.size shl (16 - 8 * c))
                })
            }
        }
        return out
    }
}
