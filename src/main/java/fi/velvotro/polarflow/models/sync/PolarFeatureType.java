/*
 * Lists the features that sync, and gives each one a SyncInterval when the constant is built; that
 * interval is the least spacing between its syncs and is read through getMinSyncInterval. Each
 * constant also holds a changeable domainId, which starts at 0 and changes only through
 * setDomainId. Each constant is one shared instance, so a value set anywhere is seen by every
 * caller.
 */
package fi.velvotro.polarflow.models.sync;

import fi.velvotro.polarflow.models.sync.SyncInterval;

public enum PolarFeatureType {
    ADAPTIVE_TRAINING_PROGRAM(SyncInterval.SHORT),
    ALERTNESS(SyncInterval.LONG),
    AUTOMATIC_SAMPLES(SyncInterval.SHORT),
    BALANCE_PROGRAM(SyncInterval.VERY_LONG),
    BLOG(SyncInterval.MEDIUM),
    CALENDAR_WEIGHT(SyncInterval.VERY_LONG),
    /**
     * NONE carries 0 seconds, unlike every other interval, which is at least 3600.
     */
    CONSENTS(SyncInterval.NONE),
    DAILY_ACTIVITY_GOAL(SyncInterval.SHORT),
    DAILY_ACTIVITY_SAMPLES(SyncInterval.SHORT),
    DEFAULT_SPORT_PROFILES(SyncInterval.MEDIUM),
    DEVICES(SyncInterval.LONG),
    DEVICE_FIRMWARE_UPDATES(SyncInterval.LONG),
    DEVICE_SETTINGS(SyncInterval.VERY_SHORT),
    ECG(SyncInterval.MEDIUM),
    /**
     * VERY_SHORT, the shortest non-zero spacing, shared with season planning and user information
     * and preferences.
     */
    FAVOURITE(SyncInterval.VERY_SHORT),
    FITNESS_TEST(SyncInterval.MEDIUM),
    FITNESS_TEST_LIST(SyncInterval.VERY_LONG),
    /**
     * Changelog domain that has no feature of its own; {@link #getDomainId()} tells which one.
     */
    GENERIC(SyncInterval.SHORT),
    HEALTH_CONNECT(SyncInterval.SHORT),
    HYPNOGRAM(SyncInterval.LONG),
    JUMP_TEST(SyncInterval.MEDIUM),
    JUMP_TEST_LIST(SyncInterval.VERY_LONG),
    MOVEMENT_LIBRARY(SyncInterval.VERY_LONG),
    NIGHTLY_RECHARGE(SyncInterval.LONG),
    NIGHTLY_RECHARGE_GRAPH(SyncInterval.LONG),
    ORTHOSTATIC_TEST(SyncInterval.MEDIUM),
    ORTHOSTATIC_TEST_LIST(SyncInterval.VERY_LONG),
    PAYABLE_FEATURES(SyncInterval.MEDIUM),
    PERCEIVED_RECOVERY_STATUS(SyncInterval.MEDIUM),
    ROUTE_DATA(SyncInterval.VERY_SHORT),
    ROUTE_SEGMENT_DATA(SyncInterval.VERY_SHORT),
    RR_RECORDING_TEST(SyncInterval.VERY_LONG),
    SEASON_PLANNING(SyncInterval.VERY_SHORT),
    SLEEP_SCORE(SyncInterval.LONG),
    SLEEP_SKIN_TEMPERATURE(SyncInterval.LONG),
    SPO2(SyncInterval.MEDIUM),
    SPORT_PROFILES(SyncInterval.MEDIUM),
    SPORTS(SyncInterval.VERY_LONG),
    SUBSCRIPTION(SyncInterval.MEDIUM),
    TRAINING_SESSIONS(SyncInterval.SHORT),
    TRAINING_SESSION_TARGETS(SyncInterval.SHORT),
    USER_DATA_UPDATE(SyncInterval.VERY_SHORT),
    USER_DEVICE_DATA(SyncInterval.LONG),
    USER_ENTITLEMENT(SyncInterval.MEDIUM),
    USER_PHYSICAL_INFORMATION(SyncInterval.VERY_SHORT),
    USER_PHYSICAL_INFORMATION_SNAPSHOT(SyncInterval.VERY_LONG),
    USER_PREFERENCES(SyncInterval.VERY_SHORT),
    USER_PROFILE(SyncInterval.NONE),
    TRAINING_SESSIONS_LIST(SyncInterval.NONE);

    /**
     * The constructor fixes this per constant; for example, TRAINING_SESSIONS holds SHORT, whose
     * getSeconds() gives 3*3600 = 10800.
     */
    private final SyncInterval minSyncInterval;

    /**
     * This is not final and the constructor does not set it, so it reads 0 until setDomainId runs.
     */
    private int domainId;

    PolarFeatureType(SyncInterval interval) {
        minSyncInterval = interval;
    }

    public final SyncInterval getMinSyncInterval() {
        return minSyncInterval;
    }

    public int getDomainId() {
        return domainId;
    }

    /**
     * Overwrites the value stored on the constant itself; there is one value per constant, not per
     * caller, so the last call wins.
     */
    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }
}
