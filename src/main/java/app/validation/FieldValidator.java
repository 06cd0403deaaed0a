/*
 * Turns one field's constraint annotations into ConstraintMeta entries or, for RuntimeLabel, a
 * nested ClassValidator for the field's type. validate then applies both to the field's value in
 * an object.
 */
package app.validation;

import app.annotation.Constraint;
import app.annotation.RuntimeLabel;
import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FieldValidator {

    public final String path;
    public final Field field;
    public final List constraints = new ArrayList();
    public ClassValidator classValidator;

    public FieldValidator(String classPath, Field f) throws KfsValidationException {
        path = classPath;
        field = f;
        // Lets field.get in validate read private fields.
        field.setAccessible(true);

        for (Annotation anno : f.getDeclaredAnnotations()) {
            Constraint c = (Constraint) anno.annotationType().getAnnotation(Constraint.class);
            if (c != null) {
                // Reached only for annotations whose type carries Constraint, so RuntimeLabel
                // itself must carry Constraint to start nested validation.
                if (anno.annotationType() != RuntimeLabel.class) {
                    constraints.add(new ConstraintMeta(getPropertyPath(), anno, f.getType()));
                } else {
                    // The nested path uses the type's simple name, not the field name: classPath
                    // Order and type Item give Order.Item.
                    classValidator = new ClassValidator(classPath, f.getType());
                }
            }
        }
    }

    private String getPropertyPath() {
        // For example, path Order and field qty give Order.qty.
        return path + "." + field.getName();
    }

    public boolean hasConstraints() {
        return constraints.size() > 0 || classValidator != null;
    }

    public void validate(Object object) throws KfsValidationException {
        try {
            Object value = field.get(object);
            for (Iterator it = constraints.iterator(); it.hasNext(); ) {
                ConstraintMeta cm = (ConstraintMeta) it.next();
                cm.validate(value);
            }

            if (classValidator != null) {
                classValidator.validate(value);
            }
        } catch (IllegalAccessException ex) {
            throw new KfsValidationException("field validate failed:" + ex.getMessage());
        }
    }
}
