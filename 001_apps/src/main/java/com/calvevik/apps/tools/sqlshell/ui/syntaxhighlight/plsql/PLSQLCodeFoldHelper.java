package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.plsql;

import antlr.ANTLRException;
import antlr.Token;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTokenTypes;
import com.calvevik.apps.tools.editor.CodeFoldMarker;
import com.calvevik.apps.tools.editor.CodeFoldModel;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.CodeFoldLevel;
import com.calvevik.apps.tools.sqlshell.settings.UserInterface;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.PLSQLTokenTypeHelper;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

/* PLSQLCodeFoldHelper is a helper class which parses PLSQL code and tries to refine/identify code folds */
public class PLSQLCodeFoldHelper {
	/**
	 * Static helper only; no instances are made.
	 */
	private PLSQLCodeFoldHelper(){}
	
	//Scans the PL/SQL code to identify Code Folds and
	//inserts information into CodeFoldModel
	public static void loadCodeFolds(Document doc, CodeFoldModel fm, String code){
		ArrayList<PLSQLCodeFold> code_folds = new ArrayList<PLSQLCodeFold>();
		Stack<PLSQLCodeFold> stack = new Stack<PLSQLCodeFold>();
		
		com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLLexer lexer = 
			new com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLLexer(new StringReader(code));
		lexer.setTokenStream(true);
		Token t = null;
		try {
			// abs_position is the start offset of the current token. For example, tokens "BEGIN",
			// " ", "NULL" put NULL at 5 + 1 = 6.
			int abs_position = 0;
			int offset = 0;
			boolean last_was_procedure = false;
			boolean last_was_function = false;
			int abs_last_offset = 0;
			boolean last_was_end_specifier = false;
			while((t = lexer.nextToken()) != null){
				
				if(t.getType() == PLSQLTokenTypes.EOF) 
					break;
				
				// The first token after PROCEDURE that is not an operator, a comment or white space
				// is taken as the unit name. The fold starts at that name, not at the keyword.
				if(last_was_procedure && !PLSQLTokenTypeHelper.isOperator(t.getType())
				    &&  t.getType() != PLSQLTokenTypes.SINGLE_LINE_COMMENT && t.getType() != PLSQLTokenTypes.MULTI_LINE_COMMENT
				    && t.getType() != PLSQLTokenTypes.WHITE_SPACE){
					offset += abs_last_offset;
					abs_last_offset = 0;
					last_was_procedure = false;
					//Push the program unit fold; it is closed when its END is reached
					PLSQLCodeFold fold = new PLSQLCodeFold(PLSQLCodeFoldType.PROGRAM_UNIT,abs_position, t.getText(), stack.size());
					code_folds.add(fold);
					stack.push(fold);
				}
				else if(last_was_procedure && PLSQLTokenTypeHelper.isOperator(t.getType())){
					//Ignore
					last_was_procedure = false;////This means we dont want to search for name of procedure
				}
				
				// Same naming rule for FUNCTION.
				if(last_was_function && !PLSQLTokenTypeHelper.isOperator(t.getType())
				    &&  t.getType() != PLSQLTokenTypes.SINGLE_LINE_COMMENT && t.getType() != PLSQLTokenTypes.MULTI_LINE_COMMENT
				    && t.getType() != PLSQLTokenTypes.WHITE_SPACE){
					offset += abs_last_offset;
					abs_last_offset = 0;
					last_was_function = false;
					//Push the program unit fold; it is closed when its END is reached
					PLSQLCodeFold fold = new PLSQLCodeFold(PLSQLCodeFoldType.PROGRAM_UNIT,abs_position, t.getText(), stack.size());
					code_folds.add(fold);
					stack.push(fold);
				}
				else if(last_was_function && PLSQLTokenTypeHelper.isOperator(t.getType())){
					//Ignore
					last_was_function = false;
				}
				
				
				switch(t.getType()){
				case PLSQLTokenTypes.LITERAL_procedure:
					//PROCEDURE
					last_was_procedure = true;
					last_was_end_specifier = false;
					break;
				case PLSQLTokenTypes.LITERAL_function:
					//FUNCTION
					last_was_function = true;
					last_was_end_specifier = false;
					break;
				
				case PLSQLTokenTypes.LITERAL_if: 
					//IF
					if(!last_was_end_specifier){
						PLSQLCodeFold fold = 
							new PLSQLCodeFold(PLSQLCodeFoldType.IF_ELSE,abs_position, stack.size());
							code_folds.add(fold);
							stack.push(fold);
					}
					last_was_end_specifier = false;
					break;
				case PLSQLTokenTypes.LITERAL_loop:
					//Found starting of a loop block
					if(!last_was_end_specifier){
						PLSQLCodeFold fold = 
							new PLSQLCodeFold(PLSQLCodeFoldType.LOOP,abs_position, stack.size());
						code_folds.add(fold);
						stack.push(fold);
					}
					last_was_end_specifier = false;
					break;
				case PLSQLTokenTypes.LITERAL_case:
					//case starting
					if(!last_was_end_specifier){
						PLSQLCodeFold fold = 
							new PLSQLCodeFold(PLSQLCodeFoldType.CASE,abs_position, stack.size());
						code_folds.add(fold);
						stack.push(fold);
					}
					last_was_end_specifier = false;
					break;
				case PLSQLTokenTypes.LITERAL_end:
					//END
					if(!stack.isEmpty()){
						//Found a block end, pick the last entry from stack and set its size.
						PLSQLCodeFold fold = stack.pop(); 
						// A fold ends where its END token starts.
						fold.end = abs_position;
						last_was_end_specifier = true;
						// A BEGIN block directly under a program unit or DECLARE is merged into
						// it. The parent takes this END position and the BEGIN fold is dropped.
						// With no such parent, the BEGIN fold stays as it is.
						if(fold.type == PLSQLCodeFoldType.ANONYMOUS){
							//Check for the previous entry in the stack and collapse 
							//ANONYMOUS into its parent
							if(!stack.isEmpty() && stack.peek().type == PLSQLCodeFoldType.PROGRAM_UNIT){
								//Collapse
								PLSQLCodeFold pfold = stack.pop();
								pfold.end = fold.end;
								// remove() matches by id through PLSQLCodeFold.equals, so only
								// this exact fold is dropped.
								code_folds.remove(fold);
							}
							else if(!stack.isEmpty() && stack.peek().type == PLSQLCodeFoldType.DECLARE){
								//Collapse
								PLSQLCodeFold pfold = stack.pop();
								pfold.end = fold.end;
								// DECLARE ... BEGIN ... END becomes one ANONYMOUS fold that starts
								// at DECLARE.
								pfold.type = PLSQLCodeFoldType.ANONYMOUS;
								code_folds.remove(fold);
							}
							
						}else if(fold.type == PLSQLCodeFoldType.PROGRAM_UNIT){
							//Collapse all contiguous PROGRAM_UNIT entries
							while(!stack.isEmpty() && stack.peek().type == PLSQLCodeFoldType.PROGRAM_UNIT){
								PLSQLCodeFold pfold = stack.pop();
								if(!stack.isEmpty() && stack.peek().type == PLSQLCodeFoldType.PROGRAM_UNIT){
									//Further program units below, drop this one's fold
									code_folds.remove(pfold);
								}else{
									pfold.end = fold.end;
									code_folds.remove(fold);
									break;
								}
							}
							
						}
					}
					break;
				case PLSQLTokenTypes.LITERAL_declare:
					//DECLARE, start of anonymous PL/SQL block
					PLSQLCodeFold fold = new PLSQLCodeFold(PLSQLCodeFoldType.DECLARE,abs_position, stack.size());
					code_folds.add(fold);
					stack.push(fold);
					last_was_end_specifier = false;
					break;
				case PLSQLTokenTypes.LITERAL_begin:
					//BEGIN, start of anonymous PL/SQL block
					PLSQLCodeFold fold2 = new PLSQLCodeFold(PLSQLCodeFoldType.ANONYMOUS,abs_position, stack.size());
					code_folds.add(fold2);
					stack.push(fold2);
					last_was_end_specifier = false;
					break;
				default:
					//After an END, a semicolon, an operator or a closing bracket clears the
					//end marker; white space, comments and names keep it set
					if(last_was_end_specifier){
						if(t.getType() == PLSQLTokenTypes.SEMI_COLON || PLSQLTokenTypeHelper.isOperator(t.getType())
						  || t.getType() == PLSQLTokenTypes.CLOSE_PARAN){
							last_was_end_specifier = false;
						}
					}
					break;
				}
				
				abs_last_offset += t.getText().length();
				abs_position += t.getText().length();
				
			}
		} catch (ANTLRException e) {
			// A lexer error stops the scan but keeps the folds found so far. Folds still open are
			// dropped below.
			Application.collectException(e);
		}
		
		// The model's folds are replaced only after scanning, even when lexing failed.
		fm.clearCodeFolds();
		
		UserInterface i_ui = UserSettings.getInstance().getUserInterface();
		// With no level configured, only program units are shown.
		CodeFoldLevel cfl = (i_ui.getCodeFoldLevel() == null)?CodeFoldLevel.PROGRAM_UNIT_ONLY:i_ui.getCodeFoldLevel();
		
		
		//Filter out the paired tokens, that is along with start token comes an end token which is missed or something else is odd
		//which resulted in an opening or closing of block which has not ever been closed..basically code fold structure is broken
		for(int i=code_folds.size()-1;i>=0;i--){
			if(code_folds.get(i).end == -1){
				//Remove from list as its unpaired..
				code_folds.remove(i);
			}
		}
		
			//Based on the code fold level identify which code folds to show
		for(PLSQLCodeFold cf: code_folds){
			//Extract start and end position to live Position on the document
			try {
				// Swing Positions move with later edits, so markers follow the text until the next
				// load.
				cf.extractPosition(doc);
			} catch (BadLocationException e) {
				Application.collectException(e);
			}
			switch(cfl){
			case PROGRAM_UNIT_ONLY:
					if(cf.type == PLSQLCodeFoldType.PROGRAM_UNIT)
						fm.addCodeFold(new CodeFoldMarker(cf.name, cf.startPosition, cf.endPosition));
					break;
			default:
				fm.addCodeFold(new CodeFoldMarker(cf.name, cf.startPosition, cf.endPosition));
				break;
			}
			
		}
		
	}
	
