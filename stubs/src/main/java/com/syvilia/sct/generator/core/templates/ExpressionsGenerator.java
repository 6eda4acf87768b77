// Stand-in for the host IDE's expression code template of code generators: C-family source text for
// the expressions of the host expression language. Generators extend it and add their own cases to
// the code(...) dispatcher, which the cases here call for their sub-expressions.
package com.syvilia.sct.generator.core.templates;

import com.syvilia.base.expressions.expressions.BinaryExpression;
import com.syvilia.base.expressions.expressions.BinaryLiteral;
import com.syvilia.base.expressions.expressions.BitwiseAndExpression;
import com.syvilia.base.expressions.expressions.BitwiseOrExpression;
import com.syvilia.base.expressions.expressions.BitwiseXorExpression;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.ConditionalExpression;
import com.syvilia.base.expressions.expressions.DeclarationExpression;
import com.syvilia.base.expressions.expressions.DoubleLiteral;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.HexLiteral;
import com.syvilia.base.expressions.expressions.IfExpression;
import com.syvilia.base.expressions.expressions.InitializationExpression;
import com.syvilia.base.expressions.expressions.Literal;
import com.syvilia.base.expressions.expressions.NullLiteral;
import com.syvilia.base.expressions.expressions.ParenthesizedExpression;
import com.syvilia.base.expressions.expressions.PostFixUnaryExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.expressions.expressions.ShiftExpression;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.expressions.expressions.TryExpression;
import com.syvilia.base.expressions.expressions.TypeCastExpression;
import com.syvilia.base.expressions.expressions.UnaryExpression;
import com.syvilia.base.expressions.expressions.VerbatimExpression;
import com.syvilia.base.expressions.expressions.WhileExpression;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeSpecifier;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;

public class ExpressionsGenerator {

	protected CharSequence _code(BinaryLiteral it) {
		return "0b" + Long.toBinaryString(it.getValue());
	}

	protected CharSequence _code(HexLiteral it) {
		return "0x" + Long.toHexString(it.getValue());
	}

	protected CharSequence _code(BoolLiteral it) {
		return String.valueOf(it.isValue());
	}

	protected CharSequence _code(DoubleLiteral it) {
		return String.valueOf(it.getValue());
	}

	protected CharSequence _code(StringLiteral it) {
		return "\"" + escaped(it.getValue()) + "\"";
	}

	protected CharSequence _code(NullLiteral it) {
		return "null";
	}

	protected CharSequence _code(Literal it) {
		return "";
	}

	protected CharSequence _code(PrimitiveValueExpression it) {
		return code(it.getValue());
	}

	protected CharSequence _code(ParenthesizedExpression it) {
		return "(" + code(it.getExpression()) + ")";
	}

	protected CharSequence _code(ConditionalExpression it) {
		return code(it.getCondition()) + " ? " + code(it.getTrueCase()) + " : " + code(it.getFalseCase());
	}

	/**
	 * The binary expressions without a case of their own: the bitwise and shift operations.
	 */
	protected CharSequence _code(BinaryExpression it) {
		String operator = it instanceof ShiftExpression ? ((ShiftExpression) it).getOperator().getLiteral()
				: it instanceof BitwiseAndExpression ? "&"
				: it instanceof BitwiseOrExpression ? "|"
				: it instanceof BitwiseXorExpression ? "^" : "?";
		return code(it.getLeftOperand()) + " " + operator + " " + code(it.getRightOperand());
	}

	protected CharSequence _code(UnaryExpression it) {
		return it.getOperator().getLiteral() + code(it.getOperand());
	}

	protected CharSequence _code(PostFixUnaryExpression it) {
		return code(it.getOperand()) + it.getOperator().getLiteral();
	}

	protected CharSequence _code(TypeCastExpression it) {
		return "((" + it.getType().getName() + ") " + code(it.getOperand()) + ")";
	}

	protected CharSequence _code(BlockExpression it) {
		return "{\n" + it.getExpressions().stream().map(e -> "\t" + code(e) + ";\n").collect(Collectors.joining()) + "}";
	}

	protected CharSequence _code(IfExpression it) {
		return "if (" + code(it.getCondition()) + ") " + code(it.getThen())
				+ (it.getElse() != null ? " else " + code(it.getElse()) : "");
	}

