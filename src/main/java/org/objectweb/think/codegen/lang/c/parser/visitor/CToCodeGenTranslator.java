/*
 * Runs the parser once, then walks its syntax tree: private helpers handle declarations,
 * declarators, initializers and statements, and the inherited visit methods handle expressions.
 * The walk shares the current Names chain, which is pushed and popped around function bodies,
 * blocks, loop bodies, for statements and switch bodies. It also shares the per-function label map
 * and the anonymous enum counter. Visit methods cannot throw the checked ParseException, so
 * helpers called from them run inside checked(), which wraps the failure; expression() and parse()
 * unwrap it again. Source positions come from the first token of a node, mapped through the
 * parser's line markers.
 */
package org.objectweb.think.codegen.lang.c.parser.visitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.think.codegen.common.BuiltinScope;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.common.expr.ExpressionList;
import org.objectweb.think.codegen.lang.c.CBlock;
import org.objectweb.think.codegen.lang.c.CStatement;
import org.objectweb.think.codegen.lang.c.SourceInfo;
import org.objectweb.think.codegen.lang.c.StatementBlock;
import org.objectweb.think.codegen.lang.c.control.ASMStatement;
import org.objectweb.think.codegen.lang.c.control.Break;
import org.objectweb.think.codegen.lang.c.control.Continue;
import org.objectweb.think.codegen.lang.c.control.DoWhile;
import org.objectweb.think.codegen.lang.c.control.For;
import org.objectweb.think.codegen.lang.c.control.GotoStatement;
import org.objectweb.think.codegen.lang.c.control.IfElse;
import org.objectweb.think.codegen.lang.c.control.Label;
import org.objectweb.think.codegen.lang.c.control.Return;
import org.objectweb.think.codegen.lang.c.control.SwitchCase;
import org.objectweb.think.codegen.lang.c.control.VoidStatement;
import org.objectweb.think.codegen.lang.c.control.WhileDo;
import org.objectweb.think.codegen.lang.c.expr.ArgumentBlock;
import org.objectweb.think.codegen.lang.c.expr.ArrayInitValue;
import org.objectweb.think.codegen.lang.c.expr.CBinaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CExpression;
import org.objectweb.think.codegen.lang.c.expr.CString;
import org.objectweb.think.codegen.lang.c.expr.CUnaryExpression;
import org.objectweb.think.codegen.lang.c.expr.CVariableExpression;
import org.objectweb.think.codegen.lang.c.expr.CharC;
import org.objectweb.think.codegen.lang.c.expr.CompoundExpression;
import org.objectweb.think.codegen.lang.c.expr.CompoundLiterals;
import org.objectweb.think.codegen.lang.c.expr.ConditionalExpr;
import org.objectweb.think.codegen.lang.c.expr.Dereferencable;
import org.objectweb.think.codegen.lang.c.expr.DoubleC;
import org.objectweb.think.codegen.lang.c.expr.EnumC;
import org.objectweb.think.codegen.lang.c.expr.FieldAssignment;
import org.objectweb.think.codegen.lang.c.expr.FloatC;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.expr.IntC;
import org.objectweb.think.codegen.lang.c.expr.LongC;
import org.objectweb.think.codegen.lang.c.expr.LongDoubleC;
import org.objectweb.think.codegen.lang.c.expr.LongLongC;
import org.objectweb.think.codegen.lang.c.expr.SizeOfExpr;
import org.objectweb.think.codegen.lang.c.expr.SizeOfType;
import org.objectweb.think.codegen.lang.c.expr.SizeOfVar;
import org.objectweb.think.codegen.lang.c.expr.StructInitValue;
import org.objectweb.think.codegen.lang.c.expr.UnionInitValue;
import org.objectweb.think.codegen.lang.c.expr.VaArg;
import org.objectweb.think.codegen.lang.c.parser.CParser;
import org.objectweb.think.codegen.lang.c.parser.CParserBase;
import org.objectweb.think.codegen.lang.c.parser.CParserConstants;
import org.objectweb.think.codegen.lang.c.parser.ParseException;
import org.objectweb.think.codegen.lang.c.parser.TokenMgrError;
import org.objectweb.think.codegen.lang.c.parser.syntaxtree.*;
import org.objectweb.think.codegen.lang.c.type.ArrayT;
import org.objectweb.think.codegen.lang.c.type.CType;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;
import org.objectweb.think.codegen.lang.c.type.CharT;
import org.objectweb.think.codegen.lang.c.type.DoubleT;
import org.objectweb.think.codegen.lang.c.type.EnumT;
import org.objectweb.think.codegen.lang.c.type.EnumTDeclaration;
import org.objectweb.think.codegen.lang.c.type.FloatT;
import org.objectweb.think.codegen.lang.c.type.FunctionT;
import org.objectweb.think.codegen.lang.c.type.IntT;
import org.objectweb.think.codegen.lang.c.type.LongDoubleT;
import org.objectweb.think.codegen.lang.c.type.LongLongT;
import org.objectweb.think.codegen.lang.c.type.LongT;
import org.objectweb.think.codegen.lang.c.type.ParameterBlock;
import org.objectweb.think.codegen.lang.c.type.PointerT;
import org.objectweb.think.codegen.lang.c.type.ShortT;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionT;
import org.objectweb.think.codegen.lang.c.type.StructOrUnionTDeclaration;
import org.objectweb.think.codegen.lang.c.type.StructT;
import org.objectweb.think.codegen.lang.c.type.TypeDef;
import org.objectweb.think.codegen.lang.c.type.TypeOf;
import org.objectweb.think.codegen.lang.c.type.UnionT;
import org.objectweb.think.codegen.lang.c.type.VoidT;
import org.objectweb.think.codegen.lang.c.var.Array;
import org.objectweb.think.codegen.lang.c.var.CBasicVariable;
import org.objectweb.think.codegen.lang.c.var.CVariable;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.lang.c.var.Function;
import org.objectweb.think.codegen.lang.c.var.FunctionDefinition;
import org.objectweb.think.codegen.lang.c.var.Pointer;
import org.objectweb.think.codegen.lang.c.var.Struct;
import org.objectweb.think.codegen.lang.c.var.StructOrUnion;
import org.objectweb.think.codegen.lang.c.var.Union;

