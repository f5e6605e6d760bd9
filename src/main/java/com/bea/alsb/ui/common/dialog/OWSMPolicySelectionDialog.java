/*
 * Shows a dialog that lists OWSM policies fetched through the server's policy browser MBean and
 * lets the user pick one. The constructor loads the full list by calling init(null, null) before
 * any widget exists. createDialogArea then builds a search row and a four-column table. The Search
 * and View All buttons call init again and reset the viewer input. init runs getOwsmPolicyList
 * under a busy cursor, and the shared list field carries its PolicyObject rows to the TableViewer.
 * updateState ties the dialog's OK status to whether a row is selected, and computeResult stores
 * the chosen row for getSelectedPolicyObject.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.model.PolicyObject;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.ui.common.UIUtils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.security.wss.PolicyFilter;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.provider.WSSProvider.Type;
import com.bea.wli.sb.wspolicy.PolicyInfo;
import com.bea.wli.sb.wspolicy.PolicyInfo.AttachTo;
import com.bea.wli.sb.wspolicy.PolicyInfo.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * 
 * Policy Selection Dialog
 * 
 * 
 */
public class OWSMPolicySelectionDialog extends SelectionStatusDialog {

   /**
    * Status shown whenever no table row is selected; being static, it is shared by every instance
    * of the dialog.
    */
   private static Status errorStatus = new Status(
         IStatus.ERROR,
         "com.bea.alsb.ui.common",DialogMessages.OWSMPolicySelectionDialog_select_owsm_policy); //$NON-NLS-1$

   /**
    * OK status with an empty message, used once a row is selected.
    */
   private static Status okStatus = new Status(IStatus.OK,
         "com.bea.alsb.ui.common", ""); //$NON-NLS-1$ //$NON-NLS-2$

   /**
    * Combo labels; the Search handler compares the selected item text against SECURITY and
    * MANAGEMENT, so ALL at index 0 means no category filter.
    */
   private static final String ALL = DialogMessages.OWSMPolicySelectionDialog_filter_all;

   private static final String SECURITY = DialogMessages.OWSMPolicySelectionDialog_filter_security;

   private static final String MANAGEMENT = DialogMessages.OWSMPolicySelectionDialog_filter_management;

   /**
    * Column indices used both when creating the TableColumns and in PolicyTableSorter's switch;
    * they must match cases 0 and 1 in PolicyLabelProvider.
    */
   private static final int COL_NAME = 0;

   private static final int COL_CATEGORY = 1;

   private TableViewer policyViewer;

   private IContainer container;

   /**
    * Latest fetched rows, replaced by each init call; left unchanged when the container has no
    * server.
    */
   List<PolicyObject> list = null;

   /**
    * Table size hint in characters, converted to pixels in createDialogArea: 150 characters wide
    * by 30 rows high.
    */
   private int fWidth = 150;

   private int fHeight = 30;

   /**
    * Set only by computeResult; stays null until a selection has been seen there.
    */
   private PolicyObject policyObject = null;

   private ServiceObject serviceObject;

   private Button searchButton;

   private Button viewAllButton;

   private Text searchText;

   private Combo categoryCombo;

   private Table table;

   /**
    * Policies are loaded here, unfiltered, so list is already filled when createDialogArea sets
    * the viewer input.
    */
   public OWSMPolicySelectionDialog(Shell parent, IContainer container,
         ServiceObject serviceObject) {
      super(parent);
      this.container = container;
      this.serviceObject = serviceObject;
      init(null, null);
   }

   public PolicyObject getSelectedPolicyObject() {
      return policyObject;
   }

