// Stand-in for the host IDE's diagram helpers: finds the edit part that shows a model element. The
// element may come from another resource set than the diagram's, so elements are matched by URI.
package com.syvilia.base.gmf.runtime.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

public class EditPartUtils {

	/**
	 * Searches the part and the parts inside it, depth first; null when none shows the element.
	 */
	public static IGraphicalEditPart findEditPartForSemanticElement(EditPart part, EObject semanticElement) {
		if (part instanceof IGraphicalEditPart) {
			EObject element = ((IGraphicalEditPart) part).getNotationView().getElement();
			if (element != null && EcoreUtil.getURI(element).equals(EcoreUtil.getURI(semanticElement))) {
				return (IGraphicalEditPart) part;
			}
		}
		for (EditPart child : part.getChildren()) {
			IGraphicalEditPart found = findEditPartForSemanticElement(child, semanticElement);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
