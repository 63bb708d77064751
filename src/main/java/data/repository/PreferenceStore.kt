/*
 * Declares a settings contract: boolean toggles for six face-beautify features and for showing
 * several ad slots, each slot with a separate High variant, plus a few int and string values.
 * Implementations decide where the values are stored; the interface fixes only the accessor names
 * and types.
 */
package data.repository

/**
 * Some setters have no matching getter here, such as setTimeout and setShowOptionABanner, so
 * those values cannot be read back through this interface.
 */
interface PreferenceStore {
    fun setShowOptionDownORewardHigh(value: Boolean)

    fun isBeautifySkin(): Boolean

    fun isShowOptionDownOReward(): Boolean

    fun setShowOptionABanner(value: Boolean)

    fun setName(value: String)

    fun getCount(): Int

    fun isShowStyleABannerHigh(): Boolean

    fun isBeautifyLips(): Boolean

    /**
     * getCount, getLabel, getValue and getLimit have no setter in this interface, so callers can
     * only read them.
     */
    fun getLabel(): String

    fun setShowOptionDownOReward(value: Boolean)

    fun setBeautifySmile(value: Boolean)

    fun setLevel(value: Int)

    fun setShowBeautifyGenOReward(value: Boolean)

    fun setShowBeautifyGenORewardHigh(value: Boolean)

    fun setBeautifySkin(value: Boolean)

    fun getValue(): String

    fun isBeautifyVline(): Boolean

    fun getIndex(): Int

    fun isShowBeautifyGenOReward(): Boolean

    fun setShowStyleABanner(value: Boolean)

    fun setBeautifyEyes(value: Boolean)

    fun isShowOptionDownORewardHigh(): Boolean

    fun setIndex(value: Int)

    fun getLimit(): Int

    fun isShowBeautifyGenORewardHigh(): Boolean

    fun isBeautifySmile(): Boolean

    fun setBeautifyVline(value: Boolean)

    fun isBeautifyTeeth(): Boolean

    fun setTimeout(value: Int)

    fun setShowStyleABannerHigh(value: Boolean)

    fun setBeautifyLips(value: Boolean)

    fun isBeautifyEyes(): Boolean

    fun isShowStyleABanner(): Boolean

    /**
     * Also write-only here, like its non-High counterpart.
     */
    fun setShowOptionABannerHigh(value: Boolean)

    fun setSize(value: Int)

    fun setTitle(value: String)

    fun setBeautifyTeeth(value: Boolean)
}
