package com.obretec.kidneycalc;

/**
 * <p>
 * Implemented by menu items that collect the input required for a
 * calculation of kidney function to proceed.
 * </p>
 * <p>
 * This interface contains a single method, "setCalculatorWithInput", that
 * sets the parameters of a calculator with input collected by the item.
 * </p>
 */
public interface CalculatorTUIMenuItem {

  /**
   * Method implemented by menu items that collect user input to provide a
   * Calculator with values for parameters needed to perform a calculation.
   * 
   * @param calculator
   *            Calculator that requires parameters to perform calculation.
   */
  public void setCalculatorWithInput(Calculator calculator);
}
