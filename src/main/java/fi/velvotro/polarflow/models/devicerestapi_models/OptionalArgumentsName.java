/*
 * Enumerates optional argument names, and PARAMS is its sole constant.
 */
package fi.velvotro.polarflow.models.devicerestapi_models;

public enum OptionalArgumentsName {
    PARAMS
}
