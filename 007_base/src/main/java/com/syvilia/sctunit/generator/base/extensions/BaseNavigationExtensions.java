/*
 * Navigation helpers that walk the EMF containment tree and cross-references of SCTUnit test
 * models and the statecharts they test. Several queries come as protected "_name" variants, one
 * per element type, and a public method of the same name picks the variant by runtime type,
 * testing the most specific types first and rejecting null with IllegalArgumentException. The
 * class keeps no state, so every result comes from the model objects passed in. Other queries
 * collect test classes, operations and annotations, or resolve events and packages.
 */
package com.syvilia.sctunit.generator.base.extensions;

import com.google.common.collect.Iterables;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.EventValueReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class BaseNavigationExtensions {
  /**
   * Collects op and every operation it reaches through references in its body, depth first, into
   * the caller's list, which is changed in place and also returned, so it must be mutable and is
   * usually passed empty.
   */
  public List<SCTUnitOperation> getCalledOperations(final SCTUnitOperation op, final List<SCTUnitOperation> operations) {
    // Guards against cycles: if A references B and B references A, the calls add A, then B, then
    // find A already listed and stop, giving [A, B] instead of recursing forever.
    boolean _contains = operations.contains(op);
    if (_contains) {
      return operations;
    }
    operations.add(op);
    // getAllContentsOfType walks every descendant of the body, so references nested deep inside
    // expressions are found too, in tree order.
    final List<ElementReferenceExpression> refs = EcoreUtil2.<ElementReferenceExpression>getAllContentsOfType(op.getBody(), ElementReferenceExpression.class);
    for (final ElementReferenceExpression exp : refs) {
      {
        final EObject refe = exp.getReference();
        if ((refe instanceof SCTUnitOperation)) {
          this.getCalledOperations(((SCTUnitOperation)refe), operations);
        }
      }
    }
    return operations;
  }
  
  /**
   * Fallback for any other element: returns the element itself if it is a Scope, otherwise its
   * nearest Scope ancestor, or null if there is none. It goes through the protected
   * getContainerOfType hook, so a subclass can change how that search is done.
   */
  protected Scope _getScope(final EObject element) {
    EObject _containerOfType = this.getContainerOfType(element, Scope.class);
    return ((Scope) _containerOfType);
  }
  
  protected Scope _getScope(final Declaration declaration) {
    return EcoreUtil2.<Scope>getContainerOfType(declaration, Scope.class);
  }
  
  /**
   * Looks up the scope of the referenced target, not of the expression, so a reference into a
   * statechart gives the statechart's scope.
   */
  protected Scope _getScope(final ElementReferenceExpression expression) {
    EObject _reference = expression.getReference();
    return this.getScope(_reference);
  }
  
  /**
   * The owner decides the scope; a nested owner is dispatched again through getScope.
   */
  protected Scope _getScope(final FeatureCall call) {
    EObject _owner = call.getOwner();
    return this.getScope(_owner);
  }
  
  /**
   * Overridable hook used only by the generic _getScope; returns null when no matching container
   * exists.
   */
  protected EObject getContainerOfType(final EObject element, final Class<? extends EObject> type) {
    return EcoreUtil2.getContainerOfType(element, type);
  }
  
  protected Statechart _getStatechart(final Scope scope) {
    return EcoreUtil2.<Statechart>getContainerOfType(scope, Statechart.class);
  }
  
  /**
   * For elements that are not scopes, the statechart is taken from the enclosing SCTUnitClass
   * rather than from containment; null when the element is not inside a test class.
   */
  protected Statechart _getStatechart(final EObject element) {
    SCTUnitClass _containerOfType = EcoreUtil2.<SCTUnitClass>getContainerOfType(element, SCTUnitClass.class);
    Statechart _statechart = null;
    if (_containerOfType!=null) {
      _statechart=_containerOfType.getStatechart();
    }
    return _statechart;
  }
  
  /**
   * Resolves the raised event whether it is written as a plain reference or as a feature call,
   * returning the referenced target or feature; any other expression form yields null. The target
   * must be an EventDefinition, otherwise the cast throws ClassCastException.
   */
  public EventDefinition eventDefinition(final EventRaisingExpression expression) {
    EventDefinition result = null;
    Expression _event = expression.getEvent();
    if ((_event instanceof ElementReferenceExpression)) {
      Expression _event_1 = expression.getEvent();
      EObject _reference = ((ElementReferenceExpression) _event_1).getReference();
      result = ((EventDefinition) _reference);
    } else {
      EventDefinition _result = null;
      Expression _event_2 = expression.getEvent();
      if ((_event_2 instanceof FeatureCall)) {
        Expression _event_3 = expression.getEvent();
        EObject _feature = ((FeatureCall) _event_3).getFeature();
        _result = ((EventDefinition) _feature);
      } else {
        _result = null;
      }
      result = _result;
    }
    return result;
  }
  
  /**
   * Same resolution as for raised events, applied to the expression that reads an event's value.
   */
  public EventDefinition eventDefinition(final EventValueReferenceExpression expression) {
    EventDefinition result = null;
    Expression _value = expression.getValue();
    if ((_value instanceof ElementReferenceExpression)) {
      Expression _value_1 = expression.getValue();
      EObject _reference = ((ElementReferenceExpression) _value_1).getReference();
      result = ((EventDefinition) _reference);
    } else {
      EventDefinition _result = null;
      Expression _value_2 = expression.getValue();
      if ((_value_2 instanceof FeatureCall)) {
        Expression _value_3 = expression.getValue();
        EObject _feature = ((FeatureCall) _value_3).getFeature();
        _result = ((EventDefinition) _feature);
      } else {
        _result = null;
      }
      result = _result;
    }
    return result;
  }
  
  protected boolean _isLocal(final ElementReferenceExpression expr) {
    EObject _reference = expr.getReference();
    return this.isLocal(_reference);
  }
  
  /**
   * An element counts as local when the top of its containment tree is a TestPackage;
   * EcoreUtil.getRootContainer returns the element itself if it has no container.
   */
  protected boolean _isLocal(final EObject element) {
    EObject _rootContainer = EcoreUtil.getRootContainer(element);
    return (_rootContainer instanceof TestPackage);
  }
  
  protected boolean _isLocal(final FeatureCall call) {
    EObject _owner = call.getOwner();
    return this.isLocal(_owner);
  }
  
  protected boolean _isStatechartLocal(final ElementReferenceExpression expression) {
    EObject _reference = expression.getReference();
    return this.isStatechartLocal(_reference);
  }
  
  /**
   * True when the element's root container is a Statechart, i.e. it is defined in the statechart
   * model.
   */
  protected boolean _isStatechartLocal(final EObject element) {
    EObject _rootContainer = EcoreUtil.getRootContainer(element);
    return (_rootContainer instanceof Statechart);
  }
  
  protected boolean _isStatechartLocal(final FeatureCall call) {
    EObject _owner = call.getOwner();
    return this.isStatechartLocal(_owner);
  }
  
  /**
   * Keeps only the suite's Property features and maps each to its type; a property whose type is
   * not an SCTUnitClass maps to null, so the lazily mapped result can contain nulls.
   */
  public Iterable<SCTUnitClass> getSCTUnitClasses(final SCTUnitSuite suite) {
    final Function1<Property, SCTUnitClass> _function = (Property prop) -> {
      return this.propertyToSCTUnitClass(prop);
    };
    return IterableExtensions.<Property, SCTUnitClass>map(Iterables.<Property>filter(suite.getFeatures(), Property.class), _function);
  }
  
  public SCTUnitClass getSCTUnitClass(final SCTUnitOperation operation) {
    return EcoreUtil2.<SCTUnitClass>getContainerOfType(operation, SCTUnitClass.class);
  }
  
  protected SCTUnitClass propertyToSCTUnitClass(final Property property) {
    SCTUnitClass result = null;
    Type _type = property.getType();
    if ((_type instanceof SCTUnitClass)) {
      Type _type_1 = property.getType();
      result = ((SCTUnitClass) _type_1);
    }
    return result;
  }
  
  /**
   * Returns the first SCTUnitElement found anywhere under the package in tree order; an empty
   * result makes get(0) throw IndexOutOfBoundsException.
   */
  public SCTUnitElement getSCTUnitElement(final TestPackage testPackage) {
    return EcoreUtil2.<SCTUnitElement>getAllContentsOfType(testPackage, SCTUnitElement.class).get(0);
  }
  
  public SCTUnitElement getSCTUnitElement(final GeneratorEntry entry) {
    TestPackage _testPackage = this.getTestPackage(entry);
    return this.getSCTUnitElement(_testPackage);
  }
  
  /**
   * The entry's referenced element must sit directly inside a TestPackage; any other container
   * makes the cast throw ClassCastException.
   */
  public TestPackage getTestPackage(final GeneratorEntry entry) {
    EObject _eContainer = entry.getElementRef().eContainer();
    return ((TestPackage) _eContainer);
  }
  
  /**
   * Collects operations at any depth below the class, not just its direct members.
   */
  public List<SCTUnitOperation> getSCTUnitOperations(final SCTUnitClass sctUnitClass) {
    return EcoreUtil2.<SCTUnitOperation>getAllContentsOfType(sctUnitClass, SCTUnitOperation.class);
  }
  
  public SCTUnitClass getSCTUnitClass(final EObject element) {
    return EcoreUtil2.<SCTUnitClass>getContainerOfType(element, SCTUnitClass.class);
  }
  
  public TestPackage getTestPackage(final SCTUnitElement element) {
    return EcoreUtil2.<TestPackage>getContainerOfType(element, TestPackage.class);
  }
  
  /**
   * True when at least one annotation's type is named exactly "Test" (case-sensitive); each
   * annotation must have a type, or the name lookup throws NullPointerException.
   */
  protected boolean _isTest(final SCTUnitOperation operation) {
    final Function1<Annotation, Boolean> _function = (Annotation annotation) -> {
      return Boolean.valueOf(annotation.getType().getName().equals("Test"));
    };
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(IterableExtensions.<Annotation>filter(operation.getAnnotation(), _function));
    return (!_isNullOrEmpty);
  }
  
  protected boolean _isTest(final EObject element) {
    return false;
  }
  
  public boolean isRun(final SCTUnitOperation operation) {
    final Function1<Annotation, Boolean> _function = (Annotation annotation) -> {
      return Boolean.valueOf(annotation.getType().getName().equals("Run"));
    };
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(IterableExtensions.<Annotation>filter(operation.getAnnotation(), _function));
    return (!_isNullOrEmpty);
  }
  
  public boolean isIgnore(final SCTUnitOperation operation) {
    final Function1<Annotation, Boolean> _function = (Annotation annotation) -> {
      return Boolean.valueOf(annotation.getType().getName().equals("Ignore"));
    };
    boolean _isNullOrEmpty = IterableExtensions.isNullOrEmpty(IterableExtensions.<Annotation>filter(operation.getAnnotation(), _function));
    return (!_isNullOrEmpty);
  }
  
  public Iterable<SCTUnitOperation> getAllTestOps(final SCTUnitClass sctUnitClass) {
    final Function1<SCTUnitOperation, Boolean> _function = (SCTUnitOperation op) -> {
      return Boolean.valueOf(this.isTest(op));
    };
    return IterableExtensions.<SCTUnitOperation>filter(this.getSCTUnitOperations(sctUnitClass), _function);
  }
  
  /**
   * Excludes operations marked Test or Run only, so an operation that carries just an Ignore
   * annotation is still returned.
   */
  public Iterable<SCTUnitOperation> getAllAnnotationlessOps(final SCTUnitClass sctUnitClass) {
    final Function1<SCTUnitOperation, Boolean> _function = (SCTUnitOperation op) -> {
      return Boolean.valueOf(((!this.isTest(op)) && (!this.isRun(op))));
    };
    return IterableExtensions.<SCTUnitOperation>filter(this.getSCTUnitOperations(sctUnitClass), _function);
  }
  
  /**
   * Checks ElementReferenceExpression and FeatureCall before Declaration and the generic EObject
   * case, so the most specific overload wins; the same pattern is used by the other dispatchers
   * below.
   */
  @XbaseGenerated
  public Scope getScope(final EObject element) {
    if (element instanceof ElementReferenceExpression) {
      return _getScope((ElementReferenceExpression)element);
    } else if (element instanceof FeatureCall) {
      return _getScope((FeatureCall)element);
    } else if (element instanceof Declaration) {
      return _getScope((Declaration)element);
    } else if (element != null) {
      return _getScope(element);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(element).toString());
    }
  }
  
  @XbaseGenerated
  public Statechart getStatechart(final EObject scope) {
    if (scope instanceof Scope) {
      return _getStatechart((Scope)scope);
    } else if (scope != null) {
      return _getStatechart(scope);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(scope).toString());
    }
  }
  
  @XbaseGenerated
  public boolean isLocal(final EObject expr) {
    if (expr instanceof ElementReferenceExpression) {
      return _isLocal((ElementReferenceExpression)expr);
    } else if (expr instanceof FeatureCall) {
      return _isLocal((FeatureCall)expr);
    } else if (expr != null) {
      return _isLocal(expr);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(expr).toString());
    }
  }
  
  @XbaseGenerated
  public boolean isStatechartLocal(final EObject expression) {
    if (expression instanceof ElementReferenceExpression) {
      return _isStatechartLocal((ElementReferenceExpression)expression);
    } else if (expression instanceof FeatureCall) {
      return _isStatechartLocal((FeatureCall)expression);
    } else if (expression != null) {
      return _isStatechartLocal(expression);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(expression).toString());
    }
  }
  
  /**
   * Any non-null element that is not an SCTUnitOperation is never a test.
   */
  @XbaseGenerated
  public boolean isTest(final EObject operation) {
    if (operation instanceof SCTUnitOperation) {
      return _isTest((SCTUnitOperation)operation);
    } else if (operation != null) {
      return _isTest(operation);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(operation).toString());
    }
  }
}
