// Stand-in for the host IDE's statechart naming: a statechart is known by its namespace and name
// (demo.Light), its regions and states by the statechart's name and their path (Light.main.On),
// everything else as Xtext names it.
package com.syvilia.sct.model.sgraph.resource;

import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Vertex;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.naming.DefaultDeclarativeQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;

public class StatechartQualifiedNameProvider extends DefaultDeclarativeQualifiedNameProvider {

	protected QualifiedName qualifiedName(Statechart statechart) {
		if (statechart.getName() == null) {
			return null;
		}
		QualifiedName name = QualifiedName.create(statechart.getName());
		if (statechart.getNamespace() == null || statechart.getNamespace().isEmpty()) {
			return name;
		}
		return getConverter().toQualifiedName(statechart.getNamespace()).append(name);
	}

	protected QualifiedName qualifiedName(Region region) {
		return pathName(region.getComposite(), region.getName());
	}

	protected QualifiedName qualifiedName(Vertex vertex) {
		return pathName(vertex.getParentRegion(), vertex.getName());
	}

	/**
	 * The name below the container's path; a statechart contributes only its name.
	 */
	protected QualifiedName pathName(EObject container, String name) {
		if (name == null || container == null) {
			return null;
		}
		QualifiedName containerName = container instanceof Statechart
				? QualifiedName.create(((Statechart) container).getName())
				: getFullyQualifiedName(container);
		return containerName == null ? null : containerName.append(name);
	}
}
