/*
 * Base for C visitors that must recognise calls to a configured set of interaction points;
 * subclasses use the two lookup helpers while walking parsed C code.
 */
package ujf.verimag.bip.codegen;

import java.util.HashSet;
import java.util.Set;

import org.objectweb.think.codegen.lang.c.CBasicVisitor;
import org.objectweb.think.codegen.lang.c.expr.FunctionCall;
import org.objectweb.think.codegen.lang.c.type.CType;

public abstract class CBipVisitor extends CBasicVisitor{

	protected Set<InteractionPoint> interaction_method_names = new HashSet<InteractionPoint>();

	public void addInteractionMethod(InteractionPoint methodName) {
		interaction_method_names.add(methodName);
	}

	public void addInteractionMethod(InteractionPoint[] points) {
		for (InteractionPoint point : points) {
			interaction_method_names.add(point);
		}
	}

	protected <ReturnTypeClass extends CType> boolean matchAnyFunctionCall(FunctionCall<ReturnTypeClass> fcall) {
		for (InteractionPoint ip : interaction_method_names) {
			if (ip.matchFunctionCall(fcall)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the first point whose match succeeds, or null. Matching is by function name only and
	 * the set is a HashSet, so when several points share a name, the one returned follows the
	 * set's iteration order.
	 */
	protected <ReturnTypeClass extends CType> InteractionPoint getMatchForFunctionCall(FunctionCall<ReturnTypeClass> fcall) {
		for (InteractionPoint ip : interaction_method_names) {
			if (ip.matchFunctionCall(fcall)) {
				return ip;
			}
		}

		return null;
	}
	
	public void clearInteractionMethods() {
		interaction_method_names = new HashSet<InteractionPoint>();
	}
}
