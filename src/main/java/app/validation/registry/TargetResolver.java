/*
 * Maps a target class to a resolved class; ValidatorRegistry treats null as unsupported.
 */
package app.validation.registry;

public interface TargetResolver {

    Class resolve(Class type);
}
