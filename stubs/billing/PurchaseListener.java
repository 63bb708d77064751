// Stand-in: the purchase listener of the maker's store SDK (not served by any registry).
// The stand-in store (AppConfig) reports every purchase as failed; no purchase ever succeeds here.
package billing;

public interface PurchaseListener {
    void onPurchaseSuccess(String productId, String token);

    void onPurchaseFailed(String message);

    void onPurchaseCancelled();
}
