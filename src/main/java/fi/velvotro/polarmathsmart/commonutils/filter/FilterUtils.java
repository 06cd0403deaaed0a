package fi.velvotro.polarmathsmart.commonutils.filter;

import java.util.Arrays;

/**
 * Contains auxiliary methods optimizing the overall performance of an algorithm.
 *  
 */
public class FilterUtils {

    /**
     * Appends a value at the end of the provided array of ints.
     * <br/> Optimization: reserve memory before adding into array.
     * @param fromArray array to append
     * @param value element to add
     * @return modified array
     */
    public static int[] append(int[] fromArray, int value) {
        // Returns a new array every call, so building n elements costs O(n^2).
        if (fromArray.length == 0) {
            return new int[] { value };
        } else {
            int inLength = fromArray.length;
            //Optimization. Memory reservation size is 1 element bigger, thus no need to add memory for an element.
            int[] outarray = Arrays.copyOf(fromArray, inLength + 1); 
            // Arrays.copyOf has already copied these elements; this copy repeats the work with no
            // change in result.
            System.arraycopy(fromArray, 0, outarray, 0, inLength);
            outarray[inLength] = value;
            return outarray;
        }
    }

    /**
     * Appends b array to the end of a array.
     * <br/> Optimization: reserve memory before adding into array.
     * 
     * @param arr1 Target array
     * @param arr2 Source array to append
     * @return Resulting array
     */
    public static double[] append(final double[] arr1, final double[] arr2) {

        int i, j;

        int length = arr1.length;
        double[] tmp = new double[length + arr2.length];
        //Memory for the new array 1st part is already reserved

        for (j = 0; j < length; j++) {
            tmp[j] = arr1[j];
        }

        for (i = 0; i < arr2.length; i++, j++) {
            tmp[j] = arr2[i];
        }

        return tmp;
    }

    private FilterUtils() {
        //Hide the default constructor.
    }

    //Package protected
    static void normalize(double[] x, double k) {
        for (int i = 0; i < x.length; i++) {
            x[i] /= k;
        }
    }

    /**
     * Reverses the input array.
     * 
     * @param x array to reverse
     * @return reversed array
     */
    public static double[] reverse(double[] x) {
        //Memory for the new reversed array reserved.
        double[] reversed = new double[x.length];
        for (int i = x.length - 1, j = 0; i >= 0; i--, j++) {
            reversed[j] = x[i];
        }
        return reversed;
    }

    /**
     * Reverses the part of the input array.
     * 
     * @param reverseVec array to reverse part of
     * @param index the last index of the array segment to reverse
     * @param margin the number of elements left out at each end of the array
     * @return reversed array
     */
    public static double[] subReverse(double[] reverseVec, int index, int margin) {
        //Memory for the additional reversed array segment reserved    
        double[] reversed = new double[reverseVec.length - (margin * 2)];
        // A negative result length throws NegativeArraySizeException.
        for (int i = index, j = 0; i >= margin; i--, j++) {
            reversed[j] = reverseVec[i];
        }
        return reversed;
    }

}
