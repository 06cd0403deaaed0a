/*
 * Declares an empty abstract base class with no members.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar;

public abstract class AbstractSugarEntity {
}
