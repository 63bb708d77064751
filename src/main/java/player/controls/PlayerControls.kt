package player.controls

import admodel.AdContent
import admodel.AdInfo

interface PlayerControls {
    val id: String
    val url: String
    val title2: String
    val subtitle: String
    val description: String
    /**
     * settings and state are nullable, so implementations may hold neither.
     */
    val settings: AdContent?
    val state: AdInfo?

    val label: String
    val displayName: String

    fun setFlags(flagA: Boolean, flagB: Boolean)
    fun setState(state: AdInfo?)
    fun reset()

    fun release()
}
