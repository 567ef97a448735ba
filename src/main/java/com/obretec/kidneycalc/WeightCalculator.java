/*
 * Derives body weights and a yes/no BMI check from height in centimetres, weight in kilograms, age
 * in years and sex. calculateIdealBodyWeight feeds calculateAdjustedBodyWeight, which moves 40% of
 * the way from the ideal weight toward the actual weight. calculateBMI feeds isNormalBMI.
 * isNormalBMI picks one of three regimes by age: under 2 it compares weight with percentile tables
 * keyed by height, from 2 up to 20 it compares BMI with percentile tables keyed by age, and from
 * 20 on it uses two fixed BMI cutoffs. Every declared member is static, and the percentile tables
 * are private constants read only by isNormalBMI, so calls share no changing state and need no
 * particular order.
 */
package com.obretec.kidneycalc;

/**
 * This classes handles the calculation of various body weights based on other
 * body measurements and other calculations as required by various guidelines
 * for GFR estimates. Additionally it provides a means for checking whether or
 * not a given BMI value is considered "normal" for a given sex and age.
 *
 */
public class WeightCalculator {
    /**
     * Adult BMI bounds in kg/m², applied by isNormalBMI only when age is 20 or more; a BMI exactly
     * equal to either bound still counts as normal, because the test uses strict comparisons.
     */
    private static final double BODY_MASS_INDEX_UPPER_CUTOFF = 40.0;
    private static final double BODY_MASS_INDEX_LOWER_CUTOFF = 17.5;
    
    /*
     * Calculates a person's Body Mass Index (BMI) based on their height and
     * weight as follows:
     * 
     *  BMI = w / (h/100)^2
     *
     * @param height the person's height in centimeters
     * @param weight the person's weight in kilograms
     * @return the person's BMI
     */
    public static double calculateBMI(double height, double weight) {

        // Dividing by 100 converts centimetres to metres before squaring. Example: 170 cm and 70
        // kg give 70 / 1.7² = 70 / 2.89 ≈ 24.2. Nothing guards height: a height of 0 gives
        // Infinity for a positive weight and NaN for a zero weight, under IEEE double arithmetic.
        return weight / Math.pow(height/100,2);

    }

    /**
     * Returns an ideal weight in kg from height in cm. The split point is 60 inches, which is
     * 152.4 cm. Any sex value other than MALE, null included, takes the female formulas.
     */
    public static double calculateIdealBodyWeight(double age, double height, Sex sex) {
		// passing height in cm
		double idealbw = 0.0;
		
	    // The short-stature branch is only for heights strictly below 152.4 cm. A height of
	    // exactly 152.4 cm is 60.0 in, so it falls through to the per-inch formulas below.
	    if (height/2.54 < 60.0) {
		    // Up to age 10 the result depends on age alone, not on height or sex: age 5 gives 8 +
		    // 10 = 18 kg. This only applies below 152.4 cm; a 10-year-old of 155 cm gets the
		    // per-inch formula instead.
		    if (age <= 10.0) {
                idealbw = 8.0 + 2.0*age;
            } else if (sex == Sex.MALE) {
	            // This scales the male weight with height in metres squared. Example: 150 cm at
	            // age 14 gives 21.53 × 2.25 ≈ 48.4 kg. At 152.4 cm it would give 21.53 × 2.3226 ≈
	            // 50.0 kg, which equals the starting value of the male per-inch formula, so the
	            // two branches meet at the cutoff.
	            idealbw = 21.53 * Math.pow(height/100,2);
            } else {
			    // This is the female counterpart: 150 cm gives 19.59 × 2.25 ≈ 44.1 kg. At 152.4 cm
			    // it gives about 45.5 kg, matching the female per-inch base.
			    idealbw = 19.59 * Math.pow(height/100,2);
		    }
		}
		else if (sex == Sex.MALE) {
			// 2.3 kg for each inch over 60. Example: 170 cm is 66.93 in, so 50 + 2.3 x 6.93 = 65.9
			// kg. The female formula below gives 61.4 kg for the same height.
			idealbw = 50.0 + 2.3 * (height/2.54 - 60.0);
		}
		else {
			// This branch is reached only at 60 inches or more, so the bracketed inch excess is
			// never negative and the result is at least 45.5 kg.
			idealbw = 45.5 + 2.3 * (height/2.54 - 60.0);
		}
		// Every branch above assigns idealbw, so the initial 0.0 is never returned.
		return idealbw;
    }
	/**
	* Adjustment to the basic Ideal Body Weight towards the actual weight.
	*
	* @param age the person's age in years
	* @param height the person's height in centimeters
	* @param weight the person's weight in kilograms
	* @param sex the person's sex
	* @return the person's adjusted body weight in kg
	*/
    public static double calculateAdjustedBodyWeight(double age, double height, double weight, Sex sex) {
		// adjusted BW
		
        double idealBW = calculateIdealBodyWeight(age, height, sex);
		
		// The result sits 40% of the way from the ideal weight toward the actual weight. Example:
		// an ideal of 65.9 kg and a weight of 100 kg give 65.9 + 0.4 × 34.1 ≈ 79.5 kg. Nothing
		// clamps the result, so a weight below the ideal gives a value below the ideal too.
		return idealBW + 0.4 * (weight - idealBW);
    }
    
