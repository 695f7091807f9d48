/*
 * Provides the shared frame for wallpaper preview screens: subclasses supply a log tag and the
 * save and apply click handlers, and this base inflates the preview layout, wires both buttons to
 * those handlers and sets up the action bar with an up arrow and an options menu. The binding is
 * only assigned in onCreate, so getBinding, showTitle and showDescription throw if called earlier.
 * The wallpaper controller is fetched from the app container on the first getWallpaperManager call
 * and the same instance is returned afterwards. The info menu item shows or hides the info panel
 * whose title and description the two show helpers fill.
 */
package app.preview;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.motorola.livewallpaper3.R;

import app.core.ViewIds;
import app.wallpaper.databinding.PreviewBinding;
import app.wallpaper.core.AppContainer;
import app.wallpaper.core.SingletonHolder;
import app.wallpaper.core.WallpaperController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseWallpaperPreviewActivity extends AppCompatActivity {
    /**
     * Created lazily so that getApplicationContext is only called on first use, after the activity
     * has been attached, rather than while the constructor runs.
     */
    public final Lazy wallpaperManagerLazy;
    /**
     * Null until onCreate runs; read it through getBinding, which throws instead of returning
     * null.
     */
    public PreviewBinding binding;

    public BaseWallpaperPreviewActivity() {
        super();
        wallpaperManagerLazy = LazyKt.lazy(
                new Function0() {
                    @Override
                    public WallpaperController invoke() {
                        SingletonHolder holder = AppContainer.FACTORY;
                        Context context = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                        // Runs once, on the first getValue; every later getWallpaperManager call
                        // returns this same controller.
                        return (WallpaperController) holder.getInstance(context);
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this activity, so the user returns to whatever screen is below
        // it in the back stack.
        finish();
        return true;
    }

    /**
     * Used as the bracketed prefix of the debug lines logged from onCreate and from the info menu
     * item.
     */
    public abstract String getLogTag();

    public final PreviewBinding getBinding() {
        PreviewBinding current = binding;
        if (current == null) {
            // Throws UninitializedPropertyAccessException naming binding when called before
            // onCreate has inflated the layout.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    public final WallpaperController getWallpaperManager() {
        return (WallpaperController) wallpaperManagerLazy.getValue();
    }

    public abstract void onSaveClick(View view);

    public abstract void onApplyClick(View view);

    public final void showDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        // Unlike showTitle, this also makes the description view visible, so it appears even if it
        // was hidden before.
        TextView textView = getBinding().infoPanel.findViewById(ViewIds.wallpaper_description);
        textView.setText(description);
        textView.setVisibility(View.VISIBLE);
    }

    public final void showTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ((TextView) getBinding().infoPanel.findViewById(ViewIds.wallpaper_title)).setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = getLogTag();
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[" + tag + "] " + "onCreate");
        }
        PreviewBinding inflated = PreviewBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        // Must be assigned before setContentView and the listener wiring below, since all of them
        // go through getBinding.
        binding = inflated;
        setContentView(getBinding().root);
        getBinding().applyButton.setOnClickListener(this::onApplyClick);
        getBinding().saveButton.setOnClickListener(this::onSaveClick);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        // Without an action bar the title and up arrow are simply not set; the rest of onCreate
        // still runs.
        if (actionBar != null) {
            actionBar.setTitle(R.string.preview_tittle);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Makes the window responsible for drawing the system bar backgrounds.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.menu_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the info item is handled here; every other item is passed to the superclass.
        if (item.getItemId() == R.id.menu_info) {
            String tag = this.getLogTag();
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[" + tag + "] " + "onInfoClick");
            }
            View infoPanel = this.getBinding().infoPanel;
            // A visible panel becomes GONE, so it takes no space; a panel in any other state
            // (INVISIBLE or GONE) becomes VISIBLE.
            if (infoPanel.getVisibility() == View.VISIBLE) {
                infoPanel.setVisibility(View.GONE);
            } else {
                infoPanel.setVisibility(View.VISIBLE);
            }

            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
