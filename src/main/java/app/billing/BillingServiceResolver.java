package app.billing;

import de.brabera.radi_oh.data.BillingService;

import h.s.b.Function0;

import h.s.c.Lambda;
import h.s.c.Reflection;

public final class BillingServiceResolver extends Lambda implements Function0 {
    public final l.a.c.d.a koinComponent;

    public BillingServiceResolver(l.a.c.d.a component, l.a.c.l.a qualifier, Function0 parameters) {
        super(0);
        this.koinComponent = component;
    }

    @Override // h.s.b.Function0
    public final Object invoke() {
        l.a.c.d.a component = this.koinComponent;
        return component.a().a.a().a(Reflection.getOrCreateKotlinClass(BillingService.class), null, null);
    }
}
