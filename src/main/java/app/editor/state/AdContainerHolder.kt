package app.editor.state

import adcontent.AdContent

/**
 * A null ad lets the matching enqueue accept a replacement holder.
 */
class AdContainerHolder(val ad: AdContent? = null)
