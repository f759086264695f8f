/*
 * Provides one-call builders for C++ code-model elements, all created through the CmodelFactory
 * singleton. Each builder creates one element, sets the given attributes and returns it without
 * attaching it anywhere. Callers add extra arguments, cases or parameters through the returned
 * element's list getters. Member access is built as an ordinary operation whose operator is "." or
 * "->".
 */
package ujf.verimag.bip.cgeneration;

import ujf.verimag.bip.cmodel.CArgument;
import ujf.verimag.bip.cmodel.CAssignStm;
import ujf.verimag.bip.cmodel.CClass;
import ujf.verimag.bip.cmodel.CComment;
import ujf.verimag.bip.cmodel.CCreator;
import ujf.verimag.bip.cmodel.CData;
import ujf.verimag.bip.cmodel.CExpression;
import ujf.verimag.bip.cmodel.CFunctionCall;
import ujf.verimag.bip.cmodel.CIfStm;
import ujf.verimag.bip.cmodel.CInitParameter;
import ujf.verimag.bip.cmodel.CInitialization;
import ujf.verimag.bip.cmodel.CLiteral;
import ujf.verimag.bip.cmodel.COperation;
import ujf.verimag.bip.cmodel.CReturn;
import ujf.verimag.bip.cmodel.CSimpleName;
import ujf.verimag.bip.cmodel.CStm;
import ujf.verimag.bip.cmodel.CSwitchStm;
import ujf.verimag.bip.cmodel.CText;
import ujf.verimag.bip.cmodel.CmodelFactory;

/**
 * Shortcuts to build filled elements of the C++ code model.
 */
public class CConstruct {
	/**
	 * Protected, so subclasses can create element kinds that have no builder here.
	 */
	protected CmodelFactory cFactory = CmodelFactory.eINSTANCE;

	/** class name : vis superClass { } */
	public CClass createClass(String name, String vis, String superClass) {
		CClass c = cFactory.createCClass();
		c.setName(name);
		c.setSuperClassVisibility(vis);
		// The class starts with this one superclass; more can be added to getSuperClasses().
		c.getSuperClasses().add(superClass);
		return c;
	}

	/** A field, or a local declaration when vis is null; init may be null. */
	public CData createData(String name, String type, String vis, CExpression init) {
		CData d = cFactory.createCData();
		d.setName(name);
		d.setType(type);
		d.setVisibility(vis);
		d.setInit(init);
		return d;
	}

	public CArgument createArgument(String name, String type) {
		CArgument a = cFactory.createCArgument();
		a.setName(name);
		a.setType(type);
		return a;
	}

	public CInitialization createInitialization(String field, CInitParameter param) {
		CInitialization i = cFactory.createCInitialization();
		i.setField(field);
		// The initialization starts with one parameter; add more through getParameter().
		i.getParameter().add(param);
		return i;
	}

	public CInitParameter createInitParameter(String name, CExpression value) {
		CInitParameter p = cFactory.createCInitParameter();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	/** Raw C++ code. */
	public CText createCCode(String code) {
		CText t = cFactory.createCText();
		t.setText(code);
		return t;
	}

	public CComment createComment(String text) {
		CComment c = cFactory.createCComment();
		c.setText(text);
		return c;
	}

	public CSimpleName createSimpleName(String name) {
		CSimpleName n = cFactory.createCSimpleName();
		n.setName(name);
		return n;
	}

	public CLiteral createLiteral(String value) {
		CLiteral l = cFactory.createCLiteral();
		l.setValue(value);
		return l;
	}

	public CLiteral createLiteral(int value) {
		// The int is written as decimal text, so -5 becomes the literal "-5".
		return createLiteral(Integer.toString(value));
	}

	/** left op right; a null left gives the prefix form op right. */
	public COperation createOperation(CExpression left, String op, CExpression right) {
		COperation o = cFactory.createCOperation();
		o.setLeft(left);
		o.setOperator(op);
		o.setRight(right);
		return o;
	}

	/** left.right */
	public COperation createStructured(CExpression left, CExpression right) {
		// Member access with "." is an ordinary operation, so it is printed by the same code as
		// any binary operator.
		return createOperation(left, ".", right);
	}

	/** left-&gt;right */
	public COperation createPointed(CExpression left, CExpression right) {
		// Same as createStructured, but with the "->" operator for access through a pointer.
		return createOperation(left, "->", right);
	}

	/** A call without arguments; add them to getArgument(). */
	public CFunctionCall createFuncCall(String name) {
		CFunctionCall f = cFactory.createCFunctionCall();
		f.setFunctionName(name);
		return f;
	}

	/** new type(); add the constructor arguments to getArgument(). */
	public CCreator createCreator(String type) {
		CCreator c = cFactory.createCCreator();
		c.setType(type);
		return c;
	}

	public CAssignStm createAssign(CExpression target, CExpression source) {
		CAssignStm a = cFactory.createCAssignStm();
		a.setTarget(target);
		a.setSource(source);
		return a;
	}

	/** elseCase may be null. */
	public CIfStm createIf(CExpression cond, CStm ifCase, CStm elseCase) {
		CIfStm i = cFactory.createCIfStm();
		i.setCondition(cond);
		i.setIfCase(ifCase);
		i.setElseCase(elseCase);
		return i;
	}

	public CReturn createReturn(CExpression exp) {
		CReturn r = cFactory.createCReturn();
		r.setExpression(exp);
		return r;
	}

	/** switch (var) { }; add the cases to getCaseAction(). */
	public CSwitchStm createSwitch(String var) {
		CSwitchStm s = cFactory.createCSwitchStm();
		// The variable is wrapped as a simple name, so it is printed exactly as given.
		s.setCondition(createSimpleName(var));
		return s;
	}
}
