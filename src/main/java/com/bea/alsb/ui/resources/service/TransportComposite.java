/*
 * Builds and runs the transport settings page of a service editor. Proxy services get one endpoint
 * URI plus a choice between passing all headers or a user-entered header list; business services
 * get a load-balancing algorithm, an ordered table of endpoint URIs with optional weights, retry
 * count, retry interval and an optional retry-on-application-errors choice. The constructor
 * creates the controls, fills them from the service's EndPointConfiguration, and only then
 * attaches listeners, which write each edit back to the ServiceObject. AssistedField subclasses
 * validate single controls and store their verdict in shared Status fields, which
 * getValidationError reads in a fixed order to pick the error shown and to decide whether the page
 * may advance. ServiceObject property-change events rebuild the page state when the name, binding,
 * definition or transport change.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.ITransportService;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.jface.assist.TableContentAdapter;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.TransportHelper;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.service.support.BusinessUriTableItem;
import com.bea.alsb.ui.resources.service.support.BusinessUriTableList;
import com.bea.alsb.ui.resources.service.support.LoadBalancingAlgComboItem;
import com.bea.alsb.ui.resources.service.support.ProxyUriTableItem;
import com.bea.alsb.ui.resources.service.support.ProxyUriTableList;
import com.bea.alsb.ui.resources.service.support.TransportProtocolComboItem;
import com.bea.alsb.ui.viewer.ccombo.CComboContentProvider;
import com.bea.alsb.ui.viewer.ccombo.CComboLabelProvider;
import com.bea.alsb.ui.viewer.ccombo.CComboList;
import com.bea.alsb.ui.viewer.ccombo.CComboViewer;
import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.alsb.ui.viewer.table.ITableListChangedListener;
import com.bea.alsb.ui.viewer.table.TableContentProvider;
import com.bea.alsb.ui.viewer.table.TableLabelProvider;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.SelfDescribedTransportProvider;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.beans.PropertyChangeEvent;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Transport Page for Business Services and Proxy Services
 */
public abstract class TransportComposite extends ConfigComposite
{
   /**
    * Plugin identifier passed to every Status this page creates, so each validation result carries
    * this page's id.
    */
   public static final String ID    = "com.bea.alsb.ui.svcconfig.TransportComposite";

   // for save errors
   protected Status           protocolStatus;
   /**
    * Written by ProxyEndpointField or BizEndpointField, depending on the service kind, and read by
    * the endpoint listeners right after handleModify to decide whether the typed URI may be stored
    * or added as a row.
    */
   protected Status           endpointStatus;
   /**
    * Set by HeaderField when the pending header text repeats a row already in the header table;
    * reset to OK by clearRadioErrors whenever the header mode changes.
    */
   protected Status           headerStatus;
   /**
    * Set by BizUriTableField; getValidationError consults it only for business services, so a
    * proxy page never reports it.
    */
   protected Status           bizUriTableStatus;
   protected Status           retryCountStatus;
   protected Status           retryIntervalStatus;
   /**
    * Must be OK, together with endpointStatus, before the Add button will turn the staged URI into
    * a table row.
    */
   protected Status           weightStatus;

   /**
    * Shared by both layouts: for a proxy it holds the single inbound URI, for a business service
    * it is a staging field whose text becomes a new row of the URI table.
    */
   protected Text             _endpointUriField;
   protected Table            _extensionUriTable;

   protected Text             _headerField;
   protected Table            _headerTable;

   /**
    * Protocol drop-down; it is filled only once the service has a name, and an empty combo turns
    * protocolStatus into an error.
    */
   protected CCombo           _protoCombo;
   protected Button           _headerAddButton;

   protected Button           uriAddButton;
   protected Button           uriRemoveButton;
   protected Button           uriUpButton;
   protected Button           uriDownButton;

   protected BizEndpointField bizEndpointAssistedField;
   protected ProxyEndpointField proxyEndpointAssistedField;
   protected HeaderField      headerAssistedField;

   protected Label            headerStartLabel;                // insertGridDividerRow location
   protected Label            headerLabel;
   protected Composite        headerButtonComp;
   protected Button           _headerYesButton;
   protected Button           _headerNoButton;

   protected Label            endpointUriStartLabel;           // insertGridDividerRow location
   protected Label            endpointUriLabel;
   protected Label            endpointRequiredLabel;
   protected ControlDecoration      endpointDecoration;
   protected Label            endpointUriFormatLabel;
   protected Label            endpointUriFormatContentLabel;
   /**
    * Uses a ViewerSorter, so combo indexes follow the sorted labels rather than the order in which
    * transport ids were returned.
    */
   protected CComboViewer     protocolViewer;
   protected TableViewer      headerViewer;
   /**
    * Its items come from lbaList in insertion order with no sorter, so index 2 is the
    * weighted-random entry that loadBalancingViewerListener tests for.
    */
   protected CCombo           loadBalancingCombo;              // Business
   protected CComboViewer     loadBalancingViewer;             // Business
   protected TableViewer      extensionViewer;
   /**
    * Rows mirror the service's endpoint URIs in order; bizTableListener forwards each add, remove
    * and update to the ServiceObject by index.
    */
   protected BusinessUriTableList businessUriTableList;        // Business
   protected Text             retryCountField;                 // Business
   protected RetryCountField  retryCountAssistedField;
   protected Text             weightField;
   protected WeightField      weightAssistedField;
   protected Text             retryIntervalField;              // Business
   protected RetryIntervalField retryIntervalAssistedField;
   /**
    * Recreated on every initLbaFields call; its insertion order fixes the combo indexes used by
    * getLbComboIndex and the weight check.
    */
   protected CComboList       lbaList;
   /**
    * Holds the user header rows shown in the header table; proxyUriTableListListener forwards
    * changes to the service's user header list.
    */
   protected ProxyUriTableList proxyUriTableList;
   protected Status proxyUriTableStatus;
   protected BizUriTableField bizUriTableField;
   protected ProxyUriTableField proxyUriTableField;

   /**
    * Looked up once in the constructor and used to list transport ids, fetch providers and obtain
    * UI bindings for the protocol combo.
    */
   protected ITransportService transportService;
   /**
    * Carries the proxy flag and the default locale; it is passed to the transport UI binding
    * lookup that decides which protocols the combo offers.
    */
   protected TransportUIContext uiCtx;
   protected Composite retryAppErrorsComp;
   protected Button retryAppErrorYesButton;
   protected Button retryAppErrorNoButton;
   protected boolean showRetryAppErrors = false;


   /**
    * Header page shown when all headers are passed through; it has no controls of its own and only
    * clears the user header list when it is activated.
    */
   private class AllHeaderComposite extends HeaderComposite
   {
      public AllHeaderComposite(Composite parent)
      {
         super(parent);
      }


      protected void initControls()
      {
        // Choosing all-headers mode discards any user header list stored in the configuration;
        // with no transport configuration there is nothing to clear.
        EndPointConfiguration eConfig = _service.getTransport();
        if (eConfig != null)
        {
           eConfig.setUserHeaderArray(new String[] {});
        }
      }


   }


   // Base page of the header stack; subclasses supply the controls.
   private class HeaderComposite extends Composite
   {
      /**
       * createControls is called from this constructor, before a subclass's own field initializers
       * have run, so an override must not rely on such fields, such as UserHeaderComposite's
       * listeners; those are attached later through enableListeners.
       */
      public HeaderComposite(Composite parent)
      {
         super(parent, SWT.NONE);
         createClient(parent);
         createControls(this);
      }


      /**
       * Copies the parent's background and font so the page blends into the form, and gives it a
       * FormLayout with a 1-pixel horizontal and 2-pixel vertical margin.
       */
      protected Composite createClient(Composite parent)
      {
         setBackground(parent.getBackground());
         setFont(parent.getFont());

         FormLayout layout = new FormLayout();
         layout.marginWidth = 1;
         layout.marginHeight = 2;
         setLayout(layout);

         return this;
      }
      protected void createControls(Composite parent)
      {
      }
      /**
       * These empty hooks let the base class serve as the blank first page of the stack; the stack
       * switchers call initControls, enableListeners and disableListeners on whichever page they
       * show or leave.
       */
      protected void initControls()
      {
      }


      protected void enableListeners()
      {
      }


      protected void disableListeners()
      {
      }
   }


   /**
    * Header page for user-chosen headers: a text field with an Add button over a table of headers,
    * each row kept in step with the service's user header list.
    */
   private class UserHeaderComposite extends HeaderComposite
   {
      // Header listeners
      //

      DefaultSelectionListener headerAddButtonListener = new DefaultSelectionListener()
      {
         // The field is revalidated before adding so headerStatus is current; the row then goes to
         // proxyUriTableList, whose change listener writes it to the service, and the emptied
         // field leaves Add disabled until new text is typed.
         public void widgetSelected(SelectionEvent e)
         {
            TransportComposite.handleModify(headerAssistedField);

            proxyUriTableList.add(new ProxyUriTableItem(_headerField.getText()));

            _headerField.setText("");
            _headerAddButton.setEnabled(false);
         }
      };

      ModifyListener headerFieldListener = new ModifyListener()
      {
         public void modifyText(ModifyEvent e)
         {
            // Validation runs first because the Add button state below reads headerStatus; e.g.
            // typing a header already in the table sets headerStatus to ERROR and keeps Add
            // disabled.
            TransportComposite.handleModify(headerAssistedField);

            handleEvent(null);
            _headerAddButton.setEnabled(_headerField.getText().length() > 0 && headerStatus.getSeverity() == IStatus.OK);
         }
      };

      /**
       * Revalidates the whole header table when it loses focus, so duplicate rows are reported
       * after in-place edits.
       */
      FocusListener headerTableFocusListener = new FocusListener()
      {
         public void focusGained(FocusEvent e)
         {
         }


         public void focusLost(FocusEvent e)
         {
            TransportComposite.handleModify(proxyUriTableField);
         }
      };

      /**
       * Forwards each table change to the service by the same index, then revalidates the table so
       * proxyUriTableStatus tracks the rows.
       */
      ITableListChangedListener proxyUriTableListListener = new ITableListChangedListener() {
         public void onAdd(ITableItem item) {
            ProxyUriTableItem newItem = (ProxyUriTableItem)item;
            _service.addUserHeader(newItem.getHeader());
            TransportComposite.handleModify(proxyUriTableField);
            handleEvent(null);
         }
         public void onRemove(int index, ITableItem removed) {
            _service.removeUserHeader(index);
            TransportComposite.handleModify(proxyUriTableField);
            handleEvent(null);
            // Re-setting the field to its own text is there so the field's modify listener
            // rechecks the pending header against the changed table, e.g. a header that was a
            // duplicate becomes addable once the matching row is removed.
            _headerField.setText(_headerField.getText());
         }
         public void onUpdate(int index, ITableItem item) {
            ProxyUriTableItem updated = (ProxyUriTableItem)item;
            _service.updateUserHeader(index, updated.getHeader());
            TransportComposite.handleModify(proxyUriTableField);
            handleEvent(null);
            _headerField.setText(_headerField.getText());
         }
      };


      public UserHeaderComposite(Composite parent)
      {
         super(parent);
      }


      /**
       * Lays out one row of label, field and Add button, with the header table spanning the full
       * width below.
       */
      protected void createControls(Composite parent)
      {
         // Row 0 - header
         Label headerLabel = controlFactory.createLabel(parent, SWT.LEFT);
         headerLabel.setText(ServiceText.HEADER.toString());
         _headerField = controlFactory.createText(parent, SWT.SINGLE);

         // decorator
         ControlDecoration headerDecoration = new ControlDecoration(_headerField, AssistedComposite.getDecorationLocationBits());
         headerDecoration.setMarginWidth(AssistedComposite.marginWidth);

         headerAssistedField = new HeaderField(headerDecoration, _headerField, new TextContentAdapter());

         _headerAddButton = controlFactory.createButton(parent, SWT.LEFT);
         _headerAddButton.setText(EditorMessages.ADD);
         _headerAddButton.setToolTipText(ServiceText.ADD_TRANSPORT_HEADER.toString());
         _headerAddButton.setEnabled(false);

         // decorator
         _headerTable = controlFactory.createTable(parent, SWT.HIDE_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
         ControlDecoration extensionDecoration = new ControlDecoration(_headerTable, AssistedComposite.getDecorationLocationBits());
         extensionDecoration.setMarginWidth(AssistedComposite.marginWidth);

         proxyUriTableField = new ProxyUriTableField(extensionDecoration, _headerTable, new TableContentAdapter());


         _headerTable.setLinesVisible(true);
         _headerTable.setHeaderVisible(true);
         headerViewer = new TableViewer(_headerTable);
         headerViewer.setContentProvider(new TableContentProvider(headerViewer));
         headerViewer.setLabelProvider(new TableLabelProvider());
         proxyUriTableList = new ProxyUriTableList(_headerTable);

         // Set up the form layout
         //

         FormData headerLabelData = new FormData();
         headerLabelData.top = new FormAttachment(0, 0);
         headerLabelData.left = new FormAttachment(0, 0);
         // The label width comes from getStandardLabelWidth so this row lines up with the labels
         // of the outer page.
         headerLabelData.width = getStandardLabelWidth(headerLabel);
         headerLabel.setLayoutData(headerLabelData);

         FormData headerFieldData = new FormData();
         headerFieldData.top = new FormAttachment(0, 0);
         headerFieldData.left = new FormAttachment(headerLabel, 10);
         // The field stretches to 5 pixels left of the Add button, which is pinned to the right
         // edge.
         headerFieldData.right = new FormAttachment(_headerAddButton, -5);
         _headerField.setLayoutData(headerFieldData);

         FormData headerAddButtonData = new FormData();
         headerAddButtonData.top = new FormAttachment(0, controlFactory.getUtils().getButtonTopOffset());
         headerAddButtonData.right = new FormAttachment(100, 0);
         _headerAddButton.setLayoutData(headerAddButtonData);

         FormData headerTableData = new FormData();
         headerTableData.left = new FormAttachment(0, 0);
         headerTableData.top = new FormAttachment(_headerAddButton, 5);
         headerTableData.right = new FormAttachment(100, 0);
         // The table height is fixed at five rows; more headers scroll.
         headerTableData.height = _headerTable.getItemHeight() * 5;
         _headerTable.setLayoutData(headerTableData);
      }


      /**
       * Reloads the header table from the configuration each time this page is shown, so rows
       * always match the service's stored user headers.
       */
      protected void initControls()
      {
         EndPointConfiguration eConfig = _service.getTransport();

         // The table is emptied first so a repeated activation does not stack the same headers
         // twice.
         proxyUriTableList.removeAll(false);
         if (eConfig != null)
         {
            String[] userHeaders = eConfig.getUserHeaderArray();
            for (String header : userHeaders)
            {
               proxyUriTableList.add(new ProxyUriTableItem(header), false);
            }
         }
         // Any half-typed header is discarded before the viewer is given the refilled list.
         _headerField.setText("");
         headerViewer.setInput(proxyUriTableList);

         // Both controls are revalidated so headerStatus and proxyUriTableStatus describe the
         // freshly loaded state rather than the previous page.
         TransportComposite.handleModify(headerAssistedField);
         TransportComposite.handleModify(proxyUriTableField);
      }


      /**
       * Attached only while this page is on top; the stack switchers remove them through
       * disableListeners before another page takes over.
       */
      protected void enableListeners()
      {
         _headerAddButton.addSelectionListener(headerAddButtonListener);
         _headerField.addModifyListener(headerFieldListener);
         _headerTable.addFocusListener(headerTableFocusListener);
         proxyUriTableList.addChangeListener(proxyUriTableListListener);
      }


      protected void disableListeners()
      {
         _headerAddButton.removeSelectionListener(headerAddButtonListener);
         _headerField.removeModifyListener(headerFieldListener);
         _headerTable.removeFocusListener(headerTableFocusListener);
         proxyUriTableList.removeChangeListener(proxyUriTableListListener);
      }
   }


