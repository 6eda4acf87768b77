/*
 * Derives a package-like path from a generator entry's Outlet "targetFolder" parameter by dropping
 * its first path segment.
 */
package com.syvilia.sctunit.generator.scxml.features;

import com.syvilia.sct.model.sgen.FeatureConfiguration;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.SCTUnitGenmodelEntries;

import org.eclipse.xtext.xbase.lib.StringExtensions;

public class SCTUnitInterpreterGenmodelEntries extends SCTUnitGenmodelEntries {

	public String getFilePathFromOutlet(GeneratorEntry it) {
		FeatureConfiguration outletConfig = it.getFeatureConfiguration("Outlet");
		String projectName = outletConfig.getParameterValue("targetFolder").getStringValue();

		// Splits only at the first slash: "proj/src/gen" returns "src/gen". A null, empty or
		// slash-free value returns "".
		if (!StringExtensions.isNullOrEmpty(projectName) && projectName.contains("/")) {
			String[] split = projectName.split("/", 2);
			String pack = split[1];
			return pack;
		}
		return "";
	}

}
