/*
 * Supplies labels and icons for a tree that mixes coverage Measurement objects with SCTUnit model
 * elements, and hands everything else to the EMF adapter-factory provider. A Measurement is shown
 * through its subject when it has one, so a measurement of an SCTUnit class or suite shows that
 * element's name and the SCTUnit icon.
 */
package com.syvilia.sctunit.coverage.ui.view;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sctunit.coverage.ui.CoverageImages;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

public class SCTUnitCoverageAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {

	public SCTUnitCoverageAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	@Override
	public String getText(Object object) {
		if(object instanceof Measurement) {
			Measurement measurement = (Measurement) object;
			// A measurement without a subject is labelled by its own name; otherwise labelling
			// continues with the subject.
			if(measurement.getSubject() == null) return measurement.getName();
			else object = measurement.getSubject();
			
		}
		if(object instanceof SCTUnitClass) {
			return ((SCTUnitClass) object).getName();
		} else if(object instanceof SCTUnitSuite) {
			return ((SCTUnitSuite) object).getName();
		}
		return super.getText(object);
	}
	
	@Override
	public Image getImage(Object object) {
		if (object instanceof Measurement && ((Measurement) object).getSubject() != null) {
			// A Measurement is replaced by its subject here, unless the subject is null.
			object = ((Measurement) object).getSubject();
		}
		if(object instanceof SCTUnitClass || object instanceof SCTUnitSuite) {
			// SCTUnit classes and suites share one icon; any other object, including a Measurement
			// without a subject, goes to the superclass.
			return CoverageImages.SCTUNIT.image();
		}
		return super.getImage(object);
	}

}
