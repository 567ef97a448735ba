package com.obretec.kidneycalc;

/**
 * <p>
 * Defines the possible equations used by the calculators.
 * </p>
 */
public enum Equation {
    /**
     * These toString texts are what the TUI prints after "Equation:".
     */
    COCKROFT_GAULT {
        public String toString() {
            return "Cockroft-Gault";
        }
    },
    BEDSIDE_SCHWARTZ {
        public String toString() {
          return "Bedside Schwartz";
        }
    }
}
