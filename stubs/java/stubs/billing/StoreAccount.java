/*
 * Stand-in for the store's account of the device's user (the purchases the store holds for them),
 * which the store's billing service (StoreBillingService) answers from and which the replacement
 * server (stubs.server.Accounts) asks when a receipt is posted. It starts empty and the store's
 * purchase flow never adds to it: nobody has paid. Only code among the tests adds an owned purchase.
 */
package stubs.billing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StoreAccount {

    /** An owned purchase: the store's purchase data (JSON) and its signature. */
    public static final class Purchase {
        public final String productId;
        public final String purchaseToken;
        public final String json;
        public final String signature;

        public Purchase(String productId, String purchaseToken, String json, String signature) {
            this.productId = productId;
            this.purchaseToken = purchaseToken;
            this.json = json;
            this.signature = signature;
        }
    }

    private static final List<Purchase> OWNED = new CopyOnWriteArrayList<>();

    private StoreAccount() {
    }

    /** The purchases the user owns. */
    public static List<Purchase> owned() {
        return OWNED;
    }

    /** Adds an owned purchase (called by test code only). */
    public static void own(Purchase purchase) {
        OWNED.add(purchase);
    }

    /** Whether the user owns the product under this purchase token. */
    public static boolean holds(String purchaseToken, String productId) {
        for (Purchase purchase : OWNED) {
            if (purchase.purchaseToken.equals(purchaseToken) && (productId == null || purchase.productId.equals(productId))) {
                return true;
            }
        }
        return false;
    }
}
