/*
 * Koin module definition block that registers nothing.
 */
package app.wallpaper.module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Empty module declaration.
public final class ModuleConfigurer extends Lambda implements Function1 {
    /**
     * The single shared instance passed to the module builder.
     */
    public static final ModuleConfigurer instance = new ModuleConfigurer();

    @Override
    public Object invoke(Object module) {
        return Unit.INSTANCE;
    }

    public ModuleConfigurer() {
        // Arity 1, because the block takes the module as its one argument.
        super(1);
    }
}
