/*
 * Computes thermodynamic and transport properties of humid air as dry air plus water vapour under
 * one specific Helmholtz energy. Each part's Helmholtz function, from the air_IAPWS and
 * steam_IAPWS95 objects at its own partial density, is weighted by mass fraction, and a
 * cross-virial mixing term built from temperature-only coefficient polynomials is added. Pressure,
 * enthalpy, entropy and heat capacities come from partial derivatives of that sum. Inputs such as
 * pressure, enthalpy, relative humidity, dew point or adiabatic saturation temperature become
 * state variables through the secant, bisection, Illinois and two-variable secant solvers further
 * down. The property_* methods fill a fixed 21-entry array, which toString labels and a Swing
 * dialog loop prompts for and prints.
 */
import javax.swing.JOptionPane;

//Humid air as a mixture of Air and Water vapor, IAPWS formulation
public class humid_air_IAPWS {
    //coef
    public double[] ai = {4.82737e-4,   10.5678e-4,  -65.6394e-4,  294.442e-4,  -319.317e-4};
    /**
     * The bi row feeds the exponent of CAWW, summed as bi[i]*t^-i for i from 0 to 3, so its fifth
     * entry is not read.
     */
    public double[] bi = {-10.728876,   34.7802,    -38.3383,  33.406,         0.};
    //ci*1e-6
    public double[] ci = {                   0,  66.5687,  -238.834,  -176.755,         0.};

    /**
     * ci and di pair up as coefficient and exponent of t = T/100 in BAW and its derivatives; those
     * loops cover indexes 1 to 3 only, so the zero first and last entries are skipped.
     */
    public double[] di = {                   0, -0.237,    -1.048,   -3.183,         0.};

    /**
     * Reference state of 273.15 K and 101.325 kPa, the same offset the Celsius conversions in this
     * class use.
     */
    public double T0 = 273.15, P0 = 101.325;
    /**
     * Component models: Air supplies the dry-air Helmholtz function, enthalpy, viscosity and
     * conductivity; Water supplies the vapour Helmholtz function and saturation data; st supplies
     * the vapour viscosity and conductivity used by visV and kV.
     */
    public air_IAPWS Air = new air_IAPWS();
    public wetair wa = new wetair();
    public steam_IAPWS95 Water = new steam_IAPWS95();
    steamIAPWS_IF97 st = new steamIAPWS_IF97();
    /**
     * Molar masses in kg/mol and the molar gas constant in J/(mol K); in fmix, R*T/(MA*MW) turns
     * the mole-based virial coefficients into a term per kilogram of mixture.
     */
    double MA = 28.96546e-3;
    double MW = 18.015268e-3;
    double R  = 8.314472;
    double RL = 8.31451;
    //Temp K  density kg/m3
    public double fV(double T, double ro){return Water.fi(ro, T)*1000.;}
    public double fV_T(double T, double ro){return Water.fi_T(ro, T)*1000.;}
    public double fV_ro(double T, double ro){return Water.fi_ro(ro, T)*1000.;}
    public double fV_TT(double T, double ro){return Water.fi_TT(ro, T)*1000.;}
    public double fV_Tro(double T, double ro){return Water.fi_Tro(ro, T)*1000.;}
    public double fV_roro(double T, double ro){return Water.fi_roro(ro, T)*1000.;}
    /**
     * Dry-air Helmholtz terms pass through unchanged, already in (T, ro) order.
     */
    public double fA(double T, double ro){return Air.fA(T, ro);}
    public double fA_T(double T, double ro){return Air.fA_T(T, ro);}
    public double fA_ro(double T, double ro){return Air.fA_ro(T, ro);}
    public double fA_TT(double T, double ro){return Air.fA_TT(T, ro);}
    public double fA_Tro(double T, double ro){return Air.fA_Tro(T, ro);}
    public double fA_roro(double T, double ro){return Air.fA_roro(T, ro);}
    //fmix function
    public double BAW(double T)
        {double s=0., t=T/100., p=1.e-6;
         // BAW(T) = 1e-6 * sum of ci[i]*t^di[i] with t = T/100; at T = 100 K every power is 1, and
         // the result is 1e-6*(66.5687-238.834-176.755) = -349.0203e-6.
         for(int i=1; i<4;i++) s=s+ci[i]*pow(t,di[i]);
         return s*p;}
    public double BAW_T(double T)
        {double s=0., t=T/100., p=1.e-6;
         // Chain rule: d/dT = (1/100) d/dt, written as t/T so the same pattern, (t/T)^2, serves
         // the second derivatives.
         for(int i=1; i<4;i++) s=s+ci[i]*di[i]*Math.pow(t,di[i]-1.);
        return s*(p*t/T);}
    public double BAW_TT(double T)
        {double s=0., t=T/100., p=1.e-6;
         for(int i=1; i<4;i++) s=s+ci[i]*di[i]*(di[i]-1.)*Math.pow(t,di[i]-2.);
         return s*(p*t*t/(T*T));}
    public double CAAW(double T)
        {double s=0., t=T/100., p=1.e-6;
         // CAAW is a polynomial in 1/t over the ai coefficients, from t^0 to t^-4, scaled by 1e-6.
         s=ai[0]+ai[1]/t+ai[2]/(t*t)+ai[3]/(t*t*t)+ai[4]/(t*t*t*t);
         return s*p;}
    /**
     * Both overloads return 1 for a zero exponent without calling Math.pow; the int form is picked
     * when the loops pass integer expressions such as -i-1.
     */
    public double pow(double x, int ii){if (ii==0) return 1.; else return Math.pow(x, ii);}
    public double pow(double x, double ii){if (ii==0) return 1.; else return Math.pow(x, ii);}
    public double CAAW_T(double T)
        {double s=0., t=T/100., p=1.e-6;
         // Differentiating ai[i]*t^-i gives -i*ai[i]*t^(-i-1); the constant ai[0] drops out, so
         // the loop starts at 1.
         for(int i=1; i<5;i++) s=s+(-i*ai[i]*pow(t,(-i-1)));
        return s*(p*t/T);}

