package fi.velvotro.polarflow.activity.compose;

public enum TextInputValidation {
    NONE,
    INT_VALUES,
    DECIMAL_VALUES;

    /**
     * Built once from values() when the class loads; getEntries returns this same object.
     */
    private static final t8.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static t8.a_2 getEntries() {
        return $ENTRIES;
    }
}
