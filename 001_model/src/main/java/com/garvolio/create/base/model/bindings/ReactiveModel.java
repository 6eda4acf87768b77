/*
 * Lazily builds, once per injected instance, a small model of reactive types. Observable holds an
 * array of SimpleObserver and has a next operation that passes a value to each of them. Observer
 * declares next, and SimpleObserver extends Observer with a function-typed lambda plus subscribe
 * and next. Each factory creates its object under a per-type lock and caches it before populating
 * it, so the init methods can call one another's factories and get the same partly built instance
 * back instead of recursing. Every type joins package rx, which joins package sc; the helpers
 * below look up features by name and test types structurally against the cached ones.
 */
package com.garvolio.create.base.model.bindings;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.expressions.expressions.AssignmentOperator;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypeParameter;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.annotations.TypeAnnotations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;

/**
 * Guice keeps one instance per injector, so every injection point of that injector shares the
 * cached types below.
 */
@Singleton
@SuppressWarnings("all")
public class ReactiveModel {
  /**
   * Names given to the built complex types; the feature lookups further down match the hard-coded
   * names next, observers and subscribe instead.
   */
  public final static String OBSERVABLE = "Observable";
  
  public final static String OBSERVER = "Observer";
  
  public final static String SIMPLE_OBSERVER = "SimpleObserver";
  
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;
  
  @Inject
  @Extension
  protected TypeAnnotations _typeAnnotations;
  
  @Inject
  @Extension
  protected ExpressionBuilder _expressionBuilder;
  
  /**
   * Keyed by an argument list; the factory takes no arguments, so every call builds an empty list,
   * all empty lists are equal, and the map never holds more than one entry.
   */
  private final HashMap<ArrayList<?>,ComplexType> observableTypeCache = CollectionLiterals.newHashMap();
  
  public ComplexType observableType() {
    ArrayList<?> cacheKey = CollectionLiterals.newArrayList();
    ComplexType _xblockexpression = null;
    // Only the lookup and the store are locked; the init step runs after the lock is released.
    synchronized (this.observableTypeCache) {
      boolean _containsKey = this.observableTypeCache.containsKey(cacheKey);
      if (_containsKey) {
        return this.observableTypeCache.get(cacheKey);
      }
      ComplexType result = this._typeBuilder._complexType(ReactiveModel.OBSERVABLE);
      // Storing before initializing is what ends the recursion: initObservableType calls
      // simpleObserverType, whose init calls observableType again and now receives this cached,
      // still partial instance.
      this.observableTypeCache.put(cacheKey, result);
      _xblockexpression = result;
    }
    final ComplexType result_1 = _xblockexpression;
    // Reached only by the call that created the type; every later call returns at the cache hit
    // above.
    this.initObservableType(result_1);
    return result_1;
  }
  
