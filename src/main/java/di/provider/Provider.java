/*
 * Marker subtype of javax.inject.Provider that the provider classes here implement.
 */
package di.provider;

public interface Provider<T> extends javax.inject.Provider<T> {
}