	private static enum PLSQLCodeFoldType{
		LOOP, IF_ELSE, ANONYMOUS, DECLARE, CASE, PROGRAM_UNIT
	}
	
	/**
	 * Shared by all folds and never reset, so ids stay distinct across calls.
	 */
	private static int fold_id_generator = 0;
	
	//Inner class to store PLSQL code fold entry
	private static class PLSQLCodeFold{
		PLSQLCodeFoldType type;
		int start = -1;
		int end = -1;
		
		//unique id of code fold
		int id = fold_id_generator++;
		
		//Program unit name if any
		String name;
		
		/**
		 * Equality is by id alone, so two folds with the same type and range are still different.
		 */
		@Override
		public boolean equals(Object o) {
			if(o instanceof PLSQLCodeFold){
				return ((PLSQLCodeFold) o).id == this.id;
			}else
			return super.equals(o);
		}
		
		//Track live positions on document
		Position startPosition;
		Position endPosition;
		
		//Nesting depth on the fold stack when the code fold was created
		int depth;
		
		/**
		 * depth is the stack size before this fold is pushed, so a top-level fold has depth 0.
		 */
		public PLSQLCodeFold(PLSQLCodeFoldType type2, int index2, String name2, int depth2) {
			this.type = type2;
			this.start = index2;
			this.name = name2;
			this.depth = depth2;
		}
		
		public PLSQLCodeFold(PLSQLCodeFoldType type2, int index2, int depth2) {
			this(type2, index2, null, depth2);
		}
		
		void extractPosition(Document doc) throws BadLocationException{
			startPosition = doc.createPosition(start);
			endPosition = doc.createPosition(end);
		}
	}

}
