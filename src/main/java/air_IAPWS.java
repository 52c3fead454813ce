//Dry air, Lemmon et al. (2000) as IAPWS G8-10 adopts it: T in K, ro in kg/m3, P in kPa, f in J/kg
//viscosity and thermal conductivity by Lemmon and Jacobsen (2004)
public class air_IAPWS {
    //RL is the molar gas constant of Lemmon et al., which G8-10 keeps for dry air; RA in J/(kg K)
    double MA = 28.96546e-3, RL = 8.31451, RA = RL/MA;
    double Tc = 132.6312, roc = 10.4477*28.96546;
    //ideal part, n0[3] and n0[4] set to the G8-10 reference state
    double[] n0 = {0.605719400e-7, -0.210274769e-4, -0.158860716e-3, 9.7450251743948, 10.0986147428912,
        -0.195363420e-3, 2.490888032, 0.791309509, 0.212236768, -0.197938904, 25.36365, 16.90741, 87.31279};
    //residual terms n*delta^d*tau^t*exp(-delta^c), no exponential where c = 0
    double[] n = {0.118160747229, 0.713116392079, -0.161824192067e1, 0.714140178971e-1, -0.865421396646e-1,
        0.134211176704, 0.112626704218e-1, -0.420533228842e-1, 0.349008431982e-1, 0.164957183186e-3,
        -0.101365037912, -0.173813690970, -0.472103183731e-1, -0.122523554253e-1, -0.146629609713,
        -0.316055879821e-1, 0.233594806142e-3, 0.148287891978e-1, -0.938782884667e-2};
    double[] d = {1,1,1,2,3,3,4,4,4,6, 1,3,5,6,1,3,11,1,3};
    double[] t = {0,0.33,1.01,0,0,0.15,0,0.2,0.35,1.35, 1.6,0.8,0.95,1.25,3.6,6,3.25,3.5,15};
    double[] c = {0,0,0,0,0,0,0,0,0,0, 1,1,1,1,2,2,2,3,3};
    //transport: Lemmon and Jacobsen's molar mass g/mol and critical molar density mol/dm3
    double ML = 28.9586, rocL = 10.4477;
    double[] bo = {0.431, -0.4623, 0.08406, 0.005341, -0.00331};
    double[] nv = {10.72, 1.122, 0.002019, -8.876, -0.02916}, dv = {1, 4, 9, 1, 8},
        tv = {0.2, 0.05, 2.4, 0.6, 3.6}, cvis = {0, 0, 0, 1, 1};
    double[] nk = {8.743, 14.76, -16.62, 3.793, -6.142, -0.3778}, dk = {1, 2, 3, 7, 7, 11},
        tk = {0.1, 0, 0.5, 2.7, 0.3, 1.3}, ck = {0, 0, 2, 2, 2, 2};

    //dimensionless Helmholtz energy {alpha, alpha_d, alpha_dd, alpha_t, alpha_tt, alpha_dt}
    double[] alpha(double T, double ro)
        {double de = ro/roc, ta = Tc/T;
         double[] p = new double[6];
         p[0] = Math.log(de)+n0[5]*Math.pow(ta, 1.5)+n0[6]*Math.log(ta); p[1] = 1./de; p[2] = -1./(de*de);
         p[3] = 1.5*n0[5]*Math.sqrt(ta)+n0[6]/ta; p[4] = 0.75*n0[5]/Math.sqrt(ta)-n0[6]/(ta*ta);
         for (int i=0; i<5; i++)
            {p[0] += n0[i]*Math.pow(ta, i-3); p[3] += (i-3)*n0[i]*Math.pow(ta, i-4); p[4] += (i-3)*(i-4)*n0[i]*Math.pow(ta, i-5);}
         for (int i=7; i<9; i++)
            {double e = Math.exp(-n0[i+3]*ta);
             p[0] += n0[i]*Math.log(1.-e); p[3] += n0[i]*n0[i+3]*e/(1.-e); p[4] -= n0[i]*n0[i+3]*n0[i+3]*e/((1.-e)*(1.-e));}
         double e = 2./3.*Math.exp(-n0[12]*ta);
         p[0] += n0[9]*(n0[12]*ta+Math.log(1.+e)); p[3] += n0[9]*n0[12]/(1.+e); p[4] += n0[9]*n0[12]*n0[12]*e/((1.+e)*(1.+e));
         steam_IAPWS95.terms(n, d, t, c, de, ta, p);
         return p;}
    //specific Helmholtz energy J/kg and its derivatives
    public double fA(double T, double ro){return RA*T*alpha(T, ro)[0];}
    public double fA_ro(double T, double ro){return RA*T*alpha(T, ro)[1]/roc;}
    public double fA_roro(double T, double ro){return RA*T*alpha(T, ro)[2]/(roc*roc);}
    public double fA_T(double T, double ro){double[] p = alpha(T, ro); return RA*(p[0]-Tc/T*p[3]);}
    public double fA_TT(double T, double ro){double ta = Tc/T; return RA*ta*ta*alpha(T, ro)[4]/T;}
    public double fA_Tro(double T, double ro){double[] p = alpha(T, ro); return RA*(p[1]-Tc/T*p[5])/roc;}
    //density kg/m3 at T K and P kPa
    public double ro(double T, double P)
        {return humid_air_IAPWS.secant(r -> r*r*fA_ro(T, r)*1.e-3-P, P*1.e3/(RA*T));}
    //enthalpy kJ/kg
    public double h(double T, double P)
        {double ro = ro(T, P);
         return (fA(T, ro)-T*fA_T(T, ro)+ro*fA_ro(T, ro))*1.e-3;}
    //dilute-gas viscosity in micro Pa s
    double vis0(double T)
        {double lt = Math.log(T/103.3), s = 0.;
         for (int i=0; i<5; i++) s += bo[i]*Math.pow(lt, i);
         return 0.0266958*Math.sqrt(ML*T)/(0.36*0.36*Math.exp(s));}
    //residual sum n*tau^t*delta^d*exp(-delta^c)
    double residual(double[] n, double[] d, double[] t, double[] c, double T, double P)
        {double[] p = new double[6];
         steam_IAPWS95.terms(n, d, t, c, ro(T, P)/(ML*rocL), Tc/T, p);
         return p[0];}
    //dynamic viscosity Pa s
    public double vis1(double T, double P){return (vis0(T)+residual(nv, dv, tv, cvis, T, P))*1.e-6;}
    //thermal conductivity W/(m K)
    public double k1(double T, double P)
        {double ta = Tc/T;
         return (1.308*vis0(T)+1.405*Math.pow(ta, -1.1)-1.036*Math.pow(ta, -0.3)+residual(nk, dk, tk, ck, T, P))*1.e-3;}
}
