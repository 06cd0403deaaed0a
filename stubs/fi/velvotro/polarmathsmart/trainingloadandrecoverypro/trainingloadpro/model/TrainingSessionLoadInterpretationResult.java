// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model;

public class TrainingSessionLoadInterpretationResult {
    private final TrainingLoadInterpretation interpretation;
    private final double average90dSessionLoad;

    public TrainingSessionLoadInterpretationResult(TrainingLoadInterpretation interpretation, double average90dSessionLoad) {
        this.interpretation = interpretation;
        this.average90dSessionLoad = average90dSessionLoad;
    }

    public TrainingLoadInterpretation getInterpretation() {
        return interpretation;
    }

    public double getAverage90dSessionLoad() {
        return average90dSessionLoad;
    }
}
