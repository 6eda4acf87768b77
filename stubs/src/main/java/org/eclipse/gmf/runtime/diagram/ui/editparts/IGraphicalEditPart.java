// Stand-in for GMF (not served by any registry): an edit part whose model is a notation view.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;

public interface IGraphicalEditPart extends EditPart {

	View getNotationView();
}