   /**
    * Stacks the header pages in one area; only topControl is visible.
    */
   StackLayout headerStackLayout;
   /**
    * Index 0 is the blank base page, 1 the all-headers page and 2 the user-header page; entries 1
    * and 2 are created on first use.
    */
   HeaderComposite[] headerStack = new HeaderComposite[3];

   /**
    * The first call builds the stack area below headerButtonComp at the 170-pixel column, so
    * headerButtonComp must already exist; every call then shows the blank base page.
    */
   private void createHeaderStackArea(Composite parent)
   {
      if (headerStackComposite == null)
      {
         headerStackComposite = controlFactory.createComposite(parent, SWT.NONE);
         headerStackLayout = new StackLayout();
         headerStackLayout.marginWidth = 0;
         headerStackLayout.marginHeight = 0;
         headerStackComposite.setLayout(headerStackLayout);

         FormData headerStackData = new FormData();
         headerStackData.top = new FormAttachment(headerButtonComp, 5);
         headerStackData.left = new FormAttachment(0, 170);
         headerStackData.right = new FormAttachment(100, 0);
         headerStackComposite.setLayoutData(headerStackData);

         headerStack[0] = new HeaderComposite(headerStackComposite);
         // topControl is set here on first creation so the cast and disableListeners call that
         // follow never see a null.
         headerStackLayout.topControl = headerStack[0];
      }

      ((HeaderComposite)headerStackLayout.topControl).disableListeners();

      // The page being left loses its listeners before the next one is initialized; if the same
      // page is reselected, its initControls thus runs with its listeners off, so reloading its
      // controls does not write back to the service.
      headerStack[0].initControls();
      headerStack[0].enableListeners();
      headerStackLayout.topControl = headerStack[0];

      headerStackComposite.layout();
   }


   /**
    * Shows the all-headers page, creating it once, and resizes the form because the stack's height
    * changes with the page shown.
    */
   private void createAllHeaderArea(Composite parent)
   {
      if (headerStack[1] == null)
      {
         headerStack[1] = new AllHeaderComposite(headerStackComposite);
      }

      ((HeaderComposite)headerStackLayout.topControl).disableListeners();

      headerStack[1].initControls();
      headerStack[1].enableListeners();
      headerStackLayout.topControl = headerStack[1];

      headerStackComposite.layout();

      handleResize();
   }


   /**
    * Shows the user-header page, creating it once; initControls reloads its table from the
    * configuration on every switch.
    */
   private void createUserHeaderArea(Composite parent)
   {
      if (headerStack[2] == null)
      {
         headerStack[2] = new UserHeaderComposite(headerStackComposite);
      }

      ((HeaderComposite)headerStackLayout.topControl).disableListeners();

      headerStack[2].initControls();
      headerStack[2].enableListeners();
      headerStackLayout.topControl = headerStack[2];

      headerStackComposite.layout();

      handleResize();
   }


   /**
    * Null until createHeaderStackArea first runs; only proxy pages create it.
    */
   Composite headerStackComposite;
   /**
    * True when the service supports application-error retries; decides whether the
    * retry-on-app-errors row is laid out or collapsed.
    */
   boolean appErrorsVisible = false;
   /**
    * True only for the weighted-random algorithm; it decides whether URIs carry weights in the
    * table, in the service and in binding validation, and whether the weight field is shown.
    */
   boolean weightVisible = false;
   /**
    * Proxy only: the endpoint URI rows are laid out when this is true and collapsed otherwise.
    */
   boolean uriVisible = false;

   /**
    * Shared layout data with every side attached at offset 0 of the parent's left and top edges,
    * so any control given it collapses to zero size at the origin; the constructor rebuilds it for
    * each new page.
    */
   static FormData hidden;

   Label retryAppErrorsLabel;
   /**
    * Defaults written into the retry fields when the service has no transport configuration.
    */
   public static final int RETRY_COUNT = 0;
   public static final int RETRY_INTERVAL = 30;

   /**
    * Bottom-most control placed so far; each create method attaches its row below it and updates
    * it, so the create calls in createControls must keep their order.
    */
   Control previousControl = null;


   // Protocol listeners
   //

   ISelectionChangedListener protocolViewerListener = new ISelectionChangedListener()
   {
      // Acts only for a named service: the transport is replaced with the default endpoint of the
      // chosen protocol, then the proxy layout or the business URI table is rebuilt for it.
      public void selectionChanged(SelectionChangedEvent event)
      {
         TransportProtocolComboItem selectedProtocol = (TransportProtocolComboItem)((StructuredSelection)event
            .getSelection()).getFirstElement();

         if ((Utils.convertToString(_service.getServiceName()).length() != 0))
         {
            _service.setTransport(TransportHelper.getDefaultEndpoint(_service, selectedProtocol
               .getName()));

            if (_service.isProxy())
            {
               // The proxy layout is redone first; the header mode then follows the endpoint
               // field, with all headers forced when the field is disabled.
               layoutDynamicAreaControls();
               if (_endpointUriField.isEnabled())
               {
                  handleUserHeadersSelected();
               }
               else
               {
                  handleAllHeadersSelected();
               }
            }
            else
            {
               // The table is reloaded from the new default endpoint and the table change listener
               // is attached again.
               initUriTableFields();
               enableUriTableViewerListeners();
            }
         }
      }
   };


   // URI listeners
   //

   ModifyListener _endpointUriFieldListener  =
      new ModifyListener()
      {
         // The URI is stored in the service only when validation passes, so an invalid entry never
         // reaches the configuration; the second handleModify rechecks the field after the service
         // holds the new URI.
         public void modifyText(ModifyEvent event)
         {
            // "_endpointUriField" must come first
            TransportComposite.handleModify(proxyEndpointAssistedField);

            if (endpointStatus.getSeverity() == IStatus.OK)
            {
               _service.setProxyEndpointUri(_endpointUriField.getText());
               // "_endpointUriField" must come first
               TransportComposite.handleModify(proxyEndpointAssistedField);
            }
         }
      };


   DefaultSelectionListener headerYesButtonListener = new DefaultSelectionListener()
   {
      public void widgetSelected(SelectionEvent e)
      {
         // Radio buttons also fire a selection event when they are deselected, so the handler acts
         // only when this button has become selected.
         if (_headerYesButton.getSelection())
         {
            handleAllHeadersSelected();
         }
      }
   };


   DefaultSelectionListener headerNoButtonListener = new DefaultSelectionListener()
   {
      public void widgetSelected(SelectionEvent e)
      {
         if (_headerNoButton.getSelection())
         {
            handleUserHeadersSelected();
         }
      }
   };


   // LBA listeners
   //

   SelectionAdapter loadBalancingComboListener  =
      new SelectionAdapter()
      {
         // Stores the algorithm of the chosen combo item in the service.
         public void widgetSelected(SelectionEvent event)
         {
            LoadBalancingAlgComboItem item = (LoadBalancingAlgComboItem)((StructuredSelection)loadBalancingViewer
                  .getSelection()).getFirstElement();

            _service.setLoadBalancingAlg(item.getAlg());
         }
      };


   ISelectionChangedListener loadBalancingViewerListener = new ISelectionChangedListener()
   {
      public void selectionChanged(SelectionChangedEvent event)
      {
         // Index 2 is the third item added by initLbaFields, weighted random; e.g. switching from
         // round robin (0) to weighted random (2) makes weightVisible true and shows the weight
         // column and field.
         weightVisible = (loadBalancingCombo.getSelectionIndex() == 2);
         businessUriTableList.showWeightColumn(weightVisible);

         layoutDynamicAreaControls();

         // Every switch resets the staging weight and every row's weight to 1, and pushes each row
         // through update, so weights never carry over from an earlier algorithm.
         weightField.setText("1");
         for (Iterator<BusinessUriTableItem> iterator = ((Vector) businessUriTableList.getList()).iterator(); iterator.hasNext();)
         {
            BusinessUriTableItem item = iterator.next();
            item.setWeight(1);
            businessUriTableList.update(item);
         }
      }
   };


   // Business Endpoint URI Field listeners
   //

   ModifyListener endpointUriFieldListener      =
      new ModifyListener()
      {
         // Validation runs before the Add button check because that check reads endpointStatus;
         // canFlipToNextPage is called for its side effect of refreshing the page's error message.
         public void modifyText(ModifyEvent event)
         {
            // "_endpointUriField" must come first
            TransportComposite.handleModify(bizEndpointAssistedField);
            canFlipToNextPage();

            // enable / disable "+" button
            uriAddButton.setEnabled((_endpointUriField.getText().length() > 0  && endpointStatus.getSeverity() == IStatus.OK));
         }
      };

   ModifyListener weightFieldListener      =
      new ModifyListener()
      {
         // Validates the weight text so weightStatus can gate the Add button.
         public void modifyText(ModifyEvent event)
         {
            TransportComposite.handleModify(weightAssistedField);
         }
      };

   DefaultSelectionListener uriAddButtonListener       =
      new DefaultSelectionListener()
      {
         // A row is added only when the staging text is non-empty and both the URI and the weight
         // validated OK; the weight is parsed only when the weight column is showing.
         public void widgetSelected(SelectionEvent event)
         {
            TransportComposite.handleModify(bizEndpointAssistedField);

            // if this field is invalid, we cant add.
            if (Utils.convertToString(_endpointUriField.getText()).length() != 0 &&
               endpointStatus.getSeverity() == IStatus.OK && weightStatus.getSeverity() == IStatus.OK)
            {
               if (weightVisible)
               {
                  // Integer.parseInt is reached only after WeightField accepted the text, i.e. a
                  // non-empty string of digits other than "0".
                  businessUriTableList.add(new BusinessUriTableItem(_endpointUriField.getText(), Integer.parseInt(weightField.getText())));
               }
               else
               {
                  businessUriTableList.add(new BusinessUriTableItem(_endpointUriField.getText()));
               }

               _endpointUriField.setText("");
               uriAddButton.setEnabled(false);

               // The new row is last, so selecting itemCount - 1 highlights it; e.g. with two rows
               // already present the new one is at index 2.
               _extensionUriTable.setSelection(_extensionUriTable.getItemCount() - 1);

               updateUriTableButtons();

               // This is BAD, but I need to transfer focus to something besides
               // the add button after it is disabled
               _extensionUriTable.setFocus();
            }
         }
      };

   DefaultSelectionListener uriUpButtonListener        =
      new DefaultSelectionListener()
      {
         // Moves the selected row one place up in both the service and the table; nothing moves
         // when the first row or nothing is selected.
         public void widgetSelected(SelectionEvent event)
         {
            TransportComposite.handleModify(bizEndpointAssistedField);

            // avoid array index exceptions
            int selectedIndex = _extensionUriTable.getSelectionIndex();
            if (selectedIndex > 0)
            {
               // The service swaps first, then the list is edited directly through getList() and
               // the viewer refreshed; e.g. selection 2 swaps service URIs 2 and 1 and the row
               // moves to index 1.
               ITableItem item = businessUriTableList.getList().get(selectedIndex);
               _service.swapEndpointUris(selectedIndex, selectedIndex - 1);
               businessUriTableList.getList().remove(item);
               businessUriTableList.getList().add(selectedIndex - 1, item);
               extensionViewer.refresh();
               // Keep the moved item selected; without this, the focus would be in the textfield.
               _extensionUriTable.setSelection(selectedIndex - 1);
            }

            updateUriTableButtons();

            // This is BAD, but I need to transfer focus to something besides
            // the up button after it is disabled
            _extensionUriTable.setFocus();
         }
      };

