/*
 * Empty abstract class; only a subclass of it can be instantiated.
 */
package fi.velvotro.remote.representation.protobuf;

public abstract class ProtocolMarkerGamma {
}
