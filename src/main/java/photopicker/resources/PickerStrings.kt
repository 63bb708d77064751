/*
 * String resource ids for the picker's default folder name and its permission titles and message,
 * resolved later against a Context.
 */
package photopicker.resources

import com.elrino.artimindchatbox.R

/**
 * The photo picker's texts.
 */
object PickerStrings {
    val defaultFolderName: Int = R.string.all_folders
    val permissionSettingsTitle: Int = R.string.picker_permission_settings_title
    val permissionDialogTitle: Int = R.string.picker_permission_dialog_title
    val emptyPermissionText: Int = R.string.picker_empty_permission
}
