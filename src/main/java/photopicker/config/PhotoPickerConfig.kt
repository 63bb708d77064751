/*
 * Bundles a UI config, a system config and an optional native-ads config into one value object.
 * Builder gathers the parts: setUIConfig and setSystemConfig run caller lambdas against internal
 * builders, and setNativeAdsParams stores the ads config. build() then asks each internal builder
 * for its result and wraps the three parts. Equality and hashing cover all three parts, and a
 * missing ads config hashes as 0.
 */
package photopicker.config

import android.content.Context
import config2.ConfigBuilder
import config2.MediaPickerBuilder

class PhotoPickerConfig(
    val uiConfig: PhotoPickerUIConfig,
    val systemConfig: PhotoPickerSystemConfig,
    val nativeAdsConfig: NativeAdsConfig?,
) {

    /**
     * Holds one ConfigBuilder and one MediaPickerBuilder for its whole lifetime. Repeated setUIConfig
     * or setSystemConfig blocks all apply to the same builder, and each build() reads the combined
     * result.
     */
    class Builder(context: Context) {

        private val configBuilder: ConfigBuilder = ConfigBuilder()
        private val mediaPickerBuilder: MediaPickerBuilder =
            MediaPickerBuilder(context)

        /**
         * Stays null unless setNativeAdsParams is called; build() passes it through unchanged.
         */
        private var nativeAdsConfig: NativeAdsConfig? = null

        /**
         * Calls configBuilder.build() and mediaPickerBuilder.build() on every invocation, so state
         * changed by later setter calls shows up in the next build().
         */
        fun build(): PhotoPickerConfig {
            return PhotoPickerConfig(
                configBuilder.build(),
                mediaPickerBuilder.build(),
                nativeAdsConfig,
            )
        }

        fun setNativeAdsParams(nativeAdsConfig: NativeAdsConfig): Builder {
            this.nativeAdsConfig = nativeAdsConfig
            return this
        }

        /**
         * The lambda runs at once with mediaPickerBuilder as its receiver; returning this lets
         * calls be chained.
         */
        fun setSystemConfig(init: MediaPickerBuilder.() -> Unit): Builder {
            mediaPickerBuilder.init()
            return this
        }

        fun setUIConfig(init: ConfigBuilder.() -> Unit): Builder {
            configBuilder.init()
            return this
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoPickerConfig) return false

        if (uiConfig != other.uiConfig) return false
        if (systemConfig != other.systemConfig) return false
        // nativeAdsConfig is an interface, so this uses whatever equals the implementation has;
        // without an override, two configs match only when they share the same ads object.
        if (nativeAdsConfig != other.nativeAdsConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uiConfig.hashCode()
        result = 31 * result + systemConfig.hashCode()
        // A null ads config contributes 0, so the hash becomes 31 * (31 * uiHash + systemHash).
        result = 31 * result + (nativeAdsConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PhotoPickerConfig(uiConfig=$uiConfig, systemConfig=$systemConfig, nativeAdsConfig=$nativeAdsConfig)"
    }
}
