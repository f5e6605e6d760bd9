/*
 * Builds the master side of a master/details editor for a proxy server resource: a host table of
 * server entries with Add and Delete buttons, plus validation that merges the errors reported by
 * each entry's details page. The inner composite copies the ProxyServer's server entries into a
 * list that feeds a TableViewer, and Add and Delete change both the configuration model and the
 * viewer. Selecting a row fires a form selection, and the details part answers it with a
 * PsDetailsPage keyed by the entry itself. updateTableErrors copies the visible page's error into
 * tableValidationMap, and HostTableField.isValid turns that map into hostTableStatus.
 * registerPages must run after createClient, because initHostTableMap fires a selection for every
 * entry to build its page and collect its error, and initErrorPage then reads the resulting
 * status.
 */
package com.bea.alsb.ui.resources.ps.editor;

import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.jface.assist.TableContentAdapter;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.AlsbMasterBlock;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.ps.PsComposite;
import com.bea.alsb.ui.resources.ps.PsMessages;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServer;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IFormPart;

/**
 * PsMasterBlock This class extends MasterDetailsBlock and contains all master specific management and
 * user input.
 * 
 */
public class PsMasterBlock extends AlsbMasterBlock {

  /**
   * Configuration model edited in place; the constructor makes sure it has a server table before
   * any control reads it.
   */
  protected ProxyServer proxy;

  public PsEditorComposite client;

  /**
   * Holds, for each server entry, the error text its details page last reported. isValid treats
   * any non-null value, even an empty string, as a failure for that entry.
   */
  private HashMap<ProxyServerParams, String> tableValidationMap = new HashMap<ProxyServerParams, String>();

  public static final String CLEARHOST = "";

  /**
   * Port given to every entry created by the Add button, together with the host CLEARHOST.
   */
  public static final int CLEARPORT = 80;

  public static final int SSLPORT = 443;

  public PsMasterBlock(AlsbEditorPage page, ProxyServer proxy) {
    super(page);
    this.proxy = proxy;
    // Creating the table here keeps the many getServerTable() calls below from returning null.
    if (this.proxy.getServerTable() == null) {
      proxy.addNewServerTable();
    }
  }

  /**
   * Method called by MasterDetailsBlock to create master area controls. Note that the details part
   * is managed automatically by the underlying sash form.
   */
  protected Composite createClient(Composite parent) {
    client = new PsEditorComposite(parent, SWT.NONE, proxy);
    // Controls are filled before listeners are attached, so loading the entries does not run the
    // dirty or selection handlers.
    client.initControls();
    client.enableListeners();
    return client;
  }

  /**
   * Called by SectionPart to determine section title
   */
  public String getTitle() {
    return Utils.removeTrailingParentheses(ProxyServerText.PROXY_SERVER_CONFIGURATION_TITLE
        .toString());
  }

  /**
   * Called by SectionPart to determine section description
   */
  public String getDescription() {
    return ProxyServerText.PROXY_SERVER_CONFIGURATION_DESC.toString();
  }

  /**
   * Override to return an alternative section title
   */
  public String getSectionTitle() {
    return EditorMessages.CONFIGURATION;
  }

  class MasterContentProvider implements IStructuredContentProvider {

    public Object[] getElements(Object inputElement) {
      // The only input ever set is the ArrayList built in initHostAreaControls; any other input
      // type would fail this cast.
      ArrayList<ProxyServerParams> in = (ArrayList<ProxyServerParams>) inputElement;
      return in.toArray();
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
  }

  /**
   * Method called by MasterDetailsBlock to register details parts.
   */
  protected void registerPages(DetailsPart detailsPart) {
    detailsPart.setPageProvider(new MasterPageProvider());

    // the details pages are available only once the page provider is set
    client.initHostTableMap();
    // Reads the hostTableStatus that initHostTableMap just computed through handleLocalModify, so
    // these two calls must stay in this order.
    client.initErrorPage();
  }

  /**
   * Page provider
   */
  class MasterPageProvider implements IDetailsPageProvider {

    public IDetailsPage getPage(Object key) {
      // Because getPageKey returns the entry itself, each ProxyServerParams object is its own page
      // key.
      PsDetailsPage detailsPage = new PsDetailsPage(editor, PsMasterBlock.this);
      // subscribe to see events coming from details page
      detailsPage.addPageEventListener(PsMasterBlock.this);
      return detailsPage;
    }

    public Object getPageKey(Object object) {
      // key by the object
      return object;
    }
  }

