package di.modules;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Koin module definition for [PlayerForegroundService]
 */
public final class ForegroundServiceDefinition extends Lambda implements Function2 {
    public static final ForegroundServiceDefinition instance = new ForegroundServiceDefinition();

    public ForegroundServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((l.a.c.n.a) obj, "$this$single");
        Intrinsics.checkNotNullParameter((l.a.c.k.a) obj2, "it");
        return new PlayerForegroundService();
    }
}
