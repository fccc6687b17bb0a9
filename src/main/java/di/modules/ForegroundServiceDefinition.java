/*
 * Koin provider lambda that only null-checks its scope and parameters and constructs a new
 * PlayerForegroundService on each invocation. Any caching depends on the definition kind it is
 * registered under.
 */
package di.modules;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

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
        Intrinsics.checkNotNullParameter((Scope) obj, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) obj2, "it");
        return new PlayerForegroundService();
    }
}
