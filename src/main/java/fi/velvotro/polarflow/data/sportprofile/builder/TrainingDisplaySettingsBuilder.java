/*
 * Reads and edits the training displays, the lap displays and the single-item "additional"
 * displays of a sport profile, for three protobuf display formats chosen by device model. Each
 * public method asks for a Sirius2 builder (V800, M400, M450, M460, WEAR, M430) first, then an
 * Alcor builder (M200), then a Capella builder from the device sport profile settings. It works on
 * the first of these that is not null. The get*DisplayBuilder helpers return editable copies made
 * with toBuilder, so each change is written back through the matching set*DisplaySettings method,
 * and the editing methods then call updateLastModified. setTrainingDisplays and
 * addAdditionalDisplayItem place regular displays ahead of additional ones, and
 * addAdditionalDisplayItem sorts the additional ones with compareTrainingDisplayItems.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.TrainingDisplay;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;
import fi.velvotro.polarflow.models.device.TrainingDisplayItemMapper;
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.remote.representation.protobuf.SportprofileAceSettings.PbAceSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileArcherSettings.PbArcherSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbAlcorDisplaySettings;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbAlcorTrainingDisplay;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaTrainingDisplay;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2TrainingDisplay;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem;
import fi.velvotro.remote.representation.protobuf.SportprofileGuitarSettings.PbGuitarSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMaseratiSettings.PbMaseratiSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileSniperSettings.PbSniperSportProfileSettings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no state beyond the log tag; every read and write goes through mBuilderInterface,
 * inherited from SubBuilder.
 */
public class TrainingDisplaySettingsBuilder extends SubBuilder {
    private static final String TAG = "TrainingDisplaySettingsBuilder";

    /**
     * Both arguments are handed to SubBuilder; after that this class reaches the profile only
     * through mBuilderInterface and getDeviceSportProfileSettings.
     */
    public TrainingDisplaySettingsBuilder(BuilderInterface builderInterface, DeviceCatalogue deviceCatalogue) {
        super(builderInterface, deviceCatalogue);
    }

    /**
     * A display counts as additional only when it holds exactly one item and that item, mapped to
     * TrainingDisplayItem, is in the isAdditionalDisplayItem set. A two-item display starting with
     * COMPASS is therefore regular. The two overloads below apply the same rule to the Alcor and
     * Capella display types.
     */
    private boolean isAdditionalDisplay(PbSirius2TrainingDisplay display) {
        return display.getItemCount() == 1 && isAdditionalDisplayItem(TrainingDisplayItemMapper.toEnum(display.getItem(0)));
    }

    private boolean isAdditionalDisplay(PbAlcorTrainingDisplay display) {
        return display.getItemCount() == 1 && isAdditionalDisplayItem(TrainingDisplayItemMapper.toEnum(display.getItem(0)));
    }

    private boolean isAdditionalDisplay(PbCapellaTrainingDisplay display) {
        return display.getItemCount() == 1 && isAdditionalDisplayItem(TrainingDisplayItemMapper.toEnum(display.getItem(0)));
    }

    /**
     * Returns an editable copy of the Alcor display settings inside the Austin settings for M200,
     * and null for every other model. Callers use the null to tell that the Alcor path does not
     * apply. A protobuf builder's field getter returns the default instance when the field is
     * unset, so an M200 gets a non-null, empty builder even with nothing stored.
     */
    private SportprofileDisplays.PbAlcorDisplaySettings.Builder getAlcorDisplayBuilder() {
        SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaySettingsBuilder = null;
        DeviceModel model = mBuilderInterface.getDeviceModel();

        if (model == DeviceModel.M200) {
            PbAustinSportProfileSettings.Builder austinSettingsBuilder = mBuilderInterface.getAustinSettingsBuilder();
            alcorDisplaySettingsBuilder = austinSettingsBuilder.getAlcorDisplaySettings().toBuilder();
        }
        return alcorDisplaySettingsBuilder;
    }

    /**
     * Unlike the builder getter, this returns null when an M200 has no Alcor settings set; only
     * toString uses it.
     */
    private SportprofileDisplays.PbAlcorDisplaySettings getAlcorDisplaySettings() {
        DeviceModel model = mBuilderInterface.getDeviceModel();

        if (model == DeviceModel.M200) {
            PbAustinSportProfileSettings.Builder austinSettingsBuilder = mBuilderInterface.getAustinSettingsBuilder();

            if (austinSettingsBuilder.hasAlcorDisplaySettings()) {
                return austinSettingsBuilder.getAlcorDisplaySettings();
            }
        }
        return null;
    }

    /**
     * A null from the device sport profile settings means the Capella path does not apply.
     * Otherwise the builder is a copy that must go through setCapellaDisplaySettings for edits to
     * be kept.
     */
    private SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplayBuilder() {
        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder = null;
        PbCapellaDisplaySettings displaySettings = getDeviceSportProfileSettings().getCapellaDisplaySettings(mBuilderInterface);

        if (displaySettings != null) {
            capellaDisplaySettingsBuilder = displaySettings.toBuilder();
        }
        return capellaDisplaySettingsBuilder;
    }

    private PbCapellaDisplaySettings getCapellaDisplaySettings() {
        PbCapellaDisplaySettings displaySettings = getDeviceSportProfileSettings().getCapellaDisplaySettings(mBuilderInterface);

        return displaySettings;
    }

