// Stand-in for the host IDE's coverage views: the tree of an array of coverage measurements, each
// with the measurements below it.
package com.syvilia.sct.simulation.ui.coverage;

import com.syvilia.sct.simulation.core.coverage.Measurement;

import org.eclipse.jface.viewers.ITreeContentProvider;

public class CoverageITreeContentProvider implements ITreeContentProvider {

	@Override
	public Object[] getElements(Object input) {
		return (Measurement[]) input;
	}

	@Override
	public Object[] getChildren(Object element) {
		return ((Measurement) element).getChildren().toArray();
	}

	@Override
	public boolean hasChildren(Object element) {
		return !((Measurement) element).getChildren().isEmpty();
	}

	@Override
	public Object getParent(Object element) {
		return ((Measurement) element).getParent();
	}
}
