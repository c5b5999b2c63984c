// Stands in for pl.charmas.android.reactivelocation2.ReactiveLocationProvider (ReactiveLocation2),
// on Android's LocationManager instead of Play services: a settings check that asks for the
// location settings screen when a needed provider is off, and a stream of location updates.
package pl.charmas.android.reactivelocation2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import io.reactivex.Observable;

public class ReactiveLocationProvider {
    private final Context context;
    private final ReactiveLocationProviderConfiguration configuration;

    public ReactiveLocationProvider(Context context, ReactiveLocationProviderConfiguration configuration) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.configuration = configuration;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** High accuracy needs GPS; other priorities are met by any enabled GPS or network provider. */
    private boolean settingsMet(LocationRequest request) {
        LocationManager manager = locationManager();
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            return gps;
        }
        return gps || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Observable.fromCallable(() -> {
            for (LocationRequest locationRequest : request.getLocationRequests()) {
                if (!settingsMet(locationRequest)) {
                    PendingIntent settings = request.isAlwaysShow()
                            ? PendingIntent.getActivity(context, 0,
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
                            : null;
                    return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                            "Location settings are not satisfied", settings));
                }
            }
            return new LocationSettingsResult(new Status(CommonStatusCodes.SUCCESS));
        });
    }

    private String providerFor(LocationRequest request) {
        LocationManager manager = locationManager();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return LocationManager.PASSIVE_PROVIDER;
    }

    /**
     * Emits fixes on the main thread until the request's number of updates is reached. If the
     * provider is turned off, the stream fails unless the configuration says to wait for it.
     */
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.create(emitter -> {
            LocationManager manager = locationManager();
            String provider = providerFor(request);
            LocationListener listener = new LocationListener() {
                private int count;

                @Override
                public void onLocationChanged(Location location) {
                    emitter.onNext(location);
                    if (++count >= request.getNumUpdates()) {
                        emitter.onComplete();
                    }
                }

                @Override
                public void onProviderDisabled(String disabled) {
                    // In the library this flag makes the Play services client reconnect after a
                    // suspended connection. Here it only decides whether a disabled provider ends
                    // the stream with an error or leaves it open.
                    if (!configuration.isRetryOnConnectionSuspended()) {
                        emitter.onError(new IllegalStateException("Location provider " + disabled + " was disabled"));
                    }
                }
            };
            emitter.setCancellable(() -> manager.removeUpdates(listener));
            // The library hands the whole request to the Play services fused provider. Here only
            // the fastest interval is used, as the minimum time, with a minimum distance of 0, so
            // the request's interval and smallest displacement have no effect.
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, Looper.getMainLooper());
        });
    }
}
