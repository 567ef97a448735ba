/*
 * Holds shared console state for text menus: a per-object menu index that prompts move forward,
 * back or reset, one Scanner on System.in and the 51-column width. It also provides a
 * word-wrapping helper for hint text.
 */
package com.obretec.kidneycalc;

import java.util.Scanner;

public abstract class TUIMenu
{
    /**
     * Starts at 0 and is never bounds-checked here, so callers must handle negative or
     * past-the-end values.
     */
    private int menuIndex;
    protected static final int TEXT_WIDTH = 51;
    /**
     * Static, so every subclass reads from this one Scanner instead of each buffering System.in
     * separately.
     */
    protected static final Scanner scanner = new Scanner (System.in);
    
    protected final void incrementMenuIndex()
    {
        menuIndex++;
    }
    
    protected final void decrementMenuIndex()
    {
        menuIndex--;
    }
    
    protected final void resetMenuIndex()
    {
        menuIndex = 0;
    }
    
    protected final void setMenuIndex (int menuIndex)
    {
        this.menuIndex = menuIndex;
    }
    
    protected final int menuIndex()
    {
        return menuIndex;
    }
    
    /**
     * Breaks the text at the last space inside each textWidth-wide window and indents every line
     * after the first. For "aaa bbb ccc" with width 5 and indent 2, the result is "aaa\n  bbb\n
     * ccc", and an empty string returns "". Each full-width window needs a space to break at.
     */
    public static String generateIndentedTextWidthString (int indent,
                                                          int textWidth,
                                                          String string)
    {
        StringBuilder stringBuilder = new StringBuilder();
        String stringToAppend;
        int startIndex = 0, endIndex = 0, lastSpaceIndex;
        
        while (endIndex != string.length())
        {
            endIndex = string.substring (startIndex)
                             .length() > textWidth ? startIndex +
                                                     textWidth :
                                                     string.length();
            lastSpaceIndex = startIndex + string.substring (startIndex, endIndex)
                                                .lastIndexOf (" ");
            stringToAppend = string.substring (startIndex,
                                               endIndex < string.length() ? lastSpaceIndex :
                                                                            endIndex);
            
            if (startIndex > 0)
            {
                for (int i = 0; i < indent; i++)
                    stringBuilder.append (" ");
            }
            
            stringBuilder.append (stringToAppend);
            
            if (endIndex != string.length())
                stringBuilder.append ("\n");
                
            startIndex = lastSpaceIndex + 1;
        }
        
        return stringBuilder.toString();
    }
}
