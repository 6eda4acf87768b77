// Stand-in for the host IDE's statechart resource: a statechart file (.sct) is XMI of the sgraph
// model whose statechart, states and transitions carry their declarations and reactions as SText
// text in "specification". On load each text is parsed with the SText grammar of the statechart's
// domain, what it declares is put into the model (namespace, annotations and scopes of the
// statechart, the scope of a state, trigger and effect of a transition) and then linked at once.
package com.syvilia.sct.model.sgraph.resource;

import com.google.common.collect.Iterables;
import com.google.inject.Injector;
import com.syvilia.sct.domain.extension.DomainRegistry;
import com.syvilia.sct.model.sgraph.SpecificationElement;
import com.syvilia.sct.model.sgraph.State;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.stext.services.STextGrammarAccess;
import com.syvilia.sct.model.stext.stext.StateSpecification;
import com.syvilia.sct.model.stext.stext.StatechartSpecification;
import com.syvilia.sct.model.stext.stext.TransitionSpecification;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.diagnostics.Severity;
import org.eclipse.xtext.linking.impl.Linker;
import org.eclipse.xtext.linking.impl.LinkingDiagnosticProducer;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.parser.IParseResult;
import org.eclipse.xtext.parser.IParser;
import org.eclipse.xtext.resource.XtextSyntaxDiagnostic;
import org.eclipse.xtext.resource.impl.ListBasedDiagnosticConsumer;

public class StatechartResource extends XMIResourceImpl {

	public static final String RESOURCE_MODULE = "com.syvilia.sct.resource";

	public StatechartResource(URI uri) {
		super(uri);
	}

	@Override
	public void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		super.doLoad(inputStream, options);
		for (Statechart statechart : Iterables.filter(new ArrayList<>(getContents()), Statechart.class)) {
			loadSpecifications(statechart);
		}
	}

	/**
	 * Links only after every text is in the model, so that a transition sees the declarations of
	 * the statechart.
	 */
	protected void loadSpecifications(Statechart statechart) {
		Injector injector = DomainRegistry.getDomain(statechart).getInjector(RESOURCE_MODULE);
		IParser parser = injector.getInstance(IParser.class);
		STextGrammarAccess grammar = injector.getInstance(STextGrammarAccess.class);
		List<EObject> parsed = new ArrayList<>();
		for (SpecificationElement element : EcoreUtil2.eAllOfType(statechart, SpecificationElement.class)) {
			if (element instanceof Statechart) {
				StatechartSpecification specification = parse(parser, grammar.getStatechartSpecificationRule(), element);
				if (specification != null) {
					if (specification.getNamespace() != null) {
						statechart.setNamespace(specification.getNamespace());
					}
					parsed.addAll(specification.getAnnotations());
					parsed.addAll(specification.getScopes());
					statechart.getAnnotations().addAll(new ArrayList<>(specification.getAnnotations()));
					statechart.getScopes().addAll(new ArrayList<>(specification.getScopes()));
				}
			} else if (element instanceof State) {
				StateSpecification specification = parse(parser, grammar.getStateSpecificationRule(), element);
				if (specification != null) {
					parsed.add(specification.getScope());
					((State) element).getScopes().add(specification.getScope());
				}
			} else if (element instanceof Transition) {
				TransitionSpecification specification = parse(parser, grammar.getTransitionSpecificationRule(), element);
				if (specification != null) {
					parsed.add(specification.getReaction().getTrigger());
					parsed.add(specification.getReaction().getEffect());
					((Transition) element).setTrigger(specification.getReaction().getTrigger());
					((Transition) element).setEffect(specification.getReaction().getEffect());
				}
			}
		}
		Linker linker = injector.getInstance(Linker.class);
		ListBasedDiagnosticConsumer consumer = new ListBasedDiagnosticConsumer();
		LinkingDiagnosticProducer producer = new LinkingDiagnosticProducer(consumer);
		for (EObject element : parsed) {
			if (element != null) {
				// Contained elements before their containers: the owner of a feature call is
				// linked before the feature, whose scope is the owner's members.
				List<EObject> elements = EcoreUtil2.eAllContentsAsList(element);
				elements.add(0, element);
				Collections.reverse(elements);
				for (EObject linked : elements) {
					linker.ensureLinked(linked, producer);
				}
			}
		}
		getErrors().addAll(consumer.getResult(Severity.ERROR));
	}

	/**
	 * Null for an element without text; syntax errors go to the resource's errors.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends EObject> T parse(IParser parser, ParserRule rule, SpecificationElement element) {
		if (element.getSpecification() == null || element.getSpecification().isBlank()) {
			return null;
		}
		IParseResult result = parser.parse(rule, new StringReader(element.getSpecification()));
		for (INode error : result.getSyntaxErrors()) {
			getErrors().add(new XtextSyntaxDiagnostic(error));
		}
		return (T) result.getRootASTElement();
	}
}
