package com.dalveza.incidentcommander;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.dalveza.incidentcommander.database.ICRDb;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Does under Robolectric what Android does when the app starts: the manifest's providers, then its launcher activity. */
final class AppHost {
    private AppHost() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs the content providers the manifest declares (WorkManager's initializer, the FileProvider). */
    @SuppressWarnings("unchecked")
    static void installProviders() throws Exception {
        // The device is online: its network is validated, which WorkManager's CONNECTED constraint asks for.
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // A new app gets a new WorkManager, as a new process would.
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
        ICRDb.Companion.destroyDataBase();
        emptyFileProviderCache();
        ProviderInfo[] providers = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** A new process starts with FileProvider's path cache empty (the cache outlives Robolectric's reset between tests). */
    static void emptyFileProviderCache() {
        try {
            Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity from the manifest and returns the resumed activity the splash routes to. */
    static Activity start() throws Exception {
        installProviders();
        // A device has free space unless a test set it (Robolectric's default has none, and the dashboard's document download would fail).
        if (new android.os.StatFs(android.os.Environment.getDataDirectory().getPath()).getBlockCountLong() == 0) {
            org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100000, 100000, 100000);
        }
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        return next();
    }

    /**
     * After each test the app ends as its process would: Rx's threads and WorkManager's workers stop, so nothing the
     * test's screens set off (downloads, resyncs, uploads, refresh timers) runs on into the next test's app.
     */
    static void end() {
        io.reactivex.schedulers.Schedulers.shutdown();
        WorkManagerImpl work = WorkManagerImpl.getInstance();
        if (work != null) ((java.util.concurrent.ExecutorService) work.getConfiguration().getExecutor()).shutdownNow();
        io.reactivex.schedulers.Schedulers.start();
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the next activity the app starts (from any thread), then creates and resumes it. */
    static Activity next() throws Exception {
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app()).getNextStartedActivity();
            if (next == null) Thread.sleep(25);
        }
        if (next == null) throw new AssertionError("no activity was started");
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}
