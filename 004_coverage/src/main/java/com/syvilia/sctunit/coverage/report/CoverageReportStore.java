/*
 * Packages a statechart coverage measurement as a zip archive holding an HTML report, static
 * resources and SVG images of the coloured diagrams. saveReportFolder drives the whole flow.
 * populateReportElements uses the reportElements dispatcher, which descends through child
 * measurements until it reaches one whose subject is a Statechart. That measurement becomes a
 * ReportElement whose images come from provideImages. Each image is made by copying a diagram,
 * colouring its vertices and reactions by coverage inside a transactional command, and rendering
 * it with the CopyToImageUtil given at construction. The elements are collected in a shared list
 * that the HTML generator reads, so they must be populated before the report is generated.
 */
package com.syvilia.sctunit.coverage.report;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Reaction;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Vertex;
import com.syvilia.sct.model.sgraph.util.SubchartDFS;
import com.syvilia.sct.simulation.core.coverage.Measurement;
import com.syvilia.sct.simulation.core.coverage.MeasurementExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.notation.ConnectorStyle;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;
import org.osgi.framework.Bundle;

public class CoverageReportStore {
 
	/**
	 * Renders the coloured diagrams to SVG bytes in generateImage.
	 */
	private CopyToImageUtil renderer;
	/**
	 * Looks up per-subject coverage values when highlight colours are chosen.
	 */
	@Extension
	private MeasurementExtension mExtension;
	/**
	 * Builds the zip entry names of the diagram images.
	 */
	@Extension
	private ReportExtensions rExtension;
	/**
	 * Root of the measurement tree that saveReportFolder reports on.
	 */
	private Measurement measurement;
	
 	/**
	 * Report entries, each holding a measurement and the images of its diagrams.
	 */
	private ArrayList<ReportElement> reportElements = new ArrayList<>();

	public CoverageReportStore(Measurement measurement, CopyToImageUtil renderer) {
		this.measurement = measurement;
		this.renderer = renderer;
		mExtension = new MeasurementExtension();
		rExtension = new ReportExtensions();
	}

	/**
	 * The zip is written next to grossCoverage: for grossCoverage /a/b/cov.txt and fileName
	 * report.zip, the archive is /a/b/report.zip. The nested finally blocks close the streams
	 * innermost first. Any Exception is printed and swallowed, while other throwables are rethrown
	 * unchecked.
	 */
	public void saveReportFolder(final Path grossCoverage, final String fileName) {
		String toString = grossCoverage.getParent().toString();
		String _plus = (toString + "/");
		final String _plus_1 = (_plus + fileName);
		String path = Paths.get(_plus_1).toString();
		try {
			// Exceptions.sneakyThrow lets the checked exception from the constructor escape the
			// lambda, so the outer catch handles it.
			final FileOutputStream outStream = new Functions.Function0<FileOutputStream>() {
				@Override
				public FileOutputStream apply() {
					try {
						return new FileOutputStream(path);
					} catch (Throwable _e) {
						throw Exceptions.sneakyThrow(_e);
					}
				}
			}.apply();
			try {
				final ZipOutputStream zipOutStream = new ZipOutputStream(outStream);
				try {
					// Must run before generate, which reads the reportElements field filled here;
					// the images are also written into the zip at this point.
					this.populateReportElements(this.measurement, zipOutStream);
					HTMLCoverageReport _hTMLCoverageReport = new HTMLCoverageReport(this.measurement);
					final String report = _hTMLCoverageReport.generate(this.reportElements);
					// Adds the bundled static report resources next to the images and the index
					// page.
					this.addCoverageFolderToZipStream(path, zipOutStream);
					// Resolved against the process working directory, so besides the zip entry a
					// copy of the report is written there too.
					File _file = new File("index.html");
					final File reportFile = _file;
					reportFile.createNewFile();
					final FileWriter fileWriter = new Functions.Function0<FileWriter>() {
						@Override
						public FileWriter apply() {
							try {
								return new FileWriter(reportFile);
							} catch (Throwable _e) {
								throw Exceptions.sneakyThrow(_e);
							}
						}
					}.apply();
					try {
						fileWriter.write(report);
						// getBytes encodes the report with the platform default charset.
						this.addFileWithNameToZipStream(report.getBytes(), "index.html", zipOutStream);
					} finally {
						if (fileWriter!=null) {
							fileWriter.close();
						}
					}
				} finally {
					if (zipOutStream!=null) {
						zipOutStream.close();
					}
				}
			} finally {
				if (outStream!=null) {
					outStream.close();
				}
			}
		} catch (final Throwable _t) {
			if (_t instanceof Exception) {
				final Exception e = (Exception)_t;
				e.printStackTrace();
			} else {
				throw Exceptions.sneakyThrow(_t);
			}
		}
	}

