/*
 * Compares the IAPWS-95 water, dry-air and IF97 vapour-transport classes with reference values.
 * The helper state turns Helmholtz derivatives into pressure, entropy and heat capacities, so the
 * derivative methods are checked through those quantities, and check compares the four with a
 * relative tolerance.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

//reference values from python3-iapws
class WaterAirTest {
    steam_IAPWS95 water = new steam_IAPWS95();
    air_IAPWS air = new air_IAPWS();

    //{P, s, cv, cp} from Helmholtz derivatives f, f_T, f_ro, f_TT, f_Tro, f_roro at T, ro
    static double[] state(double T, double ro, double f_T, double f_ro, double f_TT, double f_Tro, double f_roro)
        {double cv = -T*f_TT, pT = ro*ro*f_Tro, pro = 2.*ro*f_ro+ro*ro*f_roro;
         // cp = cv+T*pT^2/(ro^2*pro).
         return new double[]{ro*ro*f_ro, -f_T, cv, cv+T/(ro*ro)*pT*pT/pro};}
    void check(double[] expected, double[] actual)
        {for (int i=0; i<4; i++) assertEquals(expected[i], actual[i], 2e-6*Math.abs(expected[i]), "item "+i);}
    double[] water(double T, double ro)
        {return state(T, ro, water.fi_T(ro, T), water.fi_ro(ro, T), water.fi_TT(ro, T), water.fi_Tro(ro, T), water.fi_roro(ro, T));}

    //liquid, vapour and the near-critical region, where the Gaussian and non-analytic terms count
    @Test void waterHelmholtzDerivatives()
        {check(new double[]{99.2418350, 0.393062643, 4.13018112, 4.18064167}, water(300., 996.556));
         check(new double[]{99.9679423, 7.94488271, 1.50817541, 1.98124932}, water(500., 0.435));
         assertEquals(2928.55966, water.h(0.435, 500.), 1e-4);
         // Near the critical point dP/dro is small, so cp runs to thousands.
         check(new double[]{22038.4756, 4.32092307, 6.18315728, 3531.79842}, water(647., 358.));}
    @Test void waterSaturationLine()
        {assertEquals(3.53681, water.Ps(300.), 1e-5);
         assertEquals(996.513, water.rol(300.), 1e-3);
         assertEquals(0.0255897, water.rov(300.), 1e-7);
         assertEquals(112.565, water.hl(300.), 1e-3);
         assertEquals(2549.854, water.hv(300.), 1e-3);
         assertEquals(373.124, water.Ts_P(101.325), 1e-3);
         // At zero pressure Ts_P is only required to land between 0 and 200 K.
         double T0 = water.Ts_P(0.);
         assertTrue(T0 > 0. && T0 < 200., "Ts_P(0) = "+T0);}
    @Test void waterPhaseAtPressureAndTemperature()
        {assertEquals(997.048, water.ro_PT(101.325, 298.15), 1e-3);
         assertEquals(104.920, water.h_PT(101.325, 298.15), 1e-3);
         // At 1 kPa and 298.15 K the pressure is below saturation, so ro_PT starts from the
         // ideal-gas guess and finds vapour.
         assertEquals(0.0072710, water.ro_PT(1., 298.15), 1e-7);
         assertEquals(2547.546, water.h_PT(1., 298.15), 1e-3);}

    @Test void airAtPressureAndTemperature()
        {assertEquals(0., air.h(273.15, 101.325), 1e-6);
         assertEquals(1.184318, air.ro(298.15, 101.325), 1e-6);
         assertEquals(25.14888, air.h(298.15, 101.325), 1e-5);
         assertEquals(1.84481e-5, air.vis1(298.15, 101.325), 1e-10);
         assertEquals(0.0262469, air.k1(298.15, 101.325), 1e-7);
         assertEquals(4.976245, air.ro(350., 500.), 1e-6);
         assertEquals(76.75441, air.h(350., 500.), 1e-5);
         assertEquals(2.09192e-5, air.vis1(350., 500.), 1e-10);
         assertEquals(0.0301111, air.k1(350., 500.), 1e-7);}
    //dense air, where the residual terms count
    @Test void airHelmholtzDerivatives()
        {double T = 200., ro = 300.;
         double[] s = state(T, ro, air.fA_T(T, ro), air.fA_ro(T, ro), air.fA_TT(T, ro), air.fA_Tro(T, ro), air.fA_roro(T, ro));
         check(new double[]{13804658.98, -1977.72245, 804.45231, 1804.76474}, s);}

    //saturated vapour where P is above the saturation pressure, else vapour at P, T
    @Test void vapourTransportPhaseRule()
        {steamIAPWS_IF97 st = new steamIAPWS_IF97();
         // At 298.15 K the saturation pressure is below 101.325 kPa, so rov takes saturated
         // vapour; at 400 K it takes vapour at P and T.
         assertEquals(9.7009e-6, st.viscosity_PT(101.325, 298.15), 1e-9);
         assertEquals(0.018327, st.k_PT(101.325, 298.15), 1e-6);
         assertEquals(1.32766e-5, st.viscosity_PT(101.325, 400.), 1e-9);}
}