   /**
    * Builds a bold heading and a separator, then the search row laid out with FormLayout, then the
    * policy table.
    */
   protected Control createDialogArea(Composite parent) {
      Composite composite = (Composite) super.createDialogArea(parent);
     
      
      Label selectLabel = new Label(composite, SWT.LEFT);
      selectLabel.setFont(UIUtils.getBoldFont(composite));
      selectLabel.setText(DialogMessages.OWSMPolicySelectionDialog_select_owsm_label);
      selectLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      Label seperator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
      seperator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      // created composite for search
      Composite searchEntryComp = new Composite(composite, SWT.NONE);
      // The search row fills the width; each control inside it is placed by a FormAttachment to
      // its left neighbour, so reordering the controls means rechaining these attachments.
      GridData gdSearch = new GridData();
      gdSearch.verticalIndent = 5;
      gdSearch.grabExcessHorizontalSpace = true;
      gdSearch.horizontalAlignment = GridData.FILL;
      searchEntryComp.setLayoutData(gdSearch);

      // to layout the composite
      FormLayout formLayout = new FormLayout();
      searchEntryComp.setLayout(formLayout);

      // search field label
      Label search = new Label(searchEntryComp, SWT.CENTER);
      search.setText(DialogMessages.OWSMPolicySelectionDialog_search_label);
      search.setFont(UIUtils.getBoldFont(searchEntryComp));
      FormData fData = new FormData();
      fData.left = new FormAttachment(0, 0);
      search.setLayoutData(fData);

      // name label
      Label name = new Label(searchEntryComp, SWT.CENTER);
      name.setText(DialogMessages.OWSMPolicySelectionDialog_name_btn);
      fData = new FormData();
      fData.left = new FormAttachment(search, 10);
      // Vertically centres the name label on the search label.
      fData.top = new FormAttachment(search, 0, SWT.CENTER);
      name.setLayoutData(fData);

      // add text box next to it
      searchText = new Text(searchEntryComp, SWT.BORDER);
      // Used as the FormData width, which is in pixels, not characters.
      int charLen = 150;
      fData = new FormData();
      fData.left = new FormAttachment(name, 10);
      fData.top = new FormAttachment(name, 0, SWT.TOP);
      fData.width = charLen;
      searchText.setLayoutData(fData);

      // category label
      Label category = new Label(searchEntryComp, SWT.CENTER);
      category.setText(DialogMessages.OWSMPolicySelectionDialog_category_label);
      fData = new FormData();
      fData.left = new FormAttachment(searchText, 10);
      category.setLayoutData(fData);

      // Read-only, so only the three added entries can be chosen; select(0) starts on ALL.
      categoryCombo = new Combo(searchEntryComp, SWT.READ_ONLY);
      fData = new FormData();
      fData.left = new FormAttachment(category, 10);
      categoryCombo.setLayoutData(fData);

      categoryCombo.add(ALL);
      categoryCombo.add(SECURITY);
      categoryCombo.add(MANAGEMENT);
      categoryCombo.select(0);

      searchButton = new Button(searchEntryComp, SWT.PUSH);
      searchButton.setText(DialogMessages.OWSMPolicySelectionDialog_search_btn);
      fData = new FormData();
      fData.left = new FormAttachment(categoryCombo, 10);
      searchButton.setLayoutData(fData);
      // Builds a Filter whose category stays unset for index 0; otherwise the item text selects a
      // Category constant whose string form getOwsmPolicyList later passes back to
      // Category.valueOf.
      searchButton.addSelectionListener(new DefaultSelectionListener() {
         public void widgetSelected(SelectionEvent e) {
            Filter filter = new Filter();
            int index = categoryCombo.getSelectionIndex();
            if (index != 0) {
               String category = categoryCombo.getItems()[index];
               if (category.equals(SECURITY))
                  filter.setCategory(Category.SECURITY.toString());
               else if (category.equals(MANAGEMENT))
                  filter.setCategory(Category.MANAGEMENT.toString());
            }

            // The filter here is never null, so even ALL with blank text takes the pattern branch
            // of getOwsmPolicyList, where blank text becomes "*".
            init(filter, searchText.getText());
            // Resetting the input reloads the table, and updateState then recomputes the OK status
            // from the current selection.
            policyViewer.setInput(list);
            updateState();
         }
      });

      // now view all button
      viewAllButton = new Button(searchEntryComp, SWT.PUSH);
      viewAllButton.setText(DialogMessages.OWSMPolicySelectionDialog_view_all_btn);
      fData = new FormData();
      fData.left = new FormAttachment(searchButton, 10);
      viewAllButton.setLayoutData(fData);
      viewAllButton.addSelectionListener(new DefaultSelectionListener() {
         public void widgetSelected(SelectionEvent e) {
             // no filtering means view all no search string required
             init(null, null);
            // A null filter makes getOwsmPolicyList call getPolicies with no name pattern or
            // category.
            policyViewer.setInput(list);
            updateState();
         }
      });
      
      // SINGLE selection means computeResult's first element is the only selected row.
      table = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION
            | SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
      table.setLinesVisible(true);
      table.setHeaderVisible(true);

      policyViewer = new TableViewer(table);
      // Starts sorted by name ascending; the table's sort direction is kept in step because the
      // column handlers read it to decide the next direction.
      policyViewer.setSorter(new PolicyTableSorter(COL_NAME, SWT.UP));
      table.setSortDirection(SWT.UP);

      TableColumn nameColumn = new TableColumn(policyViewer.getTable(), SWT.LEFT, COL_NAME);
      nameColumn.setText(DialogMessages.OWSMPolicySelectionDialog_column_name);
      nameColumn.setWidth(500);
      nameColumn.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent e) {
              // Flips the one direction shared by both sortable columns: after a name sort
              // ascending, clicking Category sorts category descending.
              int dir = table.getSortDirection();
              dir = (dir == SWT.UP) ? SWT.DOWN : SWT.UP;
              policyViewer.setSorter(new PolicyTableSorter(COL_NAME, dir));
              table.setSortDirection(dir);
          }
      });      
      
      TableColumn categoryColumn = new TableColumn(policyViewer.getTable(), SWT.CENTER, COL_CATEGORY);
      categoryColumn.setText(DialogMessages.OWSMPolicySelectionDialog_column_category);
      categoryColumn.setWidth(100);
      categoryColumn.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent e) {
              int dir = table.getSortDirection();
              dir = (dir == SWT.UP) ? SWT.DOWN : SWT.UP;
              policyViewer.setSorter(new PolicyTableSorter(COL_CATEGORY, dir));
              table.setSortDirection(dir);
          }
      });      
      
      // Status and description have no sort listener; indices 2 and 3 match PolicyLabelProvider's
      // remaining cases.
      TableColumn statusColumn = new TableColumn(policyViewer.getTable(), SWT.CENTER, 2);
      statusColumn.setText(DialogMessages.OWSMPolicySelectionDialog_column_status);
      statusColumn.setWidth(75);

      TableColumn descriptionColumn = new TableColumn(policyViewer.getTable(), SWT.LEFT, 3);
      descriptionColumn.setText(DialogMessages.OWSMPolicySelectionDialog_column_description);
      descriptionColumn.setWidth(7000);

      GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL
            | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL
            | GridData.FILL_BOTH);
      // Converts the character counts with the dialog's font metrics.
      data.widthHint = convertWidthInCharsToPixels(fWidth);
      data.heightHint = convertHeightInCharsToPixels(fHeight);
      policyViewer.getTable().setLayoutData(data);

      policyViewer.setContentProvider(new PolicyContentProvider());
      policyViewer.setLabelProvider(new PolicyLabelProvider());

      // Sets the initial rows, and updateState then shows the error status, since nothing is
      // selected yet; the listener keeps that status current afterwards.
      policyViewer.setInput(list);
      updateState();
      policyViewer.addSelectionChangedListener(new ISelectionChangedListener() {
         public void selectionChanged(SelectionChangedEvent event) {
            updateState();
         }
      });

      return composite;
   }

   /**
    * On an empty selection the previous policyObject is kept rather than cleared.
    */
   protected void computeResult() {
      IStructuredSelection selection = (IStructuredSelection) policyViewer.getSelection();
      if (!selection.isEmpty()) {
         policyObject = (PolicyObject) selection.getFirstElement();
      }
   }

   /**
    * Without a server no fetch happens and list keeps its old value. BusyIndicator.showWhile runs
    * the runnable on the calling thread and returns only after it finishes, so list is assigned
    * before callers pass it to setInput.
    */
   private void init(final Filter filter, final String pattern) {
      IAlsbServer server = container.getServer();

      if (server != null) {
         final ClientMBeanService mbeanService = new ClientMBeanService(server);
         BusyIndicator.showWhile(getParentShell().getDisplay(), new Runnable() {
            public void run() {
               // A proxy service selects policies attached at SERVER, otherwise at CLIENT.
               list = getOwsmPolicyList(filter, mbeanService, serviceObject.isProxy(), pattern);
            }
         });
      }
   }

   private void updateState() {
      // The error status holds back confirmation until a row is chosen.
      if (((IStructuredSelection) policyViewer.getSelection()).isEmpty()) {
         updateStatus(errorStatus);
      } else {
          updateStatus(okStatus);
      }
   }

   /**
    * Orders PolicyObject rows by name or category string: SWT.UP keeps compareTo's order and any
    * other direction negates it. Any other column value returns 0 for every pair.
    */
   private static class PolicyTableSorter extends ViewerSorter {
	      private int category;
	      private int dir;
	      
	      public PolicyTableSorter(int category, int dir) {
	    	  this.category = category;
	    	  this.dir = dir;
	      }
	      
	      public int compare(Viewer viewer, Object e1, Object e2) {
	          PolicyObject u1 = (PolicyObject) e1;
	          PolicyObject u2 = (PolicyObject) e2;	          
	          switch (this.category) {
	          	case COL_NAME:
	          		int compNameDir = u1.getName().compareTo(u2.getName());
	          		return (dir == SWT.UP) ? compNameDir : -compNameDir;
	          		
	          	case COL_CATEGORY:
	          		int compCatDir = u1.getCategory().compareTo(u2.getCategory());
	          		return (dir == SWT.UP) ? compCatDir : -compCatDir;
	          }

	          return 0;
	      }
   }	
   /**
    * Two branches query the MBean: with a filter, it matches IDs against a pattern with an
    * optional category; without one, it lists every OWSM policy for the attachment point. Both
    * return an empty list when the MBean is null or a call throws, after showing an error dialog.
    * Collected PolicyInfo objects are then converted to table rows.
    */
   private static List<PolicyObject> getOwsmPolicyList(Filter filter,
         ClientMBeanService mbeanService, boolean isProxy, String name) {
      List<PolicyInfo> policyInfos = new ArrayList<PolicyInfo>();
      List<PolicyObject> policies = new ArrayList<PolicyObject>();

      if (filter != null) {
         try {
             PolicyBrowserMBean policyBrowserMBean = mbeanService.getPolicyBrowserMBean();
             // no policy browser available, so return an empty policy list
             if (policyBrowserMBean == null) {
                 return policies;
             }
             PolicyFilter policyFilter = new PolicyFilter();
             policyFilter.attachTo = isProxy ? AttachTo.SERVER : AttachTo.CLIENT;
             // Category is applied only when Utils.nullify returns non-null; an unknown name makes
             // Category.valueOf throw IllegalArgumentException, which the Throwable handler below
             // reports.
             if (Utils.nullify(filter.getCategory()) != null) {
               policyFilter.category = Category.valueOf(filter.getCategory());
             }
             String fullName = "";
             // A null or empty pattern becomes "*"; for example, Search with blank text and
             // Security lists every security policy.
             if (name == null || name.equals("")) {
            	 fullName = "*";
             } else {
            	 fullName = name;
             }
             Collection<PolicyInfo> infos = policyBrowserMBean.getPoliciesByIdPattern(Type.OWSM,
                   policyFilter,fullName);

            if (infos != null) {
               for (PolicyInfo info : infos) {
                  policyInfos.add(info);
               }
            }
         }
         catch (PolicyManagementException e) {
            // This runs on the UI thread inside the busy indicator, so Display.getCurrent returns
            // the UI display; the empty list is returned and no rows from the failed call are
            // kept.
            MessageDialog.openError(Display.getCurrent().getActiveShell(),
                  "Error getting OWSM policies", e.getMessage());
            return policies;
         } catch (Throwable t) {
             MessageDialog.openError(Display.getCurrent().getActiveShell(),
             "Error getting OWSM policies", t.getMessage());

             return policies;
         }
      }
      else {
         try {
            PolicyFilter policyFilter = new PolicyFilter();
            // No category or name pattern in this branch; only the attachment point narrows the
            // result.
            policyFilter.attachTo = isProxy ? AttachTo.SERVER : AttachTo.CLIENT;
            PolicyBrowserMBean policyBrowserMBean = mbeanService.getPolicyBrowserMBean();
            // no policy browser available, so return an empty policy list
            if (policyBrowserMBean == null) {
                return policies;
            }
            Collection<PolicyInfo> infos = policyBrowserMBean.getPolicies(
            Type.OWSM, policyFilter);

            if (infos != null) {
               for (PolicyInfo info : infos) {
                  policyInfos.add(info);
               }
            }
         }
         catch (PolicyManagementException e) {
            MessageDialog.openError(Display.getCurrent().getActiveShell(),
                  "Error getting OWSM policies", e.getMessage());
            return policies;
         } catch (Throwable t) {
             MessageDialog.openError(Display.getCurrent().getActiveShell(),
             "Error getting OWSM policies", t.getMessage());

             return policies;
         }
      }
      // Maps each PolicyInfo to a row: the ID as name, category and description in the default
      // locale, and the enabled flag as status text.
      for (PolicyInfo info : policyInfos) {
         PolicyObject object = new PolicyObject();
         object.setName(info.getID());
         object.setCategory(info.getCategory().getDisplayName(Locale.getDefault()));
         object.setStatus(info.isEnabled() ? DialogMessages.OWSMPolicySelectionDialog_column_enabled_value
               : DialogMessages.OWSMPolicySelectionDialog_column_disabled_value);
         object.setDescription(info.getDescription(Locale.getDefault()));
         policies.add(object);
      }

      return policies;
   }

   /**
    * Holds the viewer's current input, set in inputChanged, and getElements returns its contents
    * as the rows.
    */
   private class PolicyContentProvider implements IStructuredContentProvider {

      List<PolicyObject> list = null;

      public Object[] getElements(Object inputElement) {
         return list.toArray();
      }

      public void dispose() {
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
         // The input is always the dialog's list field, so the cast holds.
         list = (List<PolicyObject>) newInput;
      }
   }

   private class PolicyLabelProvider implements ITableLabelProvider {

      public Image getColumnImage(Object element, int columnIndex) {
         return null;
      }

      /**
       * Maps a column index to a PolicyObject field; any index outside 0 to 3 yields an empty
       * string.
       */
      public String getColumnText(Object element, int columnIndex) {
         PolicyObject object = (PolicyObject) element;
         String value = ""; //$NON-NLS-1$

         switch (columnIndex) {
         case 0:
            value = object.getName();
            break;
         case 1:
            value = object.getCategory();
            break;
         case 2:
            value = object.getStatus();
            break;
         case 3:
            value = object.getDescription();
            break;
         default:
            break;
         }

         return value;
      }

      public void addListener(ILabelProviderListener listener) {
      }

      public void dispose() {
      }

      /**
       * No property change ever forces a row to be relabelled.
       */
      public boolean isLabelProperty(Object element, String property) {
         return false;
      }

      public void removeListener(ILabelProviderListener listener) {
      }
   }
}
