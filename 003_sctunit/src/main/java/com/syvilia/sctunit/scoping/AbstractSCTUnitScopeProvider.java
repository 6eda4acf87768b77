/*
 * Abstract base that adds nothing to the inherited statechart text scope provider.
 */
package com.syvilia.sctunit.scoping;

import com.syvilia.sct.model.stext.scoping.STextScopeProvider;

public abstract class AbstractSCTUnitScopeProvider extends STextScopeProvider {

}