  class HostLabelProvider extends LabelProvider implements ITableLabelProvider {

    public String getColumnText(Object obj, int index) {
      // Only column 0 has text. A null host shows the default-host title, while the empty host set
      // by Add shows as an empty cell.
      if (index == 0) {

        ProxyServerParams localProxy = (ProxyServerParams) obj;
        if (localProxy.getHost() != null) {
          return localProxy.getHost();
        }
        return PsMessages.ProxyServerDefaultHost_title;
      } else {
        return null;
      }
    }

    public Image getColumnImage(Object obj, int index) {
      return null;
    }
  }

  /**
   * Runs when a details page reports an event, through the listener registered in getPage. It
   * refreshes the selected row's label in case the host changed and then revalidates the table.
   * With no selection it does nothing.
   */
  public void handleEvent(Event event) {
    int selInd = client.hostTable.getSelectionIndex();
    if (selInd != -1) {
      Object listObj = client.hostTableViewer.getElementAt(selInd);
      client.hostTableViewer.update(listObj, null);
      client.handleLocalModify(client.hostTableField);
    }
  }

  protected class PsEditorComposite extends PsComposite {

    public Table hostTable;

    public TableViewer hostTableViewer;

    public Button hostAddButton;

    private Button hostRemoveButton;

    protected HostTableField hostTableField;

    /**
     * Starts as OK with an empty message and is replaced on every isValid call. setErrorMessage,
     * getValidationError and initErrorPage all read it.
     */
    protected Status hostTableStatus = new Status(Status.OK, this.getClass().getName(), 0, "", null);

    ISelectionChangedListener hostTableViewerListener;

    DefaultSelectionListener hostAddButtonListener;

    DefaultSelectionListener hostRemoveButtonListener;

    boolean valid = true;

    protected class HostTableField extends AssistedField {

      public HostTableField(ControlDecoration decoration, Control control,
        IControlContentAdapter adapter) {
        super(decoration, control, adapter);
      }

      /**
       * The parameter is not consulted. Example: with three entries whose second maps to "bad
       * port", the status becomes ERROR with "bad port" and false is returned. An empty table
       * fails before the map is checked.
       */
      public boolean isValid(boolean containsOnlyDefaultValue) {

        if (hostTable.getItemCount() == 0) {
          error = ProxyServerText.ERROR_NO_HOST_PORT_PARAMETERS.toString();
          hostTableStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
            error, null);
          return false;
        }

        // Walks the entries in model order, so the first failing entry in table order decides the
        // message.
        for (ProxyServerParams item : proxy.getServerTable().getServerArray()) {
          error = tableValidationMap.get(item);
          if (error != null) {
            hostTableStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
              error, null);
            return false;
          }
        }

        error = "";
        hostTableStatus = new Status(Status.OK, this.getClass().getName(), 0, error, null);
        return true;

      }

      String error;

      public String getErrorMessage() {
        return error;
      }

      public boolean isWarning(boolean containsOnlyDefaultValue) {
        return false;
      }
    }

    public PsEditorComposite(Composite parent, int style, ProxyServer proxy) {
      super(parent, style, proxy);
      createHostAreaListeners();
    }

    /**
     * The event is ignored, so internal callers pass null.
     */
    public void handleEvent(Event event) {
      setDirty(true);
      canFlipToNextPage();
    }

    protected void setDirty(boolean isDirty) {
      // The editor is marked dirty whatever the argument is.
      editor.setDirty(true);
    }

    public void handleLocalModify(AssistedField field) {
      // The map is refreshed first, so the visible details page's current error is recorded before
      // the inherited modify handling runs.
      updateTableErrors();
      super.handleModify(field);
    }

    /**
     * Only the current page of a DetailsPart is read, so other entries keep their last recorded
     * error. The cast assumes every page is an IPsDetailsPage. If no page is current, the map is
     * left unchanged.
     */
    public void updateTableErrors() {
      IFormPart[] parts = managedForm.getParts();
      for (int i = 0, length = parts.length; i < length; i++) {
        IFormPart part = parts[i];
        if (part instanceof DetailsPart) {
          IPsDetailsPage activeDetails = (IPsDetailsPage) ((DetailsPart) part).getCurrentPage();
          if (activeDetails != null) {
            String curError = activeDetails.getErrorMessage();
            tableValidationMap.put(activeDetails.getServerInfo(), curError);

          }
        }
      }
    }

    protected void createControls(Composite parent) {
      super.createControls(parent);
      // The host area below is attached under confirmText, after this divider row.
      insertGridDividerRow(parent, super.confirmText);
      createHostArea(parent);
    }

