// Stands in for com.google.android.gms.maps.MapView (Google Maps), without Play services: a plain
// view that draws the map's markers, my-location dot and controls over a flat background
// (Web Mercator projection around the camera target). Taps click markers and controls, a drag on
// a draggable marker moves it through the drag listener, other drags pan, two fingers zoom and
// rotate. The map is made in onCreate, drawn while resumed and released in onDestroy.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final long DOUBLE_TAP_MS = 300;

    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final int touchSlop;
    private GoogleMap map;
    private boolean resumed;

    private float downX, downY, lastX, lastY, lastSpan, lastAngle, lastTapX, lastTapY;
    private long lastTapTime;
    private boolean moved, dragging;
    private Marker touchedMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dp = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The saved state is ignored here. This stub also has no onStart, onStop, onSaveInstanceState
     * or onLowMemory, which Google Maps' MapView has for its host to forward.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        for (OnMapReadyCallback callback : pendingCallbacks) {
            deliver(callback);
        }
        pendingCallbacks.clear();
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    /** Releases the map; a later onCreate makes a new one. */
    public void onDestroy() {
        map = null;
    }

    /** Calls back on the main thread once onCreate has made the map. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            deliver(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }

    // ---- projection ----

    private double worldSize() {
        return 256.0 * dp * Math.pow(2.0, map.camera.zoom);
    }

    private static double mercatorX(LatLng p, double world) {
        return (p.longitude + 180.0) / 360.0 * world;
    }

    private static double mercatorY(LatLng p, double world) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    private PointF toScreen(LatLng p) {
        double world = worldSize();
        CameraPosition c = map.camera;
        double dx = mercatorX(p, world) - mercatorX(c.target, world);
        double dy = mercatorY(p, world) - mercatorY(c.target, world);
        double a = Math.toRadians(-c.bearing);
        return new PointF((float) (getWidth() / 2.0 + dx * Math.cos(a) - dy * Math.sin(a)),
                (float) (getHeight() / 2.0 + dx * Math.sin(a) + dy * Math.cos(a)));
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        CameraPosition c = map.camera;
        double sx = x - getWidth() / 2.0;
        double sy = y - getHeight() / 2.0;
        double a = Math.toRadians(c.bearing);
        double mx = mercatorX(c.target, world) + sx * Math.cos(a) - sy * Math.sin(a);
        double my = mercatorY(c.target, world) + sx * Math.sin(a) + sy * Math.cos(a);
        double lng = mx / world * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my / world))));
        return new LatLng(lat, lng);
    }

    private void moveCamera(LatLng target, float zoom, float bearing) {
        CameraPosition c = map.camera;
        map.camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), c.tilt, bearing);
        invalidate();
    }

    // ---- controls ----

    private boolean showsMyLocationButton() {
        return map.myLocationEnabled && map.getUiSettings().isMyLocationButtonEnabled();
    }

    private boolean showsCompass() {
        return map.getUiSettings().isCompassEnabled() && map.camera.bearing != 0f;
    }

    private RectF myLocationButton() {
        float m = 12 * dp;
        return new RectF(getWidth() - m - 40 * dp, m, getWidth() - m, m + 40 * dp);
    }

    private RectF compass() {
        float m = 12 * dp;
        return new RectF(m, m, m + 40 * dp, m + 40 * dp);
    }

    private RectF zoomButton(boolean zoomIn) {
        float m = 12 * dp;
        float bottom = getHeight() - m - (zoomIn ? 40 * dp : 0);
        return new RectF(getWidth() - m - 40 * dp, bottom - 40 * dp, getWidth() - m, bottom);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean satellite = map != null && map.mapType == GoogleMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? 0xFF3B4A35 : 0xFFE9E5DC);
        if (map == null || !resumed) {
            return;
        }
        paint.setTextSize(14 * dp);
        if (map.myLocationEnabled) {
            Location location = map.getMyLocation();
            if (location != null) {
                PointF p = toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p.x, p.y, 9 * dp, paint);
                paint.setColor(0xFF4285F4);
                canvas.drawCircle(p.x, p.y, 7 * dp, paint);
            }
        }
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 12 * dp, paint);
            paint.setColor(marker.getColor());
            canvas.drawCircle(p.x, p.y, 10 * dp, paint);
            if (marker.isInfoWindowShown()) {
                drawInfoWindow(canvas, p, marker);
            }
        }
        if (showsMyLocationButton()) {
            drawButton(canvas, myLocationButton(), "\u25CE");
        }
        if (showsCompass()) {
            RectF r = compass();
            paint.setColor(Color.WHITE);
            canvas.drawOval(r, paint);
            canvas.save();
            canvas.rotate(-map.camera.bearing, r.centerX(), r.centerY());
            paint.setColor(Color.RED);
            canvas.drawRect(r.centerX() - 2 * dp, r.top + 6 * dp, r.centerX() + 2 * dp, r.centerY(), paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawRect(r.centerX() - 2 * dp, r.centerY(), r.centerX() + 2 * dp, r.bottom - 6 * dp, paint);
            canvas.restore();
        }
        if (map.getUiSettings().isZoomControlsEnabled()) {
            drawButton(canvas, zoomButton(true), "+");
            drawButton(canvas, zoomButton(false), "\u2212");
        }
    }

    private void drawButton(Canvas canvas, RectF r, String label) {
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, r.centerX(), r.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    private void drawInfoWindow(Canvas canvas, PointF p, Marker marker) {
        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        float pad = 8 * dp;
        float line = paint.getFontSpacing();
        float width = paint.measureText(title);
        if (snippet != null) {
            width = Math.max(width, paint.measureText(snippet));
        }
        float height = line * (snippet != null ? 2 : 1) + 2 * pad;
        RectF box = new RectF(p.x - width / 2 - pad, p.y - 16 * dp - height, p.x + width / 2 + pad, p.y - 16 * dp);
        paint.setColor(Color.WHITE);
        canvas.drawRect(box, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, p.x, box.top + pad - paint.ascent(), paint);
        if (snippet != null) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(snippet, p.x, box.top + pad + line - paint.ascent(), paint);
        }
    }

    // ---- touch ----

    private Marker markerAt(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            PointF p = toScreen(marker.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= 24 * dp) {
                return marker;
            }
        }
        return null;
    }

    private static float span(MotionEvent ev) {
        return (float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
    }

    private static float angle(MotionEvent ev) {
        return (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (map == null || !resumed) {
            return super.onTouchEvent(ev);
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                dragging = false;
                touchedMarker = markerAt(x, y);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two fingers only zoom and rotate here. Google Maps also tilts the camera with a
                // two-finger vertical drag, so in this stub gestures never change the tilt.
                if (ev.getPointerCount() == 2 && !dragging) {
                    moved = true;
                    lastSpan = span(ev);
                    lastAngle = angle(ev);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(remaining);
                lastY = ev.getY(remaining);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() >= 2 && !dragging) {
                    CameraPosition c = map.camera;
                    float zoom = c.zoom;
                    float bearing = c.bearing;
                    float span = span(ev);
                    float angle = angle(ev);
                    if (map.getUiSettings().isZoomGesturesEnabled() && lastSpan > 0 && span > 0) {
                        zoom += (float) (Math.log(span / lastSpan) / Math.log(2));
                    }
                    if (map.getUiSettings().isRotateGesturesEnabled()) {
                        bearing -= angle - lastAngle;
                    }
                    lastSpan = span;
                    lastAngle = angle;
                    moveCamera(c.target, zoom, bearing);
                    return true;
                }
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    // A marker drag starts as soon as the finger passes the touch slop, whereas
                    // Google Maps starts one only after a long press on the marker.
                    if (touchedMarker != null && touchedMarker.isDraggable()) {
                        if (!dragging) {
                            dragging = true;
                            if (map.markerDragListener != null) {
                                map.markerDragListener.onMarkerDragStart(touchedMarker);
                            }
                        }
                        touchedMarker.setPosition(fromScreen(x, y));
                        if (map.markerDragListener != null) {
                            map.markerDragListener.onMarkerDrag(touchedMarker);
                        }
                    } else {
                        CameraPosition c = map.camera;
                        moveCamera(fromScreen(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY)),
                                c.zoom, c.bearing);
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDragEnd(touchedMarker);
                    }
                } else if (!moved) {
                    tap(x, y, ev.getEventTime());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void tap(float x, float y, long time) {
        CameraPosition c = map.camera;
        // Going to the user's location moves the camera at once, where Google Maps animates it.
        if (showsMyLocationButton() && myLocationButton().contains(x, y)) {
            boolean consumed = map.myLocationButtonClickListener != null
                    && map.myLocationButtonClickListener.onMyLocationButtonClick();
            Location location = consumed ? null : map.getMyLocation();
            if (location != null) {
                moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), c.zoom, c.bearing);
            }
            return;
        }
        if (map.getUiSettings().isZoomControlsEnabled()) {
            if (zoomButton(true).contains(x, y)) {
                moveCamera(c.target, c.zoom + 1, c.bearing);
                return;
            }
            if (zoomButton(false).contains(x, y)) {
                moveCamera(c.target, c.zoom - 1, c.bearing);
                return;
            }
        }
        if (showsCompass() && compass().contains(x, y)) {
            moveCamera(c.target, c.zoom, 0f);
            return;
        }
        Marker marker = markerAt(x, y);
        if (marker != null) {
            boolean consumed = map.markerClickListener != null && map.markerClickListener.onMarkerClick(marker);
            if (!consumed) {
                moveCamera(marker.getPosition(), c.zoom, c.bearing);
                marker.showInfoWindow();
            }
            return;
        }
        // A plain tap reports no map click, unlike Google Maps; it only hides open info windows
        // and checks for a double tap.
        for (Marker m : map.markers) {
            if (m.isInfoWindowShown()) {
                m.hideInfoWindow();
            }
        }
        boolean doubleTap = time - lastTapTime < DOUBLE_TAP_MS && Math.hypot(x - lastTapX, y - lastTapY) < 4 * touchSlop;
        if (doubleTap && map.getUiSettings().isZoomGesturesEnabled()) {
            moveCamera(c.target, c.zoom + 1, c.bearing);
            lastTapTime = 0;
        } else {
            lastTapTime = time;
            lastTapX = x;
            lastTapY = y;
        }
    }
}