   DefaultSelectionListener uriDownButtonListener      =
      new DefaultSelectionListener()
      {
         // Moves the selected row one place down; the guard excludes no selection (-1) and the
         // last row.
         public void widgetSelected(SelectionEvent event)
         {
            TransportComposite.handleModify(bizEndpointAssistedField);

            int selectedIndex = _extensionUriTable.getSelectionIndex();
            if (selectedIndex != -1 && selectedIndex < _extensionUriTable.getItemCount() - 1)
            {
               // Implemented by lifting the row below the selection and reinserting it at the
               // selected index; e.g. selection 1 of 3 takes row 2, puts it at 1, so the selected
               // row ends at 2 and the selection follows it.
               ITableItem item = businessUriTableList.getList().get(selectedIndex + 1);
               _service.swapEndpointUris(selectedIndex, selectedIndex + 1);
               businessUriTableList.getList().remove(item);
               businessUriTableList.getList().add(selectedIndex, item);
               extensionViewer.refresh();
               // Keep the moved item selected; without this, the focus would be in the textfield.
               _extensionUriTable.setSelection(selectedIndex + 1);
            }

            updateUriTableButtons();

            // This is BAD, but I need to transfer focus to something besides
            // the down button after it is disabled
            _extensionUriTable.setFocus();
         }
      };

   DefaultSelectionListener uriRemoveButtonListener    =
      new DefaultSelectionListener()
      {
         // Removes the selected row; the list's change listener then removes the same index from
         // the service.
         public void widgetSelected(SelectionEvent event)
         {
            TransportComposite.handleModify(bizEndpointAssistedField);

            int index = _extensionUriTable.getSelectionIndex();

            if (index != -1)
            {
               businessUriTableList.remove(businessUriTableList.getList().get(index));
               // The selection moves to the previous row, or stays at 0 when the first row was
               // removed; e.g. removing index 3 selects 2, removing index 0 selects 0.
               int newIndex = index - 1 == -1 ? 0 : index - 1;
               _extensionUriTable.setSelection(newIndex);
            }

            updateUriTableButtons();

            // This is BAD, but I need to transfer focus to something besides
            // the remove button after it is disabled
            _extensionUriTable.setFocus();
         }
      };

   DefaultSelectionListener extensionUriTableListener  =
      new DefaultSelectionListener()
      {
         // Re-enables the up, down and remove buttons to match the new selection.
         public void widgetSelected(SelectionEvent e)
         {
            updateUriTableButtons();
         }
      };

   /**
    * Mirrors every business URI table change into the service by index, with weights sent only
    * while the weighted-random algorithm is active, then revalidates the table.
    */
   protected ITableListChangedListener bizTableListener = new ITableListChangedListener() {
      public void onAdd(ITableItem item) {
         BusinessUriTableItem newItem = (BusinessUriTableItem)item;
         if (weightVisible)
         {
            _service.addEndpointUri(newItem.getUri().toString(), newItem.getWeight());
         }
         else
         {
            _service.addEndpointUri(newItem.getUri().toString());
         }

         TransportComposite.handleModify(bizUriTableField);
         handleEvent(null);
      }


      // Re-setting the staging field's text re-runs its modify listener so a URI that duplicated
      // the removed row can now be added.
      public void onRemove(int index, ITableItem removed) {
         _service.removeEndpointUri(index);
         TransportComposite.handleModify(bizUriTableField);
         handleEvent(null);
         _endpointUriField.setText(_endpointUriField.getText());
      }


      public void onUpdate(int index, ITableItem item) {
         BusinessUriTableItem updated = (BusinessUriTableItem)item;
         if (weightVisible)
         {
            _service.updateEndpointUri(index, updated.getUri().toString(), updated.getWeight());
         }
         else
         {
            _service.updateEndpointUri(index, updated.getUri().toString());
         }
         TransportComposite.handleModify(bizUriTableField);
         handleEvent(null);
         _endpointUriField.setText(_endpointUriField.getText());
      }
   };


   // Retry listeners
   //

   VerifyListener      numberVerifyListener       =
      new VerifyListener()
      {
         // Rejects any inserted text that contains a non-digit, so pasting "12a" inserts nothing;
         // deletions carry empty text and are always allowed.
         public void verifyText(VerifyEvent e)
         {
            for (int i = 0; i < e.text.length(); i++)
            {
               if ("0123456789".indexOf(e.text.charAt(i)) < 0)
               {
                  e.doit = false;
                  return;
               }
            }
            e.doit = true;
         }
      };

   ModifyListener      retryCountFieldListener    =
      new ModifyListener()
      {
         // A value that does not parse as a short resets the field to "0"; e.g. an emptied field
         // or "40000", which exceeds 32767, becomes "0", and that setText fires this listener
         // again with a parsable value.
         public void modifyText(ModifyEvent event)
         {
            try
            {
               _service.setRetryCount(Short.parseShort(retryCountField.getText()));
               TransportComposite.handleModify(retryCountAssistedField);
            } 
            catch (Exception e) { retryCountField.setText("0"); }
         }
      };

   ModifyListener      retryIntervalFieldListener =
      new ModifyListener()
      {
         // Text that does not parse as an int resets the field to "30"; e.g. clearing the field
         // makes it "30" again.
         public void modifyText(ModifyEvent event)
         {
            try
            {
               _service.setRetryInterval(Integer.parseInt(retryIntervalField.getText()));
               TransportComposite.handleModify(retryIntervalAssistedField);
            } 
            catch (Exception e) { retryIntervalField.setText("30"); }
         }
      };

   /**
    * Attached only to the Yes button; since a radio button also gets an event when deselected,
    * picking No still fires this and stores false.
    */
   DefaultSelectionListener retryAppErrorYesButtonListener   =
      new DefaultSelectionListener()
      {
         public void widgetSelected(SelectionEvent e)
         {
            handleRetryAppRadioSelected();
         }
      };


   /**
    * The order matters: the transport service, the hidden layout data, the UI context and all
    * status fields must exist before createClient, because building and initializing the controls
    * reads every one of them.
    */
   protected TransportComposite(Composite _parent_, ServiceObject _service_)
   {
      super(_parent_, _service_);
      transportService = AlsbCore.getTransportService();
      // Rebuilt for each page so a control collapsed by createBusinessEndpointUriControl or
      // layoutDynamicAreaControls gets a zero-size layout.
      hidden = new FormData();
      hidden.left = new FormAttachment(0, 0);
      hidden.right = new FormAttachment(0, 0);
      hidden.top = new FormAttachment(0, 0);
      hidden.bottom = new FormAttachment(0, 0);

      // The proxy flag in the context lets the transport binding answer for inbound or outbound
      // use when protocols are filtered.
      uiCtx = new TransportUIContext();
      uiCtx.setIsProxy(_service_.isProxy());
      uiCtx.setLocale(Locale.getDefault());

      // Every status starts OK so getValidationError reports nothing until a validator records a
      // problem.
      protocolStatus = new Status(IStatus.OK, ID, 0, "", null);
      endpointStatus = new Status(IStatus.OK, ID, 1, "", null);
      headerStatus = new Status(IStatus.OK, ID, 2, "", null);
      proxyUriTableStatus = new Status(IStatus.OK, ID, 3, "", null);
      bizUriTableStatus = new Status(IStatus.OK, ID, 3, "", null);
      retryCountStatus = new Status(IStatus.OK, ID, 3, "", null);
      retryIntervalStatus = new Status(IStatus.OK, ID, 4, "", null);
      weightStatus = new Status(IStatus.OK, ID, 5, "",  null);

      createClient(_parent_);
   }


   /**
    * Builds the controls, sizes the main composite to its preferred size, fills the fields, then
    * attaches listeners.
    */
   protected Composite createClient(Composite _parent_)
   {
      createControls(mainComposite);
      mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

      // initialize fields
      initControls();

      // important to do this last...
      // so that you dont get unnecessary callbacks
      enableListeners();

      // This repeat runs with listeners attached, so its setText reaches endpointUriFieldListener
      // and the Add button state follows the prefilled text.
      if (!_service.isProxy())
      {
         initBizUriFields();
      }

      return this;
   }


   /**
    * Loads the protocol combo and URI format label first, because the proxy branch reads the
    * endpoint field's enabled state that initUriFormatLabel sets.
    */
   protected void initControls()
   {
      // initialize fields
      EndPointConfiguration transport = _service.getTransport();

      initProtocolCombo();
      initUriFormatLabel();

      if (_service.isProxy())
      {
         initProxyUriFields();

         // Evaluates as (transport != null && transport.getAllHeaders()) || field disabled, so a
         // transport without a URI format always uses all-headers mode.
         if (transport != null && transport.getAllHeaders() || !_endpointUriField.isEnabled())
         {
            handleAllHeadersSelected();
         }
         else
         {
            handleUserHeadersSelected();
         }

         // With the endpoint field disabled the Yes/No choice is locked, since all-headers mode is
         // then forced.
         _headerYesButton.setEnabled(_endpointUriField.isEnabled());
         _headerNoButton.setEnabled(_endpointUriField.isEnabled());
      }
      else
      {
         // The algorithm combo is set first; the URI table and weight setup then take weights from
         // the configuration's own algorithm.
         initLbaFields();
         initUriTableFields();
         initBizUriFields();
         initWeightFields();
         initRetryFields();
      }
   }


   /**
    * Mirrors disableListeners exactly; each enable method must be matched by its disable method so
    * repeated init cycles do not stack listeners.
    */
   protected void enableListeners()
   {
      enableProtocolListeners();

      if (_service.isProxy())
      {
         enableProxyUriListeners();
         enableHeaderButtonListeners();
      }
      else
      {
         enableLbaListeners();
         enableBizUriListeners();
         enableWeightListeners();
         enableUriTableListeners();
         enableUriTableViewerListeners();
         enableRetryListeners();
      }
   }


   protected void disableListeners()
   {
      disableProtocolListeners();

      if (_service.isProxy())
      {
         disableProxyUriListeners();
         disableHeaderButtonListeners();
      }
      else
      {
         disableLbaListeners();
         disableBizUriListeners();
         disableWeightListeners();
         disableUriTableListeners();
         disableUriTableViewerListeners();
         disableRetryListeners();
      }
   }


   /**
    * Shows or collapses the URI rows, then fills the field from the first configured URI or, when
    * none is configured, from the transport's autofill URI.
    */
   protected void initProxyUriFields()
   {
      // initialize fields
      EndPointConfiguration transport = _service.getTransport();

      // url uri field
      uriVisible = _endpointUriField.isEnabled();
      // uriVisible follows the endpoint field's enabled state, which initUriFormatLabel sets from
      // whether the binding declares a URI format, so a transport without one collapses the URI
      // rows.
      layoutDynamicAreaControls();

      if (transport != null)
      {
         // initialize the URI text box
         // for now, we get only the first one
         if (transport.sizeOfURIArray() > 0)
         {
            // Only the first URI is read; a proxy endpoint holds one inbound URI.
            String value = transport.getURIArray(0).getValue();
            _endpointUriField.setText(value);
         }
         else
         {
            _endpointUriField.setText(getTransportSpecificUri());
         }
      }

      TransportComposite.handleModify(proxyEndpointAssistedField);
   }

   /**
    * Fills the algorithm combo in a fixed order and selects the configured algorithm, or the first
    * entry when there is no configuration.
    */
   protected void initLbaFields()
   {
      // LBA Combo
      lbaList = new CComboList();
      lbaList.add(new LoadBalancingAlgComboItem(LoadBalancingAlgorithmEnum.ROUND_ROBIN, ServiceText.LB_ROUND_ROBIN.get()), false);
      lbaList.add(new LoadBalancingAlgComboItem(LoadBalancingAlgorithmEnum.RANDOM, ServiceText.LB_RANDOM.get()), false);
      lbaList.add(new LoadBalancingAlgComboItem(LoadBalancingAlgorithmEnum.WEIGHTED_RANDOM, ServiceText.LB_RANDOM_WEIGHTED.get()), false);
      lbaList.add(new LoadBalancingAlgComboItem(LoadBalancingAlgorithmEnum.NONE, ServiceText.LB_NONE.get()), false);
      loadBalancingViewer.setInput(lbaList);

      // initialize fields
      EndPointConfiguration transport = _service.getTransport();

      // LBA Combo
      if (transport != null)
      {
         EndPointConfiguration.OutboundProperties op = transport.getOutboundProperties();
         // An algorithm missing from the list also selects index 0, via getLbComboIndex's
         // fallback.
         loadBalancingCombo.select(getLbComboIndex(lbaList, op.getLoadBalancingAlgorithm()));
      }
      else
      {
         loadBalancingCombo.select(0);
      }
   }


   /**
    * Returns the position of the item whose algorithm is the same enum instance as lba, or 0 when
    * none matches, e.g. for a null algorithm.
    */
   private int getLbComboIndex(CComboList list, LoadBalancingAlgorithmEnum.Enum lba)
   {
      for (int i = 0; i < list.getList().size(); i++)
      {
         LoadBalancingAlgComboItem comboItem = (LoadBalancingAlgComboItem)list.getList().get(i);
         if (lba == comboItem.getAlg())
         {
            return i;
         }
      }

      return 0;
   }


   /**
    * Shows the weight column and field only for weighted random and resets the staging weight to
    * "1"; without a configuration the layout is left as it is.
    */
   protected void initWeightFields()
   {
      // initialize fields
      EndPointConfiguration transport = _service.getTransport();

      if (transport != null)
      {
         weightVisible = transport.getOutboundProperties().getLoadBalancingAlgorithm() == LoadBalancingAlgorithmEnum.WEIGHTED_RANDOM;

         layoutDynamicAreaControls();

         weightField.setText("1");
         businessUriTableList.showWeightColumn(weightVisible);
      }
   }


   /**
    * Prefills the staging field with the autofill URI only while the configuration has no URIs;
    * once rows exist the field starts empty so it does not look like a pending entry.
    */
   protected void initBizUriFields()
   {
      // initialize fields
      EndPointConfiguration transport = _service.getTransport();

      if (transport != null)
      {
         // index uri field
         if (transport.getURIArray().length == 0)
         {
            _endpointUriField.setText(getTransportSpecificUri());
         }
         else
         {
            _endpointUriField.setText("");
         }
      }

      TransportComposite.handleModify(bizEndpointAssistedField);
   }


