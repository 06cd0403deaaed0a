/*
 * Empty abstract class; it declares no members for subclasses to inherit.
 */
package fi.velvotro.polarflow.data.sportprofile;

abstract public class SportProfileBase {
}
