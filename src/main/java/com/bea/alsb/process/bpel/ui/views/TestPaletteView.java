package com.bea.alsb.process.bpel.ui.views;

import com.bea.alsb.process.bpel.core.design.DeclarationsInScope;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreatePartnerLinkDialog;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreateVariableDialog;
import com.bea.alsb.process.bpel.ui.swt.variables.VariableSchemaPopup;
import com.bea.alsb.process.bpel.ui.views.palette.PaletteContainer;
import com.bea.alsb.process.bpel.ui.views.palette.PaletteEntry;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * View that shows the variables, partner links and correlation sets in scope of the selected
 * process.
 */
public class TestPaletteView extends ViewPart {
	/** Resource bundle for property file to get labels and other strings*/
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.views.declarationsview");

	// Tree viewer for the variable tree view
	private TreeViewer mVariableTreeViewer = null;

	// Table viewer for the partner links table tree view
	private TableViewer mPartnerLinksViewer = null;

	/** Palette container for the variables section, partner links section, correlation set section **/
	private PaletteContainer paletteContainer = null;
	
	// List which contains the variable objects in the current scope
	private List<IVariable> mVariables = null;

	// List which contains the partner link objects in the current scope
	private List<IPartnerLink> mPartnerLinks = null;

	// Current business process on which the operations in this view work.
	private IBPELProcessModelObject mProcess = null;

	// Buttons in the action bar.
	@SuppressWarnings("unused")
	private Button button = null;
	private ToolItem createVariableToolItem = null;
	private ToolItem createPartnerLinkToolItem = null;

	// Declarations in the scope listener
	private DeclarationsInScope.Listener mDeclarationsListener = new DeclarationsInScopeListener();

	// Declarations in the scope object
	private DeclarationsInScope mDeclarationsInScope = null;

	// Popup to show the hierarchical structure of a schema type in a pop up window
	private VariableSchemaPopup mVariableSchemaPopup = null;

	private Action action1;
	private Action action2;
	private Action doubleClickAction;
	private MySelectionListener TheSelectionListener = new MySelectionListener();
	MenuItem createVariableItem, createPartnerLinksItem;

	private static Font font = null;
	private static Color headerBackGroundColor = null;

	static {
		// The font and header color are created once per class, on the display current when the
		// class loads, and are shared by all instances.
		FontData data = new FontData();
		data.setHeight(11);
		data.setStyle(SWT.BOLD);
		font = new Font(Display.getCurrent(), data);
		headerBackGroundColor = new Color(Display.getCurrent(), 175, 175, 200);
	}
	
	// Enum to specify columns for variable view
	private enum ColumnName {
		NAME, TYPE
	}

	// Enum to specify declaration types
	private enum DeclarationType {
		VARIABLES, PARTNER_LINKS, CORRELATION_SETS
	};
	
	/**
	 * Listener for the change of variables and partner links in the current process
	 * 
	 */
	private class DeclarationsInScopeListener implements DeclarationsInScope.Listener {
		/**
		 * Called by DeclarationsInScope when variables in scope change. It rereads them from
		 * mProcess.
		 */
		public void variablesChanged() {
			refreshVariables();
		}

		/**
		 * The correlation sets pane has no viewer, so there is nothing to refresh.
		 */
		public void correlationSetsChanged() {
		}

		/**
		 * Called by DeclarationsInScope when partner links in scope change. It rereads them from
		 * mProcess.
		 */
		public void partnerLinksChanged() {
			refreshPartnerLinks();
		}
	}

	
	/**
	 * This class implements the ITableLabelProvider. It provides all the features we need in order 
	 * to render the columns of the table for the partner links table
	 */
	private class PartnerLinksTableLabelProvider implements ITableLabelProvider {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
		 *      int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			if (columnIndex != 1) {
				return null;
			}
			if (element instanceof IPartnerLink) {
				IPartnerLink pl = (IPartnerLink) element;
				// if the partner link type name qname isn't bound to an actual partner link type,
				// put an error icon next to it.
				QName qname = pl.getPartnerLinkTypeName();
				// The error icon appears only in the type column (index 1), and only when the
				// partner link type QName or its namespace URI is null.
				if (qname != null && qname.getNamespaceURI() != null) {
					return null;
				} else {
					return PlatformUI.getWorkbench().getSharedImages().getImage(
							ISharedImages.IMG_OBJS_ERROR_TSK);
				}
			}
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
		 *      int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (!(element instanceof IPartnerLink)) {
				return "";
			}