   /**
    * Rebuilds the URI table from the configuration, keeping each URI's weight only under weighted
    * random, then revalidates it so bizUriTableStatus matches the rows.
    */
   protected void initUriTableFields()
   {
      // initialize fields
      EndPointConfiguration transport = _service.getTransport();

      businessUriTableList.removeAll(false);
      if (transport != null)
      {
         boolean weightUris = transport.getOutboundProperties().getLoadBalancingAlgorithm() == LoadBalancingAlgorithmEnum.WEIGHTED_RANDOM;
         for (URIType uri : transport.getURIArray())
         {
            if (weightUris)
            {
               businessUriTableList.add(new BusinessUriTableItem(uri.getValue(), uri.getWeight()), false);
            }
            else
            {
               businessUriTableList.add(new BusinessUriTableItem(uri.getValue()), false);
            }
         }
      }

      extensionViewer.setInput(businessUriTableList);
      TransportComposite.handleModify(bizUriTableField);
   }


   /**
    * Fills both retry fields from the outbound properties or the class defaults and revalidates
    * them, then shows or collapses the app-error row.
    */
   protected void initRetryFields()
   {
      // initialize fields
      EndPointConfiguration transport = _service.getTransport();

      if (transport != null)
      {
         EndPointConfiguration.OutboundProperties op = transport.getOutboundProperties();

         retryCountField.setText("" + op.getRetryCount());
         retryIntervalField.setText("" + op.getRetryInterval());
      }
      else
      {
         retryCountField.setText("" + RETRY_COUNT);
         retryIntervalField.setText("" + RETRY_INTERVAL);
      }

      TransportComposite.handleModify(retryCountAssistedField);
      TransportComposite.handleModify(retryIntervalAssistedField);

      // Must be set before initRetryAppErrorsAreaControls, whose layout pass reads it.
      appErrorsVisible = _service.isAppErrorSupported();
      initRetryAppErrorsAreaControls();
   }


   /**
    * Both the viewer listener and this composite's own SWT listener are attached;
    * disableProtocolListeners removes the same pair.
    */
   protected void enableProtocolListeners()
   {
      protocolViewer.addSelectionChangedListener(protocolViewerListener);
      _protoCombo.addListener(SWT.Selection, this);
   }


   protected void disableProtocolListeners()
   {
      protocolViewer.removeSelectionChangedListener(protocolViewerListener);
      _protoCombo.removeListener(SWT.Selection, this);
   }


   protected void enableProxyUriListeners()
   {
      _endpointUriField.addModifyListener(_endpointUriFieldListener);
      _endpointUriField.addListener(SWT.Modify, this);
   }


   protected void disableProxyUriListeners()
   {
      _endpointUriField.removeModifyListener(_endpointUriFieldListener);
      _endpointUriField.removeListener(SWT.Modify, this);
   }


   protected void enableHeaderButtonListeners()
   {
      _headerYesButton.addSelectionListener(headerYesButtonListener);
      _headerYesButton.addListener(SWT.Selection, this);
      _headerNoButton.addSelectionListener(headerNoButtonListener);
      _headerNoButton.addListener(SWT.Selection, this);
   }


   protected void disableHeaderButtonListeners()
   {
      _headerYesButton.removeSelectionListener(headerYesButtonListener);
      _headerYesButton.removeListener(SWT.Selection, this);
      _headerNoButton.removeSelectionListener(headerNoButtonListener);
      _headerNoButton.removeListener(SWT.Selection, this);
   }


   protected void enableLbaListeners()
   {
      loadBalancingCombo.addSelectionListener(loadBalancingComboListener);
      loadBalancingCombo.addListener(SWT.Selection, this);
      loadBalancingViewer.addSelectionChangedListener(loadBalancingViewerListener);
   }


   protected void disableLbaListeners()
   {
      loadBalancingCombo.removeSelectionListener(loadBalancingComboListener);
      loadBalancingCombo.removeListener(SWT.Selection, this);
      loadBalancingViewer.removeSelectionChangedListener(loadBalancingViewerListener);
   }


   protected void enableBizUriListeners()
   {
      _endpointUriField.addModifyListener(endpointUriFieldListener);
   }


   protected void disableBizUriListeners()
   {
      _endpointUriField.removeModifyListener(endpointUriFieldListener);
   }


   protected void enableWeightListeners()
   {
      weightField.addModifyListener(weightFieldListener);
      weightField.addListener(SWT.Modify, this);
   }


   protected void disableWeightListeners()
   {
      weightField.removeModifyListener(weightFieldListener);
      weightField.removeListener(SWT.Modify, this);
   }


   protected void enableUriTableListeners()
   {
      uriAddButton.addSelectionListener(uriAddButtonListener);
      uriUpButton.addSelectionListener(uriUpButtonListener);
      uriDownButton.addSelectionListener(uriDownButtonListener);
      uriRemoveButton.addSelectionListener(uriRemoveButtonListener);

      _extensionUriTable.addSelectionListener(extensionUriTableListener);
   }


   protected void disableUriTableListeners()
   {
      uriAddButton.removeSelectionListener(uriAddButtonListener);
      uriUpButton.removeSelectionListener(uriUpButtonListener);
      uriDownButton.removeSelectionListener(uriDownButtonListener);
      uriRemoveButton.removeSelectionListener(uriRemoveButtonListener);

      _extensionUriTable.removeSelectionListener(extensionUriTableListener);
   }


   /**
    * Remove needs a selection; Up needs a row above it and Down a row below, e.g. with three rows
    * selecting 0 disables Up, selecting 2 disables Down.
    */
   private void updateUriTableButtons()
   {
      int selectedIndex = _extensionUriTable.getSelectionIndex();
      if (selectedIndex != -1)
      {
         // lets remove
         uriRemoveButton.setEnabled(true);

         // lets up move
         uriUpButton.setEnabled(selectedIndex > 0);

         // lets down move
         uriDownButton.setEnabled(selectedIndex < _extensionUriTable.getItemCount() - 1);
      }
      else
      {
         uriRemoveButton.setEnabled(false);
         uriUpButton.setEnabled(false);
         uriDownButton.setEnabled(false);
      }
   }


   /**
    * Proxy pages never create the business table list, so the null check makes this a no-op for
    * them.
    */
   protected void enableUriTableViewerListeners()
   {
      if (businessUriTableList == null)
      {
         return;
      }

      businessUriTableList.addChangeListener(bizTableListener);
   }


   protected void disableUriTableViewerListeners()
   {
      if (businessUriTableList == null)
      {
         return;
      }

      businessUriTableList.removeChangeListener(bizTableListener);
   }


   /**
    * Returns early when the retry fields were never created or are already disposed; the app-error
    * listener is attached only when the service supports that setting.
    */
   protected void enableRetryListeners()
   {
      if (retryCountField == null || retryCountField.isDisposed())
      {
         return;
      }

      retryCountField.addVerifyListener(numberVerifyListener);
      retryCountField.addModifyListener(retryCountFieldListener);
      retryIntervalField.addVerifyListener(numberVerifyListener);
      retryIntervalField.addModifyListener(retryIntervalFieldListener);
      retryCountField.addListener(SWT.Modify, this);
      retryIntervalField.addListener(SWT.Modify, this);
      if (_service.isAppErrorSupported())
      {
         enableRetryAppErrorsAreaListeners();
      }
   }


   protected void disableRetryListeners()
   {
      if (retryCountField == null || retryCountField.isDisposed())
      {
         return;
      }

      retryCountField.removeVerifyListener(numberVerifyListener);
      retryCountField.removeModifyListener(retryCountFieldListener);
      retryIntervalField.removeVerifyListener(numberVerifyListener);
      retryIntervalField.removeModifyListener(retryIntervalFieldListener);
      retryCountField.removeListener(SWT.Modify, this);
      retryIntervalField.removeListener(SWT.Modify, this);
      if (_service.isAppErrorSupported())
      {
         disableRetryAppErrorsAreaListeners();
      }
   }


   /**
    * Creates rows top to bottom; each divider row goes below previousControl, which the preceding
    * create method advanced.
    */
   protected void createControls(Composite parent)
   {
      createProtocolControl(parent);

      // Grid divider row
      endpointUriStartLabel = insertGridDividerRow(parent, previousControl);

      if (_service.isProxy())
      {
         createProxyEndpointUriControl(parent);

         // Grid divider row
         headerStartLabel = insertGridDividerRow(parent, previousControl);

         createHeadersInputControl(parent);
      }
      else
      {
         createLoadBalancingArea(parent);

         // Grid divider row 
         insertGridDividerRow(parent, previousControl);

         createBusinessEndpointUriControl(parent);

         // Grid divider row
         insertGridDividerRow(parent, previousControl);

         createRetryCountArea(parent);

         // Grid divider row
         insertGridDividerRow(parent, previousControl);

         createRetryIntervalArea(parent);
         createRetryAppErrorsArea(parent);
      }
   }


   /**
    * create a swt combo
    */
   protected void createProtocolControl(Composite parent)
   {
      // Row 0: label 'Protocol:'
      Label protoLabel = createLabelArea(parent, ServiceText.PROTOCOL.toString(), ServiceText.PROTOCOL_MENU_INFO.toString());
      createRequiredLabel(parent, protoLabel);

      // The combo is wrapped in a sorted viewer; initProtocolCombo later looks items up by their
      // displayed text.
      _protoCombo = controlFactory.createCCombo(parent, SWT.DROP_DOWN);
      protocolViewer = new CComboViewer(_protoCombo);
      protocolViewer.setLabelProvider(new CComboLabelProvider());
      protocolViewer.setContentProvider(new CComboContentProvider(protocolViewer));
      protocolViewer.setSorter(new ViewerSorter());

      // Set up the form layout
      //

      FormData protoLabelData = new FormData();
      protoLabelData.top = new FormAttachment(0, 0);
      protoLabelData.left = new FormAttachment(0, 0);
      protoLabelData.width = getStandardLabelWidth(protoLabel);
      protoLabel.setLayoutData(protoLabelData);

      //  protocol combo
      FormData protoData = new FormData();
      protoData.top = new FormAttachment(0, 0);
      // The 170-pixel left offset is the common column where every input of this page starts.
      protoData.left = new FormAttachment(0, 170);
      protoData.width = 150;
      _protoCombo.setLayoutData(protoData);

      // getLowerControl picks whichever of the label and combo reaches lower, so the next row
      // never overlaps either.
      previousControl = getLowerControl(protoLabel, _protoCombo);
   }


   /**
    * Attached directly below the protocol combo, so this row must follow the protocol row in
    * createControls.
    */
   protected void createLoadBalancingArea(Composite parent)
   {
      // Row 0:  Load Balancing Label
      Label loadBalancingLabel = createLabelArea(parent, ServiceText.LOAD_BALANCING_ALG.toString(), ServiceText.LOAD_BALANCING_ALG_INFO.toString());

      // Row 0:
      loadBalancingCombo = controlFactory.createCCombo(parent, SWT.DROP_DOWN);
      loadBalancingViewer = new CComboViewer(loadBalancingCombo);
      loadBalancingViewer.setContentProvider(new CComboContentProvider(loadBalancingViewer));
      loadBalancingViewer.setLabelProvider(new CComboLabelProvider());


      // Set up the form layout
      //
      // label
      FormData labelData = new FormData();
      labelData.top = new FormAttachment(_protoCombo, 10);
      labelData.left = new FormAttachment(0, 0);
      labelData.width = getStandardLabelWidth(loadBalancingLabel);
      loadBalancingLabel.setLayoutData(labelData);

      // field
      FormData fieldData = new FormData();
      fieldData.top = new FormAttachment(_protoCombo, 10);
      fieldData.left = new FormAttachment(0, 170);
      fieldData.width = 150;

      loadBalancingCombo.setLayoutData(fieldData);
      previousControl = getLowerControl(loadBalancingLabel, loadBalancingCombo);
   }


   /**
    * Only creates the controls and their validation; their layout data is set later by
    * layoutDynamicAreaControls because the rows may be collapsed.
    */
   protected void createProxyEndpointUriControl(Composite parent)
   {
      // Row 0: label 'Index URI:'
      endpointUriLabel = createLabelArea(parent, ServiceText.PROXY_URI.toString(), ServiceText.PROXY_URI_INFO.toString());
      endpointRequiredLabel = createRequiredLabel(parent, endpointUriLabel);
      endpointUriFormatLabel = controlFactory.createLabel(parent, SWT.LEFT);
      endpointUriFormatContentLabel = controlFactory.createLabel(parent, SWT.LEFT);

      _endpointUriField = controlFactory.createText(parent, SWT.SINGLE);
 
      endpointDecoration = new ControlDecoration(_endpointUriField, AssistedComposite.getDecorationLocationBits());
      endpointDecoration.setMarginWidth(AssistedComposite.marginWidth);
 
      proxyEndpointAssistedField = new ProxyEndpointField(endpointDecoration, _endpointUriField, new TextContentAdapter());
      // Content assist offers the transport's autofill URI as the single proposal.
      installContentProposalAdapter(_endpointUriField, proxyEndpointAssistedField, new TextContentAdapter());

      previousControl = getLowerControl(endpointUriLabel, _endpointUriField);
   }


