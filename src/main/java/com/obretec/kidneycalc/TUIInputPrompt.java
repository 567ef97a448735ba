/*
 * Reads each patient value from the console, one static method per field, all using the shared
 * Scanner. Every method loops until it gets a usable line. "^" steps the caller's menu index back
 * and returns the method's starting default, and an accepted answer steps the index forward and
 * returns the parsed value. Anything else prints a wrapped hint and asks again. Apart from
 * consuming input, the menu index is the only state these methods change.
 */
package com.obretec.kidneycalc;

import java.util.Scanner;

public class TUIInputPrompt extends TUIMenu
{
    /**
     * Aliases the single Scanner on System.in declared in TUIMenu, so these prompts and the reads
     * in TUI draw from the same buffered input.
     */
    private final static Scanner SCANNER = scanner;
    private final static int INDENT = 5;
    /**
     * Hints start five columns in and wrap at 46 characters, which keeps each line inside the
     * 51-column TEXT_WIDTH.
     */
    private final static int MY_TEXT_WIDTH = TEXT_WIDTH - INDENT;

    /**
     * Only the static methods are used, so no instance is ever made.
     */
    private TUIInputPrompt() {}
        
    /**
     * Builds the five-space prefix for a hint's first line, because
     * generateIndentedTextWidthString indents only the lines after the first.
     */
    private static String indent()
    {
        String indent = "";
        
        for (int i = 0; i < INDENT; i++)
            indent = indent.concat (" ");
        
        return indent;
    }
        
    public static double getAge (TUIMenu menu)
    {
        double age = 0;
        
        while (true)
        {
            System.out.print ("Age: ");
            String line = SCANNER.nextLine();
            
            if (line.equalsIgnoreCase ("^"))
            {
                menu.decrementMenuIndex();
                break;
            }
            
            try
            {
                // A trailing m in either case means months: "18m" keeps the text before the first
                // M, parses 18 and divides by 12, giving 1.5 years. A bare "m" leaves an empty
                // string, which fails parsing and shows the hint.
                if (line.toUpperCase().contains ("M"))
                {
                    line = line.substring (0, line.toUpperCase().indexOf ("M"));
                    age = Double.parseDouble (line) / 12;
                }
                else
                    age = Double.parseDouble (line);
                    
                // Reached only after parsing succeeded, so invalid input leaves the index
                // unchanged and the loop asks again.
                menu.incrementMenuIndex();
                break;
            }
            catch (NumberFormatException e)
            {
                System.out.println (generateIndentedTextWidthString (INDENT,
                                                                     MY_TEXT_WIDTH,
                                                                     indent() + "Enter a numeric age in years, or type a number followed by m to give age in months."));
            }
        }
        
        return age;
    }
    
    public static Sex getSex (TUIMenu menu)
    {
        // null is what the caller receives when the user goes back with "^".
        Sex sex = null;
        
        while (true)
        {
            System.out.print ("Sex: ");
            String line = SCANNER.nextLine().toLowerCase();
            
            if (line.equalsIgnoreCase ("^"))
            {
                menu.decrementMenuIndex();
                break;
            }
            else if (line.contains ("f"))
            {
                // "f" is tested before "m" because "female" also contains an m. Any line with an
                // f, such as "Female", gives FEMALE, and only lines with m but no f give MALE.
                sex = Sex.FEMALE;
                menu.incrementMenuIndex();
                break;
            }
            else if (line.contains ("m"))
            {
                sex = Sex.MALE;
                menu.incrementMenuIndex();
                break;
            }
            else
            {
                System.out.println (generateIndentedTextWidthString (INDENT,
                                                                     MY_TEXT_WIDTH,
                                                                     indent() + "Enter male or female."));
            }
        }
                
        return sex;
    }
    
    public static double getSerumCreatinine (TUIMenu menu)
    {
        double serumCreatinine = 0.0;
        
        while (true)
        {
            System.out.print ("SCr: ");
            String line = SCANNER.nextLine();
            
            if (line.equalsIgnoreCase ("^"))
            {
                menu.decrementMenuIndex();
                break;
            }
            
            try
            {
                serumCreatinine = Double.parseDouble (line);
                menu.incrementMenuIndex();
                break;
            }
            catch (NumberFormatException e)
            {
                System.out.println (generateIndentedTextWidthString (INDENT,
                                                                     MY_TEXT_WIDTH,
                                                                     indent() + "Enter a numeric serum creatinine in mg/dL."));
            }
        }
                                              
        return serumCreatinine;
    }
    
    public static double getHeight (TUIMenu menu)
    {
        double height = 0.0;
        
        while (true)
        {
            System.out.print (" Ht: ");
            String line = SCANNER.nextLine();
            
            if (line.equalsIgnoreCase ("^"))
            {
                menu.decrementMenuIndex();
                break;
            }
            // An empty line is accepted and leaves height at 0.0, which TUI treats as no height.
            // getWeight has no such case, so an empty weight line shows the hint instead.
            if (line.isEmpty())
            {
                System.out.println (generateIndentedTextWidthString (INDENT,
                                                                     MY_TEXT_WIDTH,
                                                                     indent() + "Will try to estimate renal function without a height."));
                menu.incrementMenuIndex();
                break;
            }
                
            try
            {
                height = Double.parseDouble (line);
                menu.incrementMenuIndex();
                break;
            }
            catch (NumberFormatException e)
            {
                System.out.println (generateIndentedTextWidthString (INDENT,
                                                                     MY_TEXT_WIDTH,
                                                                     indent() + "Enter a numeric height in centimeters."));
            }
        }
                                              
        return height;
    }
    
    public static double getWeight (TUIMenu menu)
    {
        double weight = 0;
        
        while (true)
        {
            System.out.print (" Wt: ");
            String line = SCANNER.nextLine();
            
            if (line.equalsIgnoreCase ("^"))
            {
                menu.decrementMenuIndex();
                break;
            }
            
            try
            {
                weight = Double.parseDouble (line);
                menu.incrementMenuIndex();
                break;
            }
            catch (NumberFormatException e)
            {
                System.out.println (generateIndentedTextWidthString (INDENT,
                                                                     MY_TEXT_WIDTH,
                                                                     indent() + "Enter a numeric weight in kilograms."));
            }
        }
                                              
        return weight;
    }
    
    public static boolean getStableRenalFunction (TUIMenu menu)
    {
        // True is the value returned when the user goes back with "^".
        boolean stableRenalFunction = true;
        
        while (true)
        {
            System.out.print ("AKI? ");
            String line = SCANNER.nextLine().toLowerCase();
            
            if (line.equalsIgnoreCase ("^"))
            {
                menu.decrementMenuIndex();
                break;
            }
            else if (line.contains ("y"))
            {
                // The prompt asks about AKI, so the answer is inverted and a yes stores false. "y"
                // is tested first, so a line with both letters, such as "any", counts as yes,
                // while "no" or "n" gives true.
                stableRenalFunction = false;
                menu.incrementMenuIndex();
                break;
            }
            else if (line.contains ("n"))
            {
                stableRenalFunction = true;
                menu.incrementMenuIndex();
                break;
            }
            else
            {
                System.out.println (generateIndentedTextWidthString (INDENT,
                                                                     MY_TEXT_WIDTH,
                                                                     indent() + "Does the patient have unstable renal function or AKI? Enter yes or no."));
            }
        }
                    
        return stableRenalFunction;
    }
}
