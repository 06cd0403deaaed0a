/*
 * An empty abstract type that declares no fields or methods.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar;

public abstract class SugarBase {
}
