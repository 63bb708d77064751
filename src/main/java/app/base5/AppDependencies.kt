/*
 * Lists the read-only services a component provides: router, photo-picking config, ads config
 * model, file storage, image loader and offering provider.
 */
package app.base5

import app.ui.AdsConfigModel
import app.ui.FileStorage
import app.ui.ImageLoader
import app.ui.OfferingProvider
import app.ui.VslConfigPickPhotoModel as PickPhotoConfigModel
import app.ui.Router

interface AppDependencies {
    val router: Router
    val pickPhotoConfig: PickPhotoConfigModel
    val preferences: AdsConfigModel
    val fileStorage: FileStorage
    val imageLoader: ImageLoader
    val taskRunner: OfferingProvider
}
