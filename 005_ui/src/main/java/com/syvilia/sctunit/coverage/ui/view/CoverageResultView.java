/*
 * Eclipse view that shows test coverage for SCTUnit debug targets as a two-column tree and colours
 * the statechart diagram by coverage. An active SCTUnitDebugTarget is remembered, and each debug
 * event rebuilds the tree input from the test classes collected from the target's model object.
 * Coverage figures come from CoverageCalculator, applied to a Context together with the target's
 * visited-objects multimap. Selecting a row opens the diagram that contains the element, colours
 * its states and transitions green, yellow or red under the row's context string, and selects the
 * element. The show-covered preference is shared by the toggle action, the coverage filter and
 * propertyChange, which is registered in the constructor and removed in dispose.
 */
package com.syvilia.sctunit.coverage.ui.view;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.syvilia.base.gmf.runtime.highlighting.HighlightingParameters;
import com.syvilia.base.gmf.runtime.highlighting.IHighlightingSupport;
import com.syvilia.base.gmf.runtime.util.EditPartUtils;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sct.model.sgraph.Choice;
import com.syvilia.sct.model.sgraph.Entry;
import com.syvilia.sct.model.sgraph.FinalState;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.State;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Synchronization;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.sgraph.util.SubchartDFS;
import com.syvilia.sct.simulation.ui.view.AbstractDebugTargetView;
import com.syvilia.sct.simulation.ui.view.actions.CollapseAllAction;
import com.syvilia.sct.simulation.ui.view.actions.ExpandAllAction;
import com.syvilia.sct.ui.editor.partitioning.DiagramPartitioningUtil;
import com.syvilia.sctunit.coverage.CoverageCalculator;
import com.syvilia.sctunit.coverage.ui.CoverageActivator;
import com.syvilia.sctunit.coverage.ui.CoverageImages;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitSuite;
import com.syvilia.sctunit.simulation.core.debugmodel.SCTUnitDebugTarget;

import java.util.Collection;
import java.util.List;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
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
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PlatformUI;
import com.syvilia.sct.ui.editor.editor.StatechartDiagramEditor;

@SuppressWarnings("all")
public class CoverageResultView extends AbstractDebugTargetView implements ISelectionChangedListener, IPropertyChangeListener {
  /**
   * These colours are also used by CoverageImageRenderer for the bar images.
   */
  public static final Color RED = new Color(null, 220, 100, 100);
  
  public static final Color YELLOW = new Color(null, 240, 240, 0);
  
  public static final Color GREEN = new Color(null, 100, 220, 100);
  
  /**
   * Each highlighting parameter set passes the same colour for both of its arguments.
   */
  private static final HighlightingParameters FULL_COVERED = new HighlightingParameters(CoverageResultView.GREEN, CoverageResultView.GREEN);
  
  private static final HighlightingParameters PARTLY_COVERED = new HighlightingParameters(CoverageResultView.YELLOW, CoverageResultView.YELLOW);
  
  private static final HighlightingParameters NOT_COVERED = new HighlightingParameters(CoverageResultView.RED, CoverageResultView.RED);
  
  /**
   * Created in createCoverageViewer; the actions, filters and listeners all use it, so
   * createPartControl must run before any of them.
   */
  private TreeViewer treeViewer;
  
  /**
   * Holds a target only while the active debug target is an SCTUnitDebugTarget; getCoveredElements
   * casts it to that type.
   */
  private IDebugTarget target;
  
  private CoverageCalculator calculator = new CoverageCalculator();
  
  /**
   * Set by highlightCoverage from the last editor highlighted; ClearViewAction uses it to release
   * that editor's lock.
   */
  private IHighlightingSupport highlightingSupport;
  
  /**
   * Reacts to changes in the coverage preference store; dispose removes this listener again.
   */
  public CoverageResultView() {
    IPreferenceStore _preferenceStore = CoverageActivator.getDefault().getPreferenceStore();
    _preferenceStore.addPropertyChangeListener(this);
  }
  
  public void createPartControl(final Composite parent) {
    FillLayout _fillLayout = new FillLayout();
    parent.setLayout(_fillLayout);
    // The viewer must exist before hookActions, because the collapse, expand and toggle actions
    // work on treeViewer.
    this.createCoverageViewer(parent);
    this.hookActions();
  }
  