   /**
    * Create the business URIs field etc.
    */
   protected void createBusinessEndpointUriControl(Composite parent)
   {
      // Row 0: label 'Endpoint URIs'
      // label
      Label endpointUriLabel = createLabelArea(parent, ServiceText.ENDPOINT_URI.toString(), ServiceText.ENDPOINT_URI_INFO.toString());
      createRequiredLabel(parent, endpointUriLabel);

      endpointUriFormatLabel = controlFactory.createLabel(parent, SWT.LEFT);
      endpointUriFormatContentLabel = controlFactory.createLabel(parent, SWT.LEFT);

      // The staging field's validator also checks the pending URI against existing rows, so
      // duplicates are caught before Add.
      _endpointUriField = controlFactory.createText(parent, SWT.SINGLE);
      // decorator
      ControlDecoration endpointDecoration = new ControlDecoration(_endpointUriField, AssistedComposite.getDecorationLocationBits());
      endpointDecoration.setMarginWidth(AssistedComposite.marginWidth);

      bizEndpointAssistedField = new BizEndpointField(endpointDecoration, _endpointUriField, new TextContentAdapter());
      installContentProposalAdapter(_endpointUriField, bizEndpointAssistedField, new TextContentAdapter());

      // Created for every business page but collapsed until weighted random is chosen.
      weightField = controlFactory.createText(parent, SWT.SINGLE);

      // decorator
      ControlDecoration weightDecoration = new ControlDecoration(weightField, AssistedComposite.getDecorationLocationBits());
      weightDecoration.setMarginWidth(AssistedComposite.marginWidth);

      weightAssistedField = new WeightField(weightDecoration, weightField, new TextContentAdapter());

      uriAddButton = controlFactory.createButton(parent, SWT.CENTER);
      uriAddButton.setText(EditorMessages.ADD);
      uriAddButton.setToolTipText(ServiceText.ADD_TRANSPORT_HEADER.toString());
      uriAddButton.setEnabled(false);

      // Unlike the header table, selection stays visible because the move and remove buttons act
      // on it.
      _extensionUriTable = controlFactory.createTable(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
      // decorator
      ControlDecoration extensionDecoration = new ControlDecoration(_extensionUriTable, AssistedComposite.getDecorationLocationBits());
      extensionDecoration.setMarginWidth(AssistedComposite.marginWidth);

      bizUriTableField = new BizUriTableField(extensionDecoration, _extensionUriTable, new TableContentAdapter());

      _extensionUriTable.setLinesVisible(true);
      _extensionUriTable.setHeaderVisible(true);
      extensionViewer = new TableViewer(_extensionUriTable);
      extensionViewer.setContentProvider(new TableContentProvider(extensionViewer));
      extensionViewer.setLabelProvider(new TableLabelProvider());

      uriUpButton = controlFactory.createButton(parent, SWT.CENTER);
      uriUpButton.setText(EditorMessages.UP);
      uriUpButton.setToolTipText(ServiceText.MOVE_UP_TRANSPORT_URI.toString());
      uriUpButton.setEnabled(false);

      uriDownButton = controlFactory.createButton(parent, SWT.CENTER);
      uriDownButton.setText(EditorMessages.DOWN);
      uriDownButton.setToolTipText(ServiceText.MOVE_DOWN_TRANSPORT_URI.toString());
      uriDownButton.setEnabled(false);

      uriRemoveButton = controlFactory.createButton(parent, SWT.CENTER);
      uriRemoveButton.setText(EditorMessages.DELETE);
      uriRemoveButton.setToolTipText(ServiceText.DELETE_TRANSPORT_HEADER.toString());
      uriRemoveButton.setEnabled(false);

      // Created after the table and before any listener, so the viewer input and change listener
      // can be set during initialization.
      businessUriTableList = new BusinessUriTableList(_extensionUriTable);

      // Set up the form layout
      //

      FormData endpointUriLabelData = new FormData();
      // The format prefix and format text sit on the first line, the staging field and Add button
      // below them, and the table with its Up, Down and Delete buttons below that.
      endpointUriLabelData.top = new FormAttachment(previousControl, 10);
      endpointUriLabelData.left = new FormAttachment(0, 0);
      endpointUriLabelData.width = getStandardLabelWidth(endpointUriLabel);
      endpointUriLabel.setLayoutData(endpointUriLabelData);

      FormData endpointUriFormatLabelData = new FormData();
      endpointUriFormatLabelData.top = new FormAttachment(previousControl, 10);
      endpointUriFormatLabelData.left = new FormAttachment(0, 170);
      endpointUriFormatLabel.setLayoutData(endpointUriFormatLabelData);

      FormData endpointUriFormatContentLabelData = new FormData();
      endpointUriFormatContentLabelData.top = new FormAttachment(previousControl, 10);
      endpointUriFormatContentLabelData.left = new FormAttachment(endpointUriFormatLabel, 10);
      endpointUriFormatContentLabelData.right = new FormAttachment(100, 0);
      endpointUriFormatContentLabel.setLayoutData(endpointUriFormatContentLabelData);

      FormData endpointUriFieldData = new FormData();
      endpointUriFieldData.top = new FormAttachment(endpointUriFormatContentLabel, 5);
      endpointUriFieldData.left = new FormAttachment(0, 170);
      endpointUriFieldData.right = new FormAttachment(uriAddButton, -5);
      _endpointUriField.setLayoutData(endpointUriFieldData);

      // Collapsed initially; layoutDynamicAreaControls gives it real layout data when the weight
      // column is showing.
      weightField.setLayoutData(hidden);

      FormData uriAddButtonData = new FormData();
      uriAddButtonData.top = new FormAttachment(endpointUriFormatContentLabel, 5 + controlFactory.getUtils().getButtonTopOffset());
      uriAddButtonData.left = new FormAttachment(_extensionUriTable, 5);
      uriAddButtonData.right = new FormAttachment(100, 0);
      uriAddButton.setLayoutData(uriAddButtonData);

      FormData uriTableData = new FormData();
      uriTableData.top = new FormAttachment(uriAddButton, 5);
      uriTableData.left = new FormAttachment(0, 170);
      uriTableData.right = new FormAttachment(uriRemoveButton, -5);
      // Five rows tall; longer URI lists scroll.
      uriTableData.height = _extensionUriTable.getItemHeight() * 5;
      _extensionUriTable.setLayoutData(uriTableData);

      FormData uriUpButtonData = new FormData();
      uriUpButtonData.top = new FormAttachment(uriAddButton, 5);
      uriUpButtonData.left = new FormAttachment(_extensionUriTable, 5);
      uriUpButtonData.right = new FormAttachment(100, 0);
      uriUpButton.setLayoutData(uriUpButtonData);

      FormData uriDownButtonData = new FormData();
      uriDownButtonData.top = new FormAttachment(uriUpButton, 5);
      uriDownButtonData.left = new FormAttachment(_extensionUriTable, 5);
      uriDownButtonData.right = new FormAttachment(100, 0);
      uriDownButton.setLayoutData(uriDownButtonData);

      FormData uriRemoveButtonData = new FormData();
      uriRemoveButtonData.top = new FormAttachment(uriDownButton, 5);
      uriRemoveButtonData.right = new FormAttachment(100, 0);
      uriRemoveButton.setLayoutData(uriRemoveButtonData);

      // The next row attaches below the table, the lower of the table and label.
      previousControl = getLowerControl(endpointUriLabel, _extensionUriTable);
   }


   /**
    * Builds the all-headers label and the Yes/No radio pair, then the header page stack that sits
    * beneath the buttons.
    */
   protected void createHeadersInputControl(Composite parent)
   {
      // Row 0: label 'All headers?'
      headerLabel = createLabelArea(parent, ServiceText.ALL_HEADERS.toString(), ServiceText.ALL_HEADERS_INFO.toString());

      headerButtonComp = controlFactory.createComposite(parent, SWT.NONE);
      headerButtonComp.setLayout(new FormLayout());

      _headerYesButton = controlFactory.createButton(headerButtonComp, SWT.RADIO);
      _headerYesButton.setText(EditorMessages.YES.toString());
      _headerNoButton = controlFactory.createButton(headerButtonComp, SWT.RADIO);
      _headerNoButton.setText(EditorMessages.NO.toString());

      FormData yesData = new FormData();
      yesData.top = new FormAttachment(0, 0);
      yesData.left = new FormAttachment(0, 0);
      _headerYesButton.setLayoutData(yesData);

      FormData noData = new FormData();
      noData.top = new FormAttachment(_headerYesButton, 5);
      noData.left = new FormAttachment(0, 0);
      _headerNoButton.setLayoutData(noData);

      // Must come after headerButtonComp is created because the stack area attaches below it.
      createHeaderStackArea(mainComposite);
   }


   /**
    * Attaches to the URI table rather than previousControl, so it depends on the business URI area
    * being created first.
    */
   protected void createRetryCountArea(Composite parent)
   {
      // Row 0: label 'Retry Count:'
      // label
      Label retryCountLabel = createLabelArea(parent, ServiceText.RETRY_COUNT.toString(), ServiceText.RETRY_COUNT_INFO.toString());

      retryCountField = controlFactory.createText(parent, SWT.SINGLE);

      // decorator
      ControlDecoration retryCountDecoration = new ControlDecoration(retryCountField, AssistedComposite.getDecorationLocationBits());
      retryCountDecoration.setMarginWidth(AssistedComposite.marginWidth);

      retryCountAssistedField = new RetryCountField(retryCountDecoration, retryCountField, new TextContentAdapter());

      // Set up the form layout
      //

      FormData retryCountLabelData = new FormData();
      retryCountLabelData.top = new FormAttachment(_extensionUriTable, 10);
      retryCountLabelData.left = new FormAttachment(0, 0);
      retryCountLabelData.width = getStandardLabelWidth(retryCountLabel);
      retryCountLabel.setLayoutData(retryCountLabelData);

      FormData retryCountFieldData = new FormData();
      retryCountFieldData.top = new FormAttachment(_extensionUriTable, 10);
      retryCountFieldData.left = new FormAttachment(0, 170);
      retryCountFieldData.width = 100;

      retryCountField.setLayoutData(retryCountFieldData);

      previousControl = getLowerControl(retryCountLabel, retryCountField);
   }


   /**
    * Attaches below the retry count field, so it must be created after that row.
    */
   protected void createRetryIntervalArea(Composite parent)
   {
      // Row 0: label 'Retry Interval:'
      // label
      Label retryIntervalLabel = createLabelArea(parent, ServiceText.RETRY_INTERVAL.toString(), ServiceText.RETRY_INTERVAL_INFO.toString());

      retryIntervalField = controlFactory.createText(parent, SWT.SINGLE);

      // decorator
      ControlDecoration retryCountDecoration = new ControlDecoration(retryIntervalField, AssistedComposite.getDecorationLocationBits());
      retryCountDecoration.setMarginWidth(AssistedComposite.marginWidth);

      retryIntervalAssistedField = new RetryIntervalField(retryCountDecoration, retryIntervalField, new TextContentAdapter());

      // Set up the form layout
      //

      FormData retryIntervalLabelData = new FormData();
      retryIntervalLabelData.top = new FormAttachment(retryCountField, 10);
      retryIntervalLabelData.left = new FormAttachment(0, 0);
      retryIntervalLabelData.width = getStandardLabelWidth(retryIntervalLabel);
      retryIntervalLabel.setLayoutData(retryIntervalLabelData);

      FormData retryIntervalFieldData = new FormData();
      retryIntervalFieldData.top = new FormAttachment(retryCountField, 10);
      retryIntervalFieldData.left = new FormAttachment(0, 170);
      retryIntervalFieldData.width = 100;

      retryIntervalField.setLayoutData(retryIntervalFieldData);

      previousControl = getLowerControl(retryIntervalLabel, retryIntervalField);
   }

   /**
    * Only creates the label and Yes/No buttons; their layout data is set later by
    * layoutDynamicAreaControls, which collapses them when app errors are not supported.
    */
   protected void createRetryAppErrorsArea(Composite parent)
   {
      // grid divider
      insertGridDividerRow(parent, previousControl);

      // label
      retryAppErrorsLabel = createLabelArea(parent, ServiceText.RETRY_APP_ERRORS.toString(), ServiceText.RETRY_APP_ERRORS_INFO.toString());

      // bullet buttons
      retryAppErrorsComp = controlFactory.createComposite(parent, SWT.NONE);
      retryAppErrorsComp.setLayout(new FormLayout());

      retryAppErrorYesButton = controlFactory.createButton(retryAppErrorsComp, SWT.RADIO);
      retryAppErrorYesButton.setText(EditorMessages.YES);
      retryAppErrorNoButton = controlFactory.createButton(retryAppErrorsComp, SWT.RADIO);
      retryAppErrorNoButton.setText(EditorMessages.NO);

      FormData yesData = new FormData();
      yesData.top = new FormAttachment(0, 0);
      yesData.left = new FormAttachment(0, 0);
      retryAppErrorYesButton.setLayoutData(yesData);

      FormData noData = new FormData();
      noData.top = new FormAttachment(retryAppErrorYesButton, 5);
      noData.left = new FormAttachment(0, 0);
      retryAppErrorNoButton.setLayoutData(noData);
   }
   
   
   /**
    * Yes and No are set to opposite values from the service's stored flag, then the layout is
    * redone so the row appears or collapses.
    */
   protected void initRetryAppErrorsAreaControls()
   {
      boolean val = _service.getRetryApplicationErrors();
      retryAppErrorYesButton.setSelection(val);
      retryAppErrorNoButton.setSelection(!val);
      layoutDynamicAreaControls();
   }


   /**
    * Returns early when the Yes button is missing or disposed; only Yes gets listeners, as
    * selecting No also fires an event on Yes.
    */
   protected void enableRetryAppErrorsAreaListeners()
   {
      if (retryAppErrorYesButton == null || retryAppErrorYesButton.isDisposed())
      {
         return;
      }

      retryAppErrorYesButton.addSelectionListener(retryAppErrorYesButtonListener);
      retryAppErrorYesButton.addListener(SWT.Selection, this);
   }


   protected void disableRetryAppErrorsAreaListeners()
   {
      if (retryAppErrorYesButton == null || retryAppErrorYesButton.isDisposed())
      {
         return;
      }

      retryAppErrorYesButton.removeSelectionListener(retryAppErrorYesButtonListener);
      retryAppErrorYesButton.removeListener(SWT.Selection, this);
   }


   /**
    * Reads only the Yes button, so deselecting Yes stores false.
    */
   protected void handleRetryAppRadioSelected()
   {
      _service.setRetryApplicationErrors(retryAppErrorYesButton.getSelection());
   }


   /**
    * Re-attaches the rows whose visibility can change: the proxy endpoint rows, and the business
    * app-error row and weight field; collapsed controls get the shared zero-size layout.
    */
   protected void layoutDynamicAreaControls()
   {
      if (_service.isProxy())
      {
         if (uriVisible)
         {
            // With the URI rows visible, the endpoint divider, label, format labels and field
            // attach under the protocol combo and the header row attaches under the field.
            attachGridDividerRow(endpointUriStartLabel, _protoCombo);

            // endpoint label
            FormData endpointUriLabelData = new FormData();
            endpointUriLabelData.top = new FormAttachment(_protoCombo, 10);
            endpointUriLabelData.left = new FormAttachment(0, 0);
            endpointUriLabelData.width = getStandardLabelWidth(endpointUriLabel);
            endpointUriLabel.setLayoutData(endpointUriLabelData);

            FormData endpointUriFormatLabelData = new FormData();
            endpointUriFormatLabelData.top = new FormAttachment(_protoCombo, 10);
            endpointUriFormatLabelData.left = new FormAttachment(0, 170);
            endpointUriFormatLabel.setLayoutData(endpointUriFormatLabelData);

            FormData endpointUriFormatContentLabelData = new FormData();
            endpointUriFormatContentLabelData.top = new FormAttachment(_protoCombo, 10);
            endpointUriFormatContentLabelData.left = new FormAttachment(endpointUriFormatLabel, 10);
            endpointUriFormatContentLabelData.right = new FormAttachment(100, 0);
            endpointUriFormatContentLabel.setLayoutData(endpointUriFormatContentLabelData);

            // endpoint field
            FormData endpointUriFieldData = new FormData();
            endpointUriFieldData.top = new FormAttachment(endpointUriFormatContentLabel, 5);
            endpointUriFieldData.left = new FormAttachment(0, 170);
            endpointUriFieldData.right = new FormAttachment(100, 0);
            _endpointUriField.setLayoutData(endpointUriFieldData);

            // Grid divider row
            attachGridDividerRow(headerStartLabel, _endpointUriField);

            // header label
            FormData headerLabelData = new FormData();
            headerLabelData.top = new FormAttachment(_endpointUriField, 10);
            headerLabelData.left = new FormAttachment(0, 0);
            headerLabelData.width = getStandardLabelWidth(headerLabel);
            headerLabel.setLayoutData(headerLabelData);

            // header buttons
            FormData headerButtonsCompData = new FormData();
            headerButtonsCompData.top = new FormAttachment(_endpointUriField, 10);
            headerButtonsCompData.left = new FormAttachment(0, 170);
            headerButtonsCompData.right = new FormAttachment(100, 0);
            headerButtonComp.setLayoutData(headerButtonsCompData);
         }
         else
         {
            // hide endpoint stuff
            endpointUriStartLabel.setLayoutData(hidden);
            // Collapsing every endpoint control lets the header row move up under the protocol
            // combo without leaving a gap.
            endpointUriLabel.setLayoutData(hidden);
            endpointUriFormatLabel.setLayoutData(hidden);
            endpointUriFormatContentLabel.setLayoutData(hidden);
            _endpointUriField.setLayoutData(hidden);

            // Grid divider row
            attachGridDividerRow(headerStartLabel, _protoCombo);

            // header label
            FormData headerLabelData = new FormData();
            // The collapsed branch sets no width on the header label, unlike the visible branch.
            headerLabelData.top = new FormAttachment(_protoCombo, 10);
            headerLabelData.left = new FormAttachment(0, 0);
            headerLabel.setLayoutData(headerLabelData);

            // header buttons
            FormData headerButtonsCompData = new FormData();
            headerButtonsCompData.top = new FormAttachment(_protoCombo, 10);
            headerButtonsCompData.left = new FormAttachment(0, 170);
            headerButtonsCompData.right = new FormAttachment(100, 0);
            headerButtonComp.setLayoutData(headerButtonsCompData);
         }
      }
      else
      {
         // The app-error row attaches under previousControl, which at this point is the last row
         // created by createControls, the retry interval.
         if (appErrorsVisible)
         {
            FormData retryAppErrorsLabelData = new FormData();
            retryAppErrorsLabelData.top = new FormAttachment(previousControl, 10);
            retryAppErrorsLabelData.left = new FormAttachment(0, 0);
            retryAppErrorsLabelData.width = getStandardLabelWidth(retryAppErrorsLabel);
            retryAppErrorsLabel.setLayoutData(retryAppErrorsLabelData);

            FormData retryAppErrorsCompData = new FormData();
            retryAppErrorsCompData.top = new FormAttachment(previousControl, 10);
            retryAppErrorsCompData.left = new FormAttachment(0, 170);
            retryAppErrorsCompData.right = new FormAttachment(100, 0);
            retryAppErrorsComp.setLayoutData(retryAppErrorsCompData);
         }
         else
         {
            retryAppErrorsLabel.setLayoutData(hidden);
            retryAppErrorsComp.setLayoutData(hidden);
         }

         // With weights showing, the staging field ends 15 pixels left of a 60-pixel weight field
         // next to Add; otherwise the field reaches to Add.
         if (weightVisible)
         {
            FormData endpointUriFieldData = new FormData();
            endpointUriFieldData.top = new FormAttachment(endpointUriFormatContentLabel, 5);
            endpointUriFieldData.left = new FormAttachment(0, 170);
            endpointUriFieldData.right = new FormAttachment(weightField, -15);
            _endpointUriField.setLayoutData(endpointUriFieldData);

            FormData weightFieldFieldData = new FormData();
            weightFieldFieldData.top = new FormAttachment(endpointUriFormatContentLabel, 5);
            weightFieldFieldData.right = new FormAttachment(uriAddButton, -5);
            weightFieldFieldData.width = 60;

            weightField.setLayoutData(weightFieldFieldData);
         }
         else
         {
            // hide
            weightField.setLayoutData(hidden);

            FormData endpointUriFieldData = new FormData();
            endpointUriFieldData.top = new FormAttachment(endpointUriFormatContentLabel, 5);
            endpointUriFieldData.left = new FormAttachment(0, 170);
            endpointUriFieldData.right = new FormAttachment(uriAddButton, -5);
            _endpointUriField.setLayoutData(endpointUriFieldData);
         }
      }

      // The local layout runs first, then the form resize, then the subclass's
      // layoutDynamicControls.
      layout();
      handleResize();
      layoutDynamicControls();
   }


   /**
    * return error from save page.
    */
   public String getValidationError()
   {
      // Checks statuses in fixed priority and returns the first ERROR message, so a protocol error
      // hides an endpoint error; an ERROR with an empty message yields null.
      if (protocolStatus.getSeverity() == IStatus.ERROR)
      {
         return protocolStatus.getMessage().equals("") ? null : protocolStatus.getMessage();
      }

      if (endpointStatus.getSeverity() == IStatus.ERROR)
      {
         return endpointStatus.getMessage().equals("") ? null : endpointStatus.getMessage();
      }

      if (headerStatus.getSeverity() == IStatus.ERROR)
      {
         return headerStatus.getMessage().equals("") ? null : headerStatus.getMessage();
      }

      if (proxyUriTableStatus.getSeverity() == IStatus.ERROR)
      {
         return proxyUriTableStatus.getMessage().equals("") ? null : proxyUriTableStatus.getMessage();
      }

      // Table, weight and retry statuses belong to the business layout only, so a proxy page
      // ignores them even if set.
      if (!_service.isProxy())
      {
         if (bizUriTableStatus.getSeverity() == IStatus.ERROR)
         {
            return bizUriTableStatus.getMessage().equals("") ? null : bizUriTableStatus.getMessage();
         }
         if (weightStatus.getSeverity() == IStatus.ERROR)
         {
            return weightStatus.getMessage().equals("") ? null : weightStatus.getMessage();
         }
         if (retryCountStatus.getSeverity() == IStatus.ERROR)
         {
            return retryCountStatus.getMessage().equals("") ? null : retryCountStatus.getMessage();
         }
         if (retryIntervalStatus.getSeverity() == IStatus.ERROR)
         {
            return retryIntervalStatus.getMessage().equals("") ? null : retryIntervalStatus.getMessage();
         }
      }

      return null;
   }


   /**
    * Replaces the header status with a fresh OK status; the header mode switchers call it so a
    * duplicate warning does not outlive a mode change.
    */
   protected void clearRadioErrors()
   {
      headerStatus = new Status(IStatus.OK, ID, 2, "", null);
   }


   protected void clearUriErrors()
   {
      endpointStatus = new Status(IStatus.OK, ID, 1, "", null);
   }


   protected void clearBizUriTableErrors()
   {
      bizUriTableStatus = new Status(IStatus.OK, ID, 3, "", null);
   }


   /**
    * Refreshes the page error, then blocks on any validation error; a proxy also blocks while
    * unadded header text remains, and a business service needs at least one table row and an empty
    * staging field.
    */
   public boolean canFlipToNextPage()
   {
      String error = getValidationError();
      setErrorMessage(error);

      if (error != null)
      {
         return false;
      }

      if (_service.isProxy())
      {
         if (_headerField == null || _headerField.isDisposed())
         {
            return true;
         }

         // Text still in the header field is a header not yet added, so advancing would silently
         // drop it.
         if (Utils.convertToString(_headerField.getText()).length() != 0)
         {
            return false;
         }
      }
      else
      {
         if (_extensionUriTable == null)
         {
            return false;
         }

         if (_extensionUriTable.getItemCount() == 0)
         {
            return false;
         }

         // A non-empty staging field means a URI typed but not added, which blocks advancing.
         if (Utils.convertToString(_endpointUriField.getText()).length() != 0)
         {
            return false;
         }
      }

      return true;
   }


   /**
    * Page completion and finishing use the same rules as advancing.
    */
   public boolean isPageComplete()
   {
      return canFlipToNextPage();
   }


   public boolean canFinish()
   {
      return canFlipToNextPage();
   }


   /**
    * Reacts to ServiceObject property events by name; a rename can also rename the proxy URI, and
    * binding, definition or transport changes rerun the full initialization.
    */
   public void propertyChange(PropertyChangeEvent event)
   {
      if (event.getPropertyName().equals("ServiceObject.serviceName"))
      {
         EndPointConfiguration transport = _service.getTransport();

         // name changed
         if ((Utils.convertToString(_service.getServiceName()).length() != 0))
         {
            // Set default then handle binding settings.
            if (transport == null)
            {
               // A service named for the first time gets the default endpoint of the http
               // protocol.
               _service.setTransport(TransportHelper.getDefaultEndpoint(_service, "http"));
            }
            else
            {
               if (_service.isProxy() && transport.sizeOfURIArray() > 0)
               {
                  // May need to change URI Field here

                  // get old name and new name, compare with the uri
                  String oldName = ((String)event.getOldValue()).replace(" ", "_");
                  String newName = _service.getServiceName().replace(" ", "_");
                  String uri = transport.getURIArray(0).getValue();

                  // Only a URI ending in the old name follows a rename; spaces become underscores
                  // on both names, e.g. old name "My Svc" with URI "/proj/My_Svc" and new name
                  // "New Svc" gives "/proj/New_Svc".
                  if (uri.endsWith(oldName))
                  {
                     // chop off name to get a base path ending with "/"
                     String basePath = uri.substring(0, uri.lastIndexOf("/") + 1);

                     // When the URI has no "/", lastIndexOf returns -1, the base path is empty and
                     // the new URI is just the new name.
                     String finalUri = basePath + newName;
                     _service.setProxyEndpointUri(finalUri);
                  }
               }
            }
         }

         // The proxy URI field is reloaded from the possibly renamed transport, and the current
         // Yes button state is written back as the all-headers flag.
         if (_service.isProxy())
         {
            initProxyUriFields();
            _service.getTransport().setAllHeaders(_headerYesButton.getSelection());
         }
      }
      else if (event.getPropertyName().equals("ServiceObject.serviceBinding") 
         || event.getPropertyName().equals("ServiceObject.serviceDefinition"))
      {
         // Any binding, definition or transport change reruns initControls through
         // performDynamicUpdate.
         performDynamicUpdate();
      }
      else if (event.getPropertyName().equals("ServiceObject.serviceTransport"))
      {
         performDynamicUpdate();
      }
      else if (event.getPropertyName().equals("ServiceObject.serviceRetryInterval") && _service.isNew())
      {
         // Only new services reload their retry fields on this event.
         initRetryFields();
      }
      else if (event.getPropertyName().equals("ServiceObject.serviceValidateMainForm"))
      {
         // Runs the form-specific check of the active endpoint field and stores its errors on the
         // service.
         UIError[] uierrors = validateMainForm();
         _service.setMainFormErrors(uierrors);
      }
   }

   /**
    * Fill the protocol combo with the supported transports.
    */
   protected void initProtocolCombo()
   {
      // protocols
      CComboList protocols = new CComboList();
      // Errors while listing providers are logged and leave the combo as far as it was filled.
      try
      {
         // Without a service name the combo is left empty.
         if ((Utils.convertToString(_service.getServiceName()).length() != 0))
         {
            for (String providerId : transportService.getTransportIds())
            {
               if (isServiceTypeSupported(providerId))
               {
                  TransportProvider p = transportService.getProvider(providerId);
                  protocols.add(new TransportProtocolComboItem(p, providerId));
               }
            }

            // Only providers that pass isServiceTypeSupported for this service kind and binding
            // are offered.
            protocolViewer.setInput(protocols);

            int selected = -1;

            // for existing services
            if (_service.getTransport() != null && _service.getTransport().getProviderId() != null)
            {
               // An existing service selects its configured provider id; indexOf returns -1 when
               // that id is no longer offered.
               selected = _protoCombo.indexOf(_service.getTransport().getProviderId());
            }

            // otherwise fall back to http, or else the first protocol
            if (selected == -1 && _protoCombo.getItemCount() > 0)
            {
               // The fallback is "http" when offered, otherwise the first item; e.g. items "file",
               // "jms" without http select index 0.
               selected = _protoCombo.indexOf("http");
               selected = (selected == -1) ? 0 : selected;
            }

            // set the default endpoint for the selected protocol
            if (selected != -1)
            {
               // The service's transport is replaced with TransportHelper's default endpoint for
               // the selected protocol.
               _service.setTransport(TransportHelper.getDefaultEndpoint(_service, _protoCombo.getItem(selected)));
            }
            // updateProtocolStatus turns an empty combo into the no-protocols error that
            // getValidationError reports first.
            _protoCombo.select(selected);
            updateProtocolStatus();
         } // else dont populate the combo box
      }
      catch (Exception e)
      {
         CommonPlugin.logError("com.bea.alsb.ui", "Unable to load transport provider", e);
         e.printStackTrace();
      }
   }


   /**
    * Returns <code>true</code> if the service is supported
    * by the protocol.
    * 
    * @param providerId the transport provider id
    * @return boolean
    */
   public boolean isServiceTypeSupported(String providerId)
   {
      // A provider must first support this direction; transport-typed bindings then need a
      // self-described provider, and other bindings ask the transport's UI binding about the
      // service's binding type. Any exception is logged and counts as unsupported.
      try
      {
         if (!isDirectionSupported(providerId, _service.isProxy()))
         {
            return false;
         }

         if (_service.getBinding().getTransportTyped())
         {
            return isTransportTypedSupported(providerId, _service.isProxy());
         }
         else
         {
            return transportService.getTransportUIBinding(providerId, this.uiCtx, getResourceContainer())
               .isServiceTypeSupported(
                  transportService.getBindgingTypeInfo(_service.getServiceRef(), _service
                     .getServiceDefinition(), getResourceContainer()));
         }
         
      }
      catch (Exception e)
      {
         CommonPlugin.logError("com.bea.alsb.ui", "Unable to load transport", e);
         e.printStackTrace();
      }

      return false;
   }


   /**
    * Accepts only providers that implement SelfDescribedTransportProvider and support the
    * requested direction; a missing provider or an exception yields false.
    */
   public boolean isTransportTypedSupported(String transportId, boolean inbound)
   {
      try
      {
         TransportProvider provider = transportService.getProvider(transportId);
         if (provider == null)
         {
            return false;
         }
         else if (provider instanceof SelfDescribedTransportProvider)
         {
            return isDirectionSupported(transportId, inbound);
         }
         else
         {
            return false;
         }
      }
      catch (Exception e)
      {
         CommonPlugin.logError("com.bea.alsb.ui", "Unable to load transport", e);
         e.printStackTrace();
      }

      return false;
   }


   /**
    * Proxies ask for inbound support and business services for outbound support, read from the
    * provider configuration; a missing provider or lookup exception yields false.
    */
   protected boolean isDirectionSupported(String transportId, boolean inbound)
   {
      TransportProviderConfiguration prConfig;
      try
      {
         TransportProvider provider = transportService.getProvider(transportId);
         if (provider == null)
         {
            return false;
         }
         else
         {
            prConfig = provider.getProviderConfiguration();
         }
      }
      catch (Exception e)
      {
         CommonPlugin.logError("com.bea.alsb.ui", "Unable to load transport", e);
         e.printStackTrace();
         return false;
      }

      if (inbound)
      {
         return prConfig.getInboundDirectionSupported();
      }
      else
      {
         return prConfig.getOutboundDirectionSupported();
      }
   }


   /**
    * Splits the binding's URI format into a localized prefix label and the format text, and
    * enables the endpoint field only when that format text is non-empty; without a UI binding
    * nothing changes.
    */
   protected void initUriFormatLabel()
   {
      if (_service.getTransportUIBinding() == null)
      {
         return;
      }
      // The prefix is the localized format message with an empty argument, so a format string
      // already starting with it can be split without repeating the prefix.
      String prefix = ServiceText.URI_FORMAT_INFO.get(Locale.getDefault(), new Object[] {""});
      String value = Utils.convertToString(_service.getTransportUIBinding().getGenericInfo().getUriFormat());

      // strip the prefix from the value
      if (value.startsWith(prefix))
      {
         // replaceFirst treats the prefix as a regular expression.
         value = value.replaceFirst(prefix, "");
      }

      endpointUriFormatLabel.setText(prefix);
      endpointUriFormatContentLabel.setText(value);

      // resize the label field
      endpointUriFormatContentLabel.getParent().layout();

      // if there is no uri format / uri format is not set for now,
      // the field is not available.
      _endpointUriField.setEnabled(value.length() != 0);
   }


   /**
    * <p>
    * Initialize the URI fields.
    * </p>
    */
   protected void initUriText()
   {
      // Business services get the transport's autofill URI; proxies and an empty protocol combo
      // get an empty field.
      String initial = "";

      if (_protoCombo.getItemCount() > 0)
      {
         // URI field
         if (!_service.isProxy())
         {
            initial = getTransportSpecificUri();
         }
      }

      _endpointUriField.setText(initial);
   }


   /**
    * Clears header errors and reruns initControls; an empty endpoint field is then refilled and
    * stored when the service is a proxy or has no business URIs.
    */
   protected void performDynamicUpdate()
   {
      clearRadioErrors();
      initControls();

      // The check goes through businessUriTableList, so it needs that list to exist even when the
      // service is a proxy.
      if (_service.isProxy() || businessUriTableList.getList().size() == 0)
      {
         if (Utils.convertToString(_endpointUriField.getText()).length() == 0)
         {
            initUriText();
            _service.setProxyEndpointUri(_endpointUriField.getText());
         }
      }
   }


   /**
    * Records all-headers mode in the configuration, sets the radio pair and shows the all-headers
    * page, which clears the user header list.
    */
   protected void handleAllHeadersSelected()
   {
      clearRadioErrors();
      EndPointConfiguration eConfig = _service.getTransport();
      if (eConfig != null)
      {
         eConfig.setAllHeaders(true);
      }
      _headerYesButton.setSelection(true);
      _headerNoButton.setSelection(false);
      createAllHeaderArea(headerStackComposite);
   }


   /**
    * Records user-header mode, sets the radio pair and shows the user-header page, which reloads
    * its table from the configuration.
    */
   protected void handleUserHeadersSelected()
   {
      clearRadioErrors();
      EndPointConfiguration eConfig = _service.getTransport();
      if (eConfig != null)
      {
         eConfig.setAllHeaders(false);
      }

      _headerYesButton.setSelection(false);
      _headerNoButton.setSelection(true);
      createUserHeaderArea(headerStackComposite);
   }


   /**
    * Returns the binding's autofill URI with spaces replaced by underscores, e.g. "/proj/My
    * Service" becomes "/proj/My_Service"; without a UI binding the result is empty.
    */
   protected String getTransportSpecificUri()
   {
      String uri = "";
      TransportUIBinding binding = _service.getTransportUIBinding();

      if (binding != null)
      {
         uri = Utils.convertToString(binding.getGenericInfo().getUriAutofill());
         uri = uri.replace(' ', '_');
      }

      return uri;
   }


   /**
    * The protocol status is an error exactly when the combo has no items.
    */
   protected void updateProtocolStatus()
   {
      if (_protoCombo.getItemCount() == 0)
      {
         protocolStatus = new Status(IStatus.ERROR, ID, 0, ServiceText.ERROR_NO_PROTOCOLS
            .toString(), null);
      }
      else
      {
         protocolStatus = new Status(IStatus.OK, ID, 0, "", null);
      }
   }


   /**
    * Runs the form-specific check on whichever endpoint field matches the service kind and returns
    * the error array that check stored; it stays as left by an earlier check when the service has
    * no name.
    */
   protected UIError[] validateMainForm()
   {
      if (_service.isProxy())
      {
         proxyEndpointAssistedField.validateFormSpecific();
         return (UIError[]) (Object) proxyEndpointAssistedField.uierrors;
      }

      bizEndpointAssistedField.validateFormSpecific();
      return (UIError[]) (Object) bizEndpointAssistedField.uierrors;
   }


   /**
    * Container used to look up the transport UI binding and binding type when filtering protocols.
    */
   protected abstract IContainer getResourceContainer();


   /**
    * Called at the end of layoutDynamicAreaControls so a subclass can re-lay out its own controls.
    */
   protected abstract void layoutDynamicControls();


   /**
    * Validates the proxy endpoint URI: required unless the transport has no URI format,
    * syntactically a URI, and accepted by the transport's UI binding.
    */
   protected class ProxyEndpointField extends AssistedField
   {
      String error;
      TransportUIError[] uierrors = null;
      TransportEditField[] fields;


      /**
       * A single text-box edit field keyed "uri" is what the binding's validateMainForm receives.
       */
      protected TransportEditField[] createProxyEditFields()
      {
         List<TransportEditField> fields = new ArrayList<TransportEditField>();

         // a plain text box for the URI
         fields.add(TransportUIFactory.createEditField("uri", null, null, TransportUIFactory.createTextBox("")));

         return fields.toArray(new TransportEditField[fields.size()]);
      }


      public ProxyEndpointField(ControlDecoration controlDecoration, Control control, 
         IControlContentAdapter controlContentAdapter)
      {
         super(controlDecoration, control, controlContentAdapter);

         fields = createProxyEditFields();
      }

      public boolean isValid(boolean isSaving)
      {
         // The current text is copied into the single edit field before any check, so
         // validateFormSpecific hands the binding what the user typed.
         String value = getContents();
         ((TransportUIFactory.TextBoxObject)fields[0].getObject()).setValue(value);

         if (value.length() == 0)
         {
            // An empty URI is allowed only when no URI format is shown, i.e. the transport takes
            // no URI.
            if (endpointUriFormatContentLabel.getText().equals(""))
            {
               error = "";
               endpointStatus = new Status(IStatus.OK, ID, 1, error, null);
               return true;
            }
            
            error = ServiceText.ERROR_REQUIRED_PROXY_URI.toString();
            endpointStatus = new Status(IStatus.ERROR, ID, 1, error, null);
            return false;
         }

         try
         {
            // java.net.URI does the syntax check; e.g. "a b" with a space is rejected as invalid.
            new URI(value);
         }
         catch (Exception e)
         {
            error = ServiceText.ERROR_INVALID_URI.toString();
            endpointStatus = new Status(IStatus.ERROR, ID, 1, error, null);
            return false;
         }

         // validateFormSpecific has already set error, so only the status needs updating here.
         if (!validateFormSpecific())
         {
            endpointStatus = new Status(IStatus.ERROR, ID, 1, error, null);
            return false;
         }

         error = "";
         endpointStatus = new Status(IStatus.OK, ID, 1, error, null);

         return true;
      }


      /**
       * Skipped until the service has a name; otherwise the transport's UI binding validates the
       * fields and its first error becomes the message, while an exception becomes an
       * unexpected-error message and is logged.
       */
      protected boolean validateFormSpecific()
      {
         if (Utils.convertToString(_service.getServiceName()).length() == 0)
         {
            return true;
         }
         try
         {
            uierrors = _service.getTransportUIBinding().validateMainForm(fields);
         }
         catch (Exception e)
         {
            error = ServiceText.ERROR_UNEXPECTED.get(Locale.getDefault(), new Object[] {e.getMessage()});
            endpointStatus = new Status(IStatus.ERROR, ID, 1, error, null);
            CommonPlugin.logError("com.bea.alsb.ui", error, e); 
            return false;
         }

         if (uierrors != null && uierrors.length != 0)
         {
            error = uierrors[0].getMessage();
            return false;
         }
         return true;
      }


      public String getErrorMessage()
      {
         return error;
      }


      public boolean isWarning(boolean save)
      {
         return false;
      }


      @Override
      public boolean hasContentAssist()
      {
         return true;
      }


      @Override
      public IContentProposalProvider getContentProposalProvider()
      {
         // Offers one proposal, the transport's autofill URI, with the cursor placed after its
         // last character.
         return new IContentProposalProvider()
         {
            public IContentProposal[] getProposals(String contents, int position)
            {
               final ArrayList<String> data = new ArrayList<String>();
               data.add(getTransportSpecificUri());

               IContentProposal[] proposals = new IContentProposal[data.size()];
               for (int i=0; i<data.size(); i++)
               {
                  final String item = data.get(i);
                  proposals[i] = new IContentProposal()
                  {

                     public String getContent()
                     {
                        return item;
                     }


                     public String getLabel()
                     {
                        return item;
                     }


                     public String getDescription()
                     {
                        return null;
                     }


                     public int getCursorPosition()
                     {
                        return item.length();
                     }

                  };
               }
               return proposals;
            }

         };
      }


      public boolean isRequiredField()
      {
         return false;
      }
   }


   /**
    * Checks the user header table for repeated names; the first repeat sets the duplicate-header
    * error.
    */
   protected class ProxyUriTableField extends AssistedField
   {
      String error;


      public ProxyUriTableField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter)
      {
         super(controlDecoration, control, controlContentAdapter);
      }


      public boolean isValid(boolean isSaving)
      {
         // Walks the rows in order, so ["A", "B", "A"] fails at the third row.
         Map<String, String> seenSet = new HashMap<String, String> ();
         for (Iterator<ProxyUriTableItem> iterator = ((Vector) proxyUriTableList.getList()).iterator(); iterator.hasNext();)
         {
            ProxyUriTableItem item = iterator.next();
            if (seenSet.get(item.getHeader()) != null)
            {
               error = ServiceText.ERROR_DUPLICATE_HEADER.toString();
               proxyUriTableStatus = new Status(IStatus.ERROR, ID, 0, error, null);
               return false;
            }
            seenSet.put(item.getHeader(), "value");
         }

         error = "";
         proxyUriTableStatus = new Status(IStatus.OK, ID, 0, error, null);
         return true;
      }


      public String getErrorMessage()
      {
         return error;
      }


      public boolean isWarning(boolean save)
      {
         return false;
      }
   }