  private void initObservableType(final ComplexType observable) {
    // T is the element type; next takes a value of T, and SimpleObserver parameterizes its
    // Observable reference with its own T.
    final TypeParameter T = this._typeBuilder._typeParam(observable, "T");
    this._typeAnnotations.annotateAsReferenceType(observable);
    Part _part = this._typeBuilder._part("observers");
    final Procedure1<Part> _function = (Part it) -> {
      this._typeBuilder._protected(it);
      EList<Declaration> _features = observable.getFeatures();
      // The part is added to the features before simpleObserverType is called on the next line, so
      // SimpleObserver's subscribe body can already find it through observableTypeObservers.
      _features.add(it);
      // Requesting SimpleObserver here builds SimpleObserver and Observer first, so
      // observerTypeNext has an operation to return when the next body below is built.
      TypeSpecifier _typeSpecifier = this._typeBuilder._typeSpecifier(this._typeBuilder._array(), this._typeBuilder._typeSpecifier(this.simpleObserverType()));
      it.setTypeSpecifier(_typeSpecifier);
    };
    final Part observers = ObjectExtensions.<Part>operator_doubleArrow(_part, _function);
    // Created outside the operation lambda so the same Parameter object can be both declared and
    // referenced in the body.
    final Parameter nextValue = this._typeBuilder._parameter("value", T);
    EList<Declaration> _features = observable.getFeatures();
    Operation _op = this._typeBuilder._op("next", this._typeBuilder._void());
    final Procedure1<Operation> _function_1 = (Operation it) -> {
      this._typeBuilder._param(it, nextValue);
      Property _variable = this._typeBuilder._variable("i", this._typeBuilder._integer());
      final Procedure1<Property> _function_2 = (Property it_1) -> {
        it_1.setInitialValue(this._expressionBuilder._value(0));
      };
      final Property i = ObjectExtensions.<Property>operator_doubleArrow(_variable, _function_2);
      Property _variable_1 = this._typeBuilder._variable("o", this._typeBuilder._typeSpecifier(this.simpleObserverType()));
      final Procedure1<Property> _function_3 = (Property it_1) -> {
        it_1.setInitialValue(this._expressionBuilder._null());
      };
      final Property o = ObjectExtensions.<Property>operator_doubleArrow(_variable_1, _function_3);
      final ElementReferenceExpression oRef = this._expressionBuilder._ref(o);
      ElementReferenceExpression _ref = this._expressionBuilder._ref(observers);
      // Turns the reference into an array access, observers[i], evaluated on each pass of the
      // loop.
      final Procedure1<ElementReferenceExpression> _function_4 = (ElementReferenceExpression it_1) -> {
        it_1.setArrayAccess(true);
        EList<Expression> _arraySelector = it_1.getArraySelector();
        ElementReferenceExpression _ref_1 = this._expressionBuilder._ref(i);
        _arraySelector.add(_ref_1);
      };
      final ElementReferenceExpression partElement = ObjectExtensions.<ElementReferenceExpression>operator_doubleArrow(_ref, _function_4);
      // The body amounts to i = 0; o = null; while (i < observers.size) { o = observers[i];
      // o.next(value); i += 1 }. With two subscribers the loop runs for i = 0 and 1 and stops at
      // 2; with none it never calls next.
      BlockExpression _block = this._expressionBuilder._block(
        this._expressionBuilder._declare(i), 
        this._expressionBuilder._declare(o), 
        this._expressionBuilder._while(
          this._expressionBuilder._smaller(
            this._expressionBuilder._ref(i), 
            this._expressionBuilder._call(this._expressionBuilder._ref(observers), this._typeBuilder._array_size())), 
          this._expressionBuilder._block(
            this._expressionBuilder._assign(oRef, partElement), 
            this._expressionBuilder._with(
              this._expressionBuilder._call(this._expressionBuilder._ref(o), this.observerTypeNext()), 
              this._expressionBuilder._ref(nextValue)), 
            this._expressionBuilder._assign(this._expressionBuilder._ref(i), AssignmentOperator.ADD_ASSIGN, this._expressionBuilder._value(Integer.valueOf(1))))));
      this._typeBuilder._body(it, _block);
    };
    final Operation nextOp = ObjectExtensions.<Operation>operator_doubleArrow(_op, _function_1);
    _features.add(nextOp);
    // Adding to rx also creates rx, and with it sc, if neither exists yet.
    EList<Declaration> _member = this.rxPackage().getMember();
    _member.add(observable);
  }
  
  /**
   * Returns the first Property feature named observers on Observable, or null if there is none;
   * calling it builds Observable if needed.
   */
  public Property observableTypeObservers() {
    final Function1<Property, Boolean> _function = (Property it) -> {
      String _name = it.getName();
      return Boolean.valueOf(Objects.equals("observers", _name));
    };
    return IterableExtensions.<Property>findFirst(Iterables.<Property>filter(this.observableType().getFeatures(), Property.class), _function);
  }
  
  private final HashMap<ArrayList<?>,ComplexType> observerTypeCache = CollectionLiterals.newHashMap();
  
  public ComplexType observerType() {
    ArrayList<?> cacheKey = CollectionLiterals.newArrayList();
    ComplexType _xblockexpression = null;
    synchronized (this.observerTypeCache) {
      boolean _containsKey = this.observerTypeCache.containsKey(cacheKey);
      if (_containsKey) {
        return this.observerTypeCache.get(cacheKey);
      }
      ComplexType result = this._typeBuilder._complexType(ReactiveModel.OBSERVER);
      this.observerTypeCache.put(cacheKey, result);
      _xblockexpression = result;
    }
    final ComplexType result_1 = _xblockexpression;
    // initObserverType calls no other type factory apart from rxPackage, so Observer is complete
    // once this returns.
    this.initObserverType(result_1);
    return result_1;
  }
  
  private void initObserverType(final ComplexType it) {
    // Observer gets only T and a next operation taking a value of T; no body is set on it.
    final TypeParameter T = this._typeBuilder._typeParam(it, "T");
    EList<Declaration> _features = it.getFeatures();
    Operation _op = this._typeBuilder._op("next", this._typeBuilder._void());
    final Procedure1<Operation> _function = (Operation it_1) -> {
      TypeSpecifier _typeSpecifier = this._typeBuilder._typeSpecifier(T);
      this._typeBuilder._param(it_1, "value", _typeSpecifier);
    };
    final Operation nextOp = ObjectExtensions.<Operation>operator_doubleArrow(_op, _function);
    _features.add(nextOp);
    EList<Declaration> _member = this.rxPackage().getMember();
    _member.add(it);
  }
  
