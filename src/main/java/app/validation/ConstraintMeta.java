/*
 * Records a constraint annotation and the property path it sits on; construction also looks up a
 * validator class in ValidatorRegistry by annotation type and field type.
 */
package app.validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

import app.validation.registry.ValidatorRegistry;

public class ConstraintMeta {
    public final String field;
    public final Annotation constraint;

    public ConstraintMeta(String field, Annotation c, Class forClass) throws KfsValidationException {
        try {
            this.field = field;
            this.constraint = c;

            // creates the validator registered for this constraint and field type
            android.support.v4.media.session.b_2.a(
                    ValidatorRegistry.resolveTarget(c.annotationType(), forClass).newInstance());
        } catch (IllegalAccessException | InstantiationException ex) {
            // newInstance needs an accessible no-argument constructor, and its failures are
            // rethrown with the property path in the message.
            throw new KfsValidationException(
                    "create constraint meta data for field:" + field + " failed, " + ex.getMessage());
        }
    }

    public void validate(Object value) {

    }
}
