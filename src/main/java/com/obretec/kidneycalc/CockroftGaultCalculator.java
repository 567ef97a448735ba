package com.obretec.kidneycalc;

import java.util.ArrayList;

/**
 * <p>
 * Calculator implementing the Cockroft-Gault formula.
 * </p>
 * 
 * <p>
 * This calculator holds data for all Cockroft-Gault variants. Methods
 * exist to directly calculate the creatinine clearance using the
 * Cockroft-Gault formula using any of the available methods (actual,
 * ideal, and adjusted body weight).
 * </p>
 * 
 * <p>
 * The preferred method is determined from the parameters of the instance.
 * </p>
 */
public class CockroftGaultCalculator extends Calculator<CockroftGaultCalculator.Parameter> {

  private static final Equation EQUATION = Equation.COCKROFT_GAULT;

  /**
   * These toString texts are what the TUI prints on its method line.
   */
  public enum Method {

    ACTUAL_BODY_WEIGHT {
      @Override
      public String toString() {
        return "Actual body weight";
      }
    },

    IDEAL_BODY_WEIGHT {
      public String toString() {
        return "Ideal body weight";
      }
    },

    ADJUSTED_BODY_WEIGHT {
      public String toString() {
        return "Adjusted body weight";
      }
    }
  }

  public enum Parameter implements CalculatorParameter<Parameter> {
    AGE,
    SERUM_CREATININE,
    HEIGHT,
    WEIGHT,
    SEX,
    STABLE_RENAL_FUNCTION;

    @Override
    public Parameter getParameter() {
      return this;
    }
  }

  // Parameters
  private double age;
  private double serumCreatinine;
  private double height;
  private double weight;
  private Sex sex;
  private boolean stableRenalFunction;

  /**
   * Default constructor.
   */
  public CockroftGaultCalculator() {
    super();
    this.equation = EQUATION;
    // Replaces the list already created by the superclass initializer. Either way, each instance
    // starts with its own empty list.
    this.disclaimers = new ArrayList<String>();
  }

  /**
   * Creates an instance of the calculator with all parameters set.
   * 
   * @param age
   *            Age, in years.
   * @param serumCreatinine
   *            Serum creatinine, in mg/dL.
   * @param height
   *            Height, in cm.
   * @param weight
   *            Weight, in kg.
   * @param sex
   *            Sex (male or female).
   * @param stableRenalFunction
   *            Whether renal function is stable.
   */
  public CockroftGaultCalculator(double age, double serumCreatinine, double height, double weight,
      Sex sex, boolean stableRenalFunction) {
    this();
    this.age = age;
    this.serumCreatinine = serumCreatinine;
    this.height = height;
    this.weight = weight;
    this.sex = sex;
    this.stableRenalFunction = stableRenalFunction;
  }

  /**
   * Sets the value of the given parameter. Throws an IllegalArgumentException
   * if the value has the wrong type for the parameter.
   * 
   * @param newValue
   *            Generic object containing the object to set as the parameter.
   *            For most purposes, this will be a numeric double primitive
   *            wrapped as a Double instance.
   * @param parameter
   *            Parameter to set.
   */
  public void setValueForParameter(Object newValue,
      CalculatorParameter<CockroftGaultCalculator.Parameter> parameter) throws IllegalArgumentException {
    try {
      // Numeric values must arrive as Double and sex as Sex. A wrong type becomes an
      // IllegalArgumentException. A null numeric value throws an uncaught NullPointerException.
      switch (parameter.getParameter()) {
        case AGE:
          setAge((double) newValue);
          break;
        case SERUM_CREATININE:
          setSerumCreatinine((double) newValue);
          break;
        case HEIGHT:
          setHeight((double) newValue);
          break;
        case WEIGHT:
          setWeight((double) newValue);
          break;
        case SEX:
          setSex((Sex) newValue);
          break;
        case STABLE_RENAL_FUNCTION:
          // Falls through into default, which only breaks.
          setStableRenalFunction((boolean) newValue);
        default:
          break;
      }
    } catch (ClassCastException exception) {
      throw new IllegalArgumentException(exception);
    }
  }

  // public methods: getters/setters
  private void setAge(double age) {
    this.age = age;
  }

  public double age() {
    return age;
  }

