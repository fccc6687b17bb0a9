/*
 * Supplies the initializer for BillingServiceLocator's lazy field: each invoke asks the
 * component's Koin container for the NetworkHolder binding.
 */
package app.billing;

import app.api.request.NetworkHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BillingServiceResolver extends Lambda implements Function0 {
    public final org.koin.core.component.KoinComponent koinComponent;

    /**
     * Only the component is kept; the qualifier and parameters arguments are not stored, so invoke
     * always asks for the unqualified binding with no parameters.
     */
    public BillingServiceResolver(org.koin.core.component.KoinComponent component, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.koinComponent = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        org.koin.core.component.KoinComponent component = this.koinComponent;
        return component.getKoin().get(Reflection.getOrCreateKotlinClass(NetworkHolder.class), null, null);
    }
}
