package fi.velvotro.polarmathsmart.commonutils.math;

import java.util.List;

/**
 * Class for fast cubic spline interpolation.
 *  
 */
public class SplineInterpolator {
    private static final double BOUNDARY_COND_LIMIT = 9.9E29; // Limit above which a natural spline boundary condition is used
    
    private SplineInterpolator() {
    }
    
    /**
     * Initialize array containing second derivatives yn of xn, yn series derived from ys by evaluating y=f(x). Given arrays x[0..n-1] and y[0..n-1] containing a tabulated function, i.e.,
     * yi = f(xi), with x0 < x1 .. .. . < xN-1, and given values yp1 and ypn for the first derivative of the interpolating function at the first and last point, respectively, this routine fills y2 so that it
     * contains the second derivatives of the interpolating function at the tabulated points xi. If yp1 and/or ypn are greater than 9.9 × 10^29, the corresponding boundary
     * condition is set for a natural spline, with zero second derivative on that boundary.
     * 
     * @param xn X series
     * @param yn Y series
     * @param n number of values
     * @param yp1 spline control parameter
     * @param ypn spline control parameter
     * @param y2 Result data container
     * @param u working data container
     */

    public static void initialize(List<Double> xn, List<Double> yn, int n, double yp1, double ypn, List<Double> y2, List<Double> u) {
        // The lists are filled with add(index, ...), so y2 and u must be empty at entry. Otherwise
        // earlier elements shift and the later get calls read the wrong entries.
        double p, qn, sig, un;
        int i;

        // When the first derivative is above the limit, this end uses the natural boundary, where
        // the second derivative is 0.
        if (yp1 > BOUNDARY_COND_LIMIT) {
            y2.add(0, 0d);
            u.add(0, 0d);
        } else {
            y2.add(0, -0.5d);
            u.add(0, (3.0d / (xn.get(1) - xn.get(0))) * ((yn.get(1) - yn.get(0)) / (xn.get(1) - xn.get(0)) - yp1));
        }
        int nm1 = n - 1;
        for (i = 1; i < nm1; i++) {
            // sig is the relative position of x[i] in [x[i-1], x[i+1]]. For even spacing it is
            // 0.5.
            sig = (xn.get(i) - xn.get(i - 1)) / (xn.get(i + 1) - xn.get(i - 1));
            p = 1.0d / (sig * y2.get(i - 1) + 2.0d);
            // Forward sweep of the tridiagonal solve: y2 temporarily holds the elimination factor,
            // and u holds the modified right-hand side.
            y2.add(i, (sig - 1.0d) * p);
            u.add(i, (yn.get(i + 1) - yn.get(i)) / (xn.get(i + 1) - xn.get(i)) - (yn.get(i) - yn.get(i - 1)) / (xn.get(i) - xn.get(i - 1)));
            u.set(i, (6.0d * u.get(i) / (xn.get(i + 1) - xn.get(i - 1)) - sig * u.get(i - 1)) * p);
        }
        if (ypn > BOUNDARY_COND_LIMIT) {
            qn = un = 0.0d;
        } else {
            qn = 0.5d;
            un = (3.0d / (xn.get(n - 1) - xn.get(n - 2))) * (ypn - (yn.get(n - 1) - yn.get(n - 2)) / (xn.get(n - 1) - xn.get(n - 2)));
        }

        // At least 2 points are needed, because n-2 is read here.
        y2.add(n - 1, (un - qn * u.get(n - 2)) / (qn * y2.get(n - 2) + 1.0));
        
        for (int k = n - 2; k >= 0; k--) {
            // Back-substitution turns the stored factors into second derivatives.
            y2.set(k, y2.get(k) * y2.get(k + 1) + u.get(k)); 
        }
    }

    /**
     * Given the arrays xn and yn, which tabulate a function (with the xi's in order), and
     * given the array y2, which is the output from initialize above, and given a value of x, this
     * routine returns a cubic-spline interpolated value y. The arrays xn, yn and y2 are all passed in
     * exactly as returned from the routine initialize.
     * 
     * @param xn X series values
     * @param yn Y series values
     * @param y2 Second derivatives of x series
     * @param n number of points
     * @param n_localIndex n_localIndex[0] is the index where the search starts; on return it holds the index
     * of the upper known x value between which x lies, i.e., x is between xn[n_localIndex[0] - 1] and xn[n_localIndex[0]]
     * @param x x index to evaluate,
     * @return interpolated value at x index
     */
    public static double interpolate(List<Double> xn, List<Double> yn, List<Double> y2, int n, int[] n_localIndex, double x) {
        
        int klo, khi;
        double h, a, b, c;

        // This is the small CPU saver.
        // In case x is outside interpolation area.. return boundary values 
        if (x <= xn.get(0)) {
            return yn.get(0);
        }
        if (x >= xn.get(n - 1)) {
            return yn.get(n - 1);
        }
        // End of the small CPU saver

        // Search from left to right starting at the previously found position
        for (khi = n_localIndex[0]; !(xn.get(khi) > x); khi++) {
        }
        
        // Update high point acceleration back to defined variable that is used when calling next time
        
        n_localIndex[0] = khi;
        // The early returns guarantee khi is at least 1 here, provided the start index is at least
        // 1 or x lies above xn[0].
        klo = khi - 1;
        
        // Finally get lower limit
        h = xn.get(khi) - xn.get(klo);
        
        // Take care that there are no duplications in xn[] .. because it would cause singularity
        if (h == 0.0) {
            // Duplicate x knots yield 0.0 instead of a value from yn.
            return 0.0;
        }
        // Linear interpolation weights plus the cubic correction term
        a = (xn.get(khi) - x) / h;
        b = (x - xn.get(klo)) / h;
        // With a + b = 1, the cubic term vanishes at both knots, so the spline passes through yn
        // exactly.
        c = ((a * a * a - a) * y2.get(klo) + (b * b * b - b) * y2.get(khi)) * (h * h) * (1d / 6d);

        return a * yn.get(klo) + b * yn.get(khi) + c;
    }
}
