/*
 * Receives Play Billing purchase updates for a BillingHelper and copies the result's response code
 * and debug message into that helper. On success it starts a HandlePurchaseJob for each purchase
 * that is purchased but not yet acknowledged; otherwise it passes the failing code back to the
 * helper.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.BillingResult;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class PurchasesUpdatedListener implements com.android.billingclient.api.PurchasesUpdatedListener {

    public final BillingHelper owner;

    public PurchasesUpdatedListener(BillingHelper bh) {
        this.owner = bh;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        BillingHelper bh = owner;
        Intrinsics.checkNotNullParameter(bh, "bh");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The helper's responseCode and debugMessage are overwritten on every callback, so they
        // hold only the latest result.
        bh.responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        bh.debugMessage = debugMessage;
        Intrinsics.checkNotNullParameter("IAB: onPurchasesUpdated listener", "msg");
        int i = bh.responseCode;
        // Code 0 is BillingResponseCode.OK. A null list sends even code 0 to the else branch,
        // where reportResponseCode(0) is called.
        if (i == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                Intrinsics.checkNotNullParameter("IAB: handlePurchase", "msg");
                // purchased, but not acknowledged yet
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    Dispatchers dispatchers = Dispatchers.INSTANCE;
                    // Each matching purchase gets its own coroutine on the main dispatcher in a
                    // fresh scope, so several purchases are handled independently and nothing in
                    // this listener cancels them. Purchases in other states, and ones already
                    // acknowledged, are skipped.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HandlePurchaseJob(purchase, bh).handle(continuation));
                }
            }
        } else {
            String msg;
            // Code 1 is USER_CANCELED. It and every other failing code both reach
            // reportResponseCode; the branches differ only in the message string they build.
            if (i == 1) {
                bh.reportResponseCode(i);
                msg = "IAB: ERROR CANCEL";
            } else {
                bh.reportResponseCode(i);
                msg = Intrinsics.stringPlus("IAB: ERROR ELSE -> ", bh.responseCode);
            }
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }
}
