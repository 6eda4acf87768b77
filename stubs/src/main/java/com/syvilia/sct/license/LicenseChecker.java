// Stand-in for the host IDE's licence checker. There is no licence here: every check refuses.
package com.syvilia.sct.license;

public class LicenseChecker {

	public LicenseStatus checkStandardLicense() {
		return new LicenseStatus();
	}

	public static class LicenseStatus {

		public boolean isValidOrTrial() {
			return false;
		}
	}
}
