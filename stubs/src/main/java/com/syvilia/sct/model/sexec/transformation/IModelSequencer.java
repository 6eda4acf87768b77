// Stand-in for the host IDE's transformation of a statechart into the execution flow that code
// generators work on.
package com.syvilia.sct.model.sexec.transformation;

import com.google.inject.ImplementedBy;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgraph.Statechart;

@ImplementedBy(ModelSequencer.class)
public interface IModelSequencer {

	ExecutionFlow transform(Statechart statechart);
}
