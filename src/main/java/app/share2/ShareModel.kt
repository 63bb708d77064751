/*
 * Holds the icon ids, shared image, text ids and banner flag for a share screen, each defaulted
 * from app-wide theme and label ids.
 */
package app.share2

import android.net.Uri
import app.core.AppTheme
import app.core.LabelIds

data class ShareModel(
    val iconBack: Int = AppTheme.icBack,
    val iconHome: Int = AppTheme.icHome,
    val iconButton: Int = AppTheme.icButton,
    val imageShare: Uri = Uri.EMPTY,
    val title: Int = LabelIds.shareTitle,
    val description: Int = LabelIds.shareDescription,
    val buttonText: Int = LabelIds.shareButtonText,
    val isCanShowBanner: Boolean = true,
)
