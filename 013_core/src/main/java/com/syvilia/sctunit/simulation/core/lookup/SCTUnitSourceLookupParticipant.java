package com.syvilia.sctunit.simulation.core.lookup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupParticipant;

/**
 * getSourceName always returns null, whatever object it is given.
 */
public class SCTUnitSourceLookupParticipant extends AbstractSourceLookupParticipant {

	@Override
	public String getSourceName(Object object) throws CoreException {
		// No source name is resolved, not even for debug elements
		if (object instanceof DebugElement) {
		}

		return null;
	}

}
