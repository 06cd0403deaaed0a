/*
 * Describes one food entry: name, image, serving size, unit kind, measure kind and a per-serving
 * gram or milliliter factor. The formatting methods turn an amount into two localized labels. One
 * counts servings (e.g. slices or cups) using fractions, and the other gives the gram or
 * milliliter total, or ounces and fluid ounces in imperial mode.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.graphics.Bitmap;

import fi.velvotro.polarflow.R;

public class BalanceFoodItem {
    private final String name;
    private final double servingSize;
    private final Bitmap image;
    private final FoodUnitType unitType;
    private final FoodType type;
    private final Context context;
    private final double weightFactor;

    enum FoodUnitType {
        EFoodUnitEmpty,
        EFoodUnitSlice,
        EFoodUnitServing,
        EFoodUnitCup,
        EFoodUnitPackage,
        EFoodUnitBars,
        EFoodUnitCan,
        EFoodUnitGlass,
        EFoodUnitBowl,
        EFoodUnitPortion,
    }

    enum FoodType {
        EFoodEmpty,
        EFoodWeight,
        EFoodVolume
    }

    /**
     * servingSize and weightFactor arrive as ints but are stored as doubles, so the divisions in
     * the formatters are done in floating point.
     */
    public BalanceFoodItem(final String name, int servingSize, final Bitmap image, FoodUnitType unitType, FoodType type, int weightFactor, Context context) {
        this.name = name;
        this.servingSize = servingSize;
        this.image = image;
        this.unitType = unitType;
        this.type = type;
        this.context = context;
        this.weightFactor = weightFactor;
    }

    /**
     * Maps amount/servingSize to a label. From 1 up it is rounded (1.4 → "1", 1.6 → "2"), then
     * "3/4", "1/2" or "1/4". Bounds below 1 are exclusive, so exactly 0.75 gives "1/2". A non-positive
     * amount or serving size gives "0".
     */
    private String formatFraction(int amount) {
        if (servingSize > 0 && amount > 0) {
            final double fraction = Math.abs((double) amount) / servingSize;

            if (fraction >= 1) {
                // Math.round rounds halves up, so a ratio of 2.5 gives "3".
                return String.valueOf(Math.round(fraction));
            } else if (fraction > 0.75) {
                return "3/4";
            } else if (fraction > 0.5) {
                return "1/2";
            } else if (fraction > 0) {
                return "1/4";
            }
        }

        return "0";
    }

    public Bitmap getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Except for the empty unit, each case uses a localized resource as the format pattern and
     * fills it with the fraction label. For example, amount 150 with serving size 100 gives 1.5,
     * shown as "2". A null unitType throws NullPointerException at the switch.
     */
    public String formatUnitLabel(int amount) {
        String unitLabel = "";

        switch (unitType) {
            case EFoodUnitEmpty:
                unitLabel = String.format("%s %s", context.getResources().getString(R.string.meal_block_units_units), formatFraction(amount));
                break;
            case EFoodUnitSlice:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_slices), formatFraction(amount));
                break;
            case EFoodUnitServing:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_servings), formatFraction(amount));
                break;
            case EFoodUnitBars:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_bars), formatFraction(amount));
                break;
            case EFoodUnitPortion:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_portions), formatFraction(amount));
                break;
            case EFoodUnitCup:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_cups), formatFraction(amount));
                break;
            case EFoodUnitPackage:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_packages), formatFraction(amount));
                break;
            case EFoodUnitBowl:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_bowls), formatFraction(amount));
                break;
            case EFoodUnitGlass:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_glasses), formatFraction(amount));
                break;
            case EFoodUnitCan:
                unitLabel = String.format(context.getResources().getString(R.string.meal_block_units_cans), formatFraction(amount));
                break;
        }

        return unitLabel;
    }

    /**
     * The total is |amount| / servingSize * weightFactor, rounded. For example, amount 50, serving
     * size 100 and factor 30 give 15. Conversion to imperial is applied to the already rounded
     * metric value. EFoodEmpty returns an empty string.
     */
    public String formatTypeAmount(int amount, boolean imperial) {
        String typeAmount = "";

        switch (type) {
            case EFoodWeight: {
                long grams = Math.round(Math.abs(amount) / servingSize * weightFactor);
                if (imperial) {
                    grams = BalanceUtils.gramsToOunces(grams);
                }
                typeAmount = String.format("%s %s %s", context.getResources().getString(R.string.meal_block_units_units), Long.toString(grams), context.getResources().getString(R.string.units_food_weight));
                break;
            }
            case EFoodVolume: {
                long ml = Math.round(Math.abs(amount) / servingSize * weightFactor);
                if (imperial) {
                    ml = BalanceUtils.millilitersToFlOz(ml);
                    typeAmount = String.format("%s %s %s", context.getResources().getString(R.string.meal_block_units_units), Long.toString(ml), context.getResources().getString(R.string.units_fluid_ounces));
                } else {
                    typeAmount = String.format("%s %s %s", context.getResources().getString(R.string.meal_block_units_units), Long.toString(ml), context.getResources().getString(R.string.units_food_volume));
                }
                break;
            }
            case EFoodEmpty:
                break;
        }

        return typeAmount;
    }
}
