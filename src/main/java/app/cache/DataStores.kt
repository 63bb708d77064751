/*
 * Exposes the tutorial UI config and color palette as proto-backed DataStores, each built through
 * the dataStore delegate with its matching serializer. Callers pass any Context to a getter, and
 * repeated calls share one store per file.
 */
package app.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.telsalia.datastore.TutorialColorPalette
import com.telsalia.datastore.TutorialUIConfig

/**
 * Access point for the tutorial UI config and color palette DataStores.
 */
public object DataStores {
    /**
     * A malformed file reads back as the default config, because TutorialUIConfigSerializer
     * swallows parse errors.
     */
    private val Context.tutorialUIConfig: DataStore<TutorialUIConfig> by dataStore(
        fileName = "app_config.pb",
        serializer = TutorialUIConfigSerializer
    )

    private val Context.tutorialColorPalette: DataStore<TutorialColorPalette> by dataStore(
        fileName = "onboarding_color_palette.pb",
        serializer = TutorialColorPaletteSerializer
    )

    public fun getColorPaletteStore(context: Context): DataStore<TutorialColorPalette> =
        context.tutorialColorPalette

    public fun getUiConfigStore(context: Context): DataStore<TutorialUIConfig> =
        context.tutorialUIConfig
}