	protected CharSequence _code(WhileExpression it) {
		return "while (" + code(it.getCondition()) + ") " + code(it.getBody());
	}

	protected CharSequence _code(TryExpression it) {
		return "try " + code(it.getBody())
				+ (it.getCatchBody() != null ? " catch " + code(it.getCatchBody()) : "")
				+ (it.getFinallyBody() != null ? " finally " + code(it.getFinallyBody()) : "");
	}

	protected CharSequence _code(ReturnExpression it) {
		return it.getExpression() != null ? "return " + code(it.getExpression()) : "return";
	}

	protected CharSequence _code(InitializationExpression it) {
		return "{" + join(it.getExpressions()) + "}";
	}

	protected CharSequence _code(DeclarationExpression it) {
		return it.getDeclaration().getName();
	}

	protected CharSequence _code(DeclarationExpression it, Property property) {
		return property.getName();
	}

	protected CharSequence _code(DeclarationExpression it, Declaration declaration) {
		return declaration.getName();
	}

	protected CharSequence _code(ElementReferenceExpression it, Operation operation) {
		return operation.getName() + "(" + join(it.getExpressions()) + ")";
	}

	protected CharSequence _code(TimeEventSpec it) {
		return code(it.getValue());
	}

	protected CharSequence _code(VerbatimExpression it) {
		return it.getCode();
	}

	protected CharSequence _code(Argument it) {
		return code(it.getValue());
	}

	protected CharSequence _code(TypeSpecifier it) {
		return it.getType().getName();
	}

	/**
	 * Backslashes and double quotes get a backslash, so the text fits into a string literal.
	 */
	public String escaped(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	protected String join(List<Expression> expressions) {
		return expressions.stream().map(e -> code(e).toString()).collect(Collectors.joining(", "));
	}

	/**
	 * Subtypes are tested before their supertypes.
	 */
	public CharSequence code(EObject it) {
		if (it instanceof BinaryLiteral) {
			return _code((BinaryLiteral) it);
		} else if (it instanceof HexLiteral) {
			return _code((HexLiteral) it);
		} else if (it instanceof BoolLiteral) {
			return _code((BoolLiteral) it);
		} else if (it instanceof DoubleLiteral) {
			return _code((DoubleLiteral) it);
		} else if (it instanceof StringLiteral) {
			return _code((StringLiteral) it);
		} else if (it instanceof NullLiteral) {
			return _code((NullLiteral) it);
		} else if (it instanceof Literal) {
			return _code((Literal) it);
		} else if (it instanceof PrimitiveValueExpression) {
			return _code((PrimitiveValueExpression) it);
		} else if (it instanceof ParenthesizedExpression) {
			return _code((ParenthesizedExpression) it);
		} else if (it instanceof ConditionalExpression) {
			return _code((ConditionalExpression) it);
		} else if (it instanceof BinaryExpression) {
			return _code((BinaryExpression) it);
		} else if (it instanceof UnaryExpression) {
			return _code((UnaryExpression) it);
		} else if (it instanceof PostFixUnaryExpression) {
			return _code((PostFixUnaryExpression) it);
		} else if (it instanceof TypeCastExpression) {
			return _code((TypeCastExpression) it);
		} else if (it instanceof BlockExpression) {
			return _code((BlockExpression) it);
		} else if (it instanceof IfExpression) {
			return _code((IfExpression) it);
		} else if (it instanceof WhileExpression) {
			return _code((WhileExpression) it);
		} else if (it instanceof TryExpression) {
			return _code((TryExpression) it);
		} else if (it instanceof ReturnExpression) {
			return _code((ReturnExpression) it);
		} else if (it instanceof InitializationExpression) {
			return _code((InitializationExpression) it);
		} else if (it instanceof DeclarationExpression) {
			return _code((DeclarationExpression) it);
		} else if (it instanceof TimeEventSpec) {
			return _code((TimeEventSpec) it);
		} else if (it instanceof VerbatimExpression) {
			return _code((VerbatimExpression) it);
		} else if (it instanceof Argument) {
			return _code((Argument) it);
		} else if (it instanceof TypeSpecifier) {
			return _code((TypeSpecifier) it);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.<Object>asList(it).toString());
		}
	}
}
