package com.calvevik.apps.tools.editor;

import antlr.CharScanner;
import antlr.Token;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHigh;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighRegistry;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighScanner;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighStyleContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;

/**
 * A plain document that records on each line element whether the line opens, continues or closes a
 * multi-line comment or quote, so highlighting can start scanning at the right line.
 */
public class CommonPlainDocument extends PlainDocument {

	public static final String synHighLangAttribute = "syntax-highlight";
	public static final String synHighThemeAttribute = "syntax-highlight-theme";

	public CommonPlainDocument() {
		super();
		// Partial return is off so getText always fills elementSegment with the whole requested
		// text, copying only when the range spans the content gap.
		elementSegment.setPartialReturn(false);
	}

	public CommonPlainDocument(AbstractDocument.Content c) {
		super(c);
		elementSegment.setPartialReturn(false);
	}

	public Scanner createScanner() {
		return new Scanner();
	}

	/**
	 * These constants serve as both key and value of line attributes. START means opened in the
	 * line and still open at its end, CONTINUE means open across the whole line, END means a
	 * construct from an earlier line closes here.
	 */
	public enum State {
		COMMENT_END, COMMENT_CONTINUE, COMMENT_START, QUOTE1_START, QUOTE1_END, QUOTE1_CONTINUE, QUOTE2_START, QUOTE2_END, QUOTE2_CONTINUE, FREE
	}

	/**
	 * Maps the state a line ends in to the state the next line starts in. Every value processText
	 * returns must be a key, since a missing key yields null.
	 */
	private static final HashMap<State, State> midTransitions = new HashMap<State, State>();
	static {
		midTransitions.put(State.COMMENT_START, State.COMMENT_CONTINUE);
		midTransitions.put(State.COMMENT_CONTINUE, State.COMMENT_CONTINUE);
		midTransitions.put(State.QUOTE1_START, State.QUOTE1_CONTINUE);
		midTransitions.put(State.QUOTE1_CONTINUE, State.QUOTE1_CONTINUE);
		midTransitions.put(State.QUOTE2_START, State.QUOTE2_CONTINUE);
		midTransitions.put(State.QUOTE2_CONTINUE, State.QUOTE2_CONTINUE);
		midTransitions.put(State.FREE, State.FREE);
	}

	/**
	 * Reduces a line's markers to the state the next line starts in, in the form midTransitions
	 * gives, so it can be compared with a recomputed state. Quote 1 is checked before quote 2
	 * before comment; a line with only END markers counts as FREE.
	 */
	private State getElementState(Element element) {
		AttributeSet attrSet = element.getAttributes();
		if (attrSet.isDefined(State.QUOTE1_CONTINUE) || attrSet.isDefined(State.QUOTE1_START))
			return State.QUOTE1_CONTINUE;
		else if (attrSet.isDefined(State.QUOTE2_CONTINUE) || attrSet.isDefined(State.QUOTE2_START))
			return State.QUOTE2_CONTINUE;
		else if (attrSet.isDefined(State.COMMENT_CONTINUE) || attrSet.isDefined(State.COMMENT_START))
			return State.COMMENT_CONTINUE;
		return State.FREE;
	}

	/**
	 * From index (in Segment) checks whether the specified string is available
	 * strict (String match for whole length)
	 */
	private boolean matchesAtIndex(Segment src, String str, int ind) {
		if (str == null)
			return false;
		// Rejects a pattern that would run past the segment end; ind is an absolute index into
		// src.array, not relative to src.offset.
		if (ind + str.length() > src.offset + src.count)
			return false;
		for (int i = 0; i < str.length(); i++)
			if (str.charAt(i) != src.array[ind + i])
				return false;
		return true;
	}

	private boolean isSyntaxHighlightEnabled() {
		Object obj = getProperty(synHighLangAttribute);
		if (obj == null)
			return false;
		CommonSynHigh highlighter = CommonSynHighRegistry.getSyntaxHighlighter(obj.toString());
		return highlighter != null;
	}

