package di.modules;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

/**
 * Koin module definition for retrofit GsonConverter.
 */
public final class GsonConverterDefinition extends Lambda implements Function2 {
    public static final GsonConverterDefinition instance = new GsonConverterDefinition();

    public GsonConverterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        l.a.c.n.a scope = (l.a.c.n.a) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((l.a.c.k.a) obj2, "it");
        f.b.c.k_2 gson = (f.b.c.k_2) scope.a(Reflection.getOrCreateKotlinClass(f.b.c.k_2.class), null, null);
        Objects.requireNonNull(gson, "gson == null");
        m.l0.a.a converterFactory = new m.l0.a.a(gson);
        Intrinsics.checkNotNullExpressionValue(converterFactory, "create(get())");
        return converterFactory;
    }
}
