/*
 * Declares an empty abstract class with no fields or methods.
 */
package fi.velvotro.polarflow.util;

public abstract class AbstractUtilBase
{

}
