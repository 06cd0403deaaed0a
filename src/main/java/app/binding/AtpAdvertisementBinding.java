/*
 * Gives typed, ready-checked references to the views of the atp_advertisement layout, whose root
 * is a ScrollView. inflate and inflateAttached build the view tree and pass it to bind. bind looks
 * up each required child in one fixed order and builds the binding only when every one is present.
 * Three of the children are included layouts, which are handed on to their own binding classes. A
 * layout lacking any required view produces a NullPointerException that names the first missing
 * ID, so callers either get a binding whose fields are all non-null or get no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.AtpAdvertisementLayout;
import fi.velvotro.polarflow.view.EmojiFilteringEditText;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding never changes which views it points to.
 */
public final class AtpAdvertisementBinding {
  /**
   * The inflated root; the same object as scrollView, and the view getRoot hands back to callers.
   */
  private final ScrollView rootView;

  /**
   * Bound to the view with ID atp_device_test_advertisement_layout; the layout must hold an
   * AtpAdvertisementLayout there.
   */
  public final AtpAdvertisementLayout atpAdvertisementLayout;

  /**
   * Bound to ic_device_advertisement_sub_title, which bind looks up as a Button.
   */
  public final Button button1;

  /**
   * Bound to button_5b_test_advertisement.
   */
  public final Button button2;

  /**
   * Bound to donning_check_duration_button, looked up right after its duration field
   * emojiEditText3.
   */
  public final Button button3;

  /**
   * Bound to power_button.
   */
  public final Button button4;

  /**
   * Bound to reset.
   */
  public final Button button5;

  /**
   * Bound to sbv_test_button.
   */
  public final Button button6;

  /**
   * Bound to relative_layout.
   */
  public final RelativeLayout relativeLayout;

  /**
   * Bound to emoji_edit_text_1, the first view bind checks, so a layout lacking it fails before
   * any other lookup.
   */
  public final EmojiFilteringEditText emojiEditText1;

  /**
   * Bound to emoji_edit_text_2.
   */
  public final EmojiFilteringEditText emojiEditText2;

  /**
   * Bound to donning_check_duration, an EmojiFilteringEditText.
   */
  public final EmojiFilteringEditText emojiEditText3;

  /**
   * Built by FormLayoutBinding.bind from the view with ID ota_firmware; that included layout's own
   * children are reached through this object, not through fields here.
   */
  public final FormLayoutBinding innerBinding1;

  /**
   * Built by ButtonPanelBinding2.bind from the view with ID ota_firmware_panel.
   */
  public final ButtonPanelBinding2 innerBinding2;

  /**
   * Built by SubscriptionBinding.bind from the view with ID sw_subscription.
   */
  public final SubscriptionBinding innerBinding3;

  /**
   * Bound to ic_device_advertisement_image.
   */
  public final ImageView imageView;

  /**
   * Bound to troubleshoot_wrapper.
   */
  public final LinearLayout linearLayout1;

  /**
   * Bound to heart_rate_live_data_wrapper.
   */
  public final LinearLayout linearLayout2;

  /**
   * Bound to sbv_test_wrapper.
   */
  public final LinearLayout linearLayout3;

  /**
   * Bound to ota_fw_edit_icon.
   */
  public final PolarGlyphView glyphView1;

  /**
   * Bound to heart_rate_tune_image.
   */
  public final PolarGlyphView glyphView2;

  /**
   * Not looked up by ID: bind casts the root to ScrollView, so this is the same object as
   * rootView.
   */
  public final ScrollView scrollView;

  /**
   * Bound to donning_check_hr_source.
   */
  public final SegmentedSelector segmentedSelector;

  /**
   * Bound to ic_device_advertisement_sub_title_2.
   */
  public final TextView textView1;

  /**
   * Bound to ic_device_advertisement_sub_title_3.
   */
  public final TextView textView2;

  /**
   * Bound to ota_firmware_content.
   */
  public final TextView textView3;

  /**
   * Bound to troubleshoot_line.
   */
  public final TextView textView4;

  /**
   * Bound to txt_boot_message_text.
   */
  public final TextView textView5;

  /**
   * Bound to description_title.
   */
  public final TextView textView6;

  /**
   * Bound to description_txt.
   */
  public final TextView textView7;

  /**
   * Bound to heart_rate_test_name_txt.
   */
  public final TextView textView8;

  /**
   * Bound to heart_rate_test_result.
   */
  public final TextView textView9;

  /**
   * Bound to heart_rate_test_title_txt.
   */
  public final TextView textView10;

  /**
   * Bound to heart_rate_test_unit_txt.
   */
  public final TextView textView11;