     public double CAAW_TT(double T)
        {double s=0., t=T/100., p=1.e-6;
         // The second derivative of t^-i is i*(i+1)*t^(-i-2), then scaled by (t/T)^2.
         for(int i=1; i<5;i++) s=s+(i*(i+1)*ai[i]*pow(t,(-i-2)));
         return s*(p*t*t/(T*T));}
    public double CAWW(double T)
        {double s=0., t=T/100., p=1.e-6;
         double a = 0.;
         // CAWW = -1e-6*exp(a) with a = bi[0] + bi[1]/t + bi[2]/t^2 + bi[3]/t^3; the minus sign
         // keeps the coefficient negative for any T.
         for(int i=0; i<4;i++) a=a+bi[i]*pow(t,-i);
         s=(-Math.exp(a));
         return s*p;}
    public double CAWW_T(double T)
        {double s=0., s1=0., s2=0., t=T/100., p=1.e-6;
         // da/dt is the sum of -i*bi[i]*t^(-i-1), so d(-exp a)/dt = s1*exp(a), where s1 collects
         // +i*bi[i]*t^(-i-1) and s2 rebuilds a.
         for(int i=1; i<4;i++) s1=s1+(i*bi[i]*pow(t,(-i-1)));
         for(int i=0; i<4;i++) s2=s2+bi[i]*pow(t,-i);
         s=(p*t/T)*s1*Math.exp(s2);
         return s;
         }
    public double CAWW_TT(double T)
        {double s=0., s1=0, s2=0, s3=0, t=T/100., p=1.e-6;
         for(int i=1; i<4;i++)
         {
             // s3 is the same sum as s1 in CAWW_T and s2 is its t-derivative with the sign
             // flipped, so d/dt of s3*exp(a) equals -(s2+s3^2)*exp(a).
             s2=s2+(i*(i+1)*bi[i]*pow(t,(-i-2)));
             s3=s3+(i*bi[i]*pow(t,(-i-1)));
         }
         for(int i=0; i<4;i++)
         {
             s1=s1+bi[i]*pow(t,-i);
             // Reassigned on each pass of the exponent loop; only the value from the last pass,
             // which holds the full exponent a, is returned.
             s=-p*t*t/(T*T)*(s2+s3*s3)*Math.exp(s1);
         }
         return s;
         }
    /**
     * Cross-virial Helmholtz term: 2A(1-A) weighs the second-order part with BAW, and the
     * density-squared part weighs CAAW by A/MA and CAWW by (1-A)/MW; it is zero at A = 0 and A =
     * 1.
     */
    public double fmix(double A, double T,double ro) // humid air
        {return 2.*A*(1.-A)*ro*R*T/(MA*MW)*(BAW(T)+3*ro/4*(A/MA*CAAW(T)+(1.-A)/MW*CAWW(T)));}
    /**
     * Derivative of fmix in A at fixed T and roA; at A = 0.5 the BAW part vanishes because (1-2A)
     * is zero.
     */
    public double fmix_A(double A, double T,double ro)
        {return 2.*ro*R*T/(MA*MW)*((1.-2*A)*BAW(T)
            +0.75*ro*(A*(2.-3*A)/MA*CAAW(T)+(1.-A)*(1.-3*A)/MW*CAWW(T)));}
    /**
     * d(T*B)/dT = B + T*B' for each coefficient, so each s term pairs a coefficient with T times
     * its derivative, and T leaves the prefactor.
     */
    public double fmix_T(double A,double T,double ro)
        {double s1 = BAW(T)+T*BAW_T(T),
              s2 = CAAW(T)+T*CAAW_T(T),
              s3 = CAWW(T)+T*CAWW_T(T);
        return 2.*A*(1.-A)*ro*R/(MA*MW)*(s1+3*ro/4.*(A/MA*s2+(1.-A)/MW*s3));}
    /**
     * With fmix = 2A(1-A)RT/(MA MW)*(ro*B + 3/4*ro^2*C), the ro-derivative is A(1-A)RT/(MA MW)*(2B
     * + 3*ro*C).
     */
    public double fmix_ro(double A,double T,double ro)
        {return A*(1.-A)*R*T/(MA*MW)*(2.*BAW(T)+3*ro*(A/MA*CAAW(T)+(1.-A)/MW*CAWW(T)));}
    /**
     * The -4 is the second A-derivative of 2A(1-A); the cubic A weights of the density-squared
     * part give the (1-3A) and (2-3A) factors.
     */
    public double fmix_AA(double A,double T,double ro)
        {return ro*R*T/(MA*MW)*(-4.*BAW(T)
            +3.*ro*((1.-3.*A)/MA*CAAW(T)-(2.-3.*A)/MW*CAWW(T)));}
    public double fmix_AT(double A, double T,double ro)
        {double s1 = BAW(T)+T*BAW_T(T),
             s2 = CAAW(T)+T*CAAW_T(T),
             s3 = CAWW(T)+T*CAWW_T(T);
         // Same A-derivative as fmix_A with each coefficient replaced by d(T*coefficient)/dT and T
         // dropped; 2*0.75 becomes the 3/2 factor.
         return 2.*ro*R/(MA*MW)*(1.-2.*A)*s1+3.*ro*ro*R/(2.*MA*MW)*(A*(2.-3.*A)/MA*s2+(1.-A)*(1.-3.*A)/MW*s3);}
    public double fmix_Aro(double A, double T,double ro)
        {return 2.*R*T/(MA*MW)*((1.-2.*A)*BAW(T)+1.5*ro*(A*(2.-3.*A)/MA*CAAW(T)+(1.-A)*(1.-3.*A)/MW*CAWW(T)));}
    /**
     * Each s term holds d²(T*B)/dT² = 2B' + T*B'' for its coefficient.
     */
    public double fmix_TT(double A,double T,double ro)
        {double s1 = 2.*BAW_T(T)+T*BAW_TT(T),
                  s2 = 2.*CAAW_T(T)+T*CAAW_TT(T),
                  s3 = 2.*CAWW_T(T)+T*CAWW_TT(T);
         return 2*A*(1.-A)*ro*R/(MA*MW)*(s1+3*ro/4.*(A/MA*s2+(1.-A)/MW*s3));}
    public double fmix_Tro(double A, double T,double ro)
        {double s1 = BAW(T)+T*BAW_T(T),
                  s2 = CAAW(T)+T*CAAW_T(T),
                  s3 = CAWW(T)+T*CAWW_T(T);
         return 2.*A*(1.-A)*R/(MA*MW)*(s1+3.*ro/2.*(A/MA*s2+(1.-A)/MW*s3));}
    /**
     * Only the ro-squared part survives two density derivatives, so BAW drops out here.
     */
    public double fmix_roro(double A, double T,double ro)
        {return 3.*A*(1.-A)*R*T/(MA*MW)*(A/MA*CAAW(T)+(1.-A)/MW*CAWW(T));}

