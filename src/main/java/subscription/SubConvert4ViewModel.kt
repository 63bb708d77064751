package subscription

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.elrino.artimindchatbox.R

/**
 * The convert paywall's plans (weekly, yearly, lifetime: the products the other convert paywalls sell), the plan
 * the user last picked (yearly until then) and where the paywall was opened from.
 */
class SubConvert4ViewModel(application: Application) : AndroidViewModel(application) {

    private val plans = listOf(
        PlanItem("artimind.vip.weekly.v203", application.getString(R.string.weekly_title), true),
        PlanItem("artimind.vip.yearly.v203.notrial", application.getString(R.string.yearly_title), true),
        PlanItem("artimind.vip.lifetime.v203", application.getString(R.string.lifetime_title), false),
    )
    private var triggerFrom = ""
    private var selectedProductId = plans[1].productId

    fun setTriggerFrom(triggerFrom: String) {
        this.triggerFrom = triggerFrom
    }

    /** The placement the paywall's events are logged under: where it was opened from. */
    fun getPlacement(): String = triggerFrom

    /** The product the purchase events name: the plan picked last. */
    fun getSourceName(): String = selectedProductId

    fun getPlans(): List<PlanItem> = plans

    fun selectProduct(productId: String) {
        selectedProductId = productId
    }

    fun getSelectedIndex(): Int = plans.indexOfFirst { it.productId == selectedProductId }
}
