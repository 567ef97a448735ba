package com.obretec.kidneycalc;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Abstract superclass defining an interface for calculator classes.
 * </p>
 * <ul>
 * <li>Instances of the class represent calculations.
 * <li>Bodies of subclasses contain static methods that provide
 * calculations given appropriate parameters (without need to
 * instantiate).
 * </ul>
 */
public abstract class Calculator<T> {

    // Describes which equation this instance uses. Subclasses should set this on
    // instantiation. See the Equation enum for possible values.
    protected Equation equation;

    // disclaimers to display
    protected List<String> disclaimers = new ArrayList<>();

    // public methods
    public final Equation equation() {
        // Null unless a subclass constructor assigns it. KidneyCalculator never does.
        return equation;
    }

    /**
     * Sets the value of the given parameter. Subclasses should implement setting a
     * specific parameter given the name of another parameter in an implicit switch
     * statement, with appropriate trapping of ClassCastExceptions.
     * 
     * @param newValue
     *            Generic object containing the object to set as the parameter.
     *            For most purposes, this will be a numeric double primitive
     *            wrapped as a Double instance.
     * @param parameter
     *            Parameter to set.
     */
    public abstract void setValueForParameter(Object newValue,
            CalculatorParameter<T> parameter) throws IllegalArgumentException;

    /**
     * Returns the live list, not a copy. Subclasses clear and refill it in calculate() or
     * preferredMethod(), so its contents always belong to the most recent run. Any changes a
     * caller makes show up in later display code until the next run clears the list.
     */
    public final List<String> disclaimers() {
        return disclaimers;
    }

    /**
     * Requests the calculator to perform the calculation. Assumes set of
     * parameters are valid, and may address invalid results of the
     * calculation with a disclaimers. This method is used to provide an
     * object-based, one-step approach to calculation. Must be overridden
     * by subclasses. Recommended to implement in implicit type-safe switch using
     * convenience methods in the calculator class (e.g. call
     * calculateUsingActualBodyWeight() when method is set to
     * ACTUAL_BODY_WEIGHT. Convenience class methods should be implemented
     * to allow calculations without ever instantiating a class.
     * 
     * @return Result of calculation.
     */
    public abstract double calculate() throws UnsupportedOperationException;
}
