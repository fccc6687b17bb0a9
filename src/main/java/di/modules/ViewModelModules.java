package di.modules;

/**
 * Koin module definition for ViewModels
 */
public final class ViewModelModules {
    /**
     * Static field, so the module object is built once, when this class loads.
     */
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, ViewModelModuleDefinition.instance);
}
