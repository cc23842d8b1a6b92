package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/***
 * Represents the named type specification used by parameters or variables while declaring them
 * <pre>
 * &lt;data type&gt; ::= &lt;type name&gt; [ ( &lt;max_size&gt; [ BYTE | CHAR ] ) ] [ WITH [ LOCAL ] TIME ZONE ]
 * </pre> 
 *   
 */
public class NamedTypeSpecification extends TypeSpecification {
	protected Type type;
	/**
	 * Set in the constructor. Printing iterates it without a null check, so setConstraints must
	 * not be given null.
	 */
	protected ArrayList<Integer> constraints;
	protected String byteOrChar;
	protected boolean withTimeZone = false;
	protected boolean localTimeZone = false;
	
	/***
	 * Constructor
	 */
	public NamedTypeSpecification() {
		super(SpecificationType.NAMED);
		
		constraints = new ArrayList<Integer>();
	}
	
	/***
	 * Setter for type
	 * 
	 * @param type Type
	 */
	public void setType(Type type) {
		this.type = type;
	}
	
	/***
	 * Getter for type
	 * 
	 * @return Type
	 */
	public Type getType() {
		return type;
	}
	
	/***
	 * Setter for constraints
	 * 
	 * @param constraints List of numerical constraints
	 */
	public void setConstraints(ArrayList<Integer> constraints) {
		this.constraints = constraints;
	}
	
	/***
	 * Adds a constraint to list of numerical constraints
	 * 
	 * @param constraint Constraint to be added
	 */
	public void addConstraint(Integer constraint) {
		constraints.add(constraint);
	}
	
	/***
	 * Getter for constraints
	 * 
	 * @return List of numerical constraints
	 */
	public ArrayList<Integer> getConstraints() {
		return constraints;
	}

	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// type must be set before printing or visiting.
		code.append(type.getPLSQLText());
		
		// With no constraints no parentheses are printed, and byteOrChar is dropped even if set.
		if (constraints.size() > 0) {
			code.append("(");
			boolean first = true;
			
			for (Integer cons : constraints) {
				if (!first) {
					code.append(",");
				}
				
				code.append(cons);
				// BYTE or CHAR follows only the first constraint. Example: [10] with "CHAR" gives
				// "(10 CHAR)", and [10, 2] gives "(10,2)" with no space after the comma.
				if (first && byteOrChar != null) {
					code.append(" ");
					code.append(FormatUtil.formatKeyWord(byteOrChar));
				}
				first = false;
			}
			
			code.append(")");
		}
		
		if (withTimeZone) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("WITH"));
			code.append(" ");
			// LOCAL is printed only when withTimeZone is also true; on its own it has no effect.
			if (localTimeZone) {
				code.append(FormatUtil.formatKeyWord("LOCAL"));
				code.append(" ");
			}
			code.append(FormatUtil.formatKeyWord("TIME"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ZONE"));
		}
		
		return code;
	}

	/***
	 * Pass context to type
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		// Only the type is visited because the constraints are plain integers.
		type.visitor(context);
	}

	/***
	 * Setter for with time zone indicator
	 * 
	 * @param withTimeZone WITH TIME ZONE indicator
	 */
	public void setWithTimeZone(boolean withTimeZone) {
		this.withTimeZone = withTimeZone;
	}
	
	/***
	 * Getter for with time zone indicator
	 * 
	 * @return WITH TIME ZONE indicator
	 */
	public boolean isWithTimeZone() {
		return withTimeZone;
	}

	/***
	 * Setter for local time zone indicator, only printed together with WITH TIME ZONE
	 * 
	 * @param localTimeZone WITH LOCAL TIME ZONE indicator
	 */
	public void setLocalTimeZone(boolean localTimeZone) {
		this.localTimeZone = localTimeZone;
	}
	
	/***
	 * Getter for local time zone indicator
	 * 
	 * @return WITH LOCAL TIME ZONE indicator
	 */
	public boolean isLocalTimeZone() {
		return localTimeZone;
	}

	/***
	 * Setter for BYTE or CHAR
	 */
	public void setByteOrChar(String byteOrChar) {
		this.byteOrChar = byteOrChar;
	}

	/***
	 * Getter for BYTE or CHAR
	 */
	public String getByteOrChar() {
		return byteOrChar;
	}
}
