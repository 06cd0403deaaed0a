/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package fi.velvotro.polarflow.activity.main.myday.compose;

public abstract class MyDayComposeBase {
}
