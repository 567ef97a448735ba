package com.obretec.kidneycalc;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Serves as aggregator for other calculators.
 * </p>
 */
public class KidneyCalculator extends Calculator<KidneyCalculator.Parameter> {

  /**
   * Same constant names as CockroftGaultCalculator.Parameter, but a separate type. The two cannot
   * be passed in place of each other.
   */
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

  public KidneyCalculator() {
    // Leaves the equation unset, so equation() returns null for this class.
    super();
  }

  @Override
  public void setValueForParameter(Object newValue,
                                   CalculatorParameter<KidneyCalculator.Parameter> parameter) throws IllegalArgumentException {
    try {
      // Numeric values must arrive as Double and sex as Sex. Other types become an
      // IllegalArgumentException.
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
   * Checks initial parameters for validity, returns array of objects representing
   * calculators for all acceptable equations.
   * @return An @see Calculator array containing all appropriate equations.
   */
  public Calculator[] calculateUsingPreferredEquations() {
    List<Calculator> calculators = new ArrayList<>();

    // clear out warnings and disclaimers from prior calculation
    disclaimers.clear();

    // If height is known and BMI is < 5th or > 95th percentile for age, add a
    // warning. The receiver is responsible for verifying the accuracy of
    // height / weight / age and for proceeding appropriately.
    if (height != 0 && !WeightCalculator.isNormalBMI(age, height, weight, sex)) {
      // The BMI check is skipped when height is exactly 0, so no BMI warning appears without a
      // height.
      disclaimers.add("The patient is outside of 5th to 95th percentile range of BMI for age. Please verify that age, height, and weight are correct. Enter ^ to go back and edit, if necessary.");
    }

    // Cockroft-Gault is always included.
    calculators.add(new CockroftGaultCalculator(age, serumCreatinine, height, weight, sex, stableRenalFunction));

    // Bedside-Schwartz is used in patients <= 18
    if (age <= 18) {
      // Age 18 is included, so both calculators are returned up to and including 18.
      calculators.add(new BedsideSchwartzCalculator(age, serumCreatinine, height, stableRenalFunction));
    }

    // No additional calculators are added for unstable renal function.
    if (!stableRenalFunction) {
    }

    // Cockroft-Gault is always first, followed by Bedside Schwartz if present. Each calculator got
    // copies of the primitive values, so later setters on this instance do not reach them.
    return calculators.toArray(new Calculator[0]);
  }

  /**
   * This method is not meant to be implemented by this class and throws an
   * UnsupportedOperationException if called. Use @see calculateUsingPreferredEquations
   * to perform calculations involving KidneyCalculators instead.
   *
   * @return nothing.
   */
  @Override
  public double calculate() throws UnsupportedOperationException {
    // Always throws. Callers must use calculateUsingPreferredEquations() instead.
    throw new UnsupportedOperationException();
  }
}
