package layout

import android.util.Size

/**
 * An aspect ratio option with a display name, a size and an optional icon.
 */
data class ExpandRatio(
    /** Human-readable name for the ratio. */
    val displayName: String,

    /** Android [Size] of the ratio. */
    val size: Size,

    /** Optional resource ID for an icon illustrating this ratio. */
    val iconRes: Int?
)
