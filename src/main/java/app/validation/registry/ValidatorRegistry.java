/*
 * Maps each constraint annotation class to a ValidatorDescriptorImpl built from a fixed array of
 * validator classes, filled in the static initializer when the class is first initialized.
 * resolveTarget looks up the descriptor for a constraint, treats it as a TargetResolver and asks
 * which class handles the given target, turning a null answer into a KfsValidationException. The
 * eleven keys are all distinct, so no put replaces an earlier one.
 */
package app.validation.registry;

import annotation.RuntimeBound;
import app.annotation.RuntimeHint;
import annotation.RuntimeLength;
import app.annotation.RuntimeMarker;
import annotation.RuntimeMaximum;
import annotation.RuntimeMinimum;
import app.annotation.RuntimeNote;
import app.annotation.RuntimeOnly;
import annotation.RuntimePattern;
import annotation.RuntimeScope;
import app.annotation.RuntimeTag;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.core.ValidatorDescriptorImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.FutureValidator;
import common.LengthValidator;
import common.NotNullValidator;
import common.PatternValidator;
import common.RangeValidator;
import common.SizeValidator;

import numeric.DecimalValidator;
import numeric.DigitsValidator;
import numeric.MaxValidator;
import numeric.MinValidator;

import text.EmailValidator;
import text.UrlValidator;
import text.UuidValidator;

import general.AssertFalseValidator;
import general.AssertTrueValidator;
import general.FutureOrPresentValidator;
import general.MaxSizeValidator;
import general.MinSizeValidator;
import general.NotBlankValidator;
import general.NotEmptyValidator;
import general.NullValidator;
import general.PastValidator;

import lists.ListSizeValidator;
import lists.ListValidator;
import optional.OptionalPresentValidator;
import optional.OptionalValidator;
import collection.CollectionMaxValidator;
import collection.CollectionNotEmptyValidator;
import collection.CollectionSizeValidator;
import array.ArrayBoundValidator;
import array.ArrayContainsValidator;
import array.ArrayIndexValidator;
import array.ArrayLengthValidator;
import array.ArrayMaxValidator;
import array.ArrayMinValidator;
import array.ArrayNotEmptyValidator;
import array.ArraySizeValidator;
import array.ArrayValidator;

public abstract class ValidatorRegistry {
    /**
     * The map is public and raw, so any code can add or replace entries after initialization.
     * Because ConcurrentHashMap rejects null keys and values, a null constraint passed to get
     * throws NullPointerException.
     */
    public static final Map validators = new ConcurrentHashMap();

    static {
        Class[] types1 = new Class[]{PatternValidator.class};
        ValidatorDescriptorImpl d1 = new ValidatorDescriptorImpl(types1);
        // Keys are the annotation Class objects themselves, so lookups must pass that exact Class,
        // for example from annotationType() rather than getClass() on an annotation instance.
        validators.put(RuntimeHint.class, d1);

        // This key and RuntimePattern each get twelve validators, and every other key gets between
        // one and four.
        Class[] types2 = new Class[]{EmailValidator.class, UrlValidator.class,
                UuidValidator.class, AssertTrueValidator.class, AssertFalseValidator.class,
                NullValidator.class, NotBlankValidator.class, NotEmptyValidator.class,
                PastValidator.class, FutureOrPresentValidator.class,
                MinSizeValidator.class, MaxSizeValidator.class};
        ValidatorDescriptorImpl d2 = new ValidatorDescriptorImpl(types2);
        validators.put(RuntimeTag.class, d2);

        Class[] types3 = new Class[]{DecimalValidator.class,
                DigitsValidator.class, MaxValidator.class, MinValidator.class};
        ValidatorDescriptorImpl d3 = new ValidatorDescriptorImpl(types3);
        validators.put(RuntimeBound.class, d3);

        Class[] types4 = new Class[]{CollectionSizeValidator.class, CollectionNotEmptyValidator.class,
                CollectionMaxValidator.class, ArrayValidator.class, ArrayNotEmptyValidator.class,
                ArrayMaxValidator.class, ArrayMinValidator.class, ArraySizeValidator.class,
                ArrayContainsValidator.class, ArrayLengthValidator.class, ArrayIndexValidator.class,
                ArrayBoundValidator.class};
        ValidatorDescriptorImpl d4 = new ValidatorDescriptorImpl(types4);
        validators.put(RuntimePattern.class, d4);

        Class[] types5 = new Class[]{NotNullValidator.class};
        ValidatorDescriptorImpl d5 = new ValidatorDescriptorImpl(types5);
        validators.put(RuntimeMarker.class, d5);

        Class[] types6 = new Class[]{OptionalValidator.class, OptionalPresentValidator.class};
        ValidatorDescriptorImpl d6 = new ValidatorDescriptorImpl(types6);
        validators.put(RuntimeOnly.class, d6);

        Class[] types7 = new Class[]{ListValidator.class, ListSizeValidator.class};
        ValidatorDescriptorImpl d7 = new ValidatorDescriptorImpl(types7);
        validators.put(RuntimeScope.class, d7);

        Class[] types8 = new Class[]{RangeValidator.class};
        ValidatorDescriptorImpl d8 = new ValidatorDescriptorImpl(types8);
        validators.put(RuntimeMinimum.class, d8);

        Class[] types9 = new Class[]{LengthValidator.class};
        ValidatorDescriptorImpl d9 = new ValidatorDescriptorImpl(types9);
        validators.put(RuntimeMaximum.class, d9);

        Class[] types10 = new Class[]{FutureValidator.class};
        ValidatorDescriptorImpl d10 = new ValidatorDescriptorImpl(types10);
        validators.put(RuntimeLength.class, d10);

        Class[] types11 = new Class[]{SizeValidator.class};
        ValidatorDescriptorImpl d11 = new ValidatorDescriptorImpl(types11);
        validators.put(RuntimeNote.class, d11);
    }

    /**
     * The stored descriptor must implement TargetResolver or the cast throws ClassCastException.
     * An unregistered constraint makes get return null, so calling resolve on test throws
     * NullPointerException instead of the checked exception.
     */
    public static Class resolveTarget(Class constraint, Class target)
            throws KfsValidationException {
        TargetResolver test = (TargetResolver) validators.get(constraint);
        Class resolve = test.resolve(target);
        // A null resolution is reported with both simple names, for example "unsupported target
        // class:String for constraint:RuntimeTag".
        if (resolve == null) {
            throw new KfsValidationException("unsupported target class:" + target
                    .getSimpleName() + " for constraint:" + constraint.getSimpleName());
        } else {
            return resolve;
        }
    }
}
