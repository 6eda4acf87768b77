package com.syvilia.sctunit.coverage.persistence;

import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sctunit.coverage.io.MeasurementToJSON;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.emf.common.util.URI;

/**
 * The {@link CoverageStore} is responsible to store the measured coverage data
 * to a specific file. It includes the necessary methods to generate the
 * filename using the appropriate date and time information.
 */
public class CoverageStore {
	private Measurement measurement;
	private MeasurementToJSON measurementToJSON = new MeasurementToJSON();
	/**
	 * Group 1 is the optional leading dot of hidden files, group 2 the suite name and group 3 the
	 * stamp written by the "yyyy-MM-dd-HHmmss" format in getCoverageFileName; the fixed-width
	 * stamp lets suite names contain hyphens.
	 */
	private Pattern coverageFileNamePattern = Pattern
			.compile("(\\.?)(.*)-(\\d{4}-\\d{2}-\\d{2}-\\d{6})\\.cov");
	private String jsonString = "";
	private String filename = "";

	/**
	 * Stores the measured coverage data to a JSON file.
	 * 
	 * @param measurement
	 * @param filename A path to a file
	 * @param numberOfTestCases
	 * @param hideCoverageFiles
	 */
	public void store(Measurement measurement, String filename, int numberOfTestCases, boolean hideCoverageFiles, int maxNumberOfFiles) {
		this.measurement = measurement;
		this.filename = filename;
		// The test case count is added to the caller's measurement before generating JSON so it is
		// part of the stored file; each call appends another entry.
		this.measurement.getMeasures().add(
				new Measurement.TestCaseCount(numberOfTestCases));
		jsonString = measurementToJSON.generate(this.measurement);
		// Old files are trimmed before the new one is written, so the new file is not counted or
		// deleted.
		deletePreviousCoverageFiles(maxNumberOfFiles, hideCoverageFiles);
		String path = getCurrentWorkingFolder(filename) + "/" + (hideCoverageFiles ? "." : "") + getCoverageFileName(measurement);
		try (FileWriter out = new FileWriter(path)) {
			out.write(jsonString);
			out.flush();
			out.close();
			refreshEditor();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Generates a suitable file name for the generated coverage measures.
	 * The file name has the following form: '[SUITENAME]-[DATE]-[TIME]'.cov
	 * @param measurement
	 * @return The name of the file as string
	 */
	public String getCoverageFileName(Measurement measurement) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd-HHmmss");
		// A timestamp of 0 means none was recorded, so the current time is used instead.
		long timestamp = (measurement.getTimestamp() != 0) ? measurement
				.getTimestamp() : System.currentTimeMillis();
		String formattedDate = dateFormat.format(new Date(timestamp));
		return measurement.getName() + "-" + formattedDate + ".cov";
	}

	/**
	 * Checks, if the given file has a file name that has the following form:
	 * '[SUITENAME]-[DATE]-[TIME]'.cov
	 * 
	 * @param measurement
	 * @param filePath
	 * @return Returns true, if the file name fulfills the policy, otherwise false
	 */
	public boolean isCoverageFile(Measurement measurement, String filePath) {
		Path path = new Path(filePath);
		String fileName = path.lastSegment();
		Matcher matcher = coverageFileNamePattern.matcher(fileName);
		// Only files of the same suite match, so other suites' files in the folder are never
		// counted or deleted.
		if (matcher.matches() && matcher.group(2).equals(measurement.getName()))
			return true;
		return false;
	}
	
	/**
	 * Checks, if the given file has a file name that has the following form:
	 * '[SUITENAME]-[DATE]-[TIME]'.cov
	 * 
	 * It does not effect the name of the test suite. Just looks, if the
	 * <code>[DATE]-[TIME]'.cov</code> is valid.
	 * 
	 * @param filePath
	 * @return Returns true, if the file name fulfills the policy, otherwise false
	 */
	public boolean isCoverageFile(String filePath) {
		Path path = new Path(filePath);
		String fileName = path.lastSegment();
		Matcher matcher = coverageFileNamePattern.matcher(fileName);
		return matcher.matches();
	}
	
	/**
	 * Refreshes the workspace folder containing the file, so that newly
	 * written coverage files become visible.
	 */
	protected void refreshEditor() {
		try {
			// The parent container of the file is looked up in the workspace.
			IContainer folder = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filename)).getParent();
			if(folder.exists())
				folder.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
		}

	}
	
	/**
	 * Deletes the previous generated coverage files
	 * 
	 * @param maxNumberOfFiles
	 */
	protected void deletePreviousCoverageFiles(int maxNumberOfFiles, boolean hideCoverageFiles) {
		ArrayList<File> filteredFiles = new ArrayList<File>();
		String currentFolderPath = getCurrentWorkingFolder(filename);
		File folder = new File(currentFolderPath);
		File[] filesInFolder = folder.listFiles();
		// delete files until we reach the limit, files can be more or less depending on the settings of the Preferences
		filteredFiles = filterFiles(filesInFolder, hideCoverageFiles);
		// Leaves maxNumberOfFiles - 1 old files so the file written next reaches the limit; with a
		// limit of 3 and 5 matching files, the two oldest are deleted.
		if(filteredFiles.size() > (maxNumberOfFiles - 1)) {
			while (!filteredFiles.isEmpty() && filteredFiles.size() > (maxNumberOfFiles - 1)) {
				File file = searchForOldestFile(filteredFiles, hideCoverageFiles);
				if(file != null) {
					file.delete();
					filteredFiles.remove(file);
				}
			}
		}
	}

	protected ArrayList<File> filterFiles(File[] filesInFolder, boolean hideCoverageFiles) {
		ArrayList<File> filteredFiles = new ArrayList<File>();
		if(filesInFolder != null) {
			for (File file : filesInFolder) {
				// Only the bare name is matched, so a leading dot still passes through group 1 of
				// the pattern.
				if (isCoverageFile(measurement, file.getName()))
					filteredFiles.add(file);
			}
			return filteredFiles;
		}
		return filteredFiles;
	}

	protected File searchForOldestFile(ArrayList<File> files,
			boolean hiddenFile) {
		File oldestFile = null;
		long earliestTime = 0;
		for(File file : files) {
			long modifiedTime = file.lastModified();
			// An earliestTime of 0 stands for "nothing chosen yet", so the first file is always
			// taken.
			if((earliestTime != 0 && modifiedTime < earliestTime) || earliestTime == 0) {
				earliestTime = modifiedTime;
				oldestFile = file;
			}
		}
		return oldestFile;
	}

	/**
	 * @param filename
	 * @return Returns the current working folder as string
	 */
	public String getCurrentWorkingFolder(String filename) {
		// The filename is workspace-relative; null is returned when the file does not exist or has
		// no local location.
		URI uri = URI.createPlatformResourceURI(filename, true);
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new Path(uri.toPlatformString(true)));
		if (file != null && file.exists()) {
			IPath filepath = file.getLocation();
			if(filepath != null) {
				File osFile = filepath.toFile();
				return osFile.getParentFile().toString();
			}
		}
		return null;
	}
	
	/**
	 * @param filePath
	 * @return Returns the parent project of the file as <code>IProject</code>
	 */
	protected IProject getProjectFromFilePath(String filePath) {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filePath));
		if (file != null)
			return file.getProject();
		return null;
	}

	public ILaunchConfiguration getCoverageLaunchConfiguration(String fileName) throws CoreException {
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfiguration[] launchConfigurations = launchManager.getLaunchConfigurations();
		ILaunchConfiguration targetConfig = null;
		for (ILaunchConfiguration launchConfig : launchConfigurations) {
			// The ".sctunit" suffix is ignored when comparing; if several configurations match,
			// the last one wins.
			if (launchConfig.getName().replace(".sctunit", "").equals(fileName)) {
				targetConfig = launchConfig;
			}
		}
		return targetConfig;
	}
	
	public String getCurrentWorkingFolder2(String filePath) {
		URI uri = URI.createURI(filePath);
		URI trimmedSegments = uri.trimSegments(1);
		return trimmedSegments.toString() + "/";
	}

	public File searchForNewestFile(ArrayList<File> files, boolean hiddenFile) {
		File newestFile = null;
	    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
	    Date newestDate = null;
	    
		for (File file : files) {
			String fileName = file.getName();
			String fileDateString = extractFileDateString(fileName);
			// Newest is decided by the stamp in the name, not by modification time; names that do
			// not parse are skipped.
			try {
				Date fileDate = dateFormat.parse(fileDateString);
				if (newestDate == null || fileDate.after(newestDate)) {
					newestDate = fileDate;
					newestFile = file;
				}
			} catch (ParseException e) {
			}
		}
		return newestFile;
	}
	
	private String extractFileDateString(String fileName) {
		Matcher matcher = coverageFileNamePattern.matcher(fileName);
		if (matcher.matches())
			return matcher.group(3);
		int startIndex = 0;

		// Text between an optional leading dot and the next dot is kept, then everything but
		// digits and hyphens is removed.
		if (fileName.startsWith(".")) {
			startIndex = fileName.indexOf('.') + 1;
		}

		int endIndex = fileName.indexOf(".", startIndex);
		String fileDateString = fileName.substring(startIndex, endIndex);
		return fileDateString.replaceAll("[^0-9-]", "");
	}
}
