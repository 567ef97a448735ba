/*
 * Runs the console session for the kidney calculator: six prompts fill a KidneyCalculator, then
 * the entered parameters and the results of the preferred equations are printed. Navigation uses
 * the inherited menu index. Each TUIInputPrompt method advances it on valid input or steps it back
 * on "^", and the endless loop in showTUI reads it to pick the next prompt. Once the index passes
 * the last prompt, the summary and results are shown and an AnalyticsReporter is started on its
 * own thread. One more line then decides whether to go back to the last prompt or start over at
 * age.
 */
package com.obretec.kidneycalc;

import com.obretec.analyticsreporter.AnalyticsReporter;

public final class TUI extends CalculatorTUI
{
    /**
     * Array order is prompt order: index 0 asks age, then sex, serum creatinine, height and
     * weight, with stable renal function at index 5, so menuItems.length (6) is the index at which
     * showTUI switches to results. Each item casts the shared calculator and stores whatever its
     * prompt returns. That includes the prompt's default (0, null or true) when the user typed "^"
     * to go back, and the default is overwritten once that prompt is answered again.
     */
    private final CalculatorTUIMenuItem[] menuItems =
    {
        new CalculatorTUIMenuItem()
        {
            public void setCalculatorWithInput (Calculator calculator)
            {
                KidneyCalculator myCalculator = (KidneyCalculator) calculator;
                myCalculator.setValueForParameter (TUIInputPrompt.getAge (TUI.this),
                                                   KidneyCalculator.Parameter.AGE);
            }
        },
        
        new CalculatorTUIMenuItem()
        {
            public void setCalculatorWithInput (Calculator calculator)
            {
                KidneyCalculator myCalculator = (KidneyCalculator) calculator;
                myCalculator.setValueForParameter (TUIInputPrompt.getSex (TUI.this),
                                                   KidneyCalculator.Parameter.SEX);
            }
        },
        
        new CalculatorTUIMenuItem()
        {
            public void setCalculatorWithInput (Calculator calculator)
            {
                KidneyCalculator myCalculator = (KidneyCalculator) calculator;
                myCalculator.setValueForParameter (TUIInputPrompt.getSerumCreatinine (TUI.this),
                                                   KidneyCalculator.Parameter.SERUM_CREATININE);
            }
        },
        
        new CalculatorTUIMenuItem()
        {
            public void setCalculatorWithInput (Calculator calculator)
            {
                KidneyCalculator myCalculator = (KidneyCalculator) calculator;
                myCalculator.setValueForParameter (TUIInputPrompt.getHeight (TUI.this),
                                                   KidneyCalculator.Parameter.HEIGHT);
            }
        },
        
        new CalculatorTUIMenuItem()
        {
            public void setCalculatorWithInput (Calculator calculator)
            {
                KidneyCalculator myCalculator = (KidneyCalculator) calculator;
                myCalculator.setValueForParameter (TUIInputPrompt.getWeight (TUI.this),
                                                   KidneyCalculator.Parameter.WEIGHT);
            }
        },
        
        new CalculatorTUIMenuItem()
        {
            public void setCalculatorWithInput (Calculator calculator)
            {
                KidneyCalculator myCalculator = (KidneyCalculator) calculator;
                myCalculator.setValueForParameter (TUIInputPrompt.getStableRenalFunction (TUI.this),
                                                   KidneyCalculator.Parameter.STABLE_RENAL_FUNCTION);
            }
        }
    };
                                                   
    /**
     * The calculator must be set before showTUI runs, because every menu item casts it and writes
     * to it; showTUI loops forever, so the constructor does not return normally.
     */
    public TUI()
    {
        super();
        calculator = new KidneyCalculator();
        showTUI();
    }
    
    private void showTUI()
    {
        System.out.println ("  _  ___     _                   ____      _      \n"
                          + " | |/ (_) __| |_ __   ___ _   _ / ___|__ _| | ___ \n"
                          + " | ' /| |/ _` | '_ \\ / _ \\ | | | |   / _` | |/ __|\n"
                          + " | . \\| | (_| | | | |  __/ |_| | |__| (_| | | (__ \n"
                          + " |_|\\_\\_|\\__,_|_| |_|\\___|\\__, |\\____\\__,_|_|\\___|\n"
                          + "                          |___/                   "
                           );
        final String byline = "By LT Sam Holloway";
        final String version = "Version " + KidneyCalc.VERSION;
        System.out.print (byline);
        
        // Pads with spaces so the version ends at column TEXT_WIDTH (51): a 20-character byline
        // and a 13-character version get 18 spaces, and if together they reach 51 or more, no
        // padding is printed.
        for (int i = 0; i < TEXT_WIDTH - byline.length() - version.length(); i++)
            System.out.print (" ");
        
        System.out.println (version);
        System.out.println ("---------------------------------------------------");
        System.out.println();

        while (true)
        {
            // Indexes 0 to 5 run that prompt, while a negative index, reached by typing "^" at the
            // age prompt, is reset to 0 so the age prompt repeats.
            if (menuIndex() < menuItems.length)
            {
                if (menuIndex() > -1)
                    menuItems[menuIndex()].setCalculatorWithInput (calculator);
                else
                    resetMenuIndex();
            }
            else
            {
                // Index 6 means every prompt was answered, so the summary and results are shown
                // before the next line is read.
                displayCalculationParameters();
                displayCalculation();
                // The reporter runs on a new thread so the loop does not wait for it, and one is
                // started for each calculation shown.
                new Thread (new AnalyticsReporter (KidneyCalc.APPLICATION_NAME,
                                                   KidneyCalc.VERSION,
                                                   "calculation performed")).start();
                String line = scanner.nextLine();
                
                // "^" drops the index to 5, reopening the stable-renal-function prompt. Any other
                // line, even an empty one, restarts at age, and earlier values stay in the
                // calculator until each prompt overwrites them.
                if (line.equalsIgnoreCase ("^"))
                    decrementMenuIndex();
                else
                    resetMenuIndex();
            }
        }
    }
    