  protected void hookActions() {
    IViewSite _viewSite = this.getViewSite();
    IActionBars _actionBars = _viewSite.getActionBars();
    final IToolBarManager mgr = _actionBars.getToolBarManager();
    Separator _separator = new Separator();
    mgr.add(_separator);
    final CollapseAllAction collapse = new CollapseAllAction(this.treeViewer);
    mgr.add(collapse);
    final ExpandAllAction expand = new ExpandAllAction(this.treeViewer);
    mgr.add(expand);
    // The constructor writes true to the shared preference, so each new view starts by showing
    // covered elements whatever was chosen before.
    final CoverageResultView.ShowUncoveredOnlyAction toggle = new CoverageResultView.ShowUncoveredOnlyAction(true);
    mgr.add(toggle);
    final CoverageResultView.ClearViewAction clear = new CoverageResultView.ClearViewAction();
    mgr.add(clear);
    IViewSite _viewSite_1 = this.getViewSite();
    IActionBars _actionBars_1 = _viewSite_1.getActionBars();
    IToolBarManager _toolBarManager = _actionBars_1.getToolBarManager();
    // Forces the toolbar to rebuild so the newly added actions appear.
    _toolBarManager.update(true);
  }
  
  protected void createCoverageViewer(final Composite parent) {
    TreeViewer _treeViewer = new TreeViewer(parent);
    this.treeViewer = _treeViewer;
    ComposedAdapterFactory _composedAdapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
    final ComposedAdapterFactory composedAdapterFactory = _composedAdapterFactory;
    // This label provider is not set on the viewer directly; the first column's cell provider
    // calls it for each cell.
    final AdapterFactoryLabelProvider labelProvider = new CoverageAdapterFactoryLabelProvider(composedAdapterFactory);
    CoverageAdapterFactoryContentProvider _coverageAdapterFactoryContentProvider = new CoverageAdapterFactoryContentProvider(composedAdapterFactory);
    this.treeViewer.setContentProvider(_coverageAdapterFactoryContentProvider);
    // A row is shown only if both filters accept it: ElementViewerFilter checks the element type
    // and CoverageViewerFilter checks the preference and the coverage.
    ElementViewerFilter _elementViewerFilter = new ElementViewerFilter();
    this.treeViewer.addFilter(_elementViewerFilter);
    CoverageViewerFilter _coverageViewerFilter = new CoverageViewerFilter();
    this.treeViewer.addFilter(_coverageViewerFilter);
    Tree _tree = this.treeViewer.getTree();
    _tree.setHeaderVisible(true);
    Tree _tree_1 = this.treeViewer.getTree();
    _tree_1.setLinesVisible(true);
    TreeViewerColumn _treeViewerColumn = new TreeViewerColumn(this.treeViewer, SWT.NONE);
    TreeViewerColumn _elementColumn = _treeViewerColumn;
    // First column: text and icon come from the coverage label provider, which unwraps the
    // Context.
    final StyledCellLabelProvider _function_1 = new StyledCellLabelProvider() {
      @Override
      public void update(final ViewerCell cell) {
        cell.setText(labelProvider.getText(cell.getElement()));
        cell.setImage(labelProvider.getImage(cell.getElement()));
      }
    };
    final CellLabelProvider cellLabelProvider = _function_1;
    _elementColumn.setLabelProvider(cellLabelProvider);
    TreeColumn _column = _elementColumn.getColumn();
    TreeColumn column = _column;
    column.setText("Model Element");
    column.setWidth(300);
    TreeViewerColumn _treeViewerColumn_1 = new TreeViewerColumn(this.treeViewer, SWT.NONE);
    TreeViewerColumn _coverageColumn = _treeViewerColumn_1;
    final StyledCellLabelProvider _function_2 = new StyledCellLabelProvider() {
      @Override
      public void update(final ViewerCell cell) {
        // Coverage is recomputed each time a cell is painted, from the row's Context and the
        // target's whole visited-objects map.
        CoverageCalculator.Context _element = ((CoverageCalculator.Context) cell.getElement());
        final CoverageCalculator.Coverage coverage = CoverageResultView.this.calculator.calculateCoverage(_element, CoverageResultView.this.getCoveredElements());
        // The int cast truncates, so a coverage of 0.756 with weight 41 shows as "75 % (41)".
        int _multiply = ((int) (coverage.coverage * 100));
        cell.setText(((((Integer.valueOf(_multiply) + " % (") + coverage.weight) + ")")));
        // The bar image is cached per distinct float value by CoverageImageRenderer.
        cell.setImage(CoverageImageRenderer.render(coverage.coverage));
      }
    };
    _coverageColumn.setLabelProvider(_function_2);
    TreeColumn _column_1 = _coverageColumn.getColumn();
    column = _column_1;
    column.setText("Coverage");
    column.setWidth(100);
    // A fixed width of 100 matches the 100-pixel bar image.
    column.setResizable(false);
    this.treeViewer.addSelectionChangedListener(this);
  }
  
