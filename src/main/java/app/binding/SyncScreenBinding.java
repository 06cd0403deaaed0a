/*
 * Turns an already inflated sync-screen view tree into one object that holds a typed reference to
 * each child the screen needs. Plain views are found by id below the root and cast to their
 * expected class. Each included sub-layout is found the same way and then wrapped by its own
 * binding class through that class's bind. bind runs these steps in one fixed, nested sequence and
 * builds the object through the private constructor only after all of them succeed; the first
 * absent id ends the sequence with a NullPointerException that names it. The instance holds only
 * final references and never searches the tree again.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

/**
 * Created only through bind, since the constructor is private. The object captures the tree as it
 * was when bind ran, so views added or replaced later are not reflected in these fields.
 */
public final class SyncScreenBinding {
  /**
   * No field here carries a nullness annotation, but none is null on an instance produced by bind.
   * Each one is either a view that passed its null check or a nested binding built from such a
   * view.
   */
  public final TextView automaticTitle;

  /**
   * Typed as a binding class rather than a view. bind finds the top view of the included layout
   * and passes it to ToggleSettingsBinding.bind, so the children of that sub-layout are reached
   * through this object. Every other field whose type ends in Binding is built the same way from
   * its own included view.
   */
  public final ToggleSettingsBinding autoSyncSwitchSetting;

  public final TextView backupTitle;

  public final PolarGlyphView backupToggleGlyph;

  public final ConstraintLayout backupToggleLayout;

  public final SwitchMaterial backupToggleSwitch;

  public final SwitchSettingBinding backupToggleSwitchSetting;

  public final LinearLayout bleAutoSyncSettingsView;

  public final ButtonBarBinding bleSyncButtonBinding;

  public final ScrollView bleSyncLayout;

  /**
   * Declared as View, so bind applies no cast to it and accepts any view class that carries its
   * id; only its presence is required.
   */
  public final View bleSyncScreenFragmentContainer;

  /**
   * On every instance made by bind this is the same object as rootView, because bind passes the
   * cast root for both parameters. It is kept as a separate public field because rootView itself
   * is private and reachable only through getRoot.
   */
  public final SwipeToSyncLayout bleSyncScreenRefreshContainer;

  public final RelativeLayout bleSyncViewContainer;

  /**
   * Unlike intervalSelector and pairingHintDeviceChipList further down, which are selector views
   * found directly, this is a binding object over an included layout.
   */
  public final SegmentedSelectorBinding bleSyncViewTabbar;

  public final PolarGlyphView bloon;

  public final ConstraintLayout bloonLayout;

  public final SwitchMaterial bloonSwitch;

  public final TextView bloonTitle;

  public final ComposeView composeView;

  public final ActionButtonBinding continuousHrBinding;

  public final GlyphSwitchRowBinding continuousHrToggle;

  public final SwitchMaterialRowBinding continuousHrWarningBinding;

  public final TextView dateText;

  public final TextView devicesFoundText;

  public final ConstraintLayout devicesLayout;

  public final PolarGlyphView devicesResultImage;

  public final TextView deviceText;

  /**
   * Despite the name, this is not a layout view. It is a nested binding of the second
   * segmented-selector binding class, built from the included view found under its id.
   */
  public final SegmentedSelectorBinding2 fullBatteryLayout;

  public final ConstraintLayout fullBatteryResultLayout;

  public final PolarGlyphView fullBatteryResultOverlayImage;

  public final TextView fullBatteryResultPercentText;

  public final TextView fullBatteryResultText;

  public final ImageButton gamificationCloseButton;

  public final FrameLayout gamificationTierImageLayout;

  public final TextView gamificationTierText;

  public final TitleValueBinding gamificationUnlockedBonusAreaLayout;

  public final TextView gamificationUnlockedBonusDurationText;

  public final TextView gamificationUnlockedBonusText;

  public final FrameLayout gamificationUnlockedBonusValueViewContainer;

  public final ImageView gamificationUnlockedBonusValueViewImage;

  public final TextView gamificationUnlockedBonusValueViewText;

  public final SegmentedSelector intervalSelector;

  public final TextView intervalText;

