/*
 * Validates assertion statements with two independent checks. The asserted expression must infer
 * to exactly the boolean type, and it must not reference any event whose direction literal is in.
 * Both checks report errors against the statement itself, and any exception raised during
 * inference or event inspection is caught and produces no marker.
 */
package com.syvilia.sctunit.validation;

import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.inferrer.ITypeSystemInferrer;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.validation.Check;

public class AssertionStatementValidator extends BaseSCTUnitValidator {
	
	@Check
	public void checkAssertionStatement(AssertionStatement statement) {
		Expression expression = statement.getExpression();
		ITypeSystemInferrer ti = typeInferrer;
		ITypeSystem ts = getTypeSystem(statement);
		try {
			// isSame requires the inferred type to be boolean itself, which is stricter than the
			// isSuperType test the loop validator uses. Unlike that validator, this one passes no
			// issue acceptor to infer here.
			if (!ts.isSame(ti.infer(expression).getType(), ts.getType("boolean"))) {
				error("Assertion statement must evaluate to type 'boolean'", null);
			}
		} catch (Exception e) {
		}
	}
	
	/*
	 * Checks if there is an assertion on an InEvent
	 * Assertions for InEvents do not make sense and should thus 
	 * be prohibited.
	 */
	@Check
	public void checkEventNotIn(AssertionStatement statement) {
		
		// eAllOfType walks the whole subtree, so events referenced anywhere in the expression are
		// collected, whether written as feature calls or as plain element references.
		List<FeatureCall> contents = EcoreUtil2.eAllOfType(statement, FeatureCall.class);
		List<ElementReferenceExpression> contents2 = EcoreUtil2.eAllOfType(statement, ElementReferenceExpression.class);
		List<EventDefinition> edlist = new ArrayList<EventDefinition>();
		for (FeatureCall fc: contents) {
			if (fc.getFeature() instanceof EventDefinition) {
				edlist.add((EventDefinition) fc.getFeature());
			}
		}
		
		for (ElementReferenceExpression er: contents2) {
			if (er.getReference() instanceof EventDefinition) {
				edlist.add((EventDefinition) er.getReference());
			}	
		}
		try {
			for (EventDefinition ed: edlist) {
				// One error is raised for each matching reference, so an in-event used twice gives
				// two errors. A null direction throws, and the catch ends the loop without further
				// errors.
				if (ed.getDirection().getLiteral().equals("in")) {
					error("Assertions on in-events are not allowed", null);
				}
			}
		} catch (Exception e) {
		}
	}
	
}
