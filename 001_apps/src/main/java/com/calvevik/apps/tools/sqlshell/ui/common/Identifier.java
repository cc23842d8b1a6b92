/*
 * Splits a dotted, optionally quoted SQL name typed in an editor into up to three parts and turns
 * it into an SQLObject. The constructor records the component, the text, its start position and
 * the caret position, then calls breakdown. setActualString reruns breakdown, but the caret
 * position stays the one captured at construction.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.tools.service.BISQLException;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.text.JTextComponent;

public class Identifier {

    private String actualString;
    private int startPosition;
    private int currentPosition;
    private String identifier1;
    private String identifier2;
    private String identifier3;
    private JTextComponent component;

    public Identifier(JTextComponent component, String actualString, int startPosition) {

        this.component = component;
        this.actualString = actualString;
        this.startPosition = startPosition;
        currentPosition = component.getCaretPosition();

        breakdown();
    }

    public void setActualString(String actualString) {

        this.actualString = actualString;
        breakdown();
    }

    public String getActualString() {

        return actualString;
    }

    public void setStartPosition(int startPosition) {

        this.startPosition = startPosition;
    }

    public int getStartPosition() {

        return startPosition;
    }

    public String getIdentifier1() {

        return identifier1;
    }

    public String getIdentifier2() {

        return identifier2;
    }

    public String getIdentifier3() {

        return identifier3;
    }

    public JTextComponent getComponent() {

        return component;
    }

    public int getCurrentPosition() {

        return currentPosition;
    }

    /**
     * With two or more parts, the object is built only when Resolver reports identifier1 as a
     * user, and there is no single-part fallback when it is not. With one part, the name alone is
     * resolved. Null is returned when resolution fails or nothing was parsed, and identifier3 is
     * never used.
     */
    public SQLObject toSQLObject(DBConnection connection) throws SQLException, BISQLException {

        SQLObject object;
        if (identifier2 != null) {

            if (Resolver.isUser(identifier1, connection)) {

                object = new SQLObject(SQLObjectType.UNKNOWN, identifier2, identifier1);
                if (Resolver.resolve(object, connection)) {

                    return object;
                }
            }

        } else if (identifier1 != null) {

            object = new SQLObject(SQLObjectType.UNKNOWN, identifier1);
            if (Resolver.resolve(object, connection)) {

                return object;
            }
        }

        return null;
    }

    /**
     * Uses the same mapping as above without consulting the database, so the result may name an
     * object that does not exist.
     */
    public SQLObject toSQLObject() {

        if (identifier2 != null) {

            return new SQLObject(SQLObjectType.UNKNOWN, identifier2, identifier1);
        } else if (identifier1 != null) {

            return new SQLObject(SQLObjectType.UNKNOWN, identifier1);
        }

        return null;
    }

    /**
     * Quoted parts keep their case and end at the next quote or at the string's end; unquoted
     * parts run to the next dot and are upper-cased. For scott."My Tab".col this gives SCOTT, My
     * Tab and COL. A trailing dot or two adjacent dots add an empty part, so scott. yields SCOTT
     * and an empty string. Parts beyond the third are dropped.
     */
    private void breakdown() {

        ArrayList<String> idents = new ArrayList<String>();
        boolean lastDot = false;

        for (int i = 0; i < actualString.length(); i++) {

            char ch = actualString.charAt(i);
            if (ch == '"') {

                lastDot = false;
                int j = i + 1;
                StringBuffer ident = new StringBuffer();
                for (; j < actualString.length(); j++) {

                    char ch2 = actualString.charAt(j);

                    if (ch2 == '"') {

                        break;
                    } else {

                        ident.append(actualString.charAt(j));
                    }
                }

                idents.add(ident.toString());
                // i now sits on the closing quote, and the loop's increment steps past it.
                i = j;

            } else if (ch == '.') {

                if (lastDot) {

                    idents.add("");
                }

                lastDot = true;
            } else {

                lastDot = false;

                StringBuffer ident = new StringBuffer();

                int j = i;
                for (; j < actualString.length(); j++) {

                    char ch2 = actualString.charAt(j);

                    if (ch2 == '.') {

                        break;
                    } else {

                        ident.append(actualString.charAt(j));
                    }
                }

                idents.add(ident.toString().toUpperCase());
                // Backs up one so the loop's increment lands on the dot that ended the part.
                i = j - 1;
            }
        }

        if (lastDot) {

            idents.add("");
        }

        if (idents.size() >= 3) {

            identifier3 = idents.get(2);
            identifier2 = idents.get(1);
            identifier1 = idents.get(0);
        } else if (idents.size() == 2) {

            identifier3 = null;
            identifier2 = idents.get(1);
            identifier1 = idents.get(0);
        } else if (idents.size() == 1) {

            identifier3 = null;
            identifier2 = null;
            identifier1 = idents.get(0);
        } else {

            identifier3 = null;
            identifier2 = null;
            identifier1 = null;
        }
    }

    @Override
    public String toString() {

        return actualString + " [" + identifier1 + "," + identifier2 + "," + identifier3 + "]";
    }

    /**
     * Returns the deepest part present; for scott. that is the empty string, not null.
     */
    public String getLastIdentifier() {

        if (identifier3 != null) {

            return identifier3;
        }

        if (identifier2 != null) {

            return identifier2;
        }

        return identifier1;
    }
}
