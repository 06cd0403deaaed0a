/*
 * Holds one private float constant, a default pool length of 25.0.
 */
package fi.velvotro.polarflow.data.sportprofile.swimmingpool;

public final class WolfiPoolInfoSportProfileKt {
   private static final float DEFAULT_POOL_LENGTH = 25.0F;
}
