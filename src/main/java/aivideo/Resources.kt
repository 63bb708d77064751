package aivideo

import com.elrino.artimindchatbox.R

/** Resource ids of the video template screen (the on-demand "aivideo" module's, here in the app). */
object Defaults {
    val layoutId = R.layout.us_video_template
}

object IdResources {
    val imgClose = R.id.imgClose
    val videoPreview = R.id.videoPreview
    val imgPause = R.id.imgPause
    val btnDownload = R.id.btnDownload
    val btnWatchAdDownload = R.id.btnWatchAdDownload
    val rvVideoTemplate = R.id.rvVideoTemplate
    val iclHistoryPhoto = R.id.iclHistoryPhoto
    val includeBannerCd = R.id.includeBannerCd
}

object StringIds {
    val downloadLabel = R.string.download
    val appFolderName = R.string.app_name
}
