// Stand-in for the host IDE's testing perspective: the editors with the project explorer beside
// them, the debug view above on the right, and below the JUnit results and the console; the launch
// actions (Run menu and tool bar). Plug-ins add their own views through perspective extensions.
package com.syvilia.sct.ui;

import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.console.IConsoleConstants;

public class TestingPerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		String editors = layout.getEditorArea();
		layout.addView(IPageLayout.ID_PROJECT_EXPLORER, IPageLayout.LEFT, 0.2f, editors);
		layout.addView(IDebugUIConstants.ID_DEBUG_VIEW, IPageLayout.RIGHT, 0.7f, editors);
		IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.6f, editors);
		bottom.addView("org.eclipse.jdt.junit.ResultView");
		bottom.addView(IConsoleConstants.ID_CONSOLE_VIEW);
		layout.addActionSet(IDebugUIConstants.LAUNCH_ACTION_SET);
	}
}
