/*
 * Touch events build Path objects into a list, and onDraw paints them after stretching the
 * background bitmap, if there is one, over the whole view. A stroke starts on ACTION_DOWN, grows
 * in smoothed curves on ACTION_MOVE and ends with a straight line to the lift point on ACTION_UP.
 * currentPath holds the stroke in progress; undo and clear reset it so later moves cannot extend a
 * removed path.
 */
package com.dalveza.incidentcommander.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view to sketch or sign on: each touch stroke draws a path over an optional background
 * bitmap. Strokes can be undone one at a time or cleared together.
 */
public class DrawView extends View {

  /**
   * A move shorter than 4 pixels on both axes is skipped, so small jitters add no segments.
   */
  private static final float TOUCH_TOLERANCE = 4f;

  private final List<Path> paths = new ArrayList<>();
  private final Paint paint = new Paint();
  private Path currentPath;
  private float lastX;
  private float lastY;
  private Bitmap background;
  private final Rect backgroundSrc = new Rect();
  private final Rect backgroundDst = new Rect();

  public DrawView(Context context) {
    super(context);
    init();
  }

  public DrawView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setColor(Color.BLACK);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    // The stroke is 6 density-independent pixels wide, which is 12 pixels on a density 2 screen.
    paint.setStrokeWidth(6f * getResources().getDisplayMetrics().density);
  }

  /**
   * Draws this bitmap behind the strokes, scaled to fill the view.
   */
  public void addBitmap(Bitmap bitmap) {
    background = bitmap;
    invalidate();
  }

  /**
   * Removes every stroke; the background bitmap stays.
   */
  public void clearCanvas() {
    paths.clear();
    currentPath = null;
    invalidate();
  }

  /**
   * Removes the most recent stroke.
   */
  public void onClickUndo() {
    if (!paths.isEmpty()) {
      paths.remove(paths.size() - 1);
      currentPath = null;
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (background != null) {
      backgroundSrc.set(0, 0, background.getWidth(), background.getHeight());
      backgroundDst.set(0, 0, getWidth(), getHeight());
      canvas.drawBitmap(background, backgroundSrc, backgroundDst, null);
    }
    for (Path path : paths) {
      canvas.drawPath(path, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // This stops a scrolling parent from taking over the gesture partway through a stroke.
        getParent().requestDisallowInterceptTouchEvent(true);
        currentPath = new Path();
        currentPath.moveTo(x, y);
        // The path joins the list at once, so the stroke shows while it is being drawn.
        paths.add(currentPath);
        lastX = x;
        lastY = y;
        break;
      case MotionEvent.ACTION_MOVE:
        if (currentPath != null
            && (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE)) {
          // The last touch point is the control point and the midpoint is the end point. For
          // example, from (0,0) to (10,0) the segment ends at (5,0), which rounds off corners.
          currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
          lastX = x;
          lastY = y;
        }
        break;
      case MotionEvent.ACTION_UP:
        if (currentPath != null) {
          currentPath.lineTo(x, y);
          currentPath = null;
        }
        performClick();
        break;
      default:
        // Other actions, such as ACTION_CANCEL, are not consumed and leave currentPath as it is.
        return false;
    }
    invalidate();
    return true;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }
}
