/*
 * Chooses which dialog PopUpUi asks showDialog to draw: error or ad reward.
 */
package seldaro

enum class DialogType {
    ERROR, ADS_REWARD
}
