/*
 * Turns varargs into a primitive double array: a single List argument is unpacked element by
 * element, while several arguments are each unboxed as Double.
 */
package fi.velvotro.polarmathsmart.commonutils.converter;

import java.util.Iterator;
import java.util.List;

public class ListToArrayConverter {

    public static double[] convertTo1DDoubleArray(Object... list) {

        double[] doubleListArray = null;

        // A null or empty argument list, or a null first argument, leaves the result null.
        if (list != null && !(list.length == 0 || list[0] == null)) {

            int i = 0;

            if (list.length == 1) {

                if (!(list[0] instanceof List)) return null; // the list can contain only Doubles

                // Copy list elements into the array
                doubleListArray = new double[((List)list[0]).size()];

                Iterator it = ((List)list[0]).iterator();
                while (it.hasNext()) {
                    // Each element is cast to Double, so any other element type throws
                    // ClassCastException.
                    doubleListArray[i] = ((Double)it.next()).doubleValue();
                    i++;
                }

            } else {
                doubleListArray = new double[list.length];

                for (Object value : list) {
                    doubleListArray[i] = ((Double)value).doubleValue();
                    i++;
                }
            }
        }

        return doubleListArray;
    }

}