   /**
    * Validates the business staging URI against the URI table and, through the transport's UI
    * binding, against the whole configuration with the pending URI appended.
    */
   protected class BizEndpointField extends AssistedField
   {
      String                error;
      TransportEditField[] fields;
      TransportUIError[] uierrors = null;

      /**
       * Builds two edit fields for the binding: "loadbalancing", a select with options "1" to "3"
       * starting at "1", and "uri", a dynamic table of the configured URIs.
       */
      protected TransportEditField[] createExternalEditFields()
      {
         List<TransportEditField> fields = new ArrayList<TransportEditField>();

         TransportUIFactory.Option[] options =  new TransportUIFactory.Option[3];
         options[0] = new TransportUIFactory.Option(Integer.toString(1), null);
         options [1] = new TransportUIFactory.Option(Integer.toString(2), null);
         options [2] = new TransportUIFactory.Option(Integer.toString(3), null);

         fields.add(TransportUIFactory.createEditField("loadbalancing", null, null,
            TransportUIFactory.createSelectObject(options, Integer.toString(1), 1, false)));

         fields.add(TransportUIFactory.createEditField("uri", null, null,
            TransportUIFactory.createDynamicTable(null, null, getUris(null))));

         return fields.toArray(new TransportEditField[fields.size()]);
      }


