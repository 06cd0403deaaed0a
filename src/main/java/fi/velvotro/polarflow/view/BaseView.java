/*
 * Empty abstract base type for views; it declares no members.
 */
package fi.velvotro.polarflow.view;

public abstract class BaseView
{
}
