package com.calvevik.apps.tools.sqlshell.ui.common.table;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes letters and digits only; any other character typed or pasted is
 * dropped.
 */
public class AlphaNumericTextField extends JTextField
{
	public AlphaNumericTextField()
	{
		super();
		setDocument(new AlphaNumericDocument());
	}

	private static class AlphaNumericDocument extends PlainDocument
	{
		@Override
		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException
		{
			if (str == null)
				return;
			StringBuilder accepted = new StringBuilder(str.length());
			for (char c : str.toCharArray())
			{
				if (Character.isLetterOrDigit(c))
					accepted.append(c);
			}
			super.insertString(offs, accepted.toString(), a);
		}
	}
}