      public BizEndpointField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter)
      {
         super(controlDecoration, control, controlContentAdapter);

         fields = createExternalEditFields();
      }


      public boolean isValid(boolean isSaving)
      {
         String value = getContents();

         // The staging field may be empty only when the table already has rows.
         if (_extensionUriTable.getItemCount() == 0 && value.length() == 0)
         {
            error = ServiceText.ERROR_REQUIRED_EXTSVC_URI.toString();
            endpointStatus = new Status(IStatus.ERROR, ID, 1, error, null);
            return false;
         }

         // An empty value skips the syntax check; a non-empty one must be accepted by
         // java.net.URI.
         if (value.length() != 0)
         {
            try
            {
               new URI(value);
            }
            catch (Exception e)
            {
               error = ServiceText.ERROR_INVALID_URI.toString();
               endpointStatus = new Status(IStatus.ERROR, ID, 1, error, null);
               return false;
            }
         }

         if (!validateFormSpecific())
         {
            endpointStatus = new Status(IStatus.ERROR, ID, 1, error, null);
            return false;
         }

         // Collects the existing row URIs as strings; the pending value is a duplicate when adding
         // it to that set fails.
         Set seenSet = new HashSet();
         for (Iterator<BusinessUriTableItem> iterator = ((Vector) businessUriTableList.getList()).iterator(); iterator.hasNext();)
         {
            BusinessUriTableItem item = iterator.next();
            if (item.getUri() != null)
               seenSet.add(item.getUri().toString());
         }

         if (!seenSet.add(value))
         {
            error = ServiceText.ERROR_DUPLICATE_URIs.toString();
            endpointStatus = new Status(IStatus.ERROR, ID, 0, error, null);
            return false;
         }

         error = "";
         endpointStatus = new Status(IStatus.OK, ID, 1, error, null);
         return true;
      }