    /**
     * Picks the per-model settings builder that holds the Sirius2 display settings. Models not
     * listed leave the result null, and the public methods then fall back to Alcor and Capella. As
     * with Alcor, a listed model always yields a builder, which is empty when the field is unset.
     */
    private SportprofileDisplays.PbSirius2DisplaySettings.Builder getSirius2DisplayBuilder() {
        SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettingsBuilder = null;
        DeviceModel model = mBuilderInterface.getDeviceModel();

        switch (model) {
            case V800: {
                PbGuitarSportProfileSettings.Builder guitarSettingsBuilder = mBuilderInterface.getGuitarSettingsBuilder();
                sirius2DisplaySettingsBuilder = guitarSettingsBuilder.getSirius2DisplaySettings().toBuilder();
                break;
            }
            case M400: {
                PbAceSportProfileSettings.Builder aceSettingsBuilder = mBuilderInterface.getAceSettingsBuilder();
                sirius2DisplaySettingsBuilder = aceSettingsBuilder.getSirius2DisplaySettings().toBuilder();
                break;
            }
            case M450: {
                PbArcherSportProfileSettings.Builder archerSettingsBuilder = mBuilderInterface.getArcherSettingsBuilder();
                sirius2DisplaySettingsBuilder = archerSettingsBuilder.getSirius2DisplaySettings().toBuilder();
                break;
            }
            case M460: {
                PbSniperSportProfileSettings.Builder sniperSettingsBuilder = mBuilderInterface.getSniperSettingsBuilder();
                sirius2DisplaySettingsBuilder = sniperSettingsBuilder.getSirius2DisplaySettings().toBuilder();
                break;
            }
            case WEAR: {
                PbMaseratiSportProfileSettings.Builder maseratiSettingsBuilder = mBuilderInterface.getMaseratiSettingsBuilder();
                sirius2DisplaySettingsBuilder = maseratiSettingsBuilder.getSirius2DisplaySettings().toBuilder();
                break;
            }
            case M430: {
                PbMetroSportProfileSettings.Builder metroSettingsBuilder = mBuilderInterface.getMetroSettingsBuilder();
                sirius2DisplaySettingsBuilder = metroSettingsBuilder.getSirius2DisplaySettings().toBuilder();
                break;
            }
        }
        return sirius2DisplaySettingsBuilder;
    }

    /**
     * Returns the stored message only when the field is present, rather than a default instance;
     * only toString uses it.
     */
    private PbSirius2DisplaySettings getSirius2DisplaySettings() {
        DeviceModel model = mBuilderInterface.getDeviceModel();

        /* A model without the settings falls through to the checks of the following models. */
        switch (model) {
            case V800: {
                PbGuitarSportProfileSettings.Builder guitarSettingsBuilder = mBuilderInterface.getGuitarSettingsBuilder();
                if (guitarSettingsBuilder.hasSirius2DisplaySettings()) {
                    return guitarSettingsBuilder.getSirius2DisplaySettings();
                }
            }
            case M400: {
                PbAceSportProfileSettings.Builder aceSettingsBuilder = mBuilderInterface.getAceSettingsBuilder();
                if (aceSettingsBuilder.hasSirius2DisplaySettings()) {
                    return aceSettingsBuilder.getSirius2DisplaySettings();
                }
            }
            case M450: {
                PbArcherSportProfileSettings.Builder archerSettingsBuilder = mBuilderInterface.getArcherSettingsBuilder();
                if (archerSettingsBuilder.hasSirius2DisplaySettings()) {
                    return archerSettingsBuilder.getSirius2DisplaySettings();
                }
            }
            case M460: {
                PbSniperSportProfileSettings.Builder sniperSettingsBuilder = mBuilderInterface.getSniperSettingsBuilder();
                if (sniperSettingsBuilder.hasSirius2DisplaySettings()) {
                    return sniperSettingsBuilder.getSirius2DisplaySettings();
                }
            }
            case WEAR: {
                PbMaseratiSportProfileSettings.Builder maseratiSettingsBuilder = mBuilderInterface.getMaseratiSettingsBuilder();
                if (maseratiSettingsBuilder.hasSirius2DisplaySettings()) {
                    return maseratiSettingsBuilder.getSirius2DisplaySettings();
                }
            }
            case M430: {
                PbMetroSportProfileSettings.Builder metroSettingsBuilder = mBuilderInterface.getMetroSettingsBuilder();
                if (metroSettingsBuilder.hasSirius2DisplaySettings()) {
                    return metroSettingsBuilder.getSirius2DisplaySettings();
                }
                break;
            }
        }
        return null;
    }

    /**
     * A closed set of items that are shown as their own single-item display instead of inside a
     * regular training display. It decides what isAdditionalDisplay, the add and remove methods
     * and the comparators treat as additional. Any item outside it returns false, so adding a new
     * additional item type means listing it here.
     */
    private boolean isAdditionalDisplayItem(TrainingDisplayItem item) {
        return item == TrainingDisplayItem.HEART_RATE_ZONES
                || item == TrainingDisplayItem.MULTISPORT_HEART_RATE_ZONES
                || item == TrainingDisplayItem.LOCATION_GUIDE
                || item == TrainingDisplayItem.POWER_ZONES
                || item == TrainingDisplayItem.FORCE_GRAPH
                || item == TrainingDisplayItem.TIME_BASED_SPEED_ZONES
                || item == TrainingDisplayItem.DIFFERENCE_TO_MARATHON_WR
                || item == TrainingDisplayItem.COOPER_DISTANCE_ESTIMATE
                || item == TrainingDisplayItem.WATCH_FACE
                || item == TrainingDisplayItem.TIMING_LAPS
                || item == TrainingDisplayItem.TIMING_AUTOLAPS
                || item == TrainingDisplayItem.HEART_RATE_GRAPH
                || item == TrainingDisplayItem.SPEED_OR_PACE_GRAPH
                || item == TrainingDisplayItem.ALTITUDE_GRAPH
                || item == TrainingDisplayItem.CADENCE_GRAPH
                || item == TrainingDisplayItem.POWER_GRAPH
                || item == TrainingDisplayItem.INTERVAL_TIMER
                || item == TrainingDisplayItem.COUNTDOWN_TIMER
                || item == TrainingDisplayItem.STRAVA_SEGMENTS
                || item == TrainingDisplayItem.SWIMMING_DRILLS
                || item == TrainingDisplayItem.COMPASS
                || item == TrainingDisplayItem.HILL_SPLITTER
                || item == TrainingDisplayItem.HR_BASED_RECOVERY
                || item == TrainingDisplayItem.GEOGRAPHIC_MAP;
    }

    /**
     * Sets the Alcor field on the Austin builder and then stores that builder in the sport profile
     * builder, so the copy from getAlcorDisplayBuilder replaces the stored settings. For any model
     * other than M200 the call does nothing.
     */
    private void setAlcorDisplaySettings(SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaySettings) {
        DeviceModel model = mBuilderInterface.getDeviceModel();

        if (model == DeviceModel.M200) {
            PbAustinSportProfileSettings.Builder austinSettingsBuilder = mBuilderInterface.getAustinSettingsBuilder();
            austinSettingsBuilder.setAlcorDisplaySettings(alcorDisplaySettings);
            mBuilderInterface.getSportProfileBuilder().setAustinSettings(austinSettingsBuilder);
        }
    }

