// Stand-in for the host IDE's model sequencer: the execution flow of a statechart, named after it,
// with a node for each vertex (an execution state for each state) and a reaction for each
// transition and local reaction, each mapped to its statechart element.
package com.syvilia.sct.model.sexec.transformation;

import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.ExecutionNode;
import com.syvilia.sct.model.sexec.Reaction;
import com.syvilia.sct.model.sexec.SExecFactory;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.stext.stext.LocalReaction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EcoreUtil2;

public class ModelSequencer implements IModelSequencer {

	@Override
	public ExecutionFlow transform(Statechart statechart) {
		SExecFactory factory = SExecFactory.eINSTANCE;
		ExecutionFlow flow = factory.createExecutionFlow();
		flow.setName(statechart.getName());
		flow.setSourceElement(statechart);
		for (Vertex vertex : EcoreUtil2.eAllOfType(statechart, Vertex.class)) {
			ExecutionNode node = vertex instanceof RegularState ? factory.createExecutionState() : factory.createExecutionNode();
			node.setName(vertex.getName());
			node.setSourceElement(vertex);
			flow.getNodes().add(node);
		}
		for (EObject element : EcoreUtil2.eAllContentsAsList(statechart)) {
			if (element instanceof Transition || element instanceof LocalReaction) {
				Reaction reaction = factory.createReaction();
				reaction.setSourceElement(element);
				flow.getReactions().add(reaction);
			}
		}
		return flow;
	}
}
