/*
 * Base class for binary comparison predicates. Each subclass fixes one operator from CompareType
 * through the protected constructor. The left side is a list of expressions. The right side is
 * either a subquery or a list of rows of expressions, optionally preceded by a group comparison
 * keyword. getPLSQLText uses one SPACE_AROUND_BRACKETS value for every bracket it writes. The
 * visitor walks the left operands, then the subquery, then every expression in every row.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public abstract class SqlCompare implements Visitable, PLSQLText {

    /**
     * The operator is fixed when the object is built, and no setter changes it.
     */
    protected SqlCompare(CompareType type) {
        super();
        this.type = type;
    }

    /**
     * A single left operand is printed as is. Any other count is wrapped in brackets as a
     * parameter list.
     */
    protected ArrayList<SqlExpression> loperands = new ArrayList<SqlExpression>();

    protected SqlGroupCompareType groupCompareType;
    protected SqlSubSelect rquery;
    /**
     * Each inner list is one row of values. One row with one value prints bare, one row with
     * several values prints as a bracketed list, and several rows print as a bracketed list of
     * bracketed rows.
     */
    protected ArrayList<ArrayList<SqlExpression> > roperands = new ArrayList<ArrayList<SqlExpression> >();
    protected CompareType type;

    /**
     * Each constant overrides toString to return its SQL symbol, and getOperator passes that
     * symbol to the printer.
     */
    protected enum CompareType {
        EQ {
            public String toString() {
                return "=";
            }
        },
        NE {
            public String toString() {
                return "!=";
            }
        },
        LT {
            public String toString() {
                return "<";
            }
        },
        LE {
            public String toString() {
                return "<=";
            }
        },
        GT {
            public String toString() {
                return ">";
            }
        },
        GE {
            public String toString() {
                return ">=";
            }
        }
    }

    public void setLoperands(ArrayList<SqlExpression> loperands) {
        this.loperands = loperands;
    }

    public ArrayList<SqlExpression> getLoperands() {
        return loperands;
    }

    public void setGroupCompareType(SqlGroupCompareType groupCompareType) {
        this.groupCompareType = groupCompareType;
    }

    public SqlGroupCompareType getGroupCompareType() {
        return groupCompareType;
    }

    public void setRquery(SqlSubSelect rquery) {
        this.rquery = rquery;
    }

    public SqlSubSelect getRquery() {
        return rquery;
    }

    public void setRoperands(ArrayList<ArrayList<SqlExpression> > roperands) {
        this.roperands = roperands;
    }

    public ArrayList<ArrayList<SqlExpression> > getRoperands() {
        return roperands;
    }

    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        // The bracket-spacing value is read once and reused for every bracket in this comparison,
        // so all brackets in the output are padded the same way.
        UserSetting space = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        BracketSpaceSettings bspace = (BracketSpaceSettings)space.getValue();

        if (loperands.size() == 1) {
            code.append(loperands.get(0).getPLSQLText());
        } else {
            code.append("(");
            if(bspace == BracketSpaceSettings.ONE_SPACE_AROUND || 
               bspace == BracketSpaceSettings.ONE_SPACE_INSIDE) {
                code.append(" ");
            }
            // The current last-line length, including the opening bracket and any padding, is
            // passed as the column where the list's continuation lines align.
            code.append(FormatUtil.formatParameterList(loperands, FormatUtil.getLastLineLength(code)));
            if(bspace == BracketSpaceSettings.ONE_SPACE_AROUND || 
               bspace == BracketSpaceSettings.ONE_SPACE_INSIDE) {
                code.append(" ");
            }
            code.append(")");
        }

        code.append(FormatUtil.formatOperator(getOperator()));

        // A subquery takes precedence over roperands in the text, which are not printed then. The
        // visitor still walks roperands.
        if (rquery != null) {
            // On the subquery path a space always follows the operator. The group comparison
            // keyword's toString is appended with no space of its own, followed directly by the
            // subquery text.
            code.append(" ");
            if (groupCompareType != null) {
                code.append(groupCompareType);
            }
            code.append(rquery.getPLSQLText());
        } else {
            // On the value path no space is added after the operator, so any spacing around it
            // comes from formatOperator.
            if (groupCompareType != null) {
                code.append(groupCompareType);
            }
            // The outer brackets around a list of rows are also padded for ONE_SPACE_OUTSIDE, but
            // the brackets of each row are not. For example, with ONE_SPACE_OUTSIDE, two rows
            // print as "( (a, b)" and so on, with the rows themselves kept tight.
            if (roperands.size() > 1) {
                code.append("(");
                if(bspace == BracketSpaceSettings.ONE_SPACE_AROUND || 
                   bspace == BracketSpaceSettings.ONE_SPACE_INSIDE ||
                   bspace == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
                    code.append(" ");
                }

                ArrayList<String> listText = new ArrayList<String>();

                for (ArrayList<SqlExpression> lists : roperands) {
                    StringBuffer listCode = new StringBuffer();
                    
                    listCode.append("(");
                    if(bspace == BracketSpaceSettings.ONE_SPACE_AROUND || 
                       bspace == BracketSpaceSettings.ONE_SPACE_INSIDE) {
                        listCode.append(" ");
                    }
                    // Each row is built in its own buffer, so the indent passed is the row's own
                    // prefix length and not the position in the whole text. formatListOfLists then
                    // places the finished rows.
                    listCode.append(FormatUtil.formatParameterList(lists, listCode.length()));
                    if(bspace == BracketSpaceSettings.ONE_SPACE_AROUND || 
                       bspace == BracketSpaceSettings.ONE_SPACE_INSIDE) {
                        listCode.append(" ");
                    }
                    listCode.append(")");
                    
                    listText.add(listCode.toString());
                }

                code.append(FormatUtil.formatListOfLists(listText, FormatUtil.getLastLineLength(code)));

                if(bspace == BracketSpaceSettings.ONE_SPACE_AROUND || 
                   bspace == BracketSpaceSettings.ONE_SPACE_INSIDE ||
                   bspace == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
                    code.append(" ");
                }
                code.append(")");
            } else if (roperands.get(0).size() > 1) {
                code.append("(");
                if(bspace == BracketSpaceSettings.ONE_SPACE_AROUND || 
                   bspace == BracketSpaceSettings.ONE_SPACE_INSIDE) {
                    code.append(" ");
                }
                code.append(FormatUtil.formatParameterList(roperands.get(0), FormatUtil.getLastLineLength(code)));
                if(bspace == BracketSpaceSettings.ONE_SPACE_AROUND || 
                   bspace == BracketSpaceSettings.ONE_SPACE_INSIDE) {
                    code.append(" ");
                }
                code.append(")");
            } else {
                // A lone value is indented to the column where it starts, so a multi-line
                // expression stays aligned after the operator.
                code.append(FormatUtil.indentTextIFL(roperands.get(0).get(0).getPLSQLText(), FormatUtil.getLastLineLength(code)));
            }
        }

        return code;
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for (SqlExpression operand : loperands) {
            operand.visitor(context);
        }
        // roperands is walked even when a subquery is set, although only the subquery is printed
        // in that case.
        if(rquery != null) rquery.visitor(context);
        for(ArrayList<SqlExpression> lists : roperands) {
            for(SqlExpression expression : lists) {
                expression.visitor(context);
            }
        }
    }

    /**
     * Subclasses may override this method to print a symbol other than the one from CompareType.
     */
    protected String getOperator() {
        return type.toString();
    }

}
