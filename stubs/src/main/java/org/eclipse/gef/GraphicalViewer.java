// Stand-in for GEF (not served by any registry): the viewer of a diagram editor, whose parts can be
// selected and scrolled into view.
package org.eclipse.gef;

public interface GraphicalViewer {

	EditPart getRootEditPart();

	void select(EditPart part);

	void reveal(EditPart part);
}
