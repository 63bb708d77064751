/*
 * Holds fixed subscription product ids keyed by plan, plus a list of words for filtering.
 * hasYearlySubWithPlan is derived when the object is set up, by keeping the map entries whose id
 * is in yearlyProductIds. It gives "30_yearly" through "70_yearly" in the map's order. A yearly id
 * added to the map but not to that list would not be counted. Properties are set up in the order
 * they are written, so that derived list must stay below the two it reads.
 */
package com.elrino.artimindchatbox.utils

/**
 * Subscription configuration constants and blocked words.
 */
object SubscriptionConfig {
    
    /**
     * Map of plan names to product IDs.
     */
    val productIdByPlan: Map<String, String> = mapOf(
        "30_weekly" to "artimind.weekly.sale30.v203",
        "40_weekly" to "artimind.weekly.sale40.v203",
        "50_weekly" to "artimind.weekly.sale50.v203",
        "60_weekly" to "artimind.weekly.sale60.v203",
        "70_weekly" to "artimind.weekly.sale70.v203",
        "30_yearly" to "artimind.yearly.sale30.v203",
        "40_yearly" to "artimind.yearly.sale40.v203",
        "50_yearly" to "artimind.yearly.sale50.v203",
        "60_yearly" to "artimind.yearly.sale60.v203",
        "70_yearly" to "artimind.yearly.sale70.v203"
    )
    
    /**
     * List of yearly product IDs.
     */
    val yearlyProductIds: List<String> = listOf(
        "artimind.yearly.sale30.v203",
        "artimind.yearly.sale40.v203", 
        "artimind.yearly.sale50.v203",
        "artimind.yearly.sale60.v203",
        "artimind.yearly.sale70.v203"
    )
    
    /** The plan keys whose product is a yearly subscription. */
    val hasYearlySubWithPlan: List<String> = productIdByPlan.filterValues { it in yearlyProductIds }.keys.toList()

    /**
     * List of weekly plan keys.
     */
    private val weeklyPlanKeys: List<String> = listOf(
        "30_weekly",
        "40_weekly",
        "50_weekly",
        "60_weekly",
        "70_weekly"
    )

    /**
     * Some entries appear more than once, and some contain spaces, hyphens, digits or a semicolon.
     * In "fu\\(" the Kotlin escape leaves a real backslash before the parenthesis, so how each
     * entry matches depends on the code that reads this list.
     */
    val blockedWords = listOf<String>(
        "ahole",
        "anus",
        "ash0le",
        "ash0les",
        "asholes",
        "ass monkey",
        "assface",
        "assh0le",
        "assh0lez",
        "asshole",
        "assholes",
        "assholz",
        "asswipe",
        "azzhole",
        "blow job",
        "butthole",
        "buttwipe",
        "c0ck",
        "c0cks",
        "c0k",
        "clit",
        "cocksucker",
        "cock-sucker",
        "cum",
        "dick",
        "f u c k",
        "f u c k e r",
        "flipping the bird",
        "fuck",
        "fucker",
        "fuckin",
        "fucking",
        "fucks",
        "fuk",
        "fukah",
        "fuken",
        "fuker",
        "fukin",
        "fukk",
        "fukkah",
        "fukken",
        "fukker",
        "fukkin",
        "n1gr",
        "orgasim;",
        "orgasm",
        "orgasum",
        "peeenus",
        "peeenusss",
        "peenus",
        "peinus",
        "pen1s",
        "penas",
        "penis",
        "penis-breath",
        "penus",
        "penuus",
        "pussee",
        "pussy",
        "semen",
        "sex",
        "va1jina",
        "vag1na",
        "vagiina",
        "vagina",
        "vaj1na",
        "vajina",
        "vullva",
        "vulva",
        "xxx",
        "blowjob",
        "clit",
        "asshole",
        "clits",
        "cock",
        "masturbate",
        "masterbat",
        "masterbat3",
        "pusse",
        "pussy",
        "shemale",
        "fuck",
        "dick",
        "fuk",
        "fu\\(",
        "masturbat",
        "porn",
        "p0rn",
        "pr0n",
        "naked",
    )

}
