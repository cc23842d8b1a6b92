package com.calvevik.apps.cnv.common.utils.sql.components;

/*
 This class is used in the TokenList class to store the individual tokens.
*/
public class Token
{
	private int type;
	private Object token;

    public Token()
    {

    }

    /**
     * TokenList casts the object according to the type. Component types hold objects such as
     * Column or Function, and other types hold a String.
     */
    public Token(int type,Object ob)
    {
        this.type=type;
		this.token=ob;
    }

    public void setType(int type)
    {
        this.type=type;
    }

    public int getType()
    {
        return type;
    }

	public void setTokenObject(Object token)
	{
		this.token=token;
	}

	public Object getTokenObject()
	{
		return token;
	}

}
