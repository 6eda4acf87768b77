/*
 * Labels coverage report entries by test class or suite name, deferring to the EMF adapter factory
 * for any other object.
 */
package com.syvilia.sctunit.coverage.report;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

public class CoverageReportAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {

	public CoverageReportAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public String getText(Object object) {
		// A measurement is replaced by its subject, so it gets the name of its class or suite, or
		// the superclass label otherwise.
		if (object instanceof Measurement)
			object = ((Measurement)object).getSubject();
		
		if (object instanceof SCTUnitClass)
			return ((SCTUnitClass)object).getName();
		if (object instanceof SCTUnitSuite)
			return ((SCTUnitSuite)object).getName(); 
		
		return super.getText(object);

	}
}
