package app.photopicker.ui

/**
 * Collects the photo lists for the given folder id into this fragment through FragmentCollector.
 */
internal suspend fun PickPhotoFragment.queryPhotoById(photoId: Int?) {
    viewModel.loadPhotoByIdFolder(photoId)
        .collect(FragmentCollector(this))
}
