/*
 * Checks that Reverse prints expression trees from the BIP action language back as C-like text.
 * Each test builds a tree with the small helpers var and bin, or with BipCreator directly, and
 * prints it through print. It then compares the result with the expected string. The brackets flag
 * is false in most cases; when it is true, the whole printed expression comes out inside one outer
 * pair of parentheses.
 */
package ujf.verimag.bip.bip2src;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.ArrayNavigationExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsFactory;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryExpression;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.UnaryOperator;
import ujf.verimag.bip.Core.Behaviors.Expression;
import ujf.verimag.bip.metamodelAPI.BipCreator;

public class ReverseTest {

	private static String print(Expression e, boolean brackets) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Reverse(new PrintStream(out)).decompile(e, brackets);
		return out.toString();
	}

	/**
	 * The printed output uses only the variable's name, so the parameter is made from the name
	 * alone.
	 */
	private static DataReference var(String name) {
		return BipCreator.createSimpleVariableReference(BipCreator.createVariableParameter(name, null));
	}

	private static Expression bin(Expression l, String op, Expression r) {
		return BipCreator.createBinaryExpression(l, op, r);
	}

	/** Parentheses appear exactly where the tree differs from C's precedence and left associativity. */
	@Test
	public void binaryOperatorsKeepTheTreeShape() throws Exception {
		assertEquals("a + b * c", print(bin(var("a"), "+", bin(var("b"), "*", var("c"))), false));
		assertEquals("(a + b) * c", print(bin(bin(var("a"), "+", var("b")), "*", var("c")), false));
		assertEquals("a - b - c", print(bin(bin(var("a"), "-", var("b")), "-", var("c")), false));
		assertEquals("a - (b - c)", print(bin(var("a"), "-", bin(var("b"), "-", var("c"))), false));
		// The relational operators bind tighter than "==", so a < b needs no parentheses. C's &
		// binds looser than >, so c & 1 keeps them as the left operand of >.
		assertEquals("a < b == (c & 1) > 2", print(bin(bin(var("a"), "<", var("b")), "==",
				bin(bin(var("c"), "&", BipCreator.createIntegerLiteral(1)), ">",
						BipCreator.createIntegerLiteral(2))), false));
		// With brackets set to true, the outer && gets a pair of parentheses. The || operand keeps
		// its own pair because || binds looser than &&.
		assertEquals("((a || b) && !(c && true))", print(bin(bin(var("a"), "||", var("b")), "&&",
				BipCreator.createUnaryExpression(bin(var("c"), "&&", BipCreator.createBooleanLiteral(true)), "!")),
				true));
	}

	@Test
	public void unaryOperatorsAndLiterals() throws Exception {
		UnaryExpression post = BipCreator.createUnaryExpression(var("i"), UnaryOperator.INCREMENT);
		// Without the postfix flag the same tree prints as ++i.
		post.setPostfix(true);
		assertEquals("i++", print(post, false));
		// The inner negation is bracketed, since printing the two minus signs side by side would
		// read as a C decrement.
		assertEquals("-(-x)", print(BipCreator.createUnaryExpression(
				BipCreator.createUnaryExpression(var("x"), "-"), "-"), false));
		assertEquals("-(a + 2.5)", print(BipCreator.createUnaryExpression(
				bin(var("a"), "+", BipCreator.createRealLiteral("2.5")), "-"), false));
		// A string literal prints exactly as stored, so the single quotes are part of its value.
		assertEquals("(x == 'c')", print(bin(var("x"), "==", BipCreator.createStringLiteral("'c'")), true));
		// The sizeof argument is a string literal and prints bare. The negative integer follows *
		// without parentheses.
		assertEquals("sizeof(long int) * -3", print(bin(BipCreator.createFunctionCallExpression("sizeof",
				Arrays.<Expression>asList(BipCreator.createStringLiteral("long int"))), "*",
				BipCreator.createIntegerLiteral(-3)), false));
	}

	@Test
	public void fieldAndArrayAccess() throws Exception {
		ArrayNavigationExpression a = ExpressionsFactory.eINSTANCE.createArrayNavigationExpression();
		// A field navigation made with true prints as "->", while the later one made with false
		// prints as ".".
		a.setNavigated(BipCreator.createFieldNavigationExpression("buf", var("p"), true));
		a.setIndex(bin(var("i"), "+", BipCreator.createIntegerLiteral(1)));
		assertEquals("p->buf[i + 1].len",
				print(BipCreator.createFieldNavigationExpression("len", a, false), false));
		// a dereference binds less tightly than a field access
		assertEquals("(*s).f", print(BipCreator.createFieldNavigationExpression("f",
				BipCreator.createUnaryExpression(var("s"), "*"), false), false));
		assertEquals("f(a[0], b & c)", print(BipCreator.createFunctionCallExpression("f", Arrays.asList(
				arrayOf(var("a")), bin(var("b"), "&", var("c")))), false));
	}

	/**
	 * Wraps the reference as navigated[0].
	 */
	private static Expression arrayOf(DataReference navigated) {
		ArrayNavigationExpression a = ExpressionsFactory.eINSTANCE.createArrayNavigationExpression();
		a.setNavigated(navigated);
		a.setIndex(BipCreator.createIntegerLiteral(0));
		return a;
	}
}
