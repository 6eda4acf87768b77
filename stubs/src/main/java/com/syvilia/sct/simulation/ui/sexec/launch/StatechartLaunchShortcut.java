// Stand-in for the host IDE's simulation launch shortcut: launches the selected file, or the file of
// the active editor, with the launch configuration of the shortcut's type whose "filename" is the
// file's workspace path; without one, such a configuration is made first, named after the file.
package com.syvilia.sct.simulation.ui.sexec.launch;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * Both public launch methods reduce their input to an IFile, and a null file launches nothing. The
 * first configuration with a matching path is used, and a CoreException is shown and logged rather
 * than thrown.
 */
public abstract class StatechartLaunchShortcut implements ILaunchShortcut {

	protected static final String FILE_NAME = "filename";

	protected abstract String getConfigType();

	@Override
	public void launch(ISelection selection, String mode) {
		if (selection instanceof IStructuredSelection) {
			launch(Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IFile.class), mode);
		}
	}

	@Override
	public void launch(IEditorPart editor, String mode) {
		launch(editor.getEditorInput().getAdapter(IFile.class), mode);
	}

	protected void launch(IFile file, String mode) {
		if (file == null) {
			return;
		}
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType type = manager.getLaunchConfigurationType(getConfigType());
		String path = file.getFullPath().toString();
		try {
			ILaunchConfiguration configuration = null;
			for (ILaunchConfiguration existing : manager.getLaunchConfigurations(type)) {
				if (configuration == null && path.equals(existing.getAttribute(FILE_NAME, ""))) {
					configuration = existing;
				}
			}
			if (configuration == null) {
				ILaunchConfigurationWorkingCopy copy = type.newInstance(null,
						manager.generateLaunchConfigurationName(file.getName()));
				copy.setAttribute(FILE_NAME, path);
				copy.setMappedResources(new IResource[] { file });
				configuration = copy.doSave();
			}
			DebugUITools.launch(configuration, mode);
		} catch (CoreException e) {
			StatusManager.getManager().handle(e.getStatus(), StatusManager.SHOW | StatusManager.LOG);
		}
	}
}
