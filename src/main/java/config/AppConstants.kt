/*
 * Supplies fixed service settings through ServiceConfig: package name, analytics key, brand name,
 * API base URL and config id, all set once per instance.
 */
package config

import app.config.ServiceConfig
import app.resources2.BooleanFlags

class AppConstants : ServiceConfig {
    override val packageName: String = "com.mindsync.aiphoto.alledor.photoeditor"

    override val analyticsKey: String = "YOUR_APP_ID"

    override val brandName: String = "MindSync"

    override val baseUrl: String = if (BooleanFlags.FROM_FB) {
        "https://api-img-gen-wrapper.vendor.example/"
    } else {
        "https://api-img-gen-wrapper.vendor.example/"
    }

    override val configId: Long = 0L

}