/**
 * Parses with a CParser and turns the syntax tree into the C model: one model statement per top
 * level declaration or function definition, in source order. Expression visits return a
 * CExpression; statement visits add their model statements to the CBlock given as argument.
 * Names are resolved through nested scopes (file, function, block); an undeclared function that is
 * called gets an implicit "int name()" declaration.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CToCodeGenTranslator extends GJDepthFirst<Object, Object> implements CParserConstants {

	// Supplies the syntax tree and the typedef table; names added to that table decide, while
	// parsing, whether an identifier starts a declaration.
	private final CParser cparser;

	// Told of each top-level statement as parse() adds it to the result; may be null, in which
	// case nobody is told.
	private final ParsingListener listener;

	/** Scope of the types and functions the compiler knows without a declaration. */
	private final BuiltinScope builtinScope = new BuiltinScope();

	/** Ordinary names (variables, functions, typedefs, enum constants) and tags of one scope. */
	private static final class Names {
		/**
		 * Enclosing scope, or null for the file scope; lookup and lookupTag walk outward through
		 * this chain.
		 */
		final Names parent;
		/**
		 * A second declaration of the same name in the same scope replaces the first entry,
		 * because the map keeps one value per name.
		 */
		final Map<String, Object> ordinary = new HashMap<String, Object>();
		/**
		 * Keyed by the declaration's name; lookups build keys such as "struct s", "union u" or
		 * "enum e", so the three tag kinds never collide.
		 */
		final Map<String, CTypeDefinition<?>> tags = new HashMap<String, CTypeDefinition<?>>();

		Names(final Names parent) {
			this.parent = parent;
		}
	}

	// File scope: function definitions and implicit declarations are always put here, whatever
	// scope is current.
	private final Names global = new Names(null);

	// Innermost scope; each pushScope must be paired with a popScope, or later declarations land
	// in the wrong scope and shadowing breaks.
	private Names names = global;

	/** The labels of the function being translated, one Label per name. */
	private Map<String, Label> labels = new HashMap<String, Label>();

	// Gives each anonymous enum a distinct name: the first becomes __anonymous_enum0__, the second
	// __anonymous_enum1__.
	private int anonymousEnums = 0;

	/** What the declaration specifiers of one declaration say. */
	private static final class Specifiers {
		/**
		 * Storage class keywords other than typedef, as text such as "static" or "extern";
		 * declare() copies them onto each variable declaration.
		 */
		final List<String> storage = new ArrayList<String>();
		/**
		 * Attribute texts from the specifiers; declare() puts them before the declarator's own
		 * attributes.
		 */
		final List<String> attributes = new ArrayList<String>();
		/**
		 * Set by a typedef storage class; declare() then builds a TypeDef instead of a variable.
		 */
		boolean typedef;
		/**
		 * Base type before pointers, arrays or function suffixes are applied; specifiers() always
		 * sets it, falling back to primitive().
		 */
		CType type;
		/** The struct, union or enum declared by the specifiers, if any. */
		CStatement tagStatement;
	}

	/** What one declarator says. */
	private static final class Declarator {
		/**
		 * Stays empty for abstract declarators and unnamed bit-fields; declare() binds a variable
		 * in scope only when the name is non-empty.
		 */
		String name = "";
		/**
		 * Full type once pointers, array suffixes and function suffixes have been applied to the
		 * base.
		 */
		CType type;
		/**
		 * Attributes written inside the declarator, added after those of the specifiers.
		 */
		final List<String> attributes = new ArrayList<String>();
		/**
		 * Text of an asm label; null when the declarator has none.
		 */
		String asm;
	}

	public CToCodeGenTranslator(final CParser parser, final ParsingListener listener) {
		this.cparser = parser;
		this.listener = listener;
		// Each builtin type name gets a global TypeDef, so a typedef-name specifier naming it
		// resolves. The _Float names alias long double, and the remaining name aliases a void
		// pointer.
		for (final String name : CParserBase.BUILTIN_TYPE_NAMES) {
			final CType t = name.startsWith("_Float") ? LongDoubleT.t() : VoidT.t().newPointerT();
			final TypeDef<?> td = t.setTypeDefName(name);
			td.setScope(builtinScope);
			global.ordinary.put(name, td);
		}
	}

	/**
	 * Declarations known before the parsed text: their typedef names become type names for the
	 * parser, and their variables, functions, tags and enum constants can be referred to.
	 */
	public void addDeclarations(final Collection<? extends CStatement> context) {
		// Must run before parse(): the parser asks its typedef table during parsing whether an
		// identifier begins a declaration.
		for (final CStatement s : context) {
			if (s instanceof TypeDef) {
				final TypeDef<?> td = (TypeDef<?>) s;
				cparser.addTypedefName(td.getName());
				global.ordinary.put(td.getName(), td);
				// A typedef of a struct, union or enum type also makes that tag and its constants
				// visible.
				declareTag(((CTypeDefinition<?>) td).getType(), global);
			} else if (s instanceof CVariableDeclaration) {
				final CVariableDeclaration<?> vd = (CVariableDeclaration<?>) s;
				global.ordinary.put(vd.getName(), vd.getVar());
				// A variable whose type is a tagged type brings that tag and any enum constants
				// along.
				declareTag((CType) vd.getType(), global);
			} else if (s instanceof CTypeDefinition) {
				// A bare struct, union or enum definition adds only its tag and constants; other
				// statement kinds are ignored.
				declareTag(((CTypeDefinition<?>) s).getType(), global);
			}
		}
	}

	/** Registers the struct, union or enum tag of a type, and the constants of an enum. */
	private void declareTag(final CType t, final Names scope) {
		// A null type has no declaration. Only struct, union and enum declarations count as tags;
		// anything else leaves the tag map unchanged.
		final CTypeDefinition<?> d = t == null ? null : t.getDeclaration();
		if (d instanceof StructOrUnionTDeclaration || d instanceof EnumTDeclaration) {
			scope.tags.put(d.getName(), d);
		}
		// Enumerators are ordinary names, so they go in the ordinary map of the same scope as
		// their tag.
		if (t instanceof EnumT) {
			for (final EnumC c : ((EnumT) t).getBlock()) {
				scope.ordinary.put(c.getName(), c);
			}
		}
	}

	/**
	 * Parses the whole input and returns its top-level statements.
	 */
	public StatementBlock parse() throws ParseException {
		final CST_TranslationUnit unit;
		try {
			// The whole input is parsed before translation starts. Characters the lexer cannot
			// read raise TokenMgrError, which is turned into a ParseException.
			unit = cparser.CST_TranslationUnit();
		} catch (final TokenMgrError e) {
			throw new ParseException(e.getMessage());
		}
		final StatementBlock res = new StatementBlock();
		try {
			// Each external declaration may yield several statements, one per declarator, and they
			// are added and reported in source order.
			for (final Node n : unit.f0.nodes) {
				final List<CStatement> top = new ArrayList<CStatement>();
				externalDeclaration((CST_ExternalDeclaration) n, top);
				for (final CStatement s : top) {
					res.add(s);
					if (listener != null) {
						listener.statementParsed(s);
					}
				}
			}
		} catch (final UnsupportedConstruct e) {
			// Unwrapped here so that callers only ever see the checked ParseException.
			throw (ParseException) e.getCause();
		}
		return res;
	}

	// ------------------------------------------------------------------ tree helpers

	/** The parts of a generic node (list, sequence, optional or choice). */
	private static List<Node> parts(final Node n) {
		// Opens only one level: a NodeSequence inside a NodeList stays a single part. An absent
		// optional, or any node that is not a list, optional or choice, gives an empty list.
		final List<Node> res = new ArrayList<Node>();
		if (n instanceof NodeListInterface) {
			if (n instanceof NodeList) {
				res.addAll(((NodeList) n).nodes);
			} else if (n instanceof NodeListOptional) {
				res.addAll(((NodeListOptional) n).nodes);
			} else {
				res.addAll(((NodeSequence) n).nodes);
			}
		} else if (n instanceof NodeOptional) {
			if (((NodeOptional) n).present()) {
				res.add(((NodeOptional) n).node);
			}
		} else if (n instanceof NodeChoice) {
			res.add(((NodeChoice) n).choice);
		}
		return res;
	}

	/** The production nodes and tokens found below a generic node, without entering productions. */
	private static List<Node> flatten(final Node n) {
		final List<Node> res = new ArrayList<Node>();
		flatten(n, res);
		return res;
	}

	// Recurses through lists, optionals and choices. For example, a sequence of a token and an
	// optional production gives [token, production], or just [token] when the optional is absent.
	private static void flatten(final Node n, final List<Node> res) {
		if (n instanceof NodeListInterface || n instanceof NodeOptional || n instanceof NodeChoice) {
			for (final Node p : parts(n)) {
				flatten(p, res);
			}
		} else {
			res.add(n);
		}
	}

	// Stops descending once a token has been recorded, so only the leftmost token of a subtree is
	// kept. The token stays null when the subtree holds no tokens, for instance only absent
	// optionals.
	private static final class FirstToken extends DepthFirstVisitor {
		NodeToken token;

		public void visit(final NodeToken n) {
			if (token == null) {
				token = n;
			}
		}

		public void visit(final NodeList n) {
			if (token == null) super.visit(n);
		}

		public void visit(final NodeListOptional n) {
			if (token == null) super.visit(n);
		}

		public void visit(final NodeOptional n) {
			if (token == null) super.visit(n);
		}

		public void visit(final NodeSequence n) {
			if (token == null) super.visit(n);
		}
	}

	private static NodeToken firstToken(final Node n) {
		final FirstToken v = new FirstToken();
		n.accept(v);
		return v.token;
	}

	/** The source text of a node, tokens separated by one space. */
	private static String text(final Node n) {
		final StringBuilder sb = new StringBuilder();
		n.accept(new DepthFirstVisitor() {
			public void visit(final NodeToken t) {
				// Tokens a, +, 1 give "a + 1"; the original spacing and line breaks are not kept.
				if (sb.length() > 0) sb.append(' ');
				sb.append(t.tokenImage);
			}
		});
		return sb.toString();
	}

	// Null for a node with no token or for a line before the first line marker; otherwise the file
	// and line that the marker maps the token's physical line to.
	private SourceInfo sourceInfo(final Node n) {
		final NodeToken t = firstToken(n);
		return t == null ? null : cparser.getSourceInfo(t.beginLine);
	}

	private static ParseException error(final Node n, final String msg) {
		final NodeToken t = firstToken(n);
		return new ParseException(msg + (t == null ? "" : " at line " + t.beginLine + ", column "
				+ t.beginColumn));
	}

	private static String identifier(final Node n) {
		// The caller guarantees that n is a token; used for identifiers and for the pieces of
		// string literals.
		return ((NodeToken) n).tokenImage;
	}

	// ------------------------------------------------------------------ names

	private Object lookup(final String name) {
		// The innermost scope wins, so a local shadows a global of the same name; null when no
		// scope has the name.
		for (Names s = names; s != null; s = s.parent) {
			final Object o = s.ordinary.get(name);
			if (o != null) return o;
		}
		return null;
	}

	private CTypeDefinition<?> lookupTag(final String name) {
		// Same outward walk as lookup, but over tags, so an inner struct s hides an outer one.
		for (Names s = names; s != null; s = s.parent) {
			final CTypeDefinition<?> o = s.tags.get(name);
			if (o != null) return o;
		}
		return null;
	}

	private void pushScope() {
		names = new Names(names);
	}

	private void popScope() {
		names = names.parent;
	}

	// ------------------------------------------------------------------ declarations

	private void externalDeclaration(final CST_ExternalDeclaration n, final List<CStatement> out)
			throws ParseException {
		final Node c = n.f0.choice;
		if (c instanceof CST_ASMStatement) {
			// Top-level asm, function definitions and declarations are the three kinds handled;
			// any other choice adds nothing.
			add(out, asmStatement((CST_ASMStatement) c), c);
		} else if (c instanceof CST_FunctionDefinition) {
			functionDefinition((CST_FunctionDefinition) c, out);
		} else if (c instanceof CST_Declaration) {
			declaration((CST_Declaration) c, out, null);
		}
	}

	private void add(final List<? super CStatement> out, final CStatement s, final Node n) {
		// A position already set, for example by declaration(), is kept; otherwise the node's
		// first token supplies it.
		if (s.getSourceInfo() == null) {
			s.setSourceInfo(sourceInfo(n));
		}
		out.add(s);
	}

	private void functionDefinition(final CST_FunctionDefinition n, final List<CStatement> out)
			throws ParseException {
		// The return type and declarator are read in the current scope, so a tag declared in the
		// return type lands there, not in the body.
		final Specifiers specs = specifiers(n.f0.f0);
		final Declarator d = declarator(n.f0.f1, specs.type);
		if (!(d.type instanceof FunctionT)) {
			throw error(n, "Function definition without a function declarator");
		}
		// Entries of this block are replaced below when old-style parameter declarations follow
		// the declarator.
		final ParameterBlock params = ((FunctionT<?>) d.type).getParameters();
		if (n.f1.present()) {
			// old-style parameter declarations replace the implicit int ones
			final List<CStatement> krDecls = new ArrayList<CStatement>();
			// A scratch scope keeps the old-style declarations out of the enclosing scope; the
			// parameters are bound again once the body scope is open.
			pushScope();
			for (final Node decl : parts(((CST_DeclarationList) n.f1.node).f0)) {
				declaration((CST_Declaration) decl, krDecls, null);
			}
			popScope();
			for (final CStatement s : krDecls) {
				if (s instanceof CVariableDeclaration) {
					final CVariableDeclaration<?> vd = (CVariableDeclaration<?>) s;
					// Matched by name: for "f(a, b) long a; {...}" the int placeholder for a is
					// replaced by the long declaration, b stays int, and a declaration naming no
					// parameter is dropped.
					for (int i = 0; i < params.size(); i++) {
						if (params.get(i).getName().equals(vd.getName())) {
							params.set(i, vd);
						}
					}
				}
			}
			// The identifier list was marked variable length by directDeclarator; once the
			// declarations give the types, the list is fixed.
			params.setVariableLength(false);
		}
		// declare() binds the function in the current scope. The puts below also bind it globally,
		// replacing the int placeholder left by any earlier implicit declaration of this name.
		final FunctionDefinition<?> fd = (FunctionDefinition<?>) declare(specs, d, n);
		final Function<?> f = fd.getVar();
		global.ordinary.put(d.name, f);
		// If a nested scope is current, the function is put there too, so it shadows any local of
		// that name.
		if (names != global) {
			names.ordinary.put(d.name, f);
		}
		add(out, fd, n);
		pushScope();
		// Unnamed parameters, as in "int f(int)", are not bound to any name.
		for (final CVariableDeclaration<?> p : params) {
			if (p.getName().length() > 0) {
				names.ordinary.put(p.getName(), p.getVar());
			}
		}
		// __func__ is a const char pointer declared afresh for each function and visible only in
		// its body.
		final CVariableDeclaration<?> funcName = CharT.t().addQualifier("const").newPointerT()
				.newDeclaration("__func__");
		names.ordinary.put("__func__", funcName.getVar());
		// Labels are per function: a goto that comes before its label shares one Label object with
		// it through this map.
		labels = new HashMap<String, Label>();
		final CBlock body = fd.getFuncBlock(true);
		body.setSourceInfo(sourceInfo(n.f2));
		// compoundContents opens a further scope, so locals at body level can shadow parameters
		// without replacing their entries.
		compoundContents(n.f2, body);
		// Cleared again so the labels of this function are not visible to code translated later.
		labels = new HashMap<String, Label>();
		popScope();
	}

	/**
	 * Makes the declaration of one declarator: a TypeDef, a FunctionDefinition (prototype) or a
	 * CBasicVariableDeclaration, with storage specifiers, attributes and asm label.
	 */
	private CStatement declare(final Specifiers specs, final Declarator d, final Node at)
			throws ParseException {
		if (specs.typedef) {
			// The declarator's type becomes a TypeDef under the declared name; the name is
			// registered even when it is empty.
			final TypeDef<?> td = d.type.setTypeDefName(d.name);
			final List<String> attrs = new ArrayList<String>(specs.attributes);
			attrs.addAll(d.attributes);
			if (!attrs.isEmpty()) {
				td.getVariableDeclaration().setAttribute(join(attrs));
			}
			// A typedef is marked global only when it is made at file scope.
			td.setGlobal(names == global);
			names.ordinary.put(d.name, td);
			return td;
		}
		final CVariableDeclaration<?> vd = d.type.newDeclaration(d.name);
		for (final String s : specs.storage) {
			vd.addStorageSpecifier(s);
		}
		// Specifier attributes come first, then the declarator's own, joined into one text such as
		// "packed, aligned ( 4 )".
		final List<String> attrs = new ArrayList<String>(specs.attributes);
		attrs.addAll(d.attributes);
		if (!attrs.isEmpty()) {
			vd.setAttribute(join(attrs));
		}
		if (d.asm != null) {
			vd.setAsm(d.asm);
		}
		// Abstract or unnamed declarations create a declaration but bind no name.
		if (d.name.length() > 0) {
			names.ordinary.put(d.name, vd.getVar());
		}
		return vd;
	}

	// ["a", "b"] gives "a, b"; an empty list gives an empty string. Callers skip the empty case.
	private static String join(final List<String> l) {
		final StringBuilder sb = new StringBuilder();
		for (final String s : l) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * Adds to out the statements of a declaration: one per declarator, or the struct, union or
	 * enum it declares when it has no declarator. When forInit is not null, the declarations go
	 * there instead.
	 */
	private void declaration(final CST_Declaration n, final List<? super CStatement> out,
			final List<Statement> forInit) throws ParseException {
		final Specifiers specs = specifiers(n.f0);
		// With no declarator, "struct s { int x; };" emits only the tag statement, and something
		// like "int;" emits nothing.
		if (!n.f1.present()) {
			if (specs.tagStatement != null) {
				add(out, specs.tagStatement, n);
			}
			return;
		}
		final CST_InitDeclaratorList list = (CST_InitDeclaratorList) n.f1.node;
		// The first declarator is f0; each later one is the second element of a
		// comma-and-declarator sequence in f1.
		final List<CST_InitDeclarator> decls = new ArrayList<CST_InitDeclarator>();
		decls.add(list.f0);
		for (final Node p : parts(list.f1)) {
			decls.add((CST_InitDeclarator) ((NodeSequence) p).elementAt(1));
		}
		for (final CST_InitDeclarator id : decls) {
			// Each declarator starts from its own copy of the base type, so changes one declarator
			// makes to its type object are not seen by the next one, as in "int *p, q".
			final Declarator d = declarator(id.f0, (CType) specs.type.duplicate(false));
			final CStatement s = declare(specs, d, id);
			if (id.f1.present()) {
				// Only a CVariableDeclaration can take an initializer; any other declaration with
				// one is an error.
				if (!(s instanceof CVariableDeclaration)) {
					throw error(id, "Unexpected initializer");
				}
				// The name was bound by declare() before the initializer is translated, so the
				// initializer can refer to the variable itself.
				final CVariable v = ((CVariableDeclaration<?>) s).getVar();
				final CST_Initializer init = (CST_Initializer) ((NodeSequence) id.f1.node).elementAt(1);
				v.setInitValue(initializer(init, v));
			}
			// Overrides the position that declare() may have left, so every declarator of one
			// declaration reports the declaration's first token.
			s.setSourceInfo(sourceInfo(n));
			// In a for-init, the declarations become loop init statements instead of block
			// statements.
			if (forInit != null) {
				forInit.add(s);
			} else {
				add(out, s, n);
			}
		}
	}

	// Maps each listed token kind to one spelling, whatever the source wrote; other kinds keep
	// their token text.
	private static String keyword(final NodeToken t) {
		switch (t.kind) {
		case C_INLINE: return "inline";
		case C_CONST: return "const";
		case C_VOLATILE: return "volatile";
		case C_RESTRICT: return "__restrict";
		case C_SIGNED: return "signed";
		case C_COMPLEX: return "_Complex";
		case C_TYPEOF: return "typeof";
		default: return t.tokenImage;
		}
	}

	/** Reads declaration specifiers or a specifier-qualifier list. */
	private Specifiers specifiers(final Node list) throws ParseException {
		final Specifiers s = new Specifiers();
		final List<NodeToken> keywords = new ArrayList<NodeToken>();
		final List<String> qualifiers = new ArrayList<String>();
		// Handles both declaration specifiers and the specifier-qualifier list used by struct
		// members and type names.
		final Node items = list instanceof CST_DeclarationSpecifiers ? ((CST_DeclarationSpecifiers) list).f0
				: ((CST_SpecifierQualifierList) list).f0;
		// Read in source order; a later tag, typedef-name or typeof specifier replaces the s.type
		// set by an earlier one.
		for (final Node n : flatten(items)) {
			if (n instanceof CST_StorageClassSpecifier) {
				final NodeToken t = (NodeToken) flatten(((CST_StorageClassSpecifier) n).f0).get(0);
				if (t.kind == C_TYPEDEF) {
					s.typedef = true;
				} else {
					s.storage.add(keyword(t));
				}
			} else if (n instanceof CST_TypeQualifier) {
				// Qualifiers are only collected here and applied after the base type is known, so
				// "const int" and "int const" give the same type.
				qualifiers.add(keyword((NodeToken) ((CST_TypeQualifier) n).f0.choice));
			} else if (n instanceof CST_AttributeSpecifier) {
				s.attributes.add(attribute((CST_AttributeSpecifier) n));
			} else if (n instanceof CST_TypeSpecifier) {
				final Node c = ((CST_TypeSpecifier) n).f0.choice;
				if (c instanceof CST_StructOrUnionSpecifier) {
					s.type = structOrUnion((CST_StructOrUnionSpecifier) c, s);
				} else if (c instanceof CST_EnumSpecifier) {
					s.type = enumSpecifier((CST_EnumSpecifier) c, s);
				} else if (c instanceof CST_TypeOf) {
					s.type = typeOf((CST_TypeOf) c);
				} else if (c instanceof CST_TypedefName) {
					final String name = identifier(((CST_TypedefName) c).f0);
					final Object o = lookup(name);
					// A name that resolves to anything but a TypeDef, such as a variable shadowing
					// the typedef, is an error.
					if (!(o instanceof TypeDef)) {
						throw error(c, "Unknown type name '" + name + "'");
					}
					s.type = ((TypeDef<?>) o).newType();
				} else {
					// Primitive keywords are combined after the loop, in primitive().
					keywords.add((NodeToken) flatten(c).get(0));
				}
			}
		}
		// With no type specifier at all, as in "static x;", primitive() falls to its default, int.
		if (s.type == null) {
			s.type = primitive(keywords);
		}
		for (final String q : qualifiers) {
			s.type.addQualifier(q);
		}
		return s;
	}

	// Counts the longs and records signedness; any other keyword sets the base, so the last such
	// keyword decides. With no keywords the result is int.
	private static CType primitive(final List<NodeToken> keywords) {
		int longs = 0;
		boolean unsigned = false, signed = false;
		int base = C_INT;
		for (final NodeToken t : keywords) {
			switch (t.kind) {
			case C_LONG: longs++; break;
			case C_UNSIGNED: unsigned = true; break;
			case C_SIGNED: signed = true; break;
			case C_INT: break;
			default: base = t.kind;
			}
		}
		final CType t;
		switch (base) {
		case C_VOID: return VoidT.t();
		// _Bool is modelled as an int type carrying the _Bool specifier; unsigned and signed are
		// ignored for it.
		case C_BOOL: return new IntT().addSpecifier("_Bool");
		case C_INT128:
			t = new LongLongT().addSpecifier("__int128");
			// __int128 is a long long type carrying that specifier; unsigned adds a second
			// specifier.
			return unsigned ? (CType) ((LongLongT) t).addSpecifier("unsigned") : t;
		case C_CHAR:
			t = unsigned ? CharT.ut() : CharT.t();
			// Signed char keeps an explicit specifier so that it prints differently from plain
			// char.
			return signed ? (CType) ((CharT) t).addSpecifier("signed") : t;
		case C_SHORT: return unsigned ? ShortT.ut() : ShortT.t();
		case C_FLOAT: return FloatT.t();
		// "long double" has longs = 1 and base C_DOUBLE, giving LongDoubleT.
		case C_DOUBLE: return longs > 0 ? LongDoubleT.t() : DoubleT.t();
		// Trace for "unsigned long long int": longs = 2, unsigned is true and the base stays
		// C_INT, so the result is LongLongT.ut().
		default:
			if (longs == 1) return unsigned ? LongT.ut() : LongT.t();
			if (longs > 1) return unsigned ? LongLongT.ut() : LongLongT.t();
			return unsigned ? IntT.ut() : IntT.t();
		}
	}

	/** The text between the double parentheses of __attribute__((...)). */
	private static String attribute(final CST_AttributeSpecifier n) {
		// __attribute__((packed, aligned(4))) gives "packed , aligned ( 4 )" through text(); empty
		// parentheses give "".
		return n.f3.present() ? text(n.f3.node) : "";
	}

	private CType typeOf(final CST_TypeOf n) throws ParseException {
		// typeof of a type name yields that type directly; typeof of an expression wraps the
		// translated expression.
		final Node c = n.f2.choice;
		if (c instanceof CST_TypeName) {
			return typeName((CST_TypeName) c);
		}
		return new TypeOf(expression(c));
	}

	private CType typeName(final CST_TypeName n) throws ParseException {
		final Specifiers s = specifiers(n.f0);
		if (!n.f1.present()) {
			return s.type;
		}
		return abstractDeclarator((CST_AbstractDeclarator) n.f1.node, s.type);
	}

	private CType structOrUnion(final CST_StructOrUnionSpecifier n, final Specifiers specs)
			throws ParseException {
		final boolean isStruct = ((NodeToken) n.f0.f0.choice).kind == C_STRUCT;
		final String kind = isStruct ? "struct" : "union";
		// p starts with the tag identifier when there is one, otherwise with the parts of an
		// anonymous body.
		final List<Node> p = parts(n.f2.choice);
		String name = null;
		CST_StructDeclarationList body = null;
		boolean hasBody;
		// With a tag the body is optional. An empty body "{}" leaves body null while hasBody is
		// still true.
		if (p.get(0) instanceof NodeToken && ((NodeToken) p.get(0)).kind == IDENTIFIER) {
			name = identifier(p.get(0));
			final List<Node> rest = parts(p.get(1));
			hasBody = !rest.isEmpty();
			if (hasBody) {
				final List<Node> inner = parts(((NodeSequence) rest.get(0)).elementAt(1));
				body = inner.isEmpty() ? null : (CST_StructDeclarationList) inner.get(0);
			}
		} else {
			// An anonymous struct or union always has a body.
			hasBody = true;
			final List<Node> inner = parts(p.get(1));
			body = inner.isEmpty() ? null : (CST_StructDeclarationList) inner.get(0);
		}
		StructOrUnionTDeclaration decl = null;
		if (name != null) {
			// A definition looks only in the current scope, so "struct s {...}" inside a block
			// declares a new type even when an outer s exists; a plain reference looks outward.
			final CTypeDefinition<?> known = hasBody ? names.tags.get(kind + " " + name)
					: lookupTag(kind + " " + name);
			// A known declaration is reused unless this is a body and the known type already has
			// fields. So "struct s; struct s {int x;}" completes the first declaration, while a
			// second full definition in the same scope makes a new type.
			if (known instanceof StructOrUnionTDeclaration
					&& !(hasBody && ((StructOrUnionT) known.getType()).getFieldDeclarations().size() > 0)) {
				decl = (StructOrUnionTDeclaration) known;
			}
		}
		final boolean isNew = decl == null;
		final StructOrUnionT t;
		if (!isNew) {
			t = decl.getType();
		} else if (name == null) {
			// anonymous: named by the model, printed with its fields
			t = isStruct ? new StructT() : new UnionT();
		} else {
			// A new named type is registered before its body is read, so members can refer to it,
			// as in "struct n { struct n *next; }".
			t = isStruct ? new StructT(name) : new UnionT(name);
			decl = (StructOrUnionTDeclaration) t.getDeclaration();
			names.tags.put(decl.getName(), decl);
		}
		// Attributes written between the keyword and the tag are set on the type itself.
		for (final Node a : parts(n.f1)) {
			t.setAttribute(attribute((CST_AttributeSpecifier) a));
		}
		if (hasBody) {
			if (body != null) {
				for (final Node sd : parts(body.f0)) {
					structDeclaration((CST_StructDeclaration) sd, t);
				}
			}
			// A body, even an empty one, makes the full declaration the tag statement.
			specs.tagStatement = decl;
		} else if (isNew) {
			// A first mention without a body emits a forward declaration; a reference to an
			// already known tag emits nothing.
			specs.tagStatement = (CStatement) decl.getPredeclaration();
		}
		// A named type is returned as a new use of its declaration; an anonymous one is returned
		// as the type itself.
		return decl == null ? t : (CType) decl.newType();
	}

	private void structDeclaration(final CST_StructDeclaration n, final StructOrUnionT t)
			throws ParseException {
		// Member entries that are not a specifier-and-declarators sequence add nothing.
		if (!(n.f0.choice instanceof NodeSequence)) {
			return;
		}
		final NodeSequence seq = (NodeSequence) n.f0.choice;
		final Specifiers specs = specifiers(seq.elementAt(0));
		final NodeOptional declarators = (NodeOptional) seq.elementAt(1);
		if (!declarators.present()) {
			// unnamed struct or union member
			final CVariableDeclaration<?> fd = specs.type.newDeclaration("");
			// An unnamed member is keyed by its position among the fields: the third member gets
			// "2".
			fd.setUnamedField("" + t.getFieldDeclarations().size());
			t.addField(fd);
			return;
		}
		final CST_StructDeclaratorList list = (CST_StructDeclaratorList) declarators.node;
		final List<CST_StructDeclarator> decls = new ArrayList<CST_StructDeclarator>();
		decls.add(list.f0);
		for (final Node p : parts(list.f1)) {
			decls.add((CST_StructDeclarator) ((NodeSequence) p).elementAt(1));
		}
		for (final CST_StructDeclarator sd : decls) {
			final NodeSequence s = (NodeSequence) sd.f0.choice;
			Declarator d;
			CExpression<?> bits = null;
			// Named member with an optional bit width, as in "int x : 3".
			if (s.elementAt(0) instanceof CST_Declarator) {
				d = declarator((CST_Declarator) s.elementAt(0), (CType) specs.type.duplicate(false));
				final List<Node> b = parts(s.elementAt(1));
				if (!b.isEmpty()) {
					bits = expression(((NodeSequence) b.get(0)).elementAt(1));
				}
			} else {
				// Unnamed bit-field such as "int : 4": the name stays empty and only the width is
				// read.
				d = new Declarator();
				d.type = (CType) specs.type.duplicate(false);
				bits = expression(s.elementAt(1));
			}
			for (final Node a : parts(sd.f1)) {
				d.attributes.add(attribute((CST_AttributeSpecifier) a));
			}
			final CVariableDeclaration<?> fd = d.type.newDeclaration(d.name);
			final List<String> attrs = new ArrayList<String>(specs.attributes);
			attrs.addAll(d.attributes);
			if (!attrs.isEmpty()) {
				fd.setAttribute(join(attrs));
			}
			// bits stays null when there is no width.
			t.addField(fd, bits);
		}
	}

	private CType enumSpecifier(final CST_EnumSpecifier n, final Specifiers specs)
			throws ParseException {
		final List<Node> p = parts(n.f2.choice);
		String name = null;
		CST_EnumeratorList body = null;
		if (p.get(0) instanceof NodeToken && ((NodeToken) p.get(0)).kind == IDENTIFIER) {
			name = identifier(p.get(0));
			final List<Node> rest = parts(p.get(1));
			if (!rest.isEmpty()) {
				body = (CST_EnumeratorList) ((NodeSequence) rest.get(0)).elementAt(1);
			}
		} else {
			body = (CST_EnumeratorList) p.get(1);
		}
		// A reference without enumerators reuses a known enum tag. An unknown tag becomes a new
		// enum, registered here, with a forward declaration.
		if (body == null) {
			final CTypeDefinition<?> known = lookupTag("enum " + name);
			if (known instanceof EnumTDeclaration) {
				return ((EnumTDeclaration) known).getType();
			}
			final EnumT t = new EnumT(name);
			names.tags.put(t.getDeclaration().getName(), t.getDeclaration());
			specs.tagStatement = ((EnumTDeclaration) t.getDeclaration()).getPredeclaration();
			return t;
		}
		// Named enums use their tag; anonymous ones take the next counter value.
		final EnumT t = new EnumT(name != null ? name : "__anonymous_enum" + anonymousEnums++ + "__");
		final List<CST_Enumerator> enumerators = new ArrayList<CST_Enumerator>();
		enumerators.add(body.f0);
		for (final Node e : parts(body.f1)) {
			enumerators.add((CST_Enumerator) ((NodeSequence) e).elementAt(1));
		}
		for (final CST_Enumerator e : enumerators) {
			CExpression<?> value = null;
			if (e.f2.present()) {
				value = expression(((NodeSequence) e.f2.node).elementAt(1));
			}
			// Each enumerator is bound as soon as it is read, so later values can use earlier
			// ones, as in "B = A + 1"; a null value means the value is implicit.
			names.ordinary.put(identifier(e.f0), t.addVal(identifier(e.f0), value));
		}
		// The tag is registered after the enumerators, in the current scope, replacing any entry
		// of the same name there.
		names.tags.put(t.getDeclaration().getName(), t.getDeclaration());
		specs.tagStatement = (CStatement) t.getDeclaration();
		return t;
	}

	// ------------------------------------------------------------------ declarators

	private CType pointer(final CST_Pointer n, CType base) {
		// One pointer level per star, each taking the qualifiers written after it. For "int *const
		// *p": int* becomes const, then a pointer to it is made, giving a pointer to a const
		// pointer to int.
		for (final Node star : parts(n.f0)) {
			base = base.newPointerT();
			for (final Node q : parts(((NodeSequence) star).elementAt(1))) {
				for (final Node x : flatten(((CST_TypeQualifierList) q).f0)) {
					if (x instanceof CST_TypeQualifier) {
						base.addQualifier(keyword((NodeToken) ((CST_TypeQualifier) x).f0.choice));
					}
				}
			}
		}
		return base;
	}

	// Pointers are applied to the base before the direct declarator adds arrays and functions, so
	// "*a[3]" gives an array of three pointers.
	private Declarator declarator(final CST_Declarator n, CType base) throws ParseException {
		if (n.f0.present()) {
			base = pointer((CST_Pointer) n.f0.node, base);
		}
		final Declarator d = directDeclarator(n.f1, base);
		for (final Node x : parts(n.f2)) {
			final Node c = ((NodeChoice) x).choice;
			// The asm label is kept as token text; any other trailing item is an attribute.
			if (c instanceof CST_ASM) {
				d.asm = text(((CST_ASM) c).f2);
			} else {
				d.attributes.add(attribute((CST_AttributeSpecifier) c));
			}
		}
		return d;
	}

	private Declarator directDeclarator(final CST_DirectDeclarator n, final CType base)
			throws ParseException {
		CType t = base;
		final List<Node> suffixes = parts(n.f1);
		// Suffixes are applied from last to first so the first one ends up outermost: for
		// "a[2][3]", [3] is applied first, then [2], giving an array of 2 arrays of 3.
		for (int i = suffixes.size() - 1; i >= 0; i--) {
			final NodeSequence s = (NodeSequence) ((NodeChoice) suffixes.get(i)).choice;
			if (((NodeToken) s.elementAt(0)).kind == LBRACKET) {
				t = arraySuffix(s, t);
			} else {
				final List<Node> p = flatten(s.elementAt(1));
				final ParameterBlock params;
				// An identifier list is an old-style parameter list: each name becomes an int
				// parameter, which functionDefinition may later retype.
				if (!p.isEmpty() && p.get(0) instanceof CST_IdentifierList) {
					final CST_IdentifierList ids = (CST_IdentifierList) p.get(0);
					params = new ParameterBlock();
					final List<String> krNames = new ArrayList<String>();
					krNames.add(identifier(ids.f0));
					for (final Node id : parts(ids.f1)) {
						krNames.add(identifier(((NodeSequence) id).elementAt(1)));
					}
					for (final String name : krNames) {
						params.add(IntT.t().newDeclaration(name));
					}
					params.setVariableLength(true);
				} else {
					// Empty parentheses pass null, which parameters() turns into a variable-length
					// block.
					params = parameters(p.isEmpty() ? null : (CST_ParameterTypeList) p.get(0));
				}
				t = new FunctionT(t, params);
			}
		}
		final Node first = n.f0.choice;
		if (first instanceof NodeToken) {
			final Declarator d = new Declarator();
			d.name = identifier(first);
			d.type = t;
			return d;
		}
		// Parenthesised declarator such as "(*fp)(int)": the suffixes were already applied to the
		// base, so the inner declarator wraps a function type in a pointer.
		final NodeSequence s = (NodeSequence) first;
		final Declarator d = declarator((CST_Declarator) s.elementAt(2), t);
		for (final Node a : parts(s.elementAt(1))) {
			d.attributes.add(attribute((CST_AttributeSpecifier) a));
		}
		return d;
	}

	private CType arraySuffix(final NodeSequence s, final CType t) throws ParseException {
		final List<Node> size = parts(s.elementAt(2));
		// Empty brackets, as in "int a[]", give an array of undefined size.
		if (size.isEmpty()) {
			return t.newArrayT(ArrayT.UNDEFINED_SIZE);
		}
		final CExpression<?> e = expression(size.get(0));
		// A literal size is decoded and its expression kept too: "0x10" gives 16 and "010" gives
		// 8. A literal too large for int throws NumberFormatException and falls through to an
		// expression size.
		if (e instanceof IntC) {
			try {
				final ArrayT<?> a = t.newArrayT(Integer.decode(((IntC) e).getVal()));
				a.setSizeExpr(e);
				return a;
			} catch (final NumberFormatException x) {
				// not a plain number: keep the expression
			}
		}
		// Sizes that are not plain literals, such as "N * 2", stay expressions.
		return t.newArrayT(e);
	}

	/** A parameter list; null stands for "()". */
	private ParameterBlock parameters(final CST_ParameterTypeList n) throws ParseException {
		final ParameterBlock params = new ParameterBlock();
		if (n == null) {
			params.setVariableLength(true);
			return params;
		}
		final List<CST_ParameterDeclaration> decls = new ArrayList<CST_ParameterDeclaration>();
		// The first parameter is f0.f0; each later one is the second element of a comma sequence.
		decls.add(n.f0.f0);
		for (final Node p : parts(n.f0.f1)) {
			decls.add((CST_ParameterDeclaration) ((NodeSequence) p).elementAt(1));
		}
		for (final CST_ParameterDeclaration pd : decls) {
			final Specifiers specs = specifiers(pd.f0);
			CType t = specs.type;
			String name = "";
			final List<String> attrs = new ArrayList<String>(specs.attributes);
			if (pd.f1.present()) {
				final Node c = ((NodeChoice) pd.f1.node).choice;
				if (c instanceof CST_Declarator) {
					final Declarator d = declarator((CST_Declarator) c, t);
					t = d.type;
					name = d.name;
					attrs.addAll(d.attributes);
				} else {
					t = abstractDeclarator((CST_AbstractDeclarator) c, t);
				}
			}
			// A lone unnamed, unqualified void, as in "(void)", means no parameters: the loop
			// stops with the block empty.
			if (decls.size() == 1 && name.length() == 0 && t instanceof VoidT
					&& t.getQualifiers().isEmpty()) {
				break; // (void)
			}
			final CVariableDeclaration<?> vd = t.newDeclaration(name);
			// Storage classes written on a parameter are kept on its declaration.
			for (final String st : specs.storage) {
				vd.addStorageSpecifier(st);
			}
			if (!attrs.isEmpty()) {
				vd.setAttribute(join(attrs));
			}
			params.add(vd);
		}
		// f1 is present for a trailing ellipsis: "(int, ...)" is variable length, while "(void)"
		// and "(int)" are not.
		params.setVariableLength(n.f1.present());
		return params;
	}

	private CType abstractDeclarator(final CST_AbstractDeclarator n, CType base)
			throws ParseException {
		final Node c = n.f0.choice;
		if (c instanceof CST_DirectAbstractDeclarator) {
			return directAbstractDeclarator((CST_DirectAbstractDeclarator) c, base);
		}
		// Pointer form: stars first, then an optional direct part. So "int *[4]" gives int*, then
		// an array of 4 of it.
		final NodeSequence s = (NodeSequence) c;
		base = pointer((CST_Pointer) s.elementAt(0), base);
		final List<Node> d = parts(s.elementAt(1));
		return d.isEmpty() ? base : directAbstractDeclarator((CST_DirectAbstractDeclarator) d.get(0), base);
	}

	private CType directAbstractDeclarator(final CST_DirectAbstractDeclarator n, final CType base)
			throws ParseException {
		final List<NodeSequence> suffixes = new ArrayList<NodeSequence>();
		CST_AbstractDeclarator nested = null;
		final NodeSequence first = (NodeSequence) n.f0.choice;
		// A four-part first element holding an abstract declarator at index 2 is a parenthesised
		// nested declarator, like the "(*)" of "int (*)(void)"; any other first element is itself
		// a suffix.
		if (first.size() == 4 && first.elementAt(2) instanceof CST_AbstractDeclarator) {
			nested = (CST_AbstractDeclarator) first.elementAt(2);
		} else {
			suffixes.add(first);
		}
		for (final Node p : parts(n.f1)) {
			suffixes.add((NodeSequence) ((NodeChoice) p).choice);
		}
		CType t = base;
		for (int i = suffixes.size() - 1; i >= 0; i--) {
			final NodeSequence s = suffixes.get(i);
			if (((NodeToken) s.elementAt(0)).kind == LBRACKET) {
				t = arraySuffix(s, t);
			} else {
				final List<Node> p = parts(s.elementAt(1));
				t = new FunctionT(t, parameters(p.isEmpty() ? null : (CST_ParameterTypeList) p.get(0)));
			}
		}
		// The nested declarator is applied last, around the suffixed type, so "(*)(void)" yields a
		// pointer to a function.
		return nested == null ? t : abstractDeclarator(nested, t);
	}

	// ------------------------------------------------------------------ initializers

	/** The initial value of target given by an initializer. */
	private CExpression<?> initializer(final CST_Initializer n, final CVariable target)
			throws ParseException {
		final Node c = n.f0.choice;
		if (!(c instanceof NodeSequence)) {
			// A struct or union given as an expression other than a plain variable, such as a call
			// result, is cast to the target's type.
			final CExpression<?> e = expression(c);
			if (target instanceof StructOrUnion && !(e instanceof CVariableExpression)) {
				return target.getType().newCast(e).getExpression();
			}
			return e;
		}
		// Braced form: the list is the second element, between the braces.
		return initializerList(((NodeSequence) c).elementAt(1), target, n);
	}

	/** The initial value of target given by a brace-enclosed list; list is [InitializerList]. */
	private CExpression<?> initializerList(final Node list, final CVariable target, final Node n)
			throws ParseException {
		// For "{}" the list is absent and there are no items.
		final List<Node> l = parts(list);
		final List<CST_FieldInitializer> items = new ArrayList<CST_FieldInitializer>();
		if (!l.isEmpty()) {
			final CST_InitializerList il = (CST_InitializerList) l.get(0);
			items.add(il.f0);
			for (final Node p : parts(il.f1)) {
				items.add((CST_FieldInitializer) ((NodeSequence) p).elementAt(1));
			}
		}
		// Array items fill elements in order from index 0, so "{1, 2}" sets elements 0 and 1; each
		// item is translated against its element, so nested braces work.
		if (target instanceof Array) {
			final Array<?> a = (Array<?>) target;
			final ArrayInitValue res = new ArrayInitValue(a);
			int i = 0;
			for (final CST_FieldInitializer fi : items) {
				if (fi.f0.present()) {
					throw error(fi, "Designated array initializers are not supported");
				}
				res.add(initializer(fi.f1, a.getElement(i++)));
			}
			return res;
		}
		if (target instanceof StructOrUnion) {
			final StructOrUnion s = (StructOrUnion) target;
			final List<FieldAssignment> res = target instanceof Struct
					? new StructInitValue((Struct) s) : new UnionInitValue((Union) s);
			int i = 0;
			for (final CST_FieldInitializer fi : items) {
				CVariable field;
				if (fi.f0.present()) {
					final List<Node> designator = flatten(fi.f0.node);
					// A designator that starts with an identifier names the field directly. The
					// three-part form starting with a dot takes its name from the second part. Any
					// other designator, such as an array index, is rejected.
					if (((NodeToken) designator.get(0)).kind == IDENTIFIER) {
						field = s.getField(identifier(designator.get(0)));
					} else if (designator.size() == 3 && ((NodeToken) designator.get(0)).kind == DOT) {
						field = s.getField(identifier(designator.get(1)));
					} else {
						throw error(fi, "Designator not supported");
					}
					if (field == null) {
						throw error(fi, "Unknown field");
					}
					// Positional items continue after the designated field, so in "{.b = 1, 2}"
					// the 2 goes to the field after b.
					i = s.getFields().indexOf(field) + 1;
				} else {
					field = s.getField(i++);
				}
				// Reached when no field is found at position i, for example with more items than
				// fields.
				if (field == null) {
					throw error(fi, "Too many initializers");
				}
				res.add(new FieldAssignment((CBasicVariable<?>) field, initializer(fi.f1, field)));
			}
			return (CExpression<?>) res;
		}
		// A scalar accepts braces around exactly one undesignated item: "int x = {5}" is the same
		// as "= 5", while "{}" and "{1, 2}" are errors.
		if (items.size() != 1 || items.get(0).f0.present()) {
			throw error(n, "Bad scalar initializer");
		}
		return initializer(items.get(0).f1, target);
	}

	// ------------------------------------------------------------------ statements

	/** Adds the statements of a compound statement to block, in a new scope. */
	private void compoundContents(final CST_CompoundStatement n, final CBlock block)
			throws ParseException {
		// Every compound statement gets its own scope, so declarations in it end at its closing
		// brace.
		pushScope();
		if (n.f1.present()) {
			for (final Node s : parts(((CST_StatementList) n.f1.node).f0)) {
				statement((CST_Statement) s, block);
			}
		}
		popScope();
	}

	/** The block of an if branch: the compound statement itself, or a block around the statement. */
	private CBlock blockOf(final CST_Statement n) throws ParseException {
		// The branch always becomes a block, so "if (c) x = 1;" yields a block holding one
		// statement. Only the compound case opens a scope.
		final CBlock b = new CBlock();
		if (n.f0.choice instanceof CST_CompoundStatement) {
			b.setSourceInfo(sourceInfo(n));
			compoundContents((CST_CompoundStatement) n.f0.choice, b);
		} else {
			statement(n, b);
		}
		return b;
	}

	/** Adds the statements of a loop body straight to the loop. */
	private void body(final CST_Statement n, final CBlock loop) throws ParseException {
		// Loops hold their statements directly, with no separate body block. A single-statement
		// body still gets its own scope so a declaration in it does not leak.
		if (n.f0.choice instanceof CST_CompoundStatement) {
			compoundContents((CST_CompoundStatement) n.f0.choice, loop);
		} else {
			pushScope();
			statement(n, loop);
			popScope();
		}
	}

	private void statement(final CST_Statement n, final CBlock out) throws ParseException {
		final Node c = n.f0.choice;
		if (c instanceof CST_Declaration) {
			declaration((CST_Declaration) c, out, null);
		} else if (c instanceof CST_CompoundStatement) {
			// A nested compound statement stays a nested block in the output.
			final CBlock b = new CBlock();
			compoundContents((CST_CompoundStatement) c, b);
			add(out, b, c);
		} else if (c instanceof CST_ExpressionStatement) {
			final CST_ExpressionStatement es = (CST_ExpressionStatement) c;
			// An empty statement ";" becomes a VoidStatement.
			add(out, es.f0.present() ? expression(es.f0.node) : new VoidStatement(), c);
		} else if (c instanceof CST_LabeledStatement) {
			final NodeSequence s = (NodeSequence) ((CST_LabeledStatement) c).f0.choice;
			final NodeToken t = (NodeToken) s.elementAt(0);
			// case and default are consumed by switchStatement when they sit directly in a switch
			// body; anywhere else they are an error.
			if (t.kind != IDENTIFIER) {
				throw error(c, "'" + t.tokenImage + "' outside of a switch body");
			}
			// The label and the statement it labels are added as two siblings, label first.
			add(out, label(t.tokenImage), c);
			statement((CST_Statement) s.elementAt(2), out);
		} else if (c instanceof CST_SelectionStatement) {
			final Node sel = ((CST_SelectionStatement) c).f0.choice;
			add(out, sel instanceof CST_IfStatement ? ifStatement((CST_IfStatement) sel)
					: switchStatement((CST_SwitchStatement) sel), c);
		} else if (c instanceof CST_IterationStatement) {
			add(out, iteration(((CST_IterationStatement) c).f0.choice), c);
		} else if (c instanceof CST_JumpStatement) {
			add(out, jump((CST_JumpStatement) c), c);
		} else if (c instanceof CST_ASMStatement) {
			add(out, asmStatement((CST_ASMStatement) c), c);
		}
	}

	// Creates the Label on first use, whether that use is a goto or the label itself, so forward
	// gotos resolve to the same object.
	private Label label(final String name) {
		Label l = labels.get(name);
		if (l == null) {
			l = new Label(name);
			labels.put(name, l);
		}
		return l;
	}

	private IfElse ifStatement(final CST_IfStatement n) throws ParseException {
		final IfElse res = new IfElse(new IfElse.IfBlock(expression(n.f2), blockOf(n.f4)));
		if (n.f5.present()) {
			final CST_Statement e = (CST_Statement) ((NodeSequence) n.f5.node).elementAt(1);
			res.setElseBlock(blockOf(e));
		}
		return res;
	}

	private SwitchCase switchStatement(final CST_SwitchStatement n) throws ParseException {
		final SwitchCase res = new SwitchCase(expression(n.f2));
		final List<CST_Statement> stmts = new ArrayList<CST_Statement>();
		// The body's statements are taken one by one so that top-level case labels split them; a
		// body that is not a compound statement is a single statement.
		if (n.f4.f0.choice instanceof CST_CompoundStatement) {
			final CST_CompoundStatement cs = (CST_CompoundStatement) n.f4.f0.choice;
			if (cs.f1.present()) {
				for (final Node s : parts(((CST_StatementList) cs.f1.node).f0)) {
					stmts.add((CST_Statement) s);
				}
			}
		} else {
			stmts.add(n.f4);
		}
		// One scope covers all cases, because a declaration in a C switch body is visible in later
		// cases.
		pushScope();
		SwitchCase.CaseBlock current = null;
		for (CST_Statement s : stmts) {
			// Stacked labels such as "case 1: case 2: x();" each open a new case block. Only the
			// last block receives the statement, so the earlier ones are empty.
			while (s.f0.choice instanceof CST_LabeledStatement) {
				final NodeSequence l = (NodeSequence) ((CST_LabeledStatement) s.f0.choice).f0.choice;
				final NodeToken t = (NodeToken) l.elementAt(0);
				// A goto label ends the label loop and is translated as an ordinary labelled
				// statement inside the current case.
				if (t.kind == IDENTIFIER) {
					break;
				}
				current = res.newCaseBlock();
				current.setSourceInfo(sourceInfo(s));
				if (t.kind == C_CASE) {
					// A present third element is a case range, which is rejected.
					if (((NodeOptional) l.elementAt(2)).present()) {
						throw error(s, "Case ranges are not supported");
					}
					current.value = expression(l.elementAt(1));
					s = (CST_Statement) l.elementAt(4);
				} else {
					current.setDefault(true);
					s = (CST_Statement) l.elementAt(2);
				}
			}
			// Any statement before the first case or default has no block to go in.
			if (current == null) {
				throw error(s, "Statement before the first case label");
			}
			statement(s, current);
		}
		popScope();
		return res;
	}

	private CStatement iteration(final Node n) throws ParseException {
		if (n instanceof CST_WhileDoStatement) {
			final CST_WhileDoStatement w = (CST_WhileDoStatement) n;
			// while and do-while bodies go straight into the loop object; see body().
			final WhileDo res = new WhileDo(expression(w.f2));
			body(w.f4, res);
			return res;
		}
		if (n instanceof CST_DoWhileStatement) {
			final CST_DoWhileStatement d = (CST_DoWhileStatement) n;
			final DoWhile res = new DoWhile(expression(d.f4));
			body(d.f1, res);
			return res;
		}
		final CST_ForStatement f = (CST_ForStatement) n;
		// The for scope holds the init declarations, so they are visible in the condition, the
		// iteration and the body, but not after the loop.
		pushScope();
		final List<Statement> init = new ArrayList<Statement>();
		final Node i = f.f2.choice;
		if (i instanceof CST_Declaration) {
			// Declarations go to init through the forInit list instead of into a block.
			declaration((CST_Declaration) i, null, init);
		} else if (((CST_ExpressionStatement) i).f0.present()) {
			// An init expression such as "i = 0, j = 1" is split into two init statements.
			split(expression(((CST_ExpressionStatement) i).f0.node), init, i);
		}
		// A missing condition stays null, as in "for (;;)".
		final CExpression<?> cond = f.f3.f0.present() ? expression(f.f3.f0.node) : null;
		final List<Statement> iter = new ArrayList<Statement>();
		if (f.f4.present()) {
			split(expression(f.f4.node), iter, f.f4.node);
		}
		// Init and iteration lists are filled after construction rather than passed to the
		// constructor.
		final For res = new For(null, cond, null);
		res.getInit().addAll(init);
		res.getIter().addAll(iter);
		body(f.f6, res);
		popScope();
		return res;
	}

	/** The items of a comma expression, with the source position of n. */
	private void split(final CExpression<?> e, final List<Statement> out, final Node n) {
		// Only the items added by this call get n's position; earlier entries of out keep theirs.
		final int from = out.size();
		if (e instanceof ExpressionList) {
			out.addAll((ExpressionList<?>) e);
		} else {
			out.add(e);
		}
		for (final Statement s : out.subList(from, out.size())) {
			s.setSourceInfo(sourceInfo(n));
		}
	}

	private CStatement jump(final CST_JumpStatement n) throws ParseException {
		final NodeSequence s = (NodeSequence) n.f0.choice;
		switch (((NodeToken) s.elementAt(0)).kind) {
		// goto uses the function-wide label map, creating the Label if the label comes later in
		// the function.
		case C_GOTO: return new GotoStatement(label(identifier(s.elementAt(1))));
		case C_CONTINUE: return new Continue();
		case C_BREAK: return new Break();
		default:
			// Any other jump is return, with or without a value.
			final NodeOptional e = (NodeOptional) s.elementAt(1);
			return e.present() ? new Return(expression(e.node)) : new Return();
		}
	}

	private ASMStatement asmStatement(final CST_ASMStatement n) throws ParseException {
		final ASMStatement res = new ASMStatement();
		// Any volatile qualifier marks the statement volatile; other qualifiers are ignored.
		for (final Node q : parts(n.f1)) {
			if (((NodeToken) ((NodeChoice) q).choice).kind == C_VOLATILE) {
				res.setVolatile(true);
			}
		}
		res.setExpr(text(n.f3));
		final List<String> outStr = new ArrayList<String>(), inStr = new ArrayList<String>();
		final List<CExpression<?>> outOps = new ArrayList<CExpression<?>>(), inOps = new ArrayList<CExpression<?>>();
		final List<CExpression<?>> outNames = new ArrayList<CExpression<?>>(), inNames = new ArrayList<CExpression<?>>();
		final List<String> clobbers = new ArrayList<String>();
		// Counts separator tokens in f4: operands read when the count is 1 are outputs, and those
		// read after a later separator are inputs. Clobbers are read wherever they appear.
		int section = 0;
		for (final Node x : flatten(n.f4)) {
			if (x instanceof NodeToken) {
				section++;
			} else if (x instanceof CST_ASMOperands) {
				final CST_ASMOperands ops = (CST_ASMOperands) x;
				final List<CST_ASMOperand> l = new ArrayList<CST_ASMOperand>();
				l.add(ops.f0);
				for (final Node p : parts(ops.f1)) {
					l.add((CST_ASMOperand) ((NodeSequence) p).elementAt(1));
				}
				for (final CST_ASMOperand op : l) {
					// A symbolic operand name becomes an int variable expression with that name.
					// Unnamed operands add null, so the string, operand and name lists stay
					// index-aligned.
					final List<Node> name = parts(op.f0);
					final CExpression<?> nameExpr = name.isEmpty() ? null
							: IntT.t().newVar(identifier(((NodeSequence) name.get(0)).elementAt(1))).getExpression();
					(section == 1 ? outStr : inStr).add(text(op.f1));
					(section == 1 ? outOps : inOps).add(expression(op.f3));
					(section == 1 ? outNames : inNames).add(nameExpr);
				}
			} else if (x instanceof CST_ASMClobbers) {
				final CST_ASMClobbers cl = (CST_ASMClobbers) x;
				// The first clobber is f0; the rest come from the comma sequences in f1.
				clobbers.add(text(cl.f0));
				for (final Node p : parts(cl.f1)) {
					clobbers.add(text(((NodeSequence) p).elementAt(1)));
				}
			}
		}
		res.setOutOperandStr(outStr);
		res.setOutOperands(outOps);
		res.setOutOperandNames(outNames);
		res.setInOperandStr(inStr);
		res.setInOperands(inOps);
		res.setInOperandNames(inNames);
		res.setClobbers(clobbers);
		return res;
	}

	// ------------------------------------------------------------------ expressions

	private CExpression<?> expression(final Node n) throws ParseException {
		// Entry point for helper methods: dispatches to the visit methods and turns
		// UnsupportedConstruct back into the checked ParseException.
		try {
			return (CExpression<?>) n.accept(this, null);
		} catch (final UnsupportedConstruct e) {
			throw (ParseException) e.getCause();
		}
	}

	/** The variable an l-value expression designates. */
	private static CVariable variable(final CExpression<?> e) {
		// A variable expression gives its variable, and a call gives its result as a variable. Any
		// other expression gives a cast of itself to its own type, so "&", "=", "++" and member
		// access can still be built on it.
		if (e instanceof CVariableExpression) {
			return ((CVariableExpression<?>) e).getVar();
		}
		if (e instanceof FunctionCall) {
			return ((FunctionCall<?>) e).asVariable();
		}
		return ((CType) e.getType()).newCast(e);
	}

	private static CVariable dereference(final CExpression<?> e, final Node at) throws ParseException {
		final CVariable v = variable(e);
		// Only Dereferencable variables, such as pointers, can be dereferenced.
		if (v instanceof Dereferencable) {
			return ((Dereferencable<?>) v).newDereference();
		}
		throw error(at, "Dereference of a value that is not a pointer");
	}

	@Override
	public Object visit(final CST_CompoundExpression n, final Object argu) {
		final CExpression<?> first = (CExpression<?>) n.f0.accept(this, argu);
		if (!n.f1.present()) {
			return first;
		}
		// With at least one comma the items become an ExpressionList; for statements split it back
		// into separate statements.
		final ExpressionList<?> res = new ExpressionList();
		res.add(first);
		for (final Node e : parts(n.f1)) {
			res.add((CExpression<?>) ((CST_ExpressionListElem) e).f1.accept(this, argu));
		}
		return res;
	}

	@Override
	public Object visit(final CST_Expression n, final Object argu) {
		return n.f0.accept(this, argu);
	}

	@Override
	public Object visit(final CST_ConstantExpression n, final Object argu) {
		return n.f0.accept(this, argu);
	}

	@Override
	public Object visit(final CST_AssignmentExpression n, final Object argu) {
		final CExpression<?> left = (CExpression<?>) n.f0.accept(this, argu);
		if (!n.f1.present()) {
			return left;
		}
		final NodeSequence s = (NodeSequence) n.f1.node;
		// op is the operator text, such as "=" or "+="; the assignment is built on the variable
		// the left side designates.
		final String op = ((NodeToken) ((CST_AssignmentOperator) s.elementAt(0)).f0.choice).tokenImage;
		final CExpression<?> right = (CExpression<?>) s.elementAt(1).accept(this, argu);
		return variable(left).newAssignment(op, right);
	}

	@Override
	public Object visit(final CST_ConditionalExpression n, final Object argu) {
		final CExpression<?> cond = (CExpression<?>) n.f0.accept(this, argu);
		if (!n.f1.present()) {
			return cond;
		}
		final NodeSequence s = (NodeSequence) n.f1.node;
		// middle is absent in the "a ?: b" form; the condition then also serves as the true value.
		final NodeOptional middle = (NodeOptional) s.elementAt(1);
		final CExpression ifFalse = (CExpression) s.elementAt(3).accept(this, argu);
		final CExpression ifTrue = middle.present() ? (CExpression) middle.node.accept(this, argu) : cond;
		return new ConditionalExpr(cond, ifTrue, ifFalse);
	}

	/** A left-associative chain of binary operators: f0 (op f)*. */
	private Object binary(final Node first, final NodeListOptional rest, final Object argu) {
		// Builds left-nested trees: "a - b - c" becomes (a - b) - c.
		CExpression<?> res = (CExpression<?>) first.accept(this, argu);
		for (final Node p : parts(rest)) {
			final NodeSequence s = (NodeSequence) p;
			final Node op = s.elementAt(0);
			// The operator is a bare token at levels with one operator and a choice at levels with
			// several.
			final String opText = op instanceof NodeToken ? ((NodeToken) op).tokenImage
					: ((NodeToken) ((NodeChoice) op).choice).tokenImage;
			res = new CBinaryExpression(opText, res, (CExpression<?>) s.elementAt(1).accept(this, argu));
		}
		return res;
	}

	@Override
	public Object visit(final CST_LogicalORExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_LogicalANDExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_InclusiveORExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_ExclusiveORExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_ANDExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_EqualityExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_RelationalExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_ShiftExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_AdditiveExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_MultiplicativeExpression n, final Object argu) {
		return binary(n.f0, n.f1, argu);
	}

	@Override
	public Object visit(final CST_CastExpression n, final Object argu) {
		final Node c = n.f0.choice;
		if (c instanceof CST_UnaryExpression) {
			return c.accept(this, argu);
		}
		final NodeSequence s = (NodeSequence) c;
		// typeName throws ParseException, so it runs inside checked(); the cast wraps the
		// translated operand.
		return checked(() -> typeName((CST_TypeName) s.elementAt(1)))
				.newCast((CExpression<?>) s.elementAt(3).accept(this, argu)).getExpression();
	}

	@Override
	public Object visit(final CST_UnaryExpression n, final Object argu) {
		final Node c = n.f0.choice;
		if (c instanceof CST_PostfixExpression) {
			return c.accept(this, argu);
		}
		final NodeSequence s = (NodeSequence) c;
		final Node first = s.elementAt(0);
		if (first instanceof CST_UnaryOperator) {
			final String op = ((NodeToken) ((CST_UnaryOperator) first).f0.choice).tokenImage;
			final CExpression<?> e = (CExpression<?>) s.elementAt(1).accept(this, argu);
			// "&" takes the address of the designated variable, and "*" goes through dereference;
			// both act on variables, not on raw expressions.
			if (op.equals("&")) {
				return variable(e).newAddressOf();
			}
			if (op.equals("*")) {
				return checked(() -> dereference(e, n)).getExpression();
			}
			// Remaining unary operators keep their token text.
			return new CUnaryExpression(op, e);
		}
		if (first instanceof NodeChoice) {
			// Prefix ++ and -- pass false; the postfix forms pass true.
			final boolean incr = ((NodeToken) ((NodeChoice) first).choice).kind == INCR;
			final CVariable v = variable((CExpression<?>) s.elementAt(1).accept(this, argu));
			return incr ? v.newIncrement(false) : v.newDecrement(false);
		}
		final NodeToken t = (NodeToken) first;
		if (t.kind == C_SIZEOF) {
			final Node arg = ((NodeChoice) s.elementAt(1)).choice;
			// sizeof of a parenthesised type name gives SizeOfType; sizeof of a plain variable
			// gives SizeOfVar; any other operand gives SizeOfExpr.
			if (arg instanceof NodeSequence) {
				return new SizeOfType(checked(() -> typeName((CST_TypeName) ((NodeSequence) arg).elementAt(1))));
			}
			final CExpression<?> e = (CExpression<?>) arg.accept(this, argu);
			if (e instanceof CVariableExpression) {
				return new SizeOfVar(((CVariableExpression<?>) e).getVar());
			}
			return new SizeOfExpr(e);
		}
		// Any other leading keyword is rejected, and its text is named in the message.
		throw new UnsupportedConstruct(error(n, "'" + t.tokenImage + "' is not supported"));
	}

	@Override
	public Object visit(final CST_PostfixExpression n, final Object argu) {
		final Node c = n.f0.choice;
		// Before the primary expression is visited, an unknown identifier directly followed by a
		// call suffix is declared globally as "int name()" with open parameters, so the call
		// resolves to a function.
		if (c instanceof CST_PrimaryExpression && ((CST_PrimaryExpression) c).f0.choice instanceof NodeToken
				&& n.f1.present()) {
			final String name = identifier(((CST_PrimaryExpression) c).f0.choice);
			final Node suffix = ((NodeChoice) n.f1.elementAt(0)).choice;
			if (lookup(name) == null && suffix instanceof NodeSequence
					&& ((NodeToken) ((NodeSequence) suffix).elementAt(0)).kind == LPAREN) {
				// implicit declaration: int name()
				final ParameterBlock params = new ParameterBlock();
				params.setVariableLength(true);
				global.ordinary.put(name, new FunctionT(IntT.t(), params).newVar(name));
			}
		}
		CExpression<?> e = (CExpression<?>) c.accept(this, argu);
		// Suffixes apply left to right: "a.b[i]->c" takes field b of a, then element i, then field
		// c through a pointer.
		for (final Node p : parts(n.f1)) {
			final Node x = ((NodeChoice) p).choice;
			if (x instanceof NodeToken) {
				final CVariable v = variable(e);
				e = ((NodeToken) x).kind == INCR ? v.newIncrement(true) : v.newDecrement(true);
				continue;
			}
			final NodeSequence s = (NodeSequence) x;
			// base is a final copy of e, needed by the lambdas below.
			final CExpression<?> base = e;
			switch (((NodeToken) s.elementAt(0)).kind) {
			case LBRACKET: {
				final CExpression index = (CExpression) s.elementAt(1).accept(this, argu);
				final CVariable v = variable(base);
				// Subscripting a pointer goes through its array view; any other base is an error.
				if (v instanceof Array) {
					e = ((Array<?>) v).getElement(index).getExpression();
				} else if (v instanceof Pointer) {
					e = ((Pointer<?>) v).asArray().getElement(index).getExpression();
				} else {
					throw new UnsupportedConstruct(error(s, "Subscript of a value that is neither an array nor a pointer"));
				}
				break;
			}
			case LPAREN: {
				final ArgumentBlock args = new ArgumentBlock();
				final List<Node> l = parts(s.elementAt(1));
				if (!l.isEmpty()) {
					final CST_ArgumentExpressionList al = (CST_ArgumentExpressionList) l.get(0);
					args.add((CExpression<?>) al.f0.accept(this, argu));
					for (final Node a : parts(al.f1)) {
						args.add((CExpression<?>) ((NodeSequence) a).elementAt(1).accept(this, argu));
					}
				}
				e = call(base, args, s);
				break;
			}
			case DOT:
			case ARROW: {
				final String field = identifier(s.elementAt(1));
				// "->" dereferences first, while "." uses the variable directly; the field must
				// exist on a struct or union.
				final CVariable v = ((NodeToken) s.elementAt(0)).kind == DOT ? variable(base)
						: checked(() -> dereference(base, s));
				final CVariable f = v instanceof StructOrUnion ? ((StructOrUnion) v).getField(field) : null;
				if (f == null) {
					throw new UnsupportedConstruct(error(s, "No field '" + field + "'"));
				}
				e = f.getExpression();
				break;
			}
			default:
				throw new InternalError();
			}
		}
		return e;
	}

	private CExpression<?> call(final CExpression<?> fn, final ArgumentBlock args, final Node at) {
		CVariable v = variable(fn);
		// A pointer to a function is dereferenced first, so "fp(1)" and "(*fp)(1)" both become a
		// call of the function.
		if (v.getType() instanceof PointerT) {
			v = ((Pointer<?>) v).newDereference();
		}
		if (!(v instanceof Function)) {
			throw new UnsupportedConstruct(error(at, "Call of a value that is not a function"));
		}
		return ((Function<?>) v).newFunctionCall(args);
	}

	@Override
	public Object visit(final CST_CompoundLiterals n, final Object argu) {
		final CType t = checked(() -> typeName(n.f1));
		// An unnamed temporary of the literal's type serves as the target that initializerList
		// fills field by field or element by element.
		final CVariable tmp = t.newVar("");
		return new CompoundLiterals(t, checked(() -> initializerList(n.f4, tmp, n)));
	}

	@Override
	public Object visit(final CST_PrimaryExpression n, final Object argu) {
		final Node c = n.f0.choice;
		if (c instanceof NodeToken) {
			final String name = identifier(c);
			Object o = lookup(name);
			if (o == null) {
				// implicit declaration, as for __PRETTY_FUNCTION__
				o = IntT.t().newVar(name);
				// Registered globally as an int variable so later uses find the same variable.
				global.ordinary.put(name, o);
			}
			// An enumerator is returned directly as the expression.
			if (o instanceof EnumC) {
				return o;
			}
			if (o instanceof CVariable) {
				return ((CVariable) o).getExpression();
			}
			throw new UnsupportedConstruct(error(c, "'" + name + "' is not a value"));
		}
		if (c instanceof CST_Constant) {
			return constant((NodeToken) ((CST_Constant) c).f0.choice);
		}
		if (c instanceof NodeList) {
			final StringBuilder sb = new StringBuilder();
			boolean wide = false;
			// Adjacent string literals are concatenated without their quotes, so "ab" "c" gives
			// abc. A literal with a prefix before its quote makes the whole string wide and loses
			// the prefix.
			for (final Node s : parts(c)) {
				String image = identifier(((CST_String) s).f0);
				if (image.charAt(0) != '"') {
					wide = true;
					image = image.substring(image.indexOf('"'));
				}
				// Appends the text between the outer quotes; escape sequences stay as written.
				sb.append(image, 1, image.length() - 1);
			}
			return new CString(sb.toString(), wide);
		}
		final NodeSequence s = (NodeSequence) c;
		final Node second = s.elementAt(1);
		// A statement expression "({ ... })" becomes a CompoundExpression over a new block with
		// its own scope.
		if (second instanceof CST_CompoundStatement) {
			final CBlock b = new CBlock();
			checked(() -> {
				compoundContents((CST_CompoundStatement) second, b);
				return null;
			});
			return new CompoundExpression(b);
		}
		// va_arg takes an expression and a type name; the builtin's name is fixed.
		if (((NodeToken) s.elementAt(0)).kind == C_VA_ARG) {
			return new VaArg("__builtin_va_arg", (CExpression<?>) s.elementAt(2).accept(this, argu),
					checked(() -> typeName((CST_TypeName) s.elementAt(4))));
		}
		// Otherwise the sequence is a parenthesised expression, and its inner expression is
		// returned with no node for the parentheses.
		return second.accept(this, argu);
	}

	/** A numeric or character constant; suffixed integers keep their text in a LongC/LongLongC. */
	private static CExpression<?> constant(final NodeToken t) {
		final String v = t.tokenImage;
		switch (t.kind) {
		case INTEGER_LITERAL: {
			final String lower = v.toLowerCase();
			final boolean hex = lower.startsWith("0x");
			// end moves back over trailing u, U, l and L letters. With "10ul", end stops at 2.
			int end = v.length();
			while (end > 0 && "uUlL".indexOf(v.charAt(end - 1)) >= 0) end--;
			// With no suffix, the full text in any base becomes an IntC.
			if (end == v.length()) {
				return new IntC(v);
			}
			// the constant classes add the suffix back
			final boolean unsigned = lower.indexOf('u', hex ? 2 : 0) >= 0;
			if (lower.indexOf("ll") >= 0) {
				return new LongLongC(unsigned ? LongLongT.ut() : LongLongT.t(), v.substring(0, end));
			}
			return new LongC(unsigned ? LongT.ut() : LongT.t(), v.substring(0, end));
		}
		case FLOATING_POINT_LITERAL: {
			// "1.5f" gives float, "1.5L" long double and "1.5" double. A hex literal ending in f
			// is not treated as float.
			final char last = Character.toLowerCase(v.charAt(v.length() - 1));
			if (!v.toLowerCase().startsWith("0x") && last == 'f') {
				return new FloatC(v);
			}
			if (last == 'l') {
				return new LongDoubleC(v);
			}
			return new DoubleC(v);
		}
		default:
			// Character literals keep their source text.
			return new CharC(v);
		}
	}

	// ------------------------------------------------------------------ checked exceptions in visits

	/** Carries a ParseException out of the visit methods, which cannot throw it. */
	private static final class UnsupportedConstruct extends RuntimeException {
		private static final long serialVersionUID = 1L;

		UnsupportedConstruct(final ParseException cause) {
			super(cause);
		}
	}

	// Like a supplier whose run may throw ParseException, so that helper calls can be written as
	// lambdas inside visit methods.
	private interface Action<T> {
		T run() throws ParseException;
	}

	// Runs a and rethrows any ParseException wrapped in UnsupportedConstruct; expression() or
	// parse() unwraps it.
	private static <T> T checked(final Action<T> a) {
		try {
			return a.run();
		} catch (final ParseException e) {
			throw new UnsupportedConstruct(e);
		}
	}
}
