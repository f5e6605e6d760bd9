/*
 * Builds and drives the security page of a service editor, with different controls for proxy
 * services and for other services. For a proxy it offers a service provider reference, a yes/no
 * choice for processing WS-Security headers, and a custom authentication choice (none,
 * username/password XPaths, or a custom token), each choice backed by a stacked subpanel. For
 * other services it offers a service account reference. Edits flow from SWT listeners into the
 * shared ServiceObject, while AssistedField subclasses check each input and store the result in
 * Status fields that getValidationError scans to decide whether the page can finish. Optional
 * sections are shown or collapsed by rebuilding FormData chains in updateDynamicAreaControls,
 * which runs again when the service definition, notification or binding changes, and listeners are
 * detached around each programmatic refresh.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.expression.ExpressionFormatHelper;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.jface.assist.HyperlinkContentAdapter;
import com.bea.alsb.ui.common.jface.assist.TableContentAdapter;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.UIHelper;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.service.support.CustomAuthPropertiesTableItem;
import com.bea.alsb.ui.resources.service.support.CustomAuthPropertiesTableList;
import com.bea.alsb.ui.resources.service.support.CustomAuthenticationXPathExpressionDialog;
import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.alsb.ui.viewer.table.ITableListChangedListener;
import com.bea.alsb.ui.viewer.table.TableContentProvider;
import com.bea.alsb.ui.viewer.table.TableLabelProvider;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenConfigurationType;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenType;
import com.bea.wli.sb.services.security.config.CustomUsernamePasswordTokenType;
import com.bea.wli.sb.services.security.config.XPathSelectorType;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Abstract page; subclasses supply getResourceContainer, which scopes both the browse dialogs and
 * the reference sets that typed provider and account names are checked against. Whether the
 * service is a proxy decides which widgets exist at all, so proxy-only widgets stay null for other
 * services and the account widgets stay null for proxies; code that reaches them checks isProxy or
 * a flag set only on the matching branch of updateFlags.
 */
public abstract class SecurityComposite extends ConfigComposite {
    /**
     * Used as the plugin identifier of each Status this class creates.
     */
    public static final String ID       = "com.bea.alsb.ui.svcconfig.SecurityComposite";
    public static final String PAGE_NAME = "SecurityComposite";
  
    private Label                    providerLabel;
    private Text                     providerText;
    /**
     * Validator attached to providerText; its isValid replaces providerStatus on each run.
     */
    private ProxyProviderField       proxyProviderAssistedField;
    /**
     * Latest provider check; the modify listener copies the provider into the service only while
     * this has OK severity.
     */
    private Status                   providerStatus;
    private Button                   providerBrowseButton;
    
    /**
     * Only this button carries the WSS listeners; SWT also sends a selection event to a radio
     * button when it loses its selection, so choosing No reaches them too.
     */
    private Button wssYesButton; // Process WSS BUTTON
    private Button wssNoButton; // Process WSS BUTTON

    private Button customNoneButton;
    private Button customUserPassButton;
    private Button customTokenButton;
    
    private ServiceAccountProviderField svcAccountAssistedField;
    private Label svcAccountLabel;
    private Text svcAccountText;
    private Button svcAccountBrowseButton;     
    private Status svcAccountStatus;
    
    /**
     * Visibility flags filled by updateFlags: showProcessWssHeader and showCustomAuth are assigned
     * only for proxies, showWssServiceAccount only for other services, so the unassigned ones keep
     * false.
     */
    boolean showWssServiceAccount = false;
    boolean showProcessWssHeader = false;
    boolean showWsPolicies = false;
    boolean showCustomAuth = false;
    boolean showAdvancedSettings = false;

    /**
     * Each Status below records the last outcome of one input. getValidationError reports the
     * first with ERROR severity, so a stored error keeps blocking the page until that status is
     * replaced, even if its panel is no longer shown.
     */
    private Status                   customAuthStatus;
    private Status                   userStatus;
    private Status                   passStatus;
    private Status                   tokenStatus;
    private Status                   tokenTypeStatus;
    private Status                   contextPropertyStatus;

    private Label                    wssLabel;
    private Composite                wssRadioComp;
    private Label                    wssStartLabel;
    private Label                    customAuthLabel;
    private Composite                customAuthRadioComp;
    private Label                    customAuthStartLabel;
    
    
    /**
     * Source of the resource references that the provider and service account fields compare typed
     * names with.
     */
    protected IResourceMetadataService metaService;
    
    /**
     * Container whose StackLayout keeps the three custom authentication panels on top of one
     * another; only topControl is visible.
     */
    Composite authStackComposite;
    StackLayout authStackLayout;
    /**
     * Index 0 is the no-authentication panel, 1 username/password, 2 custom token. Entries are
     * created on first use and then reused, so a panel's widgets survive switching away and back;
     * their values are reloaded from the service each time.
     */
    AuthComposite[] authStack = new AuthComposite[3];
    /**
     * Bottom-most control placed so far; each section attaches its top 10 pixels below it and then
     * moves it down to its own last control, which chains sections vertically.
     */
    Control previousControl = null;

    // Layout Data - static objects used to hide areas of the form
    static FormData hidden = new FormData();
    static {
        // Attaching all four sides to the origin with no offset gives a control zero size in the
        // top-left corner, which is how sections are hidden without disposing them. The single
        // static instance is shared by every hidden control of every page.
        hidden.left = new FormAttachment( 0, 0 );
        hidden.right = new FormAttachment( 0, 0 );
        hidden.top = new FormAttachment( 0, 0 );
        hidden.bottom = new FormAttachment( 0, 0 );
    }

    /**
     * Returns the formatted expression, or the placeholder "<XPath>" when the formatter yields
     * null. Other code compares hyperlink text with getXpathText(null) to detect an unset
     * expression, so both sides must keep going through this method.
     */
    protected String getXpathText(XpathExprType exp) {
        String xpathText = ExpressionFormatHelper.getFormattedXpathExpr(exp);
        
        if (xpathText == null) {
            xpathText = "<XPath>";
        } 

        return xpathText;
    }

    /**
     * Cached for all instances; -1 means the height has not been measured yet.
     */
    static int hyperlinkHeight = -1;
    
    /**
     * Measures the line height of the default shell font once, using a throwaway Shell and GC that
     * are disposed right after, and adds 10 pixels of padding; a 15-pixel line gives 25. Creating
     * a Shell requires the SWT UI thread, so the first call has to come from it.
     */
    protected int getHyperlinkHeight() {
        if (hyperlinkHeight == -1) {
            Shell tempShell = new Shell();
            GC tempGC = new GC(tempShell);
            tempGC.setFont(tempShell.getFont());
            hyperlinkHeight = tempGC.textExtent("").y + 10;
            tempGC.dispose();
            tempShell.dispose();
        } 

        return hyperlinkHeight;
    }
    
    /**
     * Wraps the selector's XPath string in a new XpathExprType, giving the hyperlink dialogs a
     * separate object to edit; the selector changes only when a listener later calls setXpath.
     */
    private XpathExprType createExprFromSelector(XPathSelectorType exp) {
        XpathExprType result = XpathExprType.Factory.newInstance();

        result.setXpathText(exp.getXpath());
        
        return result;
    }
    
    /**
     * On the first call builds the stack container under the custom authentication radio group,
     * filling the rest of the page, and seeds it with the no-authentication panel. Every call then
     * resets the stack to index 0, detaching the old top panel's listeners and re-running
     * initialization; initCustomAreaControls, called right after in updateDynamicAreaControls,
     * switches to the panel that matches the model.
     */
    private void createAuthStackArea(Composite radioComp) {
        if (authStackComposite == null) {
            authStackComposite = controlFactory.createComposite(radioComp, SWT.NONE);
            authStackLayout = new StackLayout();
            authStackLayout.marginHeight = 0;
            authStackLayout.marginWidth = 0;
            authStackComposite.setLayout(authStackLayout);
            FormData data = new FormData();
            data.top = new FormAttachment(customAuthRadioComp, 10);
            data.left = new FormAttachment(0, 0);
            data.right = new FormAttachment(100, 0);
            data.bottom = new FormAttachment(100, 0);
            authStackComposite.setLayoutData(data);
                
            authStack[0] = new NoneAuthComposite(authStackComposite);
            authStackLayout.topControl = authStack[0];
        }
        
        ((AuthComposite)authStackLayout.topControl).disableListeners();
        authStack[0].initControls();
        authStack[0].enableListeners();
        authStackLayout.topControl = authStack[0];
        authStackComposite.layout();
        handleResize();
    }

    /**
     * Creates the panel at most once and shows it through updateAlgorithmArea; the user and token
     * variants follow the same pattern with indexes 1 and 2.
     */
    private void createNoneAuthArea(Composite radioComp) {
        if (authStack[0] == null) {
            authStack[0] = new NoneAuthComposite(authStackComposite);
        } 

        updateAlgorithmArea(0);
    }
    
    private void createUserAuthArea(Composite radioComp) {
        if (authStack[1] == null) {
            authStack[1] = new UserAuthComposite(authStackComposite);
        } 

        updateAlgorithmArea(1);
    }
    
    private void createTokenAuthArea(Composite radioComp) {
        if (authStack[2] == null) {
            authStack[2] = new TokenAuthComposite(authStackComposite);
        } 

        updateAlgorithmArea(2);
    }
    
    /**
     * Detaches the outgoing panel's listeners, shows the panel at index, lays it out, and only
     * then loads the model into it and attaches its listeners. Loading before attaching matters:
     * SWT fires Modify on Text.setText, and the token type listener would otherwise write each
     * loaded value straight back into the service.
     */
    private void updateAlgorithmArea(int index) {
        ((AuthComposite)authStackLayout.topControl).disableListeners();
        authStackLayout.topControl = authStack[index];
        authStackComposite.layout();
        handleResize();
        authStack[index].initControls();
        authStack[index].enableListeners();
    }
    
