/*
 * Abstract class with no members, so subclasses gain only the type.
 */
package fi.velvotro.polarflow.view.dialog;

public abstract class EmptyDialogBase {
}
