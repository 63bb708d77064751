package app.resources2;

/**
 * The 232 public static int fields are not final, so javac treats none of them as a compile-time
 * constant. Callers load each value from the field at run time instead of embedding it, which
 * means a changed value here reaches them without recompiling. It also means no field here may
 * appear as a switch case label. Because the fields are writable, any class can replace a value.
 * Without volatile or synchronization, another thread may keep seeing the old one. Callers bind by
 * field name only, so changing the value under an existing name silently changes what every caller
 * receives.
 */
public final class LayoutIds {
    /**
     * Values sit near the top of the int range. For example, 2147483647 - 2131558459 = 15925188,
     * so arithmetic that adds more than that to this id overflows to a negative number without an
     * exception.
     */
    public static int layout1 = 2131558459;
    public static int layout2 = 2131558728;
    public static int layout3 = 2131558819;
    /**
     * Values do not follow the field number: layout4 = 2131558903 is followed by layout5 =
     * 2131558460. Nothing may assume that ids grow with the number in the name.
     */
    public static int layout4 = 2131558903;
    public static int layout5 = 2131558460;
    public static int layout6 = 2131558730;
    public static int layout7 = 2131558822;
    public static int layout8 = 2131558904;
    public static int layout9 = 2131558461;
    public static int layout10 = 2131558731;
    public static int layout11 = 2131558823;
    public static int layout12 = 2131558905;
    public static int layout13 = 2131558462;
    public static int layout14 = 2131558732;
    public static int layout15 = 2131558825;
    public static int layout16 = 2131558906;
    public static int layout17 = 2131558463;
    public static int layout18 = 2131558736;
    public static int layout19 = 2131558829;
    public static int layout20 = 2131558912;
    public static int layout21 = 2131558464;
    public static int layout22 = 2131558738;
    public static int layout23 = 2131558830;
    public static int layout24 = 2131558913;
    public static int layout25 = 2131558465;
    public static int layout26 = 2131558740;
    public static int layout27 = 2131558831;
    public static int layout28 = 2131558914;
    public static int layout29 = 2131558467;
    public static int layout30 = 2131558741;
    public static int layout31 = 2131558832;
    public static int layout32 = 2131558915;
    public static int layout33 = 2131558470;
    public static int layout34 = 2131558742;
    public static int layout35 = 2131558833;
    public static int layout36 = 2131558923;
    public static int layout37 = 2131558471;
    public static int layout38 = 2131558743;
    public static int layout39 = 2131558834;
    public static int layout40 = 2131558925;
    public static int layout41 = 2131558472;
    public static int layout42 = 2131558744;
    public static int layout43 = 2131558835;
    public static int layout44 = 2131558926;
    public static int layout45 = 2131558473;
    public static int layout46 = 2131558747;
    public static int layout47 = 2131558837;
    public static int layout48 = 2131558937;
    public static int layout49 = 2131558474;
    public static int layout50 = 2131558748;
    public static int layout51 = 2131558839;
    public static int layout52 = 2131558938;
    public static int layout53 = 2131558475;
    public static int layout54 = 2131558755;
    public static int layout55 = 2131558840;
    public static int layout56 = 2131558939;
    public static int layout57 = 2131558476;
    public static int layout58 = 2131558756;
    public static int layout59 = 2131558841;
    public static int layout60 = 2131558941;
    public static int layout61 = 2131558477;
    public static int layout62 = 2131558758;
    public static int layout63 = 2131558842;
    public static int layout64 = 2131558948;
    public static int layout65 = 2131558478;
    public static int layout66 = 2131558760;
    public static int layout67 = 2131558843;
    public static int layout68 = 2131558951;
    public static int layout69 = 2131558479;
    public static int layout70 = 2131558761;
    public static int layout71 = 2131558844;
    public static int layout72 = 2131558953;
    public static int layout73 = 2131558480;
    public static int layout74 = 2131558778;
    public static int layout75 = 2131558845;
    public static int layout76 = 2131558955;
    public static int layout77 = 2131558481;
    public static int layout78 = 2131558779;
    public static int layout79 = 2131558846;
    public static int layout80 = 2131558958;
    public static int layout81 = 2131558482;
    public static int layout82 = 2131558780;
    public static int layout83 = 2131558847;
    public static int layout84 = 2131558961;
    public static int layout85 = 2131558483;
    public static int layout86 = 2131558781;
    public static int layout87 = 2131558848;
    public static int layout88 = 2131558963;
    public static int layout89 = 2131558484;
    public static int layout90 = 2131558782;
    public static int layout91 = 2131558849;
    public static int layout92 = 2131558975;
    public static int layout93 = 2131558485;
    public static int layout94 = 2131558783;
    public static int layout95 = 2131558851;
    public static int layout96 = 2131558979;
    public static int layout97 = 2131558486;
    public static int layout98 = 2131558784;
    public static int layout99 = 2131558852;
    public static int layout100 = 2131558980;
    public static int layout101 = 2131558487;
    public static int layout102 = 2131558789;
    public static int layout103 = 2131558858;
    public static int layout104 = 2131558981;
    /**
     * layout105 = 2131558428 is lower than layout1 = 2131558459, so the first field does not hold
     * the smallest value. This one is the lowest in the class.
     */
    public static int layout105 = 2131558428;
    public static int layout106 = 2131558488;
    public static int layout107 = 2131558790;
    public static int layout108 = 2131558859;
    public static int layout109 = 2131558982;
    public static int layout110 = 2131558429;
    public static int layout111 = 2131558489;
    public static int layout112 = 2131558791;
    public static int layout113 = 2131558862;
    public static int layout114 = 2131558984;
    public static int layout115 = 2131558430;
    public static int layout116 = 2131558490;
    public static int layout117 = 2131558792;
    public static int layout118 = 2131558863;
    public static int layout119 = 2131558985;
    public static int layout120 = 2131558431;
    public static int layout121 = 2131558491;
    public static int layout122 = 2131558793;
    public static int layout123 = 2131558866;
    public static int layout124 = 2131558987;
    public static int layout125 = 2131558432;
    public static int layout126 = 2131558492;
    public static int layout127 = 2131558794;
    public static int layout128 = 2131558869;
    public static int layout129 = 2131558988;
    public static int layout130 = 2131558433;
    public static int layout131 = 2131558493;
    public static int layout132 = 2131558795;
    public static int layout133 = 2131558871;
    public static int layout134 = 2131558989;
    public static int layout135 = 2131558434;
    public static int layout136 = 2131558494;
    public static int layout137 = 2131558797;
    public static int layout138 = 2131558872;
    public static int layout139 = 2131558990;
    public static int layout140 = 2131558435;
    public static int layout141 = 2131558495;
    public static int layout142 = 2131558798;
    public static int layout143 = 2131558874;
    public static int layout144 = 2131558992;
    public static int layout145 = 2131558436;
    public static int layout146 = 2131558497;
    public static int layout147 = 2131558799;
    public static int layout148 = 2131558875;
    public static int layout149 = 2131558995;
    public static int layout150 = 2131558437;
    public static int layout151 = 2131558498;
    public static int layout152 = 2131558800;
    public static int layout153 = 2131558876;
    public static int layout154 = 2131558997;
    public static int layout155 = 2131558439;
    public static int layout156 = 2131558499;
    public static int layout157 = 2131558801;
    public static int layout158 = 2131558877;
    public static int layout159 = 2131558998;
    public static int layout160 = 2131558440;
    public static int layout161 = 2131558500;
    public static int layout162 = 2131558802;
    public static int layout163 = 2131558880;
    public static int layout164 = 2131558999;
    public static int layout165 = 2131558441;
    public static int layout166 = 2131558675;
    public static int layout167 = 2131558803;
    public static int layout168 = 2131558881;
    public static int layout169 = 2131559000;
    public static int layout170 = 2131558443;
    public static int layout171 = 2131558676;
    public static int layout172 = 2131558804;
    public static int layout173 = 2131558882;
    public static int layout174 = 2131559002;
    public static int layout175 = 2131558444;
    public static int layout176 = 2131558698;
    public static int layout177 = 2131558805;
    public static int layout178 = 2131558884;
    public static int layout179 = 2131559003;
    public static int layout180 = 2131558446;
    public static int layout181 = 2131558699;
    public static int layout182 = 2131558806;
    public static int layout183 = 2131558885;
    public static int layout184 = 2131559005;
    public static int layout185 = 2131558447;
    public static int layout186 = 2131558716;
    public static int layout187 = 2131558807;
    public static int layout188 = 2131558886;
    public static int layout189 = 2131559008;
    public static int layout190 = 2131558448;
    public static int layout191 = 2131558717;
    public static int layout192 = 2131558808;
    public static int layout193 = 2131558887;
    public static int layout194 = 2131559009;
    public static int layout195 = 2131558449;
    public static int layout196 = 2131558718;
    public static int layout197 = 2131558811;
    public static int layout198 = 2131558888;
    public static int layout199 = 2131559160;
    public static int layout200 = 2131558450;
    public static int layout201 = 2131558719;
    public static int layout202 = 2131558812;
    public static int layout203 = 2131558889;
    public static int layout204 = 2131559172;
    public static int layout205 = 2131558451;
    public static int layout206 = 2131558720;
    public static int layout207 = 2131558813;
    public static int layout208 = 2131558890;
    public static int layout209 = 2131559173;
    public static int layout210 = 2131558453;
    public static int layout211 = 2131558721;
    public static int layout212 = 2131558814;
    public static int layout213 = 2131558891;
    public static int layout214 = 2131559178;
    public static int layout215 = 2131558454;
    public static int layout216 = 2131558723;
    public static int layout217 = 2131558815;
    public static int layout218 = 2131558893;
    public static int layout219 = 2131559179;
    public static int layout220 = 2131558455;
    public static int layout221 = 2131558724;
    public static int layout222 = 2131558816;
    public static int layout223 = 2131558894;
    /**
     * layout224 = 2131559180 is the highest value. With the lowest at 2131558428 the span is 752,
     * and the fields after this one drop back below it.
     */
    public static int layout224 = 2131559180;
    public static int layout225 = 2131558456;
    public static int layout226 = 2131558725;
    public static int layout227 = 2131558817;
    public static int layout228 = 2131558898;
    public static int layout229 = 2131558458;
    public static int layout230 = 2131558727;
    public static int layout231 = 2131558818;
    public static int layout232 = 2131558900;
}
