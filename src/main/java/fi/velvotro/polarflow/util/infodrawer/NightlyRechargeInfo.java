package fi.velvotro.polarflow.util.infodrawer;

/**
 * Nightly recharge input for card selection, built from the disclaimer scenario of the night: the
 * general cards need a shown sleep score, the baseline card an expired baseline, the watch-wearing
 * card a night with too little sleep and the slow-baseline card the circadian recovery message.
 */
public final class NightlyRechargeInfo extends InfoDrawerItem {

    private final boolean showSleepScoreValue;
    private final boolean showExpireMessage;
    private final boolean showNotEnoughSleepMessage;
    private final boolean showCircadianRecoveryMessage;

    public NightlyRechargeInfo(boolean showSleepScoreValue, boolean showExpireMessage,
                               boolean showNotEnoughSleepMessage, boolean showCircadianRecoveryMessage) {
        super();
        this.showSleepScoreValue = showSleepScoreValue;
        this.showExpireMessage = showExpireMessage;
        this.showNotEnoughSleepMessage = showNotEnoughSleepMessage;
        this.showCircadianRecoveryMessage = showCircadianRecoveryMessage;
    }

    public final boolean hasData() {
        return showSleepScoreValue;
    }

    public final boolean hasBaseline() {
        return showExpireMessage;
    }

    public final boolean isWatchWornCorrectly() {
        return showNotEnoughSleepMessage;
    }

    public final boolean isBaselineBuilding() {
        return showCircadianRecoveryMessage;
    }
}
