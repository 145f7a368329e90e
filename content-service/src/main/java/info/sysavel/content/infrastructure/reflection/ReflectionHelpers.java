/*
 * Reflection shortcuts that read fields, write fields and build objects regardless of member
 * visibility. Lombok's SneakyThrows lets checked reflection exceptions such as
 * NoSuchFieldException propagate without being declared.
 */
package info.sysavel.content.infrastructure.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import lombok.SneakyThrows;
import org.springframework.util.ReflectionUtils;

public class ReflectionHelpers {

    @SneakyThrows
    public static <T> T getField(Object target, String name, Class<T> clazz) {
        // Only the target's runtime class is searched, so a field declared in a superclass is not
        // found and NoSuchFieldException is thrown.
        Field field = target.getClass().getDeclaredField(name);
        ReflectionUtils.makeAccessible(field);
        Object objectField = ReflectionUtils.getField(field, target);
        return clazz.cast(objectField);
    }

    @SneakyThrows
    public static <T> T newInstance(Class<T> clazz) {
        // Needs a no-argument constructor; Spring's accessibleConstructor makes it usable even
        // when it is private.
        Constructor<T> constructor = ReflectionUtils.accessibleConstructor(clazz);
        return constructor.newInstance();
    }

    @SneakyThrows
    public static <T> Constructor<T> accessibleConstructor(Class<T> clazz, Class<?>... parameterTypes) {
        return ReflectionUtils.accessibleConstructor(clazz, parameterTypes);
    }

    @SneakyThrows
    public static <T> T newInstance(Constructor<T> constructor, Object... initArgs) {
        return constructor.newInstance(initArgs);
    }

    @SneakyThrows
    public static void setField(Object target, String name, Object value) {
        // Same lookup as getField: a field inherited from a superclass is not found here.
        Field field = target.getClass().getDeclaredField(name);
        ReflectionUtils.makeAccessible(field);
        ReflectionUtils.setField(field, target, value);
    }

}
