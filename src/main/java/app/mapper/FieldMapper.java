/*
 * Flattens an object's instance fields into an insertion-ordered map from dotted field paths to
 * values, using reflection. toMap starts collectFields with no prefix and an empty identity set.
 * collectFields stores leaf values and descends into other objects, extending the prefix each
 * time, so a field a holding an object whose field b is 5 yields "a.b" → 5.
 */
package app.mapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FieldMapper {
    
    /**
     * Matched by exact runtime class, so a plain Object value is stored as a leaf rather than
     * walked; it has no fields to collect.
     */
    private static final Set<Class<?>> simpleTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            Object.class,
            String.class,
            Boolean.class,
            Character.class,
            Byte.class,
            Short.class,
            Integer.class,
            Long.class,
            Float.class,
            Double.class
    )));
    
    
    public static Map<String, Object> toMap(Object object) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            // An identity set is used so that distinct objects that are equal by equals() are not
            // mistaken for one another when cycles are checked.
            collectFields(object, map, null, Collections.newSetFromMap(new IdentityHashMap<>()));
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return map;
    }
    
    private static boolean isSimple(Object object) {
        // The null test comes first so getClass() is never called on null. Collections, maps and
        // arrays are stored whole and are not flattened.
        return object == null ||
                object instanceof Enum ||
                object instanceof Collection || object instanceof Map || object.getClass().isArray() ||
                simpleTypes.contains(object.getClass());
    }
    
    /** path holds this object and those that lead to it; a field pointing back at one of them keeps it as its value. */
    private static void collectFields(Object object, Map<String, Object> map, String prefix, Set<Object> path) throws IllegalAccessException {
        if (object == null) return;
        path.add(object);
        
        // Only fields declared by the runtime class itself are read; fields inherited from
        // superclasses are not included.
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                // Primitive fields come back boxed, which lets isSimple match them against the
                // wrapper classes.
                Object value = field.get(object);
                
                String fieldName = (prefix == null)
                        ? field.getName()
                        : prefix + "." + field.getName();
                
                // A value already on the current chain is stored as the object itself, which ends
                // the recursion for cycles.
                if (isSimple(value) || path.contains(value)) {
                    map.put(fieldName, value);
                } else {
                    collectFields(value, map, fieldName, path);
                }
            }
        }
        // Removing the object on exit keeps only the current chain in the set. An object reached
        // through two sibling fields is therefore flattened twice, once under each prefix.
        path.remove(object);
    }
}
