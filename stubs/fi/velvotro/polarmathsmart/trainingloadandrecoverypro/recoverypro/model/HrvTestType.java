// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model;

public enum HrvTestType {
    ORTHOSTATIC_TEST
}
