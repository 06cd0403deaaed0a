package app.ranges;

import kotlin.ranges.ClosedFloatingPointRange;

/**
 * A range of values between two floating point numbers.
 */
final class ClosedFloatRange implements ClosedFloatingPointRange {
    private final float start;

    private final float end;

    public ClosedFloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean lessThanOrEquals(Comparable a, Comparable b) {
        // Both arguments must be Numbers, or the cast throws ClassCastException.
        return lessThanOrEqualsFloat(((Number) a).floatValue(), ((Number) b).floatValue());
    }

    public boolean lessThanOrEqualsFloat(float a, float b) {
        return a <= b;
    }

    @Override
    public boolean contains(Comparable value) {
        return containsFloat(((Number) value).floatValue());
    }

    public boolean containsFloat(float f) {
        // Both ends are inclusive. Comparisons with NaN are false, so NaN is never contained.
        return f >= start && f <= end;
    }

    /**
     * Whether this range is empty. An empty range contains no values.
     */
    @Override
    public boolean isEmpty() {
        // Written as a negation rather than start > end so that a NaN bound also makes the range
        // empty.
        return !(start <= end);
    }

    @Override
    public Float getEndInclusive() {
        return Float.valueOf(end);
    }

    @Override
    public Float getStart() {
        return Float.valueOf(start);
    }

    /**
     * Returns true if this object is equal to the other object.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof ClosedFloatRange) {
            // All empty ranges are equal whatever their bounds, e.g. 2..1 equals 5..0.
            return isEmpty() && ((ClosedFloatRange) other).isEmpty()
                    || (start == ((ClosedFloatRange) other).start
                    && end == ((ClosedFloatRange) other).end);
        }
        return false;
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // Empty ranges all hash to -1 to agree with equals.
        return isEmpty() ? -1 : 31 * Float.hashCode(start) + Float.hashCode(end);
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
    public String toString() {
        // e.g. start 1 and end 2.5 give "1.0..2.5".
        return start + ".." + end;
    }
}
