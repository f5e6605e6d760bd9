/*
 * Shows the variables visible from whatever BPEL process object is selected in the workbench, and
 * lets the user create, edit, delete and drag them. A page-wide selection listener passes each
 * selected graph object to refreshView, which rebuilds a DeclarationsInScope for the object's
 * model and feeds its variables to a tree viewer. Tree refreshes also come from that
 * DeclarationsInScope's listener and, through asyncExec, from XSD and WSDL type system file
 * events. createControl must run before any selection arrives, because refreshView and dispose use
 * the viewer, tool item and type systems it sets up.
 */
package com.bea.alsb.process.bpel.ui.views;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.process.bpel.core.design.DeclarationsInScope;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IFaultVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.editor.SOMultiPageEditor;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes.BPMTreeNode;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreatePartnerLinkDialog;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreateVariableDialog;
import com.bea.alsb.process.bpel.ui.swt.dnd.BPMVariableNameTransfer;
import com.bea.alsb.process.bpel.ui.swt.dnd.VariablePropertyTransfer;
import com.bea.alsb.process.bpel.ui.swt.variables.BPMVariableSchemaTreeContentProvider;
import com.bea.alsb.process.bpel.ui.swt.variables.VariableSchemaPopup;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.ITypeSystemEvent;
import com.bea.wli.ide.typesystem.core.ITypeSystemListener;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.Page;
import org.osgi.framework.Bundle;

/**
 * View Page for the Declarations View, responsible for allowing the user to see
 * the variables in scope for the currently selected object in the BPM Graph
 * Editor. Also lets the user create and modify variables and partner links.
 */
public class DeclarationsViewPage extends Page implements IDeclarationsViewPage {

	/**
	 * Localized strings for every label, tooltip, menu text and confirmation message on the page.
	 */
	private static ResourceBundle PROPS = BPMUi
			.getResourceBundle("strings.views.declarationsviewpage");

	private TreeViewer mVariableTreeViewer = null, mPartnerLinksViewer = null;
	private TableViewer mCorrelationSetsViewer = null;

	private SashForm form = null;

	/**
	 * Copy of the partner links last passed to setPartnerLinks; PartnerLinksContentProvider reads
	 * it and returns an empty array while it is null.
	 */
	private List<IPartnerLink> mPartnerLinks = null;

	/**
	 * Process model object whose declarations are shown. It stays null until a matching selection
	 * arrives, and every create, edit and drag action checks it first.
	 */
	private IBPELProcessModelObject mProcess = null;

	/**
	 * Each is set by createToolbar for its declaration type. Only the variable item is re-enabled
	 * later, in refreshView.
	 */
	private ToolItem createVariableToolItem = null, createPartnerLinkToolItem = null, createCorrelationSetToolItem = null;

	/**
	 * Attached to each new DeclarationsInScope in refreshView and detached before that object is
	 * dropped, so only the current scope can trigger refreshVariables.
	 */
	private DeclarationsInScope.Listener mDeclarationsListener = new DeclarationsInScopeListener();

	/**
	 * Replaced whenever the selection moves to an object with different declarations. Each old
	 * instance is cleaned up and unhooked first, both in refreshView and in dispose.
	 */
	private DeclarationsInScope mDeclarationsInScope = null;
	private VariableSchemaPopup mVariableSchemaPopup = null;

	private BPMVariablePropertyTreeSorter mVariableNameSorter = null, mVariableTypeSorter = null;

	private PartnerLinkTreeSorter mPartnerLinkNameSorter = null, mPartnerLinkTypeSorter = null;

	/**
	 * One listener instance is registered on both type systems in createControl, and the same
	 * instance is removed from both in dispose.
	 */
	private ITypeSystemListener mTypeSystemListener = new TypeSystemListener();
	private IXSDTypeSystem mXSDTypeSystem = null;
	private IWSDLTypeSystem mWSDLTypeSystem = null;

	/**
	 * Plug-in bundle from which the scope icons in VariableTreeTypeSystemLabelProvider are loaded.
	 */
	private Bundle bundle = BPMUi.getDefault().getBundle();

	/**
	 * Shared by every instance and built once in the static initializer.
	 */
	private static Font font = null;

	private static Color headerBackGroundColor = null;

	static {

		// Bold 9-point font. Display.getCurrent() returns the calling thread's display, so this
		// initializer depends on the class being loaded on the UI thread.
		FontData fontData = new FontData();
		fontData.setHeight(9);
		fontData.setStyle(SWT.BOLD);

		font = new Font(Display.getCurrent(), fontData);

		// Header background built from red, green and blue components on the same current display.
		headerBackGroundColor = new Color(Display.getCurrent(), 175, 175, 200);
	}

	/**
	 * Tells createToolbar which tool item field to fill and which creation dialog, if any, to wire
	 * to it.
	 */
	private enum DeclarationType {
		VARIABLES, PARTNER_LINKS, CORRELATION_SETS
	};

	/**
	 * Chooses whether a sorter compares names or type local parts.
	 */
	private enum ColumnName {
		NAME, TYPE
	};

	private MySelectionListener mSelectionListener = new MySelectionListener();

