// Stand-in for org.eclipse.xtext.ui (Maven Central serves it only at 2.10.0, which needs Xtext
// 2.10.0 and the unserved org.eclipse.emf.edit.ui): the text editor of an Xtext language's files.
package org.eclipse.xtext.ui.editor;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.editors.text.TextEditor;

public class XtextEditor extends TextEditor {

	/**
	 * The workspace resource the editor shows, or null for an input outside the workspace.
	 */
	public IResource getResource() {
		return getEditorInput() == null ? null : getEditorInput().getAdapter(IResource.class);
	}
}
