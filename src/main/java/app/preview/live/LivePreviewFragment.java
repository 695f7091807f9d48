package app.preview.live;

import android.app.Activity;
import android.app.WallpaperManager;
import android.app.WallpaperColors;
import android.content.ComponentName;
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
import android.view.Window;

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
    public final Lazy viewModel;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public LivePreviewServiceConnection connection = null;

    /**
     * Binds to the selected wallpaper service and holds the engine it attaches. connect, j0 and s
     * lock on this object, so connected and engine change together.
     */
    public final class LivePreviewServiceConnection extends IWallpaperConnection.Stub implements ServiceConnection {
        public final Activity activity;
        public final Intent intent;
        public IWallpaperEngine engine;
        public Boolean engineVisible = false;
        public Boolean connected = false;
        public Boolean visible = false;
        public IWallpaperService service = null;

        public LivePreviewServiceConnection(Intent intent2, Activity activity2) {
            Intrinsics.checkNotNullParameter(intent2, "mIntent");
            Intrinsics.checkNotNullParameter(activity2, "mActivity");
            this.intent = intent2;
            this.activity = activity2;
        }
    
        public final void setEngineVisibility(Boolean visible2) {
            Intrinsics.checkNotNullParameter("MLW3", "tag");
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + ("setEngineVisibility " + visible2));
            }
            // Only a real change is forwarded. engineVisible is updated only after q succeeds, so
            // a failed call is retried by the next request with the same value.
            if (this.engine != null && !Intrinsics.areEqual(visible2, this.engineVisible)) {
                try {
                    IWallpaperEngine $this$safeMap$iv = this.engine;
                    if ($this$safeMap$iv != null) {
                        Intrinsics.checkNotNull(visible2);
                        $this$safeMap$iv.setVisibility(visible2.booleanValue());
                    }
                    this.engineVisible = visible2;
                } catch (Exception e_2) {
                    Exception exception = e_2;
                    Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + ("setEngineVisibility " + visible2 + " error"), exception);
                }
            }
        }
    
        public final void setVisibility(Boolean visible2) {
            Intrinsics.checkNotNullParameter("MLW3", "tag");
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + ("setVisibility " + visible2));
            }
            // Stored even when no engine exists yet, so s can apply it when the engine attaches.
            this.visible = visible2;
            setEngineVisibility(visible2);
        }

        // Insets of the fragment's view relative to the whole activity window
        public final Rect computePadding(View activityView, View fragmentView) {
            int[] loc = new int[2];
            fragmentView.getLocationOnScreen(loc);
            // Example: a fragment at (0, 200) sized 1080x1600 in a 1080x2000 window gives Rect(0,
            // -200, 0, -200). Sides inside the window come out zero or negative.
            Rect padding = new Rect(loc[0] * -1, loc[1] * -1, (loc[0] + fragmentView.getWidth()) - (activityView.getWidth() * 1), (loc[1] + fragmentView.getHeight()) - (activityView.getHeight() * 1));
            Intrinsics.checkNotNullParameter("MLW3", "tag");
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + ("getPadding: Rect " + padding.toShortString()));
            }
            return padding;
        }
    
        @Override
        public void onServiceConnected(ComponentName name, IBinder service2) {
            Integer num = null;
            Intrinsics.checkNotNullParameter("MLW3", "tag");
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "onServiceConnected");
            }
            // Ignores callbacks from a connection that has been replaced or cleared to null after
            // a bind failure or j0.
            if (Intrinsics.areEqual(LivePreviewFragment.this.connection, this)) {
        	this.service = IWallpaperService.Stub.asInterface(service2);
        	Activity $this$onServiceConnected_u24lambda_u2d0 = this.activity;
        	Window $this$decorView_u24lambda_u2d0 = $this$onServiceConnected_u24lambda_u2d0.getWindow();
        	View inset = $this$decorView_u24lambda_u2d0.getDecorView();
        	Intrinsics.checkNotNullExpressionValue(inset, "mActivity.window.decorView");
        	try {
        	    Display $this$displayId_u24lambda_u2d0 = inset.getDisplay();
        	    if ($this$displayId_u24lambda_u2d0 != null) {
        		num = Integer.valueOf($this$displayId_u24lambda_u2d0.getDisplayId());
        	    }
        	    // num stays null when the decor view has no display yet. Anything thrown here is
        	    // logged by the catch below, not propagated.
        	    Intrinsics.checkNotNull(num);
        	    int displayId = num.intValue();
        	    IWallpaperService service3 = this.service;
        	    if (service3 != null) {
        		// 1001 is the TYPE_APPLICATION_MEDIA window type
        		service3.attach(this,
        			inset.getWindowToken(),
        			1001,
        			true,
        			inset.getWidth(),
        			inset.getHeight(),
        			computePadding(inset, LivePreviewFragment.this.requireView()),
        			displayId, WallpaperManager.FLAG_SYSTEM, ((CropViewModel) viewModel.getValue()).getWallpaperInfo());
        	    }
        	} catch (Exception e_2) {
        	    Exception exception = e_2;
        	    Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + "service connect error", exception);
        	}
        	Intrinsics.checkNotNullParameter("MLW3", "tag");
        	if (Log.isLoggable("MLW3", 3)) {
        	    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "service connected");
                    }
            }
        }
    
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Intrinsics.checkNotNullParameter("MLW3", "tag");
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "onServiceDisconnected");
            }
            // Only the references are dropped. connected stays true, so an engine attached after a
            // rebind is still accepted by s.
            this.service = null;
            this.engine = null;
        }

        @Override
        public void attachEngine(IWallpaperEngine engine2, int user) {
            Intrinsics.checkNotNullParameter(engine2, "engine");
            synchronized (this) {
        	String str;
        	Intrinsics.checkNotNullParameter("MLW3", "tag");
        	if (Log.isLoggable("MLW3", 3)) {
        	    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "attachEngine");
        	}
        	// Shares the lock with j0. An engine that arrives during disconnect is either stored
        	// and then released by j0, or sees connected false and is released here.
        	if (Intrinsics.areEqual(this.connected, true)) {
        	    this.engine = engine2;
        	    if (Intrinsics.areEqual(this.visible, true)) {
        		// Applies a visibility requested before the engine existed. engineVisible starts
        		// false, so only true needs pushing.
        		setEngineVisibility(true);
        		Intrinsics.checkNotNullParameter("MLW3", "tag");
        		if (Log.isLoggable("MLW3", 3)) {
        		    str = "[LivePreviewFragment] attachEngine visible";
        		    Log.d("MLW3", str);
        		}
        	    } else {
        		Intrinsics.checkNotNullParameter("MLW3", "tag");
        		if (Log.isLoggable("MLW3", 3)) {
        		    str = "[LivePreviewFragment] attachEngine not visible";
        		    Log.d("MLW3", str);
        		}
        	    }
        	} else {
        	    // Not connected any more: release the engine right away
        	    try {
        		engine2.destroy();
        		Intrinsics.checkNotNullParameter("MLW3", "tag");
        		if (Log.isLoggable("MLW3", 3)) {
        		    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "attachEngine not connected");
        		}
        	    } catch (Exception e_2) {
        		Exception exception = e_2;
        		Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + "attach engine error", exception);
        	    }
        	}
            }
        }

        @Override
        public void engineShown(IWallpaperEngine engine2) {
            Intrinsics.checkNotNullParameter(engine2, "engine");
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
        kotlin.reflect.KClass $this$viewModels_u24default_u24lambda_u2d0 = Reflection.getOrCreateKotlinClass(CropViewModel.class);
        FragmentViewModelStoreProducer viewModelStoreProducer = new FragmentViewModelStoreProducer(this);
        FragmentExtrasProducer extrasProducer = new FragmentExtrasProducer((Function0) null, this);
        FragmentViewModelFactoryProducer factoryProducer = new FragmentViewModelFactoryProducer(this);
        Intrinsics.checkNotNullParameter(this, "<this>");
        Intrinsics.checkNotNullParameter($this$viewModels_u24default_u24lambda_u2d0, "viewModelClass");
        Intrinsics.checkNotNullParameter(viewModelStoreProducer, "storeProducer");
        Intrinsics.checkNotNullParameter(extrasProducer, "extrasProducer");
        // extrasProducer was built with null, so extras always come from its fallback.
        this.viewModel = new ViewModelLazy($this$viewModels_u24default_u24lambda_u2d0, viewModelStoreProducer, factoryProducer, extrasProducer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(com.motorola.livewallpaper3.R.layout.fragment_live_preview, container, false);
        // The explicit component fixes which wallpaper service gets bound.
        Intent intent = new Intent("android.service.wallpaper.WallpaperService").setComponent(((CropViewModel) this.viewModel.getValue()).getWallpaperInfo().getComponent());
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(WallpaperService.\u2026.wallpaperInfo.component)");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // A fresh connection is created for each view, and j0 clears it again.
        this.connection = new LivePreviewServiceConnection(intent, activity);
        if (container != null) {
            // Binding is posted so it runs after the view is attached. onServiceConnected reads
            // the decor view size, its display and the fragment's screen location. A null
            // container means connect never runs, and the connection stays set but unbound.
            container.post(new Runnable() {
    	public final void run() {
    	    LivePreviewFragment.onCreateView$lambda$0(LivePreviewFragment.this);
    	}
        });
        }
        return rootView;
    }

    public static final void onCreateView$lambda$0(LivePreviewFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.connect();
    }

    private final void connect() {
        LivePreviewServiceConnection $this$connect_u24lambda_u2d1 = this.connection;
        if ($this$connect_u24lambda_u2d1 != null) {
            Boolean connected = false;
            synchronized ($this$connect_u24lambda_u2d1) {
        	Intrinsics.checkNotNullParameter("MLW3", "tag");
        	if (Log.isLoggable("MLW3", 3)) {
        	    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "connect");
        	}
        	// 65 = BIND_AUTO_CREATE | BIND_IMPORTANT
        	if (!$this$connect_u24lambda_u2d1.activity.bindService($this$connect_u24lambda_u2d1.intent, $this$connect_u24lambda_u2d1, 65)) {
        	    Intrinsics.checkNotNullParameter("MLW3", "tag");
        	    if (Log.isLoggable("MLW3", 3)) {
        		Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "Fail connecting");
        	    }
        	} else {
        	    $this$connect_u24lambda_u2d1.connected = true;
        	    Intrinsics.checkNotNullParameter("MLW3", "tag");
        	    if (Log.isLoggable("MLW3", 3)) {
        		Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "Connected");
        	    }
        	    connected = true;
        	}
            }
            // A failed bind drops the connection, which makes later visibility calls and stray
            // callbacks no-ops.
            if (!Intrinsics.areEqual(connected, true)) {
        	this.connection = null;
            }
            Intrinsics.checkNotNullParameter("MLW3", "tag");
            if (Log.isLoggable("MLW3", 3)) {
        	Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + ("Connected " + connected));
            }
        }
    }

    @Override
    public void onDestroyView() {
        LivePreviewServiceConnection $this$disconnect_u24lambda_u2d22 = this.connection;
        if ($this$disconnect_u24lambda_u2d22 != null) {
            synchronized ($this$disconnect_u24lambda_u2d22) {
                Intrinsics.checkNotNullParameter("MLW3", "tag");
                if (Log.isLoggable("MLW3", 3)) {
                    Log.d("MLW3", '[' + "LivePreviewFragment" + "] " + "disconnect");
                }
                // Cleared first, so an engine attaching concurrently is released by s instead of
                // being kept.
                $this$disconnect_u24lambda_u2d22.connected = false;
                // Each step has its own try, so a failing engine release never skips
                // unbindService.
                try {
                    IWallpaperEngine $this$safeMap$iv = $this$disconnect_u24lambda_u2d22.engine;
                    if ($this$safeMap$iv != null) {
                        $this$safeMap$iv.destroy();
                    }
                } catch (Exception e_2) {
                    Exception exception = e_2;
                    Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + "disconect error", exception);
                }
                $this$disconnect_u24lambda_u2d22.engine = null;
                try {
                    $this$disconnect_u24lambda_u2d22.activity.unbindService($this$disconnect_u24lambda_u2d22);
                } catch (Exception e_3) {
                    Exception exception2 = e_3;
                    Log.e("MLW3", '[' + "LivePreviewFragment" + "] " + "disconect error", exception2);
                }
                $this$disconnect_u24lambda_u2d22.service = null;
            }
        }
        // Cleared even when nothing was bound, so the check in onServiceConnected rejects late
        // callbacks.
        this.connection = null;
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        LivePreviewServiceConnection $this$visibility_u24lambda_u2d23 = this.connection;
        if ($this$visibility_u24lambda_u2d23 != null) {
            // No-op when there is no connection, for example after a bind failure.
            $this$visibility_u24lambda_u2d23.setVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LivePreviewServiceConnection $this$visibility_u24lambda_u2d24 = this.connection;
        if ($this$visibility_u24lambda_u2d24 != null) {
            $this$visibility_u24lambda_u2d24.setVisibility(true);
        }
    }
}
