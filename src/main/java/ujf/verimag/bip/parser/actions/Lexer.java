/*
 * Produces tokens from BIP source one at a time; each call to next skips whitespace and comments,
 * scans a single token and stamps it with its starting line, column and start and end offsets. The
 * offset, line and column are shared state that only advance moves, which keeps the three in step.
 * Any lexical problem raises LexError with the position where the bad construct began.
 */
package ujf.verimag.bip.parser.actions;

/**
 * Splits BIP text into tokens. Opaque C code between "{#" and "#}" is one token whose text is the
 * code, kept verbatim. Comments are "//" to the end of the line and "/* ... *&#47;".
 */
class Lexer {

	enum Kind {
		IDENT, INT, REAL, STRING, OPAQUE, OP, EOF
	}

	static class Token {
		final Kind kind;
		final String text;
		final int line;
		final int col;
		/** Offsets of the token's first character and of the character after it. */
		int start;
		int end;

		Token(Kind kind, String text, int line, int col) {
			this.kind = kind;
			this.text = text;
			this.line = line;
			this.col = col;
		}

		/**
		 * Only operators and names can match, so a string literal whose text equals s never counts
		 * as that keyword or operator.
		 */
		boolean is(String s) {
			return (kind == Kind.OP || kind == Kind.IDENT) && text.equals(s);
		}
	}

	/** Operators, longest first. */
	private static final String[] OPS = { "<<=", ">>=", "->", "++", "--", "<<", ">>", "<=", ">=",
			"==", "!=", "&&", "||", "+=", "-=", "*=", "/=", "%=", "&=", "^=", "|=", "(", ")", "{",
			"}", "[", "]", ",", ";", ".", ":", "+", "-", "*", "/", "%", "<", ">", "=", "!",
			"~", "&", "^", "|", "?" };

	private final String src;
	private int pos = 0;
	private int line = 1;
	private int col = 1;

	Lexer(String src) {
		this.src = src;
	}

	/** A lexical error: an unterminated comment, string or opaque block, or an unknown character. */
	static class LexError extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int line;
		final int col;

		LexError(String msg, int line, int col) {
			super(msg);
			this.line = line;
			this.col = col;
		}
	}

	/**
	 * A newline moves to column 1 of the next line; every other character, tabs included, adds one
	 * column. The caller must make sure n characters remain.
	 */
	private void advance(int n) {
		for (int i = 0; i < n; i++) {
			if (src.charAt(pos) == '\n') {
				line++;
				col = 1;
			} else {
				col++;
			}
			pos++;
		}
	}

	private boolean at(String s) {
		return src.startsWith(s, pos);
	}

	/**
	 * The start offset is taken after blanks are skipped, so it points at the token's first
	 * character; at end of input start and end are both the text length.
	 */
	Token next() {
		skipBlanks();
		int start = pos;
		Token t = scan();
		t.start = start;
		t.end = pos;
		return t;
	}

	/** The source text between two offsets. */
	String text(int from, int to) {
		return src.substring(from, to);
	}

	private Token scan() {
		if (pos >= src.length())
			return new Token(Kind.EOF, "end of file", line, col);
		int l = line, c = col, start = pos;
		char ch = src.charAt(pos);
		// The closing "#}" is searched from just past "{#", so the '#' of the opener cannot close
		// the block; the token text excludes both delimiters. This test comes before the operators
		// so that "{#" is not read as "{".
		if (at("{#")) {
			int end = src.indexOf("#}", pos + 2);
			if (end < 0)
				throw new LexError("opaque code \"{#\" is not closed by \"#}\"", l, c);
			String body = src.substring(pos + 2, end);
			advance(end + 2 - pos);
			return new Token(Kind.OPAQUE, body, l, c);
		}
		// '$' is excluded from names and is not an operator either, so it ends up as an unexpected
		// character.
		if (Character.isJavaIdentifierStart(ch) && ch != '$') {
			while (pos < src.length() && Character.isJavaIdentifierPart(src.charAt(pos))
					&& src.charAt(pos) != '$')
				advance(1);
			return new Token(Kind.IDENT, src.substring(start, pos), l, c);
		}
		// A '.' followed by a digit starts a number, so ".5" is a REAL token; any other '.' is an
		// operator.
		if (Character.isDigit(ch) || (ch == '.' && pos + 1 < src.length()
				&& Character.isDigit(src.charAt(pos + 1)))) {
			boolean real = false;
			// A hex literal skips the fraction and exponent reading, so in "0x1e" the 'e' is a hex
			// digit and the token stays INT.
			if (at("0x") || at("0X")) {
				advance(2);
				while (pos < src.length() && Character.digit(src.charAt(pos), 16) >= 0)
					advance(1);
			} else {
				while (pos < src.length() && Character.isDigit(src.charAt(pos)))
					advance(1);
				if (pos < src.length() && src.charAt(pos) == '.') {
					real = true;
					advance(1);
					while (pos < src.length() && Character.isDigit(src.charAt(pos)))
						advance(1);
				}
				if (pos < src.length() && (src.charAt(pos) == 'e' || src.charAt(pos) == 'E')) {
					real = true;
					advance(1);
					if (pos < src.length() && (src.charAt(pos) == '+' || src.charAt(pos) == '-'))
						advance(1);
					while (pos < src.length() && Character.isDigit(src.charAt(pos)))
						advance(1);
				}
			}
			// suffixes (u, l, f) make the literal one the parser keeps as text
			while (pos < src.length() && "uUlLfF".indexOf(src.charAt(pos)) >= 0) {
				real = true;
				advance(1);
			}
			return new Token(real ? Kind.REAL : Kind.INT, src.substring(start, pos), l, c);
		}
		// Quotes are kept in the token text; a backslash skips the next character, so an escaped
		// quote does not end the literal, and reaching a newline raises an error.
		if (ch == '"' || ch == '\'') {
			advance(1);
			while (pos < src.length() && src.charAt(pos) != ch && src.charAt(pos) != '\n') {
				advance(src.charAt(pos) == '\\' && pos + 1 < src.length() ? 2 : 1);
			}
			if (pos >= src.length() || src.charAt(pos) != ch)
				throw new LexError("unterminated literal", l, c);
			advance(1);
			return new Token(Kind.STRING, src.substring(start, pos), l, c);
		}
		// The first match wins, and OPS lists longer operators first, so "<<=" becomes one token
		// rather than "<", "<" and "=".
		for (String op : OPS) {
			if (at(op)) {
				advance(op.length());
				return new Token(Kind.OP, op, l, c);
			}
		}
		throw new LexError("unexpected character '" + ch + "'", l, c);
	}

	private void skipBlanks() {
		while (pos < src.length()) {
			if (Character.isWhitespace(src.charAt(pos))) {
				advance(1);
			} else if (at("//")) {
				while (pos < src.length() && src.charAt(pos) != '\n')
					advance(1);
			} else if (at("/*")) {
				int l = line, c = col;
				int end = src.indexOf("*/", pos + 2);
				if (end < 0)
					throw new LexError("comment is not closed", l, c);
				advance(end + 2 - pos);
			} else {
				return;
			}
		}
	}
}
