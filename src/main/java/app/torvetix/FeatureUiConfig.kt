/*
 * Singleton that reuses the default feature click listener unchanged.
 */
package app.torvetix

import app.editor.click.DefaultFeatureClickListener

object FeatureUiConfig : DefaultFeatureClickListener()