  private void setSerumCreatinine(double scr) {
    serumCreatinine = scr;
  }

  public double serumCreatinine() {
    return serumCreatinine;
  }

  private void setHeight(double height) {
    this.height = height;
  }

  public double height() {
    return height;
  }

  private void setWeight(double weight) {
    this.weight = weight;
  }

  public double weight() {
    return weight;
  }

  private void setSex(Sex sex) {
    this.sex = sex;
  }

  public Sex sex() {
    return this.sex;
  }

  public void setStableRenalFunction(boolean stableRenalFunction) {
    this.stableRenalFunction = stableRenalFunction;
  }

  public boolean stableRenalFunction() {
    return this.stableRenalFunction;
  }

  /**
   * Convenience method using instantiated calculator to calculate creatinine
   * clearance using actual body weight, assuming:
   * <ul>
   * <li>(loosely enforced) state is valid
   * </ul>
   * 
   * @return Creatinine clearance, derived from actual body weight and
   *         Cockroft-Gault equation.
   */
  public double calculateUsingActualBodyWeight() {
    // Example: age 40, 70 kg, SCr 1.0, male gives 100 * 70 / 72 = 97.2 mL/min. Female multiplies
    // this by 0.85, giving 82.6. Any sex other than FEMALE, including null, uses factor 1. Ages
    // above 140 give a negative result, and an SCr of 0 gives Infinity.
    return ((140 - age) * weight /
        (serumCreatinine * 72)) *
        (sex == Sex.FEMALE ? 0.85 : 1);
  }

  /**
   * Convenience method using instantiated calculator to calculate creatinine
   * clearance using ideal body weight, assuming:
   * <ul>
   * <li>(loosely enforced) state is valid
   * <li>A reasonable body height is provided.
   * </ul>
   * 
   * @return Creatinine clearance, derived from ideal body weight and Cockroft-Gault
   *         equation.
   */

  public double calculateUsingIdealBodyWeight() {
    // Same formula, with WeightCalculator's ideal body weight in place of measured weight. It
    // depends on height, so a zero height changes the result.
    return ((140 - age) * WeightCalculator.calculateIdealBodyWeight(age, height, sex) /
        (serumCreatinine * 72)) *
        (sex == Sex.FEMALE ? 0.85 : 1);
  }

  /**
   * Convenience method using instantiated calculator to calculate creatinine
   * clearance using adjusted body weight, assuming:
   * <ul>
   * <li>(loosely enforced) state is valid
   * <li>A reasonable body height is provided.
   * </ul>
   * 
   * @return Creatinine clearance, derived from adjusted body weight and
   *         Cockroft-Gault equation.
   */

  public double calculateUsingAdjustedBodyWeight() {
    // Same formula, with adjusted body weight, which also uses the measured weight.
    return ((140 - age) * WeightCalculator.calculateAdjustedBodyWeight(age, height, weight, sex) /
        (serumCreatinine * 72)) *
        (sex == Sex.FEMALE ? 0.85 : 1);
  }