  public void dispose() {
    IPreferenceStore _preferenceStore = CoverageActivator.getDefault().getPreferenceStore();
    _preferenceStore.removePropertyChangeListener(this);
    super.dispose();
  }
  
  protected void activeTargetChanged(final IDebugTarget target) {
    // A non-SCTUnit target clears the tree. An SCTUnit target is only stored here; the tree is
    // filled when the next debug event calls refreshViewerInput.
    if ((!(target instanceof SCTUnitDebugTarget))) {
      this.target = null;
      this.refreshViewerInput(null);
    } else {
      this.target = target;
    }
  }
  
  protected void refreshViewerInput(final IDebugTarget target) {
    if ((target == null)) {
      // Widget changes are posted to the display thread through asyncExec, both when clearing and
      // when filling.
      final Runnable _function = () -> {
        this.treeViewer.setInput(null);
      };
      Display.getDefault().asyncExec(_function);
      return;
    }
    // The target is adapted to its model object, which is expected to be a test class or a suite.
    final Object context = target.getAdapter(EObject.class);
    final List<SCTUnitClass> tests = this.collectTests(((EObject) context));
    final Runnable _function_1 = () -> {
      ItemProvider _itemProvider = new ItemProvider(tests);
      this.treeViewer.setInput(_itemProvider);
      // A single test class is expanded completely; with several, only the first level is opened
      // so the tree stays compact.
      int _size = tests.size();
      boolean _equals = (_size == 1);
      if (_equals) {
        this.treeViewer.expandAll();
      } else {
        this.treeViewer.expandToLevel(1);
      }
    };
    Display.getDefault().asyncExec(_function_1);
  }
  
  /**
   * A test class yields a one-element list. For a suite, every typed feature's type is expected to
   * be a test class, since the cast fails otherwise. Any other input, including null, yields an
   * empty list.
   */
  protected List<SCTUnitClass> collectTests(final EObject context) {
    final List<SCTUnitClass> result = Lists.<SCTUnitClass>newArrayList();
    if ((context instanceof SCTUnitClass)) {
      result.add(((SCTUnitClass)context));
      return result;
    } else {
      if ((context instanceof SCTUnitSuite)) {
        final EList<Declaration> _allFeatures = ((SCTUnitSuite)context).getAllFeatures();
        for (final Declaration dec : _allFeatures) {
          if ((dec instanceof TypedDeclaration)) {
            EObject _type = ((TypedDeclaration)dec).getType();
            final SCTUnitClass clazz = ((SCTUnitClass) _type);
            result.add(clazz);
          }
        }
        return result;
      } else {
        return result;
      }
    }
  }
  
  /**
   * Maps a string key to the model objects visited under it; only meaningful while target holds an
   * SCTUnitDebugTarget.
   */
  protected Multimap<String, EObject> getCoveredElements() {
    return ((SCTUnitDebugTarget) this.target).getVisitedObjectsMap();
  }
  
  /**
   * Returns the objects visited for one test method; an unknown key gives an empty collection
   * under Guava's Multimap contract.
   */
  protected Collection<EObject> getCoveredElements(final String testMethod) {
    Multimap<String, EObject> _visitedObjectsMap = ((SCTUnitDebugTarget) this.target).getVisitedObjectsMap();
    return _visitedObjectsMap.get(testMethod);
  }
  
  /**
   * Every debug event rebuilds the whole tree input from the stored target.
   */
  protected void handleDebugEvent(final DebugEvent event) {
    this.refreshViewerInput(this.target);
  }
  
  public void setFocus() {
    Tree _tree = this.treeViewer.getTree();
    _tree.setFocus();
  }
  
