package ui.adapter

/** The enhance screen's banner units: the all-price unit and the high-floor one. */
interface AiGenerateService {
    val allPriceAdUnit: String
    val highFloorAdUnit: String
}
