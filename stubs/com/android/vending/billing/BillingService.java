// Stand-in for Google Play's billing service, which cannot be reached here. It sells nothing: every
// purchase is answered BILLING_UNAVAILABLE and none is made. Only a test's own call to
// setPaidForTest makes it answer OK.
package com.android.vending.billing;

public final class BillingService {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static boolean paid;

    private BillingService() {
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /** Returns the billing response code for buying sku. */
    public static int purchase(String sku) {
        // The sku argument is ignored, so every sku gets the same answer.
        return paid ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }
}
