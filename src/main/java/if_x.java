//one-variable function for bisection, secant and illinois
public interface if_x {
    double func(double x);
    //derivative by central difference
    default double dfunc(double x)
        {double h = x==0 ? 1.e-6 : 1.e-6*Math.abs(x);
         return (func(x+h)-func(x-h))/(2.*h);}
}
