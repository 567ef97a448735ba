package com.obretec.kidneycalc;

/**
 * <p>
 * Defines the sexes that the calculators distinguish.
 * </p>
 */
public enum Sex {
  MALE,
  FEMALE
}