    protected void initControls() {
      super.initControls();
      initHostAreaControls();
    }

    protected void enableListeners() {
      super.enableListeners();
      enableHostAreaListeners();
    }

    protected void disableListeners() {
      super.disableListeners();
      disableHostAreaListeners();
    }

    protected void createHostArea(Composite parent) {
      Label label = this.createLabelArea(parent,
        ProxyServerText.LABEL_PROXY_SERVER_HOST_PARAMETERS.toString(),
        ProxyServerText.TOOLTIP_PROXY_SERVER_HOST_PARAMETERS.toString());

      hostTable = super.controlFactory
        .createTable(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
      // Decoration and HostTableField let the table take part in the same assisted-field
      // validation as the other inputs.
      ControlDecoration controlDecoration = new ControlDecoration(hostTable,
        AssistedComposite.getDecorationLocationBits());
      controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
      hostTableField = new HostTableField(controlDecoration, hostTable, new TableContentAdapter());
      hostTableViewer = new TableViewer(hostTable);
      hostTableViewer.setContentProvider(new MasterContentProvider());
      hostTableViewer.setLabelProvider(new HostLabelProvider());

      hostAddButton = controlFactory.createButton(parent, SWT.PUSH | SWT.CENTER);
      hostAddButton.setText(EditorMessages.ADD);

      hostRemoveButton = controlFactory.createButton(parent, SWT.PUSH | SWT.CENTER);
      hostRemoveButton.setText(EditorMessages.DELETE);
      // Starts disabled because nothing is selected yet. updateTableButtons enables it whenever a
      // row is selected.
      hostRemoveButton.setEnabled(false);

      FormData formData = new FormData();
      formData.top = new FormAttachment(super.confirmText, 10);
      formData.width = getStandardLabelWidth(label);
      label.setLayoutData(formData);

      formData = new FormData();
      formData.top = new FormAttachment(super.confirmText, 10);
      // The table starts 170 pixels from the left and ends 5 pixels left of Delete. Its height is
      // five item rows.
      formData.left = new FormAttachment(0, 170);
      formData.right = new FormAttachment(hostRemoveButton, -5);
      formData.height = hostTable.getItemHeight() * 5;
      hostTable.setLayoutData(formData);

      formData = new FormData();
      formData.top = new FormAttachment(super.confirmText, 10);
      formData.left = new FormAttachment(hostTable, 5);
      // Add sits to the right of the table and reaches the right edge. Delete is placed 5 pixels
      // below Add.
      formData.right = new FormAttachment(100, 0);
      hostAddButton.setLayoutData(formData);

      formData = new FormData();
      formData.top = new FormAttachment(hostAddButton, 5);
      formData.right = new FormAttachment(100, 0);
      hostRemoveButton.setLayoutData(formData);
    }

    protected void initHostAreaControls() {

      // The viewer gets its own list rather than the model array, and the Delete handler removes
      // elements from this list directly.
      ArrayList<ProxyServerParams> localServerArray = new ArrayList<ProxyServerParams>();
      for (ProxyServerParams a : proxy.getServerTable().getServerArray()) {
        localServerArray.add(a);
      }
      hostTableViewer.setInput(localServerArray);

    }

    private void updateTableButtons() {
      hostRemoveButton.setEnabled(hostTable.getSelectionIndex() != -1);
    }

    protected void createHostAreaListeners() {

      hostTableViewerListener = new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
          // fire the selection
          managedForm.fireSelectionChanged(sectionPart, event.getSelection());
          updateTableButtons();
        }
      };
      hostAddButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
          proxy.getServerTable().getServerArray();

          // The new entry is appended to the model first, so the viewer's add places it in the
          // last row.
          ProxyServerParams prmms = proxy.getServerTable().addNewServer();
          prmms.setHost(CLEARHOST);
          prmms.setPort(CLEARPORT);

          hostTableViewer.add(prmms);
          // setting selection in order to trigger the
          // selectionChangedListener and so to update the error page
          hostTableViewer.setSelection(new StructuredSelection(hostTableViewer.getElementAt(hostTable
            .getItemCount() - 1)));

