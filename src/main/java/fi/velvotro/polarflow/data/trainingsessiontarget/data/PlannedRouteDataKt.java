/*
 * Holds one private double constant, RADIUS, set to 6371009, which only code inside this class can
 * read.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

public final class PlannedRouteDataKt {
    private static final double RADIUS = 6371009;
}
