/*
 * Shows one training session target as a scrolling list with a sticky header: title and subtitle,
 * sport icon, description, video thumbnail, a volume or pace summary, a phase list, and for
 * route-type favourites a map. A stored target arrives through setTargetAndPosition or saved
 * state, and a favourite arrives as raw bytes through setFavouriteProto. onCreateView then calls
 * setContent and loadTargetData to pick the first exercise target and its phases, and refreshUi
 * fills every section once targetLoaded is true. Sport lookups, favourite reads, favourite
 * creation and deletion run on BackgroundExecutor or an AsyncTask and post their results back with
 * runOnUiThread. A local broadcast for the same target id and unit preference changes both trigger
 * a redraw, and onDestroyView unregisters them and saves a changed fitness level.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import ui.MapRouteUtils;
import ui.YoutubeThumbnails;

import app.binding.TabMoreLessBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

import app.messaging.BackgroundExecutor;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouriteTargetViewModel;
import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouritesLibraryActivity;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.location.LocationProvider;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.data.atp.AtpRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.favourite.FavouriteRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionProtoUtils;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingPeaksUtils;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetProtoUtils;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingTargetRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.favourites.FavouriteProtoData;
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData;
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType;
import fi.velvotro.polarflow.models.sports.SportFitnessLevel;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.models.sports.SportMediaObject;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.trainingsessiontarget.PlannedRouteData;
import fi.velvotro.polarflow.models.trainingsessiontarget.TargetGuidanceType;
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.DialogUtils;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.KotlinUtils;
import fi.velvotro.polarflow.util.LocationUtils;
import fi.velvotro.polarflow.util.MapStyleHelper;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.StickyHeaderLayout;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;

import app.image.ImageLoader;

import io.reactivex.rxjava3.disposables.Disposable;

import app.units.UnitConverter;

import java.util.ArrayList;
import java.util.List;

import timeutil.DateFormatter;
import timeutil.DateTimeUtils;

/**
 * Implements OnMapReadyCallback so that initMap can pass this fragment to getMapAsync, which later
 * delivers the map to onMapReady.
 */
