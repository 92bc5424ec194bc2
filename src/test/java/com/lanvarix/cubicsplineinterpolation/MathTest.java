/*
 * Checks the spline routines against what a natural spline must satisfy rather than against fixed
 * coefficients, plus two edge cases: an empty system and a zero leading pivot. The first test runs
 * the whole pipeline just as a caller must. It computes the gaps, solves for the interior second
 * derivatives, places them in sig with zero ends, and then computes the coefficients.
 */
package com.lanvarix.cubicsplineinterpolation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathTest {

    private static final double EPS = 1e-9;

    @Test
    public void naturalSplinePassesThroughThePointsAndItsPiecesMeet() {
        double x[] = {1, 2, 4, 7, 8};
        double y[] = {2, -1, 3, 0, 5};
        int n = 4;
        double h[] = new double[n];
        for (int i = 0; i < n; i++) {
            h[i] = x[i + 1] - x[i];
        }
        double sig[] = new double[n + 1];
        double sigTemp[] = Math.gaussEliminationLS(n - 1, n, Math.tridiagonalCubicSplineGen(n, h, y));
        // Copying to offset 1 leaves sig[0] and sig[n] at zero, which are the natural end
        // conditions.
        System.arraycopy(sigTemp, 0, sig, 1, n - 1);
        double a[] = new double[n], b[] = new double[n], c[] = new double[n], d[] = new double[n];
        Math.cSCoeffCalc(n, h, sig, y, a, b, c, d);

        assertEquals(0, b[0], EPS);
        for (int i = 0; i < n; i++) {
            assertEquals(y[i], d[i], EPS);
            assertEquals(y[i + 1], a[i] * h[i] * h[i] * h[i] + b[i] * h[i] * h[i] + c[i] * h[i] + d[i], EPS);
            double slopeAtEnd = 3 * a[i] * h[i] * h[i] + 2 * b[i] * h[i] + c[i];
            double curvatureAtEnd = 6 * a[i] * h[i] + 2 * b[i];
            // The slope at the end of piece i must equal c of the next piece; the last piece is
            // compared with itself.
            assertEquals(i < n - 1 ? c[i + 1] : slopeAtEnd, slopeAtEnd, EPS);
            // The second derivative 6*a*h + 2*b at the end of piece i must match 2*b[i+1], and it
            // must be 0 at the last knot.
            assertEquals(i < n - 1 ? 2 * b[i + 1] : 0, curvatureAtEnd, EPS);
        }
        assertEquals(-1, Math.min(y), 0);
        assertEquals(5, Math.max(y), 0);
    }

    @Test
    public void twoPointsGiveAnEmptySystemAndAStraightLine() {
        double h[] = {2}, y[] = {1, 5}, sig[] = new double[2];
        double a[] = new double[1], b[] = new double[1], c[] = new double[1], d[] = new double[1];
        // One piece gives a 0 by 1 matrix, so there is nothing to solve.
        assertEquals(0, Math.gaussEliminationLS(0, 1, Math.tridiagonalCubicSplineGen(1, h, y)).length);
        Math.cSCoeffCalc(1, h, sig, y, a, b, c, d);
        assertArrayEquals(new double[]{0, 0, 2, 1}, new double[]{a[0], b[0], c[0], d[0]}, EPS);
    }

    @Test
    public void gaussEliminationSwapsRowsForAZeroPivot() {
        double system[][] = {{0, 1, 2}, {1, 1, 3}};
        // a[0][0] is 0, so the rows swap first; then the row 0*x + y = 2 gives y=2, and x + y = 3
        // gives x=1.
        assertArrayEquals(new double[]{1, 2}, Math.gaussEliminationLS(2, 3, system), EPS);
    }
}