    /**
     * updateFlags runs before createClient because the flags decide which sections get laid out,
     * and metaService is set before the reference validators can need it.
     */
    protected SecurityComposite( Composite parent, ServiceObject serviceObject ) {
      super( parent, serviceObject );
      updateFlags();
      metaService =AlsbCore.getResourceMetadataService();
      
      // Status takes severity, plugin id, code, message and exception; getValidationError reads
      // only severity and message, so the WARNING or INFO passed third is just a code and each
      // status starts out as OK.
      providerStatus = new Status(Status.OK, SecurityComposite.ID, Status.WARNING, "", null);
      customAuthStatus = new Status(Status.OK, SecurityComposite.ID, Status.INFO, "", null);
      userStatus = new Status(Status.OK, SecurityComposite.ID, Status.INFO, "", null);
      passStatus = new Status(Status.OK, SecurityComposite.ID, Status.INFO, "", null);
      tokenTypeStatus = new Status(Status.OK, SecurityComposite.ID, Status.INFO, "", null);
      tokenStatus = new Status(Status.OK, SecurityComposite.ID, Status.INFO, "", null);
      contextPropertyStatus = new Status(Status.OK, SecurityComposite.ID, Status.INFO, "", null);
      svcAccountStatus = new Status(Status.OK, SecurityComposite.ID, Status.INFO, "", null);
      
      // Runs last, once flags and statuses exist, since building and initializing the widgets
      // reads both.
      createClient( parent );
    }

    /**
     * Chooses the proxy or non-proxy title with the service's full name filled in, pairs it with
     * the matching fixed subtitle, and joins the two through mergeTitles.
     */
    public String getTitle() {
        String secTitle = "";
        String subTitle = "";
        if (_service.isProxy()) {
            secTitle = ServiceText.EDIT_PROXY_SECURITY_TITLE.get(Locale.getDefault(), new Object[] {_service.getServiceFullName()});
            subTitle = ServiceText.MESSAGE_LEVEL_SECURITY_CONFIGURATION_TITLE.toString();
        } else {
            secTitle = ServiceText.EDIT_SERVICE_SECURITY_TITLE.get(Locale.getDefault(), new Object[] {_service.getServiceFullName()});
            subTitle = ServiceText.WEB_SERVICES_SECURITY_CONFIGURATION_TITLE.toString();
        }
        
        return mergeTitles( secTitle, subTitle );
    }

    /**
     * Builds widgets into the inherited mainComposite, sizes it to its preferred size, loads
     * values, then creates and attaches listeners. registerListeners has to precede
     * enableListeners because the add calls pass the listener objects it creates, and SWT rejects
     * null listeners. updateDynamicAreaControls comes last to place the optional sections and wire
     * their own listeners.
     */
    protected Composite createClient( Composite parent ) {
    	createControls( mainComposite );
    	mainComposite.setSize(mainComposite.computeSize( SWT.DEFAULT, SWT.DEFAULT ));
    	
    	initControls();   
    	
        registerListeners();
        enableListeners();

        updateDynamicAreaControls();

        return this;
    }
    
    /**
     * Fills only the reference field of the current kind of service; the WSS and custom
     * authentication controls are loaded by updateDynamicAreaControls when their sections are
     * shown.
     */
    protected void initControls() {
        if (_service.isProxy()) {
            initProviderAreaControls();
        } else {
            initWsSecurityControlAreaControls();
        }
    }
    
    /**
     * Maps the model to a radio choice and a panel: no configuration selects None, a
     * username/password element index 1, a custom token index 2. A configuration with neither
     * leaves all three buttons as they were and the stack on the None panel that
     * createAuthStackArea just showed.
     */
    protected void initCustomAreaControls() {
        CustomAuthenticationTokenConfigurationType cac = _service.getCustomTokenAuthentication();

        if (cac == null) {
            customNoneButton.setSelection(true);
            createNoneAuthArea(authStackComposite);
        } else {
            if (cac.isSetUsernamePassword()) {
                customUserPassButton.setSelection(true);
                createUserAuthArea(authStackComposite);
            } else if (cac.isSetCustomToken()) {
                customTokenButton.setSelection(true);
                createTokenAuthArea(authStackComposite);
            }
        }
    }
    
    /**
     * Creates listener objects for every area, including areas whose widgets do not exist for this
     * kind of service; these listeners only read widgets when they fire, and only the ones for
     * existing widgets get attached.
     */
    protected void registerListeners() {
    	registerProviderAreaListeners();
      registerWssListeners();
      registerCustomAuthListeners();
      registerWsSecurityControlAreaListeners();
    }

    /**
     * Covers only the reference field; the WSS and custom authentication listeners are detached
     * and attached separately inside updateDynamicAreaControls.
     */
    protected void disableListeners() {
        if (_service.isProxy()) {
            disableProviderAreaListeners();
        } else {
            disableWsSecurityControlAreaListeners();
        }
    }
    
    protected void enableListeners() {
        if (_service.isProxy()) {
            enableProviderAreaListeners();       
        } else {
            enableWsSecurityControlAreaListeners();
        }
    }
 
    protected DefaultSelectionListener wssRadioListener;
    /**
     * The handler copies the Yes button's state into the model, so selecting No stores false
     * through the deselection event Yes receives.
     */
    private void registerWssListeners() {
        wssRadioListener = new DefaultSelectionListener() {
            public void widgetSelected( SelectionEvent e ) {
                handleWssSelected();
            }
        };
    }
    
    private void enableWssListeners() {
        wssYesButton.addSelectionListener( wssRadioListener );
        // Besides the typed listener, the page itself receives the raw Selection event through its
        // handleEvent.
        wssYesButton.addListener( SWT.Selection, this );
    }

    private void disableWssListeners() {
        wssYesButton.removeSelectionListener( wssRadioListener );
        wssYesButton.removeListener( SWT.Selection, this );
    }
    
    /**
     * Each of these acts only when its own button ends up selected, because the button losing the
     * selection in the same radio group gets a selection event too; without the check one click
     * would run two handlers, the second resetting the model for the old choice.
     */
    protected DefaultSelectionListener customAuthNoneRadioListener;
    protected DefaultSelectionListener customAuthUserRadioListener;
    protected DefaultSelectionListener customAuthTokenRadioListener;
    
    private void registerCustomAuthListeners() {
        registerAdvancedNoneListeners();
        registerAdvancedUserListeners();
        registerAdvancedTokenListeners();
    }
    
    private void registerAdvancedNoneListeners() {
        customAuthNoneRadioListener = new DefaultSelectionListener() {
            public void widgetSelected( SelectionEvent e ) {
                if (customNoneButton.getSelection()) {
                    handleNoneSelected();
                }
            }
        };
    }

    private void registerAdvancedUserListeners() {
        customAuthUserRadioListener = new DefaultSelectionListener() {
            public void widgetSelected( SelectionEvent e ) {
                if (customUserPassButton.getSelection()) {
                    handleUserSelected();
                }
            }
        };
    }
    
    private void registerAdvancedTokenListeners() {
        customAuthTokenRadioListener = new DefaultSelectionListener() {
            public void widgetSelected( SelectionEvent e ) {
                if (customTokenButton.getSelection()) {
                    handleTokenSelected();
                }
            }
        };
    }

    /**
     * updateDynamicAreaControls calls the disable method before this one on each refresh, so
     * repeated refreshes drop the previous registration before adding a new one.
     */
    private void enableCustomAuthListeners() {
        enableAdvancedNoneListeners();
        enableAdvancedUserListeners();
        enableAdvancedTokenListeners();
    }
    
    private void disableCustomAuthListeners() {
        disableAdvancedNoneListeners();
        disableAdvancedUserListeners();
        disableAdvancedTokenListeners();
    }
    
    private void enableAdvancedNoneListeners() {
        customNoneButton.addSelectionListener( customAuthNoneRadioListener );
        customNoneButton.addListener( SWT.Selection, this );
    }

    private void disableAdvancedNoneListeners() {
        customNoneButton.removeSelectionListener( customAuthNoneRadioListener );
        customNoneButton.removeListener( SWT.Selection, this );
    }
    
    private void enableAdvancedUserListeners() {
        customUserPassButton.addSelectionListener( customAuthUserRadioListener );
        customUserPassButton.addListener( SWT.Selection, this );
    }

    private void disableAdvancedUserListeners() {
        customUserPassButton.removeSelectionListener( customAuthUserRadioListener );
        customUserPassButton.removeListener( SWT.Selection, this );
    }
    
    private void enableAdvancedTokenListeners() {
        customTokenButton.addSelectionListener( customAuthTokenRadioListener );
        customTokenButton.addListener( SWT.Selection, this );
    }

    private void disableAdvancedTokenListeners() {
        customTokenButton.removeSelectionListener( customAuthTokenRadioListener );
        customTokenButton.removeListener( SWT.Selection, this );
    }
    
    /**
     * Widgets for the optional proxy sections are created here even when their flags are off;
     * updateDynamicAreaControls later either places them or collapses them with the hidden
     * FormData.
     */
    protected void createControls(Composite parent) {
        if (_service.isProxy()) {
        	createProviderArea( parent );
        	createWssArea( parent );
        	createCustomAuthTokenArea( parent );
        } else {
        	createWsSecurityControlArea( parent );
        }
    }

    /**
     * Adds a label, a disabled single-line text with a decoration and its ProxyProviderField, and
     * a Browse button; because the text is disabled and the field reports no content assist, the
     * name is normally entered through the Browse dialog.
     */
    protected void createProviderArea( Composite parent ) {
    	providerLabel = createLabelArea( parent, ServiceText.SERVICE_PROVIDER.toString(),
    			                         ServiceText.SERVICE_PROVIDER_INFO.toString() );
    	providerText = controlFactory.createText( parent, SWT.SINGLE );
    	ControlDecoration decoration = new ControlDecoration( providerText, AssistedComposite.getDecorationLocationBits() );  
    	decoration.setMarginWidth( AssistedComposite.marginWidth );
    	proxyProviderAssistedField = new ProxyProviderField( decoration, providerText, new TextContentAdapter() );  
    	installContentProposalAdapter(providerText, proxyProviderAssistedField , new TextContentAdapter() );
    	providerText.setEnabled( false );	
    	
      providerBrowseButton = controlFactory.createButton(parent, SWT.CENTER);
      providerBrowseButton.setText(EditorMessages.BROWSE.toString());
      providerBrowseButton.setToolTipText(ServiceText.BROWSE_SVC_PROVIDERS.toString());

    	
      // Layout
      FormData labelData = new FormData();
      labelData.width = getStandardLabelWidth( providerLabel );
      providerLabel.setLayoutData( labelData );
    	
      FormData fieldData = new FormData();
      fieldData.top = new FormAttachment( 0, 0 );
      // Fields start 170 pixels from the left edge, the column every section shares, leaving room
      // for labels sized by getStandardLabelWidth.
      fieldData.left = new FormAttachment( 0, 170 );
      fieldData.right = new FormAttachment( providerBrowseButton, -5);
      providerText.setLayoutData( fieldData);
    	
      FormData buttonData = new FormData();
      buttonData.top = new FormAttachment( 0, controlFactory.getUtils().getButtonTopOffset());
      buttonData.right = new FormAttachment( 100, 0 );
      providerBrowseButton.setLayoutData(buttonData);
      // Sections shown below the provider chain from the Browse button.
      previousControl = providerBrowseButton;
    }

