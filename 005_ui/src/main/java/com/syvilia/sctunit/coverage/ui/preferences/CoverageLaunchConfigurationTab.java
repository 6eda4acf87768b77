/*
 * Provides the "Coverage" tab of a launch configuration dialog, with two checkboxes and a
 * digits-only count field tied to the attributes generateCoverage, hideCoverageFiles and
 * numberOfCoverageFilesToStore. createControl must build the widgets before initializeFrom copies
 * the attribute values into them. Each edit marks the tab dirty and asks the dialog to refresh.
 * performApply writes the widget state back into the working copy, while setDefaults seeds a new
 * configuration without touching the widgets.
 */
package com.syvilia.sctunit.coverage.ui.preferences;

import com.syvilia.sctunit.simulation.core.launch.ISCTUnitLaunchParameters;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaLaunchTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CoverageLaunchConfigurationTab extends JavaLaunchTab implements ISCTUnitLaunchParameters {

	/**
	 * These widgets are created in createControl and are null until then, so initializeFrom and
	 * performApply depend on createControl having run first.
	 */
	private Button coverageCheckbox;
	private Button hideCoverageFilesCheckbox;
	private Text inputField;

	@Override
	public void createControl(Composite parent) {
		// All controls sit in a three-column grid: the title and both checkboxes span a full row,
		// while the label and the text field share one row.
		Composite comp = new Composite(parent, SWT.NONE);
		setControl(comp);
		comp.setLayout(new GridLayout(3, false));
		comp.setLayoutData(new GridData(GridData.BEGINNING));

		Label titleLabel = new Label(comp, SWT.NONE);
		titleLabel.setText("Coverage Options");
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		titleLabel.setLayoutData(gridData);

		coverageCheckbox = new Button(comp, SWT.CHECK);
		coverageCheckbox.setText("Generate coverage files");
		coverageCheckbox.setLayoutData(gridData);

		hideCoverageFilesCheckbox = new Button(comp, SWT.CHECK);
		hideCoverageFilesCheckbox.setText("Hide coverage files");
		hideCoverageFilesCheckbox.setLayoutData(gridData);

		Label inputLabel = new Label(comp, SWT.NONE);
		inputLabel.setText("Max number of coverage files to be stored:");
		inputLabel.setLayoutData(new GridData(GridData.BEGINNING));

		inputField = new Text(comp, SWT.NONE);
		inputField.setTextLimit(100);
		// A fresh GridData is needed here because the previous instance carries horizontalSpan 3
		// and would stretch the field across the whole row.
		gridData = new GridData();
		gridData.widthHint = 100;
		inputField.setLayoutData(gridData);

		// Each listener marks the tab dirty and calls updateLaunchConfigurationDialog so the
		// dialog refreshes its buttons and state.
		coverageCheckbox.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setDirty(true);
				updateLaunchConfigurationDialog();
			}
		});
		
		hideCoverageFilesCheckbox.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setDirty(true);
				updateLaunchConfigurationDialog();
			}
		});
		
		inputField.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				// Each inserted text may contain only digits; an empty insertion, as from a
				// deletion, matches "*" and is allowed.
				e.doit = e.text.matches("[0-9]*");
			}
		});
		
		inputField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setDirty(true);
				updateLaunchConfigurationDialog();
			}
		});
	}

	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			// Missing attributes fall back to true, true and 5, so a configuration without them
			// shows generation on, hiding on and a limit of 5.
			boolean generateCoverage = configuration.getAttribute("generateCoverage", true);
			coverageCheckbox.setSelection(generateCoverage);
			
			boolean hideFiles = configuration.getAttribute("hideCoverageFiles", true);
			hideCoverageFilesCheckbox.setSelection(hideFiles);
			
			int maxNumFiles = configuration.getAttribute("numberOfCoverageFilesToStore", 5);
			inputField.setText(Integer.toString(maxNumFiles));
		} catch (CoreException e) {
			// If the configuration cannot be read, the same fallback values are shown.
			coverageCheckbox.setSelection(true);
			hideCoverageFilesCheckbox.setSelection(true);
			inputField.setText(Integer.toString(5));
		}
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// New configurations start with generation on, hiding off and a limit of 5.
		configuration.setAttribute("generateCoverage", true);
		configuration.setAttribute("hideCoverageFiles", false);
		configuration.setAttribute("numberOfCoverageFilesToStore", 5);
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute("generateCoverage", coverageCheckbox.getSelection());
		configuration.setAttribute("hideCoverageFiles", hideCoverageFilesCheckbox.getSelection());
		// An empty field writes nothing, so the attribute keeps whatever the working copy already
		// held; for example, clearing the field and applying leaves a stored 5 unchanged.
		String fieldText = inputField.getText();
		if (!fieldText.isEmpty()) configuration.setAttribute("numberOfCoverageFilesToStore", Integer.parseInt(fieldText));
	}

	@Override
	public String getName() {
		return "Coverage";
	}

}
