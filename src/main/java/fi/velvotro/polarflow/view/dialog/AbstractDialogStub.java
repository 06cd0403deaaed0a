/*
 * Declares an abstract class with no members, so subclasses inherit nothing.
 */
package fi.velvotro.polarflow.view.dialog;

public abstract class AbstractDialogStub {
}
