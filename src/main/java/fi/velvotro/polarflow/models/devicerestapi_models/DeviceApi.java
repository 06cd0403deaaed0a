/*
 * Enumerates device REST API areas, along with an UNKNOWN constant.
 */
package fi.velvotro.polarflow.models.devicerestapi_models;

/** Device REST APIs. */
public enum DeviceApi {
    FINDME,
    TRAINING,
    UISTATES,
    SLEEP,
    UNKNOWN
}
