/*
 * Binds two hypnogram views that a layout adds directly into a caller's parent, so the parent
 * becomes the binding root. inflateInto inflates into the parent and attaches at once. It then
 * calls bind on that same parent. bind finds the cycles view and the hypnogram view by id, or
 * throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fi.velvotro.polarflow.activity.main.sleep.view.SleepHypnogramCyclesView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepHypnogramView;

import androidx.viewbinding.ViewBindings;

public final class SleepHypnogramBinding2 {
  private final View rootView;

  public final SleepHypnogramCyclesView hypnogramCycles;

  public final SleepHypnogramView hypnogram;

  private SleepHypnogramBinding2(View rootView,
      SleepHypnogramCyclesView hypnogramCycles,
      SleepHypnogramView hypnogram) {
    this.rootView = rootView;
    this.hypnogramCycles = hypnogramCycles;
    this.hypnogram = hypnogram;
  }

  public static SleepHypnogramBinding2 inflateInto(LayoutInflater inflater,
      ViewGroup parent) {
    // The inflated views are attached to parent and then looked up under it, so a null parent is
    // rejected up front with its name as the message.
    if (parent == null) throw new NullPointerException("parent");
    // The two-argument inflate attaches the inflated content to parent immediately.
    inflater.inflate(2131560112, parent);
    // parent is what gets searched and what becomes the binding root.
    return bind(parent);
  }

  public static SleepHypnogramBinding2 bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131364601;
      SleepHypnogramCyclesView hypnogramCycles = (SleepHypnogramCyclesView) ViewBindings.findChildViewById(rootView, id);
      if (hypnogramCycles == null) {
        break missingId;
      }

      id = 2131364604;
      SleepHypnogramView hypnogram = (SleepHypnogramView) ViewBindings.findChildViewById(rootView, id);
      if (hypnogram == null) {
        break missingId;
      }

      // The root stays a plain View, with no cast, so any parent type is accepted.
      return new SleepHypnogramBinding2(rootView, hypnogramCycles, hypnogram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
