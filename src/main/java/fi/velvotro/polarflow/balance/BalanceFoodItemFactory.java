/*
 * Builds the fixed list of reference food items that the balance feature offers when adding food.
 * Each item carries a localized name from string resources, a bitmap decoded from a drawable, a
 * unit type, a weight-or-volume type, two numeric constants and the caller's Context.
 * createFoodItems keeps no state, so every call builds a fresh list and decodes every bitmap
 * again. The default locale is the only input that changes the result, and it only switches the
 * unit of the meat item.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Locale;

import fi.velvotro.polarflow.R;

/**
 * Factory class representing reference nutrient values for a few common food items.
 */

public abstract class BalanceFoodItemFactory {

    /**
     * Returns a new ArrayList of 17 items in a fixed insertion order. The meat item is third in
     * either locale branch, so neither the count nor the order depends on locale. resources
     * supplies every string and bitmap, while context is only passed through to each
     * BalanceFoodItem. BitmapFactory.decodeResource runs 17 times per call on the calling thread,
     * and it returns null for a resource it cannot decode; that null goes straight into the item.
     */
    public static ArrayList<BalanceFoodItem> createFoodItems(Context context, Resources resources) {
        ArrayList<BalanceFoodItem> foodItems = new ArrayList<>();

        // Every entry uses the same argument order: name, first number, icon, unit type,
        // weight-or-volume type, second number, context. Both numbers are plain numeric literals,
        // so swapping them would still compile.
        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_ManufacturedFoodName),
                        885,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_manufactured),
                        BalanceFoodItem.FoodUnitType.EFoodUnitSlice,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        325,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_FruitsVegetablesName),
                        150,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_fruits),
                        BalanceFoodItem.FoodUnitType.EFoodUnitServing,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        50,
                        context));

        // Dutch locales measure this item in portions instead of cups.
        if (Locale.getDefault().toString().equals("nl_NL") || Locale.getDefault().toString().equals("nl_BE")) {
            // Chosen only when Locale.getDefault().toString() is exactly nl_NL or nl_BE. A bare nl
            // locale, other Dutch-speaking regions, or a locale with a script or variant suffix
            // such as nl_NL_#Latn produces a different string and takes the cup branch.
            foodItems.add(
                new BalanceFoodItem(
                resources.getString(R.string.Balance_AddFood_MeatAndSimilarName),
                242,
                BitmapFactory.decodeResource(resources, R.drawable.ic_balance_meat),
                BalanceFoodItem.FoodUnitType.EFoodUnitPortion,
                BalanceFoodItem.FoodType.EFoodWeight,
                186,
                context));
        } else {
            // Identical to the Dutch entry except for EFoodUnitCup. Any change to the meat item's
            // name, numbers or icon has to be made in both branches to keep the locales
            // consistent.
            foodItems.add(
                new BalanceFoodItem(
                resources.getString(R.string.Balance_AddFood_MeatAndSimilarName),
                242,
                BitmapFactory.decodeResource(resources, R.drawable.ic_balance_meat),
                BalanceFoodItem.FoodUnitType.EFoodUnitCup,
                BalanceFoodItem.FoodType.EFoodWeight,
                186,
                context));
        }

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_BreadCerealName),
                        536,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_breadandcereal),
                        BalanceFoodItem.FoodUnitType.EFoodUnitServing,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        100,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_DrinkAlcoholFreeName),
                        219,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_alcoholfree),
                        BalanceFoodItem.FoodUnitType.EFoodUnitServing,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        127,
                        context));

        // EFoodUnitEmpty is used on four items (alcoholic drinks, salad, fats and oils, snacks) in
        // place of a named unit.
        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_DrinkAlcoholicName),
                        281,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_alcohol),
                        BalanceFoodItem.FoodUnitType.EFoodUnitEmpty,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        226,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_PrecookedMealName),
                        706,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_precooked),
                        BalanceFoodItem.FoodUnitType.EFoodUnitPackage,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        198,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_SaladName),
                        272,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_salad),
                        BalanceFoodItem.FoodUnitType.EFoodUnitEmpty,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        67,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_BreakfastBarsName),
                        250,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_food_bars),
                        BalanceFoodItem.FoodUnitType.EFoodUnitBars,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        53,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_FatsOilsName),
                        92,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_fatsandoils),
                        BalanceFoodItem.FoodUnitType.EFoodUnitEmpty,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        45,
                        context));

        // Juice pairs EFoodUnitCup with EFoodWeight, unlike the dairy cup further down, which uses
        // EFoodVolume. Unit and weight-or-volume type are set independently for each item.
        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_DrinkJuicesName),
                        266,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_juice),
                        BalanceFoodItem.FoodUnitType.EFoodUnitCup,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        106,
                        context));

        // Soda, coffee/tea and dairy are the only three items with EFoodVolume; every other entry
        // uses EFoodWeight.
        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_DrinkSodaName),
                        160,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_drink_soda),
                        BalanceFoodItem.FoodUnitType.EFoodUnitCan,
                        BalanceFoodItem.FoodType.EFoodVolume,
                        355,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_DrinkCoffeeTeaName),
                        146,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_coffeetea),
                        BalanceFoodItem.FoodUnitType.EFoodUnitGlass,
                        BalanceFoodItem.FoodType.EFoodVolume,
                        243,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_DairyProductsName),
                        210,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_dairy),
                        BalanceFoodItem.FoodUnitType.EFoodUnitCup,
                        BalanceFoodItem.FoodType.EFoodVolume,
                        250,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_DessertsName),
                        65,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_desserts),
                        BalanceFoodItem.FoodUnitType.EFoodUnitSlice,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        24,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_SoupName),
                        166,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_soup),
                        BalanceFoodItem.FoodUnitType.EFoodUnitBowl,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        241,
                        context));

        foodItems.add(
                new BalanceFoodItem(
                        resources.getString(R.string.Balance_AddFood_SnacksName),
                        90,
                        BitmapFactory.decodeResource(resources, R.drawable.ic_balance_snacks),
                        BalanceFoodItem.FoodUnitType.EFoodUnitEmpty,
                        BalanceFoodItem.FoodType.EFoodWeight,
                        100,
                        context));

        // The list is neither cached nor wrapped, so the caller owns it and can modify it without
        // affecting later calls.
        return foodItems;
    }

}
