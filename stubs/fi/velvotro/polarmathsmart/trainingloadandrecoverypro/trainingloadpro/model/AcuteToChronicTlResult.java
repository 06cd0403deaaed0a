// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Per-day acute load, chronic load, their ratio and the validity of each day's values.
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model;

import java.util.List;

public class AcuteToChronicTlResult {
    private final List<Double> acuteLoad;
    private final List<Double> chronicLoad;
    private final List<Double> acuteToChronicLoadRatios;
    private final List<Validity> acuteToChronicLoadValidity;

    public AcuteToChronicTlResult(List<Double> acuteLoad, List<Double> chronicLoad, List<Double> acuteToChronicLoadRatios,
                                  List<Validity> acuteToChronicLoadValidity) {
        this.acuteLoad = acuteLoad;
        this.chronicLoad = chronicLoad;
        this.acuteToChronicLoadRatios = acuteToChronicLoadRatios;
        this.acuteToChronicLoadValidity = acuteToChronicLoadValidity;
    }

    public List<Double> getAcuteLoad() {
        return acuteLoad;
    }

    public List<Double> getChronicLoad() {
        return chronicLoad;
    }

    public List<Double> getAcuteToChronicLoadRatios() {
        return acuteToChronicLoadRatios;
    }

    public List<Validity> getAcuteToChronicLoadValidity() {
        return acuteToChronicLoadValidity;
    }
}
