//vector and matrix operations for secant2
public class Matrix {
    //size of a vector
    public static double abs(double[] a)
        {double s = 0.;
         for (double v : a) s += v*v;
         return Math.sqrt(s);}
    //solution x of a*x = b, Gaussian elimination with partial pivoting
    public static double[] divide(double[] b, double[][] a)
        {int n = b.length;
         double[][] m = new double[n][];
         // Working copies: the elimination swaps and overwrites rows, so the caller's a and b stay
         // untouched; x starts as b and ends as the solution.
         double[] x = b.clone();
         for (int i=0; i<n; i++) m[i] = a[i].clone();
         for (int k=0; k<n; k++)
            {int p = k;
             // Partial pivoting picks the row at or below k with the largest magnitude in column
             // k, so a zero diagonal entry is swapped away before dividing by m[k][k].
             for (int i=k+1; i<n; i++) if (Math.abs(m[i][k]) > Math.abs(m[p][k])) p = i;
             double[] t = m[k]; m[k] = m[p]; m[p] = t;
             double tb = x[k]; x[k] = x[p]; x[p] = tb;
             for (int i=k+1; i<n; i++)
                {double f = m[i][k]/m[k][k];
                 for (int j=k; j<n; j++) m[i][j] -= f*m[k][j];
                 x[i] -= f*x[k];}}
         // Back substitution runs upward, since row i needs every x[j] with j > i already solved.
         for (int i=n-1; i>=0; i--)
            {for (int j=i+1; j<n; j++) x[i] -= m[i][j]*x[j];
             x[i] /= m[i][i];}
         return x;}
    public static double[] multiply(double[] a, double b)
        {double[] c = new double[a.length];
         for (int i=0; i<a.length; i++) c[i] = a[i]*b;
         return c;}
    public static double[] add(double[] a, double[] b)
        {double[] c = new double[a.length];
         for (int i=0; i<a.length; i++) c[i] = a[i]+b[i];
         return c;}
}
