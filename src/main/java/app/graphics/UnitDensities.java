/*
 * Shares one Density with density 1 and font scale 1, created once when the class loads.
 */
package app.graphics;

public abstract class UnitDensities {
    private static final androidx.compose.ui.unit.Density UNIT_DENSITY = androidx.compose.ui.unit.DensityKt.Density(1.0F, 1.0F);

    public static final androidx.compose.ui.unit.Density getUnitDensity() {
        return UNIT_DENSITY;
    }
}
