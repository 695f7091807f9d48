package app.core.loader.di;

import app.callback.Tickable;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleDSLKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

/**
 * Holds a dependency module that declares no definitions.
 */
public final class DataDiModule implements Tickable {
  public static final DataDiModule INSTANCE = new DataDiModule();

  /**
   * The lambda adds no definitions, so this module is empty.
   */
  public static final Module module = ModuleDSLKt.module(false, new Function1<Module, Unit>() {
    @Override
    public Unit invoke(Module receiver) {
        return Unit.INSTANCE;
    }
  });

  public DataDiModule() {
    super();
  }

  @Override
  public void loadModule() {
    // Each call loads the one module created when the class was initialised.
    DefaultContextExtKt.loadKoinModules(module);
  }
}
