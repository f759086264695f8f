package org.objectweb.think.codegen.lang.c.parser;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.think.codegen.lang.c.SourceInfo;

/**
 * Hand-written part of the generated CParser: the table of typedef names, which decides whether
 * an identifier starts a declaration, and the line markers of the preprocessed input.
 */
public abstract class CParserBase implements CParserConstants {

	/** Type names that the compiler knows without a declaration. */
	public static final List<String> BUILTIN_TYPE_NAMES = Arrays.asList("__builtin_va_list",
			"_Float16", "_Float32", "_Float64", "_Float128", "_Float32x", "_Float64x", "_Float128x");

	private final Set<String> typedefNames = new HashSet<String>(BUILTIN_TYPE_NAMES);

	/** One entry per declaration being parsed: true once its specifiers hold "typedef". */
	private final Deque<Boolean> declarations = new ArrayDeque<Boolean>();

	private final Map<String, String> fileNames = new HashMap<String, String>();

	public abstract Token getToken(int index);

	/** The line marker tokens read so far, in input order. */
	protected abstract List<?> lineMarkers();

	public void addTypedefName(final String name) {
		typedefNames.add(name);
	}

	public boolean isTypedefName(final String name) {
		return typedefNames.contains(name);
	}

	void beginDeclaration() {
		declarations.push(Boolean.FALSE);
	}

	void endDeclaration() {
		declarations.pop();
	}

	void typedefSpecifier() {
		declarations.pop();
		declarations.push(Boolean.TRUE);
	}

	/** Called for the identifier of each declarator: in a typedef it names a type from now on. */
	void declaratorName(final String name) {
		if (!declarations.isEmpty() && declarations.peek()) {
			addTypedefName(name);
		}
	}

	/** Whether the next token starts declaration specifiers (and not a label). */
	boolean isDeclarationStart() {
		final Token t = getToken(1);
		switch (t.kind) {
		case C_INLINE: case C_NORETURN: case C_REGISTER: case C_STATIC: case C_AUTO: case C_EXTERN:
		case C_TYPEDEF: case C_THREAD: case C_VOID: case C_VOLATILE: case C_INT: case C_INT128:
		case C_SHORT: case C_SIGNED: case C_UNSIGNED: case C_LONG: case C_FLOAT: case C_DOUBLE:
		case C_CHAR: case C_BOOL: case C_COMPLEX: case C_ATOMIC: case C_TYPEOF: case C_CONST: case C_RESTRICT:
		case C_STRUCT: case C_UNION: case C_ENUM: case C_ATTRIBUTE:
			return true;
		case IDENTIFIER:
			return isTypedefName(t.image) && getToken(2).kind != COLON;
		default:
			return false;
		}
	}

	/**
	 * The source position of a physical input line, from the last line marker before it, or null
	 * when no marker precedes it. File names are shared: one String instance per file.
	 */
	public SourceInfo getSourceInfo(final int line) {
		final List<?> markers = lineMarkers();
		int lo = 0, hi = markers.size() - 1, found = -1;
		while (lo <= hi) {
			final int mid = (lo + hi) >>> 1;
			if (((Token) markers.get(mid)).beginLine < line) {
				found = mid;
				lo = mid + 1;
			} else {
				hi = mid - 1;
			}
		}
		if (found < 0) {
			return null;
		}
		final Token marker = (Token) markers.get(found);
		// "# 12 "a.c" 1 3" or "#line 12 "a.c""
		String text = marker.image.substring(1).trim();
		if (text.startsWith("line")) {
			text = text.substring(4);
		}
		if (text.trim().indexOf(' ') < 0) {
			text = text + " \"\"";
		}
		final SourceInfo si = SourceInfo.createSourceInfo(text, line);
		si.linenum += line - marker.beginLine - 1;
		String fileName = fileNames.get(si.fileName);
		if (fileName == null) {
			fileNames.put(si.fileName, si.fileName);
			fileName = si.fileName;
		}
		si.fileName = fileName;
		return si;
	}
}
