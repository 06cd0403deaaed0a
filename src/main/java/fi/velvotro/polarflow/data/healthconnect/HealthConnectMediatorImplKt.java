package fi.velvotro.polarflow.data.healthconnect;

/**
 * Holds one private string constant, named for the Health Connect mediator, and no methods.
 */
public final class HealthConnectMediatorImplKt {
   private static final String TAG = "HealthConnectMediator";
}
