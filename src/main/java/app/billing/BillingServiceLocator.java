/*
 * Holds a NetworkHolder taken from the global Koin container. The lookup runs once, under a lock,
 * on the first read of billingService, and Koin must be started by then.
 */
package app.billing;

import app.api.request.NetworkHolder;

public final class BillingServiceLocator implements org.koin.core.component.KoinComponent {
    public final kotlin.Lazy<NetworkHolder> billingService = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new BillingServiceResolver(this, null, null));

    @Override // org.koin.core.component.KoinComponent
    public org.koin.core.Koin getKoin() {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // Before Koin is started, getOrNull returns null, so any lookup through this component
        // fails here with IllegalStateException.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return koin;
    }
}
