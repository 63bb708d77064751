package text

object TextLimiter {
    /**
     * Never returns more than 90 chars: a 100-char input keeps its first 90, and null gives an
     * empty string.
     */
    fun truncate(s: String?): String {
        // <-- Handle null input safely
        if (s == null) return ""

        // <-- Return the string truncated if too long, otherwise return it unchanged
        return if (s.length >= 90) s.substring(0, 90) else s
    }
}
