package app.graphics;

public abstract class UnitDensities {
    /**
     * Created once and shared, so every call returns the same instance.
     */
    private static final unit.Density UNIT_DENSITY = unit.DensityFactory.create(1.0F, 1.0F);

    public static final unit.Density getUnitDensity() {
        return UNIT_DENSITY;
    }
}
