package app.iap

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.AppConfig
import com.elrino.artimindchatbox.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * State of the subscription screen: the selected package, the plan list with the store's prices,
 * the pager's page and its auto-scroll.
 */
class SubscriptionViewModel : ViewModel() {
    private var selected: SubType? = SubType.Yearly
    private val pageIndex = MutableLiveData(0)
    private var autoScroll: Job? = null

    /** The yearly plan's price as the store formats it, for the onboarding paywall's title. */
    val price: LiveData<String> = MutableLiveData(AppConfig.getInstance().getSubscriptionPrice("artimind.vip.yearly.v203.notrial"))

    /** The one-pack paywall's yearly trial plan price as the store formats it, for its title. */
    fun trigger(): LiveData<String> = MutableLiveData(AppConfig.getInstance().getSubscriptionPrice("artimind.vip.yearly.v203.trial3"))

    fun selectPackage(subType: SubType) {
        selected = subType
    }

    fun currentPackage(): SubType? = selected

    fun selectedProductId(): String = productIdOf(selected)

    fun subscriptionItems(): List<SubItem> = listOf(SubType.Weekly, SubType.Yearly, SubType.LifeTime).map { type ->
        val productId = productIdOf(type)
        val price = if (type == SubType.LifeTime) {
            AppConfig.getInstance().getLifetimePrice(productId)
        } else {
            AppConfig.getInstance().getSubscriptionPrice(productId)
        }
        SubItem(nameStrIdOf(type), type, price, price, isSelected = type == selected)
    }

    /** Lifetime is a one-time purchase, every other package a subscription. */
    fun purchase(activity: Activity, triggerFrom: String) {
        val productId = selectedProductId()
        if (selected == SubType.LifeTime) {
            AppConfig.getInstance().purchase(activity, productId)
        } else {
            AppConfig.getInstance().subscribe(activity, productId)
        }
    }

    /** One subtitle per pager page. */
    fun subtitleResIds(): List<Int> = listOf(
        R.string.subscription_subtitle_1,
        R.string.subscription_subtitle_2,
        R.string.subscription_subtitle_3,
        R.string.subscription_subtitle_4
    )

    fun tabIndex(): MutableLiveData<Int> = pageIndex

    /** Moves the pager to its next page every few seconds, back to the first after the last. */
    fun startAutoScroll() {
        if (autoScroll?.isActive == true) return
        autoScroll = viewModelScope.launch {
            while (isActive) {
                delay(AUTO_SCROLL_MS)
                pageIndex.value = ((pageIndex.value ?: 0) + 1) % PAGE_COUNT
            }
        }
    }

    fun stopAutoScroll() {
        autoScroll?.cancel()
        autoScroll = null
    }

    private fun productIdOf(type: SubType?): String = when (type) {
        SubType.LifeTime -> "artimind.vip.lifetime.v203"
        SubType.Weekly -> "artimind.vip.weekly.v203"
        else -> "artimind.vip.yearly.v203.notrial"
    }

    private fun nameStrIdOf(type: SubType): Int = when (type) {
        SubType.Weekly -> R.string.weekly_plan_name
        SubType.LifeTime -> R.string.lifetime_plan_name
        else -> R.string.yearly_plan_name
    }

    private companion object {
        const val PAGE_COUNT = 4
        const val AUTO_SCROLL_MS = 3000L
    }
}
