/*
 * Checks the root finders on x*x-2, whose root in the brackets is sqrt(2), the two-equation solver
 * secant2 on a system with root (1, 2), and Patm at 0 and 1000.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SolversTest {
    @Test void oneVariableSolversFindTheRoot()
        {if_x f = x -> x*x-2.;
         assertEquals(Math.sqrt(2.), humid_air_IAPWS.bisection(f, 0., 2.), 1e-5);
         assertEquals(Math.sqrt(2.), humid_air_IAPWS.secant(f, 1.), 1e-5);
         assertEquals(Math.sqrt(2.), humid_air_IAPWS.illinois(f, 0., 2.), 1e-6);}
    //the Jacobian has a zero first pivot, so the elimination must swap rows
    @Test void secant2SolvesANonlinearSystem()
        {ifi_xj f = x -> new double[]{x[1]*x[1]-4., x[0]*x[1]-2.};
         // At (1, 2) both residuals, 4-4 and 2-2, vanish.
         assertArrayEquals(new double[]{1., 2.}, humid_air_IAPWS.secant2(f, new double[]{0.5, 1.5}), 1e-6);}
    @Test void patmFollowsTheStandardAtmosphere()
        {assertEquals(101.325, humid_air_IAPWS.Patm(0.), 1e-9);
         assertEquals(89.87, humid_air_IAPWS.Patm(1000.), 0.01);}
}