    //humid air derivatives
    //helmholtz A specific water and a specific humid air
    public double fAV(double A, double T, double roA) //humid air
        {   double ro = A*roA; //Air density
            // Component densities: air carries mass fraction A and vapour 1-A of the humid-air
            // density, so each pure-fluid function sees its partial density.
            double rov=(1.-A)*roA;//Water density
            // Mixture Helmholtz energy per kilogram of humid air: the mass-weighted sum of the two
            // pure parts plus fmix.
            double s =  (1.-A)*fV(T, rov)+A*fA(T, ro) + fmix(A,T,roA);
            return s;}
     public double fAV_A(double A, double T, double roA)
        {   double ro = A*roA; //Air density
            double rov=(1.-A)*roA;//Water density
            // Derivative in A at fixed roA: d[(1-A)fV((1-A)roA)]/dA = -fV - rov*fV_ro, and the air
            // part gives the mirror terms with a plus sign.
            return -fV(T, rov)-rov*fV_ro(T, rov)+fA(T, ro)+ro*fA_ro(T, ro)+fmix_A(A,T,roA);}
     public double fAV_T(double A, double T, double roA)
        {double s =  (1.-A)*fV_T(T, (1.-A)*roA)+A*fA_T(T, A*roA) + fmix_T(A,T,roA);
         return s;}
     /**
      * Each partial density scales with roA, so each ro-derivative brings another factor of its
      * mass fraction: (1-A)^2 and A^2 here, cubes in fAV_roro.
      */
     public double fAV_ro(double A, double T, double roA)
        {double s =  (1.-A)*(1.-A)*fV_ro(T, (1.-A)*roA)+A*A*fA_ro(T, A*roA)+fmix_ro(A,T,roA);
         return s;}
     public double fAV_AA(double A, double T, double roA)
        {   double ro = A*roA; //Air density
            double rov=(1.-A)*roA; //Water density
            // Differentiating -fV - rov*fV_ro again in A gives roA*(2fV_ro + rov*fV_roro), and the
            // same form for air.
            double s = roA*(2*fV_ro(T, rov)+ rov*fV_roro(T,rov)+2*fA_ro(T,ro)+ro*fA_roro(T,ro))+ fmix_AA(A,T,roA);
            return s;}
     public double fAV_AT(double A, double T, double roA)
        {   double ro = A*roA; //Air density
            double rov=(1.-A)*roA; //Water density
            double s = -fV_T(T,rov)-rov*fV_Tro(T,rov)+fA_T(T,ro)+ro*fA_Tro(T,ro)+fmix_AT(A,T,roA);
            return s;}
     public double fAV_Aro(double A, double T, double roA)
        {
            double ro = A*roA; //Air density
            double rov=(1.-A)*roA; //Water density
            // Differentiating -fV - rov*fV_ro in roA gives -(1-A)*(2fV_ro + rov*fV_roro), with the
            // air terms mirrored by A.
            double s = (-(1.-A)*(2*fV_ro(T,(1.-A)*roA)+rov*fV_roro(T,rov))+A*(2*fA_ro(T, A*roA)+ro*fA_roro(T, A*roA))+fmix_Aro(A,T, roA));
            return s;}
     public double fAV_TT(double A,double T, double roA)
         {double s = (1.-A)*fV_TT(T,(1.-A)*roA)+A*fA_TT(T,A*roA)+fmix_TT(A,T, roA);
         return s;
         }
     public double fAV_Tro(double A, double T, double roA)
        {double s = (1.-A)*(1.-A)*fV_Tro(T,(1.-A)*roA)+A*A*fA_Tro(T,A*roA)+fmix_Tro(A,T, roA);
         return s;}
    public double fAV_roro(double A, double T, double roA)
        {double s = (1.-A)*(1.-A)*(1.-A)*fV_roro(T,(1.-A)*roA)+A*A*A*fA_roro(T,A*roA)+fmix_roro(A,T, roA);
         return s;}
    //properties of humid air at A=mass fraction of dry air, roA=humid air density,T=temperature in K
    double P(double A, double T, double roA){  //pressure
        // Pressure p = roA^2 * df/droA; the 1.e-3 gives kPa.
        return roA*roA*fAV_ro(A, T, roA)*1.e-3;}
    double P_w(double w, double T, double roA){  //pressure
        return roA*roA*fAV_ro(A(w), T, roA)*1.e-3;}
    /**
     * Density at given A, T and P, found by a secant search on P(A,T,ro) - P; the final copies let
     * the lambda capture the inputs.
     */
    double ro_ATP(double A, double T, double P) //given absolute humidity and pressure
    {   double X0 = (1.-A)*Water.ro_PT((1.-A)*P,T)+A*Air.ro(T,A*P);//initial guess
        final double P_=P;
        final double T_=T;
        final double A_=A;
        if_x lif_x = p ->
                    P(A_, T_,p)-P_;
       // The start sums water and air densities, each at the total pressure scaled by its mass
       // fraction, and the secant refines it until the pressure residual is at most 1e-4 kPa.
       return secant(lif_x, X0);
    }
    /**
     * A starts at the saturated value at Tas, and hmix is the enthalpy of that saturated air.
     * Bisection between that A and 1 finds the A at which air at T, plus the water (w - w(a))
     * added at enthalpy hV, matches hmix. The density then follows from ro_ATP.
     */
    double ro_TTasP(double T, double Tas, double P){
        double A = A_rhTP(1.,Tas,P), w=w(A);
        double ro_ATPq =ro_ATP(A,Tas,P);
        double hV = Water.h_PT(P,Tas);
        double hmix = h(A,Tas,ro_ATPq); //enthalpy for given temperature equality
        if_x liff = (a) ->
                h_ATP(a,T,P)+(w-w(a))*hV-hmix;
      A=bisection(liff,A,1.);
      return ro_ATP(A, T, P);}
    /**
     * Repeats the search of ro_TTasP and returns the mass fraction instead of the density;
     * bisection needs liff to change sign between the saturated A and 1.
     */
    double A_TTasP(double T, double Tas, double P){
        double A = A_rhTP(1.,Tas,P), w=w(A);
        double ro_ATPq =ro_ATP(A,Tas,P);
        double hV = Water.h_PT(P,Tas);
        double hmix = h(A,Tas,ro_ATPq); //enthalpy for given temperature equality
        if_x liff = a ->
                h_ATP(a,T,P)+(w-w(a))*hV-hmix;
      A = bisection(liff,A,1.);
      return A;}
    /**
     * Ratio of the water mass fraction to that of saturated air at the same T and P; for A = 0.99
     * and a saturated 0.98 it gives 0.01/0.02 = 0.5.
     */
    double dos_ATP(double A, double T, double P){ // Degree of saturation
        double rh0 = A_rhTP(1., T, P);
        return (1.-A)/(1-rh0);}
    /**
     * Saturation pressure from the liquid density alone, through p = ro^2*df/dro on the water
     * Helmholtz function.
     */
    double PsW(double T){double rol=Water.rol(T); return rol*rol*fV_ro(T,rol);}
    /**
     * Gibbs energy of saturated liquid water, f + p/ro at the liquid density.
     */
    double gW(double T){double psw=PsW(T); double rol=Water.rol(T);return fV(T,rol)+psw/rol;}// mu gibbs for water
    double s(double A, double T, double roA)    //entropy KJ/kg humid air
        {return -fAV_T(A,T, roA)*1.e-3;}
    double s_ATP(double A, double T, double P)    //entropy KJ/kg humid air
        {return -fAV_T(A,T,ro_ATP(A,T,P))*1.e-3; }
    double s_wTP(double w, double T, double P)    //entropy KJ/kg humid air
        {double Aq = A_w(w);
        return -fAV_T(Aq,T,ro_ATP(Aq,T,P))*1.e-3; }
    /**
     * h = f - T*df/dT + ro*df/dro, which is f + T*s + p/ro written through derivatives, scaled to
     * kJ/kg.
     */
    double h(double A, double T, double roA)//enthalpy KJ/kg humid air
        {   double s=  (fAV(A,T,roA)-T*fAV_T(A,T,roA)+roA*fAV_ro(A,T,roA))*1.e-3;
            return s;}
    /**
     * Temperature from enthalpy at fixed density: start at h/2 + 273.15, take one
     * finite-difference Newton step with a 0.01 K increment, then let the secant finish.
     */
    double T(double A, double h, double roA){//temperature K from enthalpy
        final double roA_ = roA;
        final double A_ = A;
        if_x lif_x = T -> h(A_, T, roA_)-h;
        double Tq = h/2.+273.15;
        double h0 = h(A_, Tq, roA_);
        Tq = Tq+(h-h0)/((h(A_, Tq+0.01, roA_)-h0)/0.01);
        return secant(lif_x, Tq);
    }
    /**
     * Temperature from enthalpy at fixed pressure, solved for temperature and density together so
     * that the P and h residuals both vanish.
     */
    double T_AhP(double A, double h, double P){//temperature K from enthalpy and pressure
    //simultaneous solution of T_ro(T,ro)
        final double P_=P;
        final double h_=h;
        final double A_=A;
        ifi_xj lifi_xj = x->{  double[] a = new double[2];
        a[0]=P(A_,x[0],x[1])-P_; a[1]=h(A_,x[0],x[1])-h_; return a;
        };
        // Start at T = h/2 + 273.15 K (298.15 K for h = 50) with a density of 1000 that is
        // overwritten once T is refined.
        double[] x = new double[2]; x[0]=h/2.+273.15; x[1]=1000.;
        double h0= h_ATP(A_,x[0],P_);
        // One Newton step on h_ATP with a 0.01 K difference, then the density matching that
        // temperature and P, so secant2 starts near the solution.
        x[0] = x[0]+(h-h0)/((h_ATP(A_, x[0]+0.01, P_)-h0)/0.01);
        x[1] = ro_ATP(A_, x[0],P_);
        x = secant2(lifi_xj, x);
        return x[0];
    }
    double T_whP(double w, double h, double P){return T_AhP(A_w(w), h, P);}
    /**
     * Temperature at which air of mass fraction A reaches relative humidity T_rh, by bisection
     * between 273.151 K and 371.15 K; the bracket must hold a sign change of rh_ATP - rh.
     */
    double T_ArhP(double A, double T_rh, double P){
        final double A_=A;
        final double rh_=T_rh;
        final double P_=P; //pressure
        if_x lif_x = T -> {return rh_ATP(A_, T, P_)-rh_;};
        double Tmin=273.15+0.001, Tmax=371.15;
        return bisection(lif_x, Tmin, Tmax);
    }//rh only
    double T_wrhP(double w, double T_rh, double P){return T_ArhP(A_w(w), T_rh, P);}//rh only
    double h_ATP(double A, double T, double P) {//enthalpy from A, T and pressure
        return h(A, T, ro_ATP(A,T,P));}
    double h_wTP(double w, double T, double P) {//enthalpy from w, T and pressure
        double A = A_w(w);
        return h(A, T, ro_ATP(A, T, P));}
    double Cp(double A, double T, double roA)//isobaric specific heat  KJ/kg humid air / K
    {   double s = -T*fAV_TT(A, T, roA)+T*roA*fAV_Tro(A, T, roA)*fAV_Tro(A, T, roA)/(2.*fAV_ro(A, T, roA)+roA*fAV_roro(A, T, roA));
        // -T*f_TT is the isochoric part, and T*roA*f_Tro^2/(2f_ro + roA*f_roro) adds the expansion
        // at constant pressure; 1.e-3 converts to kJ.
        return s*1.e-3;
    }
    /**
     * Solves the density with ro_ATP first, then applies the same Cp formula.
     */
    double Cp_ATP(double A, double T, double P) {//isobaric specific heat  KJ/kg humid air / K
         double roA = ro_ATP(A, T, P);
         double s = -T*fAV_TT(A, T, roA)+T*roA*fAV_Tro(A, T, roA)*fAV_Tro(A, T, roA)/(2.*fAV_ro(A, T, roA)+roA*fAV_roro(A, T, roA));
         return s*1.e-3;
       }
    double Cp_wTP(double w, double T, double P) {//isobaric specific heat  KJ/kg humid air / K
         double A = A_w(w);
         double roA = ro_ATP(A, T, P);
         double s = -T*fAV_TT(A, T, roA)+T*roA*fAV_Tro(A, T, roA)*fAV_Tro(A, T, roA)/(2.*fAV_ro(A, T, roA)+roA*fAV_roro(A, T, roA));
         return s*1.e-3;
       }
    /**
     * Cv is -T*f_TT alone, the first term of Cp.
     */
    double Cv(double A, double T, double roA)//isochoric specific heat  KJ/kg humid air / K
        {double s =  -T*fAV_TT(A, T, roA);
        return s*1.e-3;}
    double g(double A, double T, double roA)//Gibbs energy  KJ/kg humid air
        {double s = (fAV(A, T, roA)+P(A, T, roA)/roA)*1.e-3;
        return s;}
    /**
     * Humidity ratio, kg water per kg dry air: A = 0.99 gives 0.01/0.99 = 0.0101; A = 0 divides by
     * zero.
     */
    double w(double A) {return (1.-A)/A;}
    /**
     * Inverse of w: w = 0.01 gives A = 1/1.01 = 0.990099.
     */
    double A_w(double w) {return 1./(w+1.);}
    /**
     * Mass fraction to mole fraction of dry air with MW/MA = 0.62196: A = 0.99 gives
     * 0.61574/0.62574 = 0.98402, and A = 0 and 1 map to themselves.
     */
    double xA(double A){return A*(MW/MA)/(1.-A*(1.-MW/MA));}
    /**
     * Inverse of xA: 0.98402 maps back to 0.99.
     */
    double A(double xA){return xA/(1.-(1.-xA)*(1.-MW/MA));}
    /**
     * Vapour partial pressure, the vapour mole fraction times the pressure obtained from the
     * density.
     */
    double PV(double A, double T, double roA){return (1.-xA(A))*P(A, T, roA);}// kPa partial pressure
    double PVs(double T){return Water.Ps(T);}//kPa saturated pressure
    double rovs(double T){return Water.rov(T);}//kg/m3 saturated vapor density
    double rols(double T){return Water.rol(T);}//kg/m3 saturated water density
    /**
     * Relative humidity: the vapour partial pressure (1 - xA)*P over the pure-water saturation
     * pressure at T; it is 0 at A = 1 and P/Ps at A = 0.
     */
    double rh_ATP(double A, double T, double P){//relative humidity
        double Ps =Water.Ps(T);
        return (1.-xA(A))*P/Ps;}

