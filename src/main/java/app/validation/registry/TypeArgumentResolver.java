package app.validation.registry;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeArgumentResolver {

    // Second type argument of the first generic interface the class implements.
    public static Type getTargetType(Class type) {
        // Only interfaces declared on this class itself count. No interface, or a raw first one,
        // throws.
        ParameterizedType parameterizedType = (ParameterizedType) type.getGenericInterfaces()[0];
        return parameterizedType.getActualTypeArguments()[1];
    }
}
