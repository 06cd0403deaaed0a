package fi.velvotro.polarmathsmart.commonutils.filter;

import java.util.Arrays;

/**
 * Digital filter routines.
 * 
 */
public class Filter {

    /**
     * Filter a data sequence, x, using a digital filter. The filter is a direct form II transposed implementation of the standard difference equation.
     * 
     * The input to function provides b and a coefficients of filter transfer function and the vectors to be filtered. The output contains the filtered data vector.
     * 
     * @param b Filter vector of b coefficients
     * @param a Filter vector of a coefficients
     * @param x Data vector to filter
     * @return the filtered vector
     */
    public static double[] filter(double[] b,double[] a,double[] x) {

        if (a.length == 0) {
            throw new IllegalArgumentException("The feedback filter coefficients are empty.");
        }

        // Set a[0] to 1
        double a0 = a[0];
        if (a0 == 0) {
            throw new IllegalArgumentException("First feedback coefficient has to be non-zero.");
        } else if (a0 != 1) {
            // Normalization divides the caller's a and b arrays in place, so they come back
            // changed.
            FilterUtils.normalize(a, a0);
            FilterUtils.normalize(b, a0);
        }

        double y[] = new double[x.length];

        // Throws ArrayIndexOutOfBoundsException on empty x. This direct-sum form costs O(n^2) in
        // the length of x.
        y[0] = b[0] * x[0];
        for (int i = 1; i < x.length; i++) {
            y[i] = 0;
            for (int j = 0; j <= i; j++) {
                int k = i - j;
                if (j > 0) {
                    // B
                    if (k < b.length) {
                        y[i] += b[k] * x[j];
                    }
                    // A
                    if (k < y.length && j < a.length) {
                        // Feedback terms use y[k] for k < i only, because j starts at 1.
                        y[i] -= a[j] * y[k];
                    }
                } else {
                    if (k < b.length) {
                        y[i] += b[k] * x[j];
                    }
                }
            }
        }

        return y;
    }

    /**
     * Filter a data sequence, x, using a digital filter. The filter is a direct form II transposed implementation of the standard difference equation.
     * 
     * The input to function provides b and a coefficients of filter transfer function, the vectors to be filtered and initial state vector for the filter. The output contains the filtered data vector and the
     * final state vector.
     * 
     * @param b Filter vector of b coefficients
     * @param a Filter vector of a coefficients
     * @param x Data vector to filter
     * @param zi Vector of initial state of filter
     * @return double[][], filtered vector = result[0] and final state vector = result[1]
     */
    public static double[][] filter(final double[] b,double[] a,final double[] x,final double[] zi) {

        if (a.length == 0) {
            throw new IllegalArgumentException("The feedback filter coefficients are empty.");
        }

        // Set a[0] to 1
        double a0 = a[0];
        if (a0 == 0) {
            throw new IllegalArgumentException("First feedback coefficient has to be non-zero.");
        } else if (a0 != 1) {
            // As in the other overload, a and b are divided in place when a[0] is not 1.
            FilterUtils.normalize(a, a0);
            FilterUtils.normalize(b, a0);
        }

        // Make sure vectors are of same length
        int n_sz = Math.max(b.length, a.length);
        // Zero-padding the shorter coefficient vector lets one loop update every state. For
        // example, b of length 3 and a of length 2 become length 3 with a[2] = 0.
        final double[] b_internal = Arrays.copyOf(b, n_sz);
        final double[] a_internal = Arrays.copyOf(a, n_sz);
        // A zi shorter than n_sz - 1 is padded with zeros. The last slot si[n_sz - 1] is always 0
        // and feeds the last state.
        final double[] si = Arrays.copyOf(zi, n_sz);
        final double[] y = new double[x.length];

        // The equations
        // y = b(1)*x     + d1
        // d1 = b(2)*x    + d2  - a(2)*y
        // d2 = b(3)*x    + d3  - a(3)*y
        // d(n-2)=b(n-1)*x+ d(n-1)   - a(n-1)*y
        // d(n-1)=b(n)*x            - a(n)*y
        for (int i = 0; i < x.length; i++) {
            final double current = x[i];
            y[i] = b_internal[0] * current + si[0];
            for (int j = 1; j < a_internal.length; j++) {
                // States are updated from low j to high j, so si[j] is still the previous sample's
                // value when it is read.
                si[j - 1] = b_internal[j] * current + si[j] - a_internal[j] * y[i];
            }
        }

        // Return filtered data and last results si (final state array)
        return new double[][] { y, Arrays.copyOf(si, n_sz - 1) };
    }
    
