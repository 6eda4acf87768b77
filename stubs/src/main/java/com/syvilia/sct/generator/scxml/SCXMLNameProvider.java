// Stand-in for the host IDE's SCXML name provider: names a statechart member as the SCXML
// generator does, by its name, prefixed with the name of its interface where that has one; a state
// by its name, and a vertex without one (an entry, a final state) by its region and its place there,
// which is its id in the SCXML state machine.
package com.syvilia.sct.generator.scxml;

import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.stext.stext.InterfaceScope;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;

public class SCXMLNameProvider extends IQualifiedNameProvider.AbstractImpl {

	@Override
	public QualifiedName getFullyQualifiedName(EObject obj) {
		if (obj instanceof Vertex && ((Vertex) obj).getName() == null) {
			Region region = ((Vertex) obj).getParentRegion();
			return QualifiedName.create(region.getName() + "_" + region.getVertices().indexOf(obj));
		}
		if (!(obj instanceof NamedElement) || ((NamedElement) obj).getName() == null) {
			return null;
		}
		QualifiedName name = QualifiedName.create(((NamedElement) obj).getName());
		if (obj.eContainer() instanceof InterfaceScope) {
			String scopeName = ((InterfaceScope) obj.eContainer()).getName();
			if (scopeName != null && !scopeName.isEmpty()) {
				return QualifiedName.create(scopeName).append(name);
			}
		}
		return name;
	}
}
