package di.modules;

/**
 * Koin module definition
 */
public final class AppModules {
    /**
     * Static field, so the module object is built once, when this class loads.
     */
    public static final l.a.c.j.a module = f.b.a.c.a.N0(false, false, AppModuleDefinition.instance, 3);
}
