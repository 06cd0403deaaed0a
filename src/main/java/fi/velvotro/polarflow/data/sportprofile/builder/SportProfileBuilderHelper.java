/*
 * Empty abstract type with no fields or methods to inherit.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

public abstract class SportProfileBuilderHelper {
}
