/*
 * Represents a table reference as a token list plus an optional alias, printing the tokens in
 * table-reference context and then the alias after one space.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class TableReference
{
    private TokenList tokens=new TokenList();
    /**
     * Null means no alias is printed.
     */
    private String alias=null;

    public String getPrettyText()
    {
        String prettyText=tokens.getPrettyText(TokenList.TABLE_REFERENCE_CONTEXT);

        if(alias!=null)
        {
            prettyText+=" "+alias;
        }

        return prettyText;
    }

    public void add(int tokenType, Object tokenText)
    {
       tokens.add(tokenType,tokenText);
    }

    public void setAlias(String alias)
    {
        this.alias=alias;
    }

    public TokenList getTokenList()
    {
        return tokens;
    }

    public String getAlias()
    {
        return alias;
    }
}
