// Stand-in for the host IDE's support of statecharts using other statecharts (subcharts) in the C
// code generator: the API functions of the statemachine that types a variable.
package com.syvilia.sct.generator.c;

import com.syvilia.base.types.Type;

import org.eclipse.xtext.xbase.lib.StringExtensions;

public class CMultiStatemachine {

	/**
	 * "init" for a variable typed by the statechart Sub gives "sub_init".
	 */
	public String getFunctionId(String function, Type type) {
		return StringExtensions.toFirstLower(type.getName().replaceAll("\\W", "_")) + "_" + function;
	}
}