  public void selectionChanged(final SelectionChangedEvent event) {
    ISelection _selection = event.getSelection();
    Object _unwrap = this.unwrap(_selection);
    // The first selected row is used; an empty selection gives null and nothing happens.
    final CoverageCalculator.Context context = ((CoverageCalculator.Context) _unwrap);
    if ((context == null)) {
      return;
    }
    Object _element = context.getElement();
    Object element = ((EObject) _element);
    // A test class or a subchart property is replaced by its statechart, so the diagram lookup and
    // the later selection both act on the chart.
    if ((element instanceof SCTUnitClass)) {
      Statechart _statechart = ((SCTUnitClass)element).getStatechart();
      element = _statechart;
    } else {
      if ((element instanceof Property)) {
        Statechart _statechart_1 = SubchartDFS.getStatechart(((Property) element));
        element = _statechart_1;
      }
    }
    // The diagram is reloaded by URI from the shared editing domain's resource set, so the editor
    // opens on the shared copy rather than on the view's own instance.
    final Diagram diagram = DiagramPartitioningUtil.getDiagramContaining(((EObject) element));
    EditingDomain _sharedDomain = DiagramPartitioningUtil.getSharedDomain();
    ResourceSet _resourceSet = _sharedDomain.getResourceSet();
    URI _uRI = EcoreUtil.getURI(diagram);
    EObject _eObject = _resourceSet.getEObject(_uRI, true);
    final Diagram sharedDiagram = ((Diagram) _eObject);
    IEditorPart _openEditor = DiagramPartitioningUtil.openEditor(sharedDiagram);
    final StatechartDiagramEditor editor = ((StatechartDiagramEditor) _openEditor);
    // Highlighting walks the diagram found from the row's element and uses the row's context
    // string, so the same chart can be coloured differently depending on the property it was
    // reached through.
    this.highlightCoverage(diagram, editor, context.getContext());
    this.selectAndReveal(((EObject) element), editor);
  }
  
  protected void selectAndReveal(final EObject semanticElement, final StatechartDiagramEditor editor) {
    GraphicalViewer _diagramGraphicalViewer = editor.getDiagramGraphicalViewer();
    // If no edit part shows the element, nothing is selected or revealed.
    IGraphicalEditPart editPart = EditPartUtils.findEditPartForSemanticElement(_diagramGraphicalViewer.getRootEditPart(), semanticElement);
    boolean _notEquals = (editPart != null);
    if (_notEquals) {
      GraphicalViewer _diagramGraphicalViewer_1 = editor.getDiagramGraphicalViewer();
      _diagramGraphicalViewer_1.select(editPart);
      GraphicalViewer _diagramGraphicalViewer_2 = editor.getDiagramGraphicalViewer();
      _diagramGraphicalViewer_2.reveal(editPart);
    }
  }
  
  protected void highlightCoverage(final Diagram diagram, final IEditorPart editor, final String context) {
    final List<EObject> fullCovered = Lists.<EObject>newArrayList();
    final List<EObject> partlyCovered = Lists.<EObject>newArrayList();
    final List<EObject> notCovered = Lists.<EObject>newArrayList();
    // eAllContents visits every descendant of the diagram's semantic root, including nested
    // regions and states.
    TreeIterator<EObject> _eAllContents = diagram.getElement().eAllContents();
    TreeIterator<EObject> iter = _eAllContents;
    while (iter.hasNext()) {
      {
        EObject _next = iter.next();
        final EObject key = _next;
        boolean _considered = this.considered(key);
        if (_considered) {
          final CoverageCalculator.Coverage coverage = this.calculator.calculateCoverage(new CoverageCalculator.Context(key, context), this.getCoveredElements());
          // Exact float comparison: only exactly 1 is full, only exactly 0 is none, and any value
          // in between counts as partly covered.
          if ((coverage.coverage == 1)) {
            fullCovered.add(key);
          } else {
            if ((coverage.coverage == 0)) {
              notCovered.add(key);
            } else {
              partlyCovered.add(key);
            }
          }
        }
      }
    }
    // The editor is expected to adapt to IHighlightingSupport; the result replaces the previously
    // stored support.
    IHighlightingSupport _adapter = ((IHighlightingSupport) editor.getAdapter(IHighlightingSupport.class));
    this.highlightingSupport = _adapter;
    // The editor ends up locked in both branches before the highlight runnable is posted.
    boolean _isLocked = this.highlightingSupport.isLocked();
    if (_isLocked) {
      this.highlightingSupport.releaseAndLockEditor();
    } else {
      this.highlightingSupport.lockEditor();
    }
    // The three lists are built before this point, so the deferred runnable only applies the
    // colours.
    final Runnable _function = () -> {
      this.highlightingSupport.highlight(fullCovered, CoverageResultView.FULL_COVERED);
      this.highlightingSupport.highlight(partlyCovered, CoverageResultView.PARTLY_COVERED);
      this.highlightingSupport.highlight(notCovered, CoverageResultView.NOT_COVERED);
    };
    Display.getDefault().asyncExec(_function);
  }
  
  /**
   * Counted elements are states and transitions, except transitions leaving an Entry node.
   */
  protected boolean considered(final EObject key) {
    if ((key instanceof Transition)) {
      if ((((Transition)key).getSource() instanceof Entry)) {
        return false;
      }
      return true;
    }
    return (key instanceof State);
  }
  
