//system of functions for secant2
public interface ifi_xj {
    double[] func(double[] x);
    //Jacobian by central differences, J[i][j] = dfunc_i/dx_j
    default double[][] dfunc(double[] x)
        {int n = x.length;
         double[][] J = new double[n][n];
         for (int j=0; j<n; j++)
            {double xj = x[j], h = xj==0 ? 1.e-6 : 1.e-6*Math.abs(xj);
             x[j] = xj+h; double[] f1 = func(x);
             x[j] = xj-h; double[] f2 = func(x);
             x[j] = xj;
             for (int i=0; i<n; i++) J[i][j] = (f1[i]-f2[i])/(2.*h);}
         return J;}
}
