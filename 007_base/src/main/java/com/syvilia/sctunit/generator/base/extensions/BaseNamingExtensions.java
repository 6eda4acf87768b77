/*
 * Builds the textual names the test generator emits: Java file names, package namespaces and
 * folders, class and operation names, getter and setter names for statechart events and variables,
 * and mock object names per scope. The public dispatch methods near the end select a protected
 * underscore variant by runtime type. Classes and suites take the namespace of their enclosing
 * TestPackage. A mock return statement's name is found in three steps: the mocking extensions
 * resolve its operation, the navigation extensions find that operation's scope, and mockObjectName
 * dispatches again on that scope.
 */
package com.syvilia.sctunit.generator.base.extensions;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.util.ExpressionExtensions;
import com.syvilia.base.types.Declaration;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.InterfaceScope;
import com.syvilia.sct.model.stext.stext.InternalScope;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@Singleton
public class BaseNamingExtensions {

	@Inject
	@Extension
	private BaseMockingExtensions _baseMockingExtensions;

	@Inject
	@Extension
	protected BaseNavigationExtensions _baseNavigationExtensions;

	@Inject
	@Extension
	protected ExpressionExtensions _expressionExtensions;

	public String java(String name) {
		// For example, "Foo" becomes "Foo.java".
		return name + ".java";
	}

	public String namespaceFolder(TestPackage testPackage) {
		// replaceAll takes a regular expression, so the dot is escaped; package "a.b.c" gives the
		// folder path "a/b/c".
		return namespace(testPackage).toString().replaceAll("\\.", "/");
	}

	protected CharSequence _namespace(TestPackage testPackage) {
		StringConcatenation builder = new StringConcatenation();
		builder.append(testPackage.getName());
		return builder;
	}

	protected CharSequence _namespace(SCTUnitClass clazz) {
		// The namespace is that of the nearest enclosing TestPackage. Without one, the container
		// is null and namespace throws IllegalArgumentException.
		TestPackage testPackage = EcoreUtil2.getContainerOfType(clazz, TestPackage.class);
		StringConcatenation builder = new StringConcatenation();
		builder.append(namespace(testPackage));
		return builder;
	}

	protected CharSequence _namespace(SCTUnitSuite suite) {
		TestPackage testPackage = EcoreUtil2.getContainerOfType(suite, TestPackage.class);
		StringConcatenation builder = new StringConcatenation();
		builder.append(namespace(testPackage));
		return builder;
	}

	public String testClassName(SCTUnitElement element) {
		// Only the first character is capitalised, so "myTest" becomes "MyTest" and the rest is
		// unchanged.
		return StringExtensions.toFirstUpper(element.getName());
	}
	
	public String operationName(SCTUnitOperation operation) {
		return operation.getName();
	}
	
	protected String _className(SCTUnitClass clazz) {
		return StringExtensions.toFirstUpper(clazz.getName());
	}
	
	protected String _className(SCTUnitSuite suite) {
		return StringExtensions.toFirstUpper(suite.getName());
	}
	
	protected String _className(Statechart statechart) {
		return StringExtensions.toFirstUpper(statechart.getName());
	}
	
	protected CharSequence _valueGetter(EventDefinition event) {
		StringConcatenation builder = new StringConcatenation();
		// Every event is read through the same accessor name, whatever the event is called.
		builder.append("isRaised");
		return builder;
	}

	protected CharSequence _valueGetter(VariableDefinition variable) {
		StringConcatenation builder = new StringConcatenation();
		// For example, variable "speed" gives "getSpeed".
		builder.append("get");
		builder.append(StringExtensions.toFirstUpper(variable.getName()));
		return builder;
	}

	protected CharSequence _valueGetter(EObject variable) {
		// Unsupported definitions do not fail; they produce marker text with the EClass name,
		// which ends up in the generated code.
		StringConcatenation builder = new StringConcatenation();
		builder.append("unknown type: ");
		builder.append(variable.eClass().getName());
		return builder;
	}

	protected CharSequence _valueSetter(EventDefinition event) {
		StringConcatenation builder = new StringConcatenation();
		// For example, event "start" gives "setStart".
		builder.append("set");
		builder.append(StringExtensions.toFirstUpper(event.getName()));
		return builder;
	}

	protected CharSequence _valueSetter(ElementReferenceExpression expression) {
		// Unwraps the referenced element and dispatches again, so a reference to a variable yields
		// the same setter name as the variable itself.
		return valueSetter(expression.getReference());
	}

	protected CharSequence _valueSetter(FeatureCall expression) {
		return valueSetter(expression.getFeature());
	}

	protected CharSequence _valueSetter(VariableDefinition variable) {
		StringConcatenation builder = new StringConcatenation();
		builder.append("set");
		builder.append(StringExtensions.toFirstUpper(variable.getName()));
		return builder;
	}

