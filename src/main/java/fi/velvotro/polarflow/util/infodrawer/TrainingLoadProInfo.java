package fi.velvotro.polarflow.util.infodrawer;

/**
 * Training session input for card selection: whether training load info is available at all,
 * whether training load pro is on (so the values are also on the watch), whether a cardio load
 * baseline exists, and whether the session still asks for a perceived-load estimate.
 */
public final class TrainingLoadProInfo extends InfoDrawerItem {

    private final boolean available;
    private final boolean visibleOnWatch;
    private final boolean baseline;
    private final boolean estimateSession;

    public TrainingLoadProInfo(boolean available, boolean visibleOnWatch, boolean hasBaseline, boolean shouldEstimateSession) {
        super();
        this.available = available;
        this.visibleOnWatch = visibleOnWatch;
        this.baseline = hasBaseline;
        this.estimateSession = shouldEstimateSession;
    }

    public final boolean isAvailable() {
        return available;
    }

    public final boolean isVisibleOnWatch() {
        return visibleOnWatch;
    }

    public final boolean hasBaseline() {
        return baseline;
    }

    public final boolean shouldEstimateSession() {
        return estimateSession;
    }
}
