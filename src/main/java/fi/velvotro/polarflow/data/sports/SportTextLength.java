/*
 * Lists five text length variants; the enum carries no fields or behavior.
 */
package fi.velvotro.polarflow.data.sports;

public enum SportTextLength {
    DEFAULT,
    SHORT,
    MEDIUM,
    LONG,
    LONG_TWO_LINE
}
