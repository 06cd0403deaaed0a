/*
 * Builds the fixed list of food items offered by the balance feature. Each entry pairs a localized
 * name and a decoded icon bitmap with two numeric values, a unit type, a weight-or-volume type and
 * the context. Entries are added one by one in a fixed order. The only runtime choice is the rice
 * unit, which depends on the default locale.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import fi.velvotro.polarflow.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stateless holder for the food catalogue; its only member is a static factory method.
 */
public class BalanceFoods {

    /**
     * Returns a new list of 17 items on every call and decodes every icon again from resources
     * each time, so callers that need the list repeatedly should keep the result rather than call
     * again. The list order is the order of the add calls below, and rice is always the third
     * entry whichever branch runs.
     */
    public static ArrayList<BalanceFoodItem> balanceFoodItems(Context context, Resources resources) {
        ArrayList<BalanceFoodItem> items = new ArrayList<BalanceFoodItem>();

        // Each constructor call takes the name, a numeric value, the icon, the unit type, the food
        // type, a second numeric value and the context, in that order.
        items.add(new BalanceFoodItem(resources.getString(R.string.balance_pizza), // Pizza
                885,
                BitmapFactory.decodeResource(resources, R.drawable.icon_food_pizza),
                BalanceFoodItem.FoodUnitType.EFoodUnitSlice,
                BalanceFoodItem.FoodType.EFoodWeight,
                325,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_pasta), // Pasta
                150,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_pasta),
                BalanceFoodItem.FoodUnitType.EFoodUnitServing,
                BalanceFoodItem.FoodType.EFoodWeight,
                50,
                context));

        // Dutch locales use a portion instead of a cup for rice
        String systemLocaleDescription = Locale.getDefault().toString();
        // Locale.toString() yields forms like "nl_NL", so only exactly Dutch-Netherlands or
        // Dutch-Belgium match. A plain "nl" locale, or one with a variant or script suffix, falls
        // through to the cup branch.
        if (systemLocaleDescription.equals("nl_NL") || systemLocaleDescription.equals("nl_BE")) {
            // Same values as the else branch except for the unit type, so both branches yield an
            // identical item apart from its unit.
            items.add(new BalanceFoodItem(resources.getString(R.string.balance_rice_white_cooked), // White rice, cooked
                    242,
                    BitmapFactory.decodeResource(resources,R.drawable.icon_food_rice),
                    BalanceFoodItem.FoodUnitType.EFoodUnitPortion,
                    BalanceFoodItem.FoodType.EFoodWeight,
                    186,
                    context));
        } else {
            // Default for every locale not matched above.
            items.add(new BalanceFoodItem(resources.getString(R.string.balance_rice_white_cooked), // White rice, cooked
                    242,
                    BitmapFactory.decodeResource(resources,R.drawable.icon_food_rice),
                    BalanceFoodItem.FoodUnitType.EFoodUnitCup,
                    BalanceFoodItem.FoodType.EFoodWeight,
                    186,
                    context));
        }

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_potato_chips_plain_salted), // Potato chips, plain, salted
                536,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_chips),
                BalanceFoodItem.FoodUnitType.EFoodUnitServing,
                BalanceFoodItem.FoodType.EFoodWeight,
                100,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_french_fries), // French fries
                219,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_fries),
                BalanceFoodItem.FoodUnitType.EFoodUnitServing,
                BalanceFoodItem.FoodType.EFoodWeight,
                127,
                context));

        // Hamburger, croissant, fried egg and fish are the four entries that pass EFoodUnitEmpty
        // instead of a named unit.
        items.add(new BalanceFoodItem(resources.getString(R.string.balance_hamburger), // Hamburger
                281,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_burger),
                BalanceFoodItem.FoodUnitType.EFoodUnitEmpty,
                BalanceFoodItem.FoodType.EFoodWeight,
                226,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_cheese_gouda_or_edam), // Cheese, gouda or edam
                706,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_cheese),
                BalanceFoodItem.FoodUnitType.EFoodUnitPackage,
                BalanceFoodItem.FoodType.EFoodWeight,
                198,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_croissant_large), // Croissant, large
                272,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_croissant),
                BalanceFoodItem.FoodUnitType.EFoodUnitEmpty,
                BalanceFoodItem.FoodType.EFoodWeight,
                67,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_chocolate_bar_regular_size), // Chocolate bar, regular size
                250,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_chocolate),
                BalanceFoodItem.FoodUnitType.EFoodUnitBars,
                BalanceFoodItem.FoodType.EFoodWeight,
                53,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_egg_fried_whole_egg), // Egg, fried, whole egg
                92,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_egg),
                BalanceFoodItem.FoodUnitType.EFoodUnitEmpty,
                BalanceFoodItem.FoodType.EFoodWeight,
                45,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_ice_cream_vanilla_rich), // Ice cream, vanilla, rich
                266,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_icecream),
                BalanceFoodItem.FoodUnitType.EFoodUnitCup,
                BalanceFoodItem.FoodType.EFoodWeight,
                106,
                context));

        // Cola, milk and caffe latte are the only three entries typed EFoodVolume; every other
        // entry is EFoodWeight.
        items.add(new BalanceFoodItem(resources.getString(R.string.balance_coca_cola), // Coca Cola
                160,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_cola),
                BalanceFoodItem.FoodUnitType.EFoodUnitCan,
                BalanceFoodItem.FoodType.EFoodVolume,
                355,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_milk_whole_3_25_fat), // Milk, whole, 3.25% fat
                146,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_milk),
                BalanceFoodItem.FoodUnitType.EFoodUnitGlass,
                BalanceFoodItem.FoodType.EFoodVolume,
                243,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_caffe_latte), // Caffe latte
                210,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_cafe),
                BalanceFoodItem.FoodUnitType.EFoodUnitCup,
                BalanceFoodItem.FoodType.EFoodVolume,
                250,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_bread_mixed_grain), // Bread, mixed-grain
                65,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_bread),
                BalanceFoodItem.FoodUnitType.EFoodUnitSlice,
                BalanceFoodItem.FoodType.EFoodWeight,
                24,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_soup), // Soup
                166,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_soup),
                BalanceFoodItem.FoodUnitType.EFoodUnitBowl,
                BalanceFoodItem.FoodType.EFoodWeight,
                241,
                context));

        items.add(new BalanceFoodItem(resources.getString(R.string.balance_fish), // Fish
                90,
                BitmapFactory.decodeResource(resources,R.drawable.icon_food_fish),
                BalanceFoodItem.FoodUnitType.EFoodUnitEmpty,
                BalanceFoodItem.FoodType.EFoodWeight,
                100,
                context));

        // The caller receives the list itself, with nothing else holding a reference to it.
        return items;
    }
}
