package di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import j.a0;

import java.util.concurrent.TimeUnit;

/**
 * Koin module definition for the HTTP client with 30 second timeouts.
 */
public final class HttpClientDefinition extends Lambda implements Function2 {

    /**
     * Each of the three fields is set separately. Changing one value leaves the other two at 30
     * seconds.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((l.a.c.n.a) obj, "$this$single");
        Intrinsics.checkNotNullParameter((l.a.c.k.a) obj2, "it");
        a0.a builder = new a0.a();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        builder.r_2 = j.l0.c.b("timeout", 30L, unit);
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        builder.s_2 = j.l0.c.b("timeout", 30L, unit);
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        builder.t = j.l0.c.b("timeout", 30L, unit);
        return new a0(builder);
    }

    // The timeout arguments are not used; invoke applies 30 seconds to each.
    public HttpClientDefinition(long connectTimeoutSeconds, long readTimeoutSeconds, long writeTimeoutSeconds) {
        super(2);
    }
}