	/**
	 * Appends the elements of the whole measurement tree to the shared list, then writes every
	 * image of every element in that list as an /img/ entry. For parent measurement Suite,
	 * statechart Light and index 0, the entry is /img/Suite_Light0.svg.
	 */
	public void populateReportElements(final Measurement measurement, final ZipOutputStream zipOutStream) {
		Iterable<ReportElement> _reportElements = this.reportElements(measurement.getSubject(), measurement);
		Iterables.<ReportElement>addAll(this.reportElements, _reportElements);
		final Consumer<ReportElement> _function = (ReportElement it) -> {
			for (int j = 0; (j < it.getImages().size()); j++) {
				{
					final byte[] image = it.getImages().get(j);
					final String imageName = this.rExtension.imageName(it, j);
					final String imagePath = ("/img/" + imageName);
					this.addFileWithNameToZipStream(image, imagePath, zipOutStream);
				}
			}
		};
		this.reportElements.forEach(_function);
	}
	
	/**
	 * Leaf case: a measurement on a Statechart yields a single element whose images cover that
	 * chart and its subcharts, and its child measurements are not visited. operator_doubleArrow
	 * runs the lambda on the list and returns that list.
	 */
	protected Iterable<ReportElement> _reportElements(final Statechart statechart, final Measurement measurement) {
		final ArrayList<ReportElement> list = new ArrayList<ReportElement>();
		final Procedures.Procedure1<ArrayList<ReportElement>> _function = (ArrayList<ReportElement> it) -> {
			final ArrayList<byte[]> images = this.provideImages(measurement);
			final ReportElement reportElement = new ReportElement(measurement, images);
			it.add(reportElement);
		};
		return ObjectExtensions.<ArrayList<ReportElement>>operator_doubleArrow(list, _function);
	}
	
	/**
	 * For any other subject the measurement itself yields no element; its children are dispatched
	 * again on their own subjects, and the results are concatenated in child order.
	 */
	protected Iterable<ReportElement> _reportElements(final Object element, final Measurement measurement) {
		final Functions.Function1<Measurement, Iterable<ReportElement>> _function = (Measurement it) -> {
			EObject _subject = it.getSubject();
			return this.reportElements(_subject, it);
		};
		return Iterables.<ReportElement>concat(ListExtensions.<Measurement, Iterable<ReportElement>>map(measurement.getChildren(), _function));
	}
	
	/**
	 * A null subject is treated like any non-statechart subject: only the children contribute
	 * elements.
	 */
	protected Iterable<ReportElement> _reportElements(final Void nothing, final Measurement measurement) {
		final Functions.Function1<Measurement, Iterable<ReportElement>> _function = (Measurement it) -> {
			EObject _subject = it.getSubject();
			return this.reportElements(_subject, it);
		};
		return Iterables.<ReportElement>concat(ListExtensions.<Measurement, Iterable<ReportElement>>map(measurement.getChildren(), _function));
	}
	
