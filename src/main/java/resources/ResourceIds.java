/*
 * Holds a fixed table of 126 named int constants and no behaviour. Each uppercase letter A to Z
 * has a plain name and a 0-suffixed name. Each lowercase letter has a plain and a 0-suffixed name,
 * with a further 1-suffixed name for a through v only. All 126 values are distinct, so any of them
 * can serve as a unique key or switch label alongside the others. The values are literals; nothing
 * here computes or checks them.
 */
package resources;

/**
 * Declared abstract with only static members, so callers read the constants through the class
 * name; abstract blocks direct instantiation but not subclassing. Every field is a static final
 * int with a literal initializer, which makes it a compile-time constant. javac copies the value
 * into each class that reads it, so a changed number here only reaches callers after they are
 * recompiled too.
 */
public abstract class ResourceIds {
    /**
     * Plain uppercase names A through P take the consecutive values 2131952844 to 2131952859, one
     * apart in letter order.
     */
    public static final int resA  = 2131952844;
    /**
     * The 0-suffixed uppercase values are not consecutive with their plain partners or with each
     * other. Each pairing is set by its literal alone, so no value can be derived from its letter
     * by arithmetic.
     */
    public static final int resA0 = 2131952993;
    public static final int resB  = 2131952845;
    public static final int resB0 = 2131952994;
    public static final int resC  = 2131952846;
    public static final int resC0 = 2131953438;
    public static final int resD  = 2131952847;
    public static final int resD0 = 2131953439;
    public static final int resE  = 2131952848;
    public static final int resE0 = 2131953440;
    public static final int resF  = 2131952849;
    public static final int resF0 = 2131953714;
    public static final int resG  = 2131952850;
    public static final int resG0 = 2131953715;
    public static final int resH  = 2131952851;
    public static final int resH0 = 2131953931;
    public static final int resI  = 2131952852;
    public static final int resI0 = 2131953932;
    public static final int resJ  = 2131952853;
    public static final int resJ0 = 2131953935;
    public static final int resK  = 2131952854;
    public static final int resK0 = 2131953936;
    public static final int resL  = 2131952855;
    public static final int resL0 = 2131953955;
    public static final int resM  = 2131952856;
    public static final int resM0 = 2131953956;
    public static final int resN  = 2131952857;
    public static final int resN0 = 2131953957;
    public static final int resO  = 2131952858;
    public static final int resO0 = 2131954151;
    public static final int resP  = 2131952859;
    public static final int resP0 = 2131954152;
    /**
     * The consecutive run breaks here: Q, R and S use 2131952873, 2131952874 and 2131952876, and T
     * through Z resume as a run from 2131952891 to 2131952897.
     */
    public static final int resQ  = 2131952873;
    public static final int resQ0 = 2131954220;
    public static final int resR  = 2131952874;
    public static final int resR0 = 2131954222;
    public static final int resS  = 2131952876;
    public static final int resS0 = 2131954223;
    public static final int resT  = 2131952891;
    public static final int resT0 = 2131954737;
    public static final int resU  = 2131952892;
    public static final int resU0 = 2131954935;
    public static final int resV  = 2131952893;
    public static final int resV0 = 2131954936;
    public static final int resW  = 2131952894;
    public static final int resW0 = 2131955177;
    public static final int resX  = 2131952895;
    public static final int resX0 = 2131955178;
    public static final int resY  = 2131952896;
    public static final int resY0 = 2131955441;
    public static final int resZ  = 2131952897;
    public static final int resZ0 = 2131955442;

