package resources

/**
 * The window background of the style preview dialog: see-through, so only its card shows over the
 * dimmed screen.
 */
object BackgroundRes {
    val dialogBackground = android.R.color.transparent
}
