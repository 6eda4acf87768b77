/*
 * Watches workbench parts and turns coverage data into Measurement objects passed to a callback.
 * Opening a .cov file in a text editor closes that editor and loads the file directly. Activating
 * an Xtext editor on a .sctunit file looks up a launch configuration with the same base name and
 * reads the first member of the model's TestPackage. It then loads the newest coverage file in the
 * same folder whose name contains that member's name. Most paths that find nothing usable pass
 * null to the callback, so the consumer must accept null.
 */
package com.syvilia.sctunit.coverage.ui.view;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sctunit.coverage.io.JSONToMeasurement;
import com.syvilia.sctunit.coverage.persistence.CoverageStore;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.simulation.core.launch.ISCTUnitLaunchParameters;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.Consumer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xtext.ui.editor.XtextEditor;

public class CoveragePartListener implements IPartListener, ISCTUnitLaunchParameters {

	/**
	 * Receives each loaded Measurement, or null when none applies; if this is itself null,
	 * notifications are dropped.
	 */
	Consumer<Measurement> onInputChanged;
	
	/**
	 * Holds the parser behind the most recently loaded file and stays null until a file has been
	 * read.
	 */
	JSONToMeasurement jsonToMeasurement = null;

	public CoveragePartListener(Consumer<Measurement> onInputChanged) {
		this.onInputChanged = onInputChanged;
	}

	public void partOpened(IWorkbenchPart part) {
		// Only text editors backed by a workspace file are handled, because the path is read from
		// FileEditorInput.
		if(!(part instanceof TextEditor) || !(((TextEditor)part).getEditorInput() instanceof FileEditorInput))
			return;
		String filePath = ((FileEditorInput) ((TextEditor)part).getEditorInput()).getPath().toString();
		
		if (!filePath.endsWith(".cov")) return;

		/*
		 * Closes coverage files when opened.
		 */
		Display.getDefault().asyncExec(() -> {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			// The close runs later on the UI thread through asyncExec, while loading below starts
			// immediately in this call.
			page.closeEditor((TextEditor) part, false);
		});
		
		useMeasurementFromFile(new File(filePath));
	}

	public void partDeactivated(IWorkbenchPart part) {}

	public void partClosed(IWorkbenchPart part) {}

	public void partBroughtToTop(IWorkbenchPart part) {}

	/*
	 * Searches for matching coverage SCTUnit program when opened.
	 */
	public void partActivated(IWorkbenchPart part) {
		if (!(part instanceof XtextEditor) || !(((XtextEditor)part).getEditorInput() instanceof FileEditorInput)) return;
		
		String elementName = "";
		ILaunchConfiguration coverageConfig = null;
		String filePath = ((FileEditorInput) ((XtextEditor)part).getEditorInput()).getPath().toString();
		URI filePathURI = URI.createURI(filePath);
		// Strips the extension, e.g. a path ending in /Light.sctunit gives Light, which is then
		// matched against launch configuration names.
		String fileName = filePathURI.lastSegment().toString().replace(".sctunit", "");
		if(!filePath.endsWith(".sctunit")) {
			return;
		}
		boolean hiddenFile = false;
		
		// check whether there is a launch config for this file, if not don't show any coverage
		try {
			coverageConfig = getCoverageLaunchConfiguration(fileName);
			// Without a configuration the flag stays false; a configuration lacking the attribute
			// reads as true.
			hiddenFile = coverageConfig != null ? coverageConfig.getAttribute("hideCoverageFiles", true) : false;
		} catch (CoreException e1) {
			// If the lookup itself fails, coverageConfig stays null and the else branch below
			// sends null.
			e1.printStackTrace();
		}
		
		if(coverageConfig != null) {
			IResource editorResource = ((XtextEditor)part).getResource();
			// A new resource set loads the .sctunit model from its platform resource URI,
			// separately from the editor.
			ResourceSet resourceSet = new ResourceSetImpl();
			URI uri = URI.createPlatformResourceURI(editorResource.getFullPath().toString(), true);
			Resource resource = resourceSet.getResource(uri, true);
			Object[] testPackages = resource.getContents().stream().filter(x -> x instanceof TestPackage).toArray();
			// Only the first TestPackage and its first member are used; a missing package or an
			// empty member list clears the view.
			if (testPackages.length == 0 || ((TestPackage)testPackages[0]).getMember().isEmpty()) {
				notifyInputChanged(null);
				return;
			}
			TestPackage testPackage = (TestPackage)testPackages[0];
			SCTUnitElement unitElement = (SCTUnitElement) testPackage.getMember().get(0);
			if (unitElement instanceof SCTUnitClass) {
				SCTUnitClass sCTUnitClass = (SCTUnitClass) unitElement;
				sCTUnitClass.getStatechart();
				elementName = (unitElement).getName();
			} else if (unitElement instanceof SCTUnitSuite) {
				elementName = ((SCTUnitSuite) unitElement).getName();
			}
			if(elementName == null) {
				notifyInputChanged(null);
				return;
			}

			String workingFolder = getCurrentWorkingFolder(filePath);
			File coverageFolder = new File(workingFolder);
			// A missing folder returns without notifying, so the callback keeps whatever it last
			// received.
			if(!coverageFolder.exists()) {
				return;
			}
			File[] files = coverageFolder.listFiles();
			ArrayList<File> filteredFiles = new ArrayList<>();
			CoverageStore store = new CoverageStore();
			// CoverageStore decides which file names count as coverage files; all other files are
			// ignored.
			for (File file : files) {
				if(store.isCoverageFile(file.getName())) {
					/* coverage file whose name contains the SCTUnit element name */
					if(file.getName().contains(elementName)) {
						filteredFiles.add(file);
					}
				}
			}
			
			// The newest file is chosen by the timestamp embedded in each name; if no name parses,
			// the result is null and the view is cleared.
			File newestFile = searchForNewestFile(filteredFiles, hiddenFile);
			if (newestFile == null) {
				notifyInputChanged(null);
				return;
			}

			useMeasurementFromFile(newestFile);
		}
		else {
			notifyInputChanged(null);
		}
	}

