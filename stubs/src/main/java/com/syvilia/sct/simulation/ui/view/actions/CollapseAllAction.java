// Stand-in for the host IDE's simulation views: collapses every node of a tree viewer.
package com.syvilia.sct.simulation.ui.view.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class CollapseAllAction extends Action {

	private final TreeViewer viewer;

	public CollapseAllAction(TreeViewer viewer) {
		super("Collapse All");
		this.viewer = viewer;
		setToolTipText("Collapse All");
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ELCL_COLLAPSEALL));
	}

	@Override
	public void run() {
		viewer.collapseAll();
	}
}
