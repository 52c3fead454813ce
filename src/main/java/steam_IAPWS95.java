//Water and steam, IAPWS-95 formulation: T in K, ro in kg/m3, P in kPa, energies in kJ/kg
public class steam_IAPWS95 {
    /**
     * Pc is in kPa and R in kJ/(kg K), which puts P in kPa and the Helmholtz energies in kJ/kg;
     * roc and Tc scale delta = ro/roc and tau = Tc/T.
     */
    public double Tc = 647.096, roc = 322., Pc = 22064., R = 0.46151805;
    //ideal part: ln(delta)+n0[0]+n0[1]*tau+n0[2]*ln(tau)+sum n0[i]*ln(1-exp(-g0[i]*tau))
    double[] n0 = {-8.3204464837497, 6.6832105275932, 3.00632, 0.012436, 0.97315, 1.27950, 0.96956, 0.24873};
    /**
     * Zeros keep g0 aligned with n0; only indices 3 to 7 enter the exponential sum in phi.
     */
    double[] g0 = {0, 0, 0, 1.28728967, 3.53734222, 7.74073708, 9.24437796, 27.5075105};
    //residual terms 1-51: n*delta^d*tau^t*exp(-delta^c), no exponential where c = 0
    double[] c = {0,0,0,0,0,0,0, 1,1,1,1,1,1,1,1,1,1,1,1,1,1,1, 2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2, 3,3,3,3, 4, 6,6,6,6};
    /**
     * Entry i of n, d, t and c forms one term, and terms loops over n.length, so the four arrays
     * must keep equal lengths.
     */
    double[] d = {1,1,1,2,2,3,4, 1,1,1,2,2,3,4,4,5,7,9,10,11,13,15, 1,2,2,2,3,4,4,4,5,6,6,7,9,9,9,9,9,10,10,12, 3,4,4,5, 14, 3,6,6,6};
    double[] t = {-0.5,0.875,1,0.5,0.75,0.375,1, 4,6,12,1,5,4,2,13,9,3,4,11,4,13,1,
                  7,1,9,10,10,3,7,10,10,6,10,10,1,2,3,4,8,6,9,8, 16,22,23,23, 10, 50,44,46,50};
    double[] n = {0.12533547935523e-1, 0.78957634722828e1, -0.87803203303561e1, 0.31802509345418, -0.26145533859358,
        -0.78199751687981e-2, 0.88089493102134e-2, -0.66856572307965, 0.20433810950965, -0.66212605039687e-4,
        -0.19232721156002, -0.25709043003438, 0.16074868486251, -0.40092828925807e-1, 0.39343422603254e-6,
        -0.75941377088144e-5, 0.56250979351888e-3, -0.15608652257135e-4, 0.11537996422951e-8, 0.36582165144204e-6,
        -0.13251180074668e-11, -0.62639586912454e-9, -0.10793600908932, 0.17611491008752e-1, 0.22132295167546,
        -0.40247669763528, 0.58083399985759, 0.49969146990806e-2, -0.31358700712549e-1, -0.74315929710341,
        0.47807329915480, 0.20527940895948e-1, -0.13636435110343, 0.14180634400617e-1, 0.83326504880713e-2,
        -0.29052336009585e-1, 0.38615085574206e-1, -0.20393486513704e-1, -0.16554050063734e-2, 0.19955571979541e-2,
        0.15870308324157e-3, -0.16388568342530e-4, 0.43613615723811e-1, 0.34994005463765e-1, -0.76788197844621e-1,
        0.22446277332006e-1, -0.62689710414685e-4, -0.55711118565645e-9, -0.19905718354408, 0.31777497330738,
        -0.11841182425981};
    //terms 52-54: n*delta^3*tau^t*exp(-20*(delta-1)^2-be*(tau-ga)^2)
    double[] n3 = {-0.31306260323435e2, 0.31546140237781e2, -0.25213154341695e4}, t3 = {0, 1, 4},
        be3 = {150, 150, 250}, ga3 = {1.21, 1.21, 1.25};
    //terms 55-56: n*Delta^b*delta*psi, a = 3.5, B = 0.2, A = 0.32, beta = 0.3
    double[] n4 = {-0.14874640856724, 0.31806110878444}, b4 = {0.85, 0.95}, C4 = {28, 32}, D4 = {700, 800};
    //auxiliary saturation equations, first guesses of the saturation line
    double[] as = {-7.85951783, 1.84408259, -11.7866497, 22.6807411, -15.9618719, 1.80122502},
        es = {1, 1.5, 3, 3.5, 4, 7.5},
        bl = {1.99274064, 1.09965342, -0.510839303, -1.75493479, -45.5170352, -6.74694450e5},
        el = {1/3., 2/3., 5/3., 16/3., 43/3., 110/3.},
        bv = {-2.03150240, -2.68302940, -5.38626492, -17.2991605, -44.7586581, -63.9201063},
        ev = {2/6., 4/6., 8/6., 18/6., 37/6., 71/6.};

