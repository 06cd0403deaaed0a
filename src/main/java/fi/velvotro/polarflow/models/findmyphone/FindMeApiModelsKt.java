/*
 * Holds only a private TAG string constant and declares no other members.
 */
package fi.velvotro.polarflow.models.findmyphone;

public final class FindMeApiModelsKt {
    private static final String TAG = "FindMeApiModels";
}
