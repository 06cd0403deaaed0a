/*
 * Abstract type with no members beyond a public no-argument constructor.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

public abstract class BaseActivityDetails {
    public BaseActivityDetails() {
    }
}
