/*
 * Collects the eight SleepScoreLayout views of the sleep_scores layout into one object. inflate
 * places the layout's views into the given parent and binds against that parent, so the parent
 * becomes the root. bind can also be called directly on any view tree that contains the eight ids.
 * Lookups run from score_layout_1 to score_layout_8, and the first missing one ends the search
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreLayout;

public final class SleepScoresBinding {
   @NonNull
   public final SleepScoreLayout scoreLayout1;

   @NonNull
   public final SleepScoreLayout scoreLayout2;

   @NonNull
   public final SleepScoreLayout scoreLayout3;

   @NonNull
   public final SleepScoreLayout scoreLayout4;

   @NonNull
   public final SleepScoreLayout scoreLayout5;

   @NonNull
   public final SleepScoreLayout scoreLayout6;

   @NonNull
   public final SleepScoreLayout scoreLayout7;

   @NonNull
   public final SleepScoreLayout scoreLayout8;

   /**
    * Typed as View because the root is whatever container the caller supplied.
    */
   private final View rootView;

   private SleepScoresBinding(@NonNull View rootView, @NonNull SleepScoreLayout scoreLayout1,
       @NonNull SleepScoreLayout scoreLayout2, @NonNull SleepScoreLayout scoreLayout3,
       @NonNull SleepScoreLayout scoreLayout4, @NonNull SleepScoreLayout scoreLayout5,
       @NonNull SleepScoreLayout scoreLayout6, @NonNull SleepScoreLayout scoreLayout7,
       @NonNull SleepScoreLayout scoreLayout8) {
      this.rootView = rootView;
      this.scoreLayout1 = scoreLayout1;
      this.scoreLayout2 = scoreLayout2;
      this.scoreLayout3 = scoreLayout3;
      this.scoreLayout4 = scoreLayout4;
      this.scoreLayout5 = scoreLayout5;
      this.scoreLayout6 = scoreLayout6;
      this.scoreLayout7 = scoreLayout7;
      this.scoreLayout8 = scoreLayout8;
   }

   @NonNull
   public View getRootView() {
      return rootView;
   }

   /**
    * parent must be non-null: the two-argument inflate attaches the layout's views straight to it,
    * and bind then searches it.
    */
   @NonNull
   public static SleepScoresBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      inflater.inflate(R.layout.sleep_scores, parent);
      // The view returned by inflate is not used; the binding is built from parent itself.
      return bind(parent);
    }

   /**
    * Returns only when all eight layouts resolve. A view with a matching id but another class
    * throws ClassCastException from the cast rather than producing the missing-id message.
    */
   @NonNull
   public static SleepScoresBinding bind(@NonNull View rootView) {
      // id tracks the view being looked up, for the error message below.
      int id;
      missingId: {
        id = R.id.score_layout_1;
        SleepScoreLayout scoreLayout1 = (SleepScoreLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.score_layout_1);
        if (scoreLayout1 == null) {
          break missingId;
        }
        id = R.id.score_layout_2;
        SleepScoreLayout scoreLayout2 = (SleepScoreLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.score_layout_2);
        if (scoreLayout2 == null) {
          break missingId;
        }
        id = R.id.score_layout_3;
        SleepScoreLayout scoreLayout3 = (SleepScoreLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.score_layout_3);
        if (scoreLayout3 == null) {
          break missingId;
        }
        id = R.id.score_layout_4;
        SleepScoreLayout scoreLayout4 = (SleepScoreLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.score_layout_4);
        if (scoreLayout4 == null) {
          break missingId;
        }
        id = R.id.score_layout_5;
        SleepScoreLayout scoreLayout5 = (SleepScoreLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.score_layout_5);
        if (scoreLayout5 == null) {
          break missingId;
        }
        id = R.id.score_layout_6;
        SleepScoreLayout scoreLayout6 = (SleepScoreLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.score_layout_6);
        if (scoreLayout6 == null) {
          break missingId;
        }
        id = R.id.score_layout_7;
        SleepScoreLayout scoreLayout7 = (SleepScoreLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.score_layout_7);
        if (scoreLayout7 == null) {
          break missingId;
        }
        id = R.id.score_layout_8;
        SleepScoreLayout scoreLayout8 = (SleepScoreLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.score_layout_8);
        if (scoreLayout8 == null) {
          break missingId;
        }
        // The constructor receives the eight layouts in the same order as the lookups and the
        // numbered fields.
        return new SleepScoresBinding(rootView, scoreLayout1, scoreLayout2, scoreLayout3, scoreLayout4, scoreLayout5, scoreLayout6, scoreLayout7, scoreLayout8);
      }
      // For example, if score_layout_1 to score_layout_5 are found and score_layout_6 is not, id
      // is still R.id.score_layout_6, and its resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
