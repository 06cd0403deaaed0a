/*
 * Holds zone boundaries as an array of Limit pairs with float lower and upper bounds.
 */
package fi.velvotro.polarmathadt.types;

public class Zones
{
  public static class Limit
  {
    /**
     * Arguments come low first, then high.
     */
    public Limit(float low, float hi)
    {
      upper = hi;
      lower = low;
    }
    float upper;
    float lower;
  }
  public static final float MAX_ZONE_SPEED = 399.00f;
  
  public Limit[] limits;
}
