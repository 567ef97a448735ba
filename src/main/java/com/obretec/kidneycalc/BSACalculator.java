package com.obretec.kidneycalc;

/**
 * <p>
 * Provides a method for calculating body surface area (BSA).
 * </p>
 */

public class BSACalculator {
  /**
   * Calculates BSA:
   * BSA = (height in cm * weight in kg / 3600)^0.5.
   * 
   * @param height Height, in cm.
   * @param weight Weight, in kg.
   * @return BSA, in m^2.
   */
  public static double calculateBSA(double height, double weight) {
    // 60 * 60 is 3600. For example, 180 cm and 80 kg give sqrt(14400 / 3600) = sqrt(4) = 2.0 m^2.
    return Math.pow( height * weight / (60 * 60), .5);
  }
}
