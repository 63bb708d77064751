// Stand-in: a product the maker's store SDK is set up with (not served): its store id, its trial
// offer id and its billing type (1 a lifetime purchase, 2 a subscription).
package billing

class PackageItem(val productId: String, val trialId: String, val type: Int)
