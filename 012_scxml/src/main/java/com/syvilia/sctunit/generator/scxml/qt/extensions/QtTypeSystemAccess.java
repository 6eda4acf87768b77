/*
 * Maps model types to the C++ and Qt type names used in generated code. The TypeSpecifier overload
 * unwraps the specifier and delegates to the Type overload. That overload resolves the origin type
 * and compares it, in a fixed order, with the built-in void, integer, real, boolean and string
 * types fetched by name from the injected type system. A missing type maps to "void", and a type
 * matching none of the built-ins throws.
 */
package com.syvilia.sctunit.generator.scxml.qt.extensions;

import com.google.inject.Inject;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.typesystem.ITypeSystem;
import com.syvilia.sct.generator.core.types.ICodegenTypeSystemAccess;

import org.eclipse.xtext.xbase.lib.Extension;

public class QtTypeSystemAccess implements ICodegenTypeSystemAccess {
  /**
   * Looks up built-in types by name and decides whether two types are the same.
   */
  @Inject
  @Extension
  protected ITypeSystem _iTypeSystem;
  
  @Override
  public String getTargetLanguageName(final Type type) {
    String _xblockexpression = null;
    {
      // Comparison uses the origin type rather than the given type, and a null argument becomes a
      // null origin.
      final Type originalType = type==null?(Type)null:type.getOriginType();
      String _switchResult = null;
      boolean _matched = false;
      boolean _equals = (originalType == null);
      if (_equals) {
        _matched=true;
        // A null origin is treated as void without consulting the type system.
        _switchResult = "void";
      }
      if (!_matched) {
        boolean _isSame = this._iTypeSystem.isSame(originalType, this._iTypeSystem.getType("void"));
        if (_isSame) {
          _matched=true;
          _switchResult = "void";
        }
      }
      if (!_matched) {
        boolean _isSame_1 = this._iTypeSystem.isSame(originalType, this._iTypeSystem.getType("integer"));
        if (_isSame_1) {
          _matched=true;
          // Model integers become C++ int, so the generated code uses the platform's int width.
          _switchResult = "int";
        }
      }
      if (!_matched) {
        boolean _isSame_2 = this._iTypeSystem.isSame(originalType, this._iTypeSystem.getType("real"));
        if (_isSame_2) {
          _matched=true;
          _switchResult = "double";
        }
      }
      if (!_matched) {
        boolean _isSame_3 = this._iTypeSystem.isSame(originalType, this._iTypeSystem.getType("boolean"));
        if (_isSame_3) {
          _matched=true;
          _switchResult = "bool";
        }
      }
      if (!_matched) {
        boolean _isSame_4 = this._iTypeSystem.isSame(originalType, this._iTypeSystem.getType("string"));
        if (_isSame_4) {
          _matched=true;
          // Strings become a const reference to QString rather than a plain QString value.
          _switchResult = "const QString&";
        }
      }
      if (!_matched) {
        // Any origin type that matches none of the five built-ins throws, and the message names
        // the original argument rather than its origin.
        throw new IllegalArgumentException(("Target language name could not be inferred for type " + type));
      }
      _xblockexpression = _switchResult;
    }
    return _xblockexpression;
  }
  
  public String getTargetLanguageName(final TypeSpecifier typeSpecifier) {
    Type _type = null;
    // A null specifier leaves the type null, so the call below returns "void" instead of failing.
    if (typeSpecifier!=null) {
      _type=typeSpecifier.getType();
    }
    return this.getTargetLanguageName(_type);
  }
}