    private Filter() {
        //Hide the default constructor
    }

    /**
     * Filter a data vector with a digital filter in both forward and reverse direction.
     * The data is first filtered in the forward direction and the result is then
     * filtered again in the reverse direction. The first value of each pass is used
     * to generate initial conditions to minimize transients.
     * 
     * @param x Numerator polynomial
     * @param a Denominator polynomial
     * @param b Data vector to filter
     * @return the filtered vector
     */
    public static double[] filtfilt(double[] x, double[] a, double[] b) {

        // Empty coefficients or empty data give an empty result rather than an exception.
        if (a.length == 0 || x.length == 0 || b.length == 0) {
            return new double[0];
        }

        int n_sz = Math.max(x.length, a.length);
        // Each end is padded with 3 * order samples. For example, n_sz = 5 gives 12 padding
        // samples per side.
        int n_fact = 3 * (n_sz - 1);

        // Padding reads b[1..n_fact] and b[len-n_fact-1..len-2], so at least n_fact + 1 samples
        // are needed.
        if (b.length <= n_fact) {
            throw new IllegalArgumentException("Error: Input data too short! Data must have length more than 3 times filter order.");
        }

        double[] internal_x = Arrays.copyOf(x, n_sz);
        double[] internal_a = Arrays.copyOf(a, n_sz);
        // Compute projected initial conditions
        // Stubbing left and right side to left and right is ok, but sub index is not
        int[] center = new int[0];

        // The center, sub and aug arrays are built here but are not read by the rest of this
        // method.
        for (int i = 0; i <= n_sz - 2; i++) {
            center = FilterUtils.append(center, i);
        }

        if (n_sz > 2) {
            for (int i = 1; i <= n_sz - 2; i++) {
                center = FilterUtils.append(center, i);
            }
            for (int i = 0; i <= n_sz - 3; i++) {
                center = FilterUtils.append(center, i);
            }
        }

        // Eye(n) can be unities on diagonal so stub can do evaluation of 
        // (I-A) just by addressing
        int[] sub = new int[0];

        for (int i = 0; i < n_sz - 1; i++) {
            sub = FilterUtils.append(sub, 0);
        }

        if (n_sz > 2) {
            for (int i = 1; i <= n_sz - 2; i++) {
                sub = FilterUtils.append(sub, i);
            }
            for (int i = 1; i <= n_sz - 2; i++) {
                sub = FilterUtils.append(sub, i);
            }
        }

        // Now [a(2:end); 1; -1] can be added to IA(k) that has indices, and 
        // it can act as "stub"
        double[] aug = new double[sub.length];
        aug[0] = internal_a[1] + 1.0;
        if (n_sz > 2) {
            for (int i = 2, j = 1; i < n_sz; i++, j++) {
                aug[j] = internal_a[i];
            }
            for (int i = 0, j = n_sz - 1; i < n_sz - 2; i++, j++) {
                aug[j] = 1.0;
            }
            for (int i = 0, j = n_sz + n_sz - 3; i < n_sz - 2; i++, j++) {
                aug[j] = -1.0;
            }

        }

        double[] w;
        // Fixed initial-state weights for the two supported sizes replace solving for the steady
        // state. Any other order is rejected.
        if (n_sz == 5) {
            w = new double[] { 0.8, 0.6, 0.4, 0.2 };
        } else if (n_sz == 3) {
            w = new double[] { 2.0 / 3.0, 1.0 / 3.0 };
        } else {
            throw new IllegalArgumentException("Filt filt is supported only in two cases related to getAcceleration");
        }

        // Pad the signal at both ends with point-reflected copies
        double B0 = b[0];
        double B0mul2 = 2 * B0;
        double[] padB = Arrays.copyOfRange(b, 1, n_fact + 1);
        padB = FilterUtils.reverse(padB);
        for (int i = 0; i < padB.length; i++) {
            // Point reflection about the first sample: 2*b[0] - b[k]. For example, b = {1, 3}
            // gives a pad value of -1.
            padB[i] = B0mul2 - padB[i];
        }

        double Bnx = b[b.length - 1];
        double Bnxmul2 = 2 * Bnx;
        double[] padE = Arrays.copyOfRange(b, b.length - n_fact - 1, b.length - 1);

        padE = FilterUtils.reverse(padE);

        for (int i = 0; i < padE.length; i++) {
            padE[i] = Bnxmul2 - padE[i];
        }

        // And collect everything into new vector b
        double[] b_internal = FilterUtils.append(padB, b);
        b_internal = FilterUtils.append(b_internal, padE);

        // Initial state scaled by the first sample of the forward pass
        double[] z = new double[w.length];
        double iniC = b_internal[0];
        for (int i = 0; i < w.length; i++) {
            z[i] = iniC * w[i];
        }
        double[][] filT = filter(internal_x, internal_a, b_internal, z);
        double[] xtmp = FilterUtils.reverse(filT[0]);

        // Reverse pass, initial state scaled by the first sample of the reversed data
        double initC = xtmp[0];
        for (int i = 0; i < w.length; i++) {
            z[i] = initC * w[i];
        }

        filT = filter(internal_x, internal_a, xtmp, z);
        double[] filtdata = filT[0];
        // Drops n_fact padding samples at each end and undoes the reversal of the second pass in
        // one step.
        filtdata = FilterUtils.subReverse(filtdata, filtdata.length - 1 - n_fact, n_fact);

        return filtdata;
    }