	/**
	 * Handles creation of this view page by creating the section to contain
	 * the variables
	 * 
	 * @param parent
	 *            Parent SWT container in which the page is created
	 */
	public void createControl(Composite parent) {
		// Registered first, so the page follows selections from any part of the workbench page
		// until dispose removes it.
		getSite().getPage().addSelectionListener(mSelectionListener);

		parent.getBackground();

		// Vertical sash with a border. It is the page's top-level control, and disposing it
		// disposes every section in it.
		form = new SashForm(parent, SWT.VERTICAL | SWT.BORDER);
		form.setLayout(new FillLayout());

		// createVariablesSection also creates the variable tool item. That item must exist before
		// the refreshView call below, which enables or disables it.
		mVariableTreeViewer = new TreeViewer(createVariablesSection(form));
		mVariableTreeViewer.setContentProvider(new BPMVariableSchemaTreeContentProvider(BPMUi.getProject(getSite())));
		mVariableTreeViewer.setLabelProvider(new VariableTreeTypeSystemLabelProvider());
		// Lets variables and their properties be dragged from this tree.
		addVariablePropertyDragSourceListener(mVariableTreeViewer);

		IProject project = BPMUi.getProject(getSite());

		// Seeds the tree from the active editor's graph model, so the page has content before the
		// next selection event. refreshView ignores the model unless it is a graph object backed
		// by a BPEL process model.
		IEditorPart activePart = getSite().getPage().getActiveEditor();

		if (activePart instanceof SOMultiPageEditor) {
			Object graphModel = ((SOMultiPageEditor) activePart).getGraphModel();
			refreshView(graphModel);
		}

		// These become non-null here and only here; dispose unregisters from them without checking
		// for null.
		mXSDTypeSystem = TypeSystemCore.getXSDTypeSystem(project, "xsd");
		mWSDLTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);

