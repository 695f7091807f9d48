/*
 * Lazy initializer that turns the renderer's moduleId into a string through Context.getString;
 * AnimationGLRenderer wraps it so the lookup runs once.
 */
package app.gl.renderer;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModuleNameProvider extends Lambda implements Function0 {
    public final Context context;
    public final AnimationGLRenderer renderer;

    @Override
    public Object invoke() {
        // Reads moduleId at call time, so the renderer must be fully constructed before the first
        // call.
        String moduleName = this.context.getString(this.renderer.moduleId);
        Intrinsics.checkNotNullExpressionValue(moduleName, "context.getString(moduleId)");
        return moduleName;
    }

    public ModuleNameProvider(Context context, AnimationGLRenderer renderer) {
        super(0);
        this.context = context;
        this.renderer = renderer;
    }
}
