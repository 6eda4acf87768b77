// Stand-in for the host IDE's statechart resource module: the SText language serving statechart
// files (.sct), which names statecharts by namespace and name. It is the "com.syvilia.sct.resource"
// module of the default domain.
package com.syvilia.sct.model.sgraph.resource;

import com.google.inject.Binder;
import com.google.inject.name.Names;
import com.syvilia.sct.model.stext.STextRuntimeModule;

import org.eclipse.xtext.Constants;
import org.eclipse.xtext.naming.IQualifiedNameProvider;

public class StatechartResourceModule extends STextRuntimeModule {

	@Override
	public void configureFileExtensions(Binder binder) {
		binder.bind(String.class).annotatedWith(Names.named(Constants.FILE_EXTENSIONS)).toInstance("sct");
	}

	@Override
	public Class<? extends IQualifiedNameProvider> bindIQualifiedNameProvider() {
		return StatechartQualifiedNameProvider.class;
	}
}