  /**
   * Bound to heart_rate_tune_txt.
   */
  public final TextView textView12;

  /**
   * Bound to ic_device_advertisement_title.
   */
  public final TextView textView13;

  /**
   * Bound to ic_device_donning_check_test_message.
   */
  public final TextView textView14;

  /**
   * Bound to ic_device_donning_check_test_status.
   */
  public final TextView textView15;

  /**
   * Bound to ic_device_donning_check_test_title.
   */
  public final TextView textView16;

  /**
   * Bound to ota_firmware_title.
   */
  public final TextView textView17;

  /**
   * Bound to sbv_test_title.
   */
  public final TextView textView18;

  /**
   * Bound to software_revision_name.
   */
  public final TextView textView19;

  /**
   * Bound to software_revision_txt.
   */
  public final TextView textView20;

  /**
   * Bound to temp_title.
   */
  public final TextView textView21;

  /**
   * Parameters follow bind's lookup order rather than the field declaration order. A new view must
   * therefore go in at the same position here, in the call at the end of bind, and in the chain of
   * lookups, or arguments of the same type will silently land in the wrong fields.
   */
  private AtpAdvertisementBinding(final ScrollView rootView,
      final EmojiFilteringEditText emojiEditText1,
      final EmojiFilteringEditText emojiEditText2,
      final Button button1,
      final TextView textView1,
      final TextView textView2,
      final TextView textView3,
      final PolarGlyphView glyphView1,
      final RelativeLayout relativeLayout,
      final TextView textView4,
      final LinearLayout linearLayout1,
      final TextView textView5,
      final AtpAdvertisementLayout atpAdvertisementLayout,
      final Button button2,
      final TextView textView6,
      final TextView textView7,
      final EmojiFilteringEditText emojiEditText3,
      final Button button3,
      final SegmentedSelector segmentedSelector,
      final LinearLayout linearLayout2,
      final TextView textView8,
      final TextView textView9,
      final TextView textView10,
      final TextView textView11,
      final PolarGlyphView glyphView2,
      final TextView textView12,
      final ImageView imageView,
      final TextView textView13,
      final TextView textView14,
      final TextView textView15,
      final TextView textView16,
      final FormLayoutBinding innerBinding1,
      final ButtonPanelBinding2 innerBinding2,
      final TextView textView17,
      final Button button4,
      final Button button5,
      final ScrollView scrollView,
      final Button button6,
      final TextView textView18,
      final LinearLayout linearLayout3,
      final TextView textView19,
      final TextView textView20,
      final SubscriptionBinding innerBinding3,
      final TextView textView21) {
    // Plain assignments with no checks; bind has already ensured that no argument is null.
    this.rootView = rootView;
    this.emojiEditText1 = emojiEditText1;
    this.emojiEditText2 = emojiEditText2;
    this.button1 = button1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.glyphView1 = glyphView1;
    this.relativeLayout = relativeLayout;
    this.textView4 = textView4;
    this.linearLayout1 = linearLayout1;
    this.textView5 = textView5;
    this.atpAdvertisementLayout = atpAdvertisementLayout;
    this.button2 = button2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.emojiEditText3 = emojiEditText3;
    this.button3 = button3;
    this.segmentedSelector = segmentedSelector;
    this.linearLayout2 = linearLayout2;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.glyphView2 = glyphView2;
    this.textView12 = textView12;
    this.imageView = imageView;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.innerBinding1 = innerBinding1;
    this.innerBinding2 = innerBinding2;
    this.textView17 = textView17;
    this.button4 = button4;
    this.button5 = button5;
    this.scrollView = scrollView;
    this.button6 = button6;
    this.textView18 = textView18;
    this.linearLayout3 = linearLayout3;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.innerBinding3 = innerBinding3;
    this.textView21 = textView21;
  }