    /**
     * The median filter replaces data in a vector by the median of the elements contained in a sliding window running along the vector.
     * The median filter can be used like this:
     * 
     * y=medfilt1(data, length) where data = input vector and length = length of median filter
     * 
     * @param data input vector
     * @param length length of the median filter window
     * @return filtered data
     * 
     */
    public static double[] medfilt1(double[] data, int length) {

        // Data of length 0 or 1 is returned as the same array, not a copy.
        if (data.length == 0 || data.length == 1) {
            return data;
        }
        int start;

        // For an even length the window takes length/2 samples before the current one. Missing
        // neighbours at both ends are zeros, not repeated edge values.
        boolean isOdd = length % 2 != 0;
        if (isOdd) {
            start = (length - 1) / 2;
        } else {
            start = length / 2;
        }

        // The buffer holds length - 1 zeros around the data. For example, length 5 gives 2 zeros
        // at each end.
        double[] tmp_data = new double[data.length + (length - 1)];
        System.arraycopy(data, 0, tmp_data, start, data.length);
        double[] medfilt = new double[data.length];
        int tmp_index = 0;

        int dataEnd = data.length + start;
        for (int j = start; j < dataEnd; j++) {
            double[] tmp = new double[length];
            System.arraycopy(tmp_data, tmp_index, tmp, 0, length);
            Arrays.sort(tmp);
            if (isOdd) {
                medfilt[j - start] = tmp[start];
            } else {
                // For an even window the median is the mean of the two middle values.
                medfilt[j - start] = (tmp[start - 1] + tmp[start]) / 2;
            }
            tmp_index++;
        }

        return medfilt;
    }

}
