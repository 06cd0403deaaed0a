/*
 * Reads and edits the heart rate, speed and power zone limits and the zone-lock flags in the sport
 * profile settings builder held by the builder interface. Each zone getter returns a copy of the
 * stored zones when any exist, and otherwise a computed default. The defaults come from the FTP,
 * MAP or MAS accessors when they are set, and from the physical information when they are not.
 * Each setter edits a copy of the current values and writes it back, calling updateLastModified
 * only when a value actually changed. Physical information or accessors, and the MAS support flag,
 * should be set before default lists are requested.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import kotlin.Pair;

import app.units.HeartRateZones;
import app.units.PowerZoneCalculator;
import app.units.SpeedZoneUtils;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.polarflow.models.sports.DefaultSpeedZones;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.List;

public class TrainingZonesBuilder extends SubBuilder {
    private PhysicalInformation mPhysicalInformation;
    /**
     * Default heart rate zones are cached here: they are filled on the first call while the list
     * is empty and reused after that.
     */
    private List<Structures.PbHeartRateZone> mDefaultHeartRateZones = new ArrayList();
    /**
     * Holds the last power zones computed from an in-range value. It starts empty and is returned
     * unchanged when the current value is out of range.
     */
    private List<Structures.PbPowerZone> mDefaultPowerZones = new ArrayList();
    /**
     * Optional sources for FTP, MAP and MAS. When one is null, its value is read from
     * mPhysicalInformation, and updates through it report false.
     */
    private PhysDataFtp mFtpAccessor = null;
    private PhysDataMap mMapAccessor = null;
    private PhysDataMas mMasAccessor = null;
    /**
     * MAS-based speed zones are offered only when this flag is true.
     */
    private boolean mIsMasSupportedByDevice = false;

    /**
     * Each accessor pair reads the current value and offers an update that returns whether it was
     * applied.
     */
    public interface PhysDataFtp {
        int getFtpValue();

        boolean updateFtpValue(int i);
    }

    public interface PhysDataMap {
        int getMapValue();

        boolean updateMapValue(int i);
    }

    public interface PhysDataMas {
        float getMasValue();

        boolean updateMasValue(float f);
    }

    public TrainingZonesBuilder(BuilderInterface builderInterface, DeviceCatalogue deviceCatalogue) {
        super(builderInterface, deviceCatalogue);
    }

    private Structures.PbZones getZoneLimits() {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        // An unset zone-limits field is replaced by the empty default message, so callers see zero
        // zone counts and fall back to the defaults.
        if (sportProfileSettingsBuilder.hasZoneLimits()) {
            return sportProfileSettingsBuilder.getZoneLimits();
        }
        return Structures.PbZones.getDefaultInstance();
    }

    public List<Structures.PbHeartRateZone> getDefaultHrZoneList() {
        // This needs setPhysicalInformation to have been called first, because the maximum heart
        // rate is read without a null check.
        if (this.mDefaultHeartRateZones.size() == 0) {
            this.mDefaultHeartRateZones = HeartRateZones.createZones(this.mPhysicalInformation.getMaximumHeartRate().getValue());
        }
        return this.mDefaultHeartRateZones;
    }

    public List<Structures.PbPowerZone> getDefaultPowerZoneList() {
        // Parent sport id 1 takes zones from the MAP value. Every other parent sport takes them
        // from FTP.
        if (getParentSportId() == 1) {
            int mapValue = getMapValue();
            // An out-of-range value keeps the previous result: an empty list on first use, or else
            // the last zones that were built.
            if (!PowerZoneCalculator.isPowerInRange(mapValue)) {
                return this.mDefaultPowerZones;
            }
            this.mDefaultPowerZones = PowerZoneCalculator.createPowerZonesFromMas(mapValue);
        } else {
            int ftpValue = getFtpValue();
            if (!PowerZoneCalculator.isFtpInRange(ftpValue)) {
                return this.mDefaultPowerZones;
            }
            this.mDefaultPowerZones = PowerZoneCalculator.createPowerZones(ftpValue);
        }
        return this.mDefaultPowerZones;
    }

    // first: speed zone list, second: calculation method
    public Pair getDefaultSpeedZoneList() {
        // Returns a Pair with the speed zone list first and its calculation method second, the
        // shape that setSpeedZones(source, pair) unpacks.
        Types.PbSpeedZoneCalculationMethod pbSpeedZoneCalculationMethod;
        List<Structures.PbSpeedZone> list;
        int parentSportId = getParentSportId();
        // MAS-based zones need parent sport 1, device MAS support and a valid MAS value. If any of
        // these fails, control falls through to the predefined list for the parent and sport ids.
        if (parentSportId == 1 && this.mIsMasSupportedByDevice) {
            float masValue = getMasValue();
            if (SpeedZoneUtils.isSpeedValid(masValue)) {
                list = SpeedZoneUtils.createSpeedZones(masValue);
                pbSpeedZoneCalculationMethod = Types.PbSpeedZoneCalculationMethod.SPEED_ZONE_CALCULATION_METHOD_MAS_BASED;
                return new Pair<>(list, pbSpeedZoneCalculationMethod);
            }
        }
        list = DefaultSpeedZones.Companion.getDefaultSpeedZoneList(parentSportId, getSportId());
        pbSpeedZoneCalculationMethod = Types.PbSpeedZoneCalculationMethod.SPEED_ZONE_CALCULATION_METHOD_SPORT_SPECIFIC_PREDEFINED;
        return new Pair<>(list, pbSpeedZoneCalculationMethod);
    }

    public int getFtpValue() {
        PhysDataFtp physDataFtp = this.mFtpAccessor;
        if (physDataFtp != null) {
            return physDataFtp.getFtpValue();
        }
        PhysicalInformation physicalInformation = this.mPhysicalInformation;
        // When no accessor and no physical information are set, -1 is returned. getMapValue and
        // getMasValue follow the same order.
        return physicalInformation != null ? physicalInformation.getFunctionalThresholdPower().getValue() : -1;
    }

    public List<Structures.PbHeartRateZone> getHeartRateZoneList() {
        Structures.PbZones zoneLimits = getZoneLimits();
        // Stored zones are copied into a new list, so editing the result leaves the settings
        // builder untouched. The default path instead returns the cached list itself.
        return zoneLimits.getHeartRateZoneCount() == 0 ? getDefaultHrZoneList() : new ArrayList(zoneLimits.getHeartRateZoneList());
    }

    public Types.PbHeartRateZoneSettingSource getHeartRateZoneSettingSource() {
        return getZoneLimits().getHeartRateSettingSource();
    }

    public boolean getHrVisible() {
        return this.mBuilderInterface.getSportProfileSettingsBuilder().getSensorBroadcastingHr();
    }

    public boolean getHrZoneLockAvailable() {
        return this.mBuilderInterface.getSportProfileSettingsBuilder().getHrZoneLockAvailable();
    }

    public int getMapValue() {
        PhysDataMap physDataMap = this.mMapAccessor;
        if (physDataMap != null) {
            return physDataMap.getMapValue();
        }
        PhysicalInformation physicalInformation = this.mPhysicalInformation;
        return physicalInformation != null ? physicalInformation.getMaximumAerobicPower().getValue() : -1;
    }

    public float getMasValue() {
        PhysDataMas physDataMas = this.mMasAccessor;
        if (physDataMas != null) {
            return physDataMas.getMasValue();
        }
        PhysicalInformation physicalInformation = this.mPhysicalInformation;
        return physicalInformation != null ? physicalInformation.getMaximumAerobicSpeed().getValue() : -1.0f;
    }

    public List<Structures.PbPowerZone> getPowerZoneList() {
        Structures.PbZones zoneLimits = getZoneLimits();
        return zoneLimits.getPowerZoneCount() == 0 ? getDefaultPowerZoneList() : new ArrayList(zoneLimits.getPowerZoneList());
    }

    public boolean getPowerZoneLockAvailable() {
        return this.mBuilderInterface.getSportProfileSettingsBuilder().getPowerZoneLockAvailable();
    }

    public Types.PbPowerZoneSettingSource getPowerZoneSettingSource() {
        return getZoneLimits().getPowerSettingSource();
    }

    public Types.PbSpeedZoneCalculationMethod getSpeedZoneCalculationMethod() {
        return getZoneLimits().getSpeedZoneCalculationMethod();
    }

    public List<Structures.PbSpeedZone> getSpeedZoneList() {
        Structures.PbZones zoneLimits = getZoneLimits();
        // Only the list from the default pair is used here; its calculation method is dropped.
        return zoneLimits.getSpeedZoneCount() == 0 ? (List) getDefaultSpeedZoneList().getFirst() : new ArrayList(zoneLimits.getSpeedZoneList());
    }

    public boolean getSpeedZoneLockAvailable() {
        return this.mBuilderInterface.getSportProfileSettingsBuilder().getSpeedZoneLockAvailable();
    }

    public Types.PbSpeedZoneSettingSource getSpeedZoneSettingSource() {
        return getZoneLimits().getSpeedSettingSource();
    }

    public void setFtpInterface(PhysDataFtp physDataFtp) {
        this.mFtpAccessor = physDataFtp;
    }

    public void setHeartRateZones(Types.PbHeartRateZoneSettingSource pbHeartRateZoneSettingSource, List<Structures.PbHeartRateZone> list) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        // The zone limits are edited as a separate builder, and the change is applied to the
        // settings only through setZoneLimits below.
        Structures.PbZones.Builder builder = sportProfileSettingsBuilder.getZoneLimits().toBuilder();
        // An update happens when either the setting source or the zone list differs. List equality
        // compares the messages element by element, in order.
        if (!pbHeartRateZoneSettingSource.equals(builder.getHeartRateSettingSource()) || !list.equals(builder.getHeartRateZoneList())) {
            builder.setHeartRateSettingSource(pbHeartRateZoneSettingSource);
            // Clearing before addAll replaces the stored zones rather than appending to them.
            builder.clearHeartRateZone();
            builder.addAllHeartRateZone(list);
            sportProfileSettingsBuilder.setZoneLimits(builder);
            // The settings builder is handed back to the builder interface, and the modification
            // time is updated only on this changed path.
            this.mBuilderInterface.setSportProfileSettingsBuilder(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    public void setHrVisible(boolean z) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        // The has-check makes an unset field get written explicitly, even when z equals the value
        // the getter already reports.
        if (!sportProfileSettingsBuilder.hasSensorBroadcastingHr() || sportProfileSettingsBuilder.getSensorBroadcastingHr() != z) {
            sportProfileSettingsBuilder.setSensorBroadcastingHr(z);
            this.mBuilderInterface.setSportProfileSettingsBuilder(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    public void setHrZoneLockAvailable(boolean z) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        if (!sportProfileSettingsBuilder.hasHrZoneLockAvailable() || sportProfileSettingsBuilder.getHrZoneLockAvailable() != z) {
            sportProfileSettingsBuilder.setHrZoneLockAvailable(z);
            this.mBuilderInterface.setSportProfileSettingsBuilder(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    /**
     * This flag is read only by getDefaultSpeedZoneList.
     */
    public void setIsMasSupportedByDevice(boolean z) {
        this.mIsMasSupportedByDevice = z;
    }

    public void setMapInterface(PhysDataMap physDataMap) {
        this.mMapAccessor = physDataMap;
    }

    public void setMasInterface(PhysDataMas physDataMas) {
        this.mMasAccessor = physDataMas;
    }

    public void setPhysicalInformation(PhysicalInformation physicalInformation) {
        this.mPhysicalInformation = physicalInformation;
    }

    public void setPowerZoneList(List<Structures.PbPowerZone> list) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        Structures.PbZones.Builder builder = sportProfileSettingsBuilder.getZoneLimits().toBuilder();
        // Only the zone list is compared and replaced; the power setting source is left as stored.
        if (!list.equals(builder.getPowerZoneList())) {
            builder.clearPowerZone();
            builder.addAllPowerZone(list);
            sportProfileSettingsBuilder.setZoneLimits(builder);
            this.mBuilderInterface.setSportProfileSettingsBuilder(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    public void setPowerZoneLockAvailable(boolean z) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        if (!sportProfileSettingsBuilder.hasPowerZoneLockAvailable() || sportProfileSettingsBuilder.getPowerZoneLockAvailable() != z) {
            sportProfileSettingsBuilder.setPowerZoneLockAvailable(z);
            this.mBuilderInterface.setSportProfileSettingsBuilder(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    public void setPowerZones(Types.PbPowerZoneSettingSource pbPowerZoneSettingSource, List<Structures.PbPowerZone> list) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        Structures.PbZones.Builder builder = sportProfileSettingsBuilder.getZoneLimits().toBuilder();
        // Unlike setPowerZoneList, a change in the setting source alone also rewrites the zones.
        if (!pbPowerZoneSettingSource.equals(builder.getPowerSettingSource()) || !list.equals(builder.getPowerZoneList())) {
            builder.clearPowerZone();
            builder.setPowerSettingSource(pbPowerZoneSettingSource);
            builder.addAllPowerZone(list);
            sportProfileSettingsBuilder.setZoneLimits(builder);
            this.mBuilderInterface.setSportProfileSettingsBuilder(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    public void setSpeedZoneLockAvailable(boolean z) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        if (!sportProfileSettingsBuilder.hasSpeedZoneLockAvailable() || sportProfileSettingsBuilder.getSpeedZoneLockAvailable() != z) {
            sportProfileSettingsBuilder.setSpeedZoneLockAvailable(z);
            this.mBuilderInterface.setSportProfileSettingsBuilder(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }

    public void setSpeedZones(Types.PbSpeedZoneSettingSource pbSpeedZoneSettingSource, Pair pair) {
        // The pair is unpacked with the calculation method second and the list first, so a
        // getDefaultSpeedZoneList result can be passed straight in.
        setSpeedZones(pbSpeedZoneSettingSource, (Types.PbSpeedZoneCalculationMethod) pair.getSecond(), (List) pair.getFirst());
    }

    @Override
    public String toString() {
        // Only fields that are set are printed. The closing brace has no trailing separator.
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        StringBuilder sb = new StringBuilder();
        sb.append("Training zones {");
        sb.append(LINE_SEPARATOR);
        if (sportProfileSettingsBuilder.hasZoneLimits()) {
            sb.append(generatedMessageToString(sportProfileSettingsBuilder.getZoneLimits()));
        }
        if (sportProfileSettingsBuilder.hasSensorBroadcastingHr()) {
            sb.append(fieldToString("Heart rate sensor broadcasting", sportProfileSettingsBuilder.getSensorBroadcastingHr()));
        }
        if (sportProfileSettingsBuilder.hasHrZoneLockAvailable()) {
            sb.append(fieldToString("Heart rate zone lock", sportProfileSettingsBuilder.getHrZoneLockAvailable()));
        }
        if (sportProfileSettingsBuilder.hasSpeedZoneLockAvailable()) {
            sb.append(fieldToString("Speed zone lock", sportProfileSettingsBuilder.getSpeedZoneLockAvailable()));
        }
        if (sportProfileSettingsBuilder.hasPowerZoneLockAvailable()) {
            sb.append(fieldToString("Power zone lock", sportProfileSettingsBuilder.getPowerZoneLockAvailable()));
        }
        sb.append("}");
        return sb.toString();
    }

    public boolean updateFtpValue(int i) {
        PhysDataFtp physDataFtp = this.mFtpAccessor;
        // Without an accessor this returns false, and the physical information is not changed.
        return physDataFtp != null && physDataFtp.updateFtpValue(i);
    }

    public boolean updateMapValue(int i) {
        PhysDataMap physDataMap = this.mMapAccessor;
        return physDataMap != null && physDataMap.updateMapValue(i);
    }

    public boolean updateMasValue(float f2) {
        PhysDataMas physDataMas = this.mMasAccessor;
        return physDataMas != null && physDataMas.updateMasValue(f2);
    }

    public void setSpeedZones(Types.PbSpeedZoneSettingSource pbSpeedZoneSettingSource, Types.PbSpeedZoneCalculationMethod pbSpeedZoneCalculationMethod, List<Structures.PbSpeedZone> list) {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = this.mBuilderInterface.getSportProfileSettingsBuilder();
        Structures.PbZones.Builder builder = sportProfileSettingsBuilder.getZoneLimits().toBuilder();
        // Any difference in setting source, zone list or calculation method triggers the write.
        // All three are then set together.
        if (!pbSpeedZoneSettingSource.equals(builder.getSpeedSettingSource()) || !list.equals(builder.getSpeedZoneList()) || !pbSpeedZoneCalculationMethod.equals(builder.getSpeedZoneCalculationMethod())) {
            builder.clearSpeedZone();
            builder.addAllSpeedZone(list);
            builder.setSpeedZoneCalculationMethod(pbSpeedZoneCalculationMethod);
            builder.setSpeedSettingSource(pbSpeedZoneSettingSource);
            sportProfileSettingsBuilder.setZoneLimits(builder);
            this.mBuilderInterface.setSportProfileSettingsBuilder(sportProfileSettingsBuilder);
            this.mBuilderInterface.updateLastModified();
        }
    }
}
