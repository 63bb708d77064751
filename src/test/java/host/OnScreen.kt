package host

import android.graphics.Rect
import android.view.View

/** Whether [view] has a size and lies whole inside its window, where a user can see and tap it. */
fun wholeOnScreen(view: View): Boolean =
    Rect().let { view.getGlobalVisibleRect(it) && view.width > 0 && view.height > 0 && it.width() == view.width && it.height() == view.height }
