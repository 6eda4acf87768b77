/*
 * Prepares the C++11 SCTUnit generator by finding every statechart that a test package refers to
 * and registering an implementation class for each in the code model. referencedStatecharts walks
 * all contents below a root and hands each object to collectReferencedStatecharts. Its type-based
 * dispatch does one of three things: it adds a statechart to a shared result set, follows a link
 * (type, reference, feature, container or origin statechart) and dispatches again, or does
 * nothing. prepareGenerator then turns each collected statechart into an execution flow, optimizes
 * it and defines its class.
 */
package com.syvilia.sctunit.generator.cpp11;

import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sct.generator.core.execution.FlowOptimizerFactory;
import com.syvilia.sct.generator.cpp11.codemodel.CodeModel;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.transformation.FlowOptimizer;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sctunit.generator.cpp.CppSCTUnitGenerator;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

@SuppressWarnings("all")
public class Cpp11SCTUnitGenerator extends CppSCTUnitGenerator {
  @Inject
  @Extension
  private IModelSequencer sequencer;
  
  @Inject
  private FlowOptimizerFactory optimizerFactory;
  
  @Inject
  @Extension
  private CodeModel codeModel;
  
  @Inject
  @Extension
  private StatechartUtil statechartUtil;
  
  @Override
  protected void prepareGenerator(final GeneratorEntry entry) {
    // The optimizer is built once per entry and reused for every statechart.
    final FlowOptimizer optimizer = this.optimizerFactory.create(entry);
    final Consumer<Statechart> _function = (Statechart it) -> {
      ExecutionFlow _transform = this.sequencer.transform(it);
      ExecutionFlow _optimize = optimizer.optimize(_transform);
      // Sequence, then optimize, then define: the code model receives the optimized flow, not the
      // raw one.
      this.codeModel.defineImplementationClass(_optimize);
    };
    // Because the set drops repeats, the same statechart object reached from many test elements is
    // transformed and defined once.
    this.referencedStatecharts(this._cSCTUnitGenmodelEntries.getTestPackage(entry)).forEach(_function);
  }
  
  /**
   * eAllContents does not include element itself, so only objects below the root are dispatched.
   */
  public Set<Statechart> referencedStatecharts(final EObject element) {
    {
      final Set<Statechart> resultSet = new HashSet<Statechart>();
      final Procedures.Procedure1<EObject> _function = (EObject content) -> {
        this.collectReferencedStatecharts(content, resultSet);
      };
      IteratorExtensions.<EObject>forEach(element.eAllContents(), _function);
      return resultSet;
    }
  }
  
  /**
   * Fallback for any other non-null object: it adds nothing, and its children are still visited by
   * the outer eAllContents walk.
   */
  protected void _collectReferencedStatecharts(final EObject element, final Set<Statechart> resultSet) {
  }
  
  protected void _collectReferencedStatecharts(final SCTUnitClass element, final Set<Statechart> resultSet) {
    final Statechart statechart = element.getStatechart();
    resultSet.add(statechart);
  }
  
  /**
   * A typed declaration counts through its declared type; for example, a variable whose type comes
   * from a statechart adds that statechart via the Type overload.
   */
  protected void _collectReferencedStatecharts(final TypedDeclaration element, final Set<Statechart> resultSet) {
    Type _type = element.getType();
    this.collectReferencedStatecharts(_type, resultSet);
  }
  
  protected void _collectReferencedStatecharts(final ElementReferenceExpression element, final Set<Statechart> resultSet) {
    this.collectReferencedStatecharts(element.getReference(), resultSet);
  }
  
  protected void _collectReferencedStatecharts(final FeatureCall element, final Set<Statechart> resultSet) {
    this.collectReferencedStatecharts(element.getFeature(), resultSet);
  }
  
  /**
   * An enumerator contributes through its container, which is dispatched again; if the container
   * is a Type, it resolves to its origin statechart.
   */
  protected void _collectReferencedStatecharts(final Enumerator element, final Set<Statechart> resultSet) {
    EObject _eContainer = element.eContainer();
    this.collectReferencedStatecharts(_eContainer, resultSet);
  }
  
  /**
   * If getOriginStatechart yields null, the Void overload receives it and nothing is added.
   */
  protected void _collectReferencedStatecharts(final Type element, final Set<Statechart> resultSet) {
    Statechart _originStatechart = this.statechartUtil.getOriginStatechart(element);
    this.collectReferencedStatecharts(_originStatechart, resultSet);
  }
  
  protected void _collectReferencedStatecharts(final Statechart element, final Set<Statechart> resultSet) {
    resultSet.add(element);
  }
  
  /**
   * Null inputs (no type, reference, feature or container) end the chain without effect.
   */
  protected void _collectReferencedStatecharts(final Void element, final Set<Statechart> resultSet) {
  }
  
  /**
   * Checks run in a fixed order, so an object matching several types takes the first branch:
   * Enumerator before Type, and Type before TypedDeclaration.
   */
  @XbaseGenerated
  protected void collectReferencedStatecharts(final EObject element, final Set<Statechart> resultSet) {
    if (element instanceof SCTUnitClass) {
      _collectReferencedStatecharts((SCTUnitClass)element, resultSet);
      return;
    } else if (element instanceof Enumerator) {
      _collectReferencedStatecharts((Enumerator)element, resultSet);
      return;
    } else if (element instanceof Type) {
      _collectReferencedStatecharts((Type)element, resultSet);
      return;
    } else if (element instanceof TypedDeclaration) {
      _collectReferencedStatecharts((TypedDeclaration)element, resultSet);
      return;
    } else if (element instanceof ElementReferenceExpression) {
      _collectReferencedStatecharts((ElementReferenceExpression)element, resultSet);
      return;
    } else if (element instanceof FeatureCall) {
      _collectReferencedStatecharts((FeatureCall)element, resultSet);
      return;
    } else if (element instanceof Statechart) {
      _collectReferencedStatecharts((Statechart)element, resultSet);
      return;
    } else if (element != null) {
      _collectReferencedStatecharts(element, resultSet);
      return;
    } else if (element == null) {
      _collectReferencedStatecharts((Void)null, resultSet);
      return;
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(element, resultSet).toString());
    }
  }
}
