// Stand-in for the host IDE's string helpers of code generators: joining package names and turning
// them into paths.
package com.syvilia.sct.generator.core.extensions;

public class StringHelper {

	/**
	 * Joins with a dot, leaving out empty or null parts: dot("a", "b") is "a.b", dot("", "b") is "b".
	 */
	public String dot(String first, String second) {
		if (first == null || first.isEmpty()) {
			return second == null ? "" : second;
		}
		if (second == null || second.isEmpty()) {
			return first;
		}
		return first + "." + second;
	}

	/**
	 * "com.example" gives "com/example".
	 */
	public String toPath(String packageName) {
		return packageName == null ? "" : packageName.replace('.', '/');
	}
}