    /**
     * Lowercase plain names a and b take 2131952386 and 2131952387, below every uppercase value; c
     * through v then run consecutively from 2131952784 to 2131952803.
     */
    public static final int resLowerA  = 2131952386;
    /**
     * The 0-suffixed lowercase names a through z form one unbroken run, 2131952898 to 2131952923,
     * starting one above resZ.
     */
    public static final int resLowerA0 = 2131952898;
    /**
     * The 1-suffixed names a through r run upward from 2131955443 but skip 2131955446, so d1 is
     * 2131955447.
     */
    public static final int resLowerA1 = 2131955443;
    public static final int resLowerB  = 2131952387;
    public static final int resLowerB0 = 2131952899;
    public static final int resLowerB1 = 2131955444;
    public static final int resLowerC  = 2131952784;
    public static final int resLowerC0 = 2131952900;
    public static final int resLowerC1 = 2131955445;
    public static final int resLowerD  = 2131952785;
    public static final int resLowerD0 = 2131952901;
    public static final int resLowerD1 = 2131955447;
    public static final int resLowerE  = 2131952786;
    public static final int resLowerE0 = 2131952902;
    public static final int resLowerE1 = 2131955448;
    public static final int resLowerF  = 2131952787;
    public static final int resLowerF0 = 2131952903;
    public static final int resLowerF1 = 2131955449;
    public static final int resLowerG  = 2131952788;
    public static final int resLowerG0 = 2131952904;
    public static final int resLowerG1 = 2131955450;
    public static final int resLowerH  = 2131952789;
    public static final int resLowerH0 = 2131952905;
    public static final int resLowerH1 = 2131955451;
    public static final int resLowerI  = 2131952790;
    public static final int resLowerI0 = 2131952906;
    public static final int resLowerI1 = 2131955452;
    public static final int resLowerJ  = 2131952791;
    public static final int resLowerJ0 = 2131952907;
    public static final int resLowerJ1 = 2131955453;
    public static final int resLowerK  = 2131952792;
    public static final int resLowerK0 = 2131952908;
    public static final int resLowerK1 = 2131955454;
    public static final int resLowerL  = 2131952793;
    public static final int resLowerL0 = 2131952909;
    public static final int resLowerL1 = 2131955455;
    public static final int resLowerM  = 2131952794;
    public static final int resLowerM0 = 2131952910;
    public static final int resLowerM1 = 2131955456;
    public static final int resLowerN  = 2131952795;
    public static final int resLowerN0 = 2131952911;
    public static final int resLowerN1 = 2131955457;
    public static final int resLowerO  = 2131952796;
    public static final int resLowerO0 = 2131952912;
    public static final int resLowerO1 = 2131955458;
    public static final int resLowerP  = 2131952797;
    public static final int resLowerP0 = 2131952913;
    public static final int resLowerP1 = 2131955459;
    public static final int resLowerQ  = 2131952798;
    public static final int resLowerQ0 = 2131952914;
    public static final int resLowerQ1 = 2131955460;
    public static final int resLowerR  = 2131952799;
    public static final int resLowerR0 = 2131952915;
    public static final int resLowerR1 = 2131955461;
    public static final int resLowerS  = 2131952800;
    public static final int resLowerS0 = 2131952916;
    /**
     * The 1-suffixed run jumps here: s1 and t1 take 2131955504 and 2131955505, and u1 and v1 take
     * 2131955799 and 2131955800.
     */
    public static final int resLowerS1 = 2131955504;
    public static final int resLowerT  = 2131952801;
    public static final int resLowerT0 = 2131952917;
    public static final int resLowerT1 = 2131955505;
    public static final int resLowerU  = 2131952802;
    public static final int resLowerU0 = 2131952918;
    public static final int resLowerU1 = 2131955799;
    public static final int resLowerV  = 2131952803;
    public static final int resLowerV0 = 2131952919;
    public static final int resLowerV1 = 2131955800;
    /**
     * Letters w through z have no 1-suffixed constant; their plain values, 2131952840 to
     * 2131952843, sit directly below resA.
     */
    public static final int resLowerW  = 2131952840;
    public static final int resLowerW0 = 2131952920;
    public static final int resLowerX  = 2131952841;
    public static final int resLowerX0 = 2131952921;
    public static final int resLowerY  = 2131952842;
    public static final int resLowerY0 = 2131952922;
    public static final int resLowerZ  = 2131952843;
    public static final int resLowerZ0 = 2131952923;
}
