// Stand-in for the host IDE's sequence builder of the execution flow: the expression of a plain
// value (a boolean, a whole or real number, or a text).
package com.syvilia.sct.model.sexec.transformation;

import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.DoubleLiteral;
import com.syvilia.base.expressions.expressions.ExpressionsFactory;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.Literal;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.types.Expression;

public class SequenceBuilder {

	protected ExpressionsFactory factory = ExpressionsFactory.eINSTANCE;

	public Expression buildValue(Object value) {
		Literal literal;
		if (value instanceof Boolean) {
			BoolLiteral bool = factory.createBoolLiteral();
			bool.setValue((Boolean) value);
			literal = bool;
		} else if (value instanceof Double || value instanceof Float) {
			DoubleLiteral real = factory.createDoubleLiteral();
			real.setValue(((Number) value).doubleValue());
			literal = real;
		} else if (value instanceof Number) {
			IntLiteral whole = factory.createIntLiteral();
			whole.setValue(((Number) value).longValue());
			literal = whole;
		} else {
			StringLiteral text = factory.createStringLiteral();
			text.setValue(String.valueOf(value));
			literal = text;
		}
		PrimitiveValueExpression expression = factory.createPrimitiveValueExpression();
		expression.setValue(literal);
		return expression;
	}
}