	private String getSyntaxHighlightLanguage() {
		Object obj = getProperty(synHighLangAttribute);
		if (obj == null)
			return null;
		return obj.toString();
	}

	private String getSyntaxHighlightTheme() {
		Object obj = getProperty(synHighThemeAttribute);
		if (obj == null)
			return null;
		return obj.toString();
	}

	private CommonSynHighScanner createScanner(InputStream is) {
		return getCurrentContext().createScanner(is);
	}

	private CommonSynHighStyleContext getCurrentContext() {
		CommonSynHighStyleContext context = CommonSynHighRegistry.getContext(getSyntaxHighlightLanguage(),
		        getSyntaxHighlightTheme());
		return context;
	}

	/**
	 * return endState
	 * 
	 * @param element
	 * @param startState
	 *            state at the beginning of the element
	 */
	private State processElement(Element element, State startState) throws BadLocationException {
		// The whole line is read into the shared elementSegment, which each call overwrites.
		getText(element.getStartOffset(), element.getEndOffset() - element.getStartOffset(), elementSegment);
		// Line elements carry mutable attribute sets, so the state markers are stored on the line
		// itself.
		return processText(elementSegment, (MutableAttributeSet) element.getAttributes(), startState);
	}

	/**
	 * It set the attributes for the MutableAttribute set for the elements based
	 * on specified state and text
	 * 
	 * @param src
	 * @param elemAttrs
	 *            (to set attributes for element)
	 * @param state
	 * @throws BadLocationException
	 */
	private State processText(Segment src, MutableAttributeSet elemAttrs, State state) throws BadLocationException {
		// Without a context for the current language and theme, markers are left as they are and
		// the incoming state passes through.
		CommonSynHighStyleContext context = getCurrentContext();
		if (context == null)
			return state;
		/* Reset element attributes */
		for (State s : State.values())
			elemAttrs.removeAttribute(s);
		// The FromStart flags mean the line began inside that construct. They are cleared once the
		// construct is opened anew here, so END is recorded only for a construct carried over from
		// an earlier line, and the final marker becomes START rather than CONTINUE.
		boolean commentFromStart = state == State.COMMENT_CONTINUE;
		boolean quote1FromStart = state == State.QUOTE1_CONTINUE;
		boolean quote2FromStart = state == State.QUOTE2_CONTINUE;
		for (int i = src.offset; i < src.offset + src.count; i++) {
			switch (state) {
			// A line comment hides the rest of the line, so the line ends FREE there; markers
			// already added, such as an END, are kept.
			case FREE:
				/*
				 * Check for occurrence of start patterns of multi line
				 * comment/quote if no, quit loop if yes, set state and skip pattern
				 * length-1;
				 */
				if (matchesAtIndex(src, context.getLineComment1(), i) || matchesAtIndex(src, context.getLineComment2(), i))
					return State.FREE;
				else if (matchesAtIndex(src, context.getCommentStart(), i)) {
					state = State.COMMENT_CONTINUE;
					commentFromStart = false;
					// Skips the rest of the pattern; with the loop's i++ scanning resumes just
					// after it, e.g. a two-character start at 10 gives i = 11, then 12.
					i += context.getCommentStart().length() - 1;
				} else if (context.isQuoteMultiLine() && matchesAtIndex(src, context.getQuotation1(), i)) {
					// Quotes affect line states only when the context makes them multi-line.
					state = State.QUOTE1_CONTINUE;
					quote1FromStart = false;
					i += context.getQuotation1().length() - 1;
				} else if (context.isQuoteMultiLine() && matchesAtIndex(src, context.getQuotation2(), i)) {
					state = State.QUOTE2_CONTINUE;
					quote2FromStart = false;
					i += context.getQuotation2().length() - 1;
				}
				break;
			case QUOTE2_CONTINUE:
				/*
				 * Check for occurrence of end pattern of a multi line quote if
				 * no, proceed if yes, set state, set i to index of end pattern
				 * start and add attribute to start and end again
				 */
				for (int j = i; j < src.offset + src.count; j++) {
					// A quote is closed by the same string that opened it. If none follows, state
					// is unchanged and the line ends inside the quote.
					if (matchesAtIndex(src, context.getQuotation2(), j)) {
						if (quote2FromStart)
							elemAttrs.addAttribute(State.QUOTE2_END, State.QUOTE2_END);
						state = State.FREE;
						// Resumes after the closing pattern in FREE state, so a new construct can
						// open later on the same line.
						i = j + context.getQuotation2().length() - 1;
						break;
					}
				}
				break;
			case QUOTE1_CONTINUE:
				/*
				 * Check for occurrence of end pattern of a multi line quote if
				 * no, proceed if yes, set state, set i to index of end pattern
				 * start and add attribute to start and end again
				 */
				for (int j = i; j < src.offset + src.count; j++) {
					if (matchesAtIndex(src, context.getQuotation1(), j)) {
						if (quote1FromStart)
							elemAttrs.addAttribute(State.QUOTE1_END, State.QUOTE1_END);
						state = State.FREE;
						i = j + context.getQuotation1().length() - 1;
						break;
					}
				}
				break;
			case COMMENT_CONTINUE:
				/*
				 * Check for occurrence of end pattern of a multi line comment if
				 * no, proceed, if yes, set state, set i to index of end pattern
				 * start and add attribute to start and end again
				 */
				for (int j = i; j < src.offset + src.count; j++) {
					if (matchesAtIndex(src, context.getCommentEnd(), j)) {
						if (commentFromStart)
							elemAttrs.addAttribute(State.COMMENT_END, State.COMMENT_END);
						state = State.FREE;
						i = j + context.getCommentEnd().length() - 1;
						break;
					}
				}
				break;
			default:
				break;
			}
		}
		/*
		 * At the end, according to value of state add appropriate attributes
		 */
		switch (state) {
		// CONTINUE when the whole line lies inside the construct, START when it was opened here;
		// callers map START through midTransitions.
		case COMMENT_CONTINUE:
			if (commentFromStart) {
				elemAttrs.addAttribute(State.COMMENT_CONTINUE, State.COMMENT_CONTINUE);
				return State.COMMENT_CONTINUE;
			} else {
				elemAttrs.addAttribute(State.COMMENT_START, State.COMMENT_START);
				return State.COMMENT_START;
			}
		case QUOTE1_CONTINUE:
			if (quote1FromStart) {
				elemAttrs.addAttribute(State.QUOTE1_CONTINUE, State.QUOTE1_CONTINUE);
				return State.QUOTE1_CONTINUE;
			} else {
				elemAttrs.addAttribute(State.QUOTE1_START, State.QUOTE1_START);
				return State.QUOTE1_START;
			}
		case QUOTE2_CONTINUE:
			if (quote2FromStart) {
				elemAttrs.addAttribute(State.QUOTE2_CONTINUE, State.QUOTE2_CONTINUE);
				return State.QUOTE2_CONTINUE;
			} else {
				elemAttrs.addAttribute(State.QUOTE2_START, State.QUOTE2_START);
				return State.QUOTE2_START;
			}
		default:
			break;
		}
		return State.FREE;
	}

