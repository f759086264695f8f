/*
 * Abstract base for data-reference nodes such as ArrayNavigationExpressionImpl; it adds no fields
 * and only reports DATA_REFERENCE as the metaclass, which subclasses override with their own.
 */
package ujf.verimag.bip.Core.ActionLanguage.Expressions.impl;

import org.eclipse.emf.ecore.EClass;

import ujf.verimag.bip.Core.ActionLanguage.Expressions.DataReference;
import ujf.verimag.bip.Core.ActionLanguage.Expressions.ExpressionsPackage;
import ujf.verimag.bip.Core.Behaviors.impl.ExpressionImpl;

/**
 * An implementation of the model object '<em><b>DataReference</b></em>'.
 */
public abstract class DataReferenceImpl extends ExpressionImpl implements DataReference {
	protected DataReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExpressionsPackage.Literals.DATA_REFERENCE;
	}

} //DataReferenceImpl
