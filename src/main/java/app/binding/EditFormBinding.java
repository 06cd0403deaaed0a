/*
 * Wraps an edit form whose root is a RelativeLayout with date and time texts, up to three value
 * inputs with titles, a fat-percent unit selector, notes, status and hint texts, and an included
 * toolbar. inflate builds the tree and optionally adds it to a parent, then hands the root to
 * bind. bind resolves nineteen children in order and throws on the first missing one. The toolbar
 * is found as a plain view and then handed to ToolbarHeaderBinding.bind, so the form's binding
 * holds a nested binding for that part of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public final class EditFormBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView editTextDate;

  @NonNull
  public final TextView editTextTime;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final TextView editTextValueTitle;

  @NonNull
  public final EditText editTextValueText;

  @NonNull
  public final TextView editTextValueTextTitle;

  @NonNull
  public final EditText editTextValueText2;

  @NonNull
  public final TextView editTextValueText2Title;

  @NonNull
  public final LinearLayout editValuesLayout;

  @NonNull
  public final LinearLayout editValuesLayoutRight;

  @NonNull
  public final TextView editWeightUnit;

  @NonNull
  public final SegmentedSelector fatPercentUnitSelector;

  @NonNull
  public final TextView fatPercentUnitTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final EditText notesEditText;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView statusTextView;

  /**
   * This field holds a nested binding rather than a view; bind finds the toolbar's root by id and
   * binds it separately, so the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbarLayout;

  /**
   * The constructor is private, so instances come only from bind, after every lookup and the
   * nested toolbar binding have succeeded.
   */
  private EditFormBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView editTextDate, @NonNull TextView editTextTime,
      @NonNull EditText editTextValue, @NonNull TextView editTextValueTitle,
      @NonNull EditText editTextValueText, @NonNull TextView editTextValueTextTitle,
      @NonNull EditText editTextValueText2, @NonNull TextView editTextValueText2Title,
      @NonNull LinearLayout editValuesLayout, @NonNull LinearLayout editValuesLayoutRight,
      @NonNull TextView editWeightUnit, @NonNull SegmentedSelector fatPercentUnitSelector,
      @NonNull TextView fatPercentUnitTextView, @NonNull TextView hintTextView,
      @NonNull EditText notesEditText, @NonNull TextView notesTextView,
      @NonNull TextView statusTextView, @NonNull ToolbarHeaderBinding toolbarLayout) {
    this.rootView = rootView;
    this.button = button;
    this.editTextDate = editTextDate;
    this.editTextTime = editTextTime;
    this.editTextValue = editTextValue;
    this.editTextValueTitle = editTextValueTitle;
    this.editTextValueText = editTextValueText;
    this.editTextValueTextTitle = editTextValueTextTitle;
    this.editTextValueText2 = editTextValueText2;
    this.editTextValueText2Title = editTextValueText2Title;
    this.editValuesLayout = editValuesLayout;
    this.editValuesLayoutRight = editValuesLayoutRight;
    this.editWeightUnit = editWeightUnit;
    this.fatPercentUnitSelector = fatPercentUnitSelector;
    this.fatPercentUnitTextView = fatPercentUnitTextView;
    this.hintTextView = hintTextView;
    this.notesEditText = notesEditText;
    this.notesTextView = notesTextView;
    this.statusTextView = statusTextView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from one, and the caller must attach the
   * returned root itself.
   */
  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so that the value passed to bind is the inflated
    // RelativeLayout and not the parent.
    View root = inflater.inflate(2131559430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only below the root, and its result is cast to the local's declared type;
   * a view found under the right id but of another type throws ClassCastException rather than
   * taking the missing-view path.
   */
  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block to the error code after it, while success ends
    // in the return inside it.
    missingId: {
      // The order of these lookups decides which id the error reports when several views are
      // absent: the earliest one in this sequence wins.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editTextDate;
      TextView editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.editTextTime;
      TextView editTextTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextTime == null) {
        break missingId;
      }

      id = R.id.editTextValue;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.editTextValueTitle;
      TextView editTextValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextValueTitle == null) {
        break missingId;
      }

      id = R.id.editTextValueText;
      EditText editTextValueText = ViewBindings.findChildViewById(rootView, id);
      if (editTextValueText == null) {
        break missingId;
      }

      id = R.id.editTextValueTextTitle;
      TextView editTextValueTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextValueTextTitle == null) {
        break missingId;
      }

      id = R.id.editTextValueText2;
      EditText editTextValueText2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextValueText2 == null) {
        break missingId;
      }

      id = R.id.editTextValueText2Title;
      TextView editTextValueText2Title = ViewBindings.findChildViewById(rootView, id);
      if (editTextValueText2Title == null) {
        break missingId;
      }

      id = R.id.editValuesLayout;
      LinearLayout editValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (editValuesLayout == null) {
        break missingId;
      }

      id = R.id.editValuesLayoutRight;
      LinearLayout editValuesLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (editValuesLayoutRight == null) {
        break missingId;
      }

      id = R.id.editWeightUnit;
      TextView editWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (editWeightUnit == null) {
        break missingId;
      }

      id = R.id.fatPercentUnitSelector;
      SegmentedSelector fatPercentUnitSelector = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentUnitSelector == null) {
        break missingId;
      }

      id = R.id.fatPercentUnitTextView;
      TextView fatPercentUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentUnitTextView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      EditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notesTextView;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // This is typed as a plain View because here it only needs to exist; typing its contents is
      // left to the nested binding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This call is outside any break path, so any exception from ToolbarHeaderBinding.bind
      // leaves this method directly, without going through the error message below.
      ToolbarHeaderBinding binding_toolbarLayout = ToolbarHeaderBinding.bind(toolbarLayout);

      // The root is cast to RelativeLayout only at this point, so a root of another type fails
      // after all the child lookups have succeeded.
      return new EditFormBinding((RelativeLayout) rootView, button, editTextDate, editTextTime,
          editTextValue, editTextValueTitle, editTextValueText, editTextValueTextTitle,
          editTextValueText2, editTextValueText2Title, editValuesLayout, editValuesLayoutRight,
          editWeightUnit, fatPercentUnitSelector, fatPercentUnitTextView, hintTextView,
          notesEditText, notesTextView, statusTextView, binding_toolbarLayout);
    }
    // id still holds the lookup that failed, so the message names that view's resource name; if
    // the notes field is missing, for example, it ends in id/notesEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
