package ujf.verimag.bip.cmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * functionName(argument...); the name is printed verbatim and may hold a prefix such as "p-&gt;".
 */
public class CFunctionCall extends CExpression {
	protected String functionName;
	protected List<CExpression> argument = new ArrayList<CExpression>();

	protected CFunctionCall() {
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public List<CExpression> getArgument() {
		return argument;
	}
}
