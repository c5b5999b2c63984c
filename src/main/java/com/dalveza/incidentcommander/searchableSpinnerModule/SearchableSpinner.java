/*
 * Replaces the spinner's own popup with an AlertDialog built anew on each click. The adapter's
 * items are turned into text labels once, and a text box filters them case-insensitively. A
 * parallel list of positions maps each shown row back to its adapter position, so a pick can go to
 * setSelection. The touched flag is set when a finger lifts while the spinner is enabled, and only
 * setIsTouched clears it.
 */
package com.dalveza.incidentcommander.searchableSpinnerModule;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A Spinner whose click opens a dialog with a search box over the adapter's items (matched by
 * their text). Picking a row selects that item in the spinner. isTouched tells whether the user
 * touched the spinner since code last cleared it, so selection listeners can tell user picks from
 * selections set in code.
 */
public class SearchableSpinner extends AppCompatSpinner {

  /**
   * Set by onTouchEvent; only callers clear it, through setIsTouched.
   */
  private boolean touched;

  public SearchableSpinner(Context context) {
    super(context);
  }

  public SearchableSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public boolean isTouched() {
    return touched;
  }

  public void setIsTouched(boolean touched) {
    this.touched = touched;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The flag is set before the event is passed on, so it is already true when the click from
    // this lift opens the dialog.
    if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
      touched = true;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public boolean performClick() {
    SpinnerAdapter adapter = getAdapter();
    // With no adapter or no items, the normal spinner behaviour runs and no dialog opens.
    if (adapter == null || adapter.getCount() == 0) {
      return super.performClick();
    }
    showSearchDialog(adapter);
    return true;
  }

  private void showSearchDialog(SpinnerAdapter adapter) {
    final Context context = getContext();
    final List<String> labels = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      Object item = adapter.getItem(i);
      // A null item shows as an empty label. The labels are taken once, so changes to the adapter
      // while the dialog is open are not seen.
      labels.add(item == null ? "" : item.toString());
    }
    // shownPositions.get(row) is the adapter position of the row shown at that index of
    // listAdapter; filter keeps the two lists in step.
    final List<Integer> shownPositions = new ArrayList<>();
    final ArrayAdapter<String> listAdapter =
        new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());

    EditText search = new EditText(context);
    search.setSingleLine(true);
    search.setInputType(InputType.TYPE_CLASS_TEXT);
    search.setHint(android.R.string.search_go);
    ListView list = new ListView(context);
    list.setAdapter(listAdapter);

    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    // This is 16 dp in pixels, e.g. 32 px at density 2, applied to every side except the bottom.
    int padding = (int) (16 * getResources().getDisplayMetrics().density);
    content.setPadding(padding, padding, padding, 0);
    content.addView(search, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    content.addView(list, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    // An empty query fills the list with every label before the dialog shows.
    filter("", labels, shownPositions, listAdapter);

    // The dialog is built before the row-click listener, which needs the reference to dismiss it.
    final AlertDialog dialog = new AlertDialog.Builder(context)
        .setView(content)
        .setNegativeButton(android.R.string.cancel, null)
        .create();

    search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        filter(s.toString(), labels, shownPositions, listAdapter);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with labels North, South and East and the query "th", the list shows North and
        // South, so tapping the second row selects adapter position 1.
        setSelection(shownPositions.get(position));
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  private static void filter(String query, List<String> labels, List<Integer> shownPositions,
      ArrayAdapter<String> listAdapter) {
    // The query is trimmed and lowercased in the default locale, as are the labels, so " TH "
    // matches North; a blank query shows everything.
    String needle = query.trim().toLowerCase(Locale.getDefault());
    shownPositions.clear();
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < labels.size(); i++) {
      if (needle.isEmpty() || labels.get(i).toLowerCase(Locale.getDefault()).contains(needle)) {
        shownPositions.add(i);
        shown.add(labels.get(i));
      }
    }
    listAdapter.clear();
    listAdapter.addAll(shown);
  }
}
