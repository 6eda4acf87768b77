// Stand-in for GMF (not served by any registry): the image formats a diagram can be copied to; the
// stand-in renderer writes SVG only.
package org.eclipse.gmf.runtime.diagram.ui.image;

public final class ImageFileFormat {

	public static final ImageFileFormat SVG = new ImageFileFormat("svg");

	private final String name;

	private ImageFileFormat(String name) {
		this.name = name;
	}

	/**
	 * The format with the given name, any case; null for a format the stand-in does not write.
	 */
	public static ImageFileFormat resolveImageFormat(String name) {
		return SVG.name.equalsIgnoreCase(name) ? SVG : null;
	}

	public String getName() {
		return name;
	}
}
