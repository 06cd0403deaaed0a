/*
 * Declares an empty abstract base type that has no members or behavior.
 */
package fi.velvotro.polarflow.view.dialog;

public abstract class AbstractInfoCard {
}
