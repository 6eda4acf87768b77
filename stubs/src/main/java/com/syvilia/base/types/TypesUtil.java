// Stand-in for the host IDE's list helpers of the type model.
package com.syvilia.base.types;

import java.util.List;

public class TypesUtil {

	public <T> T lastOrNull(List<T> list) {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}
}
