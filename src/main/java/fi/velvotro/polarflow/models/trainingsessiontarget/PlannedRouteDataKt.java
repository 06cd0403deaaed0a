/*
 * Final holder class with one private static double constant named RADIUS, set to 6371009.0.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget;

public final class PlannedRouteDataKt {

    private static final double RADIUS = 6371009.0;
}
