package fi.velvotro.polarflow.data.gps;

public final class AssistedGpsSyncKt {
   /**
    * Holds one private constant for a default assisted GPS update interval of 7 days.
    */
   private static final int DEFAULT_AGPS_UPDATE_INTERVAL_IN_DAYS = 7;
}