    /**
     * Mass fraction giving relative humidity rh at fixed density, found by Illinois on [0, 1].
     */
    double A_rhTro(double rh, double T, double roA) {//kg/kg *humid air A from rh, T and roA
        final double T_ = T;
        final double roA_ = roA;
        final double rh_ = rh;
        if_x lif_x = A -> {
            double rh_A = rh(A, T_, roA_);
            return (rh_A - rh_);
        };
        double Amin = 0., Amax=1.;
        return illinois(lif_x, Amin, Amax);
    }
    double w_rhTro(double rh0, double T, double roA) {
        double A = A_rhTro(rh0, T, roA);
        return w(A);
    }
    /**
     * Same search at fixed pressure; rh = 1 yields the saturated mass fraction used by dos_ATP,
     * Tas and the TTas solvers.
     */
    double A_rhTP(double rh, double T, double P) {//kg/kg *A from rh, and P
        final double T_ = T;
        final double P_ = P;
        final double rh_ = rh;
        if_x lif_x = A -> {
            double rh_A = rh_ATP(A, T_, P_);
            return (rh_A - rh_);
        };
        double Amin = 0., Amax=1.0;
        return illinois(lif_x, Amin, Amax);
    }
    double w_rhTP(double rh, double T, double P) {
        double A = A_rhTP(rh, T, P);
        return w(A);
    }

    /**
     * Relative humidity as in rh_ATP, with the pressure first computed from roA.
     */
    double rh(double A, double T, double roA){//relative humidity
        double Ps =Water.Ps(T);
        double Pa = P(A, T, roA);
        return (1.-xA(A))*Pa/Ps;}
    /**
     * Vapour enthalpy: the larger of Water.hv(T) and the water enthalpy at the vapour partial
     * pressure and T.
     */
    double hv(double A, double T, double P){//enthalpy of vapor
        double  PV_ = (1.-xA(A))*P, hvl = Water.hv(T), hqh = Water.h_PT(PV_,T);
        if(hqh < hvl)
            {return hvl;}
        else
            {return hqh;}
        }
    /**
     * Dry-air enthalpy from the air model at the air partial pressure xA*P.
     */
    double ha(double A, double T, double P){//enthalpy of air
        double  PA = xA(A)*P;
        return Air.h(T, PA);
        }
    /**
     * Derivative of the mixture Helmholtz energy in A, returned without the 1.e-3 scaling.
     */
    double mu(double A, double T, double roA) {
        return fAV_A(A,T,roA);
        }
    double mu_ATP(double A, double T, double P) {
        return fAV_A(A, T, ro_ATP(A,T,P));
        }
    /**
     * f + roA*f_ro - A*f_A: the mixture Gibbs energy f + p/ro minus A times the A-derivative,
     * scaled to kJ/kg.
     */
    double muW(double A, double T, double roA) {
        return (fAV(A, T, roA)+roA*fAV_ro(A, T, roA)-A*fAV_A(A, T, roA) )*1.e-3;
        }
    double muW_ATP(double A, double T, double P) {
        double roA = ro_ATP(A, T, P);
        return (fAV(A, T, roA)+roA*fAV_ro(A, T, roA)-A*fAV_A(A, T, roA) )*1.e-3;
        }