	/**
	 * Adds the folder with all resources necessary for the coverage report as additional files to the reports zip folder.
	 * 
	 * @param zipReportFilePath
	 *            the path of the zip file
	 * @param zipStream
	 *            The ZipOutputStream the files will be added to.
	 */
	public void addCoverageFolderToZipStream(final String zipReportFilePath, final ZipOutputStream zipStream) {
		try {
			// Resources are read from this bundle, so it must be installed in the running
			// platform.
			Bundle _bundle = Platform.getBundle("com.syvilia.sctunit.coverage.ui");
			final Bundle bundle = _bundle;
			ArrayDeque<String> _arrayDeque = new ArrayDeque<String>();
			final ArrayDeque<String> resources = _arrayDeque;
			final String basePath = "ressource/coverageReport/";
			resources.offer(basePath);
			// Breadth-first walk: an entry ending in / is a folder whose child entry paths are
			// queued, and anything else is a file copied into the zip.
			while ((!resources.isEmpty())) {
				{
					final String resource = resources.poll();
					boolean _endsWith = resource.endsWith("/");
					if (_endsWith) {
						final Procedures.Procedure1<String> _function = (String it) -> {
							resources.add(it);
						};
						IteratorExtensions.<String>forEach(bundle.getEntryPaths(resource).asIterator(), _function);
					} else {
						final org.eclipse.core.runtime.Path ressourcePath = new org.eclipse.core.runtime.Path(resource);
						final URL fileURL = FileLocator.find(bundle, ressourcePath, null);
						final InputStream inputStream = fileURL.openStream();
						final byte[] bytes;
						try {
							bytes = inputStream.readAllBytes();
						} finally {
							inputStream.close();
						}
						// Drops the two leading segments, so
						// ressource/coverageReport/css/report.css becomes the entry css/report.css
						// at the zip root.
						String _string = ressourcePath.removeFirstSegments(2).toString();
						
						this.addFileWithNameToZipStream(bytes, _string, zipStream);
					}
				}
			}
		} catch (Throwable _e) {
			throw Exceptions.sneakyThrow(_e);
		}
	}
	
	/**
	 * This method reads all the bytes of a file and calls the method
	 * 'addFileWithNameToZipStream()'.
	 * 
	 * @param file
	 *            A File.
	 * @param zipOutStream
	 *            The ZipOutputStream the files will be added to.
	 * @param generateName
	 *            Not used.
	 */
	public void readBytesFromFile(final File file, final ZipOutputStream zipOutStream, final String generateName) {
		try {
			String _path = file.getPath();
			Path _get = Paths.get(_path);
			// The entry is named by the file's simple name, so the file lands at the zip root
			// whatever its directory.
			final byte[] file_bytes = Files.readAllBytes(_get);
			String _name = file.getName();
			this.addFileWithNameToZipStream(file_bytes, _name, zipOutStream);
		} catch (Throwable _e) {
			throw Exceptions.sneakyThrow(_e);
		}
	}
	
	/**
	 * This method creates a new entry in the zip stream with the provided name
	 * and adds the bytes to the entry.
	 * 
	 * @param fileBytes
	 *            A byte array from a file.
	 * @param fileName
	 *            The name for the new entry in the zip stream.
	 * @param zipOutStream
	 *            The ZipOutputStream the files will be added to.
	 */
	public void addFileWithNameToZipStream(final byte[] fileBytes, final String fileName,
			final ZipOutputStream zipOutStream) {
		// putNextEntry closes any entry still open, so callers need no explicit close between
		// files. A name already used in this stream makes it throw ZipException, which is rethrown
		// here unchecked.
		try {
			ZipEntry _zipEntry = new ZipEntry(fileName);
			final ZipEntry zipEntry = _zipEntry;
			zipOutStream.putNextEntry(zipEntry);
			zipOutStream.write(fileBytes);
		} catch (Throwable _e) {
			throw Exceptions.sneakyThrow(_e);
		}
	}

