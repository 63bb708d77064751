package imageloading

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** How the all-features screen loads its photos: local files, read fresh each time. */
object GlideOptions {
    val loadOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}
