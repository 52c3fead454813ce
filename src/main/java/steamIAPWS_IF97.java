import com.hummeling.if97.IF97;

//Viscosity and thermal conductivity of water vapour by IAPWS-IF97, through com.hummeling.if97 (MPa, K)
public class steamIAPWS_IF97 {
    IF97 if97 = new IF97();
    //vapour density kg/m3 at P kPa and T K: saturated vapour at T where P is at or above the saturation pressure
    double rov(double P, double T)
        {if (T < IF97.Tc && P*1.e-3 >= if97.saturationPressureT(T)) return if97.densityTX(T, 1.);
         return if97.densityPT(P*1.e-3, T);}
    //dynamic viscosity Pa s
    public double viscosity_PT(double P, double T){return if97.dynamicViscosityRhoT(rov(P, T), T);}
    //thermal conductivity W/(m K)
    public double k_PT(double P, double T){return if97.thermalConductivityRhoT(rov(P, T), T);}
}