	public ArrayList<byte[]> provideImages(final Measurement measurement) {
		ArrayList<byte[]> _xblockexpression = null;
		{
			ArrayList<byte[]> _xifexpression = null;
			ArrayList<byte[]> images = new ArrayList<>();
			EObject _subject = measurement.getSubject();
			// The subject must be a Statechart, otherwise this cast throws ClassCastException.
			Statechart mainStatechart = (Statechart) _subject;
			final Functions.Function1<Property, Statechart> _function = (Property it) -> {
				return SubchartDFS.getStatechart(it);
			};
			// Subcharts found by SubchartDFS are mapped to their statecharts and collected into a
			// set, so a chart referenced by several properties is rendered once.
			final Set<Statechart> subcharts = IterableExtensions.toSet(ListExtensions.map(SubchartDFS.getSubcharts(mainStatechart), _function));
			final Collection<Diagram> diagrams = this.returnDiagramsFromStatechart(mainStatechart);
			for (final Diagram diagram : diagrams) {
				{
					// generateImage moves the diagram into a new resource and recolours it, so
					// working on a copy leaves the original diagram in its model unchanged.
					final Diagram diagramCopy = EcoreUtil.<Diagram>copy(diagram);
                     byte[] bytes = this.generateImage(diagramCopy, measurement);
					// Main chart diagrams come first, then subchart diagrams; this list order
					// becomes the image index used in entry names.
					images.add(bytes);
				}
			}
			final Functions.Function1<Object, Object> _function_1 = (Object it) -> {
				return null;
			};
			boolean _notEquals = (!Objects.equals(subcharts, _function_1));
			if (_notEquals) {
				for (final Statechart subchart : subcharts) {
					{
						final Collection<Diagram> diagramsOfSubchart = this.returnDiagramsFromStatechart(subchart);
						for (final Diagram diagram_1 : diagramsOfSubchart) {
							{
								final Diagram diagramCopy = EcoreUtil.<Diagram>copy(diagram_1);
								// Subchart diagrams are coloured against the same measurement, so
								// coverage for their elements is looked up there as well.
								final byte[] bytes = this.generateImage(diagramCopy, measurement);
								images.add(bytes);
							}
						}
					}
				}
			}
			_xifexpression = images;
			_xblockexpression = _xifexpression;
		}
		return _xblockexpression;
	}
	
	public Collection<Diagram> returnDiagramsFromStatechart(final Statechart statechart) {
		Collection<Diagram> _xblockexpression = null;
		{
			Collection<Diagram> _xifexpression = null;
			// The statechart must belong to a resource. Only that resource's top-level contents
			// are scanned, and every Diagram among them is returned.
			Resource _eResource = statechart.eResource();
			EList<EObject> _contents = _eResource.getContents();
			final Collection<Diagram> diagramCollection = EcoreUtil.<Diagram>getObjectsByType(_contents, 
				NotationPackage.Literals.DIAGRAM);
			_xifexpression = diagramCollection;
			_xblockexpression = _xifexpression;
		}
		return _xblockexpression;
	}
	