	private Segment elementSegment = new Segment();

	private void dumpElement(Element e) {
		MutableAttributeSet attrs = (MutableAttributeSet) e.getAttributes();
		int start = e.getStartOffset();
		int end = e.getEndOffset();
		try {
			System.out.println("Line : " + getText(start, end - start));
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
		for (State s : State.values()) {
			if (attrs.isDefined(s))
				System.out.println("Defined State : " + s);
		}
	}

	/*
	 * Process Change method
	 * 
	 * Recomputes the syntax highlight states of the changed lines and of the
	 * following lines until a line keeps its previous state. Returns the range
	 * of following lines whose state changed, or an empty array.
	 */

	int[] processChange(DocumentEvent chng) {
		Element root = getDefaultRootElement();
		DocumentEvent.ElementChange ec = chng.getChange(root);
		// No element change on the root means no lines were added or removed, so only the line
		// holding the offset is reprocessed first.
		if (ec == null) {
			/*
			 * Case of change in same line
			 */
			int index;
			try {
				index = root.getElementIndex(chng.getOffset());
				State prevElemState = State.FREE;
				// The first line always starts FREE.
				if (index != 0)
					prevElemState = getElementState(root.getElement(index - 1));
				Element element = root.getElement(index);
				State oldState = getElementState(element);
				State newState = midTransitions.get(processElement(element, prevElemState));
				// If the next line's start state is unchanged, no later line can change.
				if (oldState == newState)
					return new int[0];
				for (int i = index + 1; i < root.getElementCount(); i++) {
					element = root.getElement(i);
					oldState = getElementState(element);
					newState = processElement(element, newState);
					newState = midTransitions.get(newState);
					if (oldState == newState) {
						// First and last line reprocessed after the edited one; line i kept its
						// state and stops the propagation.
						return new int[] { index + 1, i };
					}
				}
				if (index + 1 < root.getElementCount())
					return new int[] { index + 1, root.getElementCount() - 1 };
			} catch (BadLocationException e) {
				Application.collectException(e);
			}
			return new int[0];
		} else {
			/*
			 * CASE OF CHANGE SPANNING OVER LINES
			 */
			int index, lastIndex;
			try {
				index = root.getElementIndex(chng.getOffset());
				// lastIndex is the line holding the end of the changed range.
				lastIndex = root.getElementIndex(chng.getOffset() + chng.getLength());
				State prevElemState = State.FREE;
				int prevIndex = index - 1;
				if (index != 0) {
					// Added lines carry no markers yet, so the previous state comes from the
					// nearest earlier line not added by this change; if none is found, scanning
					// starts FREE at index.
					Element[] added = ec.getChildrenAdded();
					for (int i = prevIndex; i >= 0; i--) {
						Element e = root.getElement(i);
						boolean found = true;
						for (Element ex : added)
							if (ex == e) {
								found = false;
								break;
							}
						if (found) {
							prevElemState = getElementState(e);
							prevIndex = i;
							break;
						}
					}
				}
				/*
				 * Recompute the states of the changed lines, starting after the
				 * last line that was not added by the change
				 */
				for (int i = prevIndex + 1; i <= lastIndex; i++)
					prevElemState = midTransitions.get(processElement(root.getElement(i), prevElemState));
				for (int i = lastIndex + 1; i < root.getElementCount(); i++) {
					Element element = root.getElement(i);
					State oldState = getElementState(element);
					State newState = processElement(element, prevElemState);
					newState = midTransitions.get(newState);
					// Stops at the first following line whose state is unchanged; the returned
					// range is inclusive.
					if (oldState == newState)
						return new int[] { lastIndex + 1, i };
					prevElemState = newState;
				}
				if (lastIndex + 1 < root.getElementCount())
					return new int[] { lastIndex + 1, root.getElementCount() - 1 };
				return new int[0];
			} catch (BadLocationException e) {
				Application.collectException(e);
			}
		}
		return new int[0];
	}

	/**
	 * Returns the start offset of the line from which scanning has to begin
	 * so that a multi line comment or quote reaching the given position is
	 * scanned from its start.
	 */
	public int getScannerStart(int to) {
		Element root = getDefaultRootElement();
		int lineNum = root.getElementIndex(to);
		Element line = root.getElement(lineNum);
		AttributeSet attr = line.getAttributes();
		CommonSynHighStyleContext context = getCurrentContext();
		// Without a context, quote markers are ignored.
		boolean multiLineQuote = context == null ? false : context.isQuoteMultiLine();
		// Walks back while the line began inside a comment, or a quote when quotes are multi-line,
		// stopping at the opening line or line 0. E.g. a comment opened on line 3 and closed on
		// line 6 gives the start of line 3 for a position on line 6.
		while ((attr.isDefined(State.COMMENT_CONTINUE) || attr.isDefined(State.COMMENT_END) || (multiLineQuote && (attr
		        .isDefined(State.QUOTE1_CONTINUE) || attr.isDefined(State.QUOTE1_END) || attr.isDefined(State.QUOTE2_CONTINUE) || attr
		        .isDefined(State.QUOTE2_END)))) && lineNum > 0) {
			lineNum--;
			line = root.getElement(lineNum);
			attr = line.getAttributes();
		}
		return line.getStartOffset();
	}

	void refreshSyntaxHighlight() {
		Element root = getDefaultRootElement();
		State prevElemState = State.FREE;
		// Markers on every line are rewritten, so the pass runs under the document's write lock.
		writeLock();
		try {
			for (int i = 0; i < root.getElementCount(); i++) {
				// Each line's end state, mapped through midTransitions, is the start state of the
				// next.
				prevElemState = processElement(root.getElement(i), prevElemState);
				prevElemState = midTransitions.get(prevElemState);
			}
		} catch (BadLocationException e) {
			Application.collectException(e);
		}
		writeUnlock();
	}

	public class Scanner {

		int start;
		private CharScanner internalLexer;

		private Token token;

		private CommonSynHighScanner createLexer(int start, int end) {
			// Clearing token makes offsets report the new range start until the first scan.
			this.start = start;
			token = null;
			return createScanner(new DocumentInputStream(start, end));
		}

		/**
		 * Ctor for public scanner.
		 */
		public Scanner() {
			internalLexer = createLexer(0, getLength());
		}

		public void setRange(int start, int end) throws IOException {
			internalLexer = createLexer(start, end);
		}

		public final int getStartOffset() {
			// Token columns are 1-based and counted from the range start, e.g. start 100 and
			// column 5 give offset 104.
			int begOffs = (token != null) ? token.getColumn() - 1 : 0;
			return start + begOffs;
		}

		public final int getEndOffset() {
			// A missing token or token text gives zero length.
			return getStartOffset()
			        + ((token != null) ? (token.getText() != null ? token.getText().length() : 0) : 0);
		}

		public void scan() throws TokenStreamException {
			try {
				token = internalLexer.nextToken();
			} catch (TokenStreamException te) {
			}
		}

		public Token getToken() {
			return token;
		}
	}

	/**
	 * Feeds the characters of a document range to the lexer in chunks of at most 1024.
	 */
	class DocumentInputStream extends InputStream {
		/**
		 * Construct a stream reading the characters of this document.
		 * 
		 * @param start
		 *            The start offset.
		 * @param end
		 *            The end offset, limited to the document length.
		 */
		public DocumentInputStream(int start, int end) {
			this.start = start;
			// e.g. end 5000 on a 3000-character document reads up to 3000.
			this.end = Math.min(getLength(), end);
			pos = start;
			try {
				loadSegment();
			} catch (IOException ioe) {
				// The constructor declares no checked exception, so a failed first load is thrown
				// as Error.
				throw new Error("unexpected: " + ioe);
			}
		}

		/**
		 * Returns the next character of the document range, or -1 if the end
		 * of the range is reached.
		 */
		@Override
		public int read() throws IOException {
			// When the chunk is used up the next is loaded; -1 is returned only once pos reaches
			// end.
			if (index >= segment.offset + segment.count) {
				if (pos >= end) {
					return -1;
				}
				loadSegment();
			}
			return segment.array[index++];
		}

		Segment segment = new Segment();

		int start;

		int end;

		int pos;

		int index;

		void loadSegment() throws IOException {
			try {
				// A range of 2500 characters is read as 1024, 1024 and 452; n is 0 once pos
				// reaches end.
				int n = Math.min(1024, end - pos);
				getText(pos, n, segment);
				pos += n;
				// index is absolute within segment.array, starting at segment.offset.
				index = segment.offset;
			} catch (BadLocationException ble) {
				throw new IOException("Bad location");
			}
		}
	}
}
