// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model;

public class TrainingStatusResult {
    private final TrainingStatus cardioTrainingLoadStatus;

    public TrainingStatusResult(TrainingStatus cardioTrainingLoadStatus) {
        this.cardioTrainingLoadStatus = cardioTrainingLoadStatus;
    }

    public TrainingStatus getCardioTrainingLoadStatus() {
        return cardioTrainingLoadStatus;
    }
}
