package host

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's roots in a static cache, resolved against the data folder of the
 * test that first asked; Robolectric gives every test a new one, so tests that share a file forget them first.
 */
fun forgetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}
