/*
 * Extends DrawingKt with one extra method, release().
 */
package app.graphics;

public interface DrawScopeCompat extends DrawingKt {

    void release();
}