  public final TextView mbValueUnit;

  public final ImageView normalBatteryResultImage;

  public final TextView normalBatteryResultText;

  public final LinearLayout normalBatteryResultTextView;

  public final TextView pairedDevicesText;

  public final TextView pairedDevicesValue;

  public final TextView pairedDevicesValueText;

  public final SegmentedSelector pairingHintDeviceChipList;

  /**
   * Like bleSyncScreenFragmentContainer, this is kept as a plain View with no cast, so any view
   * class is accepted for it.
   */
  public final View pairingHintDeviceChipListDivider;

  public final TextView pairingHintSelectDeviceLabel;

  public final TextView pairingHintText1;

  public final TextView pairingHintText2;

  public final TextView pairingHintText3;

  public final TextView pairingHintText4;

  public final Spinner periodSpinner;

  public final LinearLayout periodSpinnerLayout;

  public final ToggleSelectorBinding ringStandBinding;

  public final SwitchRowBinding4 setupAssistantGuidePulGuideBleInfoButton;

  public final ThreeTextBinding testMyH10Binding;

  /**
   * Private, so callers reach the root only through getRoot. It is typed as the swipe-to-sync
   * layout, which means a binding cannot exist for a root of any other class.
   */
  private final SwipeToSyncLayout rootView;

  /**
   * Stores each argument in its field and does nothing else. Parameters follow the order in which
   * bind looks the views up, not the order in which the fields are declared: autoSyncSwitchSetting
   * comes before backupToggleSwitchSetting, which comes before backupToggleGlyph. Adding a view
   * means adding a field, a parameter, an assignment, a nested lookup and an argument in bind,
   * each at matching positions. Many parameters share a type, so a misplaced argument still
   * compiles and silently swaps two views.
   */
  private SyncScreenBinding(@NonNull SwipeToSyncLayout rootViewVal, @NonNull ToggleSettingsBinding autoSyncSwitchSettingVal,
      @NonNull SwitchSettingBinding backupToggleSwitchSettingVal, @NonNull PolarGlyphView backupToggleGlyphVal,
      @NonNull ConstraintLayout backupToggleLayoutVal, @NonNull SwitchMaterial backupToggleSwitchVal,
      @NonNull TextView backupTitleVal, @NonNull TextView automaticTitleVal,
      @NonNull LinearLayout bleAutoSyncSettingsViewVal, @NonNull ButtonBarBinding bleSyncButtonBindingVal,
      @NonNull ScrollView bleSyncLayoutVal, @NonNull View bleSyncScreenFragmentContainerVal,
      @NonNull SwipeToSyncLayout bleSyncScreenRefreshContainerVal,
      @NonNull RelativeLayout bleSyncViewContainerVal, @NonNull SegmentedSelectorBinding bleSyncViewTabbarVal,
      @NonNull PolarGlyphView bloonVal, @NonNull ConstraintLayout bloonLayoutVal,
      @NonNull SwitchMaterial bloonSwitchVal, @NonNull TextView bloonTitleVal,
      @NonNull ComposeView composeViewVal, @NonNull ActionButtonBinding continuousHrBindingVal,
      @NonNull GlyphSwitchRowBinding continuousHrToggleVal,
      @NonNull SwitchMaterialRowBinding continuousHrWarningBindingVal,
      @NonNull TextView dateTextVal, @NonNull ConstraintLayout devicesLayoutVal,
      @NonNull PolarGlyphView devicesResultImageVal, @NonNull TextView devicesFoundTextVal,
      @NonNull TextView deviceTextVal, @NonNull SegmentedSelectorBinding2 fullBatteryLayoutVal,
      @NonNull ConstraintLayout fullBatteryResultLayoutVal, @NonNull PolarGlyphView fullBatteryResultOverlayImageVal,
      @NonNull TextView fullBatteryResultPercentTextVal,
      @NonNull TextView fullBatteryResultTextVal,
      @NonNull ImageButton gamificationCloseButtonVal,
      @NonNull FrameLayout gamificationTierImageLayoutVal,
      @NonNull TextView gamificationTierTextVal,
      @NonNull TitleValueBinding gamificationUnlockedBonusAreaLayoutVal,
      @NonNull TextView gamificationUnlockedBonusDurationTextVal,
      @NonNull TextView gamificationUnlockedBonusTextVal,
      @NonNull FrameLayout gamificationUnlockedBonusValueViewContainerVal,
      @NonNull ImageView gamificationUnlockedBonusValueViewImageVal,
      @NonNull TextView gamificationUnlockedBonusValueViewTextVal, @NonNull SegmentedSelector intervalSelectorVal,
      @NonNull TextView intervalTextVal, @NonNull TextView mbValueUnitVal,
      @NonNull ImageView normalBatteryResultImageVal, @NonNull TextView normalBatteryResultTextVal,
      @NonNull LinearLayout normalBatteryResultTextViewVal, @NonNull TextView pairedDevicesTextVal,
      @NonNull TextView pairedDevicesValueVal, @NonNull TextView pairedDevicesValueTextVal,
      @NonNull SegmentedSelector pairingHintDeviceChipListVal, @NonNull View pairingHintDeviceChipListDividerVal,
      @NonNull TextView pairingHintSelectDeviceLabelVal, @NonNull TextView pairingHintText1Val,
      @NonNull TextView pairingHintText2Val, @NonNull TextView pairingHintText3Val,
      @NonNull TextView pairingHintText4Val, @NonNull Spinner periodSpinnerVal,
      @NonNull LinearLayout periodSpinnerLayoutVal, @NonNull ToggleSelectorBinding ringStandBindingVal,
      @NonNull SwitchRowBinding4 setupAssistantGuidePulGuideBleInfoButtonVal,
      @NonNull ThreeTextBinding testMyH10BindingVal) {
    // The assignments mirror the parameter order. Every field is final, so each must be assigned
    // exactly once here or the class will not compile.
    this.rootView = rootViewVal;
    this.autoSyncSwitchSetting = autoSyncSwitchSettingVal;
    this.backupToggleSwitchSetting = backupToggleSwitchSettingVal;
    this.backupToggleGlyph = backupToggleGlyphVal;
    this.backupToggleLayout = backupToggleLayoutVal;
    this.backupToggleSwitch = backupToggleSwitchVal;
    this.backupTitle = backupTitleVal;
    this.automaticTitle = automaticTitleVal;
    this.bleAutoSyncSettingsView = bleAutoSyncSettingsViewVal;
    this.bleSyncButtonBinding = bleSyncButtonBindingVal;
    this.bleSyncLayout = bleSyncLayoutVal;
    this.bleSyncScreenFragmentContainer = bleSyncScreenFragmentContainerVal;
    this.bleSyncScreenRefreshContainer = bleSyncScreenRefreshContainerVal;
    this.bleSyncViewContainer = bleSyncViewContainerVal;
    this.bleSyncViewTabbar = bleSyncViewTabbarVal;
    this.bloon = bloonVal;
    this.bloonLayout = bloonLayoutVal;
    this.bloonSwitch = bloonSwitchVal;
    this.bloonTitle = bloonTitleVal;
    this.composeView = composeViewVal;
    this.continuousHrBinding = continuousHrBindingVal;
    this.continuousHrToggle = continuousHrToggleVal;
    this.continuousHrWarningBinding = continuousHrWarningBindingVal;
    this.dateText = dateTextVal;
    this.devicesLayout = devicesLayoutVal;
    this.devicesResultImage = devicesResultImageVal;
    this.devicesFoundText = devicesFoundTextVal;
    this.deviceText = deviceTextVal;
    this.fullBatteryLayout = fullBatteryLayoutVal;
    this.fullBatteryResultLayout = fullBatteryResultLayoutVal;
    this.fullBatteryResultOverlayImage = fullBatteryResultOverlayImageVal;
    this.fullBatteryResultPercentText = fullBatteryResultPercentTextVal;
    this.fullBatteryResultText = fullBatteryResultTextVal;
    this.gamificationCloseButton = gamificationCloseButtonVal;
    this.gamificationTierImageLayout = gamificationTierImageLayoutVal;
    this.gamificationTierText = gamificationTierTextVal;
    this.gamificationUnlockedBonusAreaLayout = gamificationUnlockedBonusAreaLayoutVal;
    this.gamificationUnlockedBonusDurationText = gamificationUnlockedBonusDurationTextVal;
    this.gamificationUnlockedBonusText = gamificationUnlockedBonusTextVal;
    this.gamificationUnlockedBonusValueViewContainer = gamificationUnlockedBonusValueViewContainerVal;
    this.gamificationUnlockedBonusValueViewImage = gamificationUnlockedBonusValueViewImageVal;
    this.gamificationUnlockedBonusValueViewText = gamificationUnlockedBonusValueViewTextVal;
    this.intervalSelector = intervalSelectorVal;
    this.intervalText = intervalTextVal;
    this.mbValueUnit = mbValueUnitVal;
    this.normalBatteryResultImage = normalBatteryResultImageVal;
    this.normalBatteryResultText = normalBatteryResultTextVal;
    this.normalBatteryResultTextView = normalBatteryResultTextViewVal;
    this.pairedDevicesText = pairedDevicesTextVal;
    this.pairedDevicesValue = pairedDevicesValueVal;
    this.pairedDevicesValueText = pairedDevicesValueTextVal;
    this.pairingHintDeviceChipList = pairingHintDeviceChipListVal;
    this.pairingHintDeviceChipListDivider = pairingHintDeviceChipListDividerVal;
    this.pairingHintSelectDeviceLabel = pairingHintSelectDeviceLabelVal;
    this.pairingHintText1 = pairingHintText1Val;
    this.pairingHintText2 = pairingHintText2Val;
    this.pairingHintText3 = pairingHintText3Val;
    this.pairingHintText4 = pairingHintText4Val;
    this.periodSpinner = periodSpinnerVal;
    this.periodSpinnerLayout = periodSpinnerLayoutVal;
    this.ringStandBinding = ringStandBindingVal;
    this.setupAssistantGuidePulGuideBleInfoButton = setupAssistantGuidePulGuideBleInfoButtonVal;
    this.testMyH10Binding = testMyH10BindingVal;
  }

