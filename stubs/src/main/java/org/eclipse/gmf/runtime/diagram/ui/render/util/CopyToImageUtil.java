// Stand-in for GMF (not served by any registry): copies a statechart diagram to an image, a plain
// SVG of the host's diagram figures (DiagramLayout) in the colours of the diagram's views.
package org.eclipse.gmf.runtime.diagram.ui.render.util;

import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.ui.editor.editor.DiagramLayout;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Writes a diagram as SVG from DiagramLayout's shapes, where GMF renders the diagram's edit parts;
 * states become rounded rectangles, other vertices circles, transitions lines with a dot.
 */
public class CopyToImageUtil {

	/**
	 * The image at its own size; width, height, hint and margins are not looked at.
	 */
	public byte[] copyToImageByteArray(Diagram diagram, int width, int height, ImageFileFormat format,
			IProgressMonitor monitor, PreferencesHint preferencesHint, boolean useMargins) {
		// Format and monitor are ignored too: every call yields SVG bytes, whereas GMF writes the
		// requested format.
		DiagramLayout layout = new DiagramLayout(diagram);
		StringBuilder svg = new StringBuilder();
		svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + layout.getWidth() + "\" height=\""
				+ layout.getHeight() + "\" font-family=\"sans-serif\" font-size=\"12\">\n");
		for (Transition transition : layout.getTransitions()) {
			String colour = hex(layout.lineColour(transition));
			Point[] line = layout.line(transition);
			Point arrow = layout.arrow(line);
			svg.append("<line x1=\"" + line[0].x + "\" y1=\"" + line[0].y + "\" x2=\"" + line[1].x + "\" y2=\""
					+ line[1].y + "\" stroke=\"" + colour + "\" stroke-width=\"2\"/>\n");
			svg.append("<circle cx=\"" + arrow.x + "\" cy=\"" + arrow.y + "\" r=\"4\" fill=\"" + colour + "\"/>\n");
			if (transition.getSpecification() != null) {
				Point label = layout.label(line);
				svg.append("<text x=\"" + label.x + "\" y=\"" + label.y + "\" text-anchor=\"middle\">"
						+ escape(transition.getSpecification()) + "</text>\n");
			}
		}
		for (Map.Entry<Vertex, Rectangle> entry : layout.getBounds().entrySet()) {
			Rectangle r = entry.getValue();
			String fill = hex(layout.fillColour(entry.getKey()));
			if (entry.getKey() instanceof RegularState) {
				svg.append("<rect x=\"" + r.x + "\" y=\"" + r.y + "\" width=\"" + r.width + "\" height=\"" + r.height
						+ "\" rx=\"8\" fill=\"" + fill + "\" stroke=\"black\"/>\n");
				svg.append("<text x=\"" + (r.x + r.width / 2) + "\" y=\"" + (r.y + r.height / 2 + 4)
						+ "\" text-anchor=\"middle\">" + escape(entry.getKey().getName()) + "</text>\n");
			} else {
				svg.append("<circle cx=\"" + (r.x + r.width / 2) + "\" cy=\"" + (r.y + r.height / 2) + "\" r=\""
						+ r.width / 2 + "\" fill=\"" + fill + "\" stroke=\"black\"/>\n");
			}
		}
		svg.append("</svg>\n");
		return svg.toString().getBytes(StandardCharsets.UTF_8);
	}

	protected String hex(RGB rgb) {
		return String.format("#%02x%02x%02x", rgb.red, rgb.green, rgb.blue);
	}

	protected String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