  /**
   * Used by Observable's next body to call next on each element; it resolves against Observer,
   * which SimpleObserver lists as its super type.
   */
  public Operation observerTypeNext() {
    final Function1<Operation, Boolean> _function = (Operation it) -> {
      String _name = it.getName();
      return Boolean.valueOf(Objects.equals("next", _name));
    };
    return IterableExtensions.<Operation>findFirst(Iterables.<Operation>filter(this.observerType().getFeatures(), Operation.class), _function);
  }
  
  private final HashMap<ArrayList<?>,ComplexType> simpleObserverTypeCache = CollectionLiterals.newHashMap();
  
  public ComplexType simpleObserverType() {
    ArrayList<?> cacheKey = CollectionLiterals.newArrayList();
    ComplexType _xblockexpression = null;
    synchronized (this.simpleObserverTypeCache) {
      boolean _containsKey = this.simpleObserverTypeCache.containsKey(cacheKey);
      if (_containsKey) {
        return this.simpleObserverTypeCache.get(cacheKey);
      }
      ComplexType result = this._typeBuilder._complexType(ReactiveModel.SIMPLE_OBSERVER);
      this.simpleObserverTypeCache.put(cacheKey, result);
      _xblockexpression = result;
    }
    final ComplexType result_1 = _xblockexpression;
    this.initSimpleObserverType(result_1);
    return result_1;
  }
  
  /**
   * SimpleObserver<T> extends Observer<T> and is a reference type. It holds a function-typed
   * "lambda" and offers subscribe(observable) and next(value).
   */
  private void initSimpleObserverType(final ComplexType it) {
    final TypeParameter T = this._typeBuilder._typeParam(it, "T");
    this._typeAnnotations.annotateAsReferenceType(it);
    EList<TypeSpecifier> _superTypes = it.getSuperTypes();
    // The super type is Observer parameterized with SimpleObserver's own T.
    TypeSpecifier _typeSpecifier = this._typeBuilder._typeSpecifier(this.observerType(), this._typeBuilder._typeSpecifier(T));
    _superTypes.add(_typeSpecifier);
    Property _variable = this._typeBuilder._variable("lambda", this._typeBuilder._function());
    final Property lambda = _variable;
    EList<Declaration> _features = it.getFeatures();
    _features.add(lambda);
    // When this init runs from within initObservableType, observableType returns the cached
    // Observable, which is partial but already has its observers feature.
    TypeSpecifier _typeSpecifier_1 = this._typeBuilder._typeSpecifier(this.observableType(), this._typeBuilder._typeSpecifier(T));
    final Parameter subscribeObservable = this._typeBuilder._parameter("observable", _typeSpecifier_1);
    Operation _op = this._typeBuilder._op("subscribe", this._typeBuilder._void());
    final Procedure1<Operation> _function = (Operation it_1) -> {
      this._typeBuilder._param(it_1, subscribeObservable);
      // The body amounts to observable.observers.add(this), which registers this observer in the
      // array that Observable's next iterates.
      BlockExpression _block = this._expressionBuilder._block(
        this._expressionBuilder._with(
          this._expressionBuilder._call(
            this._expressionBuilder._dot(
              this._expressionBuilder._ref(subscribeObservable), this.observableTypeObservers()), 
            this._typeBuilder._array_add()), this._expressionBuilder._this()));
      this._typeBuilder._body(it_1, _block);
    };
    final Operation subscribeOp = ObjectExtensions.<Operation>operator_doubleArrow(_op, _function);
    _features.add(subscribeOp);
    final Parameter nextValue = this._typeBuilder._parameter("value", T);
    Operation _op_1 = this._typeBuilder._op("next", this._typeBuilder._void());
    final Procedure1<Operation> _function_1 = (Operation it_1) -> {
      this._typeBuilder._param(it_1, nextValue);
      // This next declares the value parameter. Its body only invokes lambda with that value
      // through the function type's apply operation.
      BlockExpression _block = this._expressionBuilder._block(
        this._expressionBuilder._with(
          this._expressionBuilder._call(this._expressionBuilder._ref(lambda), this._typeBuilder._function_apply()), 
          this._expressionBuilder._ref(nextValue)));
      this._typeBuilder._body(it_1, _block);
    };
    final Operation nextOp = ObjectExtensions.<Operation>operator_doubleArrow(_op_1, _function_1);
    _features.add(nextOp);
    EList<Declaration> _member = this.rxPackage().getMember();
    _member.add(it);
  }
  
