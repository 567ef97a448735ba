package com.obretec.kidneycalc;

import java.util.List;

/**
 * <p>
 * Provides superclass for classes whose instances display interfaces
 * for viewing a particular calculation. Subclasses implement interfaces
 * specific to the calculations associated with specific calculators.
 * </p>
 */
abstract public class CalculatorTUI extends TUIMenu {

  // instance variables
  protected Calculator calculator;

  protected abstract void displayCalculation();

  protected final static void displayDisclaimers(List<String> disclaimers) {
    int textWidth;
    final String warningHeader = "  **Caution** : ";
    // The header is 16 characters, which leaves 35 of the 51 columns for message text. The header
    // width is also passed as the indent for wrapped lines.
    textWidth = TEXT_WIDTH - warningHeader.length();
    for (String message : disclaimers) {
      System.out.print(warningHeader);
      System.out.println(generateIndentedTextWidthString(warningHeader.length(), textWidth, message));
    }
  }
}