  /**
   * Returns the view passed to bind after its cast. It is the same instance as
   * bleSyncScreenRefreshContainer, so either reference reaches the root.
   */
  @NonNull
  public SwipeToSyncLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from a tree that has already been inflated; it inflates nothing itself.
   * Every step assigns id before searching, so whichever lookup returns null leaves id naming that
   * view when control reaches the throw at the end. Included sub-layouts are wrapped as soon as
   * they are found, and an exception from their bind leaves this method before the later lookups
   * run. A view found under the right id but of the wrong class fails its cast with
   * ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static SyncScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the throw after the block can still read the last id
    // tried.
    int id;
    // No break targets this label. When a null check fails, its if body is skipped, control falls
    // through every closing brace to the end of the block, and the throw runs; the innermost
    // return is the only other way out. For example, if the backupToggleLayout lookup returns
    // null, the switch, title and all later lookups never run, and the message names the id
    // assigned just before that lookup. When several views are absent, only the first in this
    // sequence is reported; fixing it may expose the next.
    missingId: {
      id = 2131362029;
      // findChildViewById searches the children of rootView and their descendants but never
      // rootView itself. When the same id occurs more than once, the first match in child order
      // wins. If rootView is not a ViewGroup, nothing can be found, so this first lookup fails and
      // the message names the auto-sync setting's id.
      View autoSyncSwitchSettingView = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncSwitchSettingView != null) {
        // The included view is wrapped right away. If ToggleSettingsBinding.bind throws, that
        // exception leaves this method directly with its own message, and none of the remaining
        // lookups run.
        ToggleSettingsBinding autoSyncSwitchSetting = ToggleSettingsBinding.bind(autoSyncSwitchSettingView);
        id = 2131362250;
        View backupToggleSwitchSettingView = ViewBindings.findChildViewById(rootView, id);
        if (backupToggleSwitchSettingView != null) {
          SwitchSettingBinding backupToggleSwitchSetting = SwitchSettingBinding.bind(backupToggleSwitchSettingView);
          id = 2131362431;
          // The cast runs before the null check. A null result passes the cast unchanged and is
          // then caught by the check, while a view of another class under this id throws
          // ClassCastException here.
          PolarGlyphView backupToggleGlyph = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
          if (backupToggleGlyph != null) {
            id = 2131362432;
            ConstraintLayout backupToggleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (backupToggleLayout != null) {
              id = 2131362433;
              // A view of a more general switch class under this id fails this cast, because a
              // cast succeeds only when the actual object is a SwitchMaterial or a subclass of it.
              SwitchMaterial backupToggleSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
              if (backupToggleSwitch != null) {
                id = 2131362434;
                // This is the fourth of the four backup-toggle lookups. If only this title is
                // absent, the glyph, layout and switch have already been found, and they are
                // simply discarded when control reaches the throw.
                TextView backupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (backupTitle != null) {
                  id = 2131362831;
                  TextView automaticTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (automaticTitle != null) {
                    id = 2131362834;
                    LinearLayout bleAutoSyncSettingsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (bleAutoSyncSettingsView != null) {
                      id = 2131362835;
                      // ButtonBarBinding wraps the included button bar. As with every included
                      // view here, this method searches only for the top view of the included
                      // layout by id.
                      View bleSyncButtonBindingView = ViewBindings.findChildViewById(rootView, id);
                      if (bleSyncButtonBindingView != null) {
                        ButtonBarBinding bleSyncButtonBinding = ButtonBarBinding.bind(bleSyncButtonBindingView);
                        id = 2131362844;
                        ScrollView bleSyncLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (bleSyncLayout != null) {
                          id = 2131362845;
                          // No cast, so only presence is checked. This is the last lookup before
                          // the root is taken.
                          View bleSyncScreenFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                          if (bleSyncScreenFragmentContainer != null) {
                            // The root is taken as is instead of searched for, because
                            // findChildViewById never matches rootView. This line has no null
                            // check and leaves id unchanged. If the root is not a swipe-to-sync
                            // layout, ClassCastException is thrown here, but only after the eleven
                            // lookups above have succeeded; a tree missing one of those reports
                            // that id instead.
                            SwipeToSyncLayout bleSyncScreenRefreshContainer = (SwipeToSyncLayout) rootView;
                            id = 2131362850;
                            // id now resumes from the fragment container's value, which the root
                            // cast did not change, and a missing container view is reported under
                            // its own id as usual.
                            RelativeLayout bleSyncViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (bleSyncViewContainer != null) {
                              id = 2131362884;
                              View bleSyncViewTabbarView = ViewBindings.findChildViewById(rootView, id);
                              if (bleSyncViewTabbarView != null) {
                                // The tab bar is an included layout, so SegmentedSelectorBinding
                                // wraps it and its inner views are reached through that object.
                                SegmentedSelectorBinding bleSyncViewTabbar = SegmentedSelectorBinding.bind(bleSyncViewTabbarView);
                                id = 2131362961;
                                PolarGlyphView bloon = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
                                if (bloon != null) {
                                  id = 2131362962;
                                  // bloon, bloonLayout, bloonSwitch and bloonTitle are looked up
                                  // one after another, and the constructor takes them in the same
                                  // order.
                                  ConstraintLayout bloonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                  if (bloonLayout != null) {
                                    id = 2131362963;
                                    SwitchMaterial bloonSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
                                    if (bloonSwitch != null) {
                                      id = 2131362964;
                                      TextView bloonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                      if (bloonTitle != null) {
                                        id = 2131362968;
                                        // Found as a plain host view. Nothing in this class sets
                                        // composable content on it, so that is left to whoever
                                        // holds the binding.
                                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                        if (composeView != null) {
                                          id = 2131363017;
                                          View continuousHrBindingView = ViewBindings.findChildViewById(rootView, id);
                                          // As with every included view, this one is first checked
                                          // for null as a plain View, and wrapping happens only
                                          // inside the if. A missing included layout is therefore
                                          // reported by this method's own message.
                                          if (continuousHrBindingView != null) {
                                            // Three consecutive included layouts are each wrapped
                                            // by a different binding class. The class used is
                                            // fixed by this code, not by the view found, so the
                                            // included layout under each id must be the one that
                                            // class expects.
                                            ActionButtonBinding continuousHrBinding = ActionButtonBinding.bind(continuousHrBindingView);
                                            id = 2131363078;
                                            View continuousHrToggleView = ViewBindings.findChildViewById(rootView, id);
                                            if (continuousHrToggleView != null) {
                                              GlyphSwitchRowBinding continuousHrToggle = GlyphSwitchRowBinding.bind(continuousHrToggleView);
                                              id = 2131363348;
                                              View continuousHrWarningBindingView = ViewBindings.findChildViewById(rootView, id);
                                              if (continuousHrWarningBindingView != null) {
                                                SwitchMaterialRowBinding continuousHrWarningBinding = SwitchMaterialRowBinding.bind(continuousHrWarningBindingView);
                                                id = 2131363484;
                                                TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (dateText != null) {
                                                  id = 2131363490;
                                                  // The devices group is four lookups in a row: the
                                                  // container, the result glyph, the found-devices
                                                  // text and the device text. They pass into the
                                                  // constructor in that same order.
                                                  ConstraintLayout devicesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                  if (devicesLayout != null) {
                                                    id = 2131363491;
                                                    PolarGlyphView devicesResultImage = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
                                                    if (devicesResultImage != null) {
                                                      id = 2131363492;
                                                      TextView devicesFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                      if (devicesFoundText != null) {
                                                        id = 2131363493;
                                                        TextView deviceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (deviceText != null) {
                                                          id = 2131363558;
                                                          View fullBatteryLayoutView = ViewBindings.findChildViewById(rootView, id);
                                                          if (fullBatteryLayoutView != null) {
                                                            // SegmentedSelectorBinding2 is a different class
                                                            // from the tab bar's SegmentedSelectorBinding, so
                                                            // the two included layouts are not interchangeable.
                                                            SegmentedSelectorBinding2 fullBatteryLayout = SegmentedSelectorBinding2.bind(fullBatteryLayoutView);
                                                            id = 2131363721;
                                                            ConstraintLayout fullBatteryResultLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (fullBatteryResultLayout != null) {
                                                              id = 2131363722;
                                                              PolarGlyphView fullBatteryResultOverlayImage = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
                                                              if (fullBatteryResultOverlayImage != null) {
                                                                id = 2131363723;
                                                                // fullBatteryResultPercentText and
                                                                // fullBatteryResultText are both TextViews, so a
                                                                // swap between them in the constructor call would
                                                                // still compile. Their argument order must follow
                                                                // the parameter order.
                                                                TextView fullBatteryResultPercentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (fullBatteryResultPercentText != null) {
                                                                  id = 2131363724;
                                                                  TextView fullBatteryResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                  if (fullBatteryResultText != null) {
                                                                    id = 2131363924;
                                                                    // ImageButton extends ImageView and not the other
                                                                    // way round, so a plain ImageView under this id
                                                                    // fails this cast.
                                                                    ImageButton gamificationCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                                                    if (gamificationCloseButton != null) {
                                                                      id = 2131363925;
                                                                      // The tier image container and the tier text follow
                                                                      // the close button. Nothing here relates them beyond
                                                                      // requiring all three.
                                                                      FrameLayout gamificationTierImageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                      if (gamificationTierImageLayout != null) {
                                                                        id = 2131363926;
                                                                        TextView gamificationTierText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (gamificationTierText != null) {
                                                                          id = 2131364066;
                                                                          View gamificationUnlockedBonusAreaLayoutView = ViewBindings.findChildViewById(rootView, id);
                                                                          if (gamificationUnlockedBonusAreaLayoutView != null) {
                                                                            // TitleValueBinding wraps the included bonus-area
                                                                            // view. In the constructor's parameter order it sits
                                                                            // between the tier text and the bonus texts.
                                                                            TitleValueBinding gamificationUnlockedBonusAreaLayout = TitleValueBinding.bind(gamificationUnlockedBonusAreaLayoutView);
                                                                            id = 2131364421;
                                                                            TextView gamificationUnlockedBonusDurationText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (gamificationUnlockedBonusDurationText != null) {
                                                                              id = 2131364422;
                                                                              TextView gamificationUnlockedBonusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                              if (gamificationUnlockedBonusText != null) {
                                                                                id = 2131364423;
                                                                                FrameLayout gamificationUnlockedBonusValueViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (gamificationUnlockedBonusValueViewContainer != null) {
                                                                                  id = 2131364424;
                                                                                  ImageView gamificationUnlockedBonusValueViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                  if (gamificationUnlockedBonusValueViewImage != null) {
                                                                                    id = 2131364425;
                                                                                    TextView gamificationUnlockedBonusValueViewText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (gamificationUnlockedBonusValueViewText != null) {
                                                                                      id = 2131364426;
                                                                                      // A selector view found and cast directly, as
                                                                                      // opposed to the included selector layouts that
                                                                                      // binding classes wrap earlier in this method.
                                                                                      SegmentedSelector intervalSelector = (SegmentedSelector) ViewBindings.findChildViewById(rootView, id);
                                                                                      if (intervalSelector != null) {
                                                                                        id = 2131364427;
                                                                                        TextView intervalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (intervalText != null) {
                                                                                          id = 2131364428;
                                                                                          TextView mbValueUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                          if (mbValueUnit != null) {
                                                                                            id = 2131364429;
                                                                                            // A plain ImageView cast, unlike the glyph-view
                                                                                            // casts used for the full-battery overlay and the
                                                                                            // device result image.
                                                                                            ImageView normalBatteryResultImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (normalBatteryResultImage != null) {
                                                                                              id = 2131364430;
                                                                                              TextView normalBatteryResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                              if (normalBatteryResultText != null) {
                                                                                                id = 2131364431;
                                                                                                // Despite a name ending in TextView, this lookup
                                                                                                // casts to LinearLayout to match the field's type. A
                                                                                                // text view under this id fails the cast.
                                                                                                LinearLayout normalBatteryResultTextView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (normalBatteryResultTextView != null) {
                                                                                                  id = 2131364432;
                                                                                                  TextView pairedDevicesText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                  if (pairedDevicesText != null) {
                                                                                                    id = 2131364433;
                                                                                                    // pairedDevicesValue and pairedDevicesValueText are
                                                                                                    // separate views with separate ids. Both are
                                                                                                    // required, so a layout that keeps only one of them
                                                                                                    // fails bind.
                                                                                                    TextView pairedDevicesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (pairedDevicesValue != null) {
                                                                                                      id = 2131364434;
                                                                                                      TextView pairedDevicesValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (pairedDevicesValueText != null) {
                                                                                                        id = 2131364435;
                                                                                                        // The second selector view found directly. Unlike
                                                                                                        // intervalSelector, it is followed by a divider that
                                                                                                        // is kept without a cast.
                                                                                                        SegmentedSelector pairingHintDeviceChipList = (SegmentedSelector) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (pairingHintDeviceChipList != null) {
                                                                                                          id = 2131364436;
                                                                                                          View pairingHintDeviceChipListDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                          if (pairingHintDeviceChipListDivider != null) {
                                                                                                            id = 2131364437;
                                                                                                            TextView pairingHintSelectDeviceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (pairingHintSelectDeviceLabel != null) {
                                                                                                              id = 2131364438;
                                                                                                              // The four hint texts are separate ids looked up one
                                                                                                              // after another, with no loop. Adding a fifth means
                                                                                                              // a new field, parameter, assignment, nested lookup
                                                                                                              // and constructor argument.
                                                                                                              TextView pairingHintText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                              if (pairingHintText1 != null) {
                                                                                                                id = 2131364439;
                                                                                                                TextView pairingHintText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (pairingHintText2 != null) {
                                                                                                                  id = 2131364440;
                                                                                                                  TextView pairingHintText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                  if (pairingHintText3 != null) {
                                                                                                                    id = 2131364441;
                                                                                                                    TextView pairingHintText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (pairingHintText4 != null) {
                                                                                                                      id = 2131364447;
                                                                                                                      // The binding only holds the Spinner; it sets no
                                                                                                                      // adapter or selection on it.
                                                                                                                      Spinner periodSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                                                                                      if (periodSpinner != null) {
                                                                                                                        id = 2131364462;
                                                                                                                        // The spinner's container is looked up after the
                                                                                                                        // spinner itself, so a tree missing both reports the
                                                                                                                        // spinner's id.
                                                                                                                        LinearLayout periodSpinnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (periodSpinnerLayout != null) {
                                                                                                                          id = 2131364844;
                                                                                                                          View ringStandBindingView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                          if (ringStandBindingView != null) {
                                                                                                                            // If ToggleSelectorBinding.bind throws, the
                                                                                                                            // exception leaves bind directly and the two
                                                                                                                            // remaining lookups do not run.
                                                                                                                            ToggleSelectorBinding ringStandBinding = ToggleSelectorBinding.bind(ringStandBindingView);
                                                                                                                            id = 2131365010;
                                                                                                                            View setupAssistantGuidePulGuideBleInfoButtonView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (setupAssistantGuidePulGuideBleInfoButtonView != null) {
                                                                                                                              // SwitchRowBinding4 wraps this included view. The
                                                                                                                              // class choice is fixed here, so the included layout
                                                                                                                              // under this id has to match what that binding
                                                                                                                              // expects.
                                                                                                                              SwitchRowBinding4 setupAssistantGuidePulGuideBleInfoButton = SwitchRowBinding4.bind(setupAssistantGuidePulGuideBleInfoButtonView);
                                                                                                                              id = 2131365668;
                                                                                                                              // The last lookup in the sequence. Construction
                                                                                                                              // happens only after it succeeds and its nested bind
                                                                                                                              // returns.
                                                                                                                              View testMyH10BindingView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                              if (testMyH10BindingView != null) {
                                                                                                                                ThreeTextBinding testMyH10Binding = ThreeTextBinding.bind(testMyH10BindingView);
                                                                                                                                // Reached only when every lookup above found its
                                                                                                                                // view. bleSyncScreenRefreshContainer is passed
                                                                                                                                // twice, first as the root and again as its own
                                                                                                                                // field, which is why getRoot and that field return
                                                                                                                                // the same object. The remaining arguments follow
                                                                                                                                // the constructor's parameter order exactly.
                                                                                                                                return new SyncScreenBinding(bleSyncScreenRefreshContainer, autoSyncSwitchSetting, backupToggleSwitchSetting, backupToggleGlyph, backupToggleLayout, backupToggleSwitch, backupTitle, automaticTitle, bleAutoSyncSettingsView, bleSyncButtonBinding, bleSyncLayout, bleSyncScreenFragmentContainer, bleSyncScreenRefreshContainer, bleSyncViewContainer, bleSyncViewTabbar, bloon, bloonLayout, bloonSwitch, bloonTitle, composeView, continuousHrBinding, continuousHrToggle, continuousHrWarningBinding, dateText, devicesLayout, devicesResultImage, devicesFoundText, deviceText, fullBatteryLayout, fullBatteryResultLayout, fullBatteryResultOverlayImage, fullBatteryResultPercentText, fullBatteryResultText, gamificationCloseButton, gamificationTierImageLayout, gamificationTierText, gamificationUnlockedBonusAreaLayout, gamificationUnlockedBonusDurationText, gamificationUnlockedBonusText, gamificationUnlockedBonusValueViewContainer, gamificationUnlockedBonusValueViewImage, gamificationUnlockedBonusValueViewText, intervalSelector, intervalText, mbValueUnit, normalBatteryResultImage, normalBatteryResultText, normalBatteryResultTextView, pairedDevicesText, pairedDevicesValue, pairedDevicesValueText, pairingHintDeviceChipList, pairingHintDeviceChipListDivider, pairingHintSelectDeviceLabel, pairingHintText1, pairingHintText2, pairingHintText3, pairingHintText4, periodSpinner, periodSpinnerLayout, ringStandBinding, setupAssistantGuidePulGuideBleInfoButton, testMyH10Binding);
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
    // Runs only when a null check failed, with id holding the value assigned just before that
    // check. getResourceName turns the id into a package:type/entry string for the message. It
    // throws Resources.NotFoundException itself if the id is unknown to rootView's resources, and
    // that exception then replaces this one.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