  /**
   * Determines the method to use (actual, ideal, or adjusted body weight) for
   * the Cockroft-Gault equation. Has side effects that include clearing out
   * and refilling the disclaimers.
   * 
   * <p>
   * Criteria used for calculation follow:
   * 
   * <ul>
   * <li>Ideal body weight known, weight at least ideal body weight, BMI at least
   * 18.5, weight at most 130% of ideal body weight and BMI at most
   * 25-&gt;IDEAL_BODY_WEIGHT</li>
   * <li>Ideal body weight known, weight at least ideal body weight, BMI at least
   * 18.5, and weight more than 130% of ideal body weight or BMI over
   * 25-&gt;ADJUSTED_BODY_WEIGHT</li>
   * <li>Otherwise-&gt;ACTUAL_BODY_WEIGHT</li>
   * </ul>
   */
  public Method preferredMethod() {
    // constants for normal BMI range and upper cutoff of ideal body weight
    final double BODY_MASS_INDEX_LOWER_CUTOFF = 18.5;
    final double BODY_MASS_INDEX_UPPER_CUTOFF = 25.0;
    // 1.3 means 130% of ideal body weight.
    final double IDEAL_BODY_WEIGHT_UPPER_CUTOFF = 1.3;

    // clear out warnings and disclaimers from prior calculation
    disclaimers.clear();

    // calculate body mass index & ideal body weight
    double bodyMassIndex = WeightCalculator.calculateBMI(height, weight);
    // Both values are computed before any disclaimer is added. preferredMethod() uses them only
    // for its branch choice.
    double idealBodyWeight = WeightCalculator.calculateIdealBodyWeight(age, height, sex);

    // Cockroft-Gault should not be used for unstable renal function.
    if (!stableRenalFunction) {
      disclaimers.add("Cockroft-Gault has not been validated in unstable renal function.");
    }

    if (age < 18) {
      disclaimers.add("Cockroft-Gault has not been validated in children 18 years or younger. Please consider the results of the Bedside Schwartz equation when assessing pediatric renal function.");
    }

    // Patients at or above ideal body weight use ideal body weight, or adjusted
    // body weight when they are well above it.
    if (idealBodyWeight != 0 &&
        !(weight < idealBodyWeight) &&
        !(bodyMassIndex < BODY_MASS_INDEX_LOWER_CUTOFF)) {
      // The negated comparisons let equal values pass, and a NaN BMI passes as well. Example with
      // an ideal weight of 60 kg: 75 kg is at most 78, so IDEAL if BMI <= 25. 80 kg exceeds 78, so
      // ADJUSTED.
      if (!(weight > IDEAL_BODY_WEIGHT_UPPER_CUTOFF * idealBodyWeight) &&
          !(bodyMassIndex > BODY_MASS_INDEX_UPPER_CUTOFF)) {
        return Method.IDEAL_BODY_WEIGHT;
      }
      return Method.ADJUSTED_BODY_WEIGHT;
    }

    // If we do not know the ideal body weight, warn the user about the use of
    // actual body weight
    if (height == 0 && idealBodyWeight == 0) {
      // Reached only when the branch above was not taken. The warning needs both a zero height and
      // a zero ideal weight.
      disclaimers.add("Unable to assess body mass index without a height. " +
          "Cockroft-Gault by actual body weight may not be accurate if the patient weights significantly more or less than ideal body weight.");
    }
    // Also the result for underweight patients, meaning weight below ideal or BMI below 18.5.
    return Method.ACTUAL_BODY_WEIGHT;
  }

  /**
   * Calculates creatinine clearance (CrCl) using the Cockroft-Gault formula.
   * Assumes valid state of variables, condition traps if not. Performs
   * calculation with the method returned by preferredMethod(), using
   * parameters held in the instance.
   * 
   * @return Creatinine clearance, derived from preferred body weight and
   *         Cockroft-Gault equation.
   */
  public double calculateUsingPreferredMethod() {
    // preferredMethod() clears and refills the disclaimers, so every call here rebuilds them.
    switch (this.preferredMethod()) {
      case ACTUAL_BODY_WEIGHT:
        return calculateUsingActualBodyWeight();
      case ADJUSTED_BODY_WEIGHT:
        return calculateUsingAdjustedBodyWeight();
      default:
        // IDEAL_BODY_WEIGHT is handled by the default branch.
        return calculateUsingIdealBodyWeight();
    }
  }

  /**
   * Override to reference calculateUsingPreferredMethod().
   * 
   * @return Creatinine clearance, derived from preferred body weight and
   *         Cockroft-Gault equation.
   */
  @Override
  public double calculate() {
    return calculateUsingPreferredMethod();
  }

  /**
   * Calculates creatinine clearance (CrCl) using the Cockroft-Gault
   * formula. Assumes valid state of variables, condition traps if not.
   * Evaluates using the preferred method of calculating body weight (static
   * convenience method) by initializing a temporary instance of a calculator.
   * 
   * @return CrCl, in mL/min.
   */
  public static double calculateUsingPreferredMethod(double age, double serumCreatinine,
      double height, double weight, Sex sex, boolean stableRenalFunction) {
    // Uses a temporary instance, so this call leaves the caller's disclaimers untouched. The
    // temporary instance's own disclaimers are discarded.
    CockroftGaultCalculator calculator =
        new CockroftGaultCalculator(
            age,
            serumCreatinine,
            height,
            weight,
            sex,
            stableRenalFunction);
    return calculator.calculateUsingPreferredMethod();

  }
}
