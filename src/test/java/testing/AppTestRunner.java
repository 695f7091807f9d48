package testing;

import app.checkin.CheckInHelper;
import com.motorola.instrumentation.storage.CheckInDatabase;
import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import java.lang.reflect.Method;
import kotlin.LazyKt;
import org.junit.runners.model.InitializationError;
import org.koin.core.context.GlobalContext;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runner for this app. Robolectric creates the application anew for every test, but
 * keeps static state: Koin's global context (which the application refuses to start twice) and the
 * app's own singletons are cleared after each test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return ResetStatics.class;
    }

    public static class ResetStatics extends DefaultTestLifecycle {
        /** Runs what the manifest's androidx.startup provider runs on a device: WorkManager's set-up. */
        @Override
        public void prepareTest(Object test) {
            AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
            super.prepareTest(test);
        }

        @Override
        public void afterTest(Method method) {
            GlobalContext.INSTANCE.stopKoin();
            WorkManagerImpl.setDelegate(null);
            ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
            CheckInHelper.checkInManager = null;
            CheckInHelper.appContext = null;
            CheckInDatabase.instance = null;
            bundle.install.BundleManagerFactory.instance = null;
            app.wallpaper.repository.WallpaperRepositoryImpl.instance = null;
            app.wallpaper.core.NetworkManager.Companion.instance = null;
            app.wallpaper.core.AppContainer.FACTORY.instance = null;
            host.PlayStoreSplitInstallManager.reset();
            app.wallpaper.data.ImageDataSource2.Companion.instance = null;
            app.wallpaper.data.WallpaperEffectDataSourceImpl.Companion.instance = null;
            app.wallpaper.data.WatercolorEffectDataSourceImpl.Companion.instance = null;
            app.wallpaper.core.WatercolorRepository.Companion.instance = null;
            app.wallpaper.core.WallpaperGlobals.restrictedProduct = LazyKt.lazy(app.wallpaper.core.ProductMatcher.INSTANCE);
            super.afterTest(method);
        }
    }
}
