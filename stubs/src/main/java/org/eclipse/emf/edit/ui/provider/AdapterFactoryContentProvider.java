// Stand-in for org.eclipse.emf.edit.ui (not served by any registry): the tree of model objects from
// the item content providers that the adapter factory gives for them.
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Builds viewer trees from the adapter factory's item content providers, empty without one; unlike
 * EMF's class it neither refreshes viewers on model changes nor supplies property sources.
 */
public class AdapterFactoryContentProvider implements ITreeContentProvider {

	protected AdapterFactory adapterFactory;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	@Override
	public Object[] getElements(Object object) {
		IStructuredItemContentProvider provider = (IStructuredItemContentProvider) adapterFactory.adapt(object,
				IStructuredItemContentProvider.class);
		return provider == null ? new Object[0] : provider.getElements(object).toArray();
	}

	@Override
	public Object[] getChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object,
				ITreeItemContentProvider.class);
		return provider == null ? new Object[0] : provider.getChildren(object).toArray();
	}

	@Override
	public boolean hasChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object,
				ITreeItemContentProvider.class);
		return provider != null && provider.hasChildren(object);
	}

	@Override
	public Object getParent(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object,
				ITreeItemContentProvider.class);
		return provider == null ? null : provider.getParent(object);
	}
}
