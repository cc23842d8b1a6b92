/*
 * Holds an ordered list of typed tokens and renders them as formatted SQL text, choosing spacing
 * and line-break rules by the context code the caller passes. Tokens are appended in order through
 * add, each wrapped in a Token of the given type. getPrettyText walks the list once, printing
 * nested component objects such as functions, columns, subqueries and conditions through their own
 * pretty text, and every other token as its String object. The type codes are the SQLTokenTypes
 * constants this class implements.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.parser.SQLTokenTypes;
import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

import java.util.ArrayList;

public class TokenList implements SQLTokenTypes
{
    /**
     * Insertion order is print order; getTokens hands out this same list, so changes made through
     * it show up in the next getPrettyText.
     */
    private ArrayList<Token> tokens=new ArrayList<Token>();

    // different body structures require different formatting
    static final int CONDITION_CONTEXT=1;
    static final int EXPRESSION_CONTEXT=2;
    static final int FUNCTION_CONTEXT=3;
    static final int TABLE_REFERENCE_CONTEXT=4;

    /**
     * The object must be a String unless ttype is one of the types getPrettyText casts to a
     * component class in the context used, or printing throws ClassCastException.
     */
    public void add(int ttype,Object ttext)
    {
        tokens.add(new Token(ttype,ttext));
    }

    /**
     * Each token after the first is preceded by one space unless a context rule clears addSpace.
     * An empty list, or a context other than the three handled below, gives an empty string.
     */
    public String getPrettyText(int context)
    {
        String prettyText="";

        if(context==EXPRESSION_CONTEXT)
        {
            int prevTokenType = -1;

            for(int i=0;i<tokens.size();i++)
            {
                boolean addSpace=true;
                int tokenType=tokens.get(i).getType();
                String specialTokenText=null;

                switch(tokenType)
                {
                    // The length of the last line built so far, measured before the separating
                    // space is added, is passed to indentTextIFL with the function's text.
                    case FUNCTION : specialTokenText=PrettyUtil.indentTextIFL(((Function)tokens.get(i).getTokenObject()).getPrettyText(),PrettyUtil.getLastLineLength(prettyText));break;
                    case UNARY_PLUS :
                    case UNARY_MINUS : specialTokenText=((UnaryOperator)tokens.get(i).getTokenObject()).getPrettyText(); break;
                    // No space goes before a dot or at sign; with the check after the switch that
                    // drops the space after a DOT, schema . table prints as schema.table.
                    case DOT :
                    case AT :
                    {
                        addSpace = false;
                    }
                    break;
                    case COLUMN : specialTokenText=((Column)tokens.get(i).getTokenObject()).getPrettyText();break;
                    case EXPRESSION : specialTokenText=((Expression)tokens.get(i).getTokenObject()).getPrettyText(); break;
                    // A subquery starts on a new line indented two spaces; the separating space is
                    // still added before the break, leaving a trailing space on the previous line.
                    case SELECT_STATEMENT : specialTokenText=PrettyUtil.newLine()+PrettyUtil.indentText(((SelectStatement)tokens.get(i).getTokenObject()).getPrettyText(),2); break;
                    case CONDITION : specialTokenText=((Condition)tokens.get(i).getTokenObject()).getPrettyText(); break;
                    case ORDERBY_CLAUSE : specialTokenText=((OrderByClause)tokens.get(i).getTokenObject()).getPrettyText(); break;
                    case BIND_VARIABLE : specialTokenText=((BindVariable)tokens.get(i).getTokenObject()).getPrettyText();break;
                    case PLUS:
                    {

                        // With the CLOSE_PARAN case below, col ( + ) prints as "col (+)": the
                        // space before ( is kept, while those before + and ) are dropped.
                        if(prevTokenType != -1 && prevTokenType == OPEN_PARAN)
                            addSpace = false;
                    }
                    ;break;
                    case CLOSE_PARAN:
                        // outer join marker "(+)" is printed without spaces
                        if(prevTokenType != -1 && prevTokenType == PLUS)
                            addSpace = false;
                    break;

                    default :
                        break;
                }
                if(prevTokenType != -1 && prevTokenType == DOT)
                    addSpace = false;
                // No space follows a unary sign, so UNARY_MINUS then 5 prints as -5.
                if(prevTokenType != -1 && prevTokenType == UNARY_PLUS)
                    addSpace = false;
                if(prevTokenType != -1 && prevTokenType == UNARY_MINUS)
                    addSpace = false;
                if(addSpace && i!=0)
                    prettyText+=" ";

                if(specialTokenText!=null)
                    prettyText+=specialTokenText;
                else
                    prettyText+=(String)tokens.get(i).getTokenObject();

                prevTokenType = tokenType;
            }
        } // end expression context

        else if(context==CONDITION_CONTEXT)
        {
            // Set by BETWEEN and cleared by the next AND, so only the first AND after a BETWEEN
            // stays inline.
            boolean sawBetween = false;
            for(int i=0;i<tokens.size();i++)
            {
                boolean addSpace=true;
                int tokenType=tokens.get(i).getType();
                String specialTokenText=null;

                switch(tokenType)
                {
                    case COLUMN : specialTokenText=((Column)tokens.get(i).getTokenObject()).getPrettyText();break;
                    case EXPRESSION : specialTokenText=((Expression)tokens.get(i).getTokenObject()).getPrettyText(); break;
                    case SELECT_STATEMENT : specialTokenText=PrettyUtil.newLine()+PrettyUtil.indentText(((SelectStatement)tokens.get(i).getTokenObject()).getPrettyText(),2); break;
                    case CONDITION : specialTokenText=((Condition)tokens.get(i).getTokenObject()).getPrettyText(); break;
                    case LITERAL_or :{
                        // OR starts a new line at the left margin; the space added before it
                        // leaves a trailing space on the previous line.
                        specialTokenText=PrettyUtil.newLine()+"OR";
                    } break;
                    case LITERAL_and :{
                        if(sawBetween){
                            // the AND that belongs to a BETWEEN stays on the same line
                            sawBetween = false;
                            // Leaving the switch here keeps specialTokenText null, so the AND's
                            // own token text is printed after a plain space. Example: a BETWEEN 1
                            // AND 2 AND b = 3 prints "a BETWEEN 1 AND 2 ", then "  AND b = 3" on
                            // the next line.
                            break;
                        }
                        specialTokenText=PrettyUtil.newLine()+"  AND";
                    } break;
                    case LITERAL_between : sawBetween = true; break;
                    case BIND_VARIABLE : specialTokenText=((BindVariable)tokens.get(i).getTokenObject()).getPrettyText();break;

                    default :
                        break;
                }

                // This context keeps no previous token, so dots and parentheses get the plain
                // one-space rule.
                if(addSpace && i!=0)
                    prettyText+=" ";

                if(specialTokenText!=null)
                    prettyText+=specialTokenText;
                else
                    prettyText+=(String)tokens.get(i).getTokenObject();
            }
        }

        else if(context==TABLE_REFERENCE_CONTEXT)
        {
            int prevTokenType = -1;
            for(int i=0;i<tokens.size();i++)
            {
                boolean addSpace=true;
                int tokenType=tokens.get(i).getType();
                String specialTokenText=null;

                switch(tokenType)
                {
                    case CONDITION : specialTokenText=((Condition)tokens.get(i).getTokenObject()).getPrettyText();break;
                    case COLUMN : specialTokenText=((Column)tokens.get(i).getTokenObject()).getPrettyText();break;
                    case EXPRESSION : specialTokenText = ((Expression)tokens.get(i).getTokenObject()).getPrettyText(); break;
                    // Unlike the other two contexts, a subquery here is indented two spaces
                    // without a leading line break.
                    case SELECT_STATEMENT : specialTokenText=PrettyUtil.indentText(((SelectStatement)tokens.get(i).getTokenObject()).getPrettyText(),2); break;
                    case BIND_VARIABLE : specialTokenText=((BindVariable)tokens.get(i).getTokenObject()).getPrettyText();break;
                    case DOT:
                    {
                        addSpace = false;
                    }break;
                    case LITERAL_or :
                    {
                        specialTokenText=PrettyUtil.newLine()+"OR";
                    } break;
                    case LITERAL_and :
                    {
                        specialTokenText=PrettyUtil.newLine()+"AND";
                    } break;
                    default :
                        break;
                }

                if(prevTokenType != -1 && prevTokenType == DOT)
                    addSpace = false;
                if(addSpace && i!=0)
                    prettyText+=" ";
                if(specialTokenText!=null)
                    prettyText+=specialTokenText;
                else
                    prettyText += (String)tokens.get(i).getTokenObject();

                prevTokenType = tokenType;
            }
        }
        return prettyText;
    }

    public int size()
    {
        return tokens.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size()-1; setToken likewise only
     * replaces an existing position.
     */
    public Token getToken(int index)
    {
        return tokens.get(index);
    }

    public ArrayList<Token> getTokens()
    {
        return tokens;
    }

    public void setToken(int index,Token t)
    {
        tokens.set(index,t);
    }
}
