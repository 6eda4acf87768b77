// Stand-in for GEF (not served by any registry): a part of a graphical viewer showing one model
// object, with the parts of the objects inside it.
package org.eclipse.gef;

import java.util.List;

public interface EditPart {

	Object getModel();

	List<? extends EditPart> getChildren();
}
