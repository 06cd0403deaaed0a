package fi.velvotro.polarflow.models.sync.datasynchronizer;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class ReferenceParametersKt {
    /**
     * Epoch-based sentinels for an unset date and time; LocalDate(0L) uses the default time zone,
     * so its day may differ between zones.
     */
    private static final LocalDate EMPTY_LOCAL_DATE = new LocalDate(0L);

    public static final LocalDate getEMPTY_LOCAL_DATE() {
        return EMPTY_LOCAL_DATE;
    }

    private static final DateTime EMPTY_DATE_TIME = new DateTime(0L);

    public static final DateTime getEMPTY_DATE_TIME() {
        return EMPTY_DATE_TIME;
    }
}
