/*
 * Empty abstract class with no members; only subclasses can be instantiated.
 */
package fi.velvotro.polarflow.data.findmyphone;

public abstract class FindMyPhoneStubC {
}
