package com.obretec.kidneycalc;

/**
 * <p>
 * Implementation of CalculatorTUI for @see CockroftGaultCalculator.
 * </p>
 */
public class CockroftGaultCalculatorTUI extends CalculatorTUI {

  /**
   * Constructor with associated calculator.
   * 
   * @param calculator
   *            Calculator to associate with TUI menu.
   */
  public CockroftGaultCalculatorTUI(CockroftGaultCalculator calculator) {
    super();

    this.calculator = calculator;
    displayCalculation();
  }

  /**
   * Prints the equation, the body weight method and the creatinine clearance
   * calculated with the Cockroft-Gault equation, followed by any disclaimers.
   * Patients over 60 with a serum creatinine below 1 also get the clearance
   * for higher serum creatinine values.
   */
  @Override
  public final void displayCalculation() {
    CockroftGaultCalculator myCalculator = ((CockroftGaultCalculator) calculator);

    // Always print the equation and the body weight method used
    System.out.println("      Equation: " + myCalculator.equation());
    // preferredMethod() rebuilds this calculator's disclaimers, which are printed at the end. The
    // static calls below use temporary instances and do not alter them.
    System.out.println("        Method: " + myCalculator.preferredMethod());

    // For older patients with normal renal function, show the renal function
    // changes as SCr changes.
    if (myCalculator.age() > 60 &&
        myCalculator.serumCreatinine() < 1) {
      // Only for ages over 60 with SCr below 1. Three rows follow: the measured SCr, the midpoint
      // between it and 1.0, and 1.0 itself. Each row uses the preferred method for that SCr.
      System.out.printf("CrCl(Scr=%.2f): %.1f mL/min%n",
          myCalculator.serumCreatinine(),
          myCalculator.calculateUsingPreferredMethod()
          );
      // The midpoint of 0.6 and 1.0 is 0.80.
      System.out.printf("CrCl(Scr=%.2f): %.1f mL/min%n",
          (myCalculator.serumCreatinine() + 1.0) / 2,
          CockroftGaultCalculator.calculateUsingPreferredMethod(
              myCalculator.age(),
              (myCalculator.serumCreatinine() + 1.00) / 2,
              myCalculator.height(),
              myCalculator.weight(),
              myCalculator.sex(),
              myCalculator.stableRenalFunction()
              )
          );
      System.out.printf("CrCl(Scr=1.00): %.1f mL/min%n",
          CockroftGaultCalculator.calculateUsingPreferredMethod(
              myCalculator.age(),
              1.00,
              myCalculator.height(),
              myCalculator.weight(),
              myCalculator.sex(),
              myCalculator.stableRenalFunction()
              )
          );
    } else {
      System.out.printf("          CrCl: %.1f mL/min%n", myCalculator.calculateUsingPreferredMethod());
    }

    // Read after the last call on this instance, so the list reflects the measured values.
    if (myCalculator.disclaimers().size() > 0) {
      displayDisclaimers(myCalculator.disclaimers());
    }
  }
}
