/*
 * Empty abstract base type with no fields or methods for subclasses to inherit.
 */
package fi.velvotro.polarflow.data.automaticsamples;

public abstract class AutomaticSamplesBase {
}
