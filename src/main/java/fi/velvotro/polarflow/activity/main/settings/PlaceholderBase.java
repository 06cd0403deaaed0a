/*
 * Declares no members; being abstract, it can only be extended, not instantiated.
 */
package fi.velvotro.polarflow.activity.main.settings;

public abstract class PlaceholderBase {
}