    /**
     * Prints the stored inputs plus body measures derived by WeightCalculator and BSACalculator. A
     * height of 0, which getHeight returns for an empty line, prints a tab instead of height, BMI
     * and BSA so the columns stay aligned.
     */
    private void displayCalculationParameters()
    {
        KidneyCalculator myCalculator = (KidneyCalculator) calculator;
        System.out.println();
        System.out.println ("---------------------------------------------------");
        // Whole ages print as years only; fractional ages split into floor years plus the
        // remainder times 12 as months, so "10m" (0.833 years) prints "0 y 10 m".
        System.out.printf ("Age: %s\tSex: %s\t  SCr: %.2f mg/dL\n",
                           myCalculator.age() == Math.floor (myCalculator.age()) ?
                               String.format ("%.0f y", myCalculator.age()) :
                               String.format ("%.0f y %.0f m",
                                              Math.floor (myCalculator.age()),
                                              (myCalculator.age() -
                                              Math.floor (myCalculator.age())) * 12),
                           myCalculator.sex(),
                           myCalculator.serumCreatinine());
        System.out.printf (" Ht: %s\t Wt: %.2f kg\t  BMI: %s\n",
                           myCalculator.height() == 0 ?
                               "\t" : 
                               String.format ("%.2f cm", myCalculator.height()),
                           myCalculator.weight(),
                           myCalculator.height() == 0 ?
                               "\t" :
                               String.format ("%.2f kg/m^2",
                                              WeightCalculator.calculateBMI (myCalculator.height(),
                                                                             myCalculator.weight())));
        // IBW and AdjBW are blanked only when height is 0 and age is above 10, so a child of 10 or
        // under with no height still gets both computed; AdjBW is also blank when ideal body
        // weight exceeds the entered weight.
        System.out.printf ("BSA: %s\tIBW: %s\tAdjBW: %s\n",
                           myCalculator.height() == 0 ?
                               "\t" :
                               String.format ("%.2f m^2",
                                               BSACalculator.calculateBSA (myCalculator.height(),
                                                                           myCalculator.weight())),
                           myCalculator.height() == 0 && myCalculator.age() > 10 ?
                               "\t" :
                               String.format ("%.2f kg",
                                              WeightCalculator.calculateIdealBodyWeight (myCalculator.age(),
                                                                                         myCalculator.height(),
                                                                                         myCalculator.sex())),
                           myCalculator.height() == 0 && myCalculator.age() > 10 ?
                               "\t" :
                               WeightCalculator.calculateIdealBodyWeight (myCalculator.age(),
                                                                          myCalculator.height(),
                                                                          myCalculator.sex()) >
                               myCalculator.weight() ?
                               "\t" :
                               String.format ("%.2f kg",
                                              WeightCalculator.calculateAdjustedBodyWeight (myCalculator.age(),
                                                                                            myCalculator.height(),
                                                                                            myCalculator.weight(),
                                                                                            myCalculator.sex())));
        System.out.printf ("                Stable renal function: %s\n",
                           myCalculator.stableRenalFunction() ? "Yes" : "No");
    }
    
    @Override
    protected void displayCalculation()
    {
        KidneyCalculator kidneyCalculator = (KidneyCalculator) calculator;
        Calculator[] preferredCalculators = kidneyCalculator.calculateUsingPreferredEquations();
        
        // Disclaimers are printed ahead of any equation output, after a blank separator line.
        if (kidneyCalculator.disclaimers().size() > 0)
        {
            System.out.println();
            displayDisclaimers (kidneyCalculator.disclaimers);
        }
        
        for (Calculator myCalculator : preferredCalculators)
        {
            System.out.println();
            
            // Each returned calculator is routed by equation() to its display class. That object
            // is constructed and not kept, so any output it gives comes from its constructor, and
            // other equations print only the blank line.
            switch (myCalculator.equation())
            {
                case COCKROFT_GAULT:
                    new CockroftGaultCalculatorTUI ((CockroftGaultCalculator) myCalculator);
                    break;
                case BEDSIDE_SCHWARTZ:
                    new BedsideSchwartzCalculatorTUI ((BedsideSchwartzCalculator) myCalculator);
                    break;
                default:
                    break;
            }
        }
        
        System.out.println ("---------------------------------------------------");
    }
}
