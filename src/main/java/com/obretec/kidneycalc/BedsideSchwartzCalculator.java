package com.obretec.kidneycalc;

/**
 * <p>
 * Calculator implementing the Bedside Schwartz formula.
 * </p>
 * <p>
 * The calculator has age, serum creatinine, height and renal stability
 * (boolean) parameters; weight and sex are not used.
 * </p>
 */

public class BedsideSchwartzCalculator extends Calculator<BedsideSchwartzCalculator.Parameter> {

  /**
   * Fixed for every instance. The default constructor copies it into the inherited equation field.
   */
  private static final Equation EQUATION = Equation.BEDSIDE_SCHWARTZ;

  /**
   * Each constant returns itself, so a Parameter can be passed wherever a CalculatorParameter of
   * this type is expected.
   */
  public enum Parameter implements CalculatorParameter<Parameter> {
    AGE,
    SERUM_CREATININE,
    HEIGHT,
    STABLE_RENAL_FUNCTION;

    @Override
    public Parameter getParameter() {
      return this;
    }
  }

  // parameters
  private double age;
  private double serumCreatinine;
  private double height;
  private boolean stableRenalFunction;

  /**
   * Default constructor.
   */
  public BedsideSchwartzCalculator() {
    super();
    // Set here so that the all-parameters constructor, which chains to this one, also reports
    // Bedside Schwartz.
    this.equation = EQUATION;
  }

  /**
   * Creates an instance of the calculator with all parameters set.
   * 
   * @param age Age, in years.
   * @param scr  Serum creatinine, in mg/dL.
   * @param height  Height, in cm.
   * @param stableRenalFunction Whether renal function is stable.
   */
  public BedsideSchwartzCalculator(double age, double scr, double height, boolean stableRenalFunction) {
    this();
    this.age = age;
    this.serumCreatinine = scr;
    this.height = height;
    this.stableRenalFunction = stableRenalFunction;
  }

  /**
   * Sets the value of the given parameter. Throws an IllegalArgumentException
   * if the value has the wrong type for the parameter.
   *
   * @param newValue Generic object containing the object to set as the parameter.
   *                 For most purposes, this will be a numeric double primitive
   *                 wrapped as a Double instance.
   * @param parameter Parameter to set.
   */
  @Override
  public void setValueForParameter(Object newValue, CalculatorParameter<BedsideSchwartzCalculator.Parameter> parameter) throws IllegalArgumentException {
    try {
      // Numeric values are unboxed by cast, so they must arrive as Double and the flag as Boolean.
      // An Integer raises a ClassCastException. A null is not caught here and surfaces as a
      // NullPointerException.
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
        case STABLE_RENAL_FUNCTION:
          // Falls through into default, which only breaks, so nothing more runs.
          setStableRenalFunction((boolean) newValue);
        default:
          break;
      }
    } catch (ClassCastException exception) {
      // Wraps the cast failure so that callers handle a single exception type.
      throw new IllegalArgumentException(exception);
    }
  }

  // public methods: getters / setters
  public double age() {
    return age;
  }

  public void setAge(double age) {
    this.age = age;
  }


  private void setSerumCreatinine(double newScr) {
    serumCreatinine = newScr;
  }

  public double serumCreatinine() {
    return serumCreatinine;
  }

  private void setHeight(double newHeight) {
    height = newHeight;
  }

  public double height() {
    return height;
  }


  public void setStableRenalFunction(boolean stableRenalFunction) {
    this.stableRenalFunction = stableRenalFunction;
  }

  public boolean stableRenalFunction() {
    return stableRenalFunction;
  }

  /**
   * Calculates eGFR using the Bedside-Schwartz formula with the instance
   * parameters. Assumes valid state of variables and adds disclaimers for
   * conditions in which the formula has not been validated.
   *
   * @return eGFR, in mL/min/1.73m^2.
   */
  @Override
  public double calculate() {
    // clear out warnings and disclaimers from prior calculation
    disclaimers.clear();

    // Bedside schwartz is not valid in children < 1 years old.
    if (age < 1) {
      disclaimers.add("Bedside-Schwartz has not been validated in children younger than 1 year.");
    }
    // Height is required for this equation; need to assess whether we have it.
    if (height == 0) {
      // Only an exact 0 counts as a missing height.
      disclaimers.add("Bedside Schwartz requires a height. Please obtain a height to perform the calculation.");
    }
    // Bedside Schwartz should not be used for unstable renal function.
    if (!stableRenalFunction) {
      disclaimers.add("Bedside-Schwartz has not been validated in unstable renal function.");
    }

    // Disclaimers do not stop the calculation. A height of 0 returns 0, which the TUI prints as a
    // blank eGFR. Under double arithmetic a serum creatinine of 0 gives Infinity, or NaN when the
    // height is also 0. Example: 120 cm and 0.6 mg/dL give 0.413 * 120 / 0.6 = 82.6.
    return 0.413 * height() / serumCreatinine;
  }

  /**
   * Calculates eGFR using the Bedside-Schwartz formula.
   * Convenience method to evaluate without using Calculator instance.
   *
   * @param height Height, in cm.
   * @param scr Serum creatinine, in mg/dL.
   * @return eGFR, in mL/min/1.73m^2.
   */
  public static double calculate(double height,
                                 double scr) {
    // Same formula as the instance method, but without the age, height or stability disclaimers.
    return 0.413 * height / scr;
  }
}