	public byte[] generateImage(final Diagram diagram, final Measurement measurement) {
		try {
			// Stops this diagram object from sending change notifications while it is moved and
			// recoloured.
			diagram.eSetDeliver(false);
			final String coverage_name = measurement.getName();
			String _plus = ("coverage" + coverage_name);
			String _string = _plus.toString();
			final URI domainModelURI = URI.createURI(_string);
			// Wraps the diagram in a fresh resource and resource set so a transactional editing
			// domain can be built around it; the URI is derived from the measurement name.
			XMIResourceImpl _xMIResourceImpl = new XMIResourceImpl(domainModelURI);
			final XMIResourceImpl domainModelResource = _xMIResourceImpl;
			domainModelResource.getContents().add(diagram);
			ResourceSetImpl _resourceSetImpl = new ResourceSetImpl();
			final ResourceSetImpl resourceSet = _resourceSetImpl;
			resourceSet.getResources().add(domainModelResource);
			final TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);
			CommandStack _commandStack = domain.getCommandStack();
			// The transactional domain accepts model changes only inside a command, so colouring
			// runs as a RecordingCommand on its stack.
			final RecordingCommand _function = new RecordingCommand(domain) {
				public void doExecute() {
					final ArrayList<View> highlightingList = new ArrayList<View>();
					CoverageReportStore.this.highlightCoverage(diagram, measurement, highlightingList);
				}
			};
			_commandStack.execute(_function);
			// Renders the coloured diagram as SVG bytes.
			final ImageFileFormat format = ImageFileFormat.resolveImageFormat("svg");
			final NullProgressMonitor pm = new NullProgressMonitor();
			final byte[] image = this.renderer.copyToImageByteArray(diagram, -1, -1, format, 
				pm, PreferencesHint.USE_DEFAULTS, false);
			// Releases the editing domain created for this single image.
			domain.dispose();
			return image;
		} catch (Throwable _e) {
			throw Exceptions.sneakyThrow(_e);
		}
	}

	protected void highlightCoverage(final Diagram diagram, final Measurement measurement, final ArrayList<View> highlightingList) {
		final Functions.Function1<View, Boolean> _function = (View view) -> {
			EObject _element = view.getElement();
			return Boolean.valueOf(this.considered(_element));
		};
		final Procedures.Procedure1<View> _function_1 = (View view) -> {
			RGB _highlightingColour = this.getHighlightingColour(view, measurement);
			this.applyHighlightingColour(view, _highlightingColour);
		};
		// Walks every nested View of the diagram, keeps those whose semantic element passes
		// considered, and recolours each one.
		IteratorExtensions.<View>forEach(IteratorExtensions.<View>filter(Iterators.<View>filter(diagram.eAllContents(), View.class), _function), _function_1);
	}
	
	protected void applyHighlightingColour(final View view, final RGB colour) {
		EObject _element = view.getElement();
		// Reactions are drawn as connectors, so their line colour changes, while vertices get a
		// fill colour. Views of other elements, and views lacking the matching style, are left
		// unchanged.
		if ((_element instanceof Reaction)) {
			final Iterable<ConnectorStyle> connectorStyles = Iterables.<ConnectorStyle>filter(view.getStyles(), ConnectorStyle.class);
			ConnectorStyle _head = null;
			if (connectorStyles!=null) {
				_head=IterableExtensions.<ConnectorStyle>head(connectorStyles);
			}
			final ConnectorStyle connectorStyle = _head;
			if (connectorStyle!=null) {
				// RGBToInteger packs the colour into the int form that notation styles store.
				connectorStyle.setLineColor(FigureUtilities.RGBToInteger(colour).intValue());
			}
		} else {
			EObject _element_1 = view.getElement();
			if ((_element_1 instanceof Vertex)) {
				EList _styles = view.getStyles();
				Iterable<ShapeStyle> _filter = null;
				if (_styles!=null) {
					_filter=Iterables.<ShapeStyle>filter(_styles, ShapeStyle.class);
				}
				final Iterable<ShapeStyle> shapeStyles = _filter;
				ShapeStyle _head_1 = null;
				if (shapeStyles!=null) {
					_head_1=IterableExtensions.<ShapeStyle>head(shapeStyles);
				}
				final ShapeStyle state = _head_1;
				if (state!=null) {
					state.setFillColor(FigureUtilities.RGBToInteger(colour).intValue());
				}
			}
		}
	}
	
	protected RGB getHighlightingColour(final View view, final Measurement measurement) {
		EObject _element = view.getElement();
		final EObject subject = _element;
		// Finds the measurement for this view's element within the given measurement.
		final Measurement.StateTransitionCoverage coverage = this.mExtension.coverage(this.mExtension.forSubject(measurement, subject));
		float _xblockexpression = (float) 0;
		{
			float _xifexpression = (float) 0;
			// A missing coverage counts as 0, so such views are painted red.
			if ((coverage == null)) {
				_xifexpression = 0;
			} else {
				_xifexpression = coverage.coverage;
			}
			_xblockexpression = _xifexpression;
		}
		final float cov = _xblockexpression;
		// The comparisons are exact: 1.0 gives green, 0.0 gives red, and any fraction in between,
		// such as 0.5, gives yellow.
		if ((cov == 1.0)) {
			return CoverageColors.GREEN.getRGB();
		} else {
			if ((cov == 0.0)) {
				return CoverageColors.RED.getRGB();
			}
		}
		return CoverageColors.YELLOW.getRGB();
	}
	
	protected boolean considered(final EObject eObject) {
		boolean _xblockexpression = false;
		{
			boolean _xifexpression = false;
			// Only Reactions and Vertices are coloured; a null element fails both instanceof tests
			// and is skipped.
			if (((eObject instanceof Reaction) || (eObject instanceof Vertex))) {
				_xifexpression = true;
			} else {
				_xifexpression = false;
			}
			_xblockexpression = _xifexpression;
		}
		return _xblockexpression;
	}
	
	@XbaseGenerated
	protected Iterable<ReportElement> reportElements(final Object statechart, final Measurement measurement) {
		// Picks the _reportElements overload at run time: Statechart subjects first, then null,
		// then any other object.
		if (statechart instanceof Statechart) {
			return _reportElements((Statechart)statechart, measurement);
		} else if (statechart == null) {
			return _reportElements((Void)null, measurement);
		} else if (statechart != null) {
			return _reportElements(statechart, measurement);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(statechart, measurement).toString());
		}
	}
}
