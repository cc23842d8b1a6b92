package com.calvevik.apps.cnv.common.utils.sql.parser;

/**
 * Thrown when a token is found where it is not expected.
 */
public class UnexpectedTokenException extends RuntimeException
{
	/**
	 * Unchecked, so the parser can throw it without declaring it. The message names the token
	 * first, then the construct it appeared in.
	 */
	public UnexpectedTokenException(String parent,String child)
	{
		super("Unexpected token "+child+" found for "+parent);
	}
}