		// fileAdded, fileRemoved and fileChanged events then queue a refreshVariables call.
		mXSDTypeSystem.addListener(mTypeSystemListener);
		mWSDLTypeSystem.addListener(mTypeSystemListener);
	}

	/**
	 * Handles cleaning up this page and removing any listeners it has for
	 * receiving selection, declaration and type system changes
	 */
	public void dispose() {

		// Same teardown order as refreshView: cleanup, then unhook the listener, so a disposed
		// page gets no further variablesChanged callbacks.
		if (mDeclarationsInScope != null) {

			mDeclarationsInScope.cleanup();

			mDeclarationsInScope.removeListener(mDeclarationsListener);

			mDeclarationsInScope = null;
		}

		// Assumes createControl has run, since that is where both type system fields are set.
		mXSDTypeSystem.removeListener(mTypeSystemListener);
		mWSDLTypeSystem.removeListener(mTypeSystemListener);

		mProcess = null;

		// Stops selection callbacks before the widgets go away, because refreshView would touch
		// the disposed tool item.
		getSite().getPage().removeSelectionListener(mSelectionListener);
		// Disposes the sash and, with it, the tree and tool items. A refresh already queued by
		// TypeSystemListener is then skipped by the isDisposed check in refreshVariables.
		form.dispose();
	}

	/**
	 * Returns the top-level SWT control of this view page.
	 * 
	 * @return top-level SWT control of this view page
	 */
	public Control getControl() {
		return form;
	}

	/**
	 * Initializes the action bars for this view page - nothing to do since
	 * nothing will be contributed
	 * 
	 * @param actionBars
	 *            the keyboard action controls contributed by the view
	 */
	public void setActionBars(IActionBars actionBars) {
	}

	/**
	 * Handles setting the focus on this view page
	 */
	public void setFocus() {

		// getControl is null until createControl has built the sash.
		if (getControl() != null) {
			getControl().setFocus();
		}
	}

	private Tree createVariablesSection(Composite parent) {

		Composite tradingPartners = null;

		// Header composite with two grid columns: the title label, then the toolbar created next.
		// The tree below spans both columns.
		tradingPartners = getCommonParentControl(parent, PROPS
				.getString("variables"));

		// Fills createVariableToolItem, whose click opens a dialog that creates a new variable.
		createToolbar(tradingPartners, PROPS.getString("createVariable"),
				DeclarationType.VARIABLES);

		// Single selection, so the menu and drag code only need the first selected element.
		final Tree tree = new Tree(tradingPartners, SWT.SINGLE | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL);
		tree.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Starting with an empty tooltip rather than none lets the first hover set text at once.
		// While the tooltip is null, setToolTipText only resets it to an empty string.
		tree.setToolTipText("");
		tree.addListener(SWT.MouseMove, new Listener() {

			public void handleEvent(Event event) {

				if (event.type == SWT.MouseMove) {

					// getItem returns null when the pointer is over no row, and setToolTipText
					// then clears the tooltip.
					TreeItem treeItem = tree.getItem(new Point(event.x,
							event.y));

					setToolTipText(treeItem, tree, event);
				}
			}
		});

		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		// Spans both header columns, under the title label and the toolbar.
		data.horizontalSpan = 2;
		tree.setLayoutData(data);

		final Menu menu = new Menu(tree);
		final MenuItem editVariable = new MenuItem(menu, SWT.PUSH);
		editVariable.setText(PROPS.getString("editVariable"));
		// Acts only when the first selected node wraps an IVariable and a process is selected.
		// Otherwise the click does nothing.
		editVariable.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {

				IStructuredSelection currentSelection = (IStructuredSelection) mVariableTreeViewer
						.getSelection();

				if (currentSelection != null) {

					Object object = currentSelection.getFirstElement();

					if (object instanceof BPMTreeNode
							&& mProcess != null
							&& ((BPMTreeNode) object).getObject() instanceof IVariable) {

						IVariable variable = (IVariable) ((BPMTreeNode) object)
								.getObject();

						CreateVariableDialog dialog = null;

						// Fault variables use the constructor overload that takes an extra int
						// argument. All other variables use the six-argument form.
						if (variable instanceof IFaultVariable) {

							dialog = new CreateVariableDialog(
									mProcess,
									getSite().getShell(),
									variable,
									variable.getMetaType(),
									null,
									BPMUi.getProject(getSite()),
									12);

						} else {

							dialog = new CreateVariableDialog(mProcess,
									getSite().getShell(), variable, variable
											.getMetaType(), null, BPMUi
											.getProject(getSite()));
						}

						dialog.open();
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}

		});

		final MenuItem deleteVariable = new MenuItem(menu, SWT.PUSH);
		deleteVariable.setText(PROPS.getString("deleteVariable"));
		// Asks for confirmation with the title plus "?" as the dialog title and the title plus the
		// quoted variable name as the message. For a variable named order the message ends with
		// 'order' ?. The variable is removed only if the user answers yes.
		deleteVariable.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {

				IStructuredSelection currentSelection = (IStructuredSelection) mVariableTreeViewer
						.getSelection();

				if (currentSelection != null) {

					Object object = currentSelection.getFirstElement();

					if (object instanceof BPMTreeNode
							&& mProcess != null
							&& ((BPMTreeNode) object).getObject() instanceof IVariable) {

						IVariable variable = (IVariable) ((BPMTreeNode) object)
								.getObject();

						boolean okToRemove = MessageDialog
								.openQuestion(
										mVariableTreeViewer.getControl()
												.getShell(),
										PROPS
												.getString("deleteVariableTitle")
												+ "?",
										PROPS
												.getString("deleteVariableTitle")
												+ " '" + variable.getName()
												+ "' ?");

						if (okToRemove) {

							variable.removeFromParent();
						}
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		menu.addMenuListener(new MenuListener() {

			public void menuHidden(MenuEvent event) {

			}

			// Recomputes enablement each time the menu opens, so it always matches the current
			// selection.
			public void menuShown(MenuEvent event) {

				boolean isSelected = false;
				boolean isFaultVariable = false;

				IStructuredSelection currentSelection = (IStructuredSelection) mVariableTreeViewer
						.getSelection();

				if (currentSelection != null) {

					Object object = currentSelection.getFirstElement();

					if (object instanceof BPMTreeNode
							&& ((BPMTreeNode) object).getObject() instanceof IVariable) {

						isSelected = true;

						IVariable variable = (IVariable) ((BPMTreeNode) object)
								.getObject();

						isFaultVariable = variable instanceof IFaultVariable;

						IVariable.MetaType variableMetaType = variable
								.getMetaType();

						if (variableMetaType != null
								&& variableMetaType == IVariable.MetaType.TYPE) {

							QName typeName = variable.getTypeQName();

							if (typeName != null) {

								isSimpleType(typeName);
							}

						} else if (variableMetaType != null
								&& variableMetaType != IVariable.MetaType.ELEMENT
								&& variableMetaType == IVariable.MetaType.MESSAGE_TYPE) {
						}
					}
				}

				// Edit is enabled for any selected variable.
				editVariable.setEnabled(isSelected);
				// Delete is enabled only for variables that are not fault variables.
				deleteVariable.setEnabled(!isFaultVariable && isSelected);
			}
		});

		tree.setMenu(menu);

		return tree;
	}

	private Tree createPartnerLinksSection(Composite parent) {

		Composite tradingPartners = null;

		// Same layout as the variables section: a titled header with a toolbar that fills
		// createPartnerLinkToolItem.
		tradingPartners = getCommonParentControl(parent, PROPS
				.getString("partnerLinks"));

		createToolbar(tradingPartners, PROPS.getString("createPartnerLink"),
				DeclarationType.PARTNER_LINKS);
		final Tree tree = new Tree(tradingPartners, SWT.SINGLE | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		tree.setLayoutData(data);

		final Menu menu = new Menu(tree);
		final MenuItem editPartnerLink = new MenuItem(menu, SWT.PUSH);
		editPartnerLink.setText(PROPS.getString("editPartnerLink"));
		// Opens CreatePartnerLinkDialog on the selected link, but only while a process is
		// selected.
		editPartnerLink.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {

				IStructuredSelection currentSelection = (IStructuredSelection) mPartnerLinksViewer
						.getSelection();

				if (currentSelection != null) {

					Object object = currentSelection.getFirstElement();

					if (object instanceof BPMTreeNode
							&& ((BPMTreeNode) object).getObject() instanceof IPartnerLink) {

						IPartnerLink link = (IPartnerLink) ((BPMTreeNode) object)
								.getObject();

						if (mProcess != null) {

							CreatePartnerLinkDialog dialog = new CreatePartnerLinkDialog(
									getSite().getShell(), mProcess, link,
									BPMUi.getProject(getSite()));
							dialog.open();
						}
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		final MenuItem deletePartnerLink = new MenuItem(menu, SWT.PUSH);
		deletePartnerLink.setText(PROPS.getString("deletePartnerLink"));
		deletePartnerLink.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {

				IStructuredSelection currentSelection = (IStructuredSelection) mPartnerLinksViewer
						.getSelection();

				if (currentSelection != null) {

					Object object = currentSelection.getFirstElement();

					if (object instanceof BPMTreeNode
							&& ((BPMTreeNode) object).getObject() instanceof IPartnerLink) {


						// Confirmation text follows the variable delete dialog, using the link's
						// name. The link is removed from its parent only on yes.
						boolean okToDelete = MessageDialog
								.openQuestion(
										mPartnerLinksViewer.getControl()
												.getShell(),
										PROPS
												.getString("deletePartnerLinkTitle")
												+ "?",
										PROPS
												.getString("deletePartnerLinkTitle")
												+ " '"
												+ ((IPartnerLink) ((BPMTreeNode) object).getObject()).getName() + "' ?");

						if (okToDelete) {
							
							((IPartnerLink) ((BPMTreeNode) object).getObject()).removeFromParent();
						}
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {

			}
		});

		tree.setMenu(menu);

		return tree;
	}

	private Table createCorrelationsSection(Composite parent) {

		Composite correlationSets = null;

		correlationSets = getCommonParentControl(parent, PROPS
				.getString("correlationSets"));

		// Fills createCorrelationSetToolItem. createToolbar attaches no selection listener for
		// this type.
		createToolbar(correlationSets, PROPS
				.getString("createCorrelationSet"),
				DeclarationType.CORRELATION_SETS);

		final Table table = new Table(correlationSets, SWT.SINGLE | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		table.setLayoutData(data);

		// Unlike the trees, this table shows headers and grid lines for its name and properties
		// columns.
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addListener(SWT.MouseMove, new Listener() {

			public void handleEvent(Event event) {

				if (event.type == SWT.MouseMove) {

					TableItem tableItem = table.getItem(new Point(event.x,
							event.y));
					// Same hover tooltip handling as the variables tree, using the cell under the
					// pointer.
					setToolTipText(tableItem, table, event);
				}
			}
		});

		final TableColumn tableColumn1 = new TableColumn(table, SWT.LEFT);
		tableColumn1.setText(PROPS.getString("name"));

		final TableColumn tableColumn2 = new TableColumn(table, SWT.LEFT);
		tableColumn2.setText(PROPS.getString("properties"));

		table.setMenu(new Menu(table));

		table.addControlListener(new ControlListener() {

			public void controlMoved(ControlEvent event) {

			}

			public void controlResized(ControlEvent event) {

				// split the width evenly between the two columns
				int halfWidth = (table.getSize()).x / 2;

				// Uses integer halving, so a 301-pixel table gives each column 150 pixels and
				// leaves one pixel unused.
				tableColumn1.setWidth(halfWidth);
				tableColumn2.setWidth(halfWidth);
			}
		});

		return table;
	}

	private Composite getCommonParentControl(Composite parent, String labelText) {

		Composite composite = new Composite(parent, SWT.NONE);

		// Two unequal columns with no vertical spacing or margin height, so the title sits flush
		// above the section's main control.
		GridLayout headerLayout = new GridLayout(2, false);
		headerLayout.verticalSpacing = 0;
		headerLayout.marginHeight = 0;
		composite.setLayout(headerLayout);

		Label title = new Label(composite, SWT.LEFT);
		title.setText(labelText);

		// The label grabs the extra horizontal space, which pushes the toolbar in the second
		// column to the right.
		GridData data = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		title.setLayoutData(data);

		return composite;
	}

	private void createToolbar(Composite parent, final String toolTipText,
			DeclarationType declarationType) {

		ToolBar toolbar = new ToolBar(parent, SWT.FLAT);
		ToolItem toolItem = new ToolItem(toolbar, SWT.PUSH);

		// Stores the item in the field for its type, so later code can enable or disable it.
		if (declarationType == DeclarationType.VARIABLES) {

			createVariableToolItem = toolItem;

		} else if (declarationType == DeclarationType.PARTNER_LINKS) {

			createPartnerLinkToolItem = toolItem;

		} else if (declarationType == DeclarationType.CORRELATION_SETS) {

			createCorrelationSetToolItem = toolItem;
		}

		toolItem.setToolTipText(toolTipText);
		// Enabled only if a process was already known when the toolbar was built. refreshView
		// updates the variable item afterwards.
		toolItem.setEnabled(mProcess != null);
		toolItem.setImage(PlatformUI.getWorkbench().getSharedImages()
				.getImage(ISharedImages.IMG_TOOL_NEW_WIZARD));

		if (declarationType == DeclarationType.VARIABLES) {

			// Passing a null variable puts CreateVariableDialog in creation mode, with
			// MetaType.TYPE as the starting kind.
			toolItem.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent event) {
					// not implementing this stub method
				}

				public void widgetSelected(SelectionEvent event) {

					if (mProcess != null) {

						CreateVariableDialog dialog = new CreateVariableDialog(
								mProcess, getSite().getShell(), null,
								IVariable.MetaType.TYPE, null, BPMUi
										.getProject(getSite()));
						dialog.open();
					}
				}
			});

		} else if (declarationType == DeclarationType.PARTNER_LINKS) {

			// Passing a null link opens CreatePartnerLinkDialog to create a new partner link.
			toolItem.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent event) {
					// not implementing this stub method
				}

				public void widgetSelected(SelectionEvent event) {

					if (mProcess != null) {

						CreatePartnerLinkDialog dialog = new CreatePartnerLinkDialog(
								getSite().getShell(), mProcess, null, BPMUi
										.getProject(getSite()));
						dialog.open();
					}
				}
			});

		}

		// Fills the second header column next to the title label.
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		toolbar.setLayoutData(data);
	}

	private void refreshView(Object object) {

		// Only a graph object backed by a BPEL process model can change what is shown. Any other
		// selection, including null from an empty selection, keeps the current declarations.
		if (object instanceof IGraphObject
				&& ((IGraphObject) object).getModel() instanceof IBPELProcessModelObject) {

			IBPELProcessModelObject process = (IBPELProcessModelObject) ((IGraphObject) object)
					.getModel();

			// Skips the rebuild when the new object is the same one, or shares both its enclosing
			// scope and its nearest catch ancestor with the current one. The code treats such
			// objects as seeing the same declarations, and mProcess then keeps the earlier object.
			if (process == mProcess
					|| (process != null
							&& mProcess != null
							&& process.getEnclosingScope() == mProcess.getEnclosingScope() && hasSameCatchAncestor(
							process, mProcess))) {

				return;

			} else {

				// Unhooks the old scope before replacing it, so its changes can no longer refresh
				// the tree.
				if (mDeclarationsInScope != null) {

					mDeclarationsInScope.cleanup();

					mDeclarationsInScope.removeListener(mDeclarationsListener);

					mDeclarationsInScope = null;
				}

				mProcess = (IBPELProcessModelObject) ((IGraphObject) object)
						.getModel();

				mDeclarationsInScope = new DeclarationsInScope(mProcess);

				mDeclarationsInScope.getVariablesInScope(true);
				mDeclarationsInScope.getPartnerLinksInScope(true);

				// Attached after the two scope queries above, so later variable changes call
				// refreshVariables.
				mDeclarationsInScope.addListener(mDeclarationsListener);

				refreshVariables();
			}
		}

		// Runs on every path, including the early return, so the create button follows whether any
		// process is selected. It needs createVariablesSection to have run.
		createVariableToolItem.setEnabled(mProcess != null);
	}

	private boolean hasSameCatchAncestor(IProcessModelObject object1,
			IProcessModelObject object2) {

		IBPELCatch ancestor1 = null;

		IBPELCatch ancestor2 = null;

		// The walk starts with the object itself, so a catch can be its own nearest ancestor.
		for (IProcessModelObject object = object1; object != null; object = object
				.getParent()) {

			if (object instanceof IBPELCatch) {

				ancestor1 = (IBPELCatch) object;

				break;
			}
		}

		for (IProcessModelObject object = object2; object != null; object = object
				.getParent()) {

			if (object instanceof IBPELCatch) {

				ancestor2 = (IBPELCatch) object;

				break;
			}
		}

		// Identity comparison, so two objects under no catch at all also count as matching.
		// Example: two activities inside the same catch give true, while one inside a catch and
		// one outside give false.
		if (ancestor1 == ancestor2) {

			return true;
		}

		return false;
	}

	private void setPartnerLinks(List<? extends IPartnerLink> partnerLinks) {

		// Copies the list so the content provider reads a snapshot. partnerLinks must be non-null
		// because it is iterated directly.
		mPartnerLinks = new ArrayList<IPartnerLink>(2);

		for (IPartnerLink link : partnerLinks) {

			mPartnerLinks.add(link);
		}

		List<Object> links = new ArrayList<Object>();

		if (mPartnerLinks != null) {

			for (IPartnerLink link : mPartnerLinks) {

				// Each link is wrapped as a top-level BPMTreeNode, which the tree's menu handlers
				// unwrap with getObject.
				links.add(BPMTreeNodes.createPartnerLinkNode(null, link,
						BPMUi.getProject(getSite())));
			}
		}

		mPartnerLinksViewer.setInput(links);
	}

	private void refreshVariables() {
		// The disposed check covers refreshes queued by TypeSystemListener that run after dispose
		// has torn down the sash.
		if (mProcess != null
				&& !mVariableTreeViewer.getTree().isDisposed()) {

			// The input is the list of variables visible from the selected process object.
			mVariableTreeViewer.setInput(mProcess.getVariablesInScope(true));
			((VariableTreeTypeSystemLabelProvider) mVariableTreeViewer
					.getLabelProvider()).setModel(mProcess);
			// The label provider gets the new model before the refresh, so the scope icons compare
			// against the current selection.
			mVariableTreeViewer.refresh();
		}
	}

	private void refreshPartnerLinks() {

		if (mProcess != null) {
			// Rebuilds the wrapped link list from the links visible from the selected object.
			setPartnerLinks(mProcess.getPartnerLinksInScope(true));
			mPartnerLinksViewer.refresh();
		}
	}

	private class PartnerLinksTreeContentProvider extends
			BPELTypeSystemContentProvider {

		public Object[] getElements(Object inputElement) {

			if (inputElement instanceof Collection<?>) {

				// Any collection input becomes its array form. Any other input yields an empty
				// list of elements.
				return ((Collection<?>) inputElement).toArray();
			}

			return new Object[0];
		}
	}

	private class DeclarationsInScopeListener implements
			DeclarationsInScope.Listener {

		public void correlationSetsChanged() {
		}

		public void partnerLinksChanged() {
		}

		/**
		 * Only variable changes update the page; partner link and correlation set changes are
		 * ignored here.
		 */
		public void variablesChanged() {

			refreshVariables();
		}
	}

	private void setToolTipText(Item item, Control control, Event event) {

		boolean hovered = false;

		if (item != null) {

			// Checks the first two column cells of the hovered item and uses the text of the one
			// under the pointer.
			int columns = 2;

			for (int i = 0; i < columns; i++) {

				Rectangle rect = null;

				if (item instanceof TableItem) {

					rect = ((TableItem) item).getBounds(i);

				} else if (item instanceof TreeItem) {

					rect = ((TreeItem) item).getBounds(i);
				}

				if (rect != null && rect.contains(event.x, event.y)) {

					String columnText = null;

					if (item instanceof TableItem) {

						columnText = ((TableItem) item).getText(i);

					} else if (item instanceof TreeItem) {

						columnText = ((TreeItem) item).getText(i);

					} else {

						columnText = "";
					}

					String currentToolTipText = control.getToolTipText();

					// Sets the tooltip only when the text differs. Example: over a cell showing
					// orderVar with an empty tooltip, the first move sets orderVar, and later
					// moves over the same cell leave it unchanged.
					if (columnText != null && currentToolTipText != null
							&& !columnText.equals(currentToolTipText)) {

						control.setToolTipText(columnText);
						hovered = true;

					}

					// Still counts as hovering when the tooltip already shows this cell's text, so
					// it is not cleared below.
					if (columnText != null && currentToolTipText != null
							&& columnText.equals(currentToolTipText)) {

						hovered = true;
					}
				}
			}
		}

		// Reached with hovered false when no item is under the pointer, the pointer is in no
		// checked cell, or the tooltip was null. The tooltip is then reset to an empty string.
		if (!hovered) {

			control.setToolTipText("");
		}
	}

	private class VariableTreeTypeSystemLabelProvider extends
			TypeSystemLabelProvider {

		/**
		 * Selected object whose enclosing scope decides which icon a variable gets. Set by
		 * refreshVariables.
		 */
		private IBPELProcessModelObject mSelectedModel;

		public void setModel(IBPELProcessModelObject model) {

			mSelectedModel = model;
		}

		public String getText(Object element) {

			if (element instanceof ITypeSystemNode
					&& ((ITypeSystemNode) element).getObject() instanceof IXSDSimpleType) {

				IXSDSimpleType type = (IXSDSimpleType) ((ITypeSystemNode) element)
						.getObject();

				String backingType = null;

				// Built-in simple types show just their name. Derived ones add their base type
				// name in parentheses when a base type exists.
				if (!type.isBuiltinType()) {

					IXSDType backingXSDType = type.getBaseType();

					backingType = backingXSDType != null ? backingXSDType
							.getName() : null;
				}

				return type.getName()
						+ (backingType != null ? " (" + backingType + ")" : "");

			} else if (element instanceof ITypeSystemNode
					&& ((ITypeSystemNode) element).getObject() instanceof IXSDElement) {

				IXSDElement element1 = (IXSDElement) ((ITypeSystemNode) element)
						.getObject();

				// An element or attribute of simple type shows as its name plus the type name.
				// Example: element quantity typed int shows as quantity (int). Complex-typed ones
				// fall through to the default label.
				IXSDType xsdType = element1.getType();

				if (xsdType instanceof IXSDSimpleType) {

					String backingSimpleType = ((IXSDSimpleType) xsdType)
							.getName();

					return element1.getName()
							+ (backingSimpleType != null ? " ("
									+ backingSimpleType + ")" : "");
				}

			} else if (element instanceof ITypeSystemNode
					&& ((ITypeSystemNode) element).getObject() instanceof IXSDAttribute) {

				IXSDAttribute attribute1 = (IXSDAttribute) ((ITypeSystemNode) element)
						.getObject();

				IXSDType xsdType = attribute1.getType();

				if (xsdType instanceof IXSDSimpleType) {

					String backingSimpleType = ((IXSDSimpleType) xsdType)
							.getName();

					return attribute1.getName()
							+ (backingSimpleType != null ? " ("
									+ backingSimpleType + ")" : "");
				}
			}

			return super.getText(element);
		}

		public Image getImage(Object element) {

			if (element instanceof BPMTreeNode
					&& ((BPMTreeNode) element).getObject() instanceof IVariable) {

				IVariable variable = (IVariable) ((BPMTreeNode) element)
						.getObject();

				IScope variableScope = variable.getEnclosingScope();

				IScope selectedScope = mSelectedModel == null ? null
						: mSelectedModel.getEnclosingScope();

				// Variables declared at the process root's scope get the public icon, and those in
				// the selected object's own scope get the private icon.
				if (variableScope == ((IBPELProcessModelObject) variable
						.getProcessModel().getProcessRoot()).getEnclosingScope()) {

					return SWTImages.get().getImage(
							"resources/images/util/public_co.gif", true,
							bundle);

				} else if (variableScope == selectedScope) {

					return SWTImages.get().getImage(
							"resources/images/util/private_co.gif", true,
							bundle);

				} else {

					// Variables from any scope between the root and the selected scope get the
					// protected icon.
					return SWTImages.get().getImage(
							"resources/images/util/protected_co.gif", true,
							bundle);
				}
			}

			return super.getImage(element);
		}
	}

	private class PartnerLinksContentProvider implements
			IStructuredContentProvider {

		public Object[] getElements(Object inputElement) {

			// Ignores the viewer input and returns the snapshot made by setPartnerLinks.
			return mPartnerLinks != null ? mPartnerLinks.toArray() : new Object[0];
		}

		public void dispose() {
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}

	}

	private class TypeSystemListener implements ITypeSystemListener {

		/**
		 * Only file-level events trigger a refresh; general type system changes are ignored.
		 */
		public void typeSystemChanged(ITypeSystemEvent tse) {

		}

		public void fileAdded(ITypeSystemEvent tse) {

			refresh();
		}

		public void fileRemoved(ITypeSystemEvent tse) {

			refresh();
		}

		public void fileChanged(ITypeSystemEvent tse) {

			refresh();
		}

		private void refresh() {

			// asyncExec runs refreshVariables later on the UI thread, which SWT requires for
			// touching the tree. refreshVariables checks for disposal because the page may be gone
			// by then.
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

				public void run() {

					refreshVariables();
				}
			});
		}
	}

	private class PartnerLinksTableLabelProvider implements
			ITableLabelProvider {

		private IProject mProject = null;

		public PartnerLinksTableLabelProvider(IProject project) {

			mProject = project;
		}

		public Image getColumnImage(Object element, int position) {

			// Only the type column can show an icon, and only for raw IPartnerLink elements.
			if (position == 1 && element instanceof IPartnerLink) {

				QName linkType = ((IPartnerLink) element)
						.getPartnerLinkTypeName();

				IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore
						.getWSDLTypeSystem(mProject);

				// A type name that the project's WSDL type system cannot resolve is treated as
				// missing, so it also gets the error icon.
				if (linkType != null
						&& wsdlTypeSystem.findPartnerLinkType(linkType) == null) {

					linkType = null;
				}

				if (linkType == null || linkType.getNamespaceURI() == null) {

					return PlatformUI.getWorkbench().getSharedImages()
							.getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
				}
			}

			return null;
		}

		public String getColumnText(Object element, int position) {

			if (!(element instanceof IPartnerLink)) {

				return "";
			}

			IPartnerLink partnerLink = (IPartnerLink) element;

			String text = "";

			// Column 0 shows the link name. Column 1 shows the type's local part, the raw type
			// string or an invalid-type text, or an invalid-namespace prefix before the local
			// part. Any other column is empty.
			switch (position) {
			case 0:
				text = partnerLink.getName();
				break;
			case 1:
				QName typeName = partnerLink.getPartnerLinkTypeName();
				String invalidType = null;

				if (typeName == null) {

					invalidType = partnerLink.getPartnerLinkTypeStringName();

					if (invalidType == null) {

						invalidType = PROPS.getString("invalidType");
					}
				}

				// Unlike the icon, this text does not look the type up in the WSDL type system. An
				// unresolvable type can therefore show its local part next to an error icon.
				text = typeName != null && typeName.getNamespaceURI() != null ? typeName
						.getLocalPart()
						: typeName == null ? invalidType
								: PROPS.getString("invalidNamespace")
										+ " "
										+ typeName.getLocalPart();
				break;
			}

			return text;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {

			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

	}

	private class MySelectionListener implements ISelectionListener {

		public void selectionChanged(IWorkbenchPart part, ISelection selection) {

			// Selections other than structured ones are ignored.
			if (!(selection instanceof IStructuredSelection)) {

				return;
			}

			// Skips the update when no project is found for this page's site.
			if (BPMUi.getProject(getSite()) == null) {

				return;
			}

			// Only the first selected element is used. An empty selection gives null, which
			// refreshView treats as a non-process selection.
			Object object = ((IStructuredSelection) selection)
					.getFirstElement();
			refreshView(object);

		}
	}

	private static class PartnerLinkTreeSorter extends ViewerSorter {

		private ColumnName mColumnName = null;

		/**
		 * Multiplies every comparison result. It starts at -1, so the first sort is in reverse
		 * collator order, and toggle flips the sign.
		 */
		private int mAscending = -1;

		public PartnerLinkTreeSorter(ColumnName columnName) {

			mColumnName = columnName;
		}

		public void toggle() {

			mAscending = mAscending == -1 ? 1 : -1;
		}

		public int compare(Viewer v, Object e1, Object e2) {

			// Casts directly, so every element given to this sorter must be an IPartnerLink.
			IPartnerLink link1 = (IPartnerLink) e1;
			IPartnerLink link2 = (IPartnerLink) e2;

			if (mColumnName == ColumnName.NAME) {

				return mAscending
						* collator.compare(link1.getName(), link2.getName());
			}

			if (mColumnName == ColumnName.TYPE) {

				// Compares type local parts with the inherited collator, using an empty string for
				// a missing type, so untyped links sort together.
				return mAscending
						* collator
								.compare(
										link1.getPartnerLinkTypeName() != null ? link1
												.getPartnerLinkTypeName()
												.getLocalPart()
												: "",
										link2.getPartnerLinkTypeName() != null ? link2
												.getPartnerLinkTypeName()
												.getLocalPart()
												: "");
			}

			return 0;
		}
	}

	private static class BPMVariablePropertyTreeSorter extends ViewerSorter {

		private ColumnName mColumnName = null;

		private int mAscending = -1;

		public BPMVariablePropertyTreeSorter(ColumnName columnName) {

			mColumnName = columnName;
		}

		public void toggle() {

			mAscending = mAscending == -1 ? 1 : -1;
		}

		public int compare(Viewer v, Object e1, Object e2) {

			// Every element must be a BPMTreeNode. Pairs that mix a variable with a property
			// compare as equal.
			Object object1 = ((BPMTreeNode) e1).getObject();
			Object object2 = ((BPMTreeNode) e2).getObject();

			if (object1 instanceof IVariable && object2 instanceof IVariable) {

				IVariable variable1 = (IVariable) object1;
				IVariable variable2 = (IVariable) object2;

				if (mColumnName == ColumnName.NAME) {

					return mAscending
							* collator.compare(variable1.getName(), variable2
									.getName());
				}

				if (mColumnName == ColumnName.TYPE) {

					return mAscending
							* collator
									.compare(
											variable1.getTypeQName() != null ? variable1
													.getTypeQName()
													.getLocalPart()
													: "",
											variable2.getTypeQName() != null ? variable2
													.getTypeQName()
													.getLocalPart()
													: "");
				}

			} else if (object1 instanceof IBPELProperty
					&& object2 instanceof IBPELProperty) {

				IBPELProperty property1 = (IBPELProperty) object1;
				IBPELProperty property2 = (IBPELProperty) object2;

				if (mColumnName == ColumnName.NAME) {

					return mAscending
							* collator.compare(property1.getName(), property2
									.getName());
				}

				if (mColumnName == ColumnName.TYPE) {

					// Property types compare by their QName local part, and a missing type or
					// QName counts as an empty string.
					return mAscending
							* collator
									.compare(
											property1.getType() != null
													&& property1.getType()
															.getQName() != null ? property1
													.getType().getQName()
													.getLocalPart()
													: "",
											property2.getType() != null
													&& property2.getType()
															.getQName() != null ? property2
													.getType().getQName()
													.getLocalPart()
													: "");
				}
			}

			return 0;
		}
	}

	private void addVariablePropertyDragSourceListener(final TreeViewer viewer) {

		// The tree offers copy drags only, and the transfer type is chosen per drag in dragStart.
		final DragSource variablePropertySource = new DragSource(
				viewer.getControl(), DND.DROP_COPY);

		variablePropertySource.addDragListener(new DragSourceListener() {

			public void dragStart(DragSourceEvent event) {

				ISelection selection = viewer.getSelection();

				if (!(selection instanceof StructuredSelection)) {

					return;
				}

				Object object = ((StructuredSelection) selection)
						.getFirstElement();

				// A property dragged from under a variable carries the variable, the property, the
				// property's QName and the current process.
				if (object instanceof BPMTreeNode
						&& ((BPMTreeNode) object).getObject() instanceof IBPELProperty
						&& mProcess != null) {

					IBPELProperty bpelProperty = (IBPELProperty) ((BPMTreeNode) object)
							.getObject();

					INode parentNode = ((BPMTreeNode) object).getParent();

					if (parentNode instanceof BPMTreeNode
							&& ((BPMTreeNode) parentNode).getObject() instanceof IVariable) {

						QName propertyN = bpelProperty.getQName();

						// A property without a QName cannot be described for the drop target, so
						// the drag is cancelled.
						if (propertyN == null) {

							event.doit = false;
							return;
						}

						VariablePropertyTransfer.Data data = new VariablePropertyTransfer.Data(
								(IVariable) ((BPMTreeNode) parentNode).getObject(),
								bpelProperty, propertyN, mProcess);

						// Stores the payload in the transfer singleton and sets it as the only
						// transfer, so dragSetData can hand it over.
						VariablePropertyTransfer.getInstance().setData(data);
						variablePropertySource
								.setTransfer(new Transfer[] { VariablePropertyTransfer
										.getInstance() });
						return;
					}

				} else if (object instanceof BPMTreeNode
						&& ((BPMTreeNode) object).getObject() instanceof IVariable) {

					IVariable variable = (IVariable) ((BPMTreeNode) object)
							.getObject();

					// Only variables with a known, non-message kind and a type name can be dragged
					// by name.
					if (variable.getMetaType() != IVariable.MetaType.UNKNOWN
							&& variable.getMetaType() != IVariable.MetaType.MESSAGE_TYPE
							&& variable.getTypeQName() != null) {

						BPMVariableNameTransfer.Data data = new BPMVariableNameTransfer.Data(
								variable);

						BPMVariableNameTransfer.getInstance().setData(data);
						variablePropertySource
								.setTransfer(new Transfer[] { BPMVariableNameTransfer
										.getInstance() });
						return;

					} else {

						event.doit = false;
					}
				}

				// Reached when no transfer was set above, including a property whose parent is not
				// a variable, so the drag is cancelled.
				event.doit = false;
			}

			public void dragSetData(DragSourceEvent event) {

				// Returns whichever payload matches the data type requested by the drop target.
				if (VariablePropertyTransfer.getInstance().isSupportedType(
						event.dataType)) {

					event.data = VariablePropertyTransfer.getInstance()
							.getData();

				} else if (BPMVariableNameTransfer.getInstance().isSupportedType(
						event.dataType)) {

					event.data = BPMVariableNameTransfer.getInstance()
							.getData();
				}
			}

			public void dragFinished(DragSourceEvent event) {

			}
		});
	}

	private boolean isSimpleType(QName typeName) {

		IProject project = BPMUi.getProject(getSite());

		IXSDTypeSystem xsdTypeSystem = TypeSystemCore
				.getXSDTypeSystem(project, "xsd");

		Collection<?> simpleTypes = xsdTypeSystem
				.getBuiltinSimpleTypes();

		// Matches by QName equality against the project's built-in XSD simple types. Derived types
		// therefore give false.
		for (Object simpleType : simpleTypes) {

			if (((IXSDSimpleType) simpleType).getQName().equals(typeName)) {

				return true;
			}
		}

		return false;
	}
}