  private final HashMap<ArrayList<?>,com.syvilia.base.types.Package> rxPackageCache = CollectionLiterals.newHashMap();
  
  protected com.syvilia.base.types.Package rxPackage() {
    ArrayList<?> cacheKey = CollectionLiterals.newArrayList();
    com.syvilia.base.types.Package _xblockexpression = null;
    synchronized (this.rxPackageCache) {
      boolean _containsKey = this.rxPackageCache.containsKey(cacheKey);
      if (_containsKey) {
        return this.rxPackageCache.get(cacheKey);
      }
      com.syvilia.base.types.Package result = this._typeBuilder._package("rx");
      this.rxPackageCache.put(cacheKey, result);
      _xblockexpression = result;
    }
    final com.syvilia.base.types.Package result_1 = _xblockexpression;
    // initRxPackage nests rx under sc, so the first request for rx also creates sc.
    this.initRxPackage(result_1);
    return result_1;
  }
  
  private void initRxPackage(final com.syvilia.base.types.Package it) {
    EList<Declaration> _member = this.scPackage().getMember();
    _member.add(it);
  }
  
  private final HashMap<ArrayList<?>,com.syvilia.base.types.Package> scPackageCache = CollectionLiterals.newHashMap();
  
  protected com.syvilia.base.types.Package scPackage() {
    ArrayList<?> cacheKey = CollectionLiterals.newArrayList();
    com.syvilia.base.types.Package _xblockexpression = null;
    synchronized (this.scPackageCache) {
      boolean _containsKey = this.scPackageCache.containsKey(cacheKey);
      if (_containsKey) {
        return this.scPackageCache.get(cacheKey);
      }
      com.syvilia.base.types.Package result = this._typeBuilder._package("sc");
      this.scPackageCache.put(cacheKey, result);
      _xblockexpression = result;
    }
    final com.syvilia.base.types.Package result_1 = _xblockexpression;
    this.initScPackage(result_1);
    return result_1;
  }
  
  /**
   * Intentionally empty: this class never places sc inside another package.
   */
  private void initScPackage(final com.syvilia.base.types.Package it) {
  }
  
  /**
   * Uses EcoreUtil.equals, a structural comparison, so an equal copy matches as well as the cached
   * instance; the call builds the reactive types if needed.
   */
  public boolean isObservableType(final Type it) {
    return EcoreUtil.equals(it, this.observableType());
  }
  
  public boolean isObserverType(final Type it) {
    return EcoreUtil.equals(it, this.observerType());
  }
  
  public boolean isSimpleObserverType(final Type it) {
    return EcoreUtil.equals(it, this.simpleObserverType());
  }
  
  /**
   * Same name lookup as observerTypeNext, but on Observable's features; it returns null if no
   * operation named next exists.
   */
  public Operation observableTypeNext() {
    final Function1<Operation, Boolean> _function = (Operation it) -> {
      String _name = it.getName();
      return Boolean.valueOf(Objects.equals(_name, "next"));
    };
    return IterableExtensions.<Operation>findFirst(Iterables.<Operation>filter(this.observableType().getFeatures(), Operation.class), _function);
  }
  
  /**
   * Finds SimpleObserver's subscribe operation by name, or null if it is missing.
   */
  public Operation simpleObserverTypeSubscribe() {
    final Function1<Operation, Boolean> _function = (Operation it) -> {
      String _name = it.getName();
      return Boolean.valueOf(Objects.equals(_name, "subscribe"));
    };
    return IterableExtensions.<Operation>findFirst(Iterables.<Operation>filter(this.simpleObserverType().getFeatures(), Operation.class), _function);
  }
  
  /**
   * Walks every descendant of it, not it itself, and returns true at the first TypeSpecifier whose
   * type structurally equals Observable, Observer or SimpleObserver; it returns false when there
   * is no match or no contents.
   */
  public boolean referencesReactiveTypes(final EObject it) {
    final Function1<TypeSpecifier, Boolean> _function = (TypeSpecifier it_1) -> {
      return Boolean.valueOf(((this.isObservableType(it_1.getType()) || this.isObserverType(it_1.getType())) || this.isSimpleObserverType(it_1.getType())));
    };
    return IteratorExtensions.<TypeSpecifier>exists(Iterators.<TypeSpecifier>filter(it.eAllContents(), TypeSpecifier.class), _function);
  }
}
