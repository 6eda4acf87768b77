/*
 * Shows coverage measurements from SCTUnit test runs as a two-column tree (model element,
 * percentage) and paints the matching statechart diagram by coverage. When the active debug target
 * changes, the view takes the target's MeasurementContext and subscribes `measurementConsumer`.
 * Each update goes through `handleMeasurementUpdate` to `onInputChanged`, which queues tree
 * changes on the UI thread. Selecting a row opens the statechart editor, colors its states and
 * reactions, and reveals the element. Toolbar actions hide fully covered rows through a preference
 * flag read by the filter, clear the view, or export a zip report.
 */
package com.syvilia.sctunit.coverage.ui.view;

import com.google.common.collect.Lists;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.base.gmf.runtime.highlighting.IHighlightingSupport;
import com.syvilia.base.gmf.runtime.util.EditPartUtils;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Reaction;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sct.model.sgraph.Pseudostate;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.SubchartDFS;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementContext;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;
import com.syvilia.sct.simulation.ui.coverage.CoverageColors;
import com.syvilia.sct.simulation.ui.coverage.CoverageITreeContentProvider;
import com.syvilia.sct.simulation.ui.coverage.CoverageImageRenderer;
import com.syvilia.sct.simulation.ui.view.AbstractDebugTargetView;
import com.syvilia.sct.simulation.ui.view.actions.CollapseAllAction;
import com.syvilia.sct.simulation.ui.view.actions.ExpandAllAction;
import com.syvilia.sct.ui.editor.partitioning.DiagramPartitioningUtil;
import com.syvilia.sctunit.coverage.persistence.CoverageStore;
import com.syvilia.sctunit.coverage.report.CoverageReportStore;
import com.syvilia.sctunit.coverage.ui.CoverageActivator;
import com.syvilia.sctunit.coverage.ui.CoverageImages;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitElement;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.simulation.core.debugmodel.SCTUnitDebugTarget;
import com.syvilia.sctunit.simulation.core.launch.ISCTUnitLaunchParameters;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.PlatformUI;
import com.syvilia.sct.ui.editor.editor.StatechartDiagramEditor;

