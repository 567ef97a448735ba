package com.obretec.kidneycalc;

/**
 * <p>
 * Interface to denote parameters that calculators utilize.
 * </p>
 * <p>
 * Classes that define calculator parameters should contain an enum with
 * values for all possible parameters needed by their siblings. This
 * enum implements the CalculatorParameter interface.
 * </p>
 * <p>
 * Calculator<T> will take classes that implement a CalculatorParameter
 * via T as an arguments to its methods, affording type safety.
 * </p>
 */
public interface CalculatorParameter<T> {
  /**
   * Lets an enum constant hand back its own typed value, so calculators can switch over it
   * directly.
   */
  public T getParameter();
}
