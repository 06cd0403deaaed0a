/*
 * Collects the views of the feeling_and_notes_v2 layout into one object, either by inflating that
 * layout or by wrapping a view that already holds it. Both inflate overloads inflate without
 * attaching, add the root to the parent themselves when asked, and then hand the root to bind.
 * bind looks up seven required children in a fixed order and builds a nested binding for the
 * selector. It throws on the first child missing, and the root must be a ScrollView for the final
 * cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.EmojiFilteringEditText;
import fi.velvotro.polarflow.view.FeelingAndNotesLayout;

/**
 * Binds the feeling and notes screen, with the feeling selector wrapped in a nested
 * TrainingSessionHeaderBinding.
 */
public final class FeelingAndNotesV2Binding {
  private final ScrollView rootView;

  public final FeelingAndNotesLayout feelingAndNotes;

  public final TrainingSessionHeaderBinding feelingSelector;

  public final EmojiFilteringEditText notesInput;

  public final TextView title;

  public final LinearLayout container;

  public final Switch toggle;

  public final TextView hint;

  private FeelingAndNotesV2Binding(ScrollView rootView, FeelingAndNotesLayout feelingAndNotes,
      TrainingSessionHeaderBinding feelingSelector, EmojiFilteringEditText notesInput, TextView title,
      LinearLayout container, Switch toggle, TextView hint) {
    this.rootView = rootView;
    this.feelingAndNotes = feelingAndNotes;
    this.feelingSelector = feelingSelector;
    this.notesInput = notesInput;
    this.title = title;
    this.container = container;
    this.toggle = toggle;
    this.hint = hint;
  }

  public ScrollView getRootView() {
    return rootView;
  }

  public static FeelingAndNotesV2Binding inflate(LayoutInflater inflater) {
    // Passes a null parent with attach false, so no parent is touched.
    return inflate(inflater, null, false);
  }

  public static FeelingAndNotesV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. When
    // attachToParent is true the root is then added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feeling_and_notes_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeelingAndNotesV2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.feeling_and_notes;
      FeelingAndNotesLayout feelingAndNotes = ViewBindings.findChildViewById(rootView, id);
      if (feelingAndNotes == null) {
        break missingId;
      }

      // The id is assigned inside the call's argument, so it is already set if the selector is
      // missing.
      View feelingSelector = ViewBindings.findChildViewById(rootView, id = R.id.feeling_selector);
      if (feelingSelector == null) {
        break missingId;
      }
      // TrainingSessionHeaderBinding.bind checks the selector's own children and may throw before the
      // remaining lookups.
      TrainingSessionHeaderBinding binding_feelingSelector = TrainingSessionHeaderBinding.bind(feelingSelector);

      id = R.id.notes_input;
      EmojiFilteringEditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      // Looked up by a raw numeric id rather than an R constant; a failure is still reported
      // through getResourceName like the others.
      id = 2131365344;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // All seven children are non-null here; only the cast of the root to ScrollView can still
      // fail.
      return new FeelingAndNotesV2Binding((ScrollView) rootView, feelingAndNotes,
          binding_feelingSelector, notesInput, title, container, toggle, hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
