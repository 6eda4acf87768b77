// Stand-in for org.eclipse.emf.transaction (not served by any registry): an editing domain over a
// resource set, whose changes run as commands on its command stack.
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public interface TransactionalEditingDomain extends EditingDomain {

	void dispose();

	interface Factory {
		Factory INSTANCE = Domain::new;

		TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet);
	}

	class Domain extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {

		public Domain(ResourceSet resourceSet) {
			super(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
					new BasicCommandStack(), resourceSet);
		}

		@Override
		public void dispose() {
			((ComposedAdapterFactory) getAdapterFactory()).dispose();
		}
	}
}
