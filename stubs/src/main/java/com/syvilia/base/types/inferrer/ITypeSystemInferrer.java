// Stand-in for the host IDE's type inferrer interface: infers the type of a model element and
// reports type problems to an issue acceptor.
package com.syvilia.base.types.inferrer;

import com.syvilia.base.types.Type;
import com.syvilia.base.types.validation.IValidationIssueAcceptor;

import org.eclipse.emf.ecore.EObject;

public interface ITypeSystemInferrer {

	/**
	 * Infers without reporting issues.
	 */
	InferenceResult infer(EObject element);

	InferenceResult infer(EObject element, IValidationIssueAcceptor acceptor);

	public static class InferenceResult {

		private final Type type;

		protected InferenceResult(Type type) {
			this.type = type;
		}

		public static InferenceResult from(Type type) {
			return new InferenceResult(type);
		}

		public Type getType() {
			return type;
		}

		/**
		 * The type's name, as validation messages print results with %s.
		 */
		@Override
		public String toString() {
			return type != null ? type.getName() : "null";
		}
	}
}