  /**
   * Returns the view given to bind; when built through inflateAttached, this is the layout's own
   * ScrollView rather than any parent.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Each level of nesting handles one view: it sets id, looks the view up under rootView, and goes
   * deeper only on a non-null result. For example, if heart_rate_test_result is absent, every
   * earlier lookup succeeds and id is left at R.id.heart_rate_test_result. Control then falls out
   * to the break, and the message names that entry. No later view is checked, so only the first
   * missing ID is ever reported.
   */
  public static AtpAdvertisementBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: the success path leaves by a return from the innermost level, and every
    // failure falls out of the nested ifs to the break, so the code after the block runs only when
    // a view is missing. The label shares its name with the String below; Java keeps label and
    // variable names apart.
    missingId: {
      id = R.id.emoji_edit_text_1;
      // findChildViewById is generic and its result is cast to the declared type, so a view of
      // another class under this ID causes a ClassCastException rather than the missing-view
      // error.
      EmojiFilteringEditText emojiEditText1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.emoji_edit_text_1);
      if (emojiEditText1 != null) {
        id = R.id.emoji_edit_text_2;
        EmojiFilteringEditText emojiEditText2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.emoji_edit_text_2);
        if (emojiEditText2 != null) {
          id = R.id.ic_device_advertisement_sub_title;
          // Although the ID reads as a subtitle, the layout must put a Button here, because the
          // declared type decides the cast.
          Button button1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_device_advertisement_sub_title);
          if (button1 != null) {
            id = R.id.ic_device_advertisement_sub_title_2;
            TextView textView1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_device_advertisement_sub_title_2);
            if (textView1 != null) {
              id = R.id.ic_device_advertisement_sub_title_3;
              TextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_device_advertisement_sub_title_3);
              if (textView2 != null) {
                id = R.id.ota_firmware_content;
                TextView textView3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ota_firmware_content);
                if (textView3 != null) {
                  id = R.id.ota_fw_edit_icon;
                  PolarGlyphView glyphView1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ota_fw_edit_icon);
                  if (glyphView1 != null) {
                    id = R.id.relative_layout;
                    RelativeLayout relativeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.relative_layout);
                    if (relativeLayout != null) {
                      id = R.id.troubleshoot_line;
                      TextView textView4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.troubleshoot_line);
                      if (textView4 != null) {
                        id = R.id.troubleshoot_wrapper;
                        LinearLayout linearLayout1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.troubleshoot_wrapper);
                        if (linearLayout1 != null) {
                          id = R.id.txt_boot_message_text;
                          TextView textView5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_boot_message_text);
                          if (textView5 != null) {
                            id = R.id.atp_device_test_advertisement_layout;
                            AtpAdvertisementLayout atpAdvertisementLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atp_device_test_advertisement_layout);
                            if (atpAdvertisementLayout != null) {
                              id = R.id.button_5b_test_advertisement;
                              Button button2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_5b_test_advertisement);
                              if (button2 != null) {
                                id = R.id.description_title;
                                TextView textView6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.description_title);
                                if (textView6 != null) {
                                  id = R.id.description_txt;
                                  TextView textView7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.description_txt);
                                  if (textView7 != null) {
                                    id = R.id.donning_check_duration;
                                    EmojiFilteringEditText emojiEditText3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.donning_check_duration);
                                    if (emojiEditText3 != null) {
                                      id = R.id.donning_check_duration_button;
                                      Button button3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.donning_check_duration_button);
                                      if (button3 != null) {
                                        id = R.id.donning_check_hr_source;
                                        SegmentedSelector segmentedSelector = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.donning_check_hr_source);
                                        if (segmentedSelector != null) {
                                          id = R.id.heart_rate_live_data_wrapper;
                                          LinearLayout linearLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.heart_rate_live_data_wrapper);
                                          if (linearLayout2 != null) {
                                            id = R.id.heart_rate_test_name_txt;
                                            TextView textView8 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.heart_rate_test_name_txt);
                                            if (textView8 != null) {
                                              id = R.id.heart_rate_test_result;
                                              TextView textView9 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.heart_rate_test_result);
                                              if (textView9 != null) {
                                                id = R.id.heart_rate_test_title_txt;
                                                TextView textView10 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.heart_rate_test_title_txt);
                                                if (textView10 != null) {
                                                  id = R.id.heart_rate_test_unit_txt;
                                                  TextView textView11 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.heart_rate_test_unit_txt);
                                                  if (textView11 != null) {
                                                    id = R.id.heart_rate_tune_image;
                                                    PolarGlyphView glyphView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.heart_rate_tune_image);
                                                    if (glyphView2 != null) {
                                                      id = R.id.heart_rate_tune_txt;
                                                      TextView textView12 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.heart_rate_tune_txt);
                                                      if (textView12 != null) {
                                                        id = R.id.ic_device_advertisement_image;
                                                        ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_device_advertisement_image);
                                                        if (imageView != null) {
                                                          id = R.id.ic_device_advertisement_title;
                                                          TextView textView13 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_device_advertisement_title);
                                                          if (textView13 != null) {
                                                            id = R.id.ic_device_donning_check_test_message;
                                                            TextView textView14 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_device_donning_check_test_message);
                                                            if (textView14 != null) {
                                                              id = R.id.ic_device_donning_check_test_status;
                                                              TextView textView15 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_device_donning_check_test_status);
                                                              if (textView15 != null) {
                                                                id = R.id.ic_device_donning_check_test_title;
                                                                TextView textView16 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_device_donning_check_test_title);
                                                                if (textView16 != null) {
                                                                  id = R.id.ota_firmware;
                                                                  // The included layout is found as a plain View and
                                                                  // then given to its own binding class, which checks
                                                                  // that layout's children. This happens before id
                                                                  // moves on, so a failure inside that bind call comes
                                                                  // out of it rather than out of the missing-view
                                                                  // error below.
                                                                  View innerView1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ota_firmware);
                                                                  if (innerView1 != null) {
                                                                    FormLayoutBinding innerBinding1 = FormLayoutBinding.bind(innerView1);
                                                                    id = R.id.ota_firmware_panel;
                                                                    View innerView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ota_firmware_panel);
                                                                    if (innerView2 != null) {
                                                                      // Same two-step binding, here for the included
                                                                      // ota_firmware_panel layout.
                                                                      ButtonPanelBinding2 innerBinding2 = ButtonPanelBinding2.bind(innerView2);
                                                                      id = R.id.ota_firmware_title;
                                                                      TextView textView17 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ota_firmware_title);
                                                                      if (textView17 != null) {
                                                                        id = R.id.power_button;
                                                                        Button button4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.power_button);
                                                                        if (button4 != null) {
                                                                          id = R.id.reset;
                                                                          Button button5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.reset);
                                                                          if (button5 != null) {
                                                                            // The root is itself one of the bound views, so it
                                                                            // is taken by a cast instead of a lookup. If
                                                                            // rootView is not a ScrollView, this throws
                                                                            // ClassCastException here, after all earlier IDs
                                                                            // were found, rather than reporting a missing ID.
                                                                            ScrollView scrollView = (ScrollView) rootView;
                                                                            id = R.id.sbv_test_button;
                                                                            Button button6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sbv_test_button);
                                                                            if (button6 != null) {
                                                                              id = R.id.sbv_test_title;
                                                                              TextView textView18 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sbv_test_title);
                                                                              if (textView18 != null) {
                                                                                id = R.id.sbv_test_wrapper;
                                                                                LinearLayout linearLayout3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sbv_test_wrapper);
                                                                                if (linearLayout3 != null) {
                                                                                  id = R.id.software_revision_name;
                                                                                  TextView textView19 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.software_revision_name);
                                                                                  if (textView19 != null) {
                                                                                    id = R.id.software_revision_txt;
                                                                                    TextView textView20 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.software_revision_txt);
                                                                                    if (textView20 != null) {
                                                                                      id = R.id.sw_subscription;
                                                                                      View innerView3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sw_subscription);
                                                                                      if (innerView3 != null) {
                                                                                        // Third included layout, bound the same way before
                                                                                        // the final lookup of temp_title.
                                                                                        SubscriptionBinding innerBinding3 = SubscriptionBinding.bind(innerView3);
                                                                                        id = R.id.temp_title;
                                                                                        TextView textView21 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.temp_title);
                                                                                        if (textView21 != null) {
                                                                                          // Reached only when all 42 lookups returned a view;
                                                                                          // rootView is cast again, so the private root and
                                                                                          // scrollView hold the same object.
                                                                                          return new AtpAdvertisementBinding((ScrollView) rootView, emojiEditText1, emojiEditText2, button1, textView1, textView2, textView3, glyphView1, relativeLayout, textView4, linearLayout1, textView5, atpAdvertisementLayout, button2, textView6, textView7, emojiEditText3, button3, segmentedSelector, linearLayout2, textView8, textView9, textView10, textView11, glyphView2, textView12, imageView, textView13, textView14, textView15, textView16, innerBinding1, innerBinding2, textView17, button4, button5, scrollView, button6, textView18, linearLayout3, textView19, textView20, innerBinding3, textView21);
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only after some lookup returned null; id still holds that lookup's ID, because
      // each id assignment comes just before its lookup.
      break missingId;
    }
    // getResourceName turns the numeric ID into package:type/entry form; a missing
    // description_txt, for instance, gives a name ending in :id/description_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so no caller ever holds a binding with
    // an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the layout root gets no parent-generated layout parameters, and the
   * caller must put getRoot() into a view hierarchy itself.
   */
  public static AtpAdvertisementBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * root may be null only when attachToRoot is false, since otherwise addView is called on it.
   */
  public static AtpAdvertisementBinding inflateAttached(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is always false here, so inflate returns the layout's own root and root only
    // supplies layout parameters. Passing true would make inflate return the parent instead, which
    // bind would then try to cast to ScrollView; attaching is instead done by hand below.
    View rootView = inflater.inflate(R.layout.atp_advertisement, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    // bind checks the freshly inflated tree, so its ScrollView cast depends on the root element of
    // the atp_advertisement layout.
    return bind(rootView);
  }
}
