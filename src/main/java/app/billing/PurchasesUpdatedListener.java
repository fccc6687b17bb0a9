package app.billing;

import com.android.billingclient.api.Purchase;

import f.a.a.a.j_2;

import kotlin.jvm.internal.Intrinsics;

import i.a.i0;
import i.a.u1.l_2;

import java.util.List;

public final class PurchasesUpdatedListener {

    public final BillingHelper owner;

    public PurchasesUpdatedListener(BillingHelper bh) {
        this.owner = bh;
    }

    /**
     * Copies the result code and debug message onto the owner before any branching, so they always
     * describe the latest update, even when purchases is null.
     */
    public final void onPurchasesUpdated(j_2 billingResult, List<Purchase> purchases) {
        BillingHelper bh = owner;
        Intrinsics.e(bh, "this$0");
        Intrinsics.e(billingResult, "billingResult");
        bh.responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Intrinsics.d(debugMessage, "billingResult.debugMessage");
        bh.debugMessage = debugMessage;
        Intrinsics.e("IAB: onPurchasesUpdated listener", "msg");
        int i = bh.responseCode;
        // Only code 0 with a non-null list reaches the purchases; code 0 with a null list falls
        // into the else branch and is reported like any other code.
        if (i == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                Intrinsics.d(purchase, "purchase");
                Intrinsics.e("IAB: handlePurchase", "msg");
                // purchased, but not acknowledged yet
                if (purchase.a() == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                    // One HandlePurchaseJob is launched per purchase that passes the check;
                    // because the fallback is true, data without an acknowledged key is treated as
                    // acknowledged and skipped.
                    i0 dispatchers = i0.a;
                    f.b.a.c.a.B0(f.b.a.c.a.a(l_2.c), null, null, new HandlePurchaseJob(purchase, bh, null), 3, null);
                }
            }
        } else {
            String msg;
            // Cancel (1) and every other code are both reported; only the log text differs.
            if (i == 1) {
                bh.reportResponseCode(i);
                msg = "IAB: ERROR CANCEL";
            } else {
                bh.reportResponseCode(i);
                msg = Intrinsics.i("IAB: ERROR ELSE -> ", bh.responseCode);
            }
            Intrinsics.e(msg, "msg");
        }
    }
}
