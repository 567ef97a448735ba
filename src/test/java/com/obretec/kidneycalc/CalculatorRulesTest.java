/*
 * Unit tests that build the calculators directly and check the rules they apply: which body-weight
 * method Cockroft-Gault picks, which equations a patient's age selects, the BMI limits, the
 * Bedside Schwartz cautions, text wrapping and parameter type checks. The helper fills a
 * KidneyCalculator through its single setter, and the tests then read its preferred calculators
 * and disclaimers.
 */
package com.obretec.kidneycalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CalculatorRulesTest {

  /**
   * Fixes sex, creatinine 1.0 and stable renal function so that only age, height and weight vary;
   * each value goes through the one setter keyed by Parameter, whose values are doubles, a Sex or
   * a boolean.
   */
  private static KidneyCalculator kidneyCalculator(double age, double height, double weight) {
    KidneyCalculator calculator = new KidneyCalculator();
    calculator.setValueForParameter(age, KidneyCalculator.Parameter.AGE);
    calculator.setValueForParameter(Sex.MALE, KidneyCalculator.Parameter.SEX);
    calculator.setValueForParameter(1.0, KidneyCalculator.Parameter.SERUM_CREATININE);
    calculator.setValueForParameter(height, KidneyCalculator.Parameter.HEIGHT);
    calculator.setValueForParameter(weight, KidneyCalculator.Parameter.WEIGHT);
    calculator.setValueForParameter(true, KidneyCalculator.Parameter.STABLE_RENAL_FUNCTION);
    return calculator;
  }

  @Test
  public void cockroftGaultPicksBodyWeightMethod() {
    // Only the weight changes at height 170: 70 is expected to give ideal, 100 adjusted and 55
    // actual body weight.
    assertEquals(CockroftGaultCalculator.Method.IDEAL_BODY_WEIGHT,
        new CockroftGaultCalculator(40, 1, 170, 70, Sex.MALE, true).preferredMethod());
    assertEquals(CockroftGaultCalculator.Method.ADJUSTED_BODY_WEIGHT,
        new CockroftGaultCalculator(40, 1, 170, 100, Sex.MALE, true).preferredMethod());
    assertEquals(CockroftGaultCalculator.Method.ACTUAL_BODY_WEIGHT,
        new CockroftGaultCalculator(40, 1, 170, 55, Sex.MALE, true).preferredMethod());
  }

  @Test
  public void preferredEquationsFollowAgeAndBmi() {
    // Age 18 is expected to give two calculators and age 19 one, so the change of equation set
    // falls between them; a 19-year-old at BMI about 22.9 gets no disclaimers.
    assertEquals(2, kidneyCalculator(18, 175, 70).calculateUsingPreferredEquations().length);
    KidneyCalculator adult = kidneyCalculator(19, 175, 70);
    Calculator[] calculators = adult.calculateUsingPreferredEquations();
    assertEquals(1, calculators.length);
    assertEquals(Equation.COCKROFT_GAULT, calculators[0].equation());
    assertTrue(adult.disclaimers().isEmpty());

    // A weight of 130 at height 170 gives a BMI of about 45, which should yield exactly one
    // disclaimer, about the percentile range.
    KidneyCalculator heavy = kidneyCalculator(40, 170, 130);
    heavy.calculateUsingPreferredEquations();
    assertEquals(1, heavy.disclaimers().size());
    assertTrue(heavy.disclaimers().get(0).startsWith("The patient is outside of 5th to 95th"));
  }

  @Test
  public void isNormalBmiFollowsCutoffsAndTables() {
    // With height 100 the BMI equals the weight, so these pairs put the adult female limits
    // between 40 and 40.1 and between 17.4 and 17.5.
    assertTrue(WeightCalculator.isNormalBMI(30, 100, 40, Sex.FEMALE));
    assertFalse(WeightCalculator.isNormalBMI(30, 100, 40.1, Sex.FEMALE));
    assertTrue(WeightCalculator.isNormalBMI(30, 100, 17.5, Sex.FEMALE));
    assertFalse(WeightCalculator.isNormalBMI(30, 100, 17.4, Sex.FEMALE));
    // Children are judged by age: BMI about 17.9 at age 5 is not normal, although it is above the
    // adult lower limit tested above.
    assertFalse(WeightCalculator.isNormalBMI(1, 120, 20, Sex.MALE));
    assertTrue(WeightCalculator.isNormalBMI(19.8, 175, 70, Sex.MALE));
    assertFalse(WeightCalculator.isNormalBMI(5, 110, 21.66, Sex.MALE));
  }

  @Test
  public void bedsideSchwartzCautions() {
    // Height 0 yields an eGFR of 0 with three disclaimers; an 8-year-old at height 128 with stable
    // function gets none.
    BedsideSchwartzCalculator infant = new BedsideSchwartzCalculator(0.5, 0.5, 0, false);
    assertEquals(0, infant.calculate(), 0);
    assertEquals(3, infant.disclaimers().size());
    BedsideSchwartzCalculator child = new BedsideSchwartzCalculator(8, 0.5, 128, true);
    child.calculate();
    assertTrue(child.disclaimers().isEmpty());
  }

  @Test
  public void textWrapsAtSpacesWithIndent() {
    // Lines break at spaces, and the indent is not counted in the width: "  cccc dddd" has 11
    // characters at width 10. Empty input yields an empty string.
    assertEquals("aaaa bbbb\n  cccc dddd\n  eeee",
        TUIMenu.generateIndentedTextWidthString(2, 10, "aaaa bbbb cccc dddd eeee"));
    assertEquals("", TUIMenu.generateIndentedTextWidthString(2, 10, ""));
  }

  @Test(expected = IllegalArgumentException.class)
  public void wrongParameterTypeIsRejected() {
    // The setter checks the value's type against the parameter, so the String "40" for AGE is
    // rejected.
    new KidneyCalculator().setValueForParameter("40", KidneyCalculator.Parameter.AGE);
  }
}
