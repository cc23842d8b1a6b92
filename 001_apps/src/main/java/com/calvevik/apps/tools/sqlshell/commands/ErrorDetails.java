/*
 * Holds the line, zero-based column, message and source line of a statement error. toString
 * renders them as a three-line report with a star under the error column.
 */
package com.calvevik.apps.tools.sqlshell.commands;

public class ErrorDetails
{
    public final static String NAME="ErrorDescription";

    //
    //This class stores details of the erroneous statement to be returned to the caller
    //of the parser
    //
    private int    lineNumber;
    private int    columnPosition;
    private String errorMessage;
    private String errorLineText;

    public ErrorDetails(int lineNumber,int columnPosition,String errorMessage,String errorLineText) {
        this.lineNumber=lineNumber;
        this.columnPosition=columnPosition;
        this.errorMessage=errorMessage;
        this.errorLineText=errorLineText;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getColumnPosition() {
        return columnPosition;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorLineText() {
        return errorLineText;
    }

    public void extendLineNumber(int offset) {
        lineNumber=lineNumber+offset;
    }

    /**
     * The column is shown one-based: columnPosition 3 prints "position 4", and the marker line has
     * three spaces and then "*", which sits under the fourth character of errorLineText.
     */
    public String toString() {
        StringBuffer message=new StringBuffer();
        message.append("Error on line "+lineNumber+" at position "+(columnPosition+1)+"\n");
        message.append(errorLineText+"\n");
        message.append(offset(columnPosition)+"\n");
        return message.toString();
    }
    
    private static String offset(int offset)
    {
        StringBuffer currentLine=new StringBuffer();
        for(int i=0;i<offset;i++)
        {
            currentLine.append(" ");
        }
        currentLine.append("*");
        return currentLine.toString();
    }
}