	protected CharSequence _valueSetter(EObject variable) {
		StringConcatenation builder = new StringConcatenation();
		builder.append("unkonwn type: ");
		builder.append(variable.eClass().getName());
		return builder;
	}

	protected CharSequence _mockObjectName(Scope scope) {
		// Scopes other than interface and internal scopes get no mock name and return null.
		return null;
	}

	protected CharSequence _mockObjectName(InterfaceScope scope) {
		CharSequence result = null;

		// A named interface scope gives its name with a lowercase first letter plus "Mock", so
		// "Sensor" becomes "sensorMock". A null or empty name falls back to "defaultMock".
		if (!StringExtensions.isNullOrEmpty(scope.getName())) {
			StringConcatenation builder = new StringConcatenation();
			builder.append(StringExtensions.toFirstLower(scope.getName()));
			builder.append("Mock");

			result = builder;
		} else {
			StringConcatenation builder = new StringConcatenation();
			builder.append("defaultMock");
			result = builder;
		}

		return result;
	}

	protected CharSequence _mockObjectName(MockReturnStatement stm) {
		StringConcatenation builder = new StringConcatenation();
		// Resolves the mocked operation, looks up its scope, and names the mock after that scope.
		// Statements that mock operations of the same scope therefore share one mock object.
		builder.append(mockObjectName(_baseNavigationExtensions.getScope(_baseMockingExtensions.getOperation(stm.getReference()))));
		return builder;
	}

	protected CharSequence _mockObjectName(InternalScope scope) {
		StringConcatenation builder = new StringConcatenation();
		// All internal scopes share the single name "internalMock".
		builder.append("internalMock");
		return builder;
	}

	// Dispatches to the most specific _namespace variant
	@XbaseGenerated
	public CharSequence namespace(Declaration it) {
		// Class and suite namespaces both come back to the TestPackage branch through the
		// container lookup. Any other declaration, or null, throws.
		if (it instanceof SCTUnitClass) {
			return _namespace((SCTUnitClass) it);
		}
		if (it instanceof SCTUnitSuite) {
			return _namespace((SCTUnitSuite) it);
		}
		if (it instanceof TestPackage) {
			return _namespace((TestPackage) it);
		}
		throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.asList(new Object[]{it}).toString());
	}

	@XbaseGenerated
	public String className(EObject it) {
		// Only test classes, suites and statecharts have class names; anything else throws
		// IllegalArgumentException.
		if (it instanceof SCTUnitClass) {
			return _className((SCTUnitClass) it);
		}
		if (it instanceof SCTUnitSuite) {
			return _className((SCTUnitSuite) it);
		}
		if (it instanceof Statechart) {
			return _className((Statechart) it);
		}
		throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.asList(new Object[]{it}).toString());
	}

	@XbaseGenerated
	public CharSequence valueGetter(EObject definition) {
		// Events and variables get accessor names, and any other non-null object gets the
		// marker-text fallback.
		if (definition instanceof EventDefinition) {
			return _valueGetter((EventDefinition) definition);
		}
		if (definition instanceof VariableDefinition) {
			return _valueGetter((VariableDefinition) definition);
		}
		if (definition != null) {
			return _valueGetter(definition);
		}
		throw new IllegalArgumentException("Unhandled parameter types: "
				+ Arrays.asList(new Object[]{definition}).toString());
	}

	@XbaseGenerated
	public CharSequence valueSetter(EObject definition) {
		// Definitions are matched before expressions. Expressions are unwrapped to their reference
		// or feature and dispatched again.
		if (definition instanceof EventDefinition) {
			return _valueSetter((EventDefinition) definition);
		}
		if (definition instanceof VariableDefinition) {
			return _valueSetter((VariableDefinition) definition);
		}
		if (definition instanceof ElementReferenceExpression) {
			return _valueSetter((ElementReferenceExpression) definition);
		}
		if (definition instanceof FeatureCall) {
			return _valueSetter((FeatureCall) definition);
		}
		if (definition != null) {
			return _valueSetter(definition);
		}
		throw new IllegalArgumentException("Unhandled parameter types: "
				+ Arrays.asList(new Object[]{definition}).toString());
	}

	@XbaseGenerated
	public CharSequence mockObjectName(EObject it) {
		// Interface and internal scopes, and mock return statements, are tested before plain
		// Scope. Any other Scope kind ends at the variant that returns null.
		if (it instanceof InterfaceScope) {
			return _mockObjectName((InterfaceScope) it);
		}
		if (it instanceof InternalScope) {
			return _mockObjectName((InternalScope) it);
		}
		if (it instanceof MockReturnStatement) {
			return _mockObjectName((MockReturnStatement) it);
		}
		if (it instanceof Scope) {
			return _mockObjectName((Scope) it);
		}
		throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.asList(new Object[]{it}).toString());
	}

}
