/*
 * Holds only a private TAG string constant and declares no other members.
 */
package fi.velvotro.polarflow.models.devicerestapi_models;

public final class DeviceRestApiModelsKt {
    private static final String TAG = "SubscriptionCommandBuilder";
}
