package app.core.di;

import app.callback.Tickable;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleDSLKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

/**
 * Holds a dependency module that declares no definitions.
 */

public final class DependencyModule implements Tickable {

	public static final DependencyModule INSTANCE = new DependencyModule();

	/**
	 * The lambda declares nothing, so the module stays empty.
	 */
	public static final Module module = ModuleDSLKt.module(false, new Function1<Module, Unit>() {
		@Override
		public Unit invoke(Module receiver) {
			return Unit.INSTANCE;
		}
	});

	public DependencyModule() {
		super();
	}

	@Override
	public void loadModule() {
		// Each call loads the single module built in the static field.
		DefaultContextExtKt.loadKoinModules(module);
	}
}
