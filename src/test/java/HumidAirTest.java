/*
 * Checks humid_air_IAPWS.property and the wet-bulb methods against reference numbers.
 * propertiesFromATP compares a sample of the 21 values returned for key ATP;
 * inverseKeysReproduceTheirInput builds each inverse key's inputs from an ATP result, solves with
 * that key, and feeds the found state back through ATP, which must reproduce the original values;
 * an unrecognised key must return a single element.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

//reference values: IAPWS G8-10 as python3-iapws implements it, and Wilke's rule over the component values
class HumidAirTest {
    humid_air_IAPWS ha = new humid_air_IAPWS();

    @Test void propertiesFromATP()
        {double[] p = ha.property("ATP", 0.99, 298.15, 101.325);
         assertEquals(21, p.length);
         assertEquals(50.361, p[3], 1e-3);
         assertEquals(0.18046, p[4], 1e-5);
         assertEquals(0.010101, p[5], 1e-6);
         assertEquals(0.984019, p[7], 1e-6);
         assertEquals(0.5108, p[8], 1e-4);
         assertEquals(18.12, p[9], 0.01);
         assertEquals(14.19, p[10], 0.01);
         assertEquals(1.830e-5, p[11], 1e-8);
         assertEquals(0.02614, p[12], 1e-5);
         assertEquals(1.17721, p[16], 1e-5);
         assertEquals(1.01512, p[17], 1e-5);
         assertEquals(25.153, p[19], 1e-3);
         assertEquals(2547.27, p[20], 0.01);}
    //the state that each inverse key finds, fed back through ATP, gives the same properties
    @Test void inverseKeysReproduceTheirInput()
        {for (double[] st : new double[][]{{0.99, 298.15}, {0.97, 313.15}})
            {double A = st[0], T = st[1], P = 101.325;
             double[] p = ha.property("ATP", A, T, P);
             String[] keys = {"ATro", "wTro", "xATP", "wTP", "rhTP", "TTasP", "TTdpP", "AhP", "whP", "ArhP", "wrhP"};
             // Items 9 and 10 get 273.15 added because the TTasP and TTdpP keys take their second
             // temperature in kelvin.
             double[][] in = {{A, T, p[16]}, {p[5], T, p[16]}, {p[7], T, P}, {p[5], T, P}, {p[8], T, P}, {T, p[9]+273.15, P},
                 {T, p[10]+273.15, P}, {A, p[3], P}, {p[5], p[3], P}, {A, p[8], P}, {p[5], p[8], P}};
             for (int k=0; k<keys.length; k++)
                {double[] q = ha.property(keys[k], in[k][0], in[k][1], in[k][2]),
                     r = ha.property("ATP", q[6], q[1]+273.15, q[0]);
                 String m = keys[k]+" at "+T;
                 assertEquals(p[3], r[3], 0.01, m);
                 assertEquals(p[8], r[8], 2e-4, m);
                 assertEquals(p[9], r[9], 0.01, m);
                 assertEquals(p[10], r[10], 0.01, m);}}}
    @Test void unknownKeyReturnsOneElement()
        {assertEquals(1, ha.property("ATp", 0.99, 298.15, 101.325).length);}
    //1 cm bulb in a 2 m/s stream at 30 C and rh 0.5
    @Test void wetBulbNearAdiabaticSaturation()
        {double A = ha.A_rhTP(0.5, 303.15, 101.325);
         assertEquals(ha.Tas_ATP(A, 303.15, 101.325), ha.Twet_bulb(0.01, 2., A, 303.15, 101.325), 1.);}
}
