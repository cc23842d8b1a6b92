/*
 * Command-line harness that reads SQL from a fixed file path, tokenizes it with SQLLexer and
 * parses one select statement with SQLParser. It then prints the resulting AST in list form and
 * opens an ANTLR ASTFrame window showing the tree.
 */
package com.calvevik.apps.cnv.common.utils.sql.parser;

import antlr.CommonAST;
import antlr.debug.misc.ASTFrame;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SQLTest
{
    public static void main(String[] args)
    {
        InputStream inputStream=null;
        try
        {
			//First, create a lexer that feeds off of input stream.
            inputStream=new FileInputStream("D:\\test.txt");
            SQLLexer lexer=new SQLLexer(new DataInputStream(inputStream));

            //Next, create a parser that feeds off the lexer.
            SQLParser parser=new SQLParser(lexer);

			// Only the select_statement rule is run, so the input is parsed as a single select
			// statement.
			parser.select_statement();

            CommonAST ast;

            ast=(CommonAST)parser.getAST();
			
            if(ast!=null)
            {

                System.out.println(ast.toStringList());
				ASTFrame analyzer=new ASTFrame("Function",ast);
				analyzer.setVisible(true);

            }
			
        }
		catch(Exception e)
		{
			// Any exception, including a parse error, is reported to standard error and ends the
			// run, and the finally block still closes the stream.
			System.err.println("exception: "+e);
            e.printStackTrace();
		}
		finally
		{
			// The stream is null only when opening the file failed.
			if(inputStream!=null)
			{
				try
				{
					inputStream.close();
				}
				catch(IOException e)
				{
					System.err.println("exception: "+e);
				}
			}
		}
    }
}
