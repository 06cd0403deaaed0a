/*
 * Empty abstract class, usable only as a supertype.
 */
package fi.velvotro.polarflow.activity.main.myday.compose;

public abstract class MyDayComposeStub {
}
