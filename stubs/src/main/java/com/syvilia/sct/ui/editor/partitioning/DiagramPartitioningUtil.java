// Stand-in for the host IDE's diagram helpers: the diagram of a statechart element, the editing
// domain the diagram editors share, and opening a diagram in the statechart diagram editor.
package com.syvilia.sct.ui.editor.partitioning;

import com.syvilia.sct.ui.editor.editor.StatechartDiagramEditor;

import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class DiagramPartitioningUtil {

	private static TransactionalEditingDomain sharedDomain;

	/**
	 * The diagram in the element's resource that shows the element or one of its containers; null
	 * when there is none.
	 */
	public static Diagram getDiagramContaining(EObject element) {
		if (element.eResource() == null) {
			return null;
		}
		for (EObject content : element.eResource().getContents()) {
			if (content instanceof Diagram && ((Diagram) content).getElement() != null
					&& EcoreUtil.isAncestor(((Diagram) content).getElement(), element)) {
				return (Diagram) content;
			}
		}
		return null;
	}

	public static synchronized EditingDomain getSharedDomain() {
		if (sharedDomain == null) {
			sharedDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(new ResourceSetImpl());
		}
		return sharedDomain;
	}

	/**
	 * Opens the workspace file of the diagram in the statechart diagram editor of the active page.
	 */
	public static IEditorPart openEditor(Diagram diagram) {
		try {
			return IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),
					WorkspaceSynchronizer.getFile(diagram.eResource()), StatechartDiagramEditor.ID);
		} catch (PartInitException e) {
			throw new WrappedException(e);
		}
	}
}