    /**
     * Each row is {age in years, BMI}. Ages run from 2 to 20 in half-year steps, giving 37 rows,
     * so row i holds age 2 + i/2. isNormalBMI computes the row index from that spacing and never
     * reads the age column. Inserting or removing a row would shift every lookup.
     */
    private static final double[][] CHILD_BMI_FOR_AGE_95_PERCENTILE_MALE = {
    	{2,19.2},
    	{2.5,18.8},
    	{3,18.2},
		{3.5,18},
		{4,17.8},
		{4.5,17.8},
		{5,17.8},
		{5.5,18.2},
		{6,18.4},
		{6.5,18.8},
		{7,19.2},
		{7.5,19.6},
		{8,20},
		{8.5,20.6},
		{9,21},
		{9.5,21.6},
		{10,22.1},
		{10.5,22.6},
		{11,23.2},
		{11.5,23.7},
		{12,24.2},
		{12.5,24.7},
		{13,25.2},
		{13.5,25.6},
		{14,26},
		{14.5,26.4},
		{15,26.8},
		{15.5,27.2},
		{16,27.6},
		{16.5,27.9},
		{17,28.2},
		{17.5,28.6},
		{18,28.9},
		{18.5,29.3},
		{19,29.7},
		{19.5,30.1},
		{20,30.6}
    };
    /**
     * This is the lower BMI bound that pairs with the male 95th-percentile table. It must stay
     * aligned with that table row for row, because both are read with the same index.
     */
    private static final double[][] CHILD_BMI_FOR_AGE_5_PERCENTILE_MALE = {
   		{2,14.8},
   		{2.5,14.5},
   		{3,14.4},
   		{3.5,14.2},
   		{4,14},
   		{4.5,13.9},
   		{5,13.8},
   		{5.5,13.8},
   		{6,13.7},
   		{6.5,13.7},
   		{7,13.7},
   		{7.5,13.8},
   		{8,13.8},
   		{8.5,13.9},
   		{9,14},
   		{9.5,14.1},
   		{10,14.2},
   		{10.5,14.4},
   		{11,14.6},
   		{11.5,14.8},
   		{12,15},
   		{12.5,15.2},
   		{13,15.4},
   		{13.5,15.7},
   		{14,16},
   		{14.5,16.2},
   		{15,16.6},
   		{15.5,16.8},
   		{16,17.1},
   		{16.5,17.4},
   		{17,17.7},
   		{17.5,18},
   		{18,18.2},
   		{18.5,18.5},
   		{19,18.7},
   		{19.5,18.9},
   		{20,19.1}
   	};
    /**
     * This table has the same layout and row spacing as the male tables: the female upper BMI
     * bound for ages 2 to 20.
     */
    private static final double[][] CHILD_BMI_FOR_AGE_95_PERCENTILE_FEMALE = {	
		{2,19.1},
		{2.5,18.6},
		{3,18.3},
		{3.5,18.1},
		{4,18},
		{4.5,18.1},
		{5,18.2},
		{5.5,18.7},
		{6,18.8},
		{6.5,19.2},
		{7,19.6},
		{7.5,20.2},
		{8,20.6},
		{8.5,21.2},
		{9,21.8},
		{9.5,22.4},
		{10,23},
		{10.5,23.5},
		{11,24.1},
		{11.5,24.7},
		{12,25.2},
		{12.5,25.8},
		{13,26.2},
		{13.5,26.8},
		{14,27.2},
		{14.5,27.6},
		{15,28.1},
		{15.5,28.5},
		{16,28.9},
		{16.5,29.2},
		{17,29.8},
		{17.5,30},
		{18,30.3},
		{18.5,30.6},
		{19,31},
		{19.5,31.4},
		{20,31.8}
    };
    /**
     * This is the female lower BMI bound. It is read with the same index as the female
     * 95th-percentile table.
     */
    private static final double[][] CHILD_BMI_FOR_AGE_5_PERCENTILE_FEMALE = {
		{2,14.4},
		{2.5,14.2},
		{3,14},
		{3.5,13.8},
		{4,13.7},
		{4.5,13.6},
		{5,13.5},
		{5.5,13.5},
		{6,13.4},
		{6.5,13.4},
		{7,13.4},
		{7.5,13.5},
		{8,13.5},
		{8.5,13.6},
		{9,13.7},
		{9.5,13.9},
		{10,14},
		{10.5,14.2},
		{11,14.4},
		{11.5,14.6},
		{12,14.8},
		{12.5,15},
		{13,15.3},
		{13.5,15.6},
		{14,15.8},
		{14.5,16},
		{15,16.3},
		{15.5,16.5},
		{16,16.8},
		{16.5,17},
		{17,17.2},
		{17.5,17.4},
		{18,17.6},
		{18.5,17.7},
		{19,17.8},
		{19.5,17.8},
		{20,17.8}
    };
    /**
     * Each row is {height in cm, weight in kg}. Heights run from 45 to 110 cm in 0.5 cm steps,
     * giving 131 rows, so row i holds 45 + i/2 cm. This table is used only for ages under 2. As
     * with the child tables, only the second column is read, and the row position carries the
     * height.
     */
    private static final double[][] INFANT_HEIGHT_WEIGHT_95_PERCENTILE_MALE = {
		{45  ,2.850807},
		{45.5,2.946724},
		{46  ,3.042427},
		{46.5,3.138329},
		{47  ,3.234886},
		{47.5,3.332742},
		{48  ,3.43248 },
		{48.5,3.53508 },
		{49  ,3.641592},
		{49.5,3.752297},
		{50  ,3.86684 },
		{50.5,3.984869},
		{51  ,4.106421},
		{51.5,4.232023},
		{52  ,4.362364},
		{52.5,4.49848 },
		{53  ,4.640477},
		{53.5,4.787883},
		{54  ,4.940342},
		{54.5,5.096575},
		{55  ,5.255972},
		{55.5,5.417981},
		{56  ,5.582349},
		{56.5,5.747942},
		{57  ,5.914155},
		{57.5,6.080102},
		{58  ,6.245662},
		{58.5,6.410382},
		{59  ,6.573927},
		{59.5,6.735847},
		{60  ,6.89535 },
		{60.5,7.05165 },
		{61  ,7.204766},
		{61.5,7.354806},
		{62  ,7.502278},
		{62.5,7.647269},
		{63  ,7.79051 },
		{63.5,7.931881},
		{64  ,8.071618},
		{64.5,8.209873},
		{65  ,8.346744},
		{65.5,8.482471},
		{66  ,8.617553},
		{66.5,8.751853},
		{67  ,8.885379},
		{67.5,9.018137},
		{68  ,9.150293},
		{68.5,9.281768},
		{69  ,9.413071},
		{69.5,9.544487},
		{70  ,9.675696},
		{70.5,9.806637},
		{71  ,9.936572},
		{71.5,10.06579},
		{72  ,10.19359},
		{72.5,10.3204 },
		{73  ,10.44546},
		{73.5,10.56882},
		{74  ,10.69049},
		{74.5,10.81073},
		{75  ,10.92939},
		{75.5,11.04658},
		{76  ,11.16183},
		{76.5,11.27465},
		{77  ,11.38522},
		{77.5,11.49384},
		{78  ,11.60047},
		{78.5,11.70563},
		{79  ,11.80969},
		{79.5,11.91365},
		{80  ,12.0181 },
		{80.5,12.12362},
		{81  ,12.23085},
		{81.5,12.34049},
		{82  ,12.45299},
		{82.5,12.56846},
		{83  ,12.6878 },
		{83.5,12.811  },
		{84  ,12.93781},
		{84.5,13.06789},
		{85  ,13.20064},
		{85.5,13.3355 },
		{86  ,13.47199},
		{86.5,13.60955},
		{87  ,13.74748},
		{87.5,13.88559},
		{88  ,14.02317},
		{88.5,14.1599 },
		{89  ,14.29604},
		{89.5,14.43122},
		{90  ,14.56597},
		{90.5,14.69965},
		{91  ,14.83338},
		{91.5,14.96664},
		{92  ,15.10008},
		{92.5,15.23344},
		{93  ,15.36695},
		{93.5,15.50112},
		{94  ,15.63618},
		{94.5,15.77223},
		{95  ,15.90949},
		{95.5,16.04848},
		{96  ,16.18957},
		{96.5,16.33231},
		{97  ,16.47814},
		{97.5,16.6261 },
		{98  ,16.77723},
		{98.5,16.93104},
		{99  ,17.08775},
		{99.5,17.24756},
		{100 ,17.41019},
		{100.5,17.57543},
		{101  ,17.74339},
		{101.5,17.91387},
		{102  ,18.08698},
		{102.5,18.26231},
		{103  ,18.44018},
		{103.5,18.62048},
		{104  ,18.8028 },
		{104.5,18.98757},
		{105  ,19.17436},
		{105.5,19.36341},
		{106  ,19.55494},
		{106.5,19.74885},
		{107  ,19.94503},
		{107.5,20.14419},
		{108  ,20.34528},
		{108.5,20.54925},
		{109  ,20.75587},
		{109.5,20.96574},
		{110  ,21.1785}
    };
    /**
     * This is the lower weight bound paired with the male 95th-percentile infant table. It is
     * indexed identically, so the two tables must keep the same rows.
     */
    private static final double[][] INFANT_HEIGHT_WEIGHT_5_PERCENTILE_MALE = {
        {45  ,2.106981},
        {45.5,2.179956},
        {46  ,2.252911},
    	{46.5,2.326226},
    	{47  ,2.400092},
    	{47.5,2.475063},
    	{48  ,2.551572},
    	{48.5,2.630444},
    	{49  ,2.712292},
    	{49.5,2.79742 },
    	{50  ,2.885574},
    	{50.5,2.976497},
    	{51  ,3.070327},
    	{51.5,3.167371},
    	{52  ,3.268154},
    	{52.5,3.373464},
    	{53  ,3.483394},
    	{53.5,3.597603},
    	{54  ,3.715835},
    	{54.5,3.837139},
    	{55  ,3.960933},
    	{55.5,4.086931},
    	{56  ,4.214808},
    	{56.5,4.343844},
    	{57  ,4.473289},
    	{57.5,4.602751},
    	{58  ,4.731982},
    	{58.5,4.860627},
    	{59  ,4.988415},
    	{59.5,5.114823},
    	{60  ,5.239396},
    	{60.5,5.36134 },
    	{61  ,5.480644},
    	{61.5,5.597732},
    	{62  ,5.71242 },
    	{62.5,5.825317},
    	{63  ,5.936584},
    	{63.5,6.046305},
    	{64  ,6.15465 },
    	{64.5,6.261515},
    	{65  ,6.367164},
    	{65.5,6.471767},
    	{66  ,6.57548 },
    	{66.5,6.678396},
    	{67  ,6.78051 },
    	{67.5,6.881819},
    	{68  ,6.982208},
    	{68.5,7.082064},
    	{69  ,7.181539},
    	{69.5,7.2806  },
    	{70  ,7.379471},
    	{70.5,7.477858},
    	{71  ,7.575438},
    	{71.5,7.672178},
    	{72  ,7.768056},
    	{72.5,7.862618},
    	{73  ,7.956055},
    	{73.5,8.048159},
    	{74  ,8.138929},
    	{74.5,8.228845},
    	{75  ,8.317519},
    	{75.5,8.405039},
    	{76  ,8.491054},
    	{76.5,8.575747},
    	{77  ,8.658991},
    	{77.5,8.740739},
    	{78  ,8.821532},
    	{78.5,8.9015  },
    	{79  ,8.981224},
    	{79.5,9.061183},
    	{80  ,9.142137},
    	{80.5,9.22453 },
    	{81  ,9.308575},
    	{81.5,9.394803},
    	{82  ,9.483891},
    	{82.5,9.575937},
    	{83  ,9.671326},
    	{83.5,9.770064},
    	{84  ,9.871983},
    	{84.5,9.976826},
    	{85  ,10.08383},
    	{85.5,10.19289},
    	{86  ,10.30333},
    	{86.5,10.41437},
    	{87  ,10.52582},
    	{87.5,10.63682},
    	{88  ,10.74717},
    	{88.5,10.85661},
    	{89  ,10.96496},
    	{89.5,11.0723 },
    	{90  ,11.17826},
    	{90.5,11.28346},
    	{91  ,11.38761},
    	{91.5,11.49143},
    	{92  ,11.59427},
    	{92.5,11.69667},
    	{93  ,11.79879},
    	{93.5,11.90063},
    	{94  ,12.00234},
    	{94.5,12.10437},
    	{95  ,12.2069 },
    	{95.5,12.30989},
    	{96  ,12.41361},
    	{96.5,12.51852},
    	{97  ,12.62446},
    	{97.5,12.73194},
    	{98  ,12.8409 },
    	{98.5,12.95136},
    	{99  ,13.06348},
    	{99.5,13.17696},
    	{100 ,13.292  },
    	{100.5,13.40842},
    	{101  ,13.5263 },
    	{101.5,13.64546},
    	{102  ,13.76597},
    	{102.5,13.88796},
    	{103  ,14.01121},
    	{103.5,14.13562},
    	{104  ,14.26132},
    	{104.5,14.38817},
    	{105  ,14.51631},
    	{105.5,14.6459 },
    	{106  ,14.77663},
    	{106.5,14.90889},
    	{107  ,15.0426 },
    	{107.5,15.17728},
    	{108  ,15.31363},
    	{108.5,15.45136},
    	{109  ,15.59077},
    	{109.5,15.7318 },
    	{110  ,15.87468}
    };
    /**
     * This table has the same layout as the male infant tables: the female upper weight bound by
     * height.
     */
    private static final double[][] INFANT_HEIGHT_WEIGHT_95_PERCENTILE_FEMALE = {
            {45  ,2.867253},
            {45.5,2.966503},
            {46  ,3.065651},
            {46.5,3.164758},
            {47  ,3.264281},
            {47.5,3.364751},
            {48  ,3.466867},
            {48.5,3.571445},
            {49  ,3.679418},
            {49.5,3.791604},
            {50  ,3.908237},
            {50.5,4.029667},
            {51  ,4.155778},
            {51.5,4.286455},
            {52  ,4.421777},
            {52.5,4.561358},
            {53  ,4.704809},
            {53.5,4.852097},
            {54  ,5.002240},
            {54.5,5.154738},
            {55  ,5.309008},
            {55.5,5.464466},
            {56  ,5.620645},
            {56.5,5.777096},
            {57  ,5.933551},
            {57.5,6.089804},
            {58  ,6.245730},
            {58.5,6.400851},
            {59  ,6.554815},
            {59.5,6.707039},
            {60  ,6.857516},
            {60.5,7.006131},
            {61  ,7.152759},
            {61.5,7.297508},
            {62  ,7.440617},
            {62.5,7.581605},
            {63  ,7.720949},
            {63.5,7.858882},
            {64  ,7.995382},
            {64.5,8.130467},
            {65  ,8.264111},
            {65.5,8.396335},
            {66  ,8.526991},
            {66.5,8.656259},
            {67  ,8.783722},
            {67.5,8.909763},
            {68  ,9.033992},
            {68.5,9.156954},
            {69  ,9.278450},
            {69.5,9.398919},
            {70  ,9.518151},
            {70.5,9.636192},
            {71  ,9.753509},
            {71.5,9.870218},
            {72  ,9.985913},
            {72.5,10.100820},
            {73  ,10.214780},
            {73.5,10.327540},
            {74  ,10.438470},
            {74.5,10.548160},
            {75  ,10.656120},
            {75.5,10.763080},
            {76  ,10.868780},
            {76.5,10.973990},
            {77  ,11.079250},
            {77.5,11.184990},
            {78  ,11.291760},
            {78.5,11.400210},
            {79  ,11.510290},
            {79.5,11.622770},
            {80  ,11.737780},
            {80.5,11.855790},
            {81  ,11.976560},
            {81.5,12.100660},
            {82  ,12.227420},
            {82.5,12.357160},
            {83  ,12.489670},
            {83.5,12.624610},
            {84  ,12.762190},
            {84.5,12.901850},
            {85  ,13.043690},
            {85.5,13.187270},
            {86  ,13.332010},
            {86.5,13.478020},
            {87  ,13.624610},
            {87.5,13.771090},
            {88  ,13.917690},
            {88.5,14.064190},
            {89  ,14.210350},
            {89.5,14.356200},
            {90  ,14.501820},
            {90.5,14.647000},
            {91  ,14.792210},
            {91.5,14.937480},
            {92  ,15.082770},
            {92.5,15.228200},
            {93  ,15.373810},
            {93.5,15.520060},
            {94  ,15.666710},
            {94.5,15.813970},
            {95  ,15.962120},
            {95.5,16.111530},
            {96  ,16.261690},
            {96.5,16.412940},
            {97  ,16.565570},
            {97.5,16.719650},
            {98  ,16.875600},
            {98.5,17.033650},
            {99  ,17.193680},
            {99.5,17.356480},
            {100 ,17.521610},
            {100.5,17.690220},
            {101  ,17.861290},
            {101.5,18.035550},
            {102  ,18.213250},
            {102.5,18.393630},
            {103  ,18.577910},
            {103.5,18.764760},
            {104  ,18.955080},
            {104.5,19.148650},
            {105  ,19.344910},
            {105.5,19.544660},
            {106  ,19.747920},
            {106.5,19.954230},
            {107  ,20.164410},
            {107.5,20.378000},
            {108  ,20.595600},
            {108.5,20.816370},
            {109  ,21.041050},
            {109.5,21.269160},
            {110  ,21.500470}
        };
    /**
     * This is the female lower weight bound. It is read with the same index as the female
     * 95th-percentile infant table.
     */
    private static final double[][] INFANT_HEIGHT_WEIGHT_5_PERCENTILE_FEMALE = {
            {45  ,2.129751},
            {45.5,2.203182},
            {46  ,2.276517},
            {46.5,2.349880},
            {47  ,2.423458},
            {47.5,2.497718},
            {48  ,2.573181},
            {48.5,2.650451},
            {49  ,2.730221},
            {49.5,2.813094},
            {50  ,2.899244},
            {50.5,2.988930},
            {51  ,3.082063},
            {51.5,3.178559},
            {52  ,3.278363},
            {52.5,3.381404},
            {53  ,3.487286},
            {53.5,3.595865},
            {54  ,3.706646},
            {54.5,3.819142},
            {55  ,3.932921},
            {55.5,4.047550},
            {56  ,4.162683},
            {56.5,4.278128},
            {57  ,4.393408},
            {57.5,4.508656},
            {58  ,4.623793},
            {58.5,4.738318},
            {59  ,4.851972},
            {59.5,4.964486},
            {60  ,5.075701},
            {60.5,5.185529},
            {61  ,5.294055},
            {61.5,5.401368},
            {62  ,5.507474},
            {62.5,5.612202},
            {63  ,5.715727},
            {63.5,5.818222},
            {64  ,5.919864},
            {64.5,6.020479},
            {65  ,6.120247},
            {65.5,6.218991},
            {66  ,6.316808},
            {66.5,6.413417},
            {67  ,6.508928},
            {67.5,6.603417},
            {68  ,6.696814},
            {68.5,6.789085},
            {69  ,6.880527},
            {69.5,6.971011},
            {70  ,7.060842},
            {70.5,7.149824},
            {71  ,7.238303},
            {71.5,7.326367},
            {72  ,7.413956},
            {72.5,7.500756},
            {73  ,7.586879},
            {73.5,7.672153},
            {74  ,7.756351},
            {74.5,7.839407},
            {75  ,7.921476},
            {75.5,8.002572},
            {76  ,8.083030},
            {76.5,8.163159},
            {77  ,8.243090},
            {77.5,8.323686},
            {78  ,8.405079},
            {78.5,8.487483},
            {79  ,8.571423},
            {79.5,8.656893},
            {80  ,8.744286},
            {80.5,8.833949},
            {81  ,8.925709},
            {81.5,9.019686},
            {82  ,9.115672},
            {82.5,9.213610},
            {83  ,9.313642},
            {83.5,9.415507},
            {84  ,9.519058},
            {84.5,9.624179},
            {85  ,9.730633},
            {85.5,9.838068},
            {86  ,9.946702},
            {86.5,10.055640},
            {87  ,10.165010},
            {87.5,10.274290},
            {88  ,10.383320},
            {88.5,10.491930},
            {89  ,10.600260},
            {89.5,10.708000},
            {90  ,10.815550},
            {90.5,10.922740},
            {91  ,11.029570},
            {91.5,11.136050},
            {92  ,11.242510},
            {92.5,11.349040},
            {93  ,11.455290},
            {93.5,11.561590},
            {94  ,11.668140},
            {94.5,11.775090},
            {95  ,11.882270},
            {95.5,11.989930},
            {96  ,12.098080},
            {96.5,12.206980},
            {97  ,12.316430},
            {97.5,12.426890},
            {98  ,12.538250},
            {98.5,12.650660},
            {99  ,12.764880},
            {99.5,12.880220},
            {100 ,12.997610},
            {100.5,13.116630},
            {101  ,13.237790},
            {101.5,13.360760},
            {102  ,13.485720},
            {102.5,13.613000},
            {103  ,13.742120},
            {103.5,13.873460},
            {104  ,14.006770},
            {104.5,14.141870},
            {105  ,14.279270},
            {105.5,14.418630},
            {106  ,14.559920},
            {106.5,14.703780},
            {107  ,14.849830},
            {107.5,14.998210},
            {108  ,15.148860},
            {108.5,15.302150},
            {109  ,15.457610},
            {109.5,15.615390},
            {110  ,15.775320}
        };
	/**
	* Determines if a person's Body Mass Index (BMI) is "normal" for a
	* given sex and age.
	*
	* @param age the person's age in years
 	* @param height the person's height in cm
 	* @param weight the person's weight in kg
 	* @param sex the person's sex
	* @return true if the person's BMI is considered normal
	*     For infants under 2 - weight between 5th and 95th percentile for height
	*     For children 2-19 - BMI between 5th and 95th percentile for age
	*     Values are rounded to the nearest half step to find the table row
	*     For all other ages - between 17.5 and 40 kg/m-2
	 */
	public static boolean isNormalBMI(double age, double height, double weight, Sex sex) {

		// BMI is computed for every age, but the infant branch ignores it and compares raw weight
		// instead.
		double bmi =  calculateBMI(height, weight);
		// The default of true only survives in the adult branch, and only when neither cutoff is
		// crossed; both younger branches always overwrite it.
		boolean bNormalBMI = true;
		
		// The test is strict: an age of exactly 2.0 uses the child BMI-for-age tables, not the
		// infant tables.
		if (age < 2.0) {            // infant presentation: 
           // Doubling, rounding and halving snaps the height to the nearest half centimetre, with
           // exact halves rounding up. Example: 67.3 cm becomes 134.6, then 135, then 67.5 cm.
           double hgt = (Math.round(height * 2))/2.0; 
           // The height is doubled and 90 is subtracted, which maps 45 cm to row 0 and 110 cm to
           // row 130. Example: 67.5 cm gives 135 − 90 = 45, and row 45 is the 67.5 cm row.
           int index = (int)(hgt * 2) - 90;
           // Only heights from 44.75 cm up to just below 110.25 cm map to rows 0 to 130. Anything
           // else, such as 44.7 cm rounding to row −1, throws an exception that is caught below
           // and reported as not normal.
           try {
            if (sex == Sex.MALE) {
                // Both bounds are inclusive, so a weight equal to either percentile counts as
                // normal. Example: on the male 67.5 cm row the bounds are about 6.88 and 9.02 kg,
                // so 8 kg is normal and 9.1 kg is not.
                bNormalBMI = !(weight > INFANT_HEIGHT_WEIGHT_95_PERCENTILE_MALE[index][1] || weight < INFANT_HEIGHT_WEIGHT_5_PERCENTILE_MALE[index][1]);
            } else {
                // Any sex other than MALE, null included, is checked against the female infant
                // tables.
                bNormalBMI = !(weight > INFANT_HEIGHT_WEIGHT_95_PERCENTILE_FEMALE[index][1] || weight < INFANT_HEIGHT_WEIGHT_5_PERCENTILE_FEMALE[index][1]);
            }
            } catch(ArrayIndexOutOfBoundsException aioob) {
                // height outside the table range
                bNormalBMI = false;
            }

        } 
		else
		if (age < 20) {
		// child presentation:
		   double aAge = (Math.round(age * 2))/2.0; 
		   // The age was snapped to the nearest half year the same way as the infant height, and 4
		   // is subtracted so that age 2 lands on row 0. Example: 7.3 years becomes 7.5 and then
		   // row 11. Because this branch only sees ages from 2 up to but not including 20, the
		   // snapped age lies between 2.0 and 20.0, so the index stays between 0 and 36 and needs
		   // no bounds handling.
		   int index = (int)(aAge * 2) - 4;
		   if (sex == Sex.MALE) {
			 // BMI equal to a percentile counts as normal. Example: on the male 7.5-year row the
			 // bounds are 13.8 and 19.6, so a BMI of 24.2 is reported as not normal.
			 bNormalBMI = !(bmi > CHILD_BMI_FOR_AGE_95_PERCENTILE_MALE[index][1] || bmi < CHILD_BMI_FOR_AGE_5_PERCENTILE_MALE[index][1]);
		   } else {
			 // Any sex other than MALE is compared with the female BMI-for-age tables.
			 bNormalBMI = !(bmi > CHILD_BMI_FOR_AGE_95_PERCENTILE_FEMALE[index][1] || bmi < CHILD_BMI_FOR_AGE_5_PERCENTILE_FEMALE[index][1]);
		   }
		
		}
		else
		if (bmi > BODY_MASS_INDEX_UPPER_CUTOFF || bmi < BODY_MASS_INDEX_LOWER_CUTOFF) {
            // Reached for ages of 20 and over. Example: 170 cm and 70 kg give a BMI of about 24.2,
            // so the result stays true. A BMI of exactly 17.5 or 40.0 also stays true.
            bNormalBMI = false;
        }
		return bNormalBMI;
    }
}
