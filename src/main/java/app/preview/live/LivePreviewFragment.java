/*
 * Shows a live wallpaper preview inside a fragment by binding to the wallpaper service named in
 * the CropViewModel and asking it to attach an engine to the activity window. onCreateView builds
 * a fresh LivePreviewServiceConnection and posts connect, which binds the service.
 * onServiceConnected then calls attach, and the engine arrives back through attachEngine. onResume
 * and onPause toggle engine visibility, while onDestroyView destroys the engine, unbinds and
 * clears the connection. The connection field is the shared state: callbacks from any object other
 * than the current connection are ignored.
 */
package app.preview.live;

import android.app.Activity;
import android.app.WallpaperManager;
import android.app.WallpaperColors;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.wallpaper.crop.model.CropViewModel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LivePreviewFragment extends Fragment {
    /**
     * Resolved on first getValue from the activity's store and factory, so the CropViewModel
     * instance is scoped to the activity, not to this fragment.
     */
    public final Lazy viewModel;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * The field is null before onCreateView, after a failed bind and after onDestroyView. connect,
     * onPause, onResume and onDestroyView all skip their work while it is null.
     */
    public LivePreviewServiceConnection connection = null;

    /**
     * Binds to the selected wallpaper service and holds the engine it attaches. connect,
     * onDestroyView and attachEngine lock on this object, so connected and engine change together.
     */
    public final class LivePreviewServiceConnection extends IWallpaperConnection.Stub implements ServiceConnection {
        public final Activity activity;
        public final Intent intent;
        /**
         * Set only while connected is true. onServiceDisconnected and onDestroyView set it back to
         * null.
         */
        public IWallpaperEngine engine;
        /**
         * Holds the last visibility the engine accepted, which requests are compared against. It
         * starts false, so a first request for false is never forwarded.
         */
        public Boolean engineVisible = false;
        /**
         * Becomes true once bindService succeeds and false again in onDestroyView. attachEngine
         * keeps an engine only while it is true.
         */
        public Boolean connected = false;
        /**
         * Holds the visibility the fragment wants, which can differ from engineVisible while no
         * engine is attached.
         */
        public Boolean visible = false;
        public IWallpaperService service = null;

        public LivePreviewServiceConnection(Intent intent, Activity activity) {
            Intrinsics.checkNotNullParameter(intent, "mIntent");
            Intrinsics.checkNotNullParameter(activity, "mActivity");
            this.intent = intent;
            this.activity = activity;
        }
    
        public final void setEngineVisibility(Boolean visible) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + ("setEngineVisibility " + visible));
            }
            // Only a real change is forwarded. engineVisible is updated only after the engine call
            // succeeds, so a failed call is retried by the next request with the same value.
            if (this.engine != null && !Intrinsics.areEqual(visible, this.engineVisible)) {
                try {
                    // The field is read once into a local, so the null check and the call use the
                    // same reference even if a disconnect clears the field meanwhile.
                    IWallpaperEngine engine = this.engine;
                    if (engine != null) {
                        // A null request passes the comparison above but throws here. The catch
                        // logs it and engineVisible is left unchanged.
                        Intrinsics.checkNotNull(visible);
                        engine.setVisibility(visible.booleanValue());
                    }
                    this.engineVisible = visible;
                } catch (Exception exception) {
                    Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + ("setEngineVisibility " + visible + " error"), exception);
                }
            }
        }
    
        public final void setVisibility(Boolean visible) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + ("setVisibility " + visible));
            }
            // Stored even when no engine exists yet, so attachEngine can apply it when the engine
            // attaches.
            this.visible = visible;
            setEngineVisibility(visible);
        }

        // Insets of the fragment's view relative to the whole activity window
        public final Rect computePadding(View activityView, View fragmentView) {
            int[] loc = new int[2];
            fragmentView.getLocationOnScreen(loc);
            // Example: an activity view of 1080x2400 and a fragment at screen position (0, 200)
            // sized 1080x1800 give Rect(0, -200, 0, -400). Left and top are the negated offsets,
            // and right and bottom are how far the fragment's far edges fall short of the
            // activity's edges.
            Rect padding = new Rect(loc[0] * -1, loc[1] * -1, (loc[0] + fragmentView.getWidth()) - activityView.getWidth(), (loc[1] + fragmentView.getHeight()) - activityView.getHeight());
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + ("getPadding: Rect " + padding.toShortString()));
            }
            return padding;
        }
    
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Integer boxedDisplayId = null;
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "onServiceConnected");
            }
            // Ignores callbacks from a connection that has been replaced or cleared to null after
            // a bind failure or onDestroyView.
            if (Intrinsics.areEqual(LivePreviewFragment.this.connection, this)) {
        	// asInterface wraps the binder, so attach below becomes a call into the bound service.
        	this.service = IWallpaperService.Stub.asInterface(binder);
        	View inset = this.activity.getWindow().getDecorView();
        	Intrinsics.checkNotNullExpressionValue(inset, "mActivity.window.decorView");
        	try {
        	    // The display id for attach comes from the decor view's current display.
        	    Display display = inset.getDisplay();
        	    if (display != null) {
        		boxedDisplayId = Integer.valueOf(display.getDisplayId());
        	    }
        	    // boxedDisplayId stays null when the decor view has no display yet. Anything thrown
        	    // here is logged by the catch below, not propagated.
        	    Intrinsics.checkNotNull(boxedDisplayId);
        	    int displayId = boxedDisplayId.intValue();
        	    IWallpaperService wallpaperService = this.service;
        	    if (wallpaperService != null) {
        		// This object is passed as the IWallpaperConnection, so the service reports the
        		// engine through attachEngine. The engine window uses the decor view's token and
        		// size, with padding from computePadding framing it to the fragment's area.
        		// requireView throws if the fragment's view is gone, and the catch below logs
        		// that.
        		wallpaperService.attach(this,
        			inset.getWindowToken(),
        			WindowManager.LayoutParams.TYPE_APPLICATION_MEDIA,
        			true,
        			inset.getWidth(),
        			inset.getHeight(),
        			computePadding(inset, LivePreviewFragment.this.requireView()),
        			displayId, WallpaperManager.FLAG_SYSTEM, ((CropViewModel) viewModel.getValue()).getWallpaperInfo());
        	    }
        	} catch (Exception exception) {
        	    Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + "service connect error", exception);
        	}
        	if (Log.isLoggable("MLW3", Log.DEBUG)) {
        	    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "service connected");
                    }
            }
        }
    
        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "onServiceDisconnected");
            }
            // Only the references are dropped. connected stays true, so an engine attached after a
            // rebind is still accepted by attachEngine.
            this.service = null;
            this.engine = null;
        }

        @Override
        public void attachEngine(IWallpaperEngine engine, int user) {
            Intrinsics.checkNotNullParameter(engine, "engine");
            synchronized (this) {
        	String str;
        	if (Log.isLoggable("MLW3", Log.DEBUG)) {
        	    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "attachEngine");
        	}
        	// Shares the lock with onDestroyView. An engine that arrives during disconnect is either
        	// stored and then released by onDestroyView, or sees connected false and is released
        	// here.
        	if (Intrinsics.areEqual(this.connected, true)) {
        	    // The engine is stored before visibility is applied, because setEngineVisibility
        	    // acts only when engine is non-null.
        	    this.engine = engine;
        	    if (Intrinsics.areEqual(this.visible, true)) {
        		// This applies a request made before the engine existed. Since engineVisible
        		// starts false, the true value is forwarded.
        		setEngineVisibility(true);
        		if (Log.isLoggable("MLW3", Log.DEBUG)) {
        		    str = "[LivePreviewFragment] attachEngine visible";
        		    Log.d("MLW3", str);
        		}
        	    } else {
        		if (Log.isLoggable("MLW3", Log.DEBUG)) {
        		    str = "[LivePreviewFragment] attachEngine not visible";
        		    Log.d("MLW3", str);
        		}
        	    }
        	} else {
        	    // Not connected any more: release the engine right away
        	    try {
        		engine.destroy();
        		if (Log.isLoggable("MLW3", Log.DEBUG)) {
        		    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "attachEngine not connected");
        		}
        	    } catch (Exception exception) {
        		Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + "attach engine error", exception);
        	    }
        	}
            }
        }

        /**
         * The shown, colour and setWallpaper callbacks from the service are accepted but ignored,
         * apart from the null checks on their arguments.
         */
        @Override
        public void engineShown(IWallpaperEngine engine) {
            Intrinsics.checkNotNullParameter(engine, "engine");
        }

        @Override
        public void onWallpaperColorsChanged(WallpaperColors colors, int user) {
            Intrinsics.checkNotNullParameter(colors, "colors");
        }

        @Override
        public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int user) {
        }

        @Override
        public ParcelFileDescriptor setWallpaper(String prefixToPoke) {
            return null;
        }
    }

    public LivePreviewFragment() {
        // The lazy CropViewModel is built from three producers: the hosting activity's store and
        // factory, and the activity's default creation extras, because the extras producer gets
        // null. Nothing is resolved until the first getValue, so the fragment can be constructed
        // before it is attached.
        kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(CropViewModel.class);
        FragmentViewModelStoreProducer viewModelStoreProducer = new FragmentViewModelStoreProducer(this);
        FragmentExtrasProducer extrasProducer = new FragmentExtrasProducer((Function0) null, this);
        FragmentViewModelFactoryProducer factoryProducer = new FragmentViewModelFactoryProducer(this);
        Intrinsics.checkNotNullParameter(this, "<this>");
        Intrinsics.checkNotNullParameter(viewModelClass, "viewModelClass");
        Intrinsics.checkNotNullParameter(viewModelStoreProducer, "storeProducer");
        Intrinsics.checkNotNullParameter(extrasProducer, "extrasProducer");
        this.viewModel = new ViewModelLazy(viewModelClass, viewModelStoreProducer, factoryProducer, extrasProducer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(com.motorola.livewallpaper3.R.layout.fragment_live_preview, container, false);
        // This builds an explicit intent with the standard WallpaperService action, targeting the
        // chosen wallpaper's component. Reading the view model here requires the fragment to be
        // attached.
        Intent intent = new Intent("android.service.wallpaper.WallpaperService").setComponent(((CropViewModel) this.viewModel.getValue()).getWallpaperInfo().getComponent());
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(WallpaperService.\u2026.wallpaperInfo.component)");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // A fresh connection is created for each view, and onDestroyView clears it
        // again.
        this.connection = new LivePreviewServiceConnection(intent, activity);
        // connect runs later from the container's message queue. With a null container nothing is
        // posted, and this view never binds.
        if (container != null) {
            container.post(new Runnable() {
    	public final void run() {
    	    LivePreviewFragment.connectPosted(LivePreviewFragment.this);
    	}
        });
        }
        return rootView;
    }

    public static final void connectPosted(LivePreviewFragment fragment) {
        // This static entry point is what the posted Runnable calls to reach the private connect.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.connect();
    }

    private final void connect() {
        LivePreviewServiceConnection connection = this.connection;
        // The posted call may run after onDestroyView has cleared the field, in which case nothing
        // is bound.
        if (connection != null) {
            // The flag is written inside the lock and read after it, to decide whether to drop the
            // connection.
            Boolean connected = false;
            synchronized (connection) {
        	if (Log.isLoggable("MLW3", Log.DEBUG)) {
        	    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "connect");
        	}
        	// BIND_AUTO_CREATE starts the service if needed and BIND_IMPORTANT raises its
        	// priority. A false return means no binding exists, so connected stays false.
        	if (!connection.activity.bindService(connection.intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT)) {
        	    if (Log.isLoggable("MLW3", Log.DEBUG)) {
        		Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "Fail connecting");
        	    }
        	} else {
        	    // This is set while holding the lock, so an attachEngine that arrives early waits
        	    // and then sees true instead of releasing the engine.
        	    connection.connected = true;
        	    if (Log.isLoggable("MLW3", Log.DEBUG)) {
        		Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "Connected");
        	    }
        	    connected = true;
        	}
            }
            if (!Intrinsics.areEqual(connected, true)) {
        	// Dropping a failed connection makes later onServiceConnected callbacks from it fail
        	// the identity check, and lifecycle calls skip it.
        	this.connection = null;
            }
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
        	Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + ("Connected " + connected));
            }
        }
    }

    @Override
    public void onDestroyView() {
        LivePreviewServiceConnection connection = this.connection;
        if (connection != null) {
            synchronized (connection) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "disconnect");
                }
                // Cleared first, so an engine attaching concurrently is released by attachEngine
                // instead of being kept.
                connection.connected = false;
                try {
                    IWallpaperEngine engine = connection.engine;
                    if (engine != null) {
                        // The engine is destroyed before unbinding. A failure is logged and the
                        // unbind still runs.
                        engine.destroy();
                    }
                } catch (Exception exception) {
                    Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + "disconect error", exception);
                }
                // The engine is cleared even if destroy threw, so later visibility calls find no
                // engine and do nothing.
                connection.engine = null;
                try {
                    // unbindService throws if this connection was never bound, for example when
                    // the view is destroyed before the posted connect ran. That case is only
                    // logged.
                    connection.activity.unbindService(connection);
                } catch (Exception exception) {
                    Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + "disconect error", exception);
                }
                connection.service = null;
            }
        }
        // The field is cleared even when it was already null, so a connect posted earlier finds
        // nothing to bind.
        this.connection = null;
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        LivePreviewServiceConnection connection = this.connection;
        if (connection != null) {
            // Pause hides the engine. Before an engine attaches, only the wanted state is
            // recorded.
            connection.setVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LivePreviewServiceConnection connection = this.connection;
        if (connection != null) {
            // Resume shows the engine, or records the request so attachEngine applies it once the
            // engine arrives.
            connection.setVisibility(true);
        }
    }
}