    /**
     * Capella storage is left to the device sport profile settings object, which receives the
     * builder interface so it can reach the profile.
     */
    private void setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettings) {
        getDeviceSportProfileSettings().setCapellaDisplaySettings(mBuilderInterface, capellaDisplaySettings);
    }

    /**
     * Counterpart of getSirius2DisplayBuilder with the same model list. It sets the field on the
     * per-model builder and then stores that builder in the sport profile builder; for models not
     * listed nothing is written.
     */
    private void setSirius2DisplaySettings(SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettings) {
        DeviceModel model = mBuilderInterface.getDeviceModel();

        switch (model) {
            case V800: {
                PbGuitarSportProfileSettings.Builder guitarSettingsBuilder = mBuilderInterface.getGuitarSettingsBuilder();
                guitarSettingsBuilder.setSirius2DisplaySettings(sirius2DisplaySettings);
                mBuilderInterface.getSportProfileBuilder().setGuitarSettings(guitarSettingsBuilder);
                break;
            }
            case M400: {
                PbAceSportProfileSettings.Builder aceSettingsBuilder = mBuilderInterface.getAceSettingsBuilder();
                aceSettingsBuilder.setSirius2DisplaySettings(sirius2DisplaySettings);
                mBuilderInterface.getSportProfileBuilder().setAceSettings(aceSettingsBuilder);
                break;
            }
            case M450: {
                PbArcherSportProfileSettings.Builder archerSettingsBuilder = mBuilderInterface.getArcherSettingsBuilder();
                archerSettingsBuilder.setSirius2DisplaySettings(sirius2DisplaySettings);
                mBuilderInterface.getSportProfileBuilder().setArcherSettings(archerSettingsBuilder);
                break;
            }
            case M460: {
                PbSniperSportProfileSettings.Builder sniperSettingsBuilder = mBuilderInterface.getSniperSettingsBuilder();
                sniperSettingsBuilder.setSirius2DisplaySettings(sirius2DisplaySettings);
                mBuilderInterface.getSportProfileBuilder().setSniperSettings(sniperSettingsBuilder);
                break;
            }
            case WEAR: {
                PbMaseratiSportProfileSettings.Builder maseratiSettingsBuilder = mBuilderInterface.getMaseratiSettingsBuilder();
                maseratiSettingsBuilder.setSirius2DisplaySettings(sirius2DisplaySettings);
                mBuilderInterface.getSportProfileBuilder().setMaseratiSettings(maseratiSettingsBuilder);
                break;
            }
            case M430: {
                PbMetroSportProfileSettings.Builder metroSettingsBuilder = mBuilderInterface.getMetroSettingsBuilder();
                metroSettingsBuilder.setSirius2DisplaySettings(sirius2DisplaySettings);
                mBuilderInterface.getSportProfileBuilder().setMetroSettings(metroSettingsBuilder);
                break;
            }
        }
    }

    /**
     * Replaces the regular displays with the given ones, in the given order, and then appends the
     * additional displays already stored. A caller that edits only regular displays therefore
     * keeps the additional ones. Example: stored [A, COMPASS, B] and given [C] give [C, COMPASS].
     */
    private void updateAlcorDisplaySettingsBuilder(SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaySettingsBuilder,
                                                   List<TrainingDisplay> trainingDisplay) {
        List<PbAlcorTrainingDisplay> displayList = new ArrayList<>();
        for (TrainingDisplay display : trainingDisplay) {
            List<PbTrainingDisplayItem> items = TrainingDisplayItemMapper.toProtoList(display.getItems());
            // Each TrainingDisplay becomes one proto display with its items mapped in the same
            // order; the TrainingDisplay code is not stored.
            PbAlcorTrainingDisplay displayBuf = PbAlcorTrainingDisplay.newBuilder().addAllItem(items).build();
            displayList.add(displayBuf);
        }

        /* Add all additional displays. */
        for (PbAlcorTrainingDisplay display : alcorDisplaySettingsBuilder.getDisplayList()) {
            if (isAdditionalDisplay(display)) {
                displayList.add(display);
            }
        }

        // The list must be cleared before the merged list is added, because displayList already
        // contains the kept additional displays; adding without clearing would duplicate them and
        // the old regular displays.
        alcorDisplaySettingsBuilder.clearDisplay();
        alcorDisplaySettingsBuilder.addAllDisplay(displayList);
        setAlcorDisplaySettings(alcorDisplaySettingsBuilder);
        mBuilderInterface.updateLastModified();
    }

    /**
     * Unlike the training display update, this keeps nothing from the old lap list; the given
     * displays fully replace it.
     */
    private void updateCapellaLapDisplaySettingsBuilder(SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder,
                                                        List<TrainingDisplay> trainingDisplay) {
        List<PbCapellaTrainingDisplay> displayList = new ArrayList<>();
        for (TrainingDisplay display : trainingDisplay) {
            List<PbTrainingDisplayItem> items = TrainingDisplayItemMapper.toProtoList(display.getItems());
            PbCapellaTrainingDisplay displayBuf = PbCapellaTrainingDisplay.newBuilder().addAllItem(items).build();
            displayList.add(displayBuf);
        }

        capellaDisplaySettingsBuilder.clearLapDisplay();
        capellaDisplaySettingsBuilder.addAllLapDisplay(displayList);

        setCapellaDisplaySettings(capellaDisplaySettingsBuilder);
        mBuilderInterface.updateLastModified();
    }

    /**
     * Same merge as for Alcor, applied to the Capella training display list; the lap displays in
     * the same settings message are not touched.
     */
    private void updateCapellaTrainingDisplaySettingsBuilder(SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder,
                                                             List<TrainingDisplay> trainingDisplay) {
        List<PbCapellaTrainingDisplay> displayList = new ArrayList<>();
        for (TrainingDisplay display : trainingDisplay) {
            List<PbTrainingDisplayItem> items = TrainingDisplayItemMapper.toProtoList(display.getItems());
            PbCapellaTrainingDisplay displayBuf = PbCapellaTrainingDisplay.newBuilder().addAllItem(items).build();
            displayList.add(displayBuf);
        }

        /* Add all additional displays. */
        for(PbCapellaTrainingDisplay display : capellaDisplaySettingsBuilder.getTrainingDisplayList()){
            if (isAdditionalDisplay(display)) {
                displayList.add(display);
            }
        }

        capellaDisplaySettingsBuilder.clearTrainingDisplay();
        capellaDisplaySettingsBuilder.addAllTrainingDisplay(displayList);

        setCapellaDisplaySettings(capellaDisplaySettingsBuilder);
        mBuilderInterface.updateLastModified();
    }

    /**
     * Same merge for Sirius2. Additional displays keep their stored relative order because they
     * are appended as they are read, unsorted.
     */
    private void updateSirius2DisplaySettingsBuilder(SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettingsBuilder,
                                                     List<TrainingDisplay> trainingDisplay) {
        List<PbSirius2TrainingDisplay> displayList = new ArrayList<>();
        for (TrainingDisplay display : trainingDisplay) {
            List<PbTrainingDisplayItem> items = TrainingDisplayItemMapper.toProtoList(display.getItems());
            PbSirius2TrainingDisplay displayBuf = PbSirius2TrainingDisplay.newBuilder().addAllItem(items).build();
            displayList.add(displayBuf);
        }

        /* Add all additional displays. */
        for(PbSirius2TrainingDisplay display : sirius2DisplaySettingsBuilder.getDisplayList()){
            if (isAdditionalDisplay(display)) {
                displayList.add(display);
            }
        }

        sirius2DisplaySettingsBuilder.clearDisplay();
        sirius2DisplaySettingsBuilder.addAllDisplay(displayList);

        // The builder is a copy, so this write-back is what stores the new list in the profile.
        setSirius2DisplaySettings(sirius2DisplaySettingsBuilder);
        mBuilderInterface.updateLastModified();
    }

    /**
     * Adds an additional display item.
     * See {@link #isAdditionalDisplayItem}
     */
    public void addAdditionalDisplayItem(TrainingDisplayItem item) {
        // Items outside the additional set are ignored without logging, so a regular item can
        // never be added as its own display through this method.
        if (!isAdditionalDisplayItem(item)) {
            return;
        }

        // Proto enum values are Java enum constants, so the == checks below compare item identity
        // directly.
        PbTrainingDisplayItem protoItem = TrainingDisplayItemMapper.toProto(item);
        // Only the first format that yields a builder is edited; each branch returns, so the later
        // formats are never looked at.
        SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettingsBuilder = getSirius2DisplayBuilder();
        if (sirius2DisplaySettingsBuilder != null) {
            List<PbSirius2TrainingDisplay> additionalDisplays = new ArrayList<>();
            List<PbSirius2TrainingDisplay> displays = new ArrayList<>();

            // Splits the stored list into regular and additional displays and keeps the regular
            // ones in their stored order.
            for(PbSirius2TrainingDisplay display: sirius2DisplaySettingsBuilder.getDisplayList()){
                if(isAdditionalDisplay(display)) {
                    if (display.getItem(0) == protoItem) { /* The item is already added. */
                        // Returning here leaves the settings unwritten and the last-modified mark
                        // unchanged, so adding the same item twice does nothing.
                        return;
                    }
                    additionalDisplays.add(display);
                } else {
                    displays.add(display);
                }
            }

            additionalDisplays.add(PbSirius2TrainingDisplay.newBuilder().addItem(protoItem).build());
            // Example: with HEART_RATE_ZONES and MULTISPORT_HEART_RATE_ZONES stored, adding
            // COMPASS sorts to [HEART_RATE_ZONES, COMPASS, MULTISPORT_HEART_RATE_ZONES]. COMPASS
            // is not in the comparator's fixed list, so it goes after the first four fixed items
            // and before the last four.
            additionalDisplays.sort(new AdditionalSirius2DisplayComparator());

            // Regular displays go first and the sorted additional ones after, which also moves any
            // additional display stored among the regular ones to the end.
            sirius2DisplaySettingsBuilder.clearDisplay();
            sirius2DisplaySettingsBuilder.addAllDisplay(displays);
            sirius2DisplaySettingsBuilder.addAllDisplay(additionalDisplays);

            setSirius2DisplaySettings(sirius2DisplaySettingsBuilder);
            mBuilderInterface.updateLastModified();
            return;
        }
        // Reached only when the model has no Sirius2 builder.
        SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaysBuilder = getAlcorDisplayBuilder();
        if (alcorDisplaysBuilder != null) {
            List<PbAlcorTrainingDisplay> additionalDisplays = new ArrayList<>();
            List<PbAlcorTrainingDisplay> displays = new ArrayList<>();

            for(PbAlcorTrainingDisplay display: alcorDisplaysBuilder.getDisplayList()){
                if(isAdditionalDisplay(display)) {
                    if (display.getItem(0) == protoItem) { /* The item is already added. */
                        return;
                    }
                    additionalDisplays.add(display);
                } else {
                    displays.add(display);
                }
            }

            additionalDisplays.add(PbAlcorTrainingDisplay.newBuilder().addItem(protoItem).build());
            // Same split, append and sort as the Sirius2 branch, using the Alcor comparator.
            additionalDisplays.sort(new AdditionalAlcorDisplayComparator());

            alcorDisplaysBuilder.clearDisplay();
            alcorDisplaysBuilder.addAllDisplay(displays);
            alcorDisplaysBuilder.addAllDisplay(additionalDisplays);

            setAlcorDisplaySettings(alcorDisplaysBuilder);
            mBuilderInterface.updateLastModified();
            return;
        }
        // Capella additional displays live in the training display list, not in the lap display
        // list.
        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaysBuilder = getCapellaDisplayBuilder();
        if (capellaDisplaysBuilder != null) {
            List<PbCapellaTrainingDisplay> additionalDisplays = new ArrayList<>();
            List<PbCapellaTrainingDisplay> displays = new ArrayList<>();

            for(PbCapellaTrainingDisplay display: capellaDisplaysBuilder.getTrainingDisplayList()){
                if(isAdditionalDisplay(display)) {
                    if (display.getItem(0) == protoItem) { /* The item is already added. */
                        return;
                    }
                    additionalDisplays.add(display);
                } else {
                    displays.add(display);
                }
            }

            additionalDisplays.add(PbCapellaTrainingDisplay.newBuilder().addItem(protoItem).build());
            additionalDisplays.sort(new AdditionalCapellaDisplayComparator());

            capellaDisplaysBuilder.clearTrainingDisplay();
            capellaDisplaysBuilder.addAllTrainingDisplay(displays);
            capellaDisplaysBuilder.addAllTrainingDisplay(additionalDisplays);

            setCapellaDisplaySettings(capellaDisplaysBuilder);
            mBuilderInterface.updateLastModified();
        }
    }

    /**
     * Additional displays are the displays with a single additional display item.
     * See {@link #isAdditionalDisplayItem}
     */
    public List<TrainingDisplayItem> getAdditionalDisplayItems() {
        // Collects the item of each additional display in stored order, without sorting. An empty
        // result means either no additional displays or no display format for the model.
        List<TrainingDisplayItem> additionalDisplayItems = new ArrayList<>();
        SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettingsBuilder = getSirius2DisplayBuilder();
        if (sirius2DisplaySettingsBuilder != null) {
            for (PbSirius2TrainingDisplay display : sirius2DisplaySettingsBuilder.getDisplayList()) {
                if (isAdditionalDisplay(display) && display.getItemCount() == 1) {
                    additionalDisplayItems.add(TrainingDisplayItemMapper.toEnum(display.getItem(0)));
                }
            }

            /* Changes made to <tt>PbSirius2DisplaySettings.Builder</tt> need to be set to the super builder. */
            setSirius2DisplaySettings(sirius2DisplaySettingsBuilder);
            return additionalDisplayItems;
        }
        // Reached only when the model has no Sirius2 builder; the Alcor branch returns, so Capella
        // is read only when neither earlier format applies.
        SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaySettingsBuilder = getAlcorDisplayBuilder();
        if (alcorDisplaySettingsBuilder != null) {
            for (PbAlcorTrainingDisplay display : alcorDisplaySettingsBuilder.getDisplayList()) {
                if (isAdditionalDisplay(display) && display.getItemCount() == 1) {
                    additionalDisplayItems.add(TrainingDisplayItemMapper.toEnum(display.getItem(0)));
                }
            }

            /* Changes made to <tt>PbAlcorDisplaySettings.Builder</tt> need to be set to the super builder. */
            setAlcorDisplaySettings(alcorDisplaySettingsBuilder);
            return additionalDisplayItems;
        }
        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder = getCapellaDisplayBuilder();
        if (capellaDisplaySettingsBuilder != null) {
            for (PbCapellaTrainingDisplay display : capellaDisplaySettingsBuilder.getTrainingDisplayList()) {
                if (isAdditionalDisplay(display) && display.getItemCount() == 1) {
                    additionalDisplayItems.add(TrainingDisplayItemMapper.toEnum(display.getItem(0)));
                }
            }

            /* Changes made to <tt>PbCapellaDisplaySettings.Builder</tt> need to be set to the super builder. */
            setCapellaDisplaySettings(capellaDisplaySettingsBuilder);
        }
        // Returns an empty list when no format applies.
        return additionalDisplayItems;
    }

    /**
     * Lap displays of the Capella display settings. A default lap display
     * is created when none is set.
     *
     * @param code The code given to the returned displays; 0 selects the default code.
     */
    public List<TrainingDisplay> getLapDisplays(int code) {
        // Zero is treated as unset; any other value, negatives included, is passed unchanged to
        // every returned TrainingDisplay.
        if (code == 0) {
            code = 3; /* Default lap display code. */
        }

        List<TrainingDisplay> lapDisplays = new ArrayList<>();
        // Only Capella settings have lap displays, so for other models the result stays empty.
        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder = getCapellaDisplayBuilder();
        if (capellaDisplaySettingsBuilder != null) {
            List<PbCapellaTrainingDisplay> displays = capellaDisplaySettingsBuilder.getLapDisplayList();
            // With no stored lap display, a default one holding lap number, total duration and lap
            // duration is created and written back. Reading therefore has the side effect of
            // storing it, and updateLastModified is not called here.
            if (displays.isEmpty()) {
                PbCapellaTrainingDisplay.Builder displayBuilder = PbCapellaTrainingDisplay.newBuilder();
                displayBuilder.addItem(PbTrainingDisplayItem.LD_LAP_NUMBER);
                displayBuilder.addItem(PbTrainingDisplayItem.LD_TOTAL_DURATION);
                displayBuilder.addItem(PbTrainingDisplayItem.LD_LAP_DURATION);
                capellaDisplaySettingsBuilder.clearLapDisplay();
                capellaDisplaySettingsBuilder.addLapDisplay(0, displayBuilder);

                setCapellaDisplaySettings(capellaDisplaySettingsBuilder);

                // Re-read after the write so that the loop sees the default display instead of the
                // empty list fetched before.
                displays = capellaDisplaySettingsBuilder.getLapDisplayList();
            }

            for (PbCapellaTrainingDisplay display : displays) {
                List<TrainingDisplayItem> items = TrainingDisplayItemMapper.toEnumList(display.getItemList());
                // Each display becomes one TrainingDisplay that carries the same code as all the
                // others.
                TrainingDisplay trainingDisplay = new TrainingDisplay(code, items);
                lapDisplays.add(trainingDisplay);
            }
        }
        return lapDisplays;
    }

    /**
     * Training displays exclude the additional displays, e.g. compass and maps.
     *
     * @param code The code given to the returned displays; 0 selects the default code.
     */
    public List<TrainingDisplay> getTrainingDisplays(int code) {
        // Zero is treated as unset, as in getLapDisplays but with a different default.
        if (code == 0) {
            code = 4; /* Default training display code. */
        }

        List<TrainingDisplay> trainingDisplays = new ArrayList<>();
        SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettingsBuilder = getSirius2DisplayBuilder();
        if (sirius2DisplaySettingsBuilder != null) {
            List<PbSirius2TrainingDisplay> displays = sirius2DisplaySettingsBuilder.getDisplayList();
            // An empty per-device list is filled from the obsolete top-level Sirius2 settings of
            // the sport profile and written back, so the list moves to the per-device field on
            // first read. If the obsolete list is also empty, the result stays empty.
            if(displays.isEmpty()){
                PbSirius2DisplaySettings displaySettings = mBuilderInterface.getSportProfileBuilder().getOBSOLETESirius2DisplaySettings();
                displays = displaySettings.getDisplayList();
                sirius2DisplaySettingsBuilder.clearDisplay();
                sirius2DisplaySettingsBuilder.addAllDisplay(displays);
                setSirius2DisplaySettings(sirius2DisplaySettingsBuilder);
            }
            for (PbSirius2TrainingDisplay display : displays) {
                // Additional displays are left out, so positions in the returned list match the
                // index that removeDisplay expects.
                if(!isAdditionalDisplay(display)) {
                    List<TrainingDisplayItem> items = TrainingDisplayItemMapper.toEnumList(display.getItemList());
                    TrainingDisplay trainingDisplay = new TrainingDisplay(code, items);
                    trainingDisplays.add(trainingDisplay);
                }
            }
            return trainingDisplays;
        }
        SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaySettingsBuilder = getAlcorDisplayBuilder();
        if (alcorDisplaySettingsBuilder != null) {
            List<PbAlcorTrainingDisplay> displays = alcorDisplaySettingsBuilder.getDisplayList();
            // Same one-time copy from the obsolete top-level Alcor settings.
            if (displays.isEmpty()) {
                PbAlcorDisplaySettings displaySettings = mBuilderInterface.getSportProfileBuilder().getOBSOLETEAlcorDisplaySettings();
                displays = displaySettings.getDisplayList();
                alcorDisplaySettingsBuilder.clearDisplay();
                alcorDisplaySettingsBuilder.addAllDisplay(displays);
                setAlcorDisplaySettings(alcorDisplaySettingsBuilder);
            }

            for (PbAlcorTrainingDisplay display : displays) {
                if(!isAdditionalDisplay(display)) {
                    List<TrainingDisplayItem> items = TrainingDisplayItemMapper.toEnumList(display.getItemList());
                    TrainingDisplay trainingDisplay = new TrainingDisplay(code, items);
                    trainingDisplays.add(trainingDisplay);
                }
            }
            return trainingDisplays;
        }
        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder = getCapellaDisplayBuilder();
        if (capellaDisplaySettingsBuilder != null) {
            // Capella has no obsolete settings to copy from, so an empty stored list gives an
            // empty result.
            for (PbCapellaTrainingDisplay display : capellaDisplaySettingsBuilder.getTrainingDisplayList()) {
                if(!isAdditionalDisplay(display)) {
                    List<TrainingDisplayItem> items = TrainingDisplayItemMapper.toEnumList(display.getItemList());
                    TrainingDisplay trainingDisplay = new TrainingDisplay(code, items);
                    trainingDisplays.add(trainingDisplay);
                }
            }
        }
        return trainingDisplays;
    }

    /**
     * Removes an additional display item.
     * See {@link #isAdditionalDisplayItem}
     */
    public void removeAdditionalDisplayItem(TrainingDisplayItem item) {
        // Items outside the additional set are ignored, matching addAdditionalDisplayItem.
        if (!isAdditionalDisplayItem(item)) {
            return;
        }

        PbTrainingDisplayItem protoItem = TrainingDisplayItemMapper.toProto(item);
        SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettings = getSirius2DisplayBuilder();
        if (sirius2DisplaySettings != null) {
            List<PbSirius2TrainingDisplay> displays = sirius2DisplaySettings.getDisplayList();

            // Only the first display holding exactly this single item is removed, and the loop
            // stops right after, so index shifts caused by the removal do not matter. When no
            // display matches, nothing is written and the last-modified mark is unchanged.
            for (int i = 0; i < displays.size(); ++i) {
                PbSirius2TrainingDisplay display = displays.get(i);
                if (display.getItemCount() == 1 && display.getItem(0) == protoItem) {
                    sirius2DisplaySettings.removeDisplay(i);

                    /* Changes made to <tt>PbSirius2DisplaySettings.Builder</tt> need to be set to the super builder. */
                    setSirius2DisplaySettings(sirius2DisplaySettings);
                    mBuilderInterface.updateLastModified();
                    break;
                }
            }
            // Returning here keeps the Alcor and Capella paths from running for Sirius2 models,
            // even when the item was not found.
            return;
        }
        SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaySettings = getAlcorDisplayBuilder();
        if (alcorDisplaySettings != null) {
            List<PbAlcorTrainingDisplay> displays = alcorDisplaySettings.getDisplayList();

            for (int i = 0; i < displays.size(); ++i) {
                PbAlcorTrainingDisplay display = displays.get(i);
                if (display.getItemCount() == 1 && display.getItem(0) == protoItem) {
                    alcorDisplaySettings.removeDisplay(i);

                    /* Changes made to <tt>PbAlcorDisplaySettings.Builder</tt> need to be set to the super builder. */
                    setAlcorDisplaySettings(alcorDisplaySettings);
                    mBuilderInterface.updateLastModified();
                    break;
                }
            }
            return;
        }
        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettings = getCapellaDisplayBuilder();
        if (capellaDisplaySettings != null) {
            List<PbCapellaTrainingDisplay> displays = capellaDisplaySettings.getTrainingDisplayList();

            for (int i = 0; i < displays.size(); ++i) {
                PbCapellaTrainingDisplay display = displays.get(i);
                if (display.getItemCount() == 1 && display.getItem(0) == protoItem) {
                    capellaDisplaySettings.removeTrainingDisplay(i);

                    /* Changes made to <tt>PbCapellaDisplaySettings.Builder</tt> need to be set to the super builder. */
                    setCapellaDisplaySettings(capellaDisplaySettings);
                    mBuilderInterface.updateLastModified();
                    break;
                }
            }
            return;
        }
    }

    /**
     * Removes a visible display that matches the index.
     * See {@link #isAdditionalDisplay}
     */
    public void removeDisplay(int index) {
        // index counts only regular displays, as returned by getTrainingDisplays. It is turned
        // into a position in the full stored list, where regular and additional displays are
        // mixed.
        SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettingsBuilder = getSirius2DisplayBuilder();
        if (sirius2DisplaySettingsBuilder != null) {
            List<PbSirius2TrainingDisplay> displays = sirius2DisplaySettingsBuilder.getDisplayList();
            int removeIndex, displayIndex;
            removeIndex = displayIndex = 0;

            // removeIndex counts every display passed and displayIndex only the regular ones. The
            // break skips the last increment, so removeIndex is the position of the match.
            // Example: [A, COMPASS, B] with index 1 passes A (displayIndex 1, removeIndex 1), then
            // COMPASS (removeIndex 2), and stops at B, so position 2 is removed.
            for (PbSirius2TrainingDisplay display : displays) {
                if(!isAdditionalDisplay(display)) {
                    if (displayIndex == index) {
                        break;
                    }
                    ++displayIndex;
                }
                ++removeIndex;
            }

            // An index that is negative or at least the number of regular displays never matches,
            // so removeIndex ends equal to the list size and only an error is logged.
            if (removeIndex < displays.size()) {
                sirius2DisplaySettingsBuilder.removeDisplay(removeIndex);
                /* Changes made to <tt>PbSirius2DisplaySettings.Builder</tt> need to be set to the super builder. */
                setSirius2DisplaySettings(sirius2DisplaySettingsBuilder);
                mBuilderInterface.updateLastModified();
            } else {
                Logger.error(TAG, "Removing display from index " + index + " failed.");
            }
            return;
        }
        SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaySettingsBuilder = getAlcorDisplayBuilder();
        if (alcorDisplaySettingsBuilder != null) {
            List<PbAlcorTrainingDisplay> displays = alcorDisplaySettingsBuilder.getDisplayList();
            int removeIndex, displayIndex;
            removeIndex = displayIndex = 0;

            // Same position mapping as the Sirius2 branch, on the Alcor display list.
            for (PbAlcorTrainingDisplay display : displays) {
                if(!isAdditionalDisplay(display)) {
                    if (displayIndex == index) {
                        break;
                    }
                    ++displayIndex;
                }
                ++removeIndex;
            }

            if (removeIndex < displays.size()) {
                alcorDisplaySettingsBuilder.removeDisplay(removeIndex);
                /* Changes made to <tt>PbAlcorDisplaySettings.Builder</tt> need to be set to the super builder. */
                setAlcorDisplaySettings(alcorDisplaySettingsBuilder);
                mBuilderInterface.updateLastModified();
            } else {
                Logger.error(TAG, "Removing display from index " + index + " failed.");
            }
            return;
        }
        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder = getCapellaDisplayBuilder();
        if (capellaDisplaySettingsBuilder != null) {
            // Only the training display list is searched; Capella lap displays are never removed
            // here.
            List<PbCapellaTrainingDisplay> displays = capellaDisplaySettingsBuilder.getTrainingDisplayList();
            int removeIndex, displayIndex;
            removeIndex = displayIndex = 0;

            for (PbCapellaTrainingDisplay display : displays) {
                if(!isAdditionalDisplay(display)) {
                    if (displayIndex == index) {
                        break;
                    }
                    ++displayIndex;
                }
                ++removeIndex;
            }

            if (removeIndex < displays.size()) {
                capellaDisplaySettingsBuilder.removeTrainingDisplay(removeIndex);
                /* Changes made to <tt>PbCapellaDisplaySettings.Builder</tt> need to be set to the super builder. */
                setCapellaDisplaySettings(capellaDisplaySettingsBuilder);
                mBuilderInterface.updateLastModified();
            } else {
                Logger.error(TAG, "Removing display from index " + index + " failed.");
            }
        }
    }

    /**
     * @param displays Lap displays to set.
     *                 There must be at least one display.
     */
    public void setLapDisplays(List<TrainingDisplay> displays) {
        // An empty list is rejected with a debug log and nothing changes, so this method can never
        // leave the lap display list empty.
        if (displays.isEmpty()) {
            Logger.d(TAG, "Lap displays not set. There must be at least one display.");
            return;
        }

        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder = getCapellaDisplayBuilder();
        // Without Capella settings the call does nothing and logs nothing.
        if (capellaDisplaySettingsBuilder != null) {
            updateCapellaLapDisplaySettingsBuilder(capellaDisplaySettingsBuilder, displays);
        }
    }

    /**
     * @param displays Training displays to set.
     *                 There must be at least one display.
     */
    public void setTrainingDisplays(List<TrainingDisplay> displays) {
        // Same rule as setLapDisplays: the regular display list cannot be set to empty this way.
        if (displays.isEmpty()) {
            Logger.d(TAG, "Training displays not set. There must be at least one display.");
            return;
        }

        // Tries the formats in the same order as the readers (Sirius2, Alcor, then Capella) and
        // updates only the first that applies.
        SportprofileDisplays.PbSirius2DisplaySettings.Builder sirius2DisplaySettingsBuilder = getSirius2DisplayBuilder();
        if (sirius2DisplaySettingsBuilder != null) {
            updateSirius2DisplaySettingsBuilder(sirius2DisplaySettingsBuilder, displays);
        } else {
            SportprofileDisplays.PbAlcorDisplaySettings.Builder alcorDisplaySettingsBuilder = getAlcorDisplayBuilder();
            if (alcorDisplaySettingsBuilder != null) {
                updateAlcorDisplaySettingsBuilder(alcorDisplaySettingsBuilder, displays);
            } else {
                SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaDisplaySettingsBuilder = getCapellaDisplayBuilder();
                if (capellaDisplaySettingsBuilder != null) {
                    updateCapellaTrainingDisplaySettingsBuilder(capellaDisplaySettingsBuilder, displays);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Training displays {" + LINE_SEPARATOR);

        // Uses the getters that check for presence instead of the builder getters, so building the
        // text makes no copies and writes nothing back. Null is passed for a format with no stored
        // settings.
        sb.append(generatedMessageToString(getSirius2DisplaySettings()));
        sb.append(generatedMessageToString(getAlcorDisplaySettings()));
        sb.append(generatedMessageToString(getCapellaDisplaySettings()));

        sb.append("}");
        return sb.toString();
    }

    /**
     * When both items are additional, a fixed order applies: HEART_RATE_ZONES,
     * TIME_BASED_SPEED_ZONES, POWER_ZONES, LOCATION_GUIDE, then the other additional items, then
     * FORCE_GRAPH, COOPER_DISTANCE_ESTIMATE, DIFFERENCE_TO_MARATHON_WR,
     * MULTISPORT_HEART_RATE_ZONES. Each case returns 1 when b is placed before a and -1 otherwise.
     * Example: compare(POWER_ZONES, HEART_RATE_ZONES) gives 1, so power zones sort after heart
     * rate zones.
     */
    private int compareTrainingDisplayItems(TrainingDisplayItem a, TrainingDisplayItem b) {
        if (isAdditionalDisplayItem(a) && isAdditionalDisplayItem(b)) {

            // This check must come before the switch, because the HEART_RATE_ZONES and
            // MULTISPORT_HEART_RATE_ZONES cases return a fixed sign without looking at b.
            if (a == b) {
                return 0;
            }

            /* Fixed order for additional display items; other items use the enum order. */
            switch(a) {
                case HEART_RATE_ZONES: return -1;
                case TIME_BASED_SPEED_ZONES: {
                    if (b == TrainingDisplayItem.HEART_RATE_ZONES) return 1;
                    return -1;
                }
                case POWER_ZONES: {
                    if (b == TrainingDisplayItem.HEART_RATE_ZONES ||
                            b == TrainingDisplayItem.TIME_BASED_SPEED_ZONES) return 1;
                    return -1;
                }
                case LOCATION_GUIDE: {
                    if (b == TrainingDisplayItem.HEART_RATE_ZONES ||
                            b == TrainingDisplayItem.TIME_BASED_SPEED_ZONES ||
                            b == TrainingDisplayItem.POWER_ZONES) return 1;
                    return -1;
                }
                // The last four are checked from the other side: each returns -1 only for those of
                // the last four that come after it, and 1 for everything else.
                case FORCE_GRAPH: {
                    if (b == TrainingDisplayItem.COOPER_DISTANCE_ESTIMATE ||
                            b == TrainingDisplayItem.DIFFERENCE_TO_MARATHON_WR ||
                            b == TrainingDisplayItem.MULTISPORT_HEART_RATE_ZONES) return -1;
                    return 1;
                }
                case COOPER_DISTANCE_ESTIMATE: {
                    if (b == TrainingDisplayItem.DIFFERENCE_TO_MARATHON_WR ||
                            b == TrainingDisplayItem.MULTISPORT_HEART_RATE_ZONES) return -1;
                    return 1;
                }
                case DIFFERENCE_TO_MARATHON_WR: {
                    // The local value is not used.
                    TrainingDisplayItem timeOfDay = TrainingDisplayItem.TIME_OF_DAY;
                    if (b == TrainingDisplayItem.MULTISPORT_HEART_RATE_ZONES) return -1;
                    return 1;
                }
                case MULTISPORT_HEART_RATE_ZONES: return 1;
            }
            // An unlisted a sorts after the first four listed items and before the last four.
            if (b == TrainingDisplayItem.FORCE_GRAPH ||
                    b == TrainingDisplayItem.COOPER_DISTANCE_ESTIMATE ||
                    b == TrainingDisplayItem.DIFFERENCE_TO_MARATHON_WR ||
                    b == TrainingDisplayItem.MULTISPORT_HEART_RATE_ZONES) return -1;
            return 1;
        } else {
            // When either item is not additional, the declaration order of TrainingDisplayItem
            // decides.
            return a.compareTo(b);
        }
    }

    /**
     * Sorts Sirius2 displays for addAdditionalDisplayItem. Equal displays compare as 0, displays
     * with no items go last, two additional displays use compareTrainingDisplayItems, and any
     * other pair compares the first proto items by enum order. It is an inner class so it can call
     * the enclosing builder's private helpers.
     */
    private class AdditionalSirius2DisplayComparator implements Comparator<PbSirius2TrainingDisplay> {
        @Override
        public int compare(PbSirius2TrainingDisplay o1, PbSirius2TrainingDisplay o2) {
            if (o1.equals(o2)) {
                return 0;
            }
            // Empty displays are handled before getItem(0) is read, because reading index 0 of an
            // empty repeated field throws.
            if (o1.getItemCount() == 0) {
                return o2.getItemCount() == 0 ? 0 : 1;
            }
            if (o2.getItemCount() == 0) {
                return -1;
            }
            if (isAdditionalDisplay(o1) && isAdditionalDisplay(o2)) {
                TrainingDisplayItem a = TrainingDisplayItemMapper.toEnum(o1.getItem(0));
                TrainingDisplayItem b = TrainingDisplayItemMapper.toEnum(o2.getItem(0));
                return compareTrainingDisplayItems(a, b);
            }
            // Reached when at least one display is regular; only the first items are compared and
            // later items are ignored.
            return o1.getItem(0).compareTo(o2.getItem(0));
        }
    }

    /**
     * Same ordering rules for Alcor displays.
     */
    private class AdditionalAlcorDisplayComparator implements Comparator<PbAlcorTrainingDisplay> {
        @Override
        public int compare(PbAlcorTrainingDisplay o1, PbAlcorTrainingDisplay o2) {
            if (o1.equals(o2)) {
                return 0;
            }
            if (o1.getItemCount() == 0) {
                return o2.getItemCount() == 0 ? 0 : 1;
            }
            if (o2.getItemCount() == 0) {
                return -1;
            }
            if (isAdditionalDisplay(o1) && isAdditionalDisplay(o2)) {
                TrainingDisplayItem a = TrainingDisplayItemMapper.toEnum(o1.getItem(0));
                TrainingDisplayItem b = TrainingDisplayItemMapper.toEnum(o2.getItem(0));
                return compareTrainingDisplayItems(a, b);
            }
            return o1.getItem(0).compareTo(o2.getItem(0));
        }
    }

    /**
     * Same ordering rules for Capella training displays.
     */
    private class AdditionalCapellaDisplayComparator implements Comparator<PbCapellaTrainingDisplay> {
        @Override
        public int compare(PbCapellaTrainingDisplay o1, PbCapellaTrainingDisplay o2) {
            if (o1.equals(o2)) {
                return 0;
            }
            if (o1.getItemCount() == 0) {
                return o2.getItemCount() == 0 ? 0 : 1;
            }
            if (o2.getItemCount() == 0) {
                return -1;
            }
            // In addAdditionalDisplayItem every element is a single-item additional display, so
            // this branch decides the order there.
            if (isAdditionalDisplay(o1) && isAdditionalDisplay(o2)) {
                TrainingDisplayItem a = TrainingDisplayItemMapper.toEnum(o1.getItem(0));
                TrainingDisplayItem b = TrainingDisplayItemMapper.toEnum(o2.getItem(0));
                return compareTrainingDisplayItems(a, b);
            }
            return o1.getItem(0).compareTo(o2.getItem(0));
        }
    }
}