      protected boolean validateFormSpecific()
      {
         if (Utils.convertToString(_service.getServiceName()).length() == 0)
         {
            return true;
         }

         // Without a name or an algorithm there is nothing to check against the binding yet, so
         // the field passes.
         if (_service.getLoadBalancingAlg() == null)
         {
            return true;
         }


         ((TransportUIFactory.SelectObject)fields[0].getObject()).setSelectedValue(Integer.toString(_service.getLoadBalancingAlg().intValue()));


         // The pending URI is appended to the table given to the binding only when text is
         // present, with its weight when weights are showing.
         URIType uri = null;
         if (getContents().length() > 0)
         {
            uri = URIType.Factory.newInstance();
            uri.setValue(getContents());
            if (weightVisible)
            {  
               try
               {
                  uri.setWeight(Integer.parseInt(weightField.getText()));
               }
               catch (NumberFormatException e)
               {
                  // WeightField reports the invalid weight; the binding check waits for a valid one.
                  return true;
               }
            }
         }
         // fields[1] is rebuilt on every call so the binding always sees the current configuration
         // plus the pending URI.
         TransportUIFactory.DynamicTableObject table = TransportUIFactory.createDynamicTable(null, null, getUris(uri));
         fields[1] = TransportUIFactory.createEditField("uri", null, null, table);

         try
         {
            uierrors = _service.getTransportUIBinding().validateMainForm(fields);
         }
         catch (Exception e)
         {
            // report the innermost cause that carries a message
            Throwable t = e.getCause() != null ? e.getCause() : e;
            // Walks down the cause chain until it reaches a throwable with a message or one with
            // no cause; e.g. a wrapper without message over a cause with one reports the cause.
            while (t != null && t.getMessage() == null && t.getCause() != null)
            {
               t = t.getCause();
            }

            String msg = t.getClass().getName() + " -- " + t.getMessage();

            error = ServiceText.ERROR_UNEXPECTED.get(Locale.getDefault(), new Object[] {msg});
            endpointStatus = new Status(IStatus.ERROR, ID, 0, error, null);
            CommonPlugin.logError("com.bea.alsb.ui", error, t); 

            return false;
         }

         if (uierrors != null && uierrors.length != 0)
         {
            error = uierrors[0].getMessage();
            return false;
         }

         return true;
      }


      /**
       * Turns the configured URIs into binding rows of [uri] or [uri, weight] and appends newUri
       * last; without a configuration the list is empty even if newUri is given.
       */
      private List<String[]> getUris(URIType newUri)
      {
         List<String[]> list = new ArrayList<String[]>();

         EndPointConfiguration eConfig = _service.getTransport();
         if (eConfig != null)
         {
            for (URIType uriEntry : eConfig.getURIArray())
            {
               if (weightVisible)
               {
                  list.add(new String[] {uriEntry.getValue(), Integer.toString(uriEntry.getWeight())});
               }
               else
               {
                  list.add(new String[] {uriEntry.getValue()});
               }
            }

            if (newUri != null)
            {
               if (weightVisible)
               {
                  list.add(new String[] {newUri.getValue(), Integer.toString(newUri.getWeight())});
               }
               else
               {
                  list.add(new String[] {newUri.getValue()});
               }
            }
         }

         return list;
      }


      public String getErrorMessage()
      {
         return error;
      }


      public boolean isWarning(boolean save)
      {
         return false;
      }


      @Override
      public boolean hasContentAssist()
      {
         return true;
      }


      @Override
      public IContentProposalProvider getContentProposalProvider()
      {
         return new IContentProposalProvider()
         {
            public IContentProposal[] getProposals(String contents, int position)
            {
               final ArrayList<String> data = new ArrayList<String>();
               data.add(getTransportSpecificUri());

               IContentProposal[] proposals = new IContentProposal[data.size()];
               for (int i=0; i<data.size(); i++)
               {
                  final String item = data.get(i);
                  proposals[i] = new IContentProposal()
                  {

                     public String getContent()
                     {
                        return item;
                     }


                     public String getLabel()
                     {
                        return item;
                     }


                     public String getDescription()
                     {
                        return null;
                     }


                     public int getCursorPosition()
                     {
                        return item.length();
                     }

                  };
               }
               return proposals;
            }

         };
      }


      public boolean isRequiredField()
      {
         return false;
      }
   }


   /**
    * Validates the business URI table as a whole: at least one row, no repeated or null URIs, no
    * empty URI and, under weighted random, every weight at least 1.
    */
   protected class BizUriTableField extends AssistedField
   {
      String error;


      public BizUriTableField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter)
      {
         super(controlDecoration, control, controlContentAdapter);
      }


      public boolean isValid(boolean isSaving)
      {
         // An empty table fails at once with the required-URI error.
         if (businessUriTableList.getList().size() == 0)
         {
            error = ServiceText.ERROR_REQUIRED_EXTSVC_URI.toString();
            bizUriTableStatus = new Status(IStatus.ERROR, ID, 0, error, null);
            return false;
         }

         // A repeat is detected before the null check, so the first null URI fails as invalid and
         // later rows are not reached.
         Map<URI, String> seenSet = new HashMap<URI, String> ();
         for (Iterator<BusinessUriTableItem> iterator = ((Vector) businessUriTableList.getList()).iterator(); iterator.hasNext();)
         {
            BusinessUriTableItem item = iterator.next();
            if (seenSet.get(item.getUri()) != null)
            {
               error = ServiceText.ERROR_DUPLICATE_URIs.toString();
               bizUriTableStatus = new Status(IStatus.ERROR, ID, 0, error, null);
               return false;
            }

            if (item.getUri() == null)
            {
               error = ServiceText.ERROR_INVALID_URI.toString();
               bizUriTableStatus = new Status(IStatus.ERROR, ID, 0, error, null);
               return false;
            }

            seenSet.put(item.getUri(), "value");
         }

         // The second pass can call getUri() safely because the first pass rejected any null URI.
         for (Iterator<BusinessUriTableItem> iterator = ((Vector) businessUriTableList.getList()).iterator(); iterator.hasNext();)
         {
            BusinessUriTableItem item = iterator.next();

            if (item.getUri().toString().length() == 0)
            {
               error = ServiceText.ERROR_REQUIRED_EXTSVC_URI.toString();
               bizUriTableStatus = new Status(IStatus.ERROR, ID, 0, error, null);
               return false;
            }

            if (weightVisible && item.getWeight() < 1)
            {
               error = ServiceText.ERROR_INVALID_WEIGHT.toString();
               bizUriTableStatus = new Status(IStatus.ERROR, ID, 0, error, null);
               return false;
            }
         }

         error = "";
         bizUriTableStatus = new Status(IStatus.OK, ID, 0, error, null);
         return true;
      }


      public String getErrorMessage()
      {
         return error;
      }


      public boolean isWarning(boolean save)
      {
         return false;
      }
   }


   /**
    * Accepts a non-empty digit string other than "0"; e.g. "" and "0" fail, "3" passes.
    */
   protected class WeightField extends AssistedField
   {
      String error;


      public WeightField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter)
      {
         super(controlDecoration, control, controlContentAdapter);
      }


      public boolean isValid(boolean isSaving)
      {
         String value = getContents();

         if (value.length() == 0)
         {
            error = ServiceText.ERROR_INVALID_WEIGHT.toString();
            weightStatus = new Status(IStatus.ERROR, ID, 0, error, null);
            return false;
         }
         else if (value.equals("0"))
         {
            error = ServiceText.ERROR_INVALID_WEIGHT.toString();
            weightStatus = new Status(IStatus.ERROR, ID, 0, error, null);
            return false;
         }
         else
         {
            for (int i = 0; i < value.length(); i++)
            {
               if (!Character.isDigit(value.charAt(i)))
               {
                  error = ServiceText.ERROR_INVALID_WEIGHT.toString();
                  weightStatus = new Status(IStatus.ERROR, ID, 0, error, null);
                  return false;
               }
            }
         }

         error = "";
         weightStatus = new Status(IStatus.OK, ID, 0, error, null);
         return true;
      }


      public String getErrorMessage()
      {
         return error;
      }


      public boolean isWarning(boolean save)
      {
         return false;
      }
   }


   /**
    * Accepts any non-empty string of digits; e.g. "" or "-1" fails, "5" passes.
    */
   protected class RetryCountField extends AssistedField
   {
      String error;


      public RetryCountField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter)
      {
         super(controlDecoration, control, controlContentAdapter);

      }


      public boolean isValid(boolean isSaving)
      {
         String value = getContents();

         if (value.length() == 0)
         {
            error = ServiceText.ERROR_INVALID_RETRY_COUNT.toString();
            retryCountStatus = new Status(IStatus.ERROR, ID, 0, error, null);
            return false;
         }

         for (int i = 0; i < value.length(); i++)
         {
            if (!Character.isDigit(value.charAt(i)))
            {
               error = ServiceText.ERROR_INVALID_RETRY_COUNT.toString();
               retryCountStatus = new Status(IStatus.ERROR, ID, 0, error, null);
               return false;
            }
         }

         error = "";
         retryCountStatus = new Status(IStatus.OK, ID, 0, error, null);
         return true;
      }


      public String getErrorMessage()
      {
         return error;
      }


      public boolean isWarning(boolean save)
      {
         return false;
      }
   }


   /**
    * Accepts any non-empty string of digits, like RetryCountField but writing retryIntervalStatus.
    */
   protected class RetryIntervalField extends AssistedField
   {
      String error;


      public RetryIntervalField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter)
      {
         super(controlDecoration, control, controlContentAdapter);

      }


      public boolean isValid(boolean isSaving)
      {
         String value = getContents();

         if (value.length() == 0)
         {
            error = ServiceText.ERROR_INVALID_RETRY_INTERVAL.toString();
            retryIntervalStatus = new Status(IStatus.ERROR, ID, 0, error, null);
            return false;
         }

         for (int i = 0; i < value.length(); i++)
         {
            if (!Character.isDigit(value.charAt(i)))
            {
               error = ServiceText.ERROR_INVALID_RETRY_INTERVAL.toString();
               retryIntervalStatus = new Status(IStatus.ERROR, ID, 0, error, null);
               return false;
            }
         }

         error = "";
         retryIntervalStatus = new Status(IStatus.OK, ID, 0, error, null);
         return true;
      }


      public String getErrorMessage()
      {
         return error;
      }


      public boolean isWarning(boolean save)
      {
         return false;
      }
   }


   /**
    * Rejects pending header text that already appears in the header table; it offers no content
    * assist.
    */
   protected class HeaderField extends AssistedField
   {
      String error;


      public HeaderField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter)
      {
         super(controlDecoration, control, controlContentAdapter);
      }


      public boolean isValid(boolean isSaving)
      {
         String value = getContents();
         // The set is filled with every row's header, so adding the typed value fails exactly when
         // it repeats a row.
         Set<String> seenSet = new HashSet<String> ();
         for (Iterator<ProxyUriTableItem> iterator = ((Vector) proxyUriTableList.getList()).iterator(); iterator.hasNext();)
         {
            ProxyUriTableItem item = iterator.next();
            seenSet.add(item.getHeader());
         }

         if (!seenSet.add(value))
         {
            error = ServiceText.ERROR_DUPLICATE_HEADER.toString();
            headerStatus = new Status(IStatus.ERROR, ID, 1, error, null);
            return false;
         }

         error = "";
         headerStatus = new Status(IStatus.OK, ID, 1, error, null);
         return true;
      }


      public String getErrorMessage()
      {
         return error;
      }


      public boolean isWarning(boolean save)
      {
         return false;
      }


      public boolean hasContentAssist()
      {
         return false;
      }


      public boolean isRequiredField()
      {
         return false;
      }
   }
}
