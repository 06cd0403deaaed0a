/*
 * Inverts a square matrix by the adjugate method. inverse gets the determinant by recursive
 * cofactor expansion along the first row, builds the adjugate from signed minor determinants, then
 * divides it by the determinant. cofactor fills a scratch matrix supplied by the caller with the
 * minor that drops one row and one column, and both adjoint and determinant use it.
 */
package fi.velvotro.polarmathsmart.commonutils.math;

public class MatrixUtil {
    private MatrixUtil() {
    }

    /*
    ** Function to get adjoint of A[N][N] in adj[N][N].
    */
    private static double[][] adjoint(double[][] A, int N) {
        double[][] adj = new double[N][N];

        if (N == 1) {
            adj[0][0] = 1;
            return adj;
        }

        double[][] temp = new double[N][N];

        int i = 0;

        for (int row = 0; row < N; row++) {
            for (int col = 0; col < N; col++) {

                // To get cofactor of A[row][col]
                cofactor(A, temp, row, col, N);

                // Checkerboard sign: (0,0) gives +1 and (0,1) gives -1.
                i = (row + col) % 2 == 0 ? 1 : -1;

                // Storing at [col][row] transposes the signed cofactors, which yields the
                // adjugate.
                adj[col][row] = (i) * (determinant(temp, N - 1));
            }
        }

        return adj;
    }

    private static void cofactor(double[][] Am, double[][] temp, int row, int col, int N) {
        int i = 0, j = 0;

        for (int r = 0; r < N; r++) {
            for (int c = 0; c < N; c++) {

                if (r != row && c != col) {

                    // The minor is written row-major into the top-left (N-1)x(N-1) block; each
                    // time i reaches N-1, a minor row is complete and j moves on.
                    temp[j][i++] = Am[r][c];

                    if (i == N - 1) {
                        j++;
                        i = 0;
                    }
                }
            }
        }
    }

    /* Recursive function for finding determinant of matrix. n is current dimension of Am[n][n]. */
    private static double determinant(double[][] Am, int n) {
        int i = 1;
        if (n == 1) {
            return Am[0][0];
        }

        double D = 0;

        double[][] temp = new double[n][n];

        for (int row = 0; row < n; row++) {

            cofactor(Am, temp, 0, row, n);

            D += (i) * Am[0][row] * (determinant(temp, n - 1));

            // The sign alternates across the first row, as the Laplace expansion requires.
            i = -i;
        }
        return D;
    }

    /* Function to calculate and return inverse, returns null if matrix is non-square or singular. */
    public static double[][] inverse(double[][] A) {
        if (A.length != A[0].length) {
            System.err.println("Error: Non-square matrix, can't find its inverse!");

            return null;
        }

        int N = A.length;

        double det = determinant(A, N);

        // Only an exactly zero determinant returns null.
        if (det == 0) {
            System.err.println("Error: Singular matrix, can't find its inverse!");

            return null;
        }

        double[][] adj = adjoint(A, N);

        double[][] Ainv = new double[N][N];

        // Find Inverse using formula "inverse(A) = adj(A)/det(A)"
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                Ainv[i][j] = adj[i][j] / det;
            }
        }

        return Ainv;
    }
}
