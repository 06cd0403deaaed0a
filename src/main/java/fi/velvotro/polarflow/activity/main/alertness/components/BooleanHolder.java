/*
 * Wraps one boolean that is set in the constructor and cannot change afterwards.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

final class BooleanHolder {
   private final boolean value;

   public BooleanHolder(boolean value) {
      this.value = value;
   }

   public final boolean getValue() {
      return this.value;
   }
}
