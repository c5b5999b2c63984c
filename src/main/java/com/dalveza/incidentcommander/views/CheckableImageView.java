/*
 * The view holds its own checked flag, which setChecked and toggle change. A change triggers a
 * drawable-state rebuild, and onCreateDrawableState adds state_checked to that state while the
 * flag is set.
 */
package com.dalveza.incidentcommander.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with a checked state. While checked, android:state_checked is in its drawable state,
 * so a state-list drawable can show a ticked and an unticked image.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {

  private static final int[] STATE_CHECKED = {android.R.attr.state_checked};

  private boolean checked;

  public CheckableImageView(Context context) {
    super(context);
  }

  public CheckableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved so that merging state_checked has room in the array.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(drawableState, STATE_CHECKED);
    }
    return drawableState;
  }

  @Override
  public void setChecked(boolean checked) {
    // The drawable state is refreshed only when the value really changes, so setting the same
    // value again does nothing.
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
}
