/*
 * Empty abstract type; subclasses inherit no fields or methods from it.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

public abstract class SportProfileBuilderBase {
}