public class SCTUnitCoverageResultView extends AbstractDebugTargetView
		implements ISelectionChangedListener, IPropertyChangeListener, ISCTUnitLaunchParameters {

	/**
	 * Measurement currently shown. `onInputChanged` compares it by identity to choose between a
	 * refresh and a new input, and the export action reads it.
	 */
	protected Measurement measurement;
	protected MeasurementContext context;
	/**
	 * Non-null exactly while `measurement` is non-null. `selectionChanged`, `highlightCoverage`
	 * and the filter dereference it without a check.
	 */
	protected MeasurementExtension mExtension;

	/**
	 * Stored once so the same object can later be passed to `removeListener`. A fresh
	 * `this::handleMeasurementUpdate` would be a distinct object.
	 */
	protected Consumer<Measurement> measurementConsumer = this::handleMeasurementUpdate;
	protected IDebugTarget target;
	protected TreeViewer treeViewer;
	protected IHighlightingSupport highlightingSupport;
	protected IPartListener listener;
	/**
	 * Checked inside deferred runnables, which can run after the view has been disposed.
	 */
	protected boolean isDisposed = false;
	/**
	 * Created in `createCoverageViewer`. It stays null if the view is disposed before its controls
	 * exist, hence the guard in `dispose`.
	 */
	private CoveragePartListener coveragePartListener;

	@Override
	public void createPartControl(Composite parent) {
		// The viewer must exist before `hookActions`, whose actions capture `treeViewer`. It must
		// also exist before the part listener is registered, because that listener is built inside
		// `createCoverageViewer`.
		parent.setLayout(new FillLayout());
		createCoverageViewer(parent);
		hookActions();
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.addPartListener(coveragePartListener);
		isDisposed = false;
	}

	@Override
	public void dispose() {
		// Set first so that runnables already queued by `trigger` skip the tree being torn down.
		isDisposed = true;
		if (coveragePartListener != null) {
			getSite().getPage().removePartListener(coveragePartListener);
		}
		super.dispose();
	}

	protected void hookActions() {
		IToolBarManager mgr = getViewSite().getActionBars().getToolBarManager();
		mgr.add(new Separator());
		IAction collapse = new CollapseAllAction(treeViewer);
		mgr.add(collapse);
		IAction expand = new ExpandAllAction(treeViewer);
		mgr.add(expand);
		// Passing true writes the preference back to "show covered" each time the view is created,
		// so the toggle starts unchecked and no rows are hidden.
		IAction toggle = new ShowUncoveredOnlyAction(true);
		mgr.add(toggle);
		IAction clear = new ClearViewAction();
		mgr.add(clear);
		IAction export = new ExportReportAction();
		mgr.add(export);
		getViewSite().getActionBars().getToolBarManager().update(true);
	}

	protected void createCoverageViewer(Composite parent) {
	
		treeViewer = new TreeViewer(parent);
		// Part events feed the same path as measurement updates, via `onInputChanged`.
		coveragePartListener = new CoveragePartListener(this::onInputChanged);
		ComposedAdapterFactory composedAdapterFactory = new ComposedAdapterFactory(
				ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		AdapterFactoryLabelProvider labelProvider = new SCTUnitCoverageAdapterFactoryLabelProvider(
				composedAdapterFactory);
		treeViewer.setContentProvider(new CoverageITreeContentProvider());
		treeViewer.addFilter(new CoverageViewerFilter());
		treeViewer.getTree().setHeaderVisible(true);
		treeViewer.getTree().setLinesVisible(true);

		TreeViewerColumn elementColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		// The element column asks the EMF item providers, found through the global adapter factory
		// registry, for each row's text and icon.
		CellLabelProvider cellLabelProvider = new StyledCellLabelProvider() {

			@Override
			public void update(ViewerCell cell) {
				cell.setText(labelProvider.getText(cell.getElement()));
				cell.setImage(labelProvider.getImage(cell.getElement()));
			}
		};
		elementColumn.setLabelProvider(cellLabelProvider);
		TreeColumn column = elementColumn.getColumn();
		column.setText("Model Element");
		column.setWidth(300);

		TreeViewerColumn coverageColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		coverageColumn.setLabelProvider(new StyledCellLabelProvider() {

			@Override
			public void update(ViewerCell cell) {
				// The cast assumes every tree row is a Measurement. The percentage is truncated,
				// not rounded: coverage 0.756 with weight 12 renders as "75 % (12)".
				Measurement measurement = (Measurement) cell.getElement();
				MeasurementExtension extension = new MeasurementExtension();
				Measurement.StateTransitionCoverage coverage = extension.coverage(measurement);
				cell.setText((int) (coverage.coverage * 100) + " % " + "(" + coverage.weight + ")");
				cell.setImage(CoverageImageRenderer.render(coverage.coverage));
			}
		});
		column = coverageColumn.getColumn();
		column.setText("Coverage");
		column.setWidth(100);
		column.setResizable(false);

		treeViewer.addSelectionChangedListener(this);
	}

	@Override
	protected void activeTargetChanged(IDebugTarget t) {
		// A target that is not an SCTUnitDebugTarget yields null. The old context is then
		// detached, but the tree keeps its last content.
		MeasurementContext c = getMeasurementFromTarget(t);
		// The identity check stops the same context from getting a second registration of the
		// listener.
		if (context == c)
			return;
		if (context != null)
			context.removeListener(measurementConsumer);
		context = c;
		if (context != null)
			context.addListener(measurementConsumer);
	}

	/**
	 * Registered with the MeasurementContext. All UI work is deferred through `trigger`, so
	 * callers need not be on the display thread.
	 */
	public void handleMeasurementUpdate(Measurement m) {
		onInputChanged(m);
	}

	@Override
	protected void handleDebugEvent(DebugEvent event) {
	}

	protected MeasurementContext getMeasurementFromTarget(IDebugTarget target) {
		if (target instanceof SCTUnitDebugTarget)
			return ((SCTUnitDebugTarget) target).getMeasurementContext();
		return null;
	}

	@Override
	public void setFocus() {
	}

	/**
	 * Queues `r` on the display thread and returns at once. Queued runnables run later, in
	 * submission order.
	 */
	protected void trigger(Runnable r) {
		Display.getDefault().asyncExec(r);
	}

	/**
	 * Assumes a structured selection. For an empty selection, `getFirstElement` gives null.
	 */
	public Object unwrap(ISelection i) {
		IStructuredSelection stSelection = (IStructuredSelection) i;
		return stSelection.getFirstElement();
	}

	/**
	 * The same measurement object means its values changed in place, so a refresh suffices. A
	 * different object becomes new input.
	 */
	protected void onInputChanged(Measurement m) {
		if (measurement == m) {
			trigger(treeViewer::refresh);
			return;
		}
		measurement = m;
		// Cleared together with the measurement, so no extension outlives the data it reads.
		mExtension = m != null ? new MeasurementExtension() : null;
		if (m == null) {
			trigger(() -> {
				if (treeViewer != null)
					treeViewer.setInput(null);
			});
			return;
		}
		trigger(() -> {
			// The root measurement is wrapped in an array so the content provider receives a list
			// of roots.
			Measurement[] measurements = new Measurement[] { m };
			if (!isDisposed && treeViewer != null) {
				treeViewer.setInput(measurements);
				if (measurements.length == 1) {
					treeViewer.expandAll();
				} else {
					treeViewer.expandToLevel(1);
				}
			}
		});
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		Measurement measurement = (Measurement) unwrap(event.getSelection());

		// nothing selected
		if (measurement == null)
			return;

		// A measurement without a subject borrows its parent's. Test classes are mapped to their
		// statechart, and properties to their statechart via SubchartDFS, so a diagram can be
		// found.
		EObject subject = (EObject) measurement.getSubject();
		if (subject == null)
			subject = (EObject) measurement.getParent().getSubject();

		if (subject instanceof SCTUnitClass)
			subject = ((SCTUnitClass) subject).getStatechart();
		else if (subject instanceof Property) {
			subject = SubchartDFS.getStatechart((Property) subject);
		}

		Diagram diagram = DiagramPartitioningUtil.getDiagramContaining(subject);
		// Without a diagram nothing is opened, highlighted or selected.
		if (diagram == null) {
			return;
		}

		// Open the editor on the diagram as loaded in the shared editing domain's resource set.
		Diagram sharedDiagram = (Diagram) DiagramPartitioningUtil
				.getSharedDomain().getResourceSet()
				.getEObject(EcoreUtil.getURI(diagram), true);

		// The cast assumes the shared diagram opens in a StatechartDiagramEditor.
		StatechartDiagramEditor editor = (StatechartDiagramEditor) DiagramPartitioningUtil
				.openEditor(sharedDiagram);

		// Try to get the measurement of the subject itself.
		Measurement statechartMeasurement = mExtension.forSubject(measurement, subject);
		if (statechartMeasurement == null || !(statechartMeasurement.getSubject() instanceof Statechart)) {
			// Fallback: find the parent measurement of the statechart.
			statechartMeasurement = mExtension.findParent(measurement, m -> m.getSubject() instanceof Statechart);
		}

		// Highlighting walks the semantic contents of `diagram`, the one found from the subject.
		// The editor itself was opened on the shared-domain copy.
		highlightCoverage(diagram, editor, statechartMeasurement);
		
		selectAndReveal(subject, editor);
	}

	/**
	 * Locates the edit part that shows `semanticElement` under the editor's root. If none is
	 * found, the selection is left unchanged.
	 */
	protected void selectAndReveal(EObject semanticElement, StatechartDiagramEditor editor) {
		IGraphicalEditPart editPart = EditPartUtils.findEditPartForSemanticElement(
				editor.getDiagramGraphicalViewer().getRootEditPart(),
				semanticElement
				);
		if (editPart != null) {
			editor.getDiagramGraphicalViewer().select(editPart);
			editor.getDiagramGraphicalViewer().reveal(editPart);
		}
		
	}

	/**
	 * Visits every element under the diagram's semantic root and sorts the considered ones into
	 * three buckets by exact float comparison. Coverage 1.0 counts as full, 0.0 as none, and
	 * anything between as partly covered (for example 2 of 4 transitions, 0.5). A null coverage
	 * result counts as 0, so the element lands in "not covered".
	 */
	protected void highlightCoverage(Diagram diagram, IEditorPart editor, Measurement measurement) {
		List<EObject> fullCovered = Lists.newArrayList();
		List<EObject> partlyCovered = Lists.newArrayList();
		List<EObject> notCovered = Lists.newArrayList();
		TreeIterator<EObject> eAllContents = diagram.getElement().eAllContents();
		while (eAllContents.hasNext()) {
			EObject eObject = eAllContents.next();
			if (considered(eObject)) {
				Measurement.StateTransitionCoverage stc = mExtension.coverage(mExtension.forSubject(measurement, eObject));
				float coverage = stc == null ? 0 : stc.coverage;
				if (coverage == 1.0f) {
					fullCovered.add(eObject);
				} else if (coverage == 0.0f) {
					notCovered.add(eObject);
				} else {
					partlyCovered.add(eObject);
				}
			}
		}
		// The editor's highlighting support is kept in a field so that ClearViewAction can release
		// it later.
		highlightingSupport = editor.getAdapter(IHighlightingSupport.class);
		// When an earlier selection already locked the editor, `releaseAndLockEditor` is called
		// instead of locking a second time.
		if (highlightingSupport.isLocked()) {
			highlightingSupport.releaseAndLockEditor();
		} else {
			highlightingSupport.lockEditor();
		}
	
		// The colors are applied later on the UI thread, after the lock call above has run.
		Display.getDefault().asyncExec(() -> {
			highlightingSupport.highlight(fullCovered, CoverageColors.FULL_COVERED);
			highlightingSupport.highlight(partlyCovered, CoverageColors.PARTLY_COVERED);
			highlightingSupport.highlight(notCovered, CoverageColors.NOT_COVERED);
		});
	}

	/**
	 * Only reactions, pseudostates and regular states receive coverage colors. Regions, the
	 * statechart and other contents are skipped.
	 */
	protected boolean considered(EObject eObject) {
		if (eObject instanceof Reaction) {
			return true;
		} else if (eObject instanceof Pseudostate) {
			return true;
		} else if (eObject instanceof RegularState) {
			return true;
		}
		return false;
	}

	/**
	 * A single test class yields itself. A suite yields the type of each typed declaration among
	 * its features, each cast to SCTUnitClass. Any other context, including null, yields an empty
	 * list.
	 */
	protected List<SCTUnitClass> collectTests(EObject context) {
		List<SCTUnitClass> result = Lists.newArrayList();
		if (context instanceof SCTUnitClass) {
			result.add((SCTUnitClass) context);
		} else if (context instanceof SCTUnitSuite) {
			EList<Declaration> allFeatures = ((SCTUnitSuite) context).getAllFeatures();
			for (Declaration declaration : allFeatures) {
				if (declaration instanceof TypedDeclaration) {
					SCTUnitClass clazz = (SCTUnitClass) ((TypedDeclaration) declaration).getType();
					result.add(clazz);
				}
			}
		} else {
			return result;
		}

		return result;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}

	/**
	 * Climbs parent measurements recursively until it reaches one whose subject is a suite or test
	 * class, then returns that element's name.
	 */
	protected String getTestClassName(Measurement m) {
		if (m.getSubject() instanceof SCTUnitSuite || m.getSubject() instanceof SCTUnitClass) {
			return ((SCTUnitElement) m.getSubject()).getName();
		}
		return getTestClassName(m.getParent());

	}

	/**
	 * Empties the tree and releases the editor's highlighting lock if one is held. The
	 * `measurement` field is left as it was.
	 */
	public class ClearViewAction extends Action {
		public ClearViewAction() {
			super("Clear Editor and View");
			setToolTipText("Removed highlighting from the editor and clears the view");
			setImageDescriptor(
					PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ELCL_REMOVEALL"));
		}

		@Override
		public void run() {
			treeViewer.setInput(null);
			if (highlightingSupport != null && highlightingSupport.isLocked()) {
				highlightingSupport.releaseEditor();
			}
		}
	}

	/**
	 * Reads the preference for each row at filter time, so a `refresh` is enough to apply a
	 * toggle. When the flag is false, rows with coverage exactly 1.0 are hidden together with
	 * their subtrees.
	 */
	public class CoverageViewerFilter extends ViewerFilter {
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (CoverageActivator.getDefault().getPreferenceStore().getBoolean(ShowUncoveredOnlyAction.SHOW_COVERED)) {
				return true;
			} else {
				if (mExtension.coverage((Measurement) element).coverage == 1.0f) {
					return false;
				} else {
					return true;
				}
			}
		}
	}

	/**
	 * The action's checked state is the inverse of the stored flag: checked means fully covered
	 * rows are hidden.
	 */
	public class ShowUncoveredOnlyAction extends Action {

		public static final String SHOW_COVERED = "ShowColors";

		public ShowUncoveredOnlyAction(boolean show) {
			super("Show / Hide Covered Elements");
			getStore().setValue(SHOW_COVERED, show);
			setToolTipText("Show / Hide Covered Elements");
			setImageDescriptor(CoverageImages.TOGGLE_ERRORS.imageDescriptor());
			setChecked(!getStore().getBoolean(SHOW_COVERED));
		}

		@Override
		public void run() {
			// Flips the stored flag, then refreshes so the filter runs again with the new value.
			getStore().setValue(SHOW_COVERED, !getStore().getBoolean(SHOW_COVERED));
			treeViewer.refresh();
		}

		private IPreferenceStore getStore() {
			return CoverageActivator.getDefault().getPreferenceStore();
		}

	}

	public class ExportReportAction extends Action {

		public ExportReportAction() {
			super("Export Coverage Report");
			setToolTipText("Export Coverage Report");
			setImageDescriptor(
					PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_SAVEAS_EDIT"));
		}

		@Override
		public void run() {
			CoverageStore store = new CoverageStore();
			// The suggested file name comes from CoverageStore for the current measurement, with
			// ".zip" appended.
			String reportFileName = store.getCoverageFileName(measurement);
			reportFileName += ".zip";
			FileDialog dialog = new FileDialog(getViewSite().getShell(), SWT.SAVE);
			dialog.setFilterExtensions(new String[] { "*.zip" });
			dialog.setFileName(reportFileName);
			String absolutePath = dialog.open();
			// A cancelled dialog returns null, and nothing is written.
			if (absolutePath != null && !absolutePath.isBlank()) {
				Path path = Paths.get(absolutePath);

				// An injector with no modules builds CopyToImageUtil through just-in-time binding.
				// The report store then uses it, together with the measurement, to write the
				// report to the chosen path under the chosen file name.
				Injector injector = Guice.createInjector();
				CopyToImageUtil imageUtil = injector.getInstance(CopyToImageUtil.class);
				
				CoverageReportStore save = new CoverageReportStore(measurement, imageUtil);
				save.saveReportFolder(path, dialog.getFileName());
			}
		}
	}

}