			String text = "";
			IPartnerLink pl = (IPartnerLink) element;
			switch (columnIndex) {
			case 0: // name column
				text = pl.getName();
				break;
			case 1: // partner link type column
				// A bound type shows its local part. A null QName shows the "invalidType" text. A
				// QName with a null namespace shows "invalidNamespace", a space and the local
				// part, for example "<invalidNamespace> foo" for local part "foo".
				QName qname = pl.getPartnerLinkTypeName();
				if (qname != null && qname.getNamespaceURI() != null) {
					text = qname.getLocalPart();
				} else {
					if (qname == null) {
						text = PROPS.getString("invalidType");
					} else {
						text = PROPS.getString("invalidNamespace") + " " + qname.getLocalPart();
					}
				}
				break;
			// Columns other than 0 and 1 render as empty text.
			default:
				break;
			}

			return text;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener) {
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
		 *      java.lang.String)
		 */
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener) {
		}

	}

	/**
	 * This class implements the ILabelProvider used to populate the contents of the columns
	 * in the tree table (table view) for the variable tree view
	 */
	private class VariableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			if (columnIndex != 1 || !(element instanceof IVariable)) {
				return null;
			}

			// if the type name qname isn't bound to an actual type, put an error icon next to it.
			QName qname = ((IVariable) element).getTypeQName();
			if (qname != null && qname.getNamespaceURI() != null) {
				return null;
			} else {
				return PlatformUI.getWorkbench().getSharedImages().getImage(
						ISharedImages.IMG_OBJS_ERROR_TSK);
			}
		}

		public String getColumnText(Object element, int columnIndex) {
			if (!(element instanceof IVariable)) {
				return "";
			}
			String text = "";
			if (columnIndex == 0) {
				text = ((IVariable) element).getName();
			} else if (columnIndex == 1) {
				// Same text rules as the partner link type column: local part when bound,
				// otherwise the "invalidType" text or the "invalidNamespace" prefix before the
				// local part.
				QName qname = ((IVariable) element).getTypeQName();
				if (qname != null && qname.getNamespaceURI() != null) {
					text = qname.getLocalPart();
				} else {
					if (qname == null) {
						text = PROPS.getString("invalidType");
					} else {
						text = PROPS.getString("invalidNamespace") + " " + qname.getLocalPart();
					}
				}
			}

			return text;
		}
	}

	/**
	 * This class implements the IStructuredContentProvider for the partner links table view. It
	 * provides the partner links in the current scope as the elements of the table view.
	 */
	private class PartnerLinksContentProvider implements IStructuredContentProvider {

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		public void dispose() {
		}

		// Returns the list of partner links in the current scope to be displayed in the table view.

		public Object[] getElements(Object inputElement) {
			// Returns an empty array before any process is selected or after the selection is
			// cleared, when mPartnerLinks is null.
			return mPartnerLinks != null ? mPartnerLinks.toArray() : new Object[0];
		}
	}

	/**
	 * This class implements the IContentProvider for the variable tree view. The variable tree
	 * view does not show a hierarchy, so getChildren, getParent and hasChildren do nothing.
	 * Only getElements, called by the framework to get the top-level elements, returns the
	 * variables in the current scope.
	 */
	private class VariablesContentProvider implements ITreeContentProvider {

		/** 
		 * Does nothing 
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		/** 
		 * Does nothing 
		 */
		public void dispose() {
		}

		/** 
		 * Returns the variables of the current scope when the input is the view site, which is
		 * the input of the tree viewer. The mVariables list is kept up to date by the
		 * DeclarationsInScope listener.
		 */
		public Object[] getElements(Object inputElement) {
			// The tree input is always the view site, set in createPartControl. Any other input
			// gets null instead of an array.
			if (inputElement.equals(getViewSite())) {
				return mVariables != null ? mVariables.toArray() : new Object[0];
			}
			return null;
		}

		// Does nothing on getChildren as we do not need to show hierarchy
		public Object[] getChildren(Object parentElement) {
			return null;
		}

		// Does nothing on getParent as we do not need to show hierarchy
		public Object getParent(Object element) {
			return null;
		}

		// Does nothing on hasChildren as we do not need to show hierarchy
		public boolean hasChildren(Object element) {
			return false;
		}
	}

	// The constructor
	public TestPaletteView() {
		super();
	}

	/**
	 * This method is part of the interface implementation, by extending ViewPart. This method gets
	 * invoked at the beginning to perform actions related to GUI object creation, layout and
	 * event subscription for creating the Table control that will act as placeholder for variables
	 * pane and partner links pane.
	 * 
	 */
	public void createPartControl(Composite parent) {
		// Registered here and removed in dispose. The two calls must stay paired, or the page
		// keeps calling into a disposed view.
		this.getSite().getPage().addSelectionListener(TheSelectionListener);
		parent.getBackground();
		parent.setLayout(new FillLayout());
		paletteContainer = new PaletteContainer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

		// Create the variables section
		Tree vartree = createVariablesSection(paletteContainer);		
		mVariableTreeViewer = new TreeViewer(vartree);
		mVariableTreeViewer.setContentProvider(new VariablesContentProvider());
		mVariableTreeViewer.setLabelProvider(new VariableLabelProvider());
		// The view site is the input that VariablesContentProvider.getElements checks for. Passing
		// any other object leaves the tree empty.
		mVariableTreeViewer.setInput(getViewSite());
		mVariableTreeViewer.expandAll();
		
		PaletteEntry variablePane = new PaletteEntry(paletteContainer, "Variables", vartree, 50);
		paletteContainer.addPaletteEntry(variablePane);

		// Create the partner links section
		Table plinktree = createPartnerLinksSection(paletteContainer);		
		mPartnerLinksViewer = new TableViewer(plinktree);
		mPartnerLinksViewer.setContentProvider(new PartnerLinksContentProvider());
		mPartnerLinksViewer.setLabelProvider(new PartnerLinksTableLabelProvider());
		// PartnerLinksContentProvider ignores its input and always reads mPartnerLinks.
		mPartnerLinksViewer.setInput(getViewSite());
		
		PaletteEntry plinkPane = new PaletteEntry(paletteContainer, "Partner Links", plinktree, 50);
		paletteContainer.addPaletteEntry(plinkPane);	

		// Create the correlation set section
		Table corrTable = createCorrelationsSection(paletteContainer);
		PaletteEntry corrPane = new PaletteEntry(paletteContainer, "Correlation Sets", corrTable, 40);
		paletteContainer.addPaletteEntry(corrPane);
	}

	@Override
	public void dispose() {
		// Remove the listener before super.dispose so no selection event reaches the view while it
		// is being torn down.
		this.getSite().getPage().removeSelectionListener(TheSelectionListener);
		if (mDeclarationsInScope != null) {
			mDeclarationsInScope.cleanup();
			mDeclarationsInScope.removeListener(mDeclarationsListener);
			mDeclarationsInScope = null;
		}
		super.dispose();
	}

	/**
	 * This method renders the variables table UI and returns the resulting table instance
	 * 
	 * @param parent Palette container inside which this pane is rendered
	 * @return Tree
	 */
	private Tree createVariablesSection(Composite parent) {
		final Tree tree = new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		tree.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		
		// Starts with a non-null tooltip so the comparisons in setToolTipText can match on the
		// first mouse move.
		tree.setToolTipText("");
		
		tree.addListener(SWT.MouseMove, new Listener() {
			public void handleEvent(Event event) {
				if (event.type == SWT.MouseMove) {
					// getItem returns null when the point is not over a row; setToolTipText then
					// clears the tooltip.
					TreeItem item = tree.getItem(new Point(event.x, event.y));
					setToolTipText(item, tree, event);
				}
			}
		});

		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd.heightHint = 5;
		
		tree.setLayoutData(gd);
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);

		// Add column for variable name
		TreeColumn col1 = new TreeColumn(tree, SWT.LEFT);
		col1.setText(PROPS.getString("name"));
		col1.setWidth(100);

		col1.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Each header click installs a new ascending sorter. Clicking the same column
				// again does not reverse the order.
				mVariableTreeViewer.setSorter(new VariableSorter(ColumnName.NAME));
			}
		});

		// Add column for variable type
		TreeColumn col2 = new TreeColumn(tree, SWT.LEFT);
		col2.setText(PROPS.getString("type"));
		col2.setWidth(110);

		col2.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				mVariableTreeViewer.setSorter(new VariableSorter(ColumnName.TYPE));
			}
		});

		Menu menu = new Menu(tree);
		createVariableItem = new MenuItem(menu, SWT.PUSH);
		createVariableItem.setText(PROPS.getString("createVariable"));
		createVariableItem.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent event) {
				if (mProcess != null) {
					CreateVariableDialog cvdialog = new CreateVariableDialog(mProcess, getSite()
							.getShell(), null, IVariable.MetaType.TYPE, null, BPMUi
							.getProject(getSite()));
					cvdialog.open();
				}
			}
		});
		MenuItem menuItem2 = new MenuItem(menu, SWT.PUSH);
		menuItem2.setText(PROPS.getString("editVariable"));

		menuItem2.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) mVariableTreeViewer
						.getSelection();
				if (selection != null) {
					Object o = selection.getFirstElement();
					if (o instanceof IVariable) {
						if (mProcess != null) {
							// Edits the first selected variable and keeps its current meta type.
							CreateVariableDialog cvdialog = new CreateVariableDialog(mProcess,
									getSite().getShell(), (IVariable) o, (((IVariable) o)
											.getMetaType()), null, BPMUi.getProject(getSite()));
							cvdialog.open();
						}
					}
				}
			}
		});

		MenuItem menuItem3 = new MenuItem(menu, SWT.PUSH);
		menuItem3.setText(PROPS.getString("deleteVariable"));

		final MenuItem showSchemaTree;
		showSchemaTree = new MenuItem(menu, SWT.PUSH);
		showSchemaTree.setText(PROPS.getString("showSchemaTree"));
		
		menu.addMenuListener(new MenuListener(){
			public void menuHidden(MenuEvent e) {
			}

			// Show Schema Tree is disabled only for a variable of meta type TYPE whose type QName
			// is a built-in XSD simple type. In every other case, including no selection, it is
			// enabled.
			public void menuShown(MenuEvent e) {
				IStructuredSelection selection = (IStructuredSelection) mVariableTreeViewer.getSelection();
				if(selection != null) {
					Object var = selection.getFirstElement();
					if(var instanceof IVariable) {
						IVariable.MetaType type  = ((IVariable)var).getMetaType();
						if(type != null && type == IVariable.MetaType.TYPE) {
							QName qname  = ((IVariable)var).getTypeQName();
							if(qname != null) {
								showSchemaTree.setEnabled(!isSimpleType(qname));
								return;
							}
						}
					}
				}
				
				// Default for any selection the checks above do not narrow down.
				showSchemaTree.setEnabled(true);
			}			
			
		});
		menuItem3.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) mVariableTreeViewer
						.getSelection();
				if (selection != null) {
					Object o = selection.getFirstElement();
					if (o instanceof IVariable) {
						// Deletion happens only after the user confirms. The variable is then
						// removed from its parent in the model.
						boolean confirmed = MessageDialog.openQuestion(
								mVariableTreeViewer.getControl().getShell(), PROPS
										.getString("deleteVariableTitle")
										+ "?", PROPS.getString("deleteVariableTitle") + " '"
										+ ((IVariable) o).getName() + "' ?");
						if (confirmed) {
							((IVariable) o).removeFromParent();
						}
					}
				}
			}
		});
		tree.setMenu(menu);

		showSchemaTree.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent event) {
				// Nothing to show when no tree item is selected
				if (tree.getSelectionCount() == 0) {
					return;
				}
				Rectangle itemRect = tree.getSelection()[0].getBounds(0);
				final IStructuredSelection selection = (IStructuredSelection) mVariableTreeViewer
						.getSelection();
				if (selection != null) {
					Object o = selection.getFirstElement();
					if (o instanceof IVariable) {
						Point point = tree.toDisplay(itemRect.x, itemRect.y);
						// The popup is created on first use and reused for later requests in this
						// view.
						if (mVariableSchemaPopup == null) {
							mVariableSchemaPopup = new VariableSchemaPopup(getSite().getShell(),
									BPMUi.getProject(getSite()));
						}
						Collection<IVariable> vcol = new ArrayList<IVariable>();
						vcol.add((IVariable) o);
						mVariableSchemaPopup.showPopup(itemRect, point, vcol);
					}
				}
			}
		});
		return tree;
	}

	/**
	 * This method renders the Plinks table UI and returns the resulting table
	 * 
	 * @param parent Palette container inside which this pane is rendered
	 * @return Table
	 */
	private Table createPartnerLinksSection(Composite parent) {

		final Table table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		table.addListener(SWT.MouseMove, new Listener() {

			public void handleEvent(Event event) {
				if (event.type == SWT.MouseMove) {
					TableItem item = table.getItem(new Point(event.x, event.y));
					setToolTipText(item, table, event);
				}
			}
		});

		// create name column
		TableColumn col1 = new TableColumn(table, SWT.LEFT);
		col1.setText(PROPS.getString("name"));
		col1.setWidth(100);

		// create partner link type column
		TableColumn col2 = new TableColumn(table, SWT.LEFT);
		col2.setText(PROPS.getString("type"));
		col2.setWidth(110);
		
		Menu menu = new Menu(table);
		createPartnerLinksItem = new MenuItem(menu, SWT.PUSH);
		createPartnerLinksItem.setText(PROPS.getString("createPartnerLink"));
		createPartnerLinksItem.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent event) {
				if (mProcess != null) {
					CreatePartnerLinkDialog cpldialog = new CreatePartnerLinkDialog(getSite()
							.getShell(), mProcess, null, BPMUi.getProject(getSite()));
					cpldialog.open();
				}
			}
		});
		MenuItem menuItem2 = new MenuItem(menu, SWT.PUSH);
		menuItem2.setText(PROPS.getString("editPartnerLink"));

		menuItem2.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) mPartnerLinksViewer
						.getSelection();
				if (selection != null) {
					Object o = selection.getFirstElement();
					if (o instanceof IPartnerLink) {
						if (mProcess != null) {
							CreatePartnerLinkDialog cplDialog = new CreatePartnerLinkDialog(
									getSite().getShell(), mProcess, (IPartnerLink) o, BPMUi
											.getProject(getSite()));
							cplDialog.open();
						}
					}
				}
			}
		});

		MenuItem menuItem3 = new MenuItem(menu, SWT.PUSH);
		menuItem3.setText(PROPS.getString("deletePartnerLink"));

		menuItem3.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) mPartnerLinksViewer
						.getSelection();
				if (selection != null) {
					Object o = selection.getFirstElement();
					if (o instanceof IPartnerLink) {
						// Deletion happens only after the user confirms. The partner link is then
						// removed from its parent in the model.
						boolean confirmed = MessageDialog.openQuestion(
								mPartnerLinksViewer.getControl().getShell(), PROPS
										.getString("deletePartnerLinkTitle")
										+ "?", PROPS.getString("deletePartnerLinkTitle") + " '"
										+ ((IPartnerLink) o).getName() + "' ?");
						if (confirmed) {
							((IPartnerLink) o).removeFromParent();
						}
					}
				}
			}
		});
		table.setMenu(menu);
		return table;
	}

	/**
	 * This method renders the Correlation Sets table UI and returns the resulting table
	 * 
	 * @param parent Palette container inside which this pane is rendered
	 * @return Table
	 */
	private Table createCorrelationsSection(Composite parent) {

		final Table table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		return table;
	}

	/**
	 * This method creates a common parent composite instance with a two-column grid layout
	 * without spacing and margins.
	 * 
	 * @param parent The Container Composite on which the Pallette control is placed
	 * @param label Label of the pane (not used)
	 * @return Composite
	 */
	private Composite getCommonParentControl(Composite parent, String label) {
		Composite commonParent = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
			
		commonParent.setLayout(layout);
		return commonParent;
		
	}

	/**
	 * This method creates a toolbar with a button to create a declaration of the given type.
	 * 
	 * @param parent
	 * @param label tooltip of the button
	 * @param dtype
	 */
	private void createToolbar(Composite parent, String label, final DeclarationType dtype) {
		ToolBar toolbar = new ToolBar(parent, SWT.FLAT);

		ToolItem createDefaultButton = new ToolItem(toolbar, SWT.PUSH);
		
		// Keeps a reference to the button only for variables and partner links. A correlation sets
		// button gets no selection listener below.
		if (dtype == DeclarationType.VARIABLES) {
			createVariableToolItem = createDefaultButton;
		} else if (dtype == DeclarationType.PARTNER_LINKS) {
			createPartnerLinkToolItem = createDefaultButton;
		}
		createDefaultButton.setToolTipText(label);
		// The enabled state reflects mProcess at creation time only. Selection changes update the
		// menu items, not this button.
		createDefaultButton.setEnabled(mProcess != null);

		createDefaultButton.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(
				ISharedImages.IMG_TOOL_NEW_WIZARD));

		if (dtype == DeclarationType.VARIABLES) {
			createDefaultButton.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent e) {
				}

				public void widgetSelected(SelectionEvent event) {
					if (mProcess != null) {
						CreateVariableDialog cvdialog = new CreateVariableDialog(mProcess,
								getSite().getShell(), null, IVariable.MetaType.TYPE, null, BPMUi
										.getProject(getSite()));
						cvdialog.open();
					}
				}
			});
		} else if (dtype == DeclarationType.PARTNER_LINKS) {
			createDefaultButton.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent e) {
				}

				public void widgetSelected(SelectionEvent event) {
					if (mProcess != null) {
						CreatePartnerLinkDialog cpldialog = new CreatePartnerLinkDialog(getSite()
								.getShell(), mProcess, null, BPMUi.getProject(getSite()));
						cpldialog.open();
					}
				}
			});
		}

		toolbar.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
	}

	/**
	 * This function sets focus in the ViewPart
	 */
	public void setFocus() {
		paletteContainer.setFocus();
	}

	/**
	 * This private method initializes the private Variables list mVariables with the supplied list
	 * 
	 * @param list List of variables to be copied
	 */
	private void setVariables(List<? extends IVariable> list) {
		// Builds a new list on each refresh instead of keeping the list passed in. The initial
		// capacity of 2 only sizes the first allocation.
		mVariables = new ArrayList<IVariable>(2);
		for (IVariable v : list) {
			mVariables.add(v);
		}
	}

	/**
	 * This method initializes the private PartnerLinks list mPartnerLinks with the supplied list
	 * 
	 * @param list List of partner links to be copied
	 */
	private void setPartnerLinks(List<? extends IPartnerLink> list) {
		mPartnerLinks = new ArrayList<IPartnerLink>(2);
		for (IPartnerLink l : list) {
			mPartnerLinks.add(l);
		}
	}

	/**
	 * Call this method when we need to refresh the variable tree viewer
	 */
	private void refreshVariables() {
		// No-op while no process is selected. In that case the viewers are emptied by the
		// selection listener, not here.
		if (mProcess != null) {
			setVariables(mProcess.getVariablesInScope(true));
			mVariableTreeViewer.refresh();
			mVariableTreeViewer.expandAll();
		}
	}

	/**
	 * Call this method when we need to refresh the table viewer
	 */
	private void refreshPartnerLinks() {
		if (mProcess != null) {
			setPartnerLinks(mProcess.getPartnerLinksInScope(true));
			mPartnerLinksViewer.refresh();
		}
	}

	/**
	 * This function is used to set the tooltip text for a tree or table item
	 * 
	 * @param item Tree or table item
	 * @param the_control Tree or table widget
	 * @param event Event object for which the tooltip is to be filled.
	 */
	private void setToolTipText(Item item, Control the_control, Event event) {
		boolean setEmptyTip = true;
		if (item != null) {
			// Must equal the number of columns created in createVariablesSection and
			// createPartnerLinksSection, both of which create two. A third column would get no
			// tooltip.
			int columnCount = 2; // Number of columns in table/tree
			Rectangle rect = null;
			for (int i = 0; i < columnCount; i++) {
				rect = null;
				if (item instanceof TableItem) {
					rect = ((TableItem) item).getBounds(i);
				} else if (item instanceof TreeItem) {
					rect = ((TreeItem) item).getBounds(i);
				}
				if (rect != null) {
					if (rect.contains(event.x, event.y)) {
						String text = "";
						if (item instanceof TableItem) {
							text = ((TableItem) item).getText(i);
						} else if (item instanceof TreeItem) {
							text = ((TreeItem) item).getText(i);
						}

						// If the control's tooltip is null, none of the checks below matches and
						// the tooltip is reset to "". The cell text then appears on the next mouse
						// move. The tree starts with "" so this happens only on the table.
						String currentTooltip = the_control.getToolTipText();
						// Set the tooltip only when the hovered cell's text differs from the
						// current tooltip, so it is not reset on every mouse move.
						if (text != null && currentTooltip != null && !text.equals(currentTooltip)) {			
							the_control.setToolTipText(text);
							setEmptyTip = false;
						}

						// Keep the tooltip when it already shows the text of this cell
						if (text != null && currentTooltip != null && text.equals(currentTooltip)) {
							setEmptyTip = false;
						}
					}
				}
			}
		}
		// Reached when the pointer is over no item, over no column, or the tooltip was null. For
		// example, moving below the last row gives a null item and an empty tooltip.
		if (setEmptyTip) {			
			the_control.setToolTipText("");
		}
	}

	
	/**
	 * Checks whether the given type is one of the built-in XSD simple types.
	 * @return true if the type is a built-in XSD simple type
	 */
	private boolean isSimpleType(QName typeName) {
		// Linear scan over the project's built-in XSD simple types. The match uses QName.equals,
		// which compares namespace URI and local part and ignores the prefix.
		Iterator<?> iterator = TypeSystemCore.getXSDTypeSystem(BPMUi.getProject(getSite()), "xsd")
				.getBuiltinSimpleTypes().iterator();
		while (iterator.hasNext()) {
			IXSDSimpleType simpleType = (IXSDSimpleType) iterator.next();
			if (simpleType.getQName().equals(typeName)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Content Sorter for the Palette pane of variables. Used for sorting by name or type of
	 * variable.
	 */
	private static class VariableSorter extends ViewerSorter {

		private ColumnName mColumnName = null;

		// Constructor for the variable sorter.
		public VariableSorter(ColumnName name) {
			super();
			mColumnName = name;
		}

		/**
		 * Assumes every element is an IVariable, which holds because the content provider returns
		 * only mVariables. A variable with a null type QName sorts as "", ahead of any named type.
		 */
		@Override
		public int compare(Viewer viewer, Object o1, Object o2) {

			IVariable v1 = (IVariable) o1;
			IVariable v2 = (IVariable) o2;

			if (mColumnName == ColumnName.NAME) {
				String s1 = v1.getName();
				String s2 = v2.getName();
				// The collator is inherited from ViewerSorter, so names sort in locale order, not
				// by raw character codes.
				return collator.compare(s1, s2);
			} else if (mColumnName == ColumnName.TYPE) {
				String t1 = v1.getTypeQName() != null ? v1.getTypeQName().getLocalPart() : "";
				String t2 = v2.getTypeQName() != null ? v2.getTypeQName().getLocalPart() : "";
				return collator.compare(t1, t2);
			} else {
				return 0;
			}
		}
	}
	
	private class MySelectionListener implements ISelectionListener {

		public void selectionChanged(IWorkbenchPart part, ISelection selection) {

			if (!(selection instanceof IStructuredSelection)) {
				return;
			}

			Object selElement = ((IStructuredSelection) selection).getFirstElement();
			// Only a graph object whose model is a BPEL process switches the view to that process.
			// Any other structured selection, including an empty one, clears the view.
			// Non-structured selections are ignored and leave the current process in place.
			if ((selElement instanceof IGraphObject)
					&& (((IGraphObject) selElement).getModel() instanceof IBPELProcessModelObject)) {

				// If already attached to a declarations in scope object,
				// remove the listener and delete it.
				if (mDeclarationsInScope != null) {
					mDeclarationsInScope.cleanup();
					mDeclarationsInScope.removeListener(mDeclarationsListener);
					mDeclarationsInScope = null;
				}

				mProcess = (IBPELProcessModelObject) ((IGraphObject) selElement).getModel();

				// Both scope lists are read once on the new DeclarationsInScope before the
				// listener is attached. The refreshes below then fill mVariables and mPartnerLinks
				// from mProcess.
				mDeclarationsInScope = new DeclarationsInScope(mProcess);
				mDeclarationsInScope.getVariablesInScope(true);
				mDeclarationsInScope.getPartnerLinksInScope(true);

				mDeclarationsInScope.addListener(mDeclarationsListener);

				// refresh all the views
				refreshVariables();
				refreshPartnerLinks();

			} else {
				if (mDeclarationsInScope != null) {
					mDeclarationsInScope.cleanup();
					mDeclarationsInScope.removeListener(mDeclarationsListener);
					mDeclarationsInScope = null;
				}
				mVariables = null;
				mPartnerLinks = null;
				mProcess = null;
				mDeclarationsInScope = null;
				// With the lists set to null, both content providers return empty arrays, so these
				// refreshes empty the viewers.
				mVariableTreeViewer.refresh();
				mPartnerLinksViewer.refresh();
			}
			// The context-menu create items are enabled only while a process is selected. Their
			// handlers also check mProcess, so a stale enabled state does nothing.
			createVariableItem.setEnabled(mProcess != null);
			createPartnerLinksItem.setEnabled(mProcess != null);
		}
	}
}