    //numeric methods------------------------------------------------------------------
    public static double bisection(if_x p, double x0, double xE) {
        // Bisection from x0 to xE, starting at the midpoint; it stops when |f(x)| is at most 1e-6
        // or after 100 halvings, and xEE keeps a bound 10% beyond the first xE for a retry.
        double delta = .1, xEE=xE*(1.+delta), dx = xE-x0, x = x0+0.5*dx,
        xtol=1.0e-6;
        int iter=0, maxit = 100;
        // When f(x0) and f(x) differ in sign the root stays in the lower half, otherwise in the
        // upper; f is evaluated again for each test, so each pass makes three calls.
        while ((Math.abs(p.func(x))>xtol)&&(iter++<maxit))
            {if (p.func(x0)*p.func(x)<0.) {xE=x;}
            else {x0=x;}
            dx=xE-x0; x=x0+0.5*dx;}
        // After 100 passes it recurses from the last lower bound to the widened upper bound xEE.
        if (iter>=maxit){x=bisection(p, x0, xEE);}
        return x;
    }
    /**
     * Newton-style iteration x -= f/f', with the derivative from the dfunc method of if_x,
     * stopping once |f| is at most 1e-4 or after 50 steps.
     */
    public static double secant(if_x lif_x, double x)
    {   double xtol=.0001;
        double p0=lif_x.func(x), dp0=lif_x.dfunc(x);
        int i=0, imax=50;
        while(((Math.abs(p0)>xtol))&&(i<imax))
            {x=x-p0/dp0;
            i++;
            p0=lif_x.func(x);
            dp0=lif_x.dfunc(x);
            }
        // Running out of steps only prints a notice; the last x is still returned.
        if (i>=imax) System.out.println("i="+i+"result may not be correct");
        return x;
    }
    /**
     * Illinois variant of false position on [a, b]: each step takes the chord root c, and when
     * f(c) has the sign of f(b) the retained endpoint's value fa is halved so that endpoint cannot
     * stall the chord.
     */
    public static double illinois(if_x lif_x, double a, double b){
        int maxit=100, k=0;
        double ep2 = 1.0e-7;
        double epsilon_a = ep2*1.1;
        double fa=lif_x.func(a), fb=lif_x.func(b);
        // c starts at b, so the first relative change is measured from b.
        double c=b;
        while(k<maxit && epsilon_a > ep2){
            double c0=c;
            c = b-fb*(a-b)/(fa-fb);
            double fc = lif_x.func(c);
            if(Math.signum(fc)==Math.signum(fb)){fa=fa/2.;}
            else{a=b; fa=fb;}
            b=c;fb=fc;
            k++;
            // Convergence means the relative change of c, in percent, falls to 1e-7; if c is
            // exactly 0, the test value keeps its previous value.
            if(c!=0.){epsilon_a=Math.abs((c-c0)/c)*100.;}
            }
        // Exceeding the iteration limit prints a notice and still returns c.
        if (k>=maxit)System.out.println("Maximum number of iteration is exceeded \n result might not be valid");
        return c;
    }

