/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package fi.velvotro.remote.representation.protobuf;

public abstract class EmptyETwo {
}
