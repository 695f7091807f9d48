/*
 * A bound reference to WallpaperMenuDowngradeActivity.startActivity, so code that takes a
 * one-argument function can launch an Intent through that activity. The argument is cast to Intent
 * and passed on, then Unit is returned.
 */
package app.wallpaper.menu;

import android.content.Intent;

import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StartActivityRef extends FunctionReferenceImpl implements Function1 {
    public StartActivityRef(Object receiver) {
        super(1, receiver, WallpaperMenuDowngradeActivity.class, "startActivity", "startActivity(Landroid/content/Intent;)V", 0);
    }

    @Override
    public final Object invoke(Object intent) {
        ((WallpaperMenuDowngradeActivity) this.receiver).startActivity((Intent) intent);
        return Unit.INSTANCE;
    }
}
