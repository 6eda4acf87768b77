// Stand-in for the host IDE's SText naming: names the elements of statecharts as the statechart
// resource does (a statechart by namespace and name, states by their path, declarations below their
// named scope and statechart: demo.Light.brightness, home.Alarm.siren.count).
package com.syvilia.sct.model.stext.naming;

import com.syvilia.sct.model.sgraph.resource.StatechartQualifiedNameProvider;

public class StextNameProvider extends StatechartQualifiedNameProvider {
}