public class TrainingTargetFragment
extends TrainingTargetFragmentBase
implements OnMapReadyCallback {

    /**
     * The constructor only wires the listener fields. The click and camera listeners are final and
     * have no initializer at their declaration, so they must be assigned here; onCreateView and
     * onMapReady attach them to views and the map.
     */
    public TrainingTargetFragment() {
        this.tabSelectedListener = new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as an enum ordinal, so tabs 0, 1 and 2 map to the
                // first three SportFitnessLevel constants. Selecting tab 1 sets fitnessLevel to
                // values()[1], and updateVideoView then looks for media of that level.
                TrainingTargetFragment.this.fitnessLevel = SportFitnessLevel.values()[tab.getPosition()];
                TrainingTargetFragment.this.updateVideoView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        this.mapTypeClickListener = this::onMapTypeClicked;
        this.mapFocusClickListener = this::onMapFocusClicked;
        this.cameraMoveListener = this::onCameraMoveStarted;
    }

    /**
     * Skips the click when the fragment is detached. The intent launch is wrapped in a lambda that
     * BrowserLauncher runs against the root view; the lambda returns null to satisfy its
     * value-returning callback type.
     */
    private void onTrainingPeaksClicked(View view) {
        if (this.getActivity() != null) {
            final TrainingTargetFragment fragment = this;
            BrowserLauncher.launchBrowser(this.getView().getRootView(), () -> {
                TrainingPeaksUtils.launchTrainingPeaksIntent(fragment.getActivity());
                return null;
            });
        }
    }

    /**
     * Follows the same pattern as onTrainingPeaksClicked, but launches the support intent from
     * TrainingPeaksUtils.
     */
    private void onTrainingPeaksSupportClicked(View view) {
        if (this.getActivity() != null) {
            final TrainingTargetFragment fragment = this;
            BrowserLauncher.launchBrowser(this.getView().getRootView(), () -> {
                TrainingPeaksUtils.launchPolarTrainingPeaksSupportIntent(fragment.getActivity());
                return null;
            });
        }
    }

    /**
     * Runs on the UI thread, posted by loadFavouriteTargetOnUi. For ROUTE, STRAVA_SEGMENT, KOMOOT
     * and STRAVA_ROUTE favourites it shows the favourite's UI value as the subtitle and builds the
     * map the first time a valid planned route appears. A null favourite or any other type hides
     * the subtitle.
     */
    private void showFavouriteTarget(FavouriteTargetData favouriteTargetData) {
        Object object;
        if (favouriteTargetData != null && (favouriteTargetData.getType() == FavouriteTargetType.ROUTE || favouriteTargetData.getType() == FavouriteTargetType.STRAVA_SEGMENT || favouriteTargetData.getType() == FavouriteTargetType.KOMOOT || favouriteTargetData.getType() == FavouriteTargetType.STRAVA_ROUTE)) {
            object = favouriteTargetData.getUiValues().getValue();
            // A unit resource id of zero or less means no unit. Otherwise the unit text is
            // appended with no space, so a value "12.5" with unit "km" gives "12.5km".
            if (favouriteTargetData.getUiValues().getUnitResourceId() > 0) {
                object = (String)object + this.getString(favouriteTargetData.getUiValues().getUnitResourceId());
            }
            this.binding.binding.topSection.subtitleText.setText((CharSequence)object);
            this.binding.binding.topSection.subtitleText.setVisibility(0);
            // The map is built only while no route is held yet, meaning either no map model exists
            // or it returns a null route. Because of this check, later refreshUi calls do not
            // rebuild the map or rebind the action button.
            object = this.mapModel == null ? null : this.mapModel.getPlannedRouteData();
            if (object == null && favouriteTargetData.getPlannedRouteData().isValid()) {
                // The model must be set before initMap, because onMapReady reads the map type and
                // the route from it.
                this.mapModel = new TrainingTargetMapModel(favouriteTargetData.getPlannedRouteData());
                this.initMap();
                this.binding.binding.middleSection.mapLayout.setVisibility(0);
                this.binding.binding.middleSection.mapContainer.setVisibility(0);
                // The action button is configured only on this first-route path; other favourite
                // types leave it as it was.
                this.setupFavouriteButton(favouriteTargetData);
            }
        } else {
            this.binding.binding.topSection.subtitleText.setVisibility(8);
        }
    }

    /**
     * Called on a background thread. The favourite lookup reads the repository here, and only the
     * view update is posted to the UI thread.
     */
    private void loadFavouriteTargetOnUi(FragmentActivity activity) {
        FavouriteTargetData favouriteTargetData = this.getFavouriteTargetData();
        activity.runOnUiThread(() -> this.showFavouriteTarget(favouriteTargetData));
    }

    private void onAddFavouriteClicked(View view) {
        this.showAddFavouriteDialog();
    }

    /**
     * Runs on the UI thread with flags computed in loadSportInfo. OTHER favourites show the
     * favourite's sport when the reference sport id is invalid, otherwise the target's sport, and
     * hide the secondary icon. All other cases first choose a glyph and tint per source. They then
     * set the secondary icon from the favourite's sport, or, when there is no favourite, set the
     * main icon from the sport id, falling back to code 16 when the id is invalid.
     */
    private void updateFavouriteHeader(boolean isOther, SportReference sportReference, int sportId, FavouriteTargetData favouriteTargetData, boolean isKomoot, boolean isStrava, boolean isRoute) {
        if (isOther) {
            this.binding.binding.topSection.sportIcon.setGlyph(IconFont.codeToSymbolString(!sportReference.isValidSportId() ? SportId.getSportId(favouriteTargetData.getSportId()) : sportId));
            this.binding.binding.topSection.secondarySportIcon.setVisibility(8);
        } else {
            if (isKomoot) {
                this.binding.binding.topSection.sportIcon.setGlyph(this.getString(2131953129));
                this.binding.binding.topSection.sportIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.requireContext(), 2131099981)));
                this.binding.binding.topSection.secondarySportIcon.setVisibility(8);
            } else if (isStrava) {
                // isStrava favourites show the logo and keep the current glyph. Only STRAVA_ROUTE
                // hides the secondary icon, so STRAVA_SEGMENT keeps it.
                this.binding.binding.topSection.stravaLogo.setVisibility(0);
                this.binding.binding.topSection.sportIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.requireContext(), 2131100786)));
                if (favouriteTargetData.getType() == FavouriteTargetType.STRAVA_ROUTE) {
                    this.binding.binding.topSection.secondarySportIcon.setVisibility(8);
                }
            } else if (isRoute) {
                this.binding.binding.topSection.sportIcon.setGlyph(this.getString(2131953132));
                this.binding.binding.topSection.sportIcon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.requireContext(), 2131100891)));
            } else {
                this.binding.binding.topSection.secondarySportIcon.setVisibility(8);
            }
            // Reached in every non-OTHER case. When a favourite exists, the secondary icon carries
            // the favourite's sport while the main icon keeps the source glyph set above.
            if (favouriteTargetData != null) {
                this.binding.binding.topSection.secondarySportIcon.setGlyph(IconFont.codeToSymbolString(SportId.getSportId(favouriteTargetData.getSportId())));
            } else if (sportReference.isValidSportId()) {
                this.binding.binding.topSection.sportIcon.setGlyph(IconFont.codeToSymbolString(sportId));
            } else {
                this.binding.binding.topSection.sportIcon.setGlyph(IconFont.codeToSymbolString(16));
            }
        }
        // Program targets, meaning those with the obsolete program id or an ATP target found by
        // checkAtpTarget, show the program indicator and clear the icon background. All other
        // targets get the default background drawable back, because the same views are reused on
        // every refresh.
        if (this.trainingSessionTargetProto.hasOBSOLETETrainingProgramId() || this.isAtpTarget) {
            this.binding.binding.topSection.programIndicator.setVisibility(0);
            this.binding.binding.topSection.sportIcon.setBackgroundColor(0);
        } else {
            this.binding.binding.topSection.programIndicator.setVisibility(8);
            this.binding.binding.topSection.sportIcon.setBackgroundResource(2131232142);
        }
    }

    /**
     * Runs on BackgroundExecutor. The sport lookup, the favourite read and the blocking ATP check
     * all happen off the UI thread, and their results are captured in effectively final locals for
     * the UI-thread lambda.
     */
    private void loadSportInfo(int sportId, FragmentActivity activity) {
        SportReference sportReference = this.sportAdapter.getSport(sportId);
        FavouriteTargetData favouriteTargetData = this.getFavouriteTargetData();
        boolean isKomoot = this.isKomootTarget(favouriteTargetData);
        boolean isStrava = this.isStravaTarget(favouriteTargetData);
        boolean isOther = this.isOtherTarget(favouriteTargetData);
        boolean isRoute = this.isRouteTarget(favouriteTargetData);
        // This must run before posting, because updateFavouriteHeader reads isAtpTarget.
        this.checkAtpTarget();
        activity.runOnUiThread(() -> this.updateFavouriteHeader(isOther, sportReference, sportId, favouriteTargetData, isKomoot, isStrava, isRoute));
    }

    /**
     * Fits the camera to the bounds of the planned route plus an optional extra point, using the
     * map container's current pixel size and 180 px of padding. Nothing happens when the route is
     * invalid or when onMapReady has not yet stored the map.
     */
    private void moveMapCamera(boolean animate, LatLng extraLocation, TrainingTargetMapModel.MapFocusLocation focusLocation) {
        PlannedRouteData plannedRouteData = this.mapModel.getPlannedRouteData();
        if (plannedRouteData.isValid()) {
            // Copies the coordinates into a new list so that adding the extra point leaves the
            // route's own list untouched.
            ArrayList<LatLng> arrayList = new ArrayList<LatLng>(plannedRouteData.getCoordinates());
            if (extraLocation != null) {
                arrayList.add(extraLocation);
            }
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(MapRouteUtils.getBounds(arrayList), this.binding.binding.middleSection.mapContainer.getWidth(), this.binding.binding.middleSection.mapContainer.getHeight(), 180);
            if (this.map != null) {
                // During an animation the focus is set to FREE straight away and switches to the
                // requested focus only in onFinish, so a cancelled animation leaves it FREE.
                // Without animation the focus is set at once.
                if (animate) {
                    this.map.animateCamera(cameraUpdate, new HuaweiMap.CancelableCallback(){

                        @Override
                        public void onCancel() {
                            Logger.debug("TrainingTargetFragment", "Camera animation cancelled");
                        }

                        @Override
                        public void onFinish() {
                            TrainingTargetFragment.this.mapModel.setFocusLocation(focusLocation);
                        }
                    });
                    this.mapModel.setFocusLocation(TrainingTargetMapModel.MapFocusLocation.FREE);
                } else {
                    this.map.moveCamera(cameraUpdate);
                    this.mapModel.setFocusLocation(focusLocation);
                }
            }
        }
    }

    /**
     * Keeps the subscription so that disposeUpdates can end it in onDestroyView. Each emitted
     * preference set is handed to onPreferencesChanged.
     */
    private void observeUserPreferences() {
        this.updatesDisposable = this.userPreferencesObserver.observeChanges().subscribe(userPreferencesData -> this.onPreferencesChanged(userPreferencesData));
    }

    /**
     * Clears targetLoaded, then copies the id, the ecosystem id and the proto from the stored
     * target. A null target is only logged, so a proto set earlier by setFavouriteProto stays in
     * place and loadTargetData works from it.
     */
    private void setContent(fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget trainingSessionTarget) {
        this.targetLoaded = false;
        if (trainingSessionTarget == null) {
            Logger.error("TrainingTargetFragment", "Null training target, position = " + this.position);
        } else {
            Logger.debug("TrainingTargetFragment", "setContent, trainingTarget id = " + trainingSessionTarget.getId() + ", position = " + this.position);
            this.targetId = trainingSessionTarget.getId();
            // The ecosystem id arrives as a string, and Long.parseLong throws
            // NumberFormatException if it is not a decimal long. The parsed value is used for
            // deletion and for the ATP lookup.
            this.ecosystemId = Long.parseLong(trainingSessionTarget.getEcosystemId());
            this.trainingSessionTargetProto = trainingSessionTarget.getTrainingSessionTargetProto().getProto();
        }
        this.loadTargetData();
    }

    /**
     * Marks the target as loaded only when the proto has at least one exercise target, and only
     * the first one, at index 0, is used. With no proto or no exercise targets, targetLoaded stays
     * false and refreshUi returns without drawing.
     */
    private void loadTargetData() {
        if (this.trainingSessionTargetProto != null && this.trainingSessionTargetProto.getExerciseTargetCount() > 0) {
            if (this.userPreferencesObserver != null) {
                this.useImperialUnits = this.userPreferencesObserver.latest().getUseImperialUnits();
            }
            this.exerciseTarget = this.trainingSessionTargetProto.getExerciseTarget(0);
            this.phases = this.exerciseTarget.getPhases().getPhaseList();
            this.hasProgramId = this.trainingSessionTargetProto.hasOBSOLETETrainingProgramId();
            long sportId = this.exerciseTarget.getSportId().getValue();
            // Sport media is loaded at most once, while mediaObjects is still null, and only for
            // program targets with a positive sport id.
            if (this.mediaObjects == null && sportId > 0L && this.hasProgramId) {
                new LoadSportDataTask(sportId).execute(new Void[0]);
            }
            // Gets the favourite adapter from the application object through the
            // FavouriteRepositoryProvider interface declared at the end of this class.
            FavouriteRepositoryCoroutineJavaAdapter favouriteRepositoryCoroutineJavaAdapter = dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.r, FavouriteRepositoryProvider.class).getFavouriteRepositoryAdapter();
            // Both checks take the serialized proto bytes. isFavourite drives the star glyph, and
            // a false canBeFavourite hides the favourite button in updateFavouriteVisibility.
            this.isFavourite = favouriteRepositoryCoroutineJavaAdapter.favouriteFromTstExists(this.trainingSessionTargetProto.toByteArray());
            this.canBeFavourite = favouriteRepositoryCoroutineJavaAdapter.tstCanBeFavourite(this.trainingSessionTargetProto.toByteArray());
            this.targetLoaded = true;
        }
    }

    /**
     * Returns early when the fragment is not added, because getString and requireContext need an
     * attached context. The glyph and its color follow isFavourite.
     */
    private void updateFavouriteButton() {
        if (!this.isAdded()) {
            return;
        }
        if (this.isFavourite) {
            this.binding.binding.topSection.favouriteButton.setGlyph(this.getString(2131953102));
            this.binding.binding.topSection.favouriteButton.setGlyphTextColor(ContextCompat.getColor(this.requireContext(), 2131099896));
        } else {
            this.binding.binding.topSection.favouriteButton.setGlyph(this.getString(2131953101));
            this.binding.binding.topSection.favouriteButton.setGlyphTextColor(ResourceUtils.resolveThemeAttribute(this.requireContext(), 2130968879));
        }
    }

    /**
     * Configures binding.actionButton, which is a different view from the footer's delete button
     * held in the actionButton field. Segment and route types open a web page by third-party id,
     * KOMOOT opens a tour page, and every other type opens the favourites library. The button is
     * shown in all cases.
     */
    private void setupFavouriteButton(FavouriteTargetData favouriteTargetData) {
        final Button button = this.binding.binding.actionButton;
        if (favouriteTargetData.getType() == FavouriteTargetType.STRAVA_SEGMENT || favouriteTargetData.getType() == FavouriteTargetType.STRAVA_ROUTE) {
            final String baseUrl;
            button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.requireContext(), 2131100786)));
            if (favouriteTargetData.getType() == FavouriteTargetType.STRAVA_SEGMENT) {
                button.setText(2131955615);
                baseUrl = "https://www.strava.com/segments/";
            } else {
                button.setText(2131955614);
                baseUrl = "https://www.strava.com/routes/";
            }
            // baseUrl is final so the click lambda can capture it; onStravaClicked appends the
            // favourite's third-party id to it.
            button.setOnClickListener(view -> this.onStravaClicked(baseUrl, favouriteTargetData, view));
        } else if (favouriteTargetData.getType() == FavouriteTargetType.KOMOOT) {
            button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.requireContext(), 2131099981)));
            button.setText(2131955613);
            button.setOnClickListener(view -> this.onKomootClicked(favouriteTargetData, view));
        } else {
            button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.requireContext(), 2131100669)));
            button.setText(2131952727);
            button.setOnClickListener(view -> this.onFavouriteClicked(favouriteTargetData, view));
        }
        button.setVisibility(0);
    }

    /**
     * Sets the map layout height to half the display height, so 2400 px gives 1200, then places a
     * new SupportMapFragment in the map container as a child fragment. getMapAsync delivers the
     * map later through onMapReady, and until then the map field stays null.
     */
    private void initMap() {
        MapsInitializer.initialize(this.getContext());
        SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
        View view = this.binding.binding.middleSection.mapContainer;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        this.binding.binding.middleSection.mapLayout.getLayoutParams().height = Math.round((float)heightPixels * 0.5f);
        this.getChildFragmentManager().beginTransaction().replace(view.getId(), supportMapFragment).commit();
        supportMapFragment.getMapAsync(this);
    }

    /**
     * Does nothing if the target is already a favourite or the host is not a BaseActivity.
     * Confirming the dialog continues in onAddFavouriteConfirmed.
     */
    private void showAddFavouriteDialog() {
        if (this.isFavourite) {
            return;
        }
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BaseActivity) {
            DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> this.onAddFavouriteConfirmed(activity, dialogInterface, which);
            ((BaseActivity)activity).makeInputDialog(2131952725, null, 2131954738, onClickListener, 2131952288, null, null);
        }
    }

    /**
     * Nulling the field makes a second call a no-op.
     */
    private void disposeUpdates() {
        if (this.updatesDisposable != null) {
            this.updatesDisposable.dispose();
            this.updatesDisposable = null;
        }
    }

    /**
     * Swaps the favourite button and its progress indicator, so exactly one of them is visible.
     */
    private void setFavouriteLoading(boolean loading) {
        if (loading) {
            this.binding.binding.topSection.favouriteButton.setVisibility(8);
            this.binding.binding.topSection.favouriteProgress.setVisibility(0);
        } else {
            this.binding.binding.topSection.favouriteButton.setVisibility(0);
            this.binding.binding.topSection.favouriteProgress.setVisibility(8);
        }
    }

    /**
     * While loading, the button is blanked and disabled so it cannot be pressed again. Afterwards
     * its fixed text resource is restored and it is enabled again.
     */
    private void setSaveButtonLoading(boolean loading) {
        if (loading) {
            this.actionButton.setText(null);
            this.actionButton.setEnabled(false);
            this.progressBar.setVisibility(0);
        } else {
            this.actionButton.setText(2131955255);
            this.actionButton.setEnabled(true);
            this.progressBar.setVisibility(8);
        }
    }

    /**
     * Writes the level only when a real level is selected and it differs from the one loaded by
     * LoadSportDataTask. onDestroyView calls this while exerciseTarget is still set, so a tab
     * change is kept.
     */
    private void saveFitnessLevel() {
        if (this.fitnessLevel == SportFitnessLevel.NO_SPORT_FITNESS_LEVEL || this.fitnessLevel == SportFitnessLevel.NOT_SPECIFIED || this.fitnessLevel == this.originalFitnessLevel) {
            return;
        }
        this.sportAdapter.changeSportFitnessLevel(this.exerciseTarget.getSportId().getValue(), this.fitnessLevel);
    }

    /**
     * TrainingPeaks targets that are not shown from favourites replace the action button with the
     * TrainingPeaks button, label and support link. In every other case those three are hidden,
     * and the action button is shown only when the target has no program id and does not come from
     * favourites.
     */
    private void updateTrainingPeaksButtons() {
        if (!this.fromFavourite && this.isTrainingPeaksTarget()) {
            this.actionButton.setVisibility(8);
            this.trainingPeaksButton.setVisibility(0);
            this.trainingPeaksLabel.setVisibility(0);
            this.trainingPeaksButton.setOnClickListener(view -> this.onTrainingPeaksClicked(view));
            this.trainingPeaksSupportLink.setVisibility(0);
            this.trainingPeaksSupportLink.setOnClickListener(view -> this.onTrainingPeaksSupportClicked(view));
        } else {
            this.actionButton.setVisibility(this.hasProgramId || this.fromFavourite ? 8 : 0);
            this.trainingPeaksButton.setVisibility(8);
            this.trainingPeaksLabel.setVisibility(8);
            this.trainingPeaksSupportLink.setVisibility(8);
        }
    }

    /**
     * Runs on the background thread inside loadSportInfo, because the feature check blocks. When
     * the feature cannot be shown, isAtpTarget keeps its previous value.
     */
    private void checkAtpTarget() {
        if (this.featureStatusProvider.canBeShownToUserBlocking(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)) {
            this.isAtpTarget = this.atpRepository.isTargetAtpTarget(this.ecosystemId);
        }
    }

    /**
     * Needs the view to be built (layout set), the fragment to be attached and a target to be
     * loaded, and otherwise returns. It redraws every section from the current proto and then
     * tells the phase adapter that its data changed. It is called from onCreateView,
     * reloadContent, the update broadcast and unit changes.
     */
    private void refreshUi() {
        if (this.layout == null || !this.isAdded() || !this.targetLoaded) {
            return;
        }
        // Sport info is loaded asynchronously, so the sport icon and program indicator can update
        // after the other sections.
        this.loadSportInfoAsync();
        this.updateHeader();
        this.updateTrainingPeaksHint();
        this.updateTrainingPeaksButtons();
        this.updateDescription();
        this.updateTargetInfo();
        // This must run before notifyDataSetChanged, because it refills phaseItems, the list given
        // to the adapter in onCreateView.
        this.updatePhases();
        this.updateVideoView();
        this.updateFavouriteVisibility();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The subtitle source depends on where the target came from. Favourites load their data on a
     * background thread and fill the subtitle in showFavouriteTarget. Stored targets with a start
     * time show the formatted time, and all others hide the subtitle.
     */
    private void updateHeader() {
        this.binding.binding.topSection.titleText.setText((CharSequence)this.trainingSessionTargetProto.getName().getText());
        if (this.fromFavourite) {
            FragmentActivity activity = this.getActivity();
            if (activity instanceof BaseActivity) {
                BackgroundExecutor.getInstance().execute(() -> this.loadFavouriteTargetOnUi(activity));
            } else {
                this.binding.binding.topSection.subtitleText.setVisibility(8);
            }
        } else if (this.trainingSessionTargetProto.hasStartTime()) {
            this.binding.binding.topSection.subtitleText.setText((CharSequence)this.getString(2131953960, new Object[]{this.timeFormatter.formatDateTime(this.trainingSessionTargetProto.getStartTime())}));
            this.binding.binding.topSection.subtitleText.setVisibility(0);
        } else {
            this.binding.binding.topSection.subtitleText.setVisibility(8);
        }
    }

    /**
     * Scans the guidance entries for VIDEO content, stored in videoUrl, and YOUTUBE_VIDEO_ID
     * content, stored in youtubeVideoId, and stops once both have been seen. Until then a later
     * entry of the same type overwrites an earlier one, and a field with no match keeps its
     * previous value.
     */
    private void findVideoGuidance() {
        int youtubeFound = 0;
        int videoFound = 0;
        for (int index = 0; index < this.trainingSessionTargetProto.getGuidanceCount(); ++index) {
            if (this.trainingSessionTargetProto.getGuidance(index).getType().equals(TargetGuidanceType.VIDEO.getValue())) {
                this.videoUrl = this.trainingSessionTargetProto.getGuidance(index).getContent();
                videoFound = 1;
            } else if (this.trainingSessionTargetProto.getGuidance(index).getType().equals(TargetGuidanceType.YOUTUBE_VIDEO_ID.getValue())) {
                this.youtubeVideoId = this.trainingSessionTargetProto.getGuidance(index).getContent();
                youtubeFound = 1;
            }
            if (videoFound != 0 && youtubeFound != 0) break;
        }
    }

    /**
     * Chooses the media in three tiers: sport media from LoadSportDataTask matched by fitness
     * level, otherwise the proto's guidance entries, otherwise nothing, in which case the video
     * area is hidden and both ids are cleared. It runs from refreshUi, on tab selection and after
     * the sport data load.
     */
    private void updateVideoView() {
        String imageUrl;
        Logger.info("TrainingTargetFragment", "updateVideoView mediaObjects.size: " + (this.mediaObjects != null ? (Object)Integer.valueOf(this.mediaObjects.size()) : "null"));
        if (this.mediaObjects != null && this.fitnessLevel != SportFitnessLevel.NO_SPORT_FITNESS_LEVEL && this.mediaObjects.size() > 0) {
            if (this.fitnessLevel != SportFitnessLevel.NOT_SPECIFIED) {
                boolean found = false;
                SportMediaObject matchingMedia = null;
                for (SportMediaObject sportMediaObject : this.mediaObjects) {
                    // Entries with an empty level, or with a level string different from the
                    // enum's toString, are skipped. The first match wins.
                    if (sportMediaObject.getFitnessLevel().isEmpty() || !sportMediaObject.getFitnessLevel().equals((Object)this.fitnessLevel.toString())) continue;
                    found = true;
                    matchingMedia = sportMediaObject;
                    break;
                }
                if (found) {
                    // The level tabs are shown only when the selected level has its own media.
                    this.binding.binding.tabLayout.setVisibility(0);
                    // The media shown is the matching entry found above.
                    imageUrl = matchingMedia.getImageUrl();
                    this.youtubeVideoId = matchingMedia.getKey();
                    this.videoUrl = matchingMedia.getUrl();
                } else {
                    // No media for the selected level: fall back to the first media object.
                    Logger.error("TrainingTargetFragment", "Error in training target video, sport fitness level: " + this.fitnessLevel.toString() + " and it's not found from sport specific media objects list!");
                    this.binding.binding.tabLayout.setVisibility(8);
                    imageUrl = this.mediaObjects.get(0).getImageUrl();
                    this.youtubeVideoId = this.mediaObjects.get(0).getKey();
                    this.videoUrl = this.mediaObjects.get(0).getUrl();
                }
            } else {
                // For NOT_SPECIFIED the tabs are hidden and the first media object is used.
                this.binding.binding.tabLayout.setVisibility(8);
                imageUrl = this.mediaObjects.get(0).getImageUrl();
                this.youtubeVideoId = this.mediaObjects.get(0).getKey();
                this.videoUrl = this.mediaObjects.get(0).getUrl();
            }
            this.imageLoader.setImage(imageUrl, this.binding.binding.videoThumbnail);
            TabMoreLessBinding tabMoreLessBinding = this.binding.binding;
            // After the image is set, the clickable video container copies the thumbnail's
            // visibility.
            tabMoreLessBinding.relativeLayout.setVisibility(tabMoreLessBinding.videoThumbnail.getVisibility());
        } else if (this.trainingSessionTargetProto.getGuidanceCount() > 0) {
            this.binding.binding.tabLayout.setVisibility(8);
            this.findVideoGuidance();
            // Only a YouTube id produces a thumbnail here. If none was found, the video area keeps
            // whatever visibility it had before.
            if (!this.youtubeVideoId.equals("")) {
                imageUrl = YoutubeThumbnails.INSTANCE.getThumbnailUrl(this.youtubeVideoId);
                this.imageLoader.setImage(imageUrl, this.binding.binding.videoThumbnail);
                TabMoreLessBinding tabMoreLessBinding = this.binding.binding;
                tabMoreLessBinding.relativeLayout.setVisibility(tabMoreLessBinding.videoThumbnail.getVisibility());
            }
        } else {
            this.binding.binding.tabLayout.setVisibility(8);
            this.binding.binding.relativeLayout.setVisibility(8);
            this.youtubeVideoId = "";
            this.videoUrl = "";
        }
    }

    /**
     * The button is hidden for favourites and for protos that the repository says cannot become
     * favourites. The hasOnClickListeners check means repeated refreshUi calls attach the listener
     * only once.
     */
    private void updateFavouriteVisibility() {
        if (this.fromFavourite || !this.canBeFavourite) {
            this.binding.binding.topSection.favouriteButton.setVisibility(8);
        } else {
            this.binding.binding.topSection.favouriteButton.setVisibility(0);
            if (!this.binding.binding.topSection.favouriteButton.hasOnClickListeners()) {
                this.binding.binding.topSection.favouriteButton.setOnClickListener(view -> this.onAddFavouriteClicked(view));
            }
            this.updateFavouriteButton();
        }
    }

    /**
     * The hint appears only for TrainingPeaks targets that are not shown from favourites.
     */
    private void updateTrainingPeaksHint() {
        if (this.fromFavourite || !this.isTrainingPeaksTarget()) {
            this.binding.binding.topSection.trainingPeaksHint.setVisibility(8);
        } else {
            this.binding.binding.topSection.trainingPeaksHint.setText(2131955440);
            this.binding.binding.topSection.trainingPeaksHint.setVisibility(0);
        }
    }

    /**
     * Fills the bottom section from the first volume field that is present, checked in the order
     * duration, distance, calories. It returns the section's visibility: 0 (VISIBLE) when a value
     * was shown, or 8 (GONE) when the target has none of the three.
     */
    private int updateVolumeTarget() {
        int calories;
        int visibility = 0;
        Structures.PbVolumeTarget pbVolumeTarget = this.exerciseTarget.getVolumeTarget();
        if (pbVolumeTarget.hasDuration()) {
            // The duration is converted to milliseconds and split into hour, minute and second
            // parts, which are joined with colons into a single value with no unit.
            String[] durationParts = DateTimeUtils.splitDurationHms(DateTimeUtils.durationToMillis(pbVolumeTarget.getDuration()), true);
            this.binding.binding.bottomSection.glyph.setGlyph(this.getString(2131953093));
            ValueUnitView valueUnitView = this.binding.binding.bottomSection.valueUnit;
            ValueUnitView.ContentItem[] contentItems = new ValueUnitView.ContentItem[]{new ValueUnitView.ContentItem(durationParts[0] + ":" + durationParts[1] + ":" + durationParts[2], null)};
            valueUnitView.setContent(contentItems);
            this.binding.binding.bottomSection.valueText.setText(2131952549);
            this.binding.setValueVisibility(0, 0);
        } else if (pbVolumeTarget.hasDistance()) {
            String unit;
            String value;
            float distance = pbVolumeTarget.getDistance();
            // For swimming sports the distance is shown as a whole number, in feet for imperial
            // units or as the raw value otherwise; the int cast truncates, so 1500.9 becomes
            // "1500". Other sports use the converter's mile or kilometre formatting.
            if (SportId.isSwimmingSport((int)this.exerciseTarget.getSportId().getValue())) {
                if (this.useImperialUnits) {
                    unit = this.getString(2131955276);
                    value = String.valueOf((int)UnitConverter.toFeet(distance));
                } else {
                    unit = this.getString(2131955279);
                    value = String.valueOf((int)distance);
                }
            } else if (this.useImperialUnits) {
                unit = this.getString(2131955280);
                value = UnitConverter.formatMiles(distance);
            } else {
                unit = this.getString(2131955278);
                value = UnitConverter.formatKilometers(distance);
            }
            this.binding.binding.bottomSection.glyph.setGlyph(this.getString(2131953090));
            this.binding.binding.bottomSection.valueUnit.setContent(new ValueUnitView.ContentItem(value, unit));
            this.binding.binding.bottomSection.valueText.setText(2131955232);
            this.binding.setValueVisibility(0, 0);
        } else if (pbVolumeTarget.hasCalories()) {
            calories = pbVolumeTarget.getCalories();
            this.binding.binding.bottomSection.glyph.setGlyph(this.getString(2131953077));
            ValueUnitView valueUnitView = this.binding.binding.bottomSection.valueUnit;
            ValueUnitView.ContentItem[] contentItems = new ValueUnitView.ContentItem[]{new ValueUnitView.ContentItem(Integer.toString(calories), this.getString(2131955007))};
            valueUnitView.setContent(contentItems);
            this.binding.binding.bottomSection.valueText.setText(2131955230);
            this.binding.setValueVisibility(0, 0);
        } else {
            Logger.error("TrainingTargetFragment", "Volume target with no data");
            visibility = 8;
        }
        return visibility;
    }

    /**
     * Only targetType 4 shows a pace, and it needs both a duration and a distance; otherwise it
     * logs and returns 8. Any other type, which is 5 when called from updateTargetInfo, hides the
     * glyph and value but keeps the label and returns 0, so the section shows only its label.
     */
    private int updateSteadyRacePace(int targetType) {
        int visibility = 0;
        if (targetType == 4) {
            TrainingSessionTarget.PbSteadyRacePace steadyRacePace = this.exerciseTarget.getSteadyRacePace();
            if (steadyRacePace != null && steadyRacePace.hasDuration() && steadyRacePace.hasDistance()) {
                // The first two parts from formatRacePace are joined with a colon, and
                // useImperialUnits selects the unit label.
                String[] paceParts = FormatUtils.formatRacePace(steadyRacePace, this.useImperialUnits);
                String unit = this.getString(this.useImperialUnits ? 2131955283 : 2131955243);
                this.binding.binding.bottomSection.glyph.setGlyph(this.getString(2131953093));
                this.binding.binding.bottomSection.valueUnit.setContent(new ValueUnitView.ContentItem(paceParts[0] + ":" + paceParts[1], unit));
                this.binding.setValueVisibility(0, 0);
            } else {
                Logger.error("TrainingTargetFragment", "Steady race pace target with no data");
                visibility = 8;
            }
        } else {
            this.binding.setValueVisibility(8, 8);
        }
        this.binding.binding.bottomSection.valueText.setText(2131954031);
        return visibility;
    }

    /**
     * A null or empty description hides the more/less toggle.
     */
    private void updateDescription() {
        String description = this.trainingSessionTargetProto.getDescription().getText();
        if (description != null && description.length() > 0) {
            ((TextView)this.binding.binding.moreLessToggle.getContentView()).setText((CharSequence)description);
            this.binding.binding.moreLessToggle.setVisibility(0);
        } else {
            this.binding.binding.moreLessToggle.setVisibility(8);
        }
    }

    /**
     * Clears phaseItems first so that a refresh does not duplicate rows. When phases exist, the
     * sticky header is attached once and shown, footer dividers are turned on and the parsed
     * phases are added. When there are none, the header is hidden.
     */
    private void updatePhases() {
        StickyHeaderLayout stickyHeaderLayout = (StickyHeaderLayout)this.layout;
        this.phaseItems.clear();
        if (this.phases.size() > 0) {
            if (!stickyHeaderLayout.hasStickyHeader()) {
                stickyHeaderLayout.setStickyHeader(this.headerView);
            }
            stickyHeaderLayout.setStickyHeaderVisibility(0);
            stickyHeaderLayout.setListFooterDividersEnabled(true);
            this.phaseItems.addAll(TrainingSessionProtoUtils.parsePhases(this.phases));
        } else {
            stickyHeaderLayout.setStickyHeaderVisibility(8);
        }
    }

    /**
     * Chooses the bottom section. Any phases hide it. With no phases, type 1 uses
     * updateVolumeTarget, types 4 and 5 use updateSteadyRacePace, and every other type hides it.
     * For example, no phases and type 5 get 0 from updateSteadyRacePace, so the section is shown.
     */
    private void updateTargetInfo() {
        int targetType = this.exerciseTarget.getTargetType().getNumber();
        int visibility = this.phases.isEmpty() ? (targetType == 1 ? this.updateVolumeTarget() : (targetType == 5 || targetType == 4 ? this.updateSteadyRacePace(targetType) : 8)) : 8;
        this.binding.binding.bottomSection.getRoot().setVisibility(visibility);
    }

    /**
     * Returns null unless fromFavourite is set, and the lookup is keyed by the serialized proto.
     * It is called on background threads from loadSportInfo and loadFavouriteTargetOnUi.
     */
    private FavouriteTargetData getFavouriteTargetData() {
        FavouriteTargetData favouriteTargetData = null;
        if (this.fromFavourite) {
            favouriteTargetData = this.favouriteRepositoryAdapter.getFavouriteTargetData(this.trainingSessionTargetProto.toByteArray());
        }
        return favouriteTargetData;
    }

    /**
     * Returns false when no proto is set; otherwise it compares the external source derived from
     * the proto.
     */
    private boolean isTrainingPeaksTarget() {
        return this.trainingSessionTargetProto != null && TrainingSessionTargetProtoUtils.getExternalSourceTargetFromProto(this.trainingSessionTargetProto) == TrainingSessionTargetProtoUtils.ExternalSourceTarget.TRAINING_PEAKS;
    }

    /**
     * Each of these type predicates returns false for a null favourite, so non-favourite targets
     * fall into the default branches of updateFavouriteHeader.
     */
    private boolean isKomootTarget(FavouriteTargetData favouriteTargetData) {
        return favouriteTargetData != null && favouriteTargetData.getType() == FavouriteTargetType.KOMOOT;
    }

    private boolean isStravaTarget(FavouriteTargetData favouriteTargetData) {
        return favouriteTargetData != null && (favouriteTargetData.getType() == FavouriteTargetType.STRAVA_SEGMENT || favouriteTargetData.getType() == FavouriteTargetType.STRAVA_ROUTE);
    }

    private boolean isOtherTarget(FavouriteTargetData favouriteTargetData) {
        return favouriteTargetData != null && favouriteTargetData.getType() == FavouriteTargetType.OTHER;
    }

    private boolean isRouteTarget(FavouriteTargetData favouriteTargetData) {
        return favouriteTargetData != null && favouriteTargetData.getType() == FavouriteTargetType.ROUTE;
    }

    /**
     * Reads the sport id on the calling thread and hands it to loadSportInfo on
     * BackgroundExecutor. This is skipped when the host is not a BaseActivity.
     */
    private void loadSportInfoAsync() {
        int sportId = (int)this.exerciseTarget.getSportId().getValue();
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BaseActivity) {
            BackgroundExecutor.getInstance().execute(() -> this.loadSportInfo(sportId, activity));
        }
    }

    /**
     * Location is used only when the provider reports it available and the GPS setting is on, and,
     * from API level 31 up, fine location permission is also held. Below 31 the permission check
     * is skipped.
     */
    private static boolean isLocationReady(LocationProvider locationProvider, Context context) {
        return locationProvider.isLocationAvailable() && (Build.VERSION.SDK_INT < 31 || PermissionUtils.hasFineLocationPermission(context)) && LocationUtils.isGpsEnabled(context);
    }

    /**
     * Cycles the map type 1 → 2 → 4 → 1, and any other stored type restarts at 1. The model is
     * updated as well, because onMapReady reads the type from it.
     */
    private void onMapTypeClicked(View view) {
        int currentMapType = this.mapModel.getMapType();
        int newMapType = currentMapType != 1 ? (currentMapType != 2 ? 1 : 4) : 2;
        if (this.map != null) {
            this.map.setMapType(newMapType);
            this.mapModel.setMapType(newMapType);
            CameraPosition cameraPosition = this.map.getCameraPosition();
            // A tiny zoom change makes the map redraw with the new type.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(cameraPosition.target, cameraPosition.zoom - 0.01f);
            this.map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Animates back to the whole route unless the focus is already on it. The focus becomes ROUTE
     * when the animation finishes.
     */
    private void onMapFocusClicked(View view) {
        if (this.mapModel.getFocusLocation() != TrainingTargetMapModel.MapFocusLocation.ROUTE) {
            this.moveMapCamera(true, null, TrainingTargetMapModel.MapFocusLocation.ROUTE);
        }
    }

    /**
     * Only reason code 1 sets the focus to FREE; other reasons leave the focus as moveMapCamera
     * set it.
     */
    private void onCameraMoveStarted(int reason) {
        if (reason == 1) {
            this.mapModel.setFocusLocation(TrainingTargetMapModel.MapFocusLocation.FREE);
        }
    }

    /**
     * Ignores emissions that arrive before a target is loaded and those that keep the same unit
     * system. On a real change, the adapter gets the new units and every section is redrawn.
     */
    private void onPreferencesChanged(UserPreferencesData userPreferencesData) {
        if (this.targetLoaded && userPreferencesData.getUseImperialUnits() != this.useImperialUnits) {
            this.useImperialUnits = userPreferencesData.getUseImperialUnits();
            this.adapter.setUseImperialUnits(this.useImperialUnits);
            this.refreshUi();
        }
    }

    /**
     * Starts the player activity with the current YouTube id as an extra; updateVideoView or
     * findVideoGuidance set that id.
     */
    private void onVideoClicked(View view) {
        if (this.youtubeVideoId != null) {
            Intent intent = new Intent(this.getContext(), YoutubePlayerActivity.class);
            intent.putExtra("activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_ID", this.youtubeVideoId);
            this.startActivity(intent);
        }
    }

    /**
     * Asks for confirmation of the deletion in an alert dialog, passing type 6 for ATP targets and
     * 0 otherwise. Nothing happens if the host is not a BaseActivity.
     */
    private void onActionButtonClicked(View view) {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BaseActivity) {
            DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> this.onDeleteConfirmed(activity, dialogInterface, which);
            int dialogType = this.isAtpTarget ? 6 : 0;
            DialogUtils.createAlertDialog(onClickListener, this.getContext(), dialogType).show();
        }
    }

    /**
     * Shows the loading state on the button, then deletes the target by ecosystem id on
     * BackgroundExecutor.
     */
    private void onDeleteConfirmed(FragmentActivity activity, DialogInterface dialogInterface, int which) {
        this.setSaveButtonLoading(true);
        BackgroundExecutor.getInstance().execute(() -> this.deleteTargetInBackground(activity));
    }

    /**
     * Once the repository delete returns, the host activity is finished on the UI thread, which
     * also ends the loading state.
     */
    private void deleteTargetInBackground(FragmentActivity activity) {
        this.trainingTargetRepository.deleteTrainingTarget(this.ecosystemId);
        activity.runOnUiThread(() -> this.finishAfterDelete());
    }

    private void finishAfterDelete() {
        this.setSaveButtonLoading(false);
        this.requireActivity().finish();
    }

    /**
     * Confirming the dialog records the favourite in the view model and opens the favourites
     * library.
     */
    private void onFavouriteClicked(FavouriteTargetData favouriteTargetData, View view) {
        DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> this.onFavouriteDialogConfirmed(favouriteTargetData, dialogInterface, which);
        ((BaseActivity)this.requireActivity()).makeInputDialog(2131952727, 2131952728, 2131952490, onClickListener, 2131952115, null, null);
    }

    private void onFavouriteDialogConfirmed(FavouriteTargetData favouriteTargetData, DialogInterface dialogInterface, int which) {
        this.favouriteViewModel.selectFavourite(favouriteTargetData.getEcosystemId());
        this.startActivity(new Intent((Context)this.getActivity(), FavouritesLibraryActivity.class));
    }

    /**
     * Builds a VIEW intent from baseUrl plus the favourite's third-party id and starts it through
     * BrowserLauncher with this fragment's view.
     */
    private void onStravaClicked(String baseUrl, FavouriteTargetData favouriteTargetData, View view) {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(baseUrl + favouriteTargetData.getThirdPartyId()));
        BrowserLauncher.launchBrowser(this.getView(), () -> {
            this.startActivity(intent);
            return null;
        });
    }

    /**
     * Works like onStravaClicked, but with a fixed tour path in place of a passed base URL.
     */
    private void onKomootClicked(FavouriteTargetData favouriteTargetData, View view) {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.komoot.com/tour/" + favouriteTargetData.getThirdPartyId()));
        BrowserLauncher.launchBrowser(this.getView(), () -> {
            this.startActivity(intent);
            return null;
        });
    }

    /**
     * Hides the favourite button behind a progress indicator while the favourite is created on
     * BackgroundExecutor.
     */
    private void onAddFavouriteConfirmed(FragmentActivity activity, DialogInterface dialogInterface, int which) {
        this.setFavouriteLoading(true);
        BackgroundExecutor.getInstance().execute(() -> this.createFavouriteInBackground(activity));
    }

    private void createFavouriteInBackground(FragmentActivity activity) {
        // created is the repository's success flag, captured for the UI-thread callback.
        boolean created = this.favouriteRepositoryAdapter.createFavouriteFromTst(this.trainingSessionTargetProto.toByteArray());
        activity.runOnUiThread(() -> this.onFavouriteResult(created));
    }

    /**
     * On success isFavourite flips and the glyph updates; on failure a short toast appears. If
     * requireContext throws IllegalStateException because the fragment detached in the meantime,
     * the exception is logged instead of crashing.
     */
    private void onFavouriteResult(boolean created) {
        try {
            if (created) {
                this.isFavourite = !this.isFavourite;
                this.updateFavouriteButton();
            } else {
                Toast.makeText(this.requireContext(), 2131953843, 0).show();
            }
            this.setFavouriteLoading(false);
        }
        catch (IllegalStateException illegalStateException) {
            Logger.warn("TrainingTargetFragment", "Could not get context after favourite was created!", (Throwable)illegalStateException);
        }
    }

    /**
     * Factory used by the ViewModelProvider in onCreateView. It runs only when no
     * FavouriteTargetViewModel exists yet for this fragment's store.
     */
    private FavouriteTargetViewModel createFavouriteViewModel() {
        return new FavouriteTargetViewModel(this.favouriteRepository, this.trainingSessionTargetRepository);
    }

    /**
     * Saves the chosen fitness level while exerciseTarget is still set, then clears targetLoaded
     * so that later preference emissions are ignored. It also unregisters the broadcast receiver
     * and disposes the preference subscription, all before the superclass tears down the view.
     */
    @Override
    public void onDestroyView() {
        this.saveFitnessLevel();
        this.targetLoaded = false;
        LocalBroadcastManager.getInstance(this.requireActivity()).unregisterReceiver(this.contentUpdateReceiver);
        this.disposeUpdates();
        super.onDestroyView();
    }

    /**
     * Restores the stored target and position from saved state and loads the proto into fields. It
     * then builds a StickyHeaderLayout whose list header is the inflated target view and whose
     * footer holds the delete and TrainingPeaks views. refreshUi runs only after layout and
     * adapter exist, because it checks layout and notifies the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (bundle != null) {
            this.dbTarget = (fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget)bundle.getParcelable("BUNDLE_TRAINING_SESSION_TARGET");
            this.position = bundle.getInt("BUNDLE_POSITION");
        }
        Context context = this.requireContext();
        // setContent runs before inflation, so targetLoaded is already decided when refreshUi
        // checks it.
        this.setContent(this.dbTarget);
        this.binding = new TrainingTargetViewHolder(layoutInflater.inflate(2131560294, viewGroup, false));
        if (this.fromFavourite) {
            this.binding.binding.topSection.subtitleText.setVisibility(8);
        }
        this.binding.binding.topSection.sportIcon.setBackgroundResource(2131232142);
        StickyHeaderLayout stickyHeaderLayout = new StickyHeaderLayout(this.getContext());
        // -1 is MATCH_PARENT for both dimensions; the -2 used below is WRAP_CONTENT.
        stickyHeaderLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        stickyHeaderLayout.setBackgroundColor(ResourceUtils.resolveThemeAttribute(context, 2130968880));
        // Reads the current unit setting directly, so the adapter starts with the right units
        // before any preference emission arrives.
        this.useImperialUnits = this.userPreferencesObserver.latest().getUseImperialUnits();
        this.adapter = new PhaseListAdapter(context, this.phaseItems, this.useImperialUnits);
        stickyHeaderLayout.setListDivider(new ColorDrawable(ContextCompat.getColor(context, 2131100890)));
        stickyHeaderLayout.setListDividerHeight(context.getResources().getDimensionPixelSize(2131165572));
        stickyHeaderLayout.setListSelector(17170445);
        stickyHeaderLayout.setListHeaderDividersEnabled(false);
        stickyHeaderLayout.setListFooterDividersEnabled(false);
        // 2 is View.OVER_SCROLL_NEVER, passed on to the inner list.
        stickyHeaderLayout.setListOverScrollMode(2);
        stickyHeaderLayout.addHeader(this.binding.rootView);
        stickyHeaderLayout.setAdapter(this.adapter);
        View view = layoutInflater.inflate(2131559540, viewGroup, false);
        view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        this.actionButton = (Button)view.findViewById(2131365510);
        this.progressBar = (ProgressBar)view.findViewById(2131365509);
        this.trainingPeaksLabel = (TextView)view.findViewById(2131365506);
        this.trainingPeaksButton = (Button)view.findViewById(2131365505);
        this.trainingPeaksSupportLink = (TextView)view.findViewById(2131365512);
        TextView textView = this.trainingPeaksSupportLink;
        // 0x8 is Paint's underline flag; OR-ing it in underlines the support link while keeping
        // the other paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | 0x8);
        // The phase header is inflated here but attached only in updatePhases, and only when
        // phases exist.
        this.headerView = layoutInflater.inflate(2131560299, viewGroup, false);
        stickyHeaderLayout.addFooter(view);
        this.layout = stickyHeaderLayout;
        this.binding.binding.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        this.binding.binding.relativeLayout.setOnClickListener(clickedView -> this.onVideoClicked(clickedView));
        this.actionButton.setOnClickListener(this::onActionButtonClicked);
        this.binding.binding.middleSection.mapTypeButton.setOnClickListener(this.mapTypeClickListener);
        this.binding.binding.middleSection.mapFocusButton.setOnClickListener(this.mapFocusClickListener);
        this.refreshUi();
        // Registered after the first refresh. Matching broadcasts update this target in place, and
        // onDestroyView unregisters the receiver.
        LocalBroadcastManager.getInstance(this.requireActivity()).registerReceiver(this.contentUpdateReceiver, new IntentFilter("fi.velvotro.polarflow.data.ENTITY_UPDATED"));
        this.observeUserPreferences();
        this.favouriteViewModel = new ViewModelProvider(this, new KotlinUtils.ViewModelFactory(() -> this.createFavouriteViewModel())).get(FavouriteTargetViewModel.class);
        return this.layout;
    }

    /**
     * Parses raw favourite bytes into the proto and marks the fragment as showing a favourite.
     * Call this before the view is created, because onCreateView loads from this proto. On a parse
     * failure the stack trace is printed and both fields keep their previous values.
     */
    public void setFavouriteProto(FavouriteProtoData favouriteProtoData) {
        try {
            this.trainingSessionTargetProto = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(favouriteProtoData.getBytes());
            this.fromFavourite = true;
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            invalidProtocolBufferException.printStackTrace();
        }
    }

    /**
     * Re-reads the exercise target, phases and favourite flags from the current proto, then
     * redraws all sections.
     */
    public void reloadContent() {
        this.loadTargetData();
        this.refreshUi();
    }

    /**
     * Stores the target for onCreateView, which loads it, and for onSaveInstanceState, which saves
     * it.
     */
    public void setTargetAndPosition(fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget trainingSessionTarget, int position) {
        this.position = position;
        this.dbTarget = trainingSessionTarget;
    }

    /**
     * Called through getMapAsync from initMap. If the fragment is detached, the map is not stored.
     * Otherwise it applies the model's map type, hides the compass and my-location button, enables
     * the location layer when isLocationReady passes, and styles the map. For a valid route it
     * then draws the line and its two markers and jumps the camera to fit the route.
     */
    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        Logger.debug("TrainingTargetFragment", "onMapReady: huaweiMap: " + huaweiMap);
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Logger.debug("TrainingTargetFragment", "onMapReady: skip draw, fragment not attached to activity");
            return;
        }
        this.map = huaweiMap;
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.setOnCameraMoveStartedListener(this.cameraMoveListener);
        this.map.setMapType(this.mapModel.getMapType());
        this.map.getUiSettings().setCompassEnabled(false);
        if (TrainingTargetFragment.isLocationReady(this.locationProvider, activity)) {
            huaweiMap.setMyLocationEnabled(true);
            huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
        this.mapCameraHelper.applyMapStyle(this.map);
        PlannedRouteData plannedRouteData = this.mapModel.getPlannedRouteData();
        if (plannedRouteData.isValid()) {
            MapRouteUtils.drawRoute(activity, huaweiMap, plannedRouteData.getCoordinates());
            MapRouteUtils.drawRouteMarkers(activity, huaweiMap, plannedRouteData.getCoordinates(), 2131232141, 2131232140);
            this.moveMapCamera(false, null, TrainingTargetMapModel.MapFocusLocation.ROUTE);
        }
    }

    /**
     * Only the stored target and its position are saved; onCreateView reads them back when it is
     * given a bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("BUNDLE_TRAINING_SESSION_TARGET", this.dbTarget);
        bundle.putInt("BUNDLE_POSITION", this.position);
    }

    /**
     * Set by setContent or setFavouriteProto, and null until then; isTrainingPeaksTarget and
     * loadTargetData check for null.
     */
    private TrainingSessionTarget.PbTrainingSessionTarget trainingSessionTargetProto = null;
    /**
     * Assigned only in loadTargetData, from index 0 of the proto's exercise targets.
     */
    private TrainingSessionTarget.PbExerciseTarget exerciseTarget = null;
    private TrainingTargetViewHolder binding;
    private View headerView;
    private Button actionButton;
    private ProgressBar progressBar;
    private TextView trainingPeaksLabel;
    private Button trainingPeaksButton;
    private TextView trainingPeaksSupportLink;
    private PhaseListAdapter adapter;
    SportCoroutineAdapter sportAdapter;
    /**
     * Gates refreshUi and onPreferencesChanged. It is true only after loadTargetData found an
     * exercise target, and onDestroyView resets it.
     */
    private boolean targetLoaded = false;
    private boolean useImperialUnits = false;
    private boolean isAtpTarget = false;
    /**
     * -1 until setTargetAndPosition or saved state provides a value; it is used in logs and saved
     * state.
     */
    private int position = -1;
    /**
     * Compared with the id in update broadcasts; it stays -1 until setContent receives a target.
     */
    private long targetId = -1L;
    private long ecosystemId = 0L;
    private fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget dbTarget = null;
    /**
     * Raw phases from the proto. phaseItems, below, holds the parsed rows that are given to the
     * adapter.
     */
    private List phases = new ArrayList();
    private final List phaseItems = new ArrayList();
    /**
     * Null means the sport media has not been loaded. LoadSportDataTask fills it for program
     * targets, and updateVideoView reads it.
     */
    private List<SportMediaObject> mediaObjects = null;
    /**
     * Starts at NO_SPORT_FITNESS_LEVEL and is changed by LoadSportDataTask and by tab selection.
     */
    private SportFitnessLevel fitnessLevel = SportFitnessLevel.NO_SPORT_FITNESS_LEVEL;
    private String youtubeVideoId = "";
    private String videoUrl = "";
    private HuaweiMap map;
    ImageLoader imageLoader;
    FusedLocationProvider locationProvider;
    private TrainingTargetMapModel mapModel;
    /**
     * Defaults to true until loadTargetData reads the program id from the proto.
     */
    private boolean hasProgramId = true;
    /**
     * Initialized from fitnessLevel, which is declared earlier, so it starts as
     * NO_SPORT_FITNESS_LEVEL. saveFitnessLevel compares against this value.
     */
    private SportFitnessLevel originalFitnessLevel = this.fitnessLevel;
    TrainingTargetRepositoryCoroutineJavaAdapter trainingTargetRepository;
    FavouriteRepositoryCoroutineJavaAdapter favouriteRepositoryAdapter;
    private FavouriteTargetViewModel favouriteViewModel;
    private boolean fromFavourite = false;
    private boolean canBeFavourite = true;
    private boolean isFavourite = false;
    UserPreferencesObserver userPreferencesObserver;
    private Disposable updatesDisposable = null;
    TrainingSessionTargetRepository trainingSessionTargetRepository;
    FavouriteRepository favouriteRepository;
    AtpRepositoryCoroutineJavaAdapter atpRepository;
    FeatureStatusProvider featureStatusProvider;
    MapStyleHelper mapCameraHelper;
    DateFormatter timeFormatter;
    /**
     * Refreshes only for broadcasts that carry both a target extra and an id equal to targetId.
     * Long.MIN_VALUE is returned if the id extra is not a long.
     */
    private BroadcastReceiver contentUpdateReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("fi.velvotro.polarflow.data.TRAINING_SESSION_TARGET") && intent.hasExtra("fi.velvotro.polarflow.data.ID") && intent.getLongExtra("fi.velvotro.polarflow.data.ID", Long.MIN_VALUE) == TrainingTargetFragment.this.targetId) {
                Logger.debug("TrainingTargetFragment", "Update content for: " + TrainingTargetFragment.this.targetId);
                fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget trainingSessionTarget = (fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget)intent.getParcelableExtra("fi.velvotro.polarflow.data.TRAINING_SESSION_TARGET");
                // getParcelableExtra may return null here; setContent then only logs it and keeps
                // the existing proto.
                TrainingTargetFragment.this.setContent(trainingSessionTarget);
                TrainingTargetFragment.this.refreshUi();
            }
        }
    };
    /**
     * Assigned in the constructor and attached to the tab layout in onCreateView.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private final View.OnClickListener mapTypeClickListener;
    private final View.OnClickListener mapFocusClickListener;
    private final HuaweiMap.OnCameraMoveStartedListener cameraMoveListener;

    // Loads the sport's fitness level and media objects off the main thread.
    private class LoadSportDataTask
    extends AsyncTask<Void, Void, Integer> {
        private long sportId;

        LoadSportDataTask(long sportId) {
            this.sportId = sportId;
        }

        /**
         * Runs on the AsyncTask worker thread. It returns 0 when the sport has no fitness level or
         * any exception occurs, and 1 after both the level and the media list are loaded. The
         * current and original levels are set together, so saveFitnessLevel sees no change until
         * the user picks a tab.
         */
        protected Integer loadSportData(Void ... voidArray) {
            try {
                TrainingTargetFragment.this.fitnessLevel = TrainingTargetFragment.this.sportAdapter.getSportFitnessLevel(this.sportId);
                TrainingTargetFragment.this.originalFitnessLevel = TrainingTargetFragment.this.fitnessLevel;
                if (TrainingTargetFragment.this.fitnessLevel == SportFitnessLevel.NO_SPORT_FITNESS_LEVEL) {
                    return 0;
                }
                TrainingTargetFragment.this.mediaObjects = TrainingTargetFragment.this.sportAdapter.getSportMediaObjectList(this.sportId).getSportMediaList();
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return 0;
            }
            return 1;
        }

        /**
         * Runs on the main thread. On success it selects the tab for levels with ordinal below 3,
         * which are the three tabs, if that tab is not already selected; selecting it also fires
         * onTabSelected. It then refreshes the video.
         */
        protected void onLoaded(Integer result) {
            if (result == 1) {
                TabLayout.Tab tab;
                if (TrainingTargetFragment.this.fitnessLevel.ordinal() < 3 && TrainingTargetFragment.this.fitnessLevel.ordinal() != TrainingTargetFragment.this.binding.binding.tabLayout.getSelectedTabPosition() && (tab = TrainingTargetFragment.this.binding.binding.tabLayout.getTabAt(TrainingTargetFragment.this.fitnessLevel.ordinal())) != null) {
                    tab.select();
                }
                TrainingTargetFragment.this.updateVideoView();
            }
            super.onPostExecute(result);
        }

        @Override
        protected Integer doInBackground(Void ... voidArray) {
            return this.loadSportData(voidArray);
        }

        @Override
        protected void onPostExecute(Integer result) {
            this.onLoaded(result);
        }

    }

    /**
     * Wraps the inflated target view. It binds the view, sizes it as a full-width, wrap-height
     * list header, configures the more/less toggle with the stored expanded state, adds the three
     * fitness-level tabs and routes map touches through onTouch.
     */
    static class TrainingTargetViewHolder {
        TabMoreLessBinding binding;
        View rootView;

        TrainingTargetViewHolder(View view) {
            this.binding = TabMoreLessBinding.bind(view);
            this.rootView = view;
            view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            this.binding.moreLessToggle.setArrowUpGlyph(2131953136);
            this.binding.moreLessToggle.setArrowDownGlyph(2131953100);
            // The note's expanded state is stored in UserDataRepository and restored here, so
            // every new target view starts in the last chosen state.
            this.binding.moreLessToggle.setInitialSelection(UserDataRepository.getInstance().isTrainingTargetNoteExpanded());
            this.binding.moreLessToggle.setToggleLayoutResource(2131560298);
            this.binding.moreLessToggle.setFooterBackgroundColor(ResourceUtils.resolveThemeAttribute(view.getContext(), 2130968880));
            this.binding.moreLessToggle.setContent(2131560297);
            this.binding.moreLessToggle.setMoreLessToggleClickListener(expanded -> onMoreLessToggleClicked(expanded));
            this.binding.topSection.programIndicator.setVisibility(8);
            String firstTabText = BaseApplication.r.getString(2131952467);
            String secondTabText = BaseApplication.r.getString(2131952468);
            String thirdTabText = BaseApplication.r.getString(2131952469);
            TabLayout firstTabLayout = this.binding.tabLayout;
            // Tab order matters, because onTabSelected maps positions 0 to 2 onto
            // SportFitnessLevel ordinals.
            firstTabLayout.addTab(firstTabLayout.newTab().setText((CharSequence)firstTabText).setTag(firstTabText));
            TabLayout secondTabLayout = this.binding.tabLayout;
            secondTabLayout.addTab(secondTabLayout.newTab().setText((CharSequence)secondTabText).setTag(secondTabText));
            TabLayout thirdTabLayout = this.binding.tabLayout;
            thirdTabLayout.addTab(thirdTabLayout.newTab().setText((CharSequence)thirdTabText).setTag(thirdTabText));
            this.binding.tabLayout.setBackgroundColor(-1);
            TrainingTargetViewHolder viewHolder = this;
            this.binding.middleSection.mapTouchOverlay.setOnTouchListener((touchedView, motionEvent) -> viewHolder.onTouch(touchedView, motionEvent));
        }

        /**
         * Persists each toggle so that the next view holder starts in the same state.
         */
        private static void onMoreLessToggleClicked(boolean expanded) {
            Logger.info("TrainingTargetFragment", "OnMoreLessToggleClicked expanded note: " + expanded);
            UserDataRepository.getInstance().setTrainingTargetNoteExpanded(expanded);
        }

        // Stops the parent list from intercepting gestures meant for the map.
        private boolean onTouch(View view, MotionEvent motionEvent) {
            // Action 0 (down) and action 2 (move) stop the parent from intercepting and return
            // false, so the map below receives the gesture. Action 1 (up) lets the parent
            // intercept again and reports a click. Other actions are consumed without changing
            // interception.
            switch (motionEvent.getAction()) {
                case 1: {
                    this.rootView.getParent().requestDisallowInterceptTouchEvent(false);
                    view.performClick();
                    return true;
                }
                case 0: 
                case 2: {
                    this.rootView.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            }
            return true;
        }

        /**
         * The label is made visible in every case; only the icon and the value follow the
         * arguments.
         */
        void setValueVisibility(int iconVisibility, int valueVisibility) {
            this.binding.bottomSection.glyph.setVisibility(iconVisibility);
            this.binding.bottomSection.valueUnit.setVisibility(valueVisibility);
            this.binding.bottomSection.valueText.setVisibility(0);
        }
    }

    /**
     * Passed to EntryPointAccessors.fromApplication in loadTargetData to obtain the favourite
     * adapter from the application.
     */
    public static interface FavouriteRepositoryProvider {
        public FavouriteRepositoryCoroutineJavaAdapter getFavouriteRepositoryAdapter();
    }
}
