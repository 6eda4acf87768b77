// Stand-in for the host IDE's diagram highlighting: a diagram editor locked for highlighting shows
// elements in given colours until it is released.
package com.syvilia.base.gmf.runtime.highlighting;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface IHighlightingSupport {

	boolean isLocked();

	void lockEditor();

	void releaseEditor();

	/**
	 * Drops the highlights and keeps the editor locked.
	 */
	void releaseAndLockEditor();

	void highlight(List<? extends EObject> semanticElements, HighlightingParameters parameters);
}