    //adds n*delta^d*tau^t*exp(-delta^c) terms to p = {phi, phi_d, phi_dd, phi_t, phi_tt, phi_dt}
    public static void terms(double[] n, double[] d, double[] t, double[] c, double de, double ta, double[] p)
        {for (int i=0; i<n.length; i++)
            {double dc = c[i]==0 ? 0. : c[i]*Math.pow(de, c[i]), g = d[i]-dc,
                 f = n[i]*Math.pow(de, d[i])*Math.pow(ta, t[i])*(c[i]==0 ? 1. : Math.exp(-Math.pow(de, c[i])));
             // With f = n*de^d*ta^t*exp(-de^c), d(ln f)/d(de) = g/de where g = d-c*de^c;
             // differentiating again adds g' = -c*dc/de, giving g*(g-1)-c*dc over de^2. Where c =
             // 0, dc and the exponential drop out and g is just d.
             p[0] += f; p[1] += f*g/de; p[2] += f*(g*(g-1.)-c[i]*dc)/(de*de);
             // Tau enters only as ta^t, so its derivatives are t/ta and t*(t-1)/ta^2, and the
             // mixed one is the product g*t/(de*ta).
             p[3] += f*t[i]/ta; p[4] += f*t[i]*(t[i]-1.)/(ta*ta); p[5] += f*g*t[i]/(de*ta);}}
    //dimensionless Helmholtz energy and its derivatives in delta and tau
    double[] phi(double ro, double T)
        {double de = ro/roc, ta = Tc/T;
         double[] p = new double[6];
         // Ideal part: ln(delta) gives 1/de and -1/de^2, and no ideal term mixes delta and tau, so
         // p[5] stays zero until the residual terms.
         p[0] = Math.log(de)+n0[0]+n0[1]*ta+n0[2]*Math.log(ta); p[1] = 1./de; p[2] = -1./(de*de);
         p[3] = n0[1]+n0[2]/ta; p[4] = -n0[2]/(ta*ta);
         for (int i=3; i<8; i++)
            {double e = Math.exp(-g0[i]*ta);
             // For ln(1-e) with e = exp(-g0*ta), the tau derivative is g0*e/(1-e) and the second
             // is -g0^2*e/(1-e)^2.
             p[0] += n0[i]*Math.log(1.-e); p[3] += n0[i]*g0[i]*e/(1.-e); p[4] -= n0[i]*g0[i]*g0[i]*e/((1.-e)*(1.-e));}
         terms(n, d, t, c, de, ta, p);
         // fd and ft are the log-derivatives of f in delta and tau, so the first derivatives are
         // f*fd and f*ft.
         for (int i=0; i<3; i++)
            {double f = n3[i]*de*de*de*Math.pow(ta, t3[i])*Math.exp(-20.*(de-1.)*(de-1.)-be3[i]*(ta-ga3[i])*(ta-ga3[i])),
                 fd = 3./de-40.*(de-1.), ft = t3[i]/ta-2.*be3[i]*(ta-ga3[i]);
             // Second derivative is f*(fd^2+dfd/dde), where dfd/dde = -3/de^2-40.
             p[0] += f; p[1] += f*fd; p[2] += f*(fd*fd-3./(de*de)-40.);
             // Likewise dft/dta = -t/ta^2-2*be; since fd has no tau and ft no delta, the mixed
             // derivative is just f*fd*ft.
             p[3] += f*ft; p[4] += f*(ft*ft-t3[i]/(ta*ta)-2.*be3[i]); p[5] += f*fd*ft;}
         // x = (delta-1)^2 and y = tau-1 are the shifted variables of the non-analytic terms.
         double x = (de-1.)*(de-1.), y = ta-1.;
         // theta = -y+0.32*x^(1/(2*0.3)) and Delta = theta^2+0.2*x^3.5; Dd follows by the chain
         // rule with dx/ddelta = 2*(delta-1), so 0.32*th*2/0.3 is 2*theta times dtheta/dx times 2.
         // As dtheta/dtau = -1, the tau derivatives of Delta^b need only -2*theta.
         for (int i=0; i<2; i++)
            {double b = b4[i], th = -y+0.32*Math.pow(x, 1./0.6), D = th*th+0.2*Math.pow(x, 3.5),
                 ps = Math.exp(-C4[i]*x-D4[i]*y*y),
                 Dd = (de-1.)*(0.32*th*2./0.3*Math.pow(x, 1./0.6-1.)+1.4*Math.pow(x, 2.5)),
                 Ddd = Dd/(de-1.)+x*(4.*0.2*3.5*2.5*Math.pow(x, 1.5)+2.*0.32*0.32/0.09*Math.pow(x, 2./0.6-2.)
                     +0.32*th*4./0.3*(1./0.6-1.)*Math.pow(x, 1./0.6-2.)),
                 Db = Math.pow(D, b), Db_d = b*Math.pow(D, b-1.)*Dd,
                 Db_dd = b*(Math.pow(D, b-1.)*Ddd+(b-1.)*Math.pow(D, b-2.)*Dd*Dd),
                 Db_t = -2.*th*b*Math.pow(D, b-1.),
                 Db_tt = 2.*b*Math.pow(D, b-1.)+4.*th*th*b*(b-1.)*Math.pow(D, b-2.),
                 Db_dt = -0.32*b*2./0.3*Math.pow(D, b-1.)*(de-1.)*Math.pow(x, 1./0.6-1.)-2.*th*b*(b-1.)*Math.pow(D, b-2.)*Dd,
                 ps_d = -2.*C4[i]*(de-1.)*ps, ps_dd = (2.*C4[i]*x-1.)*2.*C4[i]*ps,
                 ps_t = -2.*D4[i]*y*ps, ps_tt = (2.*D4[i]*y*y-1.)*2.*D4[i]*ps, ps_dt = 4.*C4[i]*D4[i]*(de-1.)*y*ps;
             // The term is n*Delta^b*delta*psi, a product of three factors, so each derivative
             // below follows the product rule over them.
             p[0] += n4[i]*Db*de*ps;
             p[1] += n4[i]*(Db*(ps+de*ps_d)+Db_d*de*ps);
             p[2] += n4[i]*(Db*(2.*ps_d+de*ps_dd)+2.*Db_d*(ps+de*ps_d)+Db_dd*de*ps);
             // In tau, delta is a constant factor, leaving only Delta^b and psi to differentiate.
             p[3] += n4[i]*de*(Db_t*ps+Db*ps_t);
             p[4] += n4[i]*de*(Db_tt*ps+2.*Db_t*ps_t+Db*ps_tt);
             p[5] += n4[i]*(Db*(ps_t+de*ps_dt)+de*Db_d*ps_t+Db_t*(ps+de*ps_d)+Db_dt*de*ps);}
         return p;}
    //specific Helmholtz energy kJ/kg and its derivatives
    public double fi(double ro, double T){return R*T*phi(ro, T)[0];}
    public double fi_ro(double ro, double T){return R*T*phi(ro, T)[1]/roc;}
    public double fi_roro(double ro, double T){return R*T*phi(ro, T)[2]/(roc*roc);}
    /**
     * Since dtau/dT = -tau/T, d(R*T*phi)/dT = R*(phi-tau*phi_t).
     */
    public double fi_T(double ro, double T){double[] p = phi(ro, T); return R*(p[0]-Tc/T*p[3]);}
    /**
     * Differentiating R*(phi-tau*phi_t) in T cancels the phi_t parts and leaves R*tau^2*phi_tt/T.
     */
    public double fi_TT(double ro, double T){double ta = Tc/T; return R*ta*ta*phi(ro, T)[4]/T;}
    public double fi_Tro(double ro, double T){double[] p = phi(ro, T); return R*(p[1]-Tc/T*p[5])/roc;}
    /**
     * P = ro^2*df/dro; with f in kJ/kg and ro in kg/m3 this is kJ/m3, that is kPa.
     */
    public double P(double ro, double T){return ro*ro*fi_ro(ro, T);}
    /**
     * h = f+T*s+P/ro with s = -fi_T and P/ro = ro*fi_ro.
     */
    public double h(double ro, double T){return fi(ro, T)-T*fi_T(ro, T)+ro*fi_ro(ro, T);}
    //density at P and T, starting from ro0
    double ro(double P, double T, double ro0){return humid_air_IAPWS.secant(r -> P(r, T)-P, ro0);}
    //stable phase: liquid above the saturation pressure, else vapour
    public double ro_PT(double P, double T)
        {return ro(P, T, T < Tc && P > Ps(T) ? rol(T) : P/(R*T));}
    public double h_PT(double P, double T){return h(ro_PT(P, T), T);}
    /**
     * Gibbs energy f+P/ro; equal g in both phases is the second saturation condition in ro_sat.
     */
    public double g(double ro, double T){return fi(ro, T)+ro*fi_ro(ro, T);}
    //saturation line: liquid and vapour densities of equal pressure and Gibbs energy
    double[] ro_sat(double T)
        {double th = 1.-T/Tc, sl = 1., sv = 0.;
         // Auxiliary series in th = 1-T/Tc give first guesses roc*sl and roc*exp(sv); at T = Tc
         // both are roc.
         for (int i=0; i<6; i++) {sl += bl[i]*Math.pow(th, el[i]); sv += bv[i]*Math.pow(th, ev[i]);}
         // Unknowns r = {liquid density, vapour density}; both residuals vanish where the two
         // phases have equal pressure and equal Gibbs energy.
         ifi_xj f = r -> new double[]{P(r[0], T)-P(r[1], T), g(r[0], T)-g(r[1], T)};
         return humid_air_IAPWS.secant2(f, new double[]{roc*sl, roc*Math.exp(sv)});}
    /**
     * Each call solves the whole saturation system to get the vapour density.
     */
    public double Ps(double T){return P(rov(T), T);}
    //auxiliary saturation pressure, first guess of Ts_P
    double Ps0(double T)
        {double th = 1.-T/Tc, s = 0.;
         for (int i=0; i<6; i++) s += as[i]*Math.pow(th, es[i]);
         return Pc*Math.exp(Tc/T*s);}
    /**
     * illinois brackets the auxiliary Ps0 between 130 K and Tc to get a starting temperature, then
     * secant refines it against the IAPWS-95 Ps.
     */
    public double Ts_P(double P)
        {return humid_air_IAPWS.secant(T -> Ps(T)-P, humid_air_IAPWS.illinois(T -> Ps0(T)-P, 130., Tc));}
    /**
     * rol and rov each solve the saturation system on their own, so needing both densities costs
     * two solves; hl and hv likewise.
     */
    public double rol(double T){return ro_sat(T)[0];}
    public double rov(double T){return ro_sat(T)[1];}
    public double hl(double T){return h(rol(T), T);}
    public double hv(double T){return h(rov(T), T);}
}
