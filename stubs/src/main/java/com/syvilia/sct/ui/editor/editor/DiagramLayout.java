// Stand-in for the host IDE's diagram figures: where and in which colours the stand-in diagram editor
// and image renderer draw the elements of a statechart diagram. Each region is a row (the regions of
// a composite state follow the row of the state), a regular state is a box with its name, any other
// vertex a small circle; a transition is a line between the centres of its vertices, its text at the
// middle, above a line going right and below one going left. A vertex is filled with the fill colour of its view's shape style, a line drawn in the line
// colour of its view's connector style.
package com.syvilia.sct.ui.editor.editor;

import com.google.common.collect.Iterables;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.notation.ConnectorStyle;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.xtext.EcoreUtil2;

public class DiagramLayout {

	public static final int WIDTH = 120;
	public static final int HEIGHT = 40;
	public static final int POINT = 16;
	public static final int GAP = 60;
	public static final int SPACE = 180;

	private final Map<Vertex, Rectangle> bounds = new LinkedHashMap<>();
	private final List<Transition> transitions = new ArrayList<>();
	private final Map<EObject, View> views = new HashMap<>();
	private int width;
	private int height = GAP;

	public DiagramLayout(Diagram diagram) {
		for (View view : EcoreUtil2.eAllOfType(diagram, View.class)) {
			views.put(view.getElement(), view);
		}
		for (Region region : EcoreUtil2.eAllOfType((Statechart) diagram.getElement(), Region.class)) {
			int x = GAP / 2;
			for (Vertex vertex : region.getVertices()) {
				int w = vertex instanceof RegularState ? WIDTH : POINT;
				int h = vertex instanceof RegularState ? HEIGHT : POINT;
				bounds.put(vertex, new Rectangle(x, height + (HEIGHT - h) / 2, w, h));
				transitions.addAll(vertex.getOutgoingTransitions());
				x += w + SPACE;
			}
			width = Math.max(width, x);
			height += HEIGHT + GAP;
		}
	}

	public Map<Vertex, Rectangle> getBounds() {
		return bounds;
	}

	public List<Transition> getTransitions() {
		return transitions;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * White without a shape style.
	 */
	public RGB fillColour(Vertex vertex) {
		View view = views.get(vertex);
		ShapeStyle style = view == null ? null : Iterables.getFirst(Iterables.filter(view.getStyles(), ShapeStyle.class), null);
		return FigureUtilities.integerToRGB(style == null ? 0xFFFFFF : style.getFillColor());
	}

	/**
	 * Black without a connector style.
	 */
	public RGB lineColour(Transition transition) {
		View view = views.get(transition);
		ConnectorStyle style = view == null ? null : Iterables.getFirst(Iterables.filter(view.getStyles(), ConnectorStyle.class), null);
		return FigureUtilities.integerToRGB(style == null ? 0 : style.getLineColor());
	}

	/**
	 * The end points of a transition's line; lines of the two directions between two vertices lie
	 * apart, the one going right above.
	 */
	public Point[] line(Transition transition) {
		Rectangle source = bounds.get(transition.getSource());
		Rectangle target = bounds.get(transition.getTarget());
		int offset = source.x < target.x ? -6 : 6;
		return new Point[] { new Point(source.x + source.width / 2, source.y + source.height / 2 + offset),
				new Point(target.x + target.width / 2, target.y + target.height / 2 + offset) };
	}

	/**
	 * Where the text of a transition's line stands: the middle of its base line.
	 */
	public Point label(Point[] line) {
		int y = (line[0].y + line[1].y) / 2;
		return new Point((line[0].x + line[1].x) / 2, line[0].x < line[1].x ? y - 6 : y + 16);
	}

	/**
	 * The mark of a line's direction, three quarters of the way to its target.
	 */
	public Point arrow(Point[] line) {
		return new Point(line[0].x + (line[1].x - line[0].x) * 3 / 4, line[0].y + (line[1].y - line[0].y) * 3 / 4);
	}
}