    /**
     * Runs before listeners are attached, so this setText does not trigger validation or a write
     * back to the service.
     */
    protected void initProviderAreaControls() {
        if (_service.getProvider() != null) {
            providerText.setText(_service.getProvider());
        }
    }
    
    ModifyListener providerTextListener;
    FocusListener providerTextFocusListener;
    DefaultSelectionListener providerBrowseButtonListener;
    
    protected void registerProviderAreaListeners() {
        // Each change goes through handleModify with the field; the provider is stored only while
        // providerStatus, which ProxyProviderField.isValid sets, is OK. isValid gives OK for an
        // empty name or the full name of a known ServiceProvider reference, so an unknown name
        // never reaches the model.
        providerTextListener = new ModifyListener() {
            public void modifyText( ModifyEvent e ) {
                handleModify(proxyProviderAssistedField);

                if (providerStatus.getSeverity() == IStatus.OK) {
                    _service.setProvider( providerText.getText() );
                }
            }
        };

        // Focus changes in either direction pass the field to handleModify again, so the check
        // runs against whatever reference set exists at that moment.
        providerTextFocusListener = new FocusListener() {
            public void focusGained(FocusEvent e) {
                handleModify(proxyProviderAssistedField);
            }

            public void focusLost(FocusEvent e) {
                handleModify(proxyProviderAssistedField);
            }
        };
      
        // Opens a tree of ServiceProvider resources from getResourceContainer, allowing a single
        // selection flag of true as passed.
        providerBrowseButtonListener = new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent e) {
              AlsbTreeSelectionDialog dialog = new AlsbTreeSelectionDialog(
                  getShell(),
                  "ServiceProvider",
                  getResourceContainer(),
                  true);
              dialog.setTitle(ServiceMessages.GeneralConfigComposite_ResourceDialog_ProxySvcProvider_title);
              
              String svcProviderRef = providerText.getText();
              // Utils.convertToString is applied before taking the length; only a non-empty name
              // becomes the initial selection, built as a ServiceProvider reference.
              if(Utils.convertToString(svcProviderRef).length() > 0) {
                dialog.setInitialSelections( new Object[] {
                    ResourceUtils.makeRef("ServiceProvider", svcProviderRef)
                } );
              }
              
              
              // On OK the chosen reference's full name, or an empty string when nothing came back,
              // goes into the text; SWT fires Modify on setText, so the modify listener then
              // checks and stores it.
              if (dialog.open() == Window.OK) {
                  Ref svcProvider = (Ref)dialog.getFirstResult();
                  String refname = svcProvider == null ? "" : svcProvider.getFullName();
                  providerText.setText(refname);
              }
          }
        };
    }    

    /**
     * The page itself is also registered for raw Modify events on the text.
     */
    protected void enableProviderAreaListeners() {
        providerText.addModifyListener( providerTextListener );
        providerText.addFocusListener( providerTextFocusListener );
        providerText.addListener( SWT.Modify, this );   
        providerBrowseButton.addSelectionListener(providerBrowseButtonListener);
    }

    protected void disableProviderAreaListeners() {
        providerText.removeModifyListener( providerTextListener );
        providerText.removeFocusListener( providerTextFocusListener );
        providerText.removeListener( SWT.Modify, this );
        providerBrowseButton.removeSelectionListener(providerBrowseButtonListener);
    }
    
    /**
     * Creates only the divider, label and Yes/No radio pair; their positions are set in
     * updateDynamicAreaControls.
     */
    private void createWssArea( Composite parent ) {
    	wssStartLabel = insertGridDividerRow( parent, previousControl );

    	wssLabel = createLabelArea( parent, ServiceText.SEC_INBOUND_WSS_ENABLED.toString(),
    			                    ServiceText.SEC_INBOUND_WSS_ENABLED_INFO.toString() );
    	wssRadioComp = controlFactory.createComposite(parent, SWT.NONE);
    	wssYesButton = controlFactory.createButton(wssRadioComp, SWT.RADIO);
    	wssYesButton.setText(EditorMessages.YES);
    	wssNoButton = controlFactory.createButton(wssRadioComp, SWT.RADIO);
    	wssNoButton.setText(EditorMessages.NO);
    	
    	FormLayout layout = new FormLayout();
    	layout.marginWidth = 1;
    	layout.marginHeight = 2;
    	wssRadioComp.setLayout(layout);
    }
    
    /**
     * An explicit false in the model selects No. Otherwise, when the WSS section is shown, Yes is
     * selected and the model is switched on to match, so a proxy with a WS-Security policy
     * defaults to processing the header. Both buttons are set explicitly because setSelection on
     * one SWT radio button does not clear its siblings.
     */
    private void initWssAreaControls() {
        if (_service.isWssActiveIntermediarySetToFalse()) {
            wssNoButton.setSelection(true);
            wssYesButton.setSelection(false);
        } else {
            if (showProcessWssHeader) {
                wssYesButton.setSelection(true);
                wssNoButton.setSelection(false);
                if (!_service.isWssActiveIntermediary()) {
                    _service.setWssActiveIntermediary(showProcessWssHeader);
                }
            }
        }
    }


    /**
     * Mirrors createProviderArea for the outbound service account: label, disabled decorated text
     * with its ServiceAccountProviderField, and a Browse button that becomes previousControl.
     */
    private void createWsSecurityControlArea( Composite parent ) {
    	svcAccountLabel = createLabelArea( parent, ServiceText.SEC_OUTBOUND_ACCOUNT.toString(),
    			                           ServiceText.SEC_OUTBOUND_ACCOUNT_INFO.toString() );
    	svcAccountText = controlFactory.createText( parent, SWT.SINGLE );
    	
    	ControlDecoration decoration = new ControlDecoration(svcAccountText, AssistedComposite.getDecorationLocationBits());  
    	decoration.setMarginWidth( AssistedComposite.marginWidth );
    	svcAccountAssistedField = new ServiceAccountProviderField( decoration, svcAccountText, new TextContentAdapter() );  
    	installContentProposalAdapter(svcAccountText, svcAccountAssistedField , new TextContentAdapter() );
    	svcAccountText.setEnabled( false );	
    	svcAccountBrowseButton = controlFactory.createButton(parent, SWT.CENTER);
    	svcAccountBrowseButton.setText(EditorMessages.BROWSE.toString());
    	svcAccountBrowseButton.setToolTipText(ServiceText.BROWSE_SVC_ACCOUNTS.toString());
    	
    	FormData labelData = new FormData();
      labelData.left = new FormAttachment( 0, 0 );
      labelData.width = getStandardLabelWidth( svcAccountLabel );
      svcAccountLabel.setLayoutData( labelData );
      
      FormData fieldData = new FormData();
      fieldData.left = new FormAttachment( 0, 170 );
      fieldData.right = new FormAttachment( svcAccountBrowseButton, -5);
      svcAccountText.setLayoutData( fieldData);
      
      FormData buttonData = new FormData();
      buttonData.top = new FormAttachment( 0, controlFactory.getUtils().getButtonTopOffset());
      buttonData.right = new FormAttachment( 100, 0 );
      svcAccountBrowseButton.setLayoutData(buttonData);
      
      previousControl = svcAccountBrowseButton;
    }
    
    /**
     * Like the provider field, filled before listeners exist so this setText stays local to the
     * widget.
     */
    protected void initWsSecurityControlAreaControls() {
          if (_service.getWssServiceAccount() != null) {
              svcAccountText.setText(_service.getWssServiceAccount());
          }
    }
    
    ModifyListener svcAccountTextListener;
    FocusListener svcAccountTextFocusListener;
    DefaultSelectionListener svcAccountBrowseButtonListener;
    
    /**
     * Same pattern as the provider listeners: the account name reaches the service only while
     * svcAccountStatus is OK, and the Browse dialog lists ServiceAccount resources and writes the
     * chosen full name, or an empty string, into the text.
     */
    protected void registerWsSecurityControlAreaListeners() {
        svcAccountTextListener = new ModifyListener() {
            public void modifyText( ModifyEvent e ) {
                handleModify(svcAccountAssistedField);

                if (svcAccountStatus.getSeverity() == IStatus.OK) {
                    _service.setWssServiceAccount( svcAccountText.getText() );
                }
            }
        };

        svcAccountTextFocusListener = new FocusListener() {
            public void focusGained(FocusEvent e) {
                handleModify(svcAccountAssistedField);
            }

            public void focusLost(FocusEvent e) {
                handleModify(svcAccountAssistedField);
            }
        };

        svcAccountBrowseButtonListener = new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent e) {
              AlsbTreeSelectionDialog dialog = new AlsbTreeSelectionDialog(
                getShell(),
                "ServiceAccount",
                getResourceContainer(),
                true);
              dialog.setTitle(ServiceMessages.SecurityComposite_ResourceDialog_SA_title);
              
              String svcAccountRef = svcAccountText.getText();
              if(Utils.convertToString(svcAccountRef).length() > 0) {
                dialog.setInitialSelections( new Object[] {
                  ResourceUtils.makeRef("ServiceAccount", svcAccountRef)
                } );
              }
              
              if (dialog.open() == Window.OK) {
                  Ref svcAccount = (Ref)dialog.getFirstResult();
                  String refname = svcAccount == null ? "" : svcAccount.getFullName();
                  svcAccountText.setText(refname);
              }
          }
        };
    }
    
    /**
     * The page itself also receives raw Modify events from the account text.
     */
    protected void enableWsSecurityControlAreaListeners() {
        svcAccountText.addModifyListener( svcAccountTextListener );
        svcAccountText.addFocusListener( svcAccountTextFocusListener );
        svcAccountText.addListener( SWT.Modify, this );
        svcAccountBrowseButton.addSelectionListener(svcAccountBrowseButtonListener);
    }

    protected void disableWsSecurityControlAreaListeners() {
        svcAccountText.removeModifyListener( svcAccountTextListener );
        svcAccountText.removeFocusListener( svcAccountTextFocusListener );
        svcAccountText.removeListener( SWT.Modify, this );
        svcAccountBrowseButton.removeSelectionListener(svcAccountBrowseButtonListener);
    }
    
    /**
     * The divider goes into mainComposite while the rest go into parent; createControls is called
     * with mainComposite, so both are the same composite. The three radio buttons are positioned
     * later in updateDynamicAreaControls.
     */
    private void createCustomAuthTokenArea( Composite parent ) {
    	customAuthStartLabel = insertGridDividerRow( mainComposite, previousControl );

    	customAuthLabel = createLabelArea( parent, ServiceText.SEC_CUSTOM_AUTH_SETTINGS.toString(),
    			                           ServiceText.SEC_CUSTOM_AUTH_SETTINGS_INFO.toString() );
    	customAuthRadioComp = controlFactory.createComposite(parent, SWT.NONE);
    	customAuthRadioComp.setLayout(new FormLayout());
    	customNoneButton = controlFactory.createButton(customAuthRadioComp, SWT.RADIO);
    	customNoneButton.setText(EditorMessages.NONE);
    	customUserPassButton = controlFactory.createButton(customAuthRadioComp, SWT.RADIO);
    	customUserPassButton.setText(ServiceText.SEC_CUSTOM_USER_PW.toString());
    	customTokenButton = controlFactory.createButton(customAuthRadioComp, SWT.RADIO);        
    	customTokenButton.setText(ServiceText.SEC_CUSTOM_TOKEN.toString());    	
    }
    
    /**
     * Scans the statuses in a fixed order (provider, custom auth, user XPath, password XPath,
     * token type, token XPath, context properties, service account) and returns the message of the
     * first with ERROR severity. If userStatus and tokenStatus both hold errors, only the user
     * XPath message comes back; an ERROR with an empty message returns null at that point.
     */
    @Override
    public String getValidationError() {
    	if (providerStatus.getSeverity() == IStatus.ERROR) {
    		return providerStatus.getMessage().equals("") ? null : providerStatus.getMessage();
    	} else if (customAuthStatus.getSeverity() == IStatus.ERROR) {
            return customAuthStatus.getMessage().equals("") ? null : customAuthStatus.getMessage();
        } else if (userStatus.getSeverity() == IStatus.ERROR) {
            return userStatus.getMessage().equals("") ? null : userStatus.getMessage();
        } else if (passStatus.getSeverity() == IStatus.ERROR) {
            return passStatus.getMessage().equals("") ? null : passStatus.getMessage();
        } else if (tokenTypeStatus.getSeverity() == IStatus.ERROR) {
            return tokenTypeStatus.getMessage().equals("") ? null : tokenTypeStatus.getMessage();
        } else if (tokenStatus.getSeverity() == IStatus.ERROR) {
            return tokenStatus.getMessage().equals("") ? null : tokenStatus.getMessage();
        } else if (contextPropertyStatus.getSeverity() == IStatus.ERROR) {
            return contextPropertyStatus.getMessage().equals("") ? null : contextPropertyStatus.getMessage();
        } else if (svcAccountStatus.getSeverity() == IStatus.ERROR) {
            return svcAccountStatus.getMessage().equals("") ? null : svcAccountStatus.getMessage();
        }
        return null;
    }
    
    
    /**
     * Puts every custom authentication status back to OK when the radio choice changes, so an
     * error left by a panel that is no longer shown, such as an empty token type after switching
     * to None, cannot keep blocking the page. The provider and service account statuses are not
     * touched.
     */
    private void clearRadioErrors() {
        customAuthStatus = new Status(Status.OK, SecurityComposite.ID, Status.WARNING, "", null);
        userStatus = new Status(Status.OK, SecurityComposite.ID, Status.WARNING, "", null);
        passStatus = new Status(Status.OK, SecurityComposite.ID, Status.WARNING, "", null);
        tokenTypeStatus = new Status(Status.OK, SecurityComposite.ID, Status.WARNING, "", null);
        tokenStatus = new Status(Status.OK, SecurityComposite.ID, Status.WARNING, "", null);
        contextPropertyStatus = new Status(Status.OK, SecurityComposite.ID, Status.WARNING, "", null);
    }
    
    /**
     * Turns custom authentication off in the model before showing the empty panel.
     */
    private void handleNoneSelected() {
        clearRadioErrors();
        _service.setCustomTokenAuthentication(false, null, null);
        createNoneAuthArea(authStackComposite);
    }

    /**
     * The stored value follows the Yes button: true when selected, false when No took the
     * selection.
     */
    private void handleWssSelected() {
        _service.setWssActiveIntermediary(wssYesButton.getSelection());
    }

    /**
     * Replaces any existing custom authentication with a new username/password token built from
     * empty strings and the chosen location, so XPaths entered under an earlier choice are not
     * kept. The model is updated before createUserAuthArea because that panel's initControls reads
     * its selectors from the service.
     */
    private void handleUserSelected() {
        String healthLocation = "";
        clearRadioErrors();
        int type = _service.getType();
        // Types 1 and 4 get "header", every other type "body"; the XPath validators and the
        // context property listener repeat the same choice.
        if (type == 1 || type == 4) {
            healthLocation = "header";
        } else {
            healthLocation = "body";
        }
        
        CustomUsernamePasswordTokenType newToken = ServiceObject.createCustomPasswordToken("", healthLocation, "", healthLocation);
        _service.setCustomTokenAuthentication(true, newToken, null);
        createUserAuthArea(authStackComposite);
    }
    
    /**
     * Same flow for a custom token, built from empty strings and the chosen location;
     * TokenAuthComposite.initControls then reads its token type and selector from that new token.
     */
    private void handleTokenSelected() {
        String healthLocation = "";
        clearRadioErrors();
        int type = _service.getType();
        if (type == 1 || type == 4) {
            healthLocation = "header";
        } else {
            healthLocation = "body";
        }

        CustomAuthenticationTokenType newToken = ServiceObject.createCustomToken("", "", healthLocation);
        _service.setCustomTokenAuthentication(true, null, newToken);
        createTokenAuthArea(authStackComposite);
    }


    /**
     * Shows the current validation error, or clears it with null, as a side effect, and returns
     * false only when an error message exists; canFinish and isPageComplete return the same
     * answer.
     */
    public boolean canFlipToNextPage() {
    	String errorMsg = getValidationError();
        setErrorMessage( errorMsg );
        if (errorMsg != null) {
            return false;
        } else {
            if (this.showCustomAuth && this.customNoneButton.getSelection()) {
                return true;
            } else {
                return true;
            }
        }
    }
    
    /**
     * Compiles the expression with XmlBeans, naming the given location as the current-node
     * variable, and returns null on success or the exception's message on failure; a type 1
     * service therefore compiles its XPaths with "header" as that variable. Any exception counts
     * as invalid, not only syntax errors.
     */
    private String validateXPath(String xpath, String healthLocation) {
        String error = null;
        try {
            XmlOptions options = new XmlOptions();
            options.setXqueryCurrentNodeVar(healthLocation);
            XmlBeans.compilePath(xpath, options);
        } catch (Exception e) {
            error = e.getMessage();
        }
        
        return error;
    }
    
    /**
     * For a proxy the WSS section is shown only when the service has a WS-Security policy, and
     * without one the model's WS-Security settings are reset on each call; custom authentication
     * is shown when message-level security is possible. For other services the flag needs both a
     * policy and identity assertions. If reading the service throws, the failure is logged and
     * flags keep their previous values.
     */
    protected void updateFlags() {
        try {
            if (_service.isProxy()) {
                showProcessWssHeader = _service.hasWebServiceSecurityPolicy();
                if (!showProcessWssHeader) {
                    _service.resetWsSecurity();
                }
                showCustomAuth = _service.canHaveMessageLevelSecurity();
            } else {
                showWssServiceAccount = _service.hasWebServiceSecurityPolicy() && _service.hasIdentityAssertions();
            }
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load security for Service " + _service.getServiceFullName(), e);
            e.printStackTrace();
        }
    }


    public boolean canFinish() {
        return canFlipToNextPage();
    }

    public boolean isPageComplete() {
        return canFlipToNextPage();
    }


    /**
     * Reacts only to definition, notify-all and binding changes, which can change which security
     * sections apply; the disposed check keeps it from touching widgets after the page is gone,
     * which SWT would reject with an exception.
     */
    @Override
    public void propertyChange( PropertyChangeEvent evt ) {
        if (evt.getPropertyName().equals("ServiceObject.serviceDefinition") ||
            evt.getPropertyName().equals("ServiceObject.serviceNotifyAll") ||
            evt.getPropertyName().equals("ServiceObject.serviceBinding")) {
            if (!isDisposed()) {
                updateFlags();
                updateDynamicAreaControls();
            }
        }
    }
    
    /**
     * Rebuilds the vertical chain of optional sections and reloads their values; each shown
     * section attaches 10 pixels under previousControl and advances it, so custom authentication
     * sits under WSS when both are shown and directly under the reference field otherwise. The
     * parent is laid out at the end so the new FormData takes effect.
     */
    private void updateDynamicAreaControls() {
    	
    	if ( _service.isProxy() ) {
          // The chain always restarts from the Browse button of the current kind of service, so
          // earlier refreshes do not shift it.
          previousControl = providerBrowseButton;
    	} else {
    		previousControl = this.svcAccountBrowseButton;
    	}
    	
        if (showProcessWssHeader) {
        	attachGridDividerRow( wssStartLabel, previousControl );
        	
        	FormData labelData = new FormData();
        	labelData.top = new FormAttachment( previousControl, 10 );
        	labelData.left = new FormAttachment( 0, 0 );
        	labelData.width = getStandardLabelWidth( wssLabel );
        	wssLabel.setLayoutData( labelData );
        	
        	FormData fieldData = new FormData();
        	fieldData.top = new FormAttachment( previousControl, 10 );
        	fieldData.left = new FormAttachment( 0, 170 );
        	wssRadioComp.setLayoutData( fieldData );

        	// Yes sits at the top-left of the radio composite and No on the same row 5 pixels to
        	// its right.
        	FormData yesData = new FormData();
        	yesData.top = new FormAttachment( 0, 0 );
        	yesData.left = new FormAttachment( 0, 0 );
        	wssYesButton.setLayoutData( yesData );
        	
        	FormData noData = new FormData();
        	noData.top = new FormAttachment( 0, 0 );
        	noData.left = new FormAttachment( wssYesButton, 5 );
        	wssNoButton.setLayoutData( noData );
        	
        	previousControl = wssRadioComp;

        	// Listeners are detached while the model is loaded into the buttons and attached again
        	// afterwards, so loading does not count as a user choice.
        	disableWssListeners();
        	initWssAreaControls();
        	enableWssListeners();
        } else {
            // Hidden sections get the shared zero-size FormData only for proxies, because for
            // other services these widgets were never created.
            if (_service.isProxy()) {
            	wssStartLabel.setLayoutData( hidden );
            	wssLabel.setLayoutData( hidden );
            	wssRadioComp.setLayoutData( hidden );
            	wssYesButton.setLayoutData( hidden );
            	wssNoButton.setLayoutData( hidden );
            	disableWssListeners();
            }
        }
 
        if (showCustomAuth) {
        	attachGridDividerRow( customAuthStartLabel, previousControl );

        	FormData labelData = new FormData();
        	labelData.top = new FormAttachment( previousControl, 10 );
        	labelData.width = getStandardLabelWidth( customAuthLabel );
        	customAuthLabel.setLayoutData( labelData );
        	
        	FormData YesData = new FormData();
        	YesData.top = new FormAttachment( previousControl, 10 );
        	customAuthRadioComp.setLayoutData( YesData );
        	
            // The three choices are stacked 5 pixels apart and indented 170 pixels inside the
            // radio composite, lining them up with the field column.
            FormData noneData = new FormData();
            noneData.top = new FormAttachment( 0, 0 );
            noneData.left = new FormAttachment( 0, 170 );
            customNoneButton.setLayoutData( noneData );
            
        	FormData userPassData = new FormData();
            userPassData.top = new FormAttachment( customNoneButton, 5 );
            userPassData.left = new FormAttachment( 0, 170 );
            customUserPassButton.setLayoutData( userPassData );
          
        	FormData tokenData = new FormData();
            tokenData.top = new FormAttachment( customUserPassButton, 5 );
            tokenData.left = new FormAttachment( 0, 170 );
            customTokenButton.setLayoutData( tokenData );

            previousControl = customAuthRadioComp;
            
            // The stack is built or reset before initCustomAreaControls picks the panel for the
            // model, since that method switches stack entries through updateAlgorithmArea.
            createAuthStackArea(mainComposite);
            
            disableCustomAuthListeners();
            initCustomAreaControls();
            enableCustomAuthListeners();
        } else {
        	if ( _service.isProxy() ) {
              customAuthStartLabel.setLayoutData( hidden );
              customAuthLabel.setLayoutData( hidden );
              customAuthRadioComp.setLayoutData( hidden );
              customNoneButton.setLayoutData( hidden );
              customUserPassButton.setLayoutData( hidden );
              customTokenButton.setLayoutData( hidden );
              disableCustomAuthListeners();
        	}
        }

        // Laying out the parent applies the FormData replaced above, including the zero-size
        // hidden ones.
        getParent().layout();
    }
    
    /**
     * Container whose resources the browse dialogs show and against which typed reference names
     * are checked.
     */
    protected abstract IContainer getResourceContainer();

    /**
     * Checks the provider name against ServiceProvider references; the field is optional, offers
     * no content assist, never reports warnings, and publishes its outcome by replacing
     * providerStatus.
     */
    private class ProxyProviderField extends AssistedField {
        String error;
        Set<Ref> list;

        public ProxyProviderField( ControlDecoration decoration, Control control, IControlContentAdapter contentAdapter ) {
            super( decoration, control, contentAdapter );
        }

        @Override
        public boolean hasContentAssist() {
            return false;
        }

        public boolean isRequiredField() {
        	return false;
        }

        /**
         * Fetches the reference set again on each call, then accepts an empty name or one equal to
         * a reference's full name; anything else, or a failure while fetching, stores an ERROR
         * status carrying the invalid-reference message. With references named P1 and P2, "P1"
         * passes and "P3" fails.
         */
        @Override
        public boolean isValid(boolean forceFinish) {
            String contents = getContents();
            try {
                list =
                    metaService.getRefs("ServiceProvider", getResourceContainer());
 
                if (contents.length() == 0) {
                    error = "";
                    providerStatus = new Status( IStatus.OK, SecurityComposite.ID, IStatus.WARNING, error, null );

                    return true;
                }
                
                if (isComplete()) {
                    error = "";
                    providerStatus = new Status( IStatus.OK, SecurityComposite.ID, IStatus.WARNING, error, null );
        
                    return true;
                }
                
                error = ServiceText.ERROR_INVALID_REF.toString();
                providerStatus = new Status( IStatus.ERROR, SecurityComposite.ID, IStatus.WARNING, error, null );
        
                return false;
            } catch(Exception e) {
                CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Service Key Providers", e);
                e.printStackTrace();
            }
            
            error = ServiceText.ERROR_INVALID_REF.toString();
            providerStatus = new Status( IStatus.ERROR, SecurityComposite.ID, IStatus.WARNING, error, null );
    
            return false;
        }
        
        /**
         * Uses the set loaded by the latest isValid call, so before the first call it returns
         * false; matching uses String.equals and so is exact and case-sensitive.
         */
        public boolean isComplete() {
            String contents = getContents();
            
            if (list != null) {
                for (Iterator<Ref> i = list.iterator(); i.hasNext(); ) {
                    if (i.next().getFullName().equals(contents)) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Proposals come from ServiceProvider references in the same container used for checking.
         */
        public IContentProposalProvider getContentProposalProvider() {
            return getRefContentProposalProvider("ServiceProvider", 
                getResourceContainer());
        }

        public String getErrorMessage() {
        	return error;
        }

		public boolean isWarning(boolean includeWhitespace) {
			return false;
		}
    }

    /**
     * Panel for no custom authentication; it keeps every AuthComposite default, so it has no
     * controls and its initialization and listener hooks do nothing.
     */
    private class NoneAuthComposite extends AuthComposite {
        public NoneAuthComposite(Composite parent) {
            super(parent);
        }
    }

    /**
     * Panel for username/password authentication: two hyperlinks open XPath dialogs for the
     * username and password selectors, and the context properties table comes from AuthComposite.
     */
    private class UserAuthComposite extends AuthComposite {
        private Hyperlink customUserXPathHyperLink;
        private Hyperlink customPassXPathHyperLink;
        
        /**
         * The dialog edits a copy of userXpath, so cancelling leaves it unchanged. On OK the
         * returned expression becomes userXpath, or when the dialog returns null the existing
         * expression's text is unset; the link then shows the formatted text or the placeholder.
         * Afterwards the field is passed to handleModify and the page's handleEvent runs with
         * null.
         */
        IHyperlinkListener customUserXPathLinkListener = new IHyperlinkListener() {
            public void linkActivated(HyperlinkEvent e) {
                XPathSelectorType selector = _service.getCustomTokenAuthentication().getUsernamePassword().getUsernameSelector();

                CustomAuthenticationXPathExpressionDialog xpdlg =
                    new CustomAuthenticationXPathExpressionDialog(getShell(), 
                        (XpathExprType) userXpath.copy());
                if (xpdlg.open() == Window.OK) {
                    XpathExprType exp = xpdlg.getXPathExpression();
                    String result = getXpathText(exp);
                    if (exp != null) {
                        userXpath = exp;
                    } else {
                        if (userXpath.isSetXpathText()) {
                            userXpath.unsetXpathText();
                        }
                    }
                    customUserXPathHyperLink.setText( result );
                    
                    // The decision uses the placeholder, not exp itself: a null result and an
                    // expression that formats to null both show "<XPath>" and clear the model
                    // selector to an empty string.
                    if (!result.equals(getXpathText(null))) {
                        selector.setXpath(userXpath.getXpathText());
                    } else {
                        selector.setXpath("");
                    }
                    
                    handleModify(customAuthUserXpathField);
                    SecurityComposite.this.handleEvent(null);
                }                       
            }

            // Hovering over or off the link also passes the field to handleModify.
            public void linkEntered(HyperlinkEvent e) {
                handleModify(customAuthUserXpathField);
            }

            public void linkExited(HyperlinkEvent e) {
                handleModify(customAuthUserXpathField);
            }
        };

        IHyperlinkListener customPassXPathLinkListener = new IHyperlinkListener() {
            public void linkActivated(HyperlinkEvent e) {
                XPathSelectorType selector = _service.getCustomTokenAuthentication().getUsernamePassword().getPasswordSelector();
                
                CustomAuthenticationXPathExpressionDialog xpdlg =
                    new CustomAuthenticationXPathExpressionDialog(getShell(), 
                        (XpathExprType) passXpath.copy());

                if (xpdlg.open() == Window.OK) {
                    XpathExprType exp = xpdlg.getXPathExpression();
                    String result = getXpathText(exp);
                    if (exp != null) {
                        passXpath = exp;
                    } else {
                        if (passXpath.isSetXpathText()) {
                            passXpath.unsetXpathText();
                        }
                    }
                    customPassXPathHyperLink.setText( result );

                    if (!result.equals(getXpathText(null))) {
                        selector.setXpath(passXpath.getXpathText());
                    } else {
                        selector.setXpath("");
                    }
                    
                    handleModify(customAuthPassXpathField);
                    SecurityComposite.this.handleEvent(null);
                }                       
            }

            public void linkEntered(HyperlinkEvent e) {
                handleModify(customAuthPassXpathField);
            }

            public void linkExited(HyperlinkEvent e) {
                handleModify(customAuthPassXpathField);
            }
        };
        
        /**
         * Assigned in createControls, which runs from the AuthComposite constructor before this
         * class's field initializers; fields without an initializer keep that value, so adding one
         * here, even = null, would wipe the field after construction. The listener fields above do
         * have initializers and are only used later by enableListeners.
         */
        private CustomAuthUserXpathField customAuthUserXpathField;
        private CustomAuthPassXpathField customAuthPassXpathField;
        
        /**
         * Working copies of the model's selector XPaths, rebuilt from the service by initControls
         * each time the panel is shown.
         */
        private XpathExprType userXpath;
        private XpathExprType passXpath;
        
        public UserAuthComposite(Composite parent) {
            super(parent);
        }
    
        /**
         * Order matters: each area attaches below the previousControl left by the one before,
         * ending with the context properties table.
         */
        @Override
        protected void createControls(Composite parent) {
            createCustomAuthUserArea(parent);
            createCustomAuthPassArea(parent);
            createContextPropertiesArea(parent);
        }
        
        /**
         * Starts at the top of the panel, with no divider anchor and a 5-pixel offset, marks the
         * label as required, and gives the wrapping link the measured fixed height; the label then
         * becomes previousControl.
         */
        private void createCustomAuthUserArea(Composite parent) {
            insertGridDividerRow(parent, null);
            
            Label customAuthUserXpathLabel =
                createLabelArea( parent, ServiceText.SEC_USER_XPATH.toString(),
                    ServiceText.SEC_USER_XPATH_INFO.toString() );
            createRequiredLabel(parent, customAuthUserXpathLabel);
            
            customUserXPathHyperLink = controlFactory.createHyperlink(parent, SWT.WRAP);
            ControlDecoration decoration = new ControlDecoration(customUserXPathHyperLink, AssistedComposite.getDecorationLocationBits());  
            decoration.setMarginWidth(AssistedComposite.marginWidth);
            customAuthUserXpathField = new CustomAuthUserXpathField(decoration, customUserXPathHyperLink, new HyperlinkContentAdapter());  

            FormData labelData = new FormData();
            labelData.top = new FormAttachment( 0, 5 );
            labelData.width = getStandardLabelWidth( customAuthUserXpathLabel );
            customAuthUserXpathLabel.setLayoutData( labelData );

            FormData hyperlinkData = new FormData();
            hyperlinkData.top = new FormAttachment( 0, 5 );
            hyperlinkData.left = new FormAttachment( 0, 170 );
            hyperlinkData.right = new FormAttachment( 100, 0 );
            hyperlinkData.height = getHyperlinkHeight();
            customUserXPathHyperLink.setLayoutData(hyperlinkData);
            // This previousControl is AuthComposite's own field, inherited and shadowing the
            // page's, so panel layout never moves the page's chain.
            previousControl = customAuthUserXpathLabel;
        }

        /**
         * Placed 10 pixels under the username label, again as a required label plus a fixed-height
         * wrapping link.
         */
        private void createCustomAuthPassArea(Composite parent) {
            insertGridDividerRow(parent, previousControl);
            
            Label customAuthPassXpathLabel =
                createLabelArea( parent, ServiceText.SEC_PASSWORD_XPATH.toString(),
                    ServiceText.SEC_PASSWORD_XPATH_INFO.toString() );
            createRequiredLabel(parent, customAuthPassXpathLabel);
            
            customPassXPathHyperLink = controlFactory.createHyperlink(parent, SWT.WRAP);
            ControlDecoration decoration = new ControlDecoration(customPassXPathHyperLink, AssistedComposite.getDecorationLocationBits());  
            decoration.setMarginWidth(AssistedComposite.marginWidth);
            customAuthPassXpathField = new CustomAuthPassXpathField(decoration, customPassXPathHyperLink, new HyperlinkContentAdapter());  

            FormData labelData = new FormData();
            labelData.top = new FormAttachment( previousControl, 10 );
            labelData.width = getStandardLabelWidth( customAuthPassXpathLabel );
            customAuthPassXpathLabel.setLayoutData( labelData );

            FormData hyperlinkData = new FormData();
            hyperlinkData.top = new FormAttachment( previousControl, 10 );
            hyperlinkData.left = new FormAttachment( 0, 170 );
            hyperlinkData.right = new FormAttachment( 100, 0 );
            hyperlinkData.height = getHyperlinkHeight();
            customPassXPathHyperLink.setLayoutData(hyperlinkData);
            previousControl = customAuthPassXpathLabel;
        }
    
        /**
         * Removes both hyperlink listeners and the context property listeners, so a hidden panel
         * stops writing to the model.
         */
        @Override
        protected void disableListeners() {
            customUserXPathHyperLink.removeHyperlinkListener(customUserXPathLinkListener);
            customPassXPathHyperLink.removeHyperlinkListener(customPassXPathLinkListener);
            disableContextPropertiesListeners();
        }
    
        @Override
        protected void enableListeners() {
            customUserXPathHyperLink.addHyperlinkListener(customUserXPathLinkListener);
            customPassXPathHyperLink.addHyperlinkListener(customPassXPathLinkListener);
            enableContextPropertiesListeners();
        }
    
        /**
         * Callers in this class run it only after the service holds a username/password
         * configuration, loaded or just created by handleUserSelected, because the selectors are
         * read from it directly. The links are filled, both fields passed to handleModify, and the
         * properties table reloaded from the service.
         */
        @Override
        protected void initControls() {
            CustomAuthenticationTokenConfigurationType cac = _service.getCustomTokenAuthentication();

            customUserPassButton.setSelection(true);

            userXpath = createExprFromSelector(_service.getCustomTokenAuthentication().getUsernamePassword().getUsernameSelector());
            passXpath = createExprFromSelector(_service.getCustomTokenAuthentication().getUsernamePassword().getPasswordSelector());

            if (cac != null) {
                customUserXPathHyperLink.setText(getXpathText(userXpath));
                customPassXPathHyperLink.setText(getXpathText(passXpath));
            }
            handleModify(customAuthUserXpathField);
            handleModify(customAuthPassXpathField);
            initContextPropertiesTable();
        }

        /**
         * The link text decides: the placeholder means no expression and gives the
         * required-user-XPath error; otherwise the text is compiled by validateXPath with the
         * type-based location and the compiler's message is embedded in the invalid-XPath error.
         * Each outcome replaces userStatus.
         */
        private class CustomAuthUserXpathField extends AssistedField {
            String error;

            public CustomAuthUserXpathField(ControlDecoration decoration, Control control, IControlContentAdapter contentAdapter) {
                super(decoration, control, contentAdapter);
            }
        
            @Override
            public boolean isValid(boolean forceFinish) {
                String xpath = customUserXPathHyperLink.getText();
                
                if (xpath.equals(getXpathText((null)))) {
                    error = ServiceText.ERROR_REQUIRED_USER_XPATH.toString();
                    userStatus = new Status(IStatus.ERROR, SecurityComposite.ID, 0, error, null);
                    return false;
                }

                String healthLocation = "";
                int type = _service.getType();
                if (type == 1 || type == 4) {
                    healthLocation = "header";
                } else {
                    healthLocation = "body";
                }

                String valid = validateXPath(xpath, healthLocation);
                if (valid != null) {
                    error = ServiceText.ERROR_INVALID_XPATH.get(Locale.getDefault(), new Object[] {valid});
                    userStatus = new Status(IStatus.ERROR, SecurityComposite.ID, 0, error, null);
                    return false;
                }
            
                error = "";
                userStatus = new Status( IStatus.OK, SecurityComposite.ID, 0, error, null );
            
                return true;
            }
            
            public String getErrorMessage() {
                return error;
            }

            public boolean isWarning(boolean includeWhitespace) {
                return false;
            }
        }

        /**
         * Same checks as the username field, for the password link, recording the outcome in
         * passStatus.
         */
        private class CustomAuthPassXpathField extends AssistedField {
            String error;

            public CustomAuthPassXpathField(ControlDecoration decoration, Control control, IControlContentAdapter contentAdapter) {
                super(decoration, control, contentAdapter);
            }
        
            @Override
            public boolean isValid(boolean forceFinish) {
                String xpath = customPassXPathHyperLink.getText();
                if (xpath.equals(getXpathText((null)))) {
                    error = ServiceText.ERROR_REQUIRED_PASSWORD_XPATH.toString();
                    passStatus = new Status(IStatus.ERROR, SecurityComposite.ID, 0, error, null);
                    return false;
                }
                
                String healthLocation = "";
                int type = _service.getType();
                if (type == 1 || type == 4) {
                    healthLocation = "header";
                } else {
                    healthLocation = "body";
                }

                String valid = validateXPath(xpath, healthLocation);
                if (valid != null) {
                    error = ServiceText.ERROR_INVALID_XPATH.get(Locale.getDefault(), new Object[] {valid});
                    passStatus = new Status(IStatus.ERROR, SecurityComposite.ID, 0, error, null);
                    return false;
                }
            
                error = "";
                passStatus = new Status( IStatus.OK, SecurityComposite.ID, 0, error, null );
            
                return true;
            }
            
            public String getErrorMessage() {
                return error;
            }

            public boolean isWarning(boolean includeWhitespace) {
                return false;
            }
        }
    }   

    /**
     * Panel for a custom token: a required token type text, a required token XPath link and the
     * shared context properties table.
     */
    private class TokenAuthComposite extends AuthComposite {
        private Text customTokenTypeText;
        
        private Hyperlink customTokenXPathHyperLink;

        /**
         * Writes every edit of the token type straight into the model's custom token, then passes
         * the field to handleModify; this is why initControls has to run before the listener is
         * attached.
         */
        ModifyListener customTokenTypeTextModifyListener = new ModifyListener() {
            public void modifyText( ModifyEvent e ) {
                _service.getCustomTokenAuthentication().getCustomToken().setTokenType(customTokenTypeText.getText());
                handleModify(customAuthTokenTypeField);
            }
        };
        
        /**
         * Same dialog flow as the username link, applied to tokenXpath and the token selector; a
         * null result or the placeholder leaves the selector with an empty string.
         */
        IHyperlinkListener customTokenXPathLinkListener = new IHyperlinkListener() {
            public void linkActivated(HyperlinkEvent e) {
                XPathSelectorType selector = _service.getCustomTokenAuthentication().getCustomToken().getTokenSelector();
                
                CustomAuthenticationXPathExpressionDialog xpdlg =
                    new CustomAuthenticationXPathExpressionDialog(getShell(), 
                        (XpathExprType) tokenXpath.copy());
                if (xpdlg.open() == Window.OK) {
                    XpathExprType exp = xpdlg.getXPathExpression();
                    String result = getXpathText(exp);
                    if (exp != null) {
                        tokenXpath = exp;
                    } else {
                        if (tokenXpath.isSetXpathText()) {
                            tokenXpath.unsetXpathText();
                        }
                    }
                    customTokenXPathHyperLink.setText( result );
               
                    if (!result.equals(getXpathText(null))) {
                        selector.setXpath(tokenXpath.getXpathText());
                    } else {
                        selector.setXpath("");
                    }
                    
                    handleModify(customAuthTokenXpathField);
                    SecurityComposite.this.handleEvent(null);
                }                       
            }

            public void linkEntered(HyperlinkEvent e) {
                handleModify(customAuthTokenXpathField);
            }

            public void linkExited(HyperlinkEvent e) {
                handleModify(customAuthTokenXpathField);
            }
        };
        
        /**
         * Assigned in createControls during the superclass constructor; like the fields of
         * UserAuthComposite they must keep having no initializer.
         */
        private CustomAuthTokenTypeField customAuthTokenTypeField;
        private CustomAuthTokenXpathField customAuthTokenXpathField;
        
        private XpathExprType tokenXpath;
        
        public TokenAuthComposite(Composite parent) {
            super(parent);
        }
    
        @Override
        protected void createControls(Composite parent) {
            createCustomTokenArea(parent);
            createCustomTokenXPathArea(parent);
            createContextPropertiesArea(parent);
        }
    
        /**
         * Starts at the top of the panel with a 5-pixel offset; the token type text stretches
         * across the field column and becomes previousControl.
         */
        private void createCustomTokenArea(Composite parent) {
            insertGridDividerRow(parent, null);

            Label customTokenTypeLabel =
                createLabelArea( parent, ServiceText.SEC_TOKEN_TYPE.toString(),
                                 ServiceText.SEC_TOKEN_TYPE_INFO.toString() );
            createRequiredLabel( parent, customTokenTypeLabel );
            
            customTokenTypeText = controlFactory.createText( parent, SWT.SINGLE );        
            ControlDecoration decoration = new ControlDecoration(customTokenTypeText, AssistedComposite.getDecorationLocationBits());  
            decoration.setMarginWidth( AssistedComposite.marginWidth );
            customAuthTokenTypeField = new CustomAuthTokenTypeField( decoration, customTokenTypeText, new TextContentAdapter() );  

            FormData labelData = new FormData();
            labelData.top = new FormAttachment( 0, 5 );
            labelData.width = getStandardLabelWidth( customTokenTypeLabel );
            customTokenTypeLabel.setLayoutData( labelData );
        
            FormData fieldData = new FormData();
            fieldData.top = new FormAttachment( 0, 5 );
            fieldData.left = new FormAttachment( 0, 170 );
            fieldData.right = new FormAttachment( 100, 0 );
            customTokenTypeText.setLayoutData(fieldData);
    
            previousControl = customTokenTypeText;
        }

        /**
         * Placed 10 pixels under the token type text; unlike the username links this link's height
         * comes from the standard button height.
         */
        private void createCustomTokenXPathArea(Composite parent) {
            insertGridDividerRow(parent, previousControl);

            Label customTokenXPathLabel =
                createLabelArea( parent, ServiceText.SEC_TOKEN_XPATH.toString(), 
                                 ServiceText.SEC_TOKEN_XPATH_INFO.toString() );
            createRequiredLabel( parent, customTokenXPathLabel );
            
            customTokenXPathHyperLink = controlFactory.createHyperlink(parent, SWT.WRAP);
            ControlDecoration decoration = new ControlDecoration(customTokenXPathHyperLink, AssistedComposite.getDecorationLocationBits());  
            decoration.setMarginWidth(AssistedComposite.marginWidth);
            customAuthTokenXpathField = new CustomAuthTokenXpathField(decoration, customTokenXPathHyperLink, new HyperlinkContentAdapter());  

            FormData labelData = new FormData();
            labelData.top = new FormAttachment( previousControl, 10 );
            labelData.width = getStandardLabelWidth( customTokenXPathLabel );
            customTokenXPathLabel.setLayoutData( labelData );

            FormData hyperlinkData = new FormData();
            hyperlinkData.top = new FormAttachment( previousControl, 10 );
            hyperlinkData.left = new FormAttachment( 0, 170 );
            hyperlinkData.right = new FormAttachment( 100, 0 );
            hyperlinkData.height = controlFactory.getUtils().getButtonHeight();
            customTokenXPathHyperLink.setLayoutData(hyperlinkData);
                
            previousControl = customTokenXPathHyperLink;
        }

        @Override
        protected void disableListeners() {
            customTokenTypeText.removeModifyListener(customTokenTypeTextModifyListener);
            // The page itself is also detached from raw Modify events of the token type text,
            // mirroring enableListeners.
            customTokenTypeText.removeListener(SWT.Modify, SecurityComposite.this);
            customTokenXPathHyperLink.removeHyperlinkListener(customTokenXPathLinkListener);
            disableContextPropertiesListeners();
        }

        @Override
        protected void enableListeners() {
            customTokenTypeText.addModifyListener(customTokenTypeTextModifyListener);
            customTokenTypeText.addListener(SWT.Modify, SecurityComposite.this);
            customTokenXPathHyperLink.addHyperlinkListener(customTokenXPathLinkListener);
            enableContextPropertiesListeners();
        }
    
        /**
         * Runs only after the service holds a custom token, since the selector is read from it
         * directly. The token type passes through Utils.convertToString before setText, the link
         * gets the formatted XPath, and both fields plus the properties table are refreshed.
         */
        @Override
        protected void initControls() {
            CustomAuthenticationTokenConfigurationType cac = _service.getCustomTokenAuthentication();

            customTokenButton.setSelection( true );

            tokenXpath =
                createExprFromSelector(_service.getCustomTokenAuthentication().getCustomToken().getTokenSelector());

            if (cac != null) {
                customTokenTypeText.setText(
                    Utils.convertToString(cac.getCustomToken().getTokenType()));
                customTokenXPathHyperLink.setText(getXpathText(tokenXpath));
            }
            
            handleModify( customAuthTokenTypeField );
            handleModify( customAuthTokenXpathField );
            initContextPropertiesTable();
        }

        /**
         * Placeholder text gives the required-token-XPath error; otherwise the link text is
         * compiled with the type-based location, and each outcome replaces tokenStatus.
         */
        private class CustomAuthTokenXpathField extends AssistedField {
            String error;

            public CustomAuthTokenXpathField(ControlDecoration decoration, Control control, IControlContentAdapter contentAdapter) {
                super(decoration, control, contentAdapter);
            }
        
            @Override
            public boolean isValid(boolean forceFinish) {
                String xpath = customTokenXPathHyperLink.getText();
                
                if (xpath.equals(getXpathText((null)))) {
                    error = ServiceText.ERROR_REQUIRED_TOKEN_XPATH.toString();
                    tokenStatus = new Status(IStatus.ERROR, SecurityComposite.ID, 0, error, null);
                    return false;
                }
                
                String healthLocation = "";
                int type = _service.getType();
                if (type == 1 || type == 4) {
                    healthLocation = "header";
                } else {
                    healthLocation = "body";
                }

                String valid = validateXPath(xpath, healthLocation);
                if (valid != null) {
                    error = ServiceText.ERROR_INVALID_XPATH.get(Locale.getDefault(), new Object[] {valid});
                    tokenStatus = new Status(IStatus.ERROR, SecurityComposite.ID, 0, error, null);
                    return false;
                }
            
                error = "";
                tokenStatus = new Status( IStatus.OK, SecurityComposite.ID, 0, error, null );
            
                return true;
            }
            
            public String getErrorMessage() {
                return error;
            }

            public boolean isWarning(boolean includeWhitespace) {
                return false;
            }
        }
    }   

    /**
     * Base for the stacked panels; subclasses override createControls, initControls and the
     * listener hooks and may add the shared context properties table. Its own previousControl
     * shadows the page's field inside these panels.
     */
    private abstract class AuthComposite extends Composite {
        private Table                    propertiesTable;
        private TableViewer              propertiesTableViewer;
        private Button                   addPropertyButton;
        
        private CustomAuthPropertiesTableList propertyList;
        
        private ContextPropertiesField   contextPropertiesField;
        
        Control previousControl = null;
        
        /**
         * createClient styles this composite, not parent, from the parent's background and font
         * and gives it a FormLayout; createControls(this) then dispatches to the subclass override
         * while the subclass is still being constructed.
         */
        public AuthComposite(Composite parent) {
            super(parent, SWT.NONE);
            createClient(parent);
            createControls(this);  
        }

        protected Composite createClient( Composite parent ) {
            setBackground( parent.getBackground() );
            setFont( parent.getFont() );
            
            FormLayout layout = new FormLayout();
            layout.marginWidth = 1;
            layout.marginHeight = 2;
            setLayout(layout);
            
            return this;
        }

        protected void createControls(Composite parent) { }
    
        protected void initControls() { }
    
        protected void enableListeners() { }

        protected void disableListeners() {
        }

        /**
         * Places a label, a table five rows high in the field column and an Add Property button 5
         * pixels below it; propertyList wraps the viewer and serves as the list behind the table,
         * and the table becomes previousControl.
         */
        protected void createContextPropertiesArea(Composite parent) {
            insertGridDividerRow(parent, previousControl);

            Label propertiesLabel =
                createLabelArea( parent, ServiceText.SEC_CONTEXT_PROPERTIES.toString(),
                    ServiceText.SEC_CONTEXT_PROPERTIES_INFO.toString() );        

            propertiesTable =
                controlFactory.createTable(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.HIDE_SELECTION | SWT.FULL_SELECTION );
            
            ControlDecoration decoration = new ControlDecoration(propertiesTable, AssistedComposite.getDecorationLocationBits());  
            decoration.setMarginWidth( AssistedComposite.marginWidth );
            contextPropertiesField = new ContextPropertiesField(decoration, propertiesTable, new TableContentAdapter());  

            propertiesTable.setLinesVisible(true);
            propertiesTable.setHeaderVisible(true);
            propertiesTableViewer = new TableViewer(propertiesTable);
            propertiesTableViewer.setContentProvider(new TableContentProvider(propertiesTableViewer));
            propertiesTableViewer.setLabelProvider(new TableLabelProvider());

            addPropertyButton = controlFactory.createButton(parent, SWT.PUSH);
            addPropertyButton.setText(ServiceText.BUTTON_ADD_PROPERTY.toString());
            addPropertyButton.setToolTipText(ServiceText.BUTTON_ADD_PROPERTY_INFO.toString());
            
            FormData labelData = new FormData();
            labelData.top = new FormAttachment( previousControl, 10 );
            labelData.width = getStandardLabelWidth( propertiesLabel );
            propertiesLabel.setLayoutData( labelData );
            
            FormData fieldData = new FormData();
            fieldData.top = new FormAttachment( previousControl, 10 );
            fieldData.left = new FormAttachment( 0, 170 );
            fieldData.right = new FormAttachment( 100, 0 );
            // Height is five item heights; 18-pixel rows give 90 pixels.
            fieldData.height = (propertiesTable.getItemHeight() * 5);
            propertiesTable.setLayoutData( fieldData );
            
            FormData buttonData = new FormData();
            buttonData.top = new FormAttachment( propertiesTable, 5 );
            buttonData.left = new FormAttachment( 0, 170 );
            addPropertyButton.setLayoutData( buttonData );
            
            propertyList = new CustomAuthPropertiesTableList(propertiesTableViewer);
            
            previousControl = propertiesTable;
        }
    
        /**
         * Clears the list and refills it from the service's context properties, reading each row
         * as name at [0] and value at [1], then sets the viewer input and passes the field to
         * handleModify. It runs from initControls while the change listener is detached, so
         * rebuilding the rows cannot reach onAdd, which would add each property to the service
         * again.
         */
        protected void initContextPropertiesTable() {
            propertyList.removeAll(false);
            
            String[][] properties = UIHelper.getContextProperties(_service);
            for (int i = 0; i < properties.length; i++) {
                propertyList.add( new CustomAuthPropertiesTableItem( properties[i][0], properties[i][1] ) );
            }

            propertiesTableViewer.setInput(propertyList);
            handleModify(contextPropertiesField);
        }

        protected void enableContextPropertiesListeners() {
            propertiesTable.addFocusListener(propertiesTableFocusListener);
            propertyList.addChangeListener(propertiesTableChangeListener);
            addPropertyButton.addSelectionListener(addPropertyButtonListener);
            addPropertyButton.addListener(SWT.Selection, SecurityComposite.this);
        }
        
        protected void disableContextPropertiesListeners() {
            propertiesTable.removeFocusListener(propertiesTableFocusListener);
            propertyList.removeChangeListener(propertiesTableChangeListener);
            addPropertyButton.removeSelectionListener(addPropertyButtonListener);
            addPropertyButton.removeListener(SWT.Selection, SecurityComposite.this);
        }
        
        /**
         * Only losing focus triggers the check, after in-table edits are done.
         */
        FocusListener propertiesTableFocusListener = new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                handleModify(contextPropertiesField);
            }
        };
    
        /**
         * Keeps the service's context properties in step with the table by position: additions are
         * appended with the type-based location, removals and updates address the same index in
         * the service. This depends on rows and service properties sharing one order, which
         * initContextPropertiesTable sets up by loading rows in service order.
         */
        ITableListChangedListener  propertiesTableChangeListener = new ITableListChangedListener () {
            public void onAdd(ITableItem item) {
                CustomAuthPropertiesTableItem property = (CustomAuthPropertiesTableItem)item;
                
                String location = "";
                int type = _service.getType();
                if (type == 1 || type == 4) {
                    location = "header";
                } else {
                    location = "body";
                }

                _service.addContextProperty(property.getProperty(), property.getValue(), location);

                handleModify(contextPropertiesField);
                SecurityComposite.this.handleEvent(null);
            }
            
            public void onRemove(int index, ITableItem item) {
                _service.removeContextProperty(index);
                handleModify(contextPropertiesField);
                SecurityComposite.this.handleEvent(null);
            }

            public void onUpdate(int index, ITableItem item) {
                CustomAuthPropertiesTableItem property = (CustomAuthPropertiesTableItem)item;

                String location = "";
                int type = _service.getType();
                if (type == 1 || type == 4) {
                    location = "header";
                } else {
                    location = "body";
                }

                _service.updateContextProperty(index, property.getProperty(), property.getValue(), location);

                handleModify(contextPropertiesField);
                SecurityComposite.this.handleEvent(null);
            }
        };
    
        /**
         * Appends a row holding the default name and value texts to propertyList.
         */
        DefaultSelectionListener addPropertyButtonListener = new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                propertyList.add( new CustomAuthPropertiesTableItem(
                    ServiceMessages.SecurityServiceEditorPage_defaultPropertyText,
                    ServiceMessages.SecurityServiceEditorPage_defaultValueText) );
            }
        };
    
        /**
         * Requires a name and a value on every row and unique names; the outcome replaces
         * contextPropertyStatus.
         */
        private class ContextPropertiesField extends AssistedField {
            String error;

            public ContextPropertiesField(ControlDecoration decoration, Control control, IControlContentAdapter contentAdapter) {
                super(decoration, control, contentAdapter);
            }
        
            @Override
            public boolean isValid(boolean forceFinish) {
                // Walks rows in order and stops at the first problem: empty name, empty value, or
                // a name already seen. For rows (a, x) and (a, y) the second row gives the
                // duplicate error; an empty table is valid.
                HashMap<String, String> propertyMap = new HashMap<String, String>();
                
                for (CustomAuthPropertiesTableItem property : (Vector<CustomAuthPropertiesTableItem>) (Vector) propertyList.getList()) {
                    if (property.getProperty().length() == 0) {
                        error = ServiceText.ERROR_REQUIRED_ADD_PROPERTY_NAME.toString();
                        contextPropertyStatus = new Status( IStatus.ERROR, SecurityComposite.ID, 0, error, null );
                        return false;
                    }
                    if (property.getValue().length() == 0) {
                        error = ServiceText.ERROR_REQUIRED_ADD_PROPERTY_SEL.toString();
                        contextPropertyStatus = new Status( IStatus.ERROR, SecurityComposite.ID, 0, error, null );
                        return false;
                    }
                    // Values reaching the map are non-empty after the check above, so a stored
                    // name never maps to null and get alone detects a repeat.
                    if (propertyMap.get(property.getProperty()) != null) {
                        error = ServiceText.ERROR_DUPLICATE_PROPERTY.toString();
                        contextPropertyStatus = new Status( IStatus.ERROR, SecurityComposite.ID, 0, error, null );
                        return false;
                    }
                    
                    propertyMap.put(property.getProperty(), property.getValue());
                }
                
                error = "";
                contextPropertyStatus = new Status( IStatus.OK, SecurityComposite.ID, 0, error, null );
                return true;
            }
            
            public String getErrorMessage() {
                return error;
            }

            public boolean isWarning(boolean includeWhitespace) {
                return false;
            }
        }

    }

    /**
     * Requires a non-empty token type and records the outcome in tokenTypeStatus; only the length
     * is tested, so a text of spaces passes.
     */
    private class CustomAuthTokenTypeField extends AssistedField {
        String error;

        public CustomAuthTokenTypeField(ControlDecoration decoration, Control control, IControlContentAdapter contentAdapter) {
            super(decoration, control, contentAdapter);            
        }
    
        @Override
        public boolean isValid(boolean forceFinish) {
            if (getContents().length() == 0) {
                error = ServiceMessages.SecurityComposite_tokenTypeRequiredMsg;
                tokenTypeStatus = new Status( IStatus.ERROR, SecurityComposite.ID, 0, error, null );
                return false;
            }   
            
            error = "";
            tokenTypeStatus = new Status( IStatus.OK, SecurityComposite.ID, 0, error, null );
        
            return true;
        }
        
        public String getErrorMessage() {
            return error;
        }

        public boolean isWarning(boolean includeWhitespace) {
            return false;
        }
    }
    
    /**
     * Same checks as ProxyProviderField, for ServiceAccount references, publishing the outcome
     * through svcAccountStatus.
     */
    private  class ServiceAccountProviderField extends AssistedField {
        String error;
        Set<Ref> list; // validate

        public ServiceAccountProviderField( ControlDecoration decoration, Control control, IControlContentAdapter contentAdapter ) {
            super( decoration, control, contentAdapter );
        }

        @Override
        public boolean hasContentAssist() {
            return false;
        }

        public boolean isRequiredField() {
        	return false;
        }

        /**
         * Fetches ServiceAccount references on each call; an empty name or an exact full-name
         * match passes, anything else or a failed fetch stores an ERROR status with the
         * invalid-reference message.
         */
        @Override
        public boolean isValid(boolean forceFinish) {
            String contents = getContents();
            try {
                list =
                    metaService.getRefs("ServiceAccount", getResourceContainer());
 
                if (contents.length() == 0) {
                    error = "";
                    svcAccountStatus = new Status( IStatus.OK, SecurityComposite.ID, IStatus.WARNING, error, null );

                    return true;
                }
                
                if (isComplete()) {
                    error = "";
                    svcAccountStatus = new Status( IStatus.OK, SecurityComposite.ID, IStatus.WARNING, error, null );
        
                    return true;
                }
                
                error = ServiceText.ERROR_INVALID_REF.toString();
                svcAccountStatus = new Status( IStatus.ERROR, SecurityComposite.ID, IStatus.WARNING, error, null );
        
                return false;
            } catch(Exception e) {
                CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Service Accounts", e);
                e.printStackTrace();
            }
            
            error = ServiceText.ERROR_INVALID_REF.toString();
            svcAccountStatus = new Status( IStatus.ERROR, SecurityComposite.ID, IStatus.WARNING, error, null );
    
            return false;
        }
        
        /**
         * Compares with the set loaded by the latest isValid call and returns false before any
         * call.
         */
        public boolean isComplete() {
            String contents = getContents();
            
            if (list != null) {
                for (Iterator<Ref> i = list.iterator(); i.hasNext(); ) {
                    if (i.next().getFullName().equals(contents)) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Proposals come from ServiceAccount references in the same container used for checking.
         */
        public IContentProposalProvider getContentProposalProvider() {
            return getRefContentProposalProvider("ServiceAccount", 
                getResourceContainer());
        }

        public String getErrorMessage() {
        	return error;
        }

		public boolean isWarning(boolean includeWhitespace) {
			return false;
		}
    }
}