	/**
	 * Informs the listener about a new measurement.
	 * 
	 * @param m the new measurement, may be null.
	 */
	protected void notifyInputChanged(Measurement m) {
		if (onInputChanged != null)
			onInputChanged.accept(m);
	}

	protected void useMeasurementFromFile(File file) {
		byte[] bytes = null;
		try {
			// Reads the whole file; on I/O failure the view is cleared rather than left showing
			// earlier data.
			bytes = Files.readAllBytes(Paths.get(file.getAbsolutePath()));
		} catch (IOException e) {
			e.printStackTrace();
			notifyInputChanged(null);
			return;
		}
		// Decodes with the platform default charset before handing the text to JSONToMeasurement,
		// which builds the Measurement.
		String fileContent = new String(bytes);
		jsonToMeasurement =  new JSONToMeasurement(fileContent);
		Measurement measurement = jsonToMeasurement.generateMeasurement();
		notifyInputChanged(measurement);
	}
	
	protected ILaunchConfiguration getCoverageLaunchConfiguration(String fileName) throws CoreException {
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfiguration[] launchConfigurations = launchManager.getLaunchConfigurations();
		ILaunchConfiguration targetConfig = null;
		// Compares each configuration name, with .sctunit removed, against fileName; the loop does
		// not stop early, so with several matches the last one returned by the launch manager
		// wins.
		for (ILaunchConfiguration launchConfig : launchConfigurations) {
			if(launchConfig.getName().replace(".sctunit", "").equals(fileName)) {
				targetConfig = launchConfig;
			}
		}
		return targetConfig;
	}
	
	protected String getCurrentWorkingFolder(String filePath) {
		URI uri = URI.createURI(filePath);
		// Drops the file name and adds a trailing slash, e.g. /p/tests/Light.sctunit gives
		// /p/tests/.
		URI workingFolder = uri.trimSegments(1);
		return workingFolder.toString() + "/";
	}
	
	protected File searchForNewestFile(ArrayList<File> files, boolean hiddenFile) {
		File newestFile = null;
		// Stamps are parsed as year-month-day-hourminutesecond, and a file whose stamp fails to
		// parse is skipped; only a strictly later date replaces the current pick, so on ties the
		// earlier file in list order stays.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
		Date newestDate = null;
		for (File file : files) {
			String fileName = file.getName();
	        String fileDateString = extractFileDateString(fileName);
	       
	        try {
	            Date fileDate = dateFormat.parse(fileDateString);

	            if(newestDate == null || fileDate.after(newestDate)) {
	            	newestDate = fileDate;
	  	            newestFile = file;
	            }
	        } catch (ParseException e) {

	        }
		}
		
        return newestFile;
	}
	
	private String extractFileDateString(String fileName) {
		// For a name starting with a dot, the search begins after that dot, otherwise at the
		// start; text up to the next dot is kept with everything but digits and hyphens removed,
		// e.g. .Light_12-34.cov gives 12-34.
		int startIndex = fileName.startsWith(".") ? (fileName.indexOf('.') + 1) : 0;
		
	    int endIndex = fileName.indexOf('.', startIndex);
	    
	    return fileName.substring(startIndex, endIndex).replaceAll("[^0-9-]", "");
	}
	
	/**
	 * Returns null until useMeasurementFromFile has parsed a file.
	 */
	public JSONToMeasurement getJSONToMeasurement() {
		return jsonToMeasurement;
	}
}
