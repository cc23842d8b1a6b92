/*
 * Decides when a multi-line command is finished, depending on the context given at construction.
 * In CREATE or REPLACE context, it looks at the leading words of the whole command text. A
 * package, procedure, function, type or trigger definition, with or without "or replace", ends
 * only on a line that is exactly "/". Other create or replace statements also end on a trimmed
 * line ending with ";". In ANONYMOUS context only a trimmed "/" line ends the command.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.tools.shell.CommandCompletion;
import com.calvevik.apps.tools.shell.CommandContext;

public class MultiLineNonSemiCommandCompletion implements CommandCompletion
{
    public enum Context { CREATE, REPLACE, ANONYMOUS };
    
    private Context ctx;

    public MultiLineNonSemiCommandCompletion(Context ctx) {
        this.ctx=ctx;
    }
    
    public boolean isCommandComplete(CommandContext context) {
        
        if(ctx==Context.CREATE || ctx ==Context.REPLACE)
        {
            String text=context.getCommandText();
            // words holds what SQLCommandUtils.getWords returns with a limit of 4; the branches
            // below handle exactly four, two or three, and fewer than two words.
            String[] words=SQLCommandUtils.getWords(text,4);
            if(words.length==4)
            {
                if(("create".equalsIgnoreCase(words[0]) || "replace".equalsIgnoreCase(words[0])) &&
                        ("package".equalsIgnoreCase(words[1]) || "procedure".equalsIgnoreCase(words[1]) || 
                        "function".equalsIgnoreCase(words[1]) || "type".equalsIgnoreCase(words[1])|| "trigger".equalsIgnoreCase(words[1])))
                {
                    // The current line is compared untrimmed here, so "/" followed by a space does
                    // not end a block definition, while the trimmed checks further down would
                    // accept it.
                    if(context.getCurrentCommandLine().equals("/"))
                        return true;
                    return false;
                }
                
                // Handles the "create or replace" form. For example, "create or replace procedure
                // p" gives words create, or, replace, procedure and so waits for "/".
                if("create".equalsIgnoreCase(words[0]) && "or".equalsIgnoreCase(words[1]) && "replace".equalsIgnoreCase(words[2]) &&
                        ("package".equalsIgnoreCase(words[3]) || "procedure".equalsIgnoreCase(words[3]) || 
                                "function".equalsIgnoreCase(words[3]) || "type".equalsIgnoreCase(words[3])|| "trigger".equalsIgnoreCase(words[3])))
                {
                    if(context.getCurrentCommandLine().equals("/"))
                        return true;
                    return false;
                }
                
                // Any other statement, such as "create table t (x number);", ends at a ";" or a
                // lone "/".
                String line=context.getCurrentCommandLine().trim();
                if(line.equals("/"))
                    return true;
                if(line.endsWith(";"))
                    return true;
                return false;
            }
            else if(words.length>=2)
            {
                if(("create".equalsIgnoreCase(words[0]) || "replace".equalsIgnoreCase(words[0])) &&
                        ("package".equalsIgnoreCase(words[1]) || "procedure".equalsIgnoreCase(words[1]) || 
                        "function".equalsIgnoreCase(words[1]) || "type".equalsIgnoreCase(words[1])|| "trigger".equalsIgnoreCase(words[1])))
                {
                    if(context.getCurrentCommandLine().equals("/"))
                        return true;
                    return false;
                }
                
                String line=context.getCurrentCommandLine().trim();
                if(line.equals("/"))
                    return true;
                if(line.endsWith(";"))
                    return true;
                return false;
            }
            else
            {
                // With fewer than two words, no statement kind can be recognized, so only an exact
                // "/" line ends the command.
                if(context.getCurrentCommandLine().equals("/"))
                    return true;
                return false;
            }
        }
        else
        {
            String line=context.getCurrentCommandLine().trim();
            if(line.equals("/"))
                return true;
            return false;
        }
    }
}
