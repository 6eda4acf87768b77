// Stand-in for the host IDE's simulation views: expands every node of a tree viewer.
package com.syvilia.sct.simulation.ui.view.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

public class ExpandAllAction extends Action {

	private final TreeViewer viewer;

	public ExpandAllAction(TreeViewer viewer) {
		super("Expand All");
		this.viewer = viewer;
		setToolTipText("Expand All");
	}

	@Override
	public void run() {
		viewer.expandAll();
	}
}
