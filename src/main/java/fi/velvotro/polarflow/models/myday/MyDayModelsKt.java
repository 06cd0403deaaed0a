/*
 * Defines the constant NOT_SORTED_PRIORITY, set to -1.
 */
package fi.velvotro.polarflow.models.myday;

public final class MyDayModelsKt {

    public static final int NOT_SORTED_PRIORITY = -1;
}
