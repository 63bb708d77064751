package app.resources2;

/**
 * The 157 public static int fields are not final, so they are not compile-time constants. javac
 * does not copy their values into callers; every caller reads the field at run time, and a changed
 * value here takes effect without recompiling them. The same rule means none of them can be a
 * switch case label. Any class may also reassign them. With no volatile or lock, a write on one
 * thread is not guaranteed to be visible on another.
 */
public final class DrawableIds {
    /**
     * Values lie close to Integer.MAX_VALUE. For example, 2147483647 - 2131231212 = 16252435, so
     * adding more than that to this id wraps to a negative int without any error.
     */
    public static int drawable1 = 2131231212;
    public static int drawable2 = 2131231730;
    /**
     * Values do not rise with the field number: drawable3 = 2131231982 is followed by drawable4 =
     * 2131231213. Nothing may assume that a higher number in the name means a higher id.
     */
    public static int drawable3 = 2131231982;
    public static int drawable4 = 2131231213;
    public static int drawable5 = 2131231731;
    public static int drawable6 = 2131231983;
    public static int drawable7 = 2131231216;
    public static int drawable8 = 2131231734;
    public static int drawable9 = 2131231984;
    public static int drawable10 = 2131231218;
    public static int drawable11 = 2131231762;
    public static int drawable12 = 2131231991;
    public static int drawable13 = 2131231219;
    public static int drawable14 = 2131231769;
    public static int drawable15 = 2131231992;
    public static int drawable16 = 2131231232;
    public static int drawable17 = 2131231770;
    public static int drawable18 = 2131231997;
    public static int drawable19 = 2131231234;
    public static int drawable20 = 2131231771;
    public static int drawable21 = 2131231998;
    public static int drawable22 = 2131231235;
    public static int drawable23 = 2131231772;
    public static int drawable24 = 2131231999;
    public static int drawable25 = 2131231237;
    public static int drawable26 = 2131231774;
    public static int drawable27 = 2131232000;
    public static int drawable28 = 2131231238;
    public static int drawable29 = 2131231776;
    public static int drawable30 = 2131232001;
    public static int drawable31 = 2131231459;
    public static int drawable32 = 2131231777;
    public static int drawable33 = 2131232002;
    public static int drawable34 = 2131231563;
    public static int drawable35 = 2131231778;
    public static int drawable36 = 2131232003;
    public static int drawable37 = 2131231565;
    public static int drawable38 = 2131231781;
    public static int drawable39 = 2131232004;
    public static int drawable40 = 2131231568;
    public static int drawable41 = 2131231782;
    public static int drawable42 = 2131232005;
    public static int drawable43 = 2131231578;
    public static int drawable44 = 2131231783;
    public static int drawable45 = 2131232006;
    public static int drawable46 = 2131231583;
    public static int drawable47 = 2131231789;
    public static int drawable48 = 2131232017;
    public static int drawable49 = 2131231587;
    public static int drawable50 = 2131231791;
    public static int drawable51 = 2131232018;
    public static int drawable52 = 2131231609;
    public static int drawable53 = 2131231792;
    public static int drawable54 = 2131232022;
    public static int drawable55 = 2131231611;
    public static int drawable56 = 2131231793;
    public static int drawable57 = 2131232028;
    public static int drawable58 = 2131231614;
    public static int drawable59 = 2131231797;
    public static int drawable60 = 2131232030;
    public static int drawable61 = 2131231633;
    public static int drawable62 = 2131231812;
    public static int drawable63 = 2131232033;
    public static int drawable64 = 2131231658;
    public static int drawable65 = 2131231821;
    public static int drawable66 = 2131232034;
    public static int drawable67 = 2131231659;
    public static int drawable68 = 2131231832;
    public static int drawable69 = 2131232036;
    public static int drawable70 = 2131231666;
    public static int drawable71 = 2131231835;
    public static int drawable72 = 2131232037;
    public static int drawable73 = 2131231669;
    public static int drawable74 = 2131231850;
    public static int drawable75 = 2131232038;
    public static int drawable76 = 2131231670;
    public static int drawable77 = 2131231857;
    public static int drawable78 = 2131232236;
    /**
     * drawable79 = 2131230970 is the lowest value in the class and drawable82 = 2131232321 is the
     * highest, a span of 1351. Neither sits at either end of the declaration order.
     */
    public static int drawable79 = 2131230970;
    public static int drawable80 = 2131231671;
    public static int drawable81 = 2131231859;
    public static int drawable82 = 2131232321;
    public static int drawable83 = 2131230979;
    public static int drawable84 = 2131231672;
    public static int drawable85 = 2131231887;
    public static int drawable86 = 2131230980;
    public static int drawable87 = 2131231673;
    public static int drawable88 = 2131231888;
    public static int drawable89 = 2131230981;
    public static int drawable90 = 2131231675;
    public static int drawable91 = 2131231889;
    public static int drawable92 = 2131230990;
    public static int drawable93 = 2131231676;
    public static int drawable94 = 2131231890;
    public static int drawable95 = 2131231043;
    public static int drawable96 = 2131231678;
    public static int drawable97 = 2131231891;
    public static int drawable98 = 2131231044;
    public static int drawable99 = 2131231686;
    public static int drawable100 = 2131231893;
    public static int drawable101 = 2131231045;
    public static int drawable102 = 2131231687;
    public static int drawable103 = 2131231896;
    public static int drawable104 = 2131231046;
    public static int drawable105 = 2131231688;
    public static int drawable106 = 2131231901;
    public static int drawable107 = 2131231050;
    public static int drawable108 = 2131231689;
    public static int drawable109 = 2131231903;
    public static int drawable110 = 2131231071;
    public static int drawable111 = 2131231691;
    public static int drawable112 = 2131231904;
    public static int drawable113 = 2131231137;
    public static int drawable114 = 2131231692;
    public static int drawable115 = 2131231912;
    public static int drawable116 = 2131231145;
    public static int drawable117 = 2131231693;
    public static int drawable118 = 2131231917;
    public static int drawable119 = 2131231146;
    public static int drawable120 = 2131231699;
    public static int drawable121 = 2131231943;
    public static int drawable122 = 2131231153;
    public static int drawable123 = 2131231700;
    public static int drawable124 = 2131231949;
    public static int drawable125 = 2131231159;
    public static int drawable126 = 2131231705;
    public static int drawable127 = 2131231950;
    public static int drawable128 = 2131231171;
    public static int drawable129 = 2131231707;
    public static int drawable130 = 2131231951;
    public static int drawable131 = 2131231172;
    public static int drawable132 = 2131231708;
    public static int drawable133 = 2131231953;
    public static int drawable134 = 2131231173;
    public static int drawable135 = 2131231710;
    public static int drawable136 = 2131231956;
    public static int drawable137 = 2131231174;
    public static int drawable138 = 2131231711;
    public static int drawable139 = 2131231957;
    public static int drawable140 = 2131231175;
    public static int drawable141 = 2131231714;
    public static int drawable142 = 2131231958;
    public static int drawable143 = 2131231176;
    public static int drawable144 = 2131231716;
    public static int drawable145 = 2131231959;
    public static int drawable146 = 2131231202;
    public static int drawable147 = 2131231721;
    public static int drawable148 = 2131231960;
    public static int drawable149 = 2131231204;
    public static int drawable150 = 2131231722;
    public static int drawable151 = 2131231972;
    public static int drawable152 = 2131231209;
    public static int drawable153 = 2131231723;
    public static int drawable154 = 2131231973;
    public static int drawable155 = 2131231211;
    public static int drawable156 = 2131231729;
    public static int drawable157 = 2131231981;
}
