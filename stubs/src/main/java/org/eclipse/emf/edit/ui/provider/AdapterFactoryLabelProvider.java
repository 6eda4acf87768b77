// Stand-in for org.eclipse.emf.edit.ui (not served by any registry): labels of model objects from
// the item label providers that the adapter factory gives for them.
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class AdapterFactoryLabelProvider extends LabelProvider {

	protected AdapterFactory adapterFactory;

	private final Map<Object, Image> images = new HashMap<>();

	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	/**
	 * Without an item label provider the object's toString, and "" for null.
	 */
	@Override
	public String getText(Object object) {
		IItemLabelProvider provider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		if (provider != null) {
			return provider.getText(object);
		}
		return object == null ? "" : object.toString();
	}

	/**
	 * The item label provider's image (a URL or an image descriptor), made once per image.
	 */
	@Override
	public Image getImage(Object object) {
		IItemLabelProvider provider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		Object image = provider == null ? null : provider.getImage(object);
		if (image instanceof URL) {
			return images.computeIfAbsent(image, url -> ImageDescriptor.createFromURL((URL) url).createImage());
		}
		if (image instanceof ImageDescriptor) {
			return images.computeIfAbsent(image, descriptor -> ((ImageDescriptor) descriptor).createImage());
		}
		return null;
	}

	@Override
	public void dispose() {
		images.values().forEach(Image::dispose);
		images.clear();
		super.dispose();
	}
}
