/*
 * Resolves a Hilt component of a requested type from a holder object. A generated component is
 * cast straight to the type, while a component manager is unwrapped and the lookup repeats on what
 * it returns, so nested managers resolve in turn. Any other holder raises an
 * IllegalStateException.
 */
package components;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentResolver {

    public static <T> T findComponent(Object target, Class<T> type) {
        if (target instanceof GeneratedComponent) {
            return type.cast(target);
        }
        if (target instanceof GeneratedComponentManager) {
            return findComponent(((GeneratedComponentManager) target).generatedComponent(), type);
        }
        throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                target.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
    }

    /** The entry point of the given type from the component that target holds (findComponent). */
    public static <T> T get(Object target, Class<T> type) {
        return findComponent(target, type);
    }
}
