/*
 * Binds a CardioLoadStatusGraphLayout root to seven child views, each wrapped in its own
 * FrameItemBinding. The static bind method is the only way to build an instance. It looks the
 * items up in order from item_1 to item_7, and the first one not found ends the search with an
 * exception naming that id. getRootView returns the same root that was passed to bind.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadStatusGraphLayout;

public final class CardioLoadStatusGraphBinding {
  private final CardioLoadStatusGraphLayout rootView;

  /**
   * item1 to item7 hold the bindings for the children with ids item_1 to item_7, in matching
   * order.
   */
  public final FrameItemBinding item1;

  public final FrameItemBinding item2;

  public final FrameItemBinding item3;

  public final FrameItemBinding item4;

  public final FrameItemBinding item5;

  public final FrameItemBinding item6;

  public final FrameItemBinding item7;

  private CardioLoadStatusGraphBinding(CardioLoadStatusGraphLayout rootView, FrameItemBinding item1,
      FrameItemBinding item2, FrameItemBinding item3, FrameItemBinding item4,
      FrameItemBinding item5, FrameItemBinding item6, FrameItemBinding item7) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
  }

  public CardioLoadStatusGraphLayout getRootView() {
    return rootView;
  }

  /**
   * Each step stores its id in id before the lookup, so breaking out of the labelled block leaves
   * id naming the first missing item. For example, with item_1 to item_3 present and item_4
   * absent, id ends as R.id.item_4 and no later lookup runs.
   */
  public static CardioLoadStatusGraphBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      FrameItemBinding binding_item1 = FrameItemBinding.bind(item1);

      id = R.id.item_2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      FrameItemBinding binding_item2 = FrameItemBinding.bind(item2);

      id = R.id.item_3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      FrameItemBinding binding_item3 = FrameItemBinding.bind(item3);

      id = R.id.item_4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      FrameItemBinding binding_item4 = FrameItemBinding.bind(item4);

      id = R.id.item_5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      FrameItemBinding binding_item5 = FrameItemBinding.bind(item5);

      id = R.id.item_6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      FrameItemBinding binding_item6 = FrameItemBinding.bind(item6);

      id = R.id.item_7;
      View item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }
      FrameItemBinding binding_item7 = FrameItemBinding.bind(item7);

      // The root is only cast here, so a root of another type raises ClassCastException after
      // every item lookup has already passed.
      return new CardioLoadStatusGraphBinding((CardioLoadStatusGraphLayout) rootView,
          binding_item1, binding_item2, binding_item3, binding_item4, binding_item5, binding_item6,
          binding_item7);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
