/*
 * Declares an empty abstract base type with no members.
 */
package fi.velvotro.polarflow.data;

public abstract class EntityList
{
}