          // Runs after the new entry's page became current through the selection above, so its
          // error is recorded before validation.
          handleLocalModify(hostTableField);
          handleEvent(null);
          // Sets the widget selection directly to the last row so Delete is enabled for the new
          // entry.
          hostTable.setSelection(hostTable.getItemCount() - 1);
          updateTableButtons();
          hostTable.setFocus();
        }
      };

      hostRemoveButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
          int elemInd = hostTable.getSelectionIndex();
          if (elemInd != -1) {

            // The map entry is looked up by index before the model removal, while that index still
            // points at the entry being deleted.
            tableValidationMap.remove(proxy.getServerTable().getServerArray(elemInd));

            proxy.getServerTable().removeServer(elemInd);

            // The viewer still holds the element at the same index here. Example: deleting row 1
            // of 3 removes the same entry from the map, the model, the input list and the viewer.
            Object removedElem = hostTableViewer.getElementAt(elemInd);
            ((ArrayList<?>) hostTableViewer.getInput()).remove(removedElem);
            hostTableViewer.remove(removedElem);

            handleLocalModify(hostTableField);
            handleEvent(null);

            // removing the error page
            managedForm.fireSelectionChanged(sectionPart, null);
            updateTableButtons();
            hostTable.setFocus();
          }
        }
      };

    }

    protected void enableHostAreaListeners() {
      // Uses the same listener instances created in the constructor, so disableHostAreaListeners
      // can detach exactly these.
      hostTableViewer.addSelectionChangedListener(hostTableViewerListener);
      hostAddButton.addSelectionListener(hostAddButtonListener);
      hostRemoveButton.addSelectionListener(hostRemoveButtonListener);
    }

    protected void disableHostAreaListeners() {
      hostTableViewer.removeSelectionChangedListener(hostTableViewerListener);
      hostAddButton.removeSelectionListener(hostAddButtonListener);
      hostRemoveButton.removeSelectionListener(hostRemoveButtonListener);
    }

    protected IAlsbControlFactory createControlFactory() {
      return new AlsbEditorControlFactory(toolkit);
    }

    protected void setErrorMessage(String message) {
      // Only when no other message is pending and the host table is in error, a message is built
      // from the first failing entry. Its label is bound into HostConfiguration_error, and for an
      // entry added without a host that label is empty.
      if ((message == null) && (hostTableStatus.getSeverity() == IStatus.ERROR)) {
        String InvalidHostConfigurations = PsMessages.HostConfiguration_error;

        for (ProxyServerParams item : proxy.getServerTable().getServerArray()) {
          if (tableValidationMap.get(item) != null) {
            HostLabelProvider lblProv = (HostLabelProvider) hostTableViewer.getLabelProvider();
            String hostLab = lblProv.getColumnText(item, 0);
            InvalidHostConfigurations = NLS.bind(InvalidHostConfigurations, hostLab);
            message = InvalidHostConfigurations;
            break;
          }
        }
      }

      // A null message clears the form header message.
      int icon = (message == null) ? IMessageProvider.NONE : IMessageProvider.ERROR;
      form.getForm().setMessage(message, icon);
    }

    protected IContainer getResourceContainer() {
      return editor.getResourceContainer();
    }

    /**
     * Inherited validation errors take precedence. A host-table ERROR with an empty message, such
     * as an entry whose recorded error is "", yields null here.
     */
    public String getValidationError() {
      String error = super.getValidationError();
      if (error != null) {
        return error;
      } else {
        if (hostTableStatus.getSeverity() == IStatus.ERROR) {
          return hostTableStatus.getMessage().equals("") ? null : hostTableStatus.getMessage();
        }
      }
      return error;

    }

    /**
     * Firing a selection for each entry makes the details part create and show each page in turn,
     * so updateTableErrors can record every entry's error. The final null selection clears the
     * details area.
     */
    protected void initHostTableMap() {

      for (ProxyServerParams item : proxy.getServerTable().getServerArray()) {
        // setting the fake selection in order to create all the detail
        // parts.
        managedForm.fireSelectionChanged(sectionPart, new StructuredSelection(item));
        updateTableErrors();

      }
      handleLocalModify(hostTableField);

      managedForm.fireSelectionChanged(sectionPart, null);
    }

    /**
     * Selects every failing entry in turn without stopping, so the last failing entry in model
     * order remains selected and its page is shown.
     */
    protected void initErrorPage() {
      // initializing error page
      if (hostTableStatus.getSeverity() == IStatus.ERROR) {

        for (ProxyServerParams item : proxy.getServerTable().getServerArray()) {
          if (tableValidationMap.get(item) != null) {
            hostTableViewer.setSelection(new StructuredSelection(item));
          }
        }
      }
    }

    protected void navigateToError(IMarker error) {
    }

  }

}
