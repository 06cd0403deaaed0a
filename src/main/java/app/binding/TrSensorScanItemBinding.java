/*
 * Gives typed access to one tr_sensor_scan_item row. inflate builds the row detached from parent,
 * optionally adds it, and passes it to bind, the only caller of the private constructor. bind
 * finds the name, id, pair button and progress bar children in that order, throws
 * NullPointerException naming the first id not found, and otherwise casts the root to
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

/**
 * Binding for tr_sensor_scan_item: one scanned sensor row of the training recording settings, with
 * its name, id, pair button and pairing progress under a ConstraintLayout root.
 */
public final class TrSensorScanItemBinding {
  /**
   * Row root, reachable only via getRoot; a root that is not a ConstraintLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView trSensorScanName;

  @NonNull
  public final TextView trSensorScanId;

  @NonNull
  public final TextView trSensorPairButton;

  @NonNull
  public final ProgressBar trSensorPairProgressBar;

  /**
   * Private: only bind calls it, after checking each child is non-null.
   */
  private TrSensorScanItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView trSensorScanName, @NonNull final TextView trSensorScanId,
      @NonNull final TextView trSensorPairButton, @NonNull final ProgressBar trSensorPairProgressBar) {
    this.root = root;
    this.trSensorScanName = trSensorScanName;
    this.trSensorScanId = trSensorScanId;
    this.trSensorPairButton = trSensorPairButton;
    this.trSensorPairProgressBar = trSensorPairProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true; when false it is still used for the row's
   * layout params.
   */
  @NonNull
  public static TrSensorScanItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row itself, not parent, before
    // bind inspects it.
    final View root = inflater.inflate(R.layout.tr_sensor_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrSensorScanItemBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup leaves that lookup's id in id and jumps past the return to the error below.
    missingId: {
      id = R.id.trSensorScanName;
      final TextView trSensorScanName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trSensorScanName == null) {
        break missingId;
      }

      id = R.id.trSensorScanId;
      final TextView trSensorScanId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trSensorScanId == null) {
        break missingId;
      }

      id = R.id.trSensorPairButton;
      final TextView trSensorPairButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trSensorPairButton == null) {
        break missingId;
      }

      id = R.id.trSensorPairProgressBar;
      final ProgressBar trSensorPairProgressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trSensorPairProgressBar == null) {
        break missingId;
      }

      return new TrSensorScanItemBinding((ConstraintLayout) rootView, trSensorScanName, trSensorScanId, trSensorPairButton, trSensorPairProgressBar);
    }
    // getResourceName yields the full resource name, ending in id/trSensorPairButton when only the
    // pair button is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
