/*
 * Source lookup director whose only participant is an SCTUnitSourceLookupParticipant, added when
 * participants are initialized.
 */
package com.syvilia.sctunit.simulation.core.lookup;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;

public class SCTUnitSourceLocator extends AbstractSourceLookupDirector {

	@Override
	public void initializeParticipants() {
		addParticipants(new ISourceLookupParticipant[] { new SCTUnitSourceLookupParticipant() });
	}

}
