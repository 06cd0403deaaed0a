// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingbenefit;

// Its constants are the vendor's benefit categories, which the stand-in calculator never gives.
public enum TrainingFeedback {
}
