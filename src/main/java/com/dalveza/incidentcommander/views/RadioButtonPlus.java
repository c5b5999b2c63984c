/*
 * Radio button with an extra "saved" drawable state, so state-list drawables and colours can style
 * saved options differently. Calling setSavedState updates the flag and refreshes the drawable
 * state. Android then rebuilds the state through onCreateDrawableState, which adds or drops the
 * saved attribute.
 */
package com.dalveza.incidentcommander.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.dalveza.incidentcommander.R;

public class RadioButtonPlus extends RadioButton {

  private static final int[] STATE_SAVED = {R.attr.saved};

  private boolean saved;

  public RadioButtonPlus(Context context) {
    super(context);
  }

  public RadioButtonPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RadioButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public RadioButtonPlus(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    if (saved) {
      // Reserves one extra slot so mergeDrawableStates has room for the single saved attribute;
      // without it the merge would not fit in the array.
      final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      mergeDrawableStates(drawableState, STATE_SAVED);
      return drawableState;
    } else {
      return super.onCreateDrawableState(extraSpace);
    }
  }

  public boolean getSavedState() {
    return saved;
  }

  public void setSavedState(boolean savedState) {
    // Refreshing only on an actual change avoids rebuilding drawable state when the same value is
    // set repeatedly.
    if (saved != savedState) {
      saved = savedState;
      refreshDrawableState();
    }
  }
}
