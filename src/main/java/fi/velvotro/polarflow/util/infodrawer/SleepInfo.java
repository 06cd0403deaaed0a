/*
 * Holds two sleep flags, set once in the constructor, that InfoCardSelector reads for sleep cards:
 * gray-block cards need hasGrayBlock and the sleep-stages card needs hasSleepStages.
 */
package fi.velvotro.polarflow.util.infodrawer;

public final class SleepInfo extends InfoDrawerItem {

    private boolean hasGrayBlock;
    private boolean hasSleepStages;

    public SleepInfo(boolean grayBlock, boolean hasSleepStages) {
        super();
        this.hasGrayBlock = grayBlock;
        this.hasSleepStages = hasSleepStages;
    }

    public final boolean hasGrayBlock() {
        return hasGrayBlock;
    }

    public final boolean hasSleepStages() {
        return hasSleepStages;
    }
}