  /**
   * The viewer's selection is expected to be structured; getFirstElement gives null when the
   * selection is empty.
   */
  public Object unwrap(final ISelection selection) {
    IStructuredSelection _sel = ((IStructuredSelection) selection);
    return _sel.getFirstElement();
  }
  
  /**
   * custom filter for the viewer hiding fully covered elements unless
   * covered elements are to be shown
   */
  public class CoverageViewerFilter extends ViewerFilter {
    /**
     * When the preference is true every row passes; otherwise rows with coverage of exactly 1 are
     * hidden along with their subtrees.
     */
    public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
      IPreferenceStore _preferenceStore = CoverageActivator.getDefault().getPreferenceStore();
      boolean _boolean = _preferenceStore.getBoolean(CoverageResultView.ShowUncoveredOnlyAction.SHOW_COVERED);
      if (_boolean) {
        return true;
      }
      final CoverageCalculator.Coverage coverage = CoverageResultView.this.calculator.calculateCoverage(((CoverageCalculator.Context) element), CoverageResultView.this.getCoveredElements());
      boolean _equals = (coverage.coverage == 1);
      if (_equals) {
        return false;
      }
      return true;
    }
  }
  
  /**
   * custom filter for the viewer showing only test classes, properties and
   * statechart elements
   */
  public static class ElementViewerFilter extends ViewerFilter {
    public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
      Object _element = element;
      if ((_element instanceof CoverageCalculator.Context)) {
        _element = ((CoverageCalculator.Context)_element).getElement();
      }
      // Anything that is not one of these model types is hidden, and its children are never shown.
      if (((((((((_element instanceof SCTUnitClass) || (_element instanceof Property)) || (_element instanceof State)) || (_element instanceof Transition)) || (_element instanceof Statechart)) || (_element instanceof Region)) || (_element instanceof Choice)) || (_element instanceof FinalState))) {
        return true;
      }
      return (_element instanceof Synchronization);
    }
  }
  
  public class ShowUncoveredOnlyAction extends Action {
    /**
     * Preference key; true means covered elements are shown.
     */
    public static final String SHOW_COVERED = "ShowColors";
    
    public ShowUncoveredOnlyAction(final boolean showCoverage) {
      super("Show / Hide Covered Elements");
      // Stores the constructor argument in the shared preference before reading it back for the
      // checked state.
      this.getStore().setValue(CoverageResultView.ShowUncoveredOnlyAction.SHOW_COVERED, showCoverage);
      this.setToolTipText("Show / Hide Covered Elements");
      ImageDescriptor _imageDescriptor = CoverageImages.TOGGLE_ERRORS.imageDescriptor();
      this.setImageDescriptor(_imageDescriptor);
      boolean _boolean = this.getStore().getBoolean(CoverageResultView.ShowUncoveredOnlyAction.SHOW_COVERED);
      // The checked state is the inverse of the preference: checked means only uncovered elements
      // are shown.
      this.setChecked((!_boolean));
    }
    
    public void run() {
      IPreferenceStore _store = this.getStore();
      boolean _boolean = this.getStore().getBoolean(CoverageResultView.ShowUncoveredOnlyAction.SHOW_COVERED);
      // Flips the shared preference and refreshes the tree so CoverageViewerFilter is evaluated
      // again with the new value.
      _store.setValue(CoverageResultView.ShowUncoveredOnlyAction.SHOW_COVERED, (!_boolean));
      CoverageResultView.this.treeViewer.refresh();
    }
    
    private IPreferenceStore getStore() {
      return CoverageActivator.getDefault().getPreferenceStore();
    }
  }
  
  public class ClearViewAction extends Action {
    public ClearViewAction() {
      super("Clear Editor and View");
      this.setToolTipText("Removed highlighting from the editor and clears the view");
      ImageDescriptor _imageDescriptor = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ELCL_REMOVEALL);
      this.setImageDescriptor(_imageDescriptor);
    }
    
    public void run() {
      // Clears the tree. The editor lock is released only if a highlight was applied earlier and
      // is still locked.
      CoverageResultView.this.treeViewer.setInput(null);
      if (((CoverageResultView.this.highlightingSupport != null) && CoverageResultView.this.highlightingSupport.isLocked())) {
        CoverageResultView.this.highlightingSupport.releaseEditor();
      }
    }
  }
  
  /**
   * Only a change of the show-covered key refreshes the tree; every other preference change is
   * ignored.
   */
  public void propertyChange(final PropertyChangeEvent event) {
    String _property = event.getProperty();
    boolean _equals = CoverageResultView.ShowUncoveredOnlyAction.SHOW_COVERED.equals(_property);
    if (_equals) {
      this.treeViewer.refresh();
    }
  }
}
