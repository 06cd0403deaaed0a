// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.recoverystatus;

public enum TrainingBackground {
    OCCASIONAL,
    REGULAR,
    FREQUENT,
    HEAVY,
    SEMI_PRO,
    PRO
}
