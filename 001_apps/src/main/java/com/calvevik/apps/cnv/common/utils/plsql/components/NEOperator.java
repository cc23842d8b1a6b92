package com.calvevik.apps.cnv.common.utils.plsql.components;

/***
 * Represents the Not Equal to conditional operator
 * 
 * <Pre>
 * &lt;not equal to&gt; ::= &lt;&gt; | != | ^=
 * </Pre> 
 *  
 */
public class NEOperator extends BinaryOperator {
	/***
	 * Represents types of not equal to operators
	 */
	public enum NEType {		
		LT_GT, /*!< not equal to operator is &lt;&gt;*/
		EX_EQ, /*!< not equal to operator is !=*/
		CT_EQ /*!< not equal to operator is ^=*/
	}
	
	protected NEType neType;
	
	/***
	 * Constructor
	 */
	public NEOperator() {
		super(Type.NE);
	}
	
	/***
	 * Setter for neType
	 * 
	 * @param neType Type of not equal to operator
	 */
	public void setNeType(NEType neType) {
		this.neType = neType;
	}
	
	/***
	 * Getter for neType
	 * 
	 * @return Type of not equal to operator
	 */
	public NEType getNeType() {
		return neType;
	}	
	
	/***
	 * @return String representation of Not Equal to operator
	 */
	@Override
	protected String getOperator() {
		// neType must be set before printing; a null value makes this switch throw
		// NullPointerException.
		switch(neType) {
		case LT_GT:
			return "<>";
			
		case EX_EQ:
			return "!=";
			
		case CT_EQ:
			return "^=";
		}
		
		// Reached only if a constant is added to NEType without a matching case above.
		return "!=";
	}
}
