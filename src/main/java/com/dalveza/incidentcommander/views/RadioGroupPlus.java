/*
 * Every RadioButton under the group, whether a direct child or inside nested layouts, gets the
 * shared childListener. Nested layouts get the hierarchy listener, so buttons added to them later
 * are tracked too. checkedId names the one checked button. When the selection changes, the
 * previous button is unchecked through setCheckedStateForView, then setCheckedId stores the new id
 * and notifies the listener. protectFromCheckedChange is raised around the group's own setChecked
 * calls so childListener ignores the callbacks they cause.
 */
package com.dalveza.incidentcommander.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup that also finds RadioButtons nested inside other layouts, at any depth. Checking
 * one button unchecks the others, and the listener gets the newly checked button's id.
 */
public class RadioGroupPlus extends LinearLayout {

  /**
   * Called when the checked button changes; checkedId is -1 when none is checked.
   */
  public interface OnCheckedChangeListener {
    void onCheckedChanged(RadioGroupPlus group, int checkedId);
  }

  private int checkedId = View.NO_ID;
  private boolean protectFromCheckedChange;
  private OnCheckedChangeListener onCheckedChangeListener;

  private final CompoundButton.OnCheckedChangeListener childListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (protectFromCheckedChange) {
            return;
          }
          if (isChecked) {
            protectFromCheckedChange = true;
            if (checkedId != View.NO_ID && checkedId != buttonView.getId()) {
              setCheckedStateForView(checkedId, false);
            }
            protectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
          } else if (checkedId == buttonView.getId()) {
            setCheckedId(View.NO_ID);
          }
        }
      };

  private final OnHierarchyChangeListener hierarchyListener = new OnHierarchyChangeListener() {
    @Override
    public void onChildViewAdded(View parent, View child) {
      track(child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
      // A removed button no longer reports to the group.
      if (child instanceof RadioButton) {
        ((RadioButton) child).setOnCheckedChangeListener(null);
      }
    }
  };

  public RadioGroupPlus(Context context) {
    super(context);
    setOrientation(VERTICAL);
    super.setOnHierarchyChangeListener(hierarchyListener);
  }

  public RadioGroupPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setOnHierarchyChangeListener(hierarchyListener);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // After inflation this walks the children, so buttons nested in layouts are found and one
    // already checked sets checkedId.
    for (int i = 0; i < getChildCount(); i++) {
      track(getChildAt(i));
    }
  }

  /**
   * Listens to a RadioButton, or to every RadioButton under a layout and to later additions there.
   */
  private void track(View view) {
    if (view instanceof RadioButton) {
      RadioButton button = (RadioButton) view;
      if (button.getId() == View.NO_ID) {
        // The button needs an id because checkedId and findViewById refer to it by id.
        button.setId(View.generateViewId());
      }
      button.setOnCheckedChangeListener(childListener);
      // If several buttons start checked, the last one tracked stays checked and the earlier ones
      // are unchecked.
      if (button.isChecked()) {
        protectFromCheckedChange = true;
        if (checkedId != View.NO_ID && checkedId != button.getId()) {
          setCheckedStateForView(checkedId, false);
        }
        protectFromCheckedChange = false;
        setCheckedId(button.getId());
      }
    } else if (view instanceof ViewGroup && view != this) {
      ViewGroup group = (ViewGroup) view;
      // The listener replaces any that the nested layout had.
      group.setOnHierarchyChangeListener(hierarchyListener);
      for (int i = 0; i < group.getChildCount(); i++) {
        track(group.getChildAt(i));
      }
    }
  }

  /**
   * Checks the button with this id (unchecking the others); -1 clears the selection.
   */
  public void check(int id) {
    // Checking the id that is already checked does nothing, so calling check(7) twice notifies
    // once.
    if (id != View.NO_ID && id == checkedId) {
      return;
    }
    if (checkedId != View.NO_ID) {
      setCheckedStateForView(checkedId, false);
    }
    if (id != View.NO_ID) {
      setCheckedStateForView(id, true);
    }
    setCheckedId(id);
  }

  public void clearCheck() {
    check(View.NO_ID);
  }

  public int getCheckedRadioButtonId() {
    return checkedId;
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    onCheckedChangeListener = listener;
  }

  private void setCheckedId(int id) {
    // The listener hears only real changes of id.
    if (checkedId == id) {
      return;
    }
    checkedId = id;
    if (onCheckedChangeListener != null) {
      onCheckedChangeListener.onCheckedChanged(this, checkedId);
    }
  }

  private void setCheckedStateForView(int viewId, boolean checked) {
    View checkedView = findViewById(viewId);
    if (checkedView instanceof RadioButton) {
      // The earlier flag value is restored, so this works inside blocks that have already raised
      // the flag.
      boolean previous = protectFromCheckedChange;
      protectFromCheckedChange = true;
      ((RadioButton) checkedView).setChecked(checked);
      protectFromCheckedChange = previous;
    }
  }
}
