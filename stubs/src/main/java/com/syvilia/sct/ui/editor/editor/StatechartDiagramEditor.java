// Stand-in for the host IDE's statechart diagram editor: shows the diagram of a statechart file (as
// loaded in the shared editing domain) drawn with the host's diagram figures. It can be locked for
// highlighting, and its viewer selects the part of an element.
package com.syvilia.sct.ui.editor.editor;

import com.syvilia.base.gmf.runtime.highlighting.HighlightingParameters;
import com.syvilia.base.gmf.runtime.highlighting.IHighlightingSupport;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.ui.editor.partitioning.DiagramPartitioningUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

/**
 * On each repaint a layout is rebuilt from the first Diagram found in init and drawn: transitions
 * first, vertices over them. Highlights, keyed by element URI, and the URI chosen through the
 * viewer's select set colours and line widths. Highlight, release and select redraw the canvas, so
 * createPartControl must run before them. Locking only sets a flag that isLocked reports; both
 * release methods clear every highlight. Save methods do nothing, and the editor reports itself as
 * never dirty.
 */
public class StatechartDiagramEditor extends EditorPart implements IHighlightingSupport {

	public static final String ID = "com.syvilia.sct.ui.editor.editor.StatechartDiagramEditor";

	private Diagram diagram;
	private Canvas canvas;
	private final Viewer viewer = new Viewer();
	private final Map<URI, HighlightingParameters> highlights = new HashMap<>();
	private boolean locked;
	private URI selected;

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		IFile file = input.getAdapter(IFile.class);
		setPartName(file.getName());
		Resource resource = DiagramPartitioningUtil.getSharedDomain().getResourceSet()
				.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
		for (EObject content : resource.getContents()) {
			if (content instanceof Diagram && diagram == null) {
				diagram = (Diagram) content;
			}
		}
	}

	@Override
	public void createPartControl(Composite parent) {
		canvas = new Canvas(parent, SWT.DOUBLE_BUFFERED);
		canvas.setBackground(canvas.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		canvas.addPaintListener(event -> paint(event.gc));
	}

	/**
	 * A highlighted element takes the highlight's colours, a selected one is drawn thicker.
	 */
	protected void paint(GC gc) {
		if (diagram == null) {
			return;
		}
		DiagramLayout layout = new DiagramLayout(diagram);
		gc.setAntialias(SWT.ON);
		for (Transition transition : layout.getTransitions()) {
			HighlightingParameters highlight = highlights.get(EcoreUtil.getURI(transition));
			Color colour = highlight != null ? highlight.foregroundColor : new Color(layout.lineColour(transition));
			Point[] line = layout.line(transition);
			Point arrow = layout.arrow(line);
			gc.setForeground(colour);
			gc.setBackground(colour);
			gc.setLineWidth(EcoreUtil.getURI(transition).equals(selected) ? 4 : 2);
			gc.drawLine(line[0].x, line[0].y, line[1].x, line[1].y);
			gc.fillOval(arrow.x - 4, arrow.y - 4, 8, 8);
			if (transition.getSpecification() != null) {
				gc.setForeground(canvas.getDisplay().getSystemColor(SWT.COLOR_BLACK));
				Point extent = gc.textExtent(transition.getSpecification());
				Point label = layout.label(line);
				gc.drawText(transition.getSpecification(), label.x - extent.x / 2, label.y - extent.y + 3, true);
			}
		}
		for (Map.Entry<Vertex, Rectangle> entry : layout.getBounds().entrySet()) {
			HighlightingParameters highlight = highlights.get(EcoreUtil.getURI(entry.getKey()));
			Rectangle r = entry.getValue();
			gc.setBackground(highlight != null ? highlight.backgroundColor : new Color(layout.fillColour(entry.getKey())));
			gc.setForeground(canvas.getDisplay().getSystemColor(SWT.COLOR_BLACK));
			gc.setLineWidth(EcoreUtil.getURI(entry.getKey()).equals(selected) ? 3 : 1);
			if (entry.getKey() instanceof RegularState) {
				gc.fillRoundRectangle(r.x, r.y, r.width, r.height, 16, 16);
				gc.drawRoundRectangle(r.x, r.y, r.width, r.height, 16, 16);
				Point extent = gc.textExtent(entry.getKey().getName());
				gc.drawText(entry.getKey().getName(), r.x + (r.width - extent.x) / 2, r.y + (r.height - extent.y) / 2, true);
			} else {
				gc.fillOval(r.x, r.y, r.width, r.height);
				gc.drawOval(r.x, r.y, r.width, r.height);
			}
		}
	}

	public GraphicalViewer getDiagramGraphicalViewer() {
		return viewer;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == IHighlightingSupport.class) {
			return adapter.cast(this);
		}
		return super.getAdapter(adapter);
	}

	@Override
	public boolean isLocked() {
		return locked;
	}

	@Override
	public void lockEditor() {
		locked = true;
	}

	@Override
	public void releaseEditor() {
		locked = false;
		highlights.clear();
		canvas.redraw();
	}

	@Override
	public void releaseAndLockEditor() {
		highlights.clear();
		locked = true;
		canvas.redraw();
	}

	/**
	 * Elements are taken by URI, so they may come from another resource set than the diagram.
	 */
	@Override
	public void highlight(List<? extends EObject> semanticElements, HighlightingParameters parameters) {
		for (EObject element : semanticElements) {
			highlights.put(EcoreUtil.getURI(element), parameters);
		}
		canvas.redraw();
	}

	@Override
	public void setFocus() {
		canvas.setFocus();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * The viewer shows the whole diagram at once, so a part needs no scrolling to be seen.
	 */
	protected class Viewer implements GraphicalViewer {

		@Override
		public EditPart getRootEditPart() {
			return new Part(diagram);
		}

		@Override
		public void select(EditPart part) {
			selected = EcoreUtil.getURI(((IGraphicalEditPart) part).getNotationView().getElement());
			canvas.redraw();
		}

		@Override
		public void reveal(EditPart part) {
		}
	}

	protected static class Part implements IGraphicalEditPart {

		private final View view;

		public Part(View view) {
			this.view = view;
		}

		@Override
		public Object getModel() {
			return view;
		}

		@Override
		public View getNotationView() {
			return view;
		}

		@Override
		public List<Part> getChildren() {
			return view.getChildren().stream().map(Part::new).collect(Collectors.toList());
		}
	}
}
