/*
 * A ViewModel whose single action marks onboarding as done in AppSettings.
 */
package tutorial

import androidx.lifecycle.ViewModel
import app.config3.AppSettings

class FittingViewModel(
    private val fittingPref: AppSettings
) : ViewModel() {

    fun dismissFitting() {
        fittingPref.setOnboardingDone(true)
    }
}
