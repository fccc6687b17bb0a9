package app.billing;

public final class BillingServiceLocator implements l.a.c.d.a {
    public final kotlin.Lazy billingService = f.b.a.c.a.D0(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new BillingServiceResolver(this, null, null));

    @Override // l.a.c.d.a
    public l.a.c.a a() {
        l.a.c.a koin = l.a.c.e.a.a;
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        return koin;
    }
}
