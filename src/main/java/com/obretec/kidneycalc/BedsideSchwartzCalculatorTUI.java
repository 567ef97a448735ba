package com.obretec.kidneycalc;

/**
 * <p>
 * Implementation of CalculatorTUI for @see BedsideSchwartzCalculator.
 * </p>
 */
public class BedsideSchwartzCalculatorTUI extends CalculatorTUI {

  /**
   * Constructor with associated calculator.
   * 
   * @param calculator Calculator to associate with TUI menu.
   */
  public BedsideSchwartzCalculatorTUI(BedsideSchwartzCalculator calculator) {
    super();

    this.calculator = calculator;
    // Printing happens during construction, so the calculator must already hold its parameters.
    displayCalculation();
  }

  /**
   * Prints the equation used and the eGFR calculated with the Bedside
   * Schwartz equation, followed by any disclaimers.
   */
  @Override
  public final void displayCalculation() {
    BedsideSchwartzCalculator myCalculator = ((BedsideSchwartzCalculator) calculator);

    // Always print the equation used; the eGFR is left blank when it is zero

    System.out.println("      Equation: " + myCalculator.equation());
    // A zero result prints an empty eGFR field. Each calculate() call clears and refills the
    // disclaimers.
    System.out.printf("          eGFR: %s%n",
      (myCalculator.calculate() != 0) ? (String.format("%.1f mL/min/1.73m^2", myCalculator.calculate())) : ("")
    );

    // Read after calculate() has rebuilt the list, so it reflects this calculation.
    if (myCalculator.disclaimers().size() > 0) {
      displayDisclaimers(myCalculator.disclaimers());
    }
  }
}
