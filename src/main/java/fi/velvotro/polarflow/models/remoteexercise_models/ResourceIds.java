/*
 * An empty holder whose private constructor stops any instance being created.
 */
package fi.velvotro.polarflow.models.remoteexercise_models;

public final class ResourceIds
{
    private ResourceIds(){}

}
