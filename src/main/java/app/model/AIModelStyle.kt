/*
 * Maps a segment value to one of two model pairs. Each entry carries the id and label that AIModel
 * uses.
 */
package app.model

enum class AIModelStyle(val modelId: String, val displayName: String) {
    AlleDor("6576e45cf43b35e12f925eee", "AI Art"),
    ModelRealistic("6576e4789fccd5c150e637c2", "Realistic"),
    AlleDorSegmentIN("6576b64a9fccd5c150cdd07a", "AI Art"),
    ModelRealisticSegmentIN("6576b690f43b35e12f7a741d", "Realistic");

    companion object LOOKUP {
        /**
         * Only the exact string "US(TtoM)" selects the first variant. Every other value gets the
         * SegmentIN entry, and modelTypeFor follows the same rule.
         */
        fun artTypeFor(segmentValue: String): AIModelStyle {
            return if (segmentValue == "US(TtoM)") AlleDor else AlleDorSegmentIN
        }

        fun modelTypeFor(segmentValue: String): AIModelStyle {
            return if (segmentValue == "US(TtoM)") ModelRealistic else ModelRealisticSegmentIN
        }
    }
}
