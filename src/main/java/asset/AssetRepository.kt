package asset

import android.content.res.Resources

/**
 * Reads the shader sources from the app's assets; [init] is given the resources once.
 */
class AssetRepository private constructor() {

    private var resources: Resources? = null

    fun init(resources: Resources) {
        this.resources = resources
    }

    fun readText(path: String): String =
        resources!!.assets.open(path).bufferedReader().use { it.readText() }

    companion object {
        private val instance = AssetRepository()

        fun getInstance(): AssetRepository = instance
        fun get(): AssetRepository = instance
    }
}
