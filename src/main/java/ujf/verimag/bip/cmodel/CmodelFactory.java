/*
 * Builds every node of the C++ code model. Each model class has a protected constructor, so code
 * outside this package obtains nodes only through these methods. Each call returns a new,
 * unattached node whose lists are empty, booleans false and other fields null; callers fill it
 * with setters and list appends, then add it to a parent's content.
 */
package ujf.verimag.bip.cmodel;

/**
 * Creates the elements of the C++ code model. Use the single instance eINSTANCE.
 */
public class CmodelFactory {
	/**
	 * One shared factory; it holds no state, so sharing it across generators is harmless.
	 */
	public static final CmodelFactory eINSTANCE = new CmodelFactory();

	/**
	 * Protected, so outside this package only subclasses can make another factory.
	 */
	protected CmodelFactory() {
	}

	public CModule createCModule() {
		return new CModule();
	}

	public CClass createCClass() {
		return new CClass();
	}

	public CFunction createCFunction() {
		return new CFunction();
	}

	/**
	 * Returns a constructor node with an empty initializer list as well as empty arguments and
	 * content.
	 */
	public CConstructor createCConstructor() {
		return new CConstructor();
	}

	public CArgument createCArgument() {
		return new CArgument();
	}

	public CInitialization createCInitialization() {
		return new CInitialization();
	}

	public CInitParameter createCInitParameter() {
		return new CInitParameter();
	}

	public CData createCData() {
		return new CData();
	}

	public CText createCText() {
		return new CText();
	}

	public CComment createCComment() {
		return new CComment();
	}

	public CEnumType createCEnumType() {
		return new CEnumType();
	}

	public CLiteral createCLiteral() {
		return new CLiteral();
	}

	public CSimpleName createCSimpleName() {
		return new CSimpleName();
	}

	public COperation createCOperation() {
		return new COperation();
	}

	public CFunctionCall createCFunctionCall() {
		return new CFunctionCall();
	}

	/**
	 * The new creator is a plain call until setArrayAllocator(true).
	 */
	public CCreator createCCreator() {
		return new CCreator();
	}

	public CIndexed createCIndexed() {
		return new CIndexed();
	}

	public CTypeConvertion createCTypeConvertion() {
		return new CTypeConvertion();
	}

	public CReturn createCReturn() {
		return new CReturn();
	}

	public CIfStm createCIfStm() {
		return new CIfStm();
	}

	public CAssignStm createCAssignStm() {
		return new CAssignStm();
	}

	public CBlockStm createCBlockStm() {
		return new CBlockStm();
	}

	public CWhileStm createCWhileStm() {
		return new CWhileStm();
	}

	public CSwitchStm createCSwitchStm() {
		return new CSwitchStm();
	}

	public CCaseItem createCCaseItem() {
		return new CCaseItem();
	}

	/**
	 * The jump kind starts null until setType picks break or continue.
	 */
	public CJump createCJump() {
		return new CJump();
	}
}
