/*
 * Wraps an optional AdContent; the no-argument form holds no ad.
 */
package app.editor.state

import admodel.AdContent

class AdContainerHolder(val ad: AdContent? = null)
