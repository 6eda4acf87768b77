// Stand-in for the host IDE's base type inferrer: dispatches to the most specific public or
// protected doInfer method of its targets and checks results against the type system.
package com.syvilia.base.types.inferrer;

import com.google.common.base.Predicate;
import com.google.inject.Inject;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeAlias;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.base.types.validation.IValidationIssueAcceptor;
import com.syvilia.base.types.validation.IValidationIssueAcceptor.ValidationIssue;
import com.syvilia.base.types.validation.IValidationIssueAcceptor.ValidationIssue.Severity;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.util.PolymorphicDispatcher;

public abstract class AbstractTypeSystemInferrer implements ITypeSystemInferrer {

	public static final String NOT_COMPATIBLE_CODE = "IncompatibleTypes";

	/**
	 * The domain's type system where one is bound, else the generic one.
	 */
	@Inject(optional = true)
	protected ITypeSystem registry = GenericTypeSystem.getInstance();

	private IValidationIssueAcceptor acceptor;

	private PolymorphicDispatcher<InferenceResult> dispatcher;

	public AbstractTypeSystemInferrer() {
		initDispatcher(Collections.singletonList(this));
	}

	/**
	 * Dispatches over the doInfer methods of all targets. For equally specific methods the earlier
	 * target wins. A doInfer(EObject) of another target is left out: it is a catch-all that hands
	 * the element back to an inferrer such as this one.
	 */
	public void initDispatcher(List<? extends ITypeSystemInferrer> targets) {
		Predicate<Method> isDoInfer = method -> method.getName().equals("doInfer") && method.getParameterCount() == 1
				&& (method.getParameterTypes()[0] != EObject.class || method.getDeclaringClass().isInstance(this));
		dispatcher = new PolymorphicDispatcher<InferenceResult>(targets, isDoInfer,
				new PolymorphicDispatcher.NullErrorHandler<InferenceResult>());
	}

	@Override
	public InferenceResult infer(EObject element) {
		return infer(element, null);
	}

	@Override
	public InferenceResult infer(EObject element, IValidationIssueAcceptor acceptor) {
		IValidationIssueAcceptor previous = this.acceptor;
		this.acceptor = acceptor;
		try {
			return inferTypeDispatch(element);
		} finally {
			this.acceptor = previous;
		}
	}

	/**
	 * The acceptor of the running infer call; issues found outside one are dropped.
	 */
	protected IValidationIssueAcceptor acceptor() {
		if (acceptor == null) {
			return issue -> {
			};
		}
		return acceptor;
	}

	/**
	 * Null for a null element or one that no doInfer method takes.
	 */
	protected InferenceResult inferTypeDispatch(EObject element) {
		if (element == null) {
			return null;
		}
		return dispatcher.invoke(element);
	}

	public InferenceResult doInfer(TypeSpecifier specifier) {
		Type type = specifier.getType();
		if (type instanceof TypeAlias) {
			return doInfer((TypeAlias) type);
		}
		return InferenceResult.from(type);
	}

	/**
	 * An alias stands for the type it names.
	 */
	public InferenceResult doInfer(TypeAlias alias) {
		if (alias.getTypeSpecifier() == null) {
			return null;
		}
		return doInfer(alias.getTypeSpecifier());
	}

	/**
	 * Reports an error unless a value of the second result's type may be assigned to the first.
	 */
	protected void assertAssignable(InferenceResult varResult, InferenceResult valueResult, String message) {
		if (varResult == null || valueResult == null) {
			return;
		}
		if (!registry.isSuperType(varResult.getType(), valueResult.getType())) {
			error(message != null ? message
					: String.format("Assignment of type %s to %s is not possible.", valueResult, varResult),
					NOT_COMPATIBLE_CODE);
		}
	}

	/**
	 * Reports an error unless one result's type is a super type of the other's.
	 */
	protected void assertCompatible(InferenceResult result1, InferenceResult result2, String message) {
		if (result1 == null || result2 == null) {
			return;
		}
		if (!registry.isSuperType(result1.getType(), result2.getType())
				&& !registry.isSuperType(result2.getType(), result1.getType())) {
			error(message != null ? message : String.format("Incompatible types %s and %s.", result1, result2),
					NOT_COMPATIBLE_CODE);
		}
	}

	protected InferenceResult getCommonType(InferenceResult result1, InferenceResult result2) {
		if (result1 == null || result2 == null) {
			return null;
		}
		Type commonType = registry.getCommonType(result1.getType(), result2.getType());
		return commonType != null ? InferenceResult.from(commonType) : null;
	}

	protected void error(String message, String issueCode) {
		acceptor().accept(new ValidationIssue(Severity.ERROR, message, issueCode));
	}
}
