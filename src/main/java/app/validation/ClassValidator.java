/*
 * Collects by reflection a FieldValidator for each field of a class and its superclasses that
 * carries constraints, then runs them against an object.
 */
package app.validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClassValidator {

    public final String path;
    public final List fieldValidators = new ArrayList();

    public ClassValidator(Class c) throws KfsValidationException {
        this(null, c);
    }

    public ClassValidator(String parentPath, Class c) throws KfsValidationException {
        // The path extends the parent's path: parent Order and class Item give Order.Item.
        this.path = parentPath != null ? parentPath + "." + c.getSimpleName() : c.getSimpleName();
        validateClass(c);
    }

    private void validateClass(Class c) throws KfsValidationException {
        if (c == null) {
            return;
        }
        // Recursing first puts superclass fields before the class's own; the null superclass above
        // Object ends the recursion.
        validateClass(c.getSuperclass());

        for (Field f : c.getDeclaredFields()) {
            FieldValidator fv = new FieldValidator(path, f);
            if (fv.hasConstraints()) {
                fieldValidators.add(fv);
            }
        }
    }

    public boolean hasConstraints() {
        return fieldValidators.size() > 0;
    }

    public void validate(Object object) throws KfsValidationException {
        // A null object, such as an unset nested field, passes without any checks.
        if (object == null) {
            return;
        }
        for (Iterator it = fieldValidators.iterator(); it.hasNext(); ) {
            FieldValidator fv = (FieldValidator) it.next();
            if (fv.hasConstraints()) {
                fv.validate(object);
            }
        }
    }
}
