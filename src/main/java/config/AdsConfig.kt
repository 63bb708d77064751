package config

/** The AI art screen's banner units: the primary one and the secondary (price-tier) one. */
interface AdsConfig {
    fun primaryBannerId(): String

    fun secondaryBannerId(): String
}