    //properties for humid dry air
    public double Tdew(double A,double T, double roA) {//temperature of dew point
        double P = P(A, T, roA);
        double XA = xA(A);
        // Vapour partial pressure from the mole fraction; the dew point is the saturation
        // temperature at that pressure.
        double PV1 = (1. - XA) * P;
        return Water.Ts_P(PV1);
    }
    public double Tdew_ATP(double A, double T, double P) {//temperature of dew point
        double XA=xA(A);
        double PV1=(1.-XA)*P;
        return Water.Ts_P(PV1);}
    /**
     * Adiabatic saturation temperature: Illinois between the dew point and T finds Ts at which the
     * air's enthalpy, plus the water added to saturate it ((w0 - w) kg at enthalpy hV), equals the
     * enthalpy of saturated air at Ts.
     */
    public double Tas(double A, double T, double roA) {//adiabatic saturation temperature
        final double hqp_ = h(A, T, roA);
        double P = P(A, T, roA);
        final double P_ = P;
        final double w_ = w(A); //specific humidity w kg waterv/kg dry air
        if_x lif_x = Ts -> {
            double As = A_rhTP(1., Ts, P_);
            double w0 = w(As);
            double hV = Water.h_PT(P_, Ts);
            // Energy-balance residual; A_rhTP runs a nested Illinois search for the saturated mass
            // fraction at each trial Ts.
            double dh = hqp_ + (w0 - w_) * hV;
            return dh - h_ATP(As, Ts, P_);
        };
        double T0=Tdew_ATP(A, T, P);
        double T1=T;
        return illinois(lif_x, T0, T1);
    }
    /**
     * Same balance as Tas, starting from a pressure instead of a density.
     */
    public double Tas_ATP(double A, double T, double P) {//adiabatic saturation temperature
        final double hqp_=h_ATP(A,T,P);
        final double P_=P;
        final double w_=w(A); //specific humidity w kg waterv/kg dry air
        if_x lif_x = Ts -> {double As= A_rhTP(1., Ts, P_);
        double w0=w(As);
        double hV = Water.h_PT(P_, Ts);
        double dh= hqp_+(w0-w_)*hV;
        return dh-h_ATP(As,Ts,P_); };
        double T0=Tdew_ATP(A,T, P), T1=T;
        return illinois(lif_x, T0,T1);
        }
    /**
     * Mass fraction whose dew point equals Tdp at P, by Illinois on [0, 1].
     */
    public double A_TTdpP(double T, double Tdp, double P) {//kg/kg *dry air from T, Tdp and P
        final double T_ = T;
        final double P_ = P;
        final double Td_ = Tdp;
        if_x lif_x = A -> Tdew_ATP(A,T_, P_)-Td_;
        double Amin = 0., Amax=1.0;
        return illinois(lif_x, Amin, Amax);
    }
    public double ro_TTdpP(double T, double Tdp, double P){
        return ro_ATP(A_TTdpP(T, Tdp, P),T,P);
    }
    public double ro_rhTP(double rh0,double T, double P){
        return ro_ATP(A_rhTP(rh0,T,P),T,P);
    }
    /**
     * Pure-component viscosities at the total pressure, from Air and st.
     */
    double visA(double T, double P) {return Air.vis1(T, P);}
    double visV(double T, double P) {return st.viscosity_PT(P, T);}
    /**
     * Wilke-type mixing rule on mole fractions: FAV is the air-vapour interaction factor and
     * FAV/vis_ratio/M_ratio the vapour-air one; xA = 1 returns the air value.
     */
    double visMix(double A, double T, double P){
        double vis_A=visA(T, P), vis_V=visV(T, P),
            vis_ratio  = vis_A/vis_V;
        double M_ratio= MW/MA;
        double xA=xA(A);
        double FAV = Math.pow(1.+Math.sqrt(vis_ratio )*Math.pow(M_ratio, 0.25), 2)/Math.sqrt(8.*(1+1/M_ratio));
        double mu_mix = xA*vis_A/(xA+(1.-xA)*FAV)+(1.-xA)*vis_V/((1.-xA)+xA*(FAV/vis_ratio /M_ratio ));
        return mu_mix;
        }
    //thermal conductivity
    double kA(double T, double P) {return Air.k1(T, P);}
    double kV(double T, double P) {return st.k_PT(P, T);}
    /**
     * Conductivity mixed with the same Wilke-type form as visMix.
     */
    double kMix(double A, double T, double P){
        double k_A=kA(T, P), k_V=kV(T, P),
            k_ratio  = k_A/k_V;
        double M_ratio= MW/MA;
        double xA=xA(A);
        double FAV = Math.pow(1.+Math.sqrt(k_ratio)*Math.pow(M_ratio, 0.25), 2)/Math.sqrt(8.*(1+1/M_ratio));
        double k_mix = xA*k_A/(xA+(1.-xA)*FAV)+(1.-xA)*k_V/((1.-xA)+xA*(FAV/k_ratio /M_ratio ));
        return k_mix;
        }
    /**
     * Dispatches on the input-pair code, and the three numbers keep the order the code names: for
     * ATro and wTro the last argument is density, for AhP the middle one is enthalpy. An unknown
     * code leaves the one-element zero array.
     */
    public double[] property(String ABC, double A_w_xA_wT_rhT, double T, double P) {
		double p[] = new double[1];
		if (ABC.equals("ATP")    )	{        p = property_ATP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("ATro")	)	{        p = property_ATro(A_w_xA_wT_rhT, T, P);}
        // w is converted to A before using the A-based density form.
        if (ABC.equals("wTro")	)	{        p = property_ATro(A_w(A_w_xA_wT_rhT), T, P);}
        if (ABC.equals("xATP")	)	{        p = property_xATP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("wTP")	)   {        p = property_wTP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("rhTP")	)	{        p = property_rhTP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("TTasP")	)	{        p = property_TTasP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("TTdpP")	)   {        p = property_TTdpP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("AhP")	)   {        p = property_AhP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("whP")	)   {        p = property_whP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("ArhP")	)   {        p = property_ArhP(A_w_xA_wT_rhT, T, P);}
        if (ABC.equals("wrhP")	)   {        p = property_wrhP(A_w_xA_wT_rhT, T, P);}
		return p;
		}
    /**
     * Builds a 21 by 6 table: index, label, value per kg humid air, unit, value per kg dry air for
     * the specific properties and density, and that unit. ABC must be a code that property knows,
     * since the dry-air column reads fixed indexes of the result.
     */
    public String[][] toString(String ABC, double A_w_xA_wT_rhT, double T, double P) {
		String[][] p = new String[21][6];
		p[0][1]="P, pressure        ";  p[1][1]="T, temperature     ";    p[2][1]="v, specific volume ";         p[3][1]="h, enthalpy        ";  p[4][1]="s, entropy         ";
		p[5][1]="w, specific humidity, humidity ratio";  p[6][1]="A, mass fraction of dry air";    p[7][1]="xA, mole fraction of dry air";
		p[8][1]="relative humidity ";    p[9][1]="Adyabatic saturation temperature";   p[10][1]="dew point temperature";    p[11][1]="\u03b7 Dynamic viscosity";
		p[12][1]="k Thermal conductivity";   p[13][1]="degree of saturation";   p[14][1]="Pa dry air partial pressure";    p[15][1]="Pv water moisture partial pressure";
		p[16][1]="\u03c1 density";   p[17][1]="Cp isochoric specific heat";    p[18][1]="Cv isovolumetric specific heat";  p[19][1]="ha enthalpy of dry air KJ/kg dry air";
		p[20][1]="hv enthalpy of vapor  KJ/kg water";
		p[0][3]=" kPA          "; p[1][3]=" deg C         ";  p[2][3]=" m\u00b3/kg humid air  "; p[3][3]=" KJ/kg  humid air        ";  p[4][3]=" KJ/kg humid air K         ";
		p[5][3]=" kg vap/kg dry air ";    p[6][3]=" kg dry air/kg humid air";    p[7][3]=" kmol dry air/kmol humid air";
		p[8][3]=" ";            p[9][3]="degree C";  p[10][3]="degree C";    p[11][3]=" Pa.s";   p[12][3]=" W/mK";   p[13][3]="";
		p[14][3]="kPA ";    p[15][3]="kPa";    p[16][3]="kg humid air/m\u00b3";    p[17][3]="kJ/(kg humid air K)";  p[18][3]="kJ/(kg humid air K)";
		p[19][3]="kJ/(kg humid air )"; p[20][3]="kJ/(kg water )";
		double[] pq=property(ABC, A_w_xA_wT_rhT, T, P);
		for (int i=0 ; i<pq.length;i++) {p[i][2]=pq[i]+"";}
		for (int i=0 ; i<pq.length;i++) {p[i][0]=i+"";}
		// Per-kilogram values are divided by A and density is multiplied by A; h = 50 kJ/kg humid
		// air at A = 0.99 becomes 50.505 kJ/kg dry air.
		p[2][4]=pq[2]/pq[6]+ ""; p[3][4]=pq[3]/pq[6]+ "";  p[4][4]=pq[4]/pq[6]+ ""; p[16][4]=pq[16]*pq[6]+"";
		p[17][4]=pq[17]/pq[6]+""; p[18][4]=pq[18]/pq[6]+""; p[19][4]=pq[19]/pq[6]+"";
		p[2][5]=" m\u00b3/kg dry air  "; p[3][5]="kJ/(kg dry air)"; p[4][5]="kJ/(kg dry air K)"; p[16][5]="kg dry air/m\u00b3";
		p[17][5]="kJ/(kg dry air K)"; p[18][5]="kJ/(kg dry air K)"; p[19][5]="kJ/(kg dry air K)";

		return p;
		}
    /**
     * Solves temperature from enthalpy at fixed P, then reuses the A,T,P property set.
     */
    public double[] property_AhP(double A, double h, double P) {
		double T  = T_AhP(A, h, P);
        return property_ATP(A, T, P);
    }
    public double[] property_whP(double w, double h, double P) {
		double A = A_w(w), T  = T_AhP(A, h, P);
        return property_ATP(A, T, P);
    }
    /**
     * Solves temperature for the given relative humidity, then reuses the A,T,P property set.
     */
    public double[] property_ArhP(double A, double rh, double P) {
		double T  = T_ArhP(A, rh, P);
        return property_ATP(A, T, P);
    }
    public double[] property_wrhP(double w, double rh, double P) {
		double A = A_w(w), T  = T_ArhP(A, rh, P);
        return property_ATP(A, T, P);
    }
    /**
     * Shared 21-entry layout: pressure, Celsius temperature, specific volume, enthalpy, entropy,
     * w, A, xA, rh, adiabatic saturation and dew points in Celsius, viscosity, conductivity,
     * degree of saturation, air and vapour partial pressures, density, Cp, Cv, and air and vapour
     * enthalpies.
     */
    public double[] property_ATP(double A, double T, double P) {
		double[] p = new double[21];
		double roA = ro_ATP(A, T, P);
		ro_ATP(A, T0, P0);
		// Entries 14 and 15 split P by the mole fraction in entry 7, so they must be filled after
		// it.
		p[0]=P;             p[1]=T-273.15;                   p[2]=1./roA;            p[3]=h(A,T, roA);   p[4]=s(A,T, roA);
		p[5]=w(A);          p[6]=A;                          p[7]=xA(A);             p[8]=rh_ATP(A, T, P);// relative humidity
		p[9]=Tas(A,T,roA)-273.15;         p[10]=Tdew(A,T,roA)-273.15;  p[11]=visMix(A, T, P);    p[12]=kMix(A, T, P);
		p[13]=dos_ATP(A, T , P);    p[14]=P*p[7];        p[15]=P*(1.-p[7]); 	p[16]=roA;      p[17]=Cp(A, T, roA);
		p[18]=Cv(A, T, roA);       p[19]=ha(A, T, P);        p[20]=hv(A, T, P);
		return p;
		}
    /**
     * Same layout with density as input and the pressure taken from the equation of state.
     */
    public double[] property_ATro(double A, double T, double roA) {
            double[] p = new double[21];
            double P = P(A, T, roA);
            ro_ATP(A, T0, P0);

            p[0] = P;
            p[1] = T - 273.15;
            p[2] = 1. / roA;
            p[3] = h(A, T, roA);
            p[4] = s(A, T, roA);
            p[5] = w(A);
            p[6] = A;
            p[7] = xA(A);
            p[8] = rh_ATP(A, T, P);// relative humidity
            p[9] = Tas(A, T, roA) - 273.15;
            p[10] = Tdew(A, T, roA) - 273.15;
            p[11] = visMix(A, T, P);
            p[12] = kMix(A, T, P);
            p[13] = dos_ATP(A, T, P);
            p[14] = P * p[7];
            p[15] = P * (1. - p[7]);
            p[16] = roA;
            p[17] = Cp(A, T, roA);
            p[18] = Cv(A, T, roA);
            p[19] = ha(A, T, P);
            p[20] = hv(A, T, P);
            return p;
            }
    /**
     * Converts the mole fraction to a mass fraction first.
     */
    public double[] property_xATP(double xA, double T, double P) {
		double[] p = new double[21];
		double A = A(xA);
		ro_ATP(A, T0, P0);
		double roA = ro_ATP(A, T, P);

		p[0]=P;             p[1]=T-273.15;     p[2]=1./roA;          p[3]=h(A,T,roA);         p[4]=s(A,T,roA);
		p[5]=w(A);             p[6]=A;         p[7]=xA(A);         p[8]=rh_ATP(A, T, P);// relative humidity
		p[9]=Tas(A,T,roA)-273.15;  p[10]=Tdew(A,T,roA)-273.15;  p[11]=visMix(A, T, P); p[12]=kMix(A, T, P);
        p[13]=dos_ATP(A, T , P);    p[14]=P*p[7];        p[15]=P*(1.-p[7]); p[16]=roA;      p[17]=Cp(A, T, roA);
         p[18]=Cv(A, T, roA);       p[19]=ha(A, T, P);        p[20]=hv(A, T, P);
		return p;
		}
    public double[] property_wTP(double w, double T, double P) {
		double[] p = new double[21];
		double A = A_w(w);
        ro_ATP(A, T0, P0);
		double roA = ro_ATP(A, T, P);

		p[0]=P;             p[1]=T-273.15;   p[2]=1./roA;      p[3]=h(A,T,roA);         p[4]=s(A,T,roA);
		p[5]=w;             p[6]=A;         p[7]=xA(A);         p[8]=rh_ATP(A, T, P);// relative humidity
		p[9]=Tas(A,T,roA)-273.15;         p[10]=Tdew(A,T,roA)-273.15;  p[11]=visMix(A, T, P);    p[12]=kMix(A, T, P);
		p[13]=dos_ATP(A, T , P);    p[14]=P*p[7];        p[15]=P*(1.-p[7]); p[16]=roA;      p[17]=Cp(A, T, roA);
		p[18]=Cv(A, T, roA);       p[19]=ha(A, T, P);        p[20]=hv(A, T, P);
		return p;
		}
    public double[] property_rhTP(double rh0, double T, double P) {
		double[] p = new double[21];
		double A = A_rhTP(rh0, T, P);
        ro_ATP(A, T0, P0);
		double roA = ro_ATP(A, T, P);

		p[0]=P;             p[1]=T-273.15;   p[2]=1./roA;      p[3]=h(A,T,roA);         p[4]=s(A,T,roA);
		p[5]=w(A);          p[6]=A;         p[7]=xA(A);         p[8]=rh_ATP(A, T, P);// relative humidity
		p[9]=Tas(A,T,roA)-273.15;         p[10]=Tdew(A,T,roA)-273.15;  p[11]=visMix(A, T, P);    p[12]=kMix(A, T, P);
		p[13]=dos_ATP(A, T , P);    p[14]=P*p[7];        p[15]=P*(1.-p[7]); p[16]=roA;      p[17]=Cp(A, T, roA);
		p[18]=Cv(A, T, roA);       p[19]=ha(A, T, P);        p[20]=hv(A, T, P);
		return p;
		}
    /**
     * Inputs are T and Tas; entry 9 echoes the given Tas, while A and the density each run the
     * saturation search.
     */
    public double[] property_TTasP(double T, double Tas, double P) {
		double[] p = new double[21];
		double A = A_TTasP(T , Tas, P);
        ro_ATP(A, T0, P0);
		double roA = ro_TTasP(T, Tas, P);

		p[0]=P;             p[1]=T-273.15;   p[2]=1./roA;      p[3]=h(A,T,roA);         p[4]=s(A,T,roA);
		p[5]=w(A);          p[6]=A;          p[7]=xA(A);         p[8]=rh_ATP(A, T, P);// relative humidity
		p[9]=Tas-273.15;    p[10]=Tdew(A,T,roA)-273.15;  p[11]=visMix(A, T, P);    p[12]=kMix(A, T, P);
		p[13]=dos_ATP(A, T , P);    p[14]=P*p[7];        p[15]=P*(1.-p[7]); p[16]=roA;      p[17]=Cp(A, T, roA);
		p[18]=Cv(A, T, roA);       p[19]=ha(A, T, P);   p[20]=hv(A, T, P);
		return p;
		}
    /**
     * Dew-point input: A comes from A_TTdpP, and the dew-point entry echoes Tdp.
     */
    public double[] property_TTdpP(double T, double Tdp, double P) {
		double[] p = new double[21];
		double A = A_TTdpP(T , Tdp, P);
        ro_ATP(A, T0, P0);
		double roA = ro_TTdpP(T, Tdp, P);

		p[0]=P;             p[1]=T-273.15;   p[2]=1./roA;      p[3]=h(A,T,roA);         p[4]=s(A,T,roA);
		p[5]=w(A);          p[6]=A;          p[7]=xA(A);         p[8]=rh_ATP(A, T, P);// relative humidity
		p[9]=Tas(A,T, roA)-273.15;    p[10]=Tdp-273.15;  p[11]=visMix(A, T, P);    p[12]=kMix(A, T, P);
		p[13]=dos_ATP(A, T , P);    p[14]=P*p[7];        p[15]=P*(1.-p[7]); p[16]=roA;      p[17]=Cp(A, T, roA);
		p[18]=Cv(A, T, roA);       p[19]=ha(A, T, P);   p[20]=hv(A, T, P);
		return p;
		}
     //atmospheric pressure kPa at altitude h in m
	public static double Patm(double h){
		// Standard atmosphere with lapse rate L in K/m and sea-level 288.15 K and 101.325 kPa; the
		// exponent g*M/(R*L) is about -5.259, so at h = 1000 m the base is 288.15/281.654 =
		// 1.02306 and P is about 89.87 kPa.
		double h0=0, h1=h, P0=101.325, To=288.15 ,
			R=8.3144598, g= 9.80665, M = 28.9644e-3,
			L = -0.006496062992;
		return P0*Math.pow(To/(To+L*(h1-h0)), g*M/R/L);
		}
	 /**
	  * Shows dialogs until input1 reports quit or cancel, then ends the JVM with System.exit(0).
	  */
	 public void input(){
	boolean again;
	do {again=input1();} while (again);
	System.exit(0);
	 }
	 /**
	  * One round of input: choose a pair, read three numbers and print the table; returns false to
	  * stop and true to ask again.
	  */
	 public boolean input1(){
		//input
		Object[] possibilities = {"ATP","ATro","wTro","xATP", "wTP" , "rhTP", "TTasP", "TTdpP", "AhP", "whP", "ArhP", "wrhP", "quit"};
		String[] strings = new String[3];
		double[] parameters = new double[3];
		String str1 = (String) JOptionPane.showInputDialog(null, "Please select a known pair : ",
				"Input parameters of humid air IAPWS", JOptionPane.QUESTION_MESSAGE, null, possibilities, "ATP");
		if (str1 == null) {return false;}//closed or cancelled: as quit
		boolean again = true;
		if (str1.equals("ATP")    )	{strings[0]="A mass ratio kg dry air/kg moist air"; strings[1]="T dry bulb temperature degree C";    strings[2]="P Pressure kPa";}
		else if (str1.equals("ATro"))	{strings[0]="A mass ratio kg dry air/kg moist air";  strings[1]="T dry bulb temperature degree C";   strings[2]="\u03c1 density kg moist air/m\u00b3";}
		else if (str1.equals("wTro")	){ strings[0]="specific humidity w kg water/kg dry air"; strings[1]="T dry bulb temperature degree C";   strings[2]="\u03c1 density kg moist air/m\u00b3";}
		else if (str1.equals("xATP"))	   { strings[0]="xA molar ratio kmol dry air/kmol moist air"; strings[1]="T dry bulb temperature degree C";    strings[2]="P Pressure kPa";}
		else if (str1.equals("wTP")	) { strings[0]="specific humidity w kg water/kg dry air"; strings[1]="T dry bulb temperature degree C";   strings[2]="P pressure kPa";}
		else if (str1.equals("rhTP")	) {strings[0]="\u03a6 relative humidity 0-1";	 strings[1]="T dry bulb temperature degree C";  strings[2]="P pressure kPa";}
		else if (str1.equals("TTasP") ){ strings[0]="T dry bulb temperature degree C";	 strings[1]="Tas adyabatic saturation temperature degree C";   strings[2]="P pressure kPa";}
		else if (str1.equals("TTdpP")){ strings[0]="T dry bulb temperature degree C";    strings[1]="Tdp dew point temperature degree C";  strings[2]="P pressure kPa";}
		else if (str1.equals("AhP"))   { strings[0]="A mass ratio kg dry air/kg moist air";	 strings[1]="h moist air enthalpy kJ/kg moist air";    strings[2]="P pressure kPa";}
		else if (str1.equals("whP"))   { strings[0]="specific humidity w kg water/kg dry air";	 strings[1]="h moist air enthalpy kJ/kg moist air";    strings[2]="P pressure kPa";}
		else if (str1.equals("ArhP"))  { strings[0]="A mass ratio kg dry air/kg moist air"; strings[1]="\u03a6 relative humidity 0-1";     strings[2]="P pressure kPa";}
		else if (str1.equals("wrhP"))  { strings[0]="specific humidity w kg water/kg dry air";  strings[1]="\u03a6 relative humidity 0-1";     strings[2]="P pressure kPa";}
		else {again = false;}
		// The three prompts are read in the order the pair code names them, matching the argument
		// order of property.
		if (again) {
			for (int i=0; i<3; i++) {
			String s =JOptionPane.showInputDialog( strings[i]);
			if (s == null) {return true;}//cancelled: back to the choice of pair
			// Text that is not a number makes Double.parseDouble throw NumberFormatException out
			// of this method.
			parameters[i]=Double.parseDouble(s);
				// Celsius entries are shifted to kelvin by matching the exact prompt text, so
				// these strings must stay identical to those set above; enthalpy, pressure,
				// density and humidity pass unchanged.
				if (strings[i].equals("T dry bulb temperature degree C")) {parameters[i]=parameters[i]+273.15;}
				else if (strings[i].equals("Tas adyabatic saturation temperature degree C")) {parameters[i]=parameters[i]+273.15;}
				else if (strings[i].equals("Tdp dew point temperature degree C")) {parameters[i]=parameters[i]+273.15;}
			}
		print(str1,parameters[0],parameters[1],parameters[2]);
		}
		return again;
		}
 /**
  * Builds the property table for the pair and hands it, with column headers, to Text.print.
  */
 public void print(String name, double w_A_xA,double T,double P){
     String[][] s=toString(name, w_A_xA,T,P);
     String[] sh={"array no", "property name","value humid air mass fr base","unit","value dry air mass fr base","unit"};
     Text.print(s, sh, "Properties of humid air IAPWS formulation based");
     }
 /**
  * Solves a heat- and mass-transfer balance: s is a convective coefficient from a Reynolds number
  * built from g and roA_f and from the Prandtl number, s2 is a linearised radiation term, and the
  * secant solves (x - Tas)/(T - x) = rhs starting from the adiabatic saturation temperature.
  */
 public double Twet_bulb(double g, double roA_f, double A, double T, double P)
	 {double roA=ro_ATP(A, T, P), mu1=visMix(A, T, P),  Re=g*roA_f*roA/mu1,
	  k = kMix(A, T, P), Cp1= Cp(A, T, roA);
	 // The Prandtl number uses Cp1*1000 because Cp returns kJ/(kg K).
	 double s= k/g*(0.4*Math.sqrt(Re)+0.06*Math.pow(Re, 2/3.))*Math.pow(mu1*Cp1*1000/k, 0.4);//convective coefficient
	 double t=T-273.15, t2=t*t, t3=t2*t, t5=t3*t2;
	 //temperature regression in deg C raised to 2/3
	 double s1 = Math.pow(0.7301064789228893+0.03748339719443055*t-0.004441221866789758*t2
			 +0.0002690826629339561*t3-9.193059469267465e-06*t2*t2+1.7851866488906117e-07*t5
			 -1.8362320517195524e-09*t3*t3+7.750526529692056e-12*t5*t, 2/3.);
	 // 4*sigma*0.4*T^3, with sigma the Stefan-Boltzmann constant.
	 double s2 = 4.*5.6703744192E-08*0.4*T*T*T;//linearized radiation coefficient
	 // Ratio of Cp to the latent heat, the saturated vapour minus liquid enthalpy at T.
	 double cp_hfg = Cp1/(Water.hv(T)-Water.hl(T));
	 final double x0 = Tas(A,T, roA);
	 System.out.println("Tas="+x0);
	 // Backward difference over 0.01 K of the saturated humidity ratio at Tas; each call runs a
	 // full Illinois search.
	 double dws = (w_rhTP(1.,x0,P)-w_rhTP(1.,x0-0.01,P))/0.01;//slope of the saturation humidity ratio
	 final double rhs = (s1*(1.+s2/s)-1.)/(1.+dws/cp_hfg);
	 if_x lif_x= x -> (x-x0)/(T-x)-rhs;
     // Starting at Tas, the secant needs the if_x derivative of this residual.
     return secant(lif_x, x0);
     }
    /**
     * Newton iteration in several unknowns: each pass takes dx from Matrix.divide of the residual
     * vector and the dfunc result, negates it with damping factor r = 1 and adds it, until
     * Matrix.abs(dx) is at most 1e-4 or 30 passes have run.
     */
    public static double[] secant2(ifi_xj lifi_xj, double[] xx){
     double r=1., rtol=0.0001;
     int maxit=30;
     int i=0 , n=xx.length;
     double[]dx=new double[n];
     // dx starts at ones, so the convergence test passes on entry and at least one step is taken.
     for(i=0;i<n;i++)dx[i]=1.;
     i=0;
      while((i++<maxit)&&(Matrix.abs(dx)>rtol)){
	dx=Matrix.divide(lifi_xj.func(xx),lifi_xj.dfunc(xx));
	dx=Matrix.multiply(dx,-r);
	xx=Matrix.add(xx,dx);
      }
    if(i>=maxit){System.out.println("Warning : Maximum number of iterations are exceeded \nResults may not be valid");}
      return xx;
    }
    /**
     * Humidity-ratio curves against Celsius temperature at fixed P, one curve per relative
     * humidity.
     */
    public void plot (double tL, double tLmax, double P){//temperatures in deg C
		double[] p;
		double dt1=1.;
		// Rows per curve: tL = 0 and tLmax = 40 give 41 temperatures, and jmax = 10 columns hold
		// the rh values.
		int imax=(int)((tLmax-tL)/dt1)+1, jmax=10;
        double[][][] curves = new double[2][imax][jmax];
		int i=0;
           // Adding 0.1 repeatedly in floating point gives ten values, the last being
           // 0.9999999999999999, which matches jmax.
           for (double rh=0.1;  rh <= 1.;  rh+=0.1)
            {int j=0;
                  for (double t=tL;  t <= tLmax;  t+=dt1)
                   {p=property("rhTP",rh,t+273.15, P);
                   // curves[k][j][i]: j is the temperature row and i the rh column, with
                   // temperatures in curves[0] and the humidity ratio in curves[1].
                   curves[0][j][i] = t;
                   curves[1][j][i] = p[5];//humidity ratio
                   j++;
                	   }
                   i++;
            }
	new Plot(curves[0], curves[1]).plot();
   }
   public static void main(String[] args) {
   // Starts the dialog loop, which ends the JVM when done.
   new humid_air_IAPWS().input();
  }
}
