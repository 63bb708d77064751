/*
 * Subclasses BaseAndroidViewModel in the scope from App.getScope() and fills in its configuration
 * hooks. The ad config's tag builder is routed through configureStrings. The string config gets
 * fixed title, message and button texts, each given as a pair. The four config-value hooks return
 * constant strings. Each builder hook returns the same builder it received.
 */
package app.localization

import ads.builder.AdConfigBuilder
import ads.builder.TagBuilder
import app.base5.BaseAndroidViewModel
import app.resources2.ResourceIds2
import com.elrino.artimindchatbox.App
import stringconfig.StringConfigBuilder

class StringsConfig : BaseAndroidViewModel(App.getScope()) {
    override fun buildAdConfig(config: AdConfigBuilder): AdConfigBuilder {
        config.configure { configureStrings(it) }
        return config
    }

    private fun configureStrings(strings: TagBuilder) {
        // Key and tag id are both set to the same resource id.
        strings.setKey(ResourceIds2.defaultString)
        strings.setTagId(ResourceIds2.defaultString)
    }

    override fun buildStringConfig(builder: StringConfigBuilder): StringConfigBuilder {
        builder.setTitle("TODO", "TODO")
        builder.setMessage("TODO", "TODO")
        builder.setPositiveText("TODO", "TODO")
        builder.setNegativeText("TODO", "TODO")
        return builder
    }

    override fun tertiaryConfigValue(): String {
        return ""
    }

    override fun primaryConfigValue(): String {
        return ""
    }

    override fun secondaryConfigValue(): String {
        return ""
    }

    override fun extraConfigValue(): String {
        return ""
    }
}
