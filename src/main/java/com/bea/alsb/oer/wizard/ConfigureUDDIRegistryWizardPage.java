/*
 * Lets the user pick which UDDI registry resource in the workspace the generated business service
 * should use, or pick none. Each time the page is shown, every UDDIRegistry resource in the
 * container of the wizard's download project is parsed and sorted by display name. The page also
 * looks for a resource whose inquiry URL equals one from the wizard's endpoint data. Three radio
 * buttons then offer that match, a combo of all resources, or no registry, and each sets
 * _selectedRegistry and page completeness. The combo's last item opens a new-registry wizard, and
 * a synchronizer listener reloads the list once the new resource is synchronized.
 */
package com.bea.alsb.oer.wizard;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.oer.OerIntegration;
import com.bea.alsb.oer.OerIntegrationMessages;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.resources.uddi.wizard.NewUddiRegistryWizard;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.oer.api.RegistryInfo;

import org.apache.xmlbeans.XmlException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

public class ConfigureUDDIRegistryWizardPage extends WizardPage
{
  private final static String PAGE_NAME = "EndPointSelectionWizardPage";

  private Button _uddiRegistryMatchButton;
  private Button _uddiRegistryComboButton;
  private Button _uddiNoRegistryButton;
  private Combo _uddiRegistryCombo;

  /**
   * Sorted registries loaded from the workspace. Combo item i (1..n) maps to entry i-1, because
   * item 0 is a prompt and the last item is the create-new entry.
   */
  private List<RegistryData> _osbRegistries;

  /**
   * Set only when initControls runs with loadData true. Reloads after creating a registry pass
   * false and keep the earlier match.
   */
  private RegistryData _matchedRegistry;
  /**
   * Null means either that nothing valid is chosen yet (page incomplete) or that the no-registry
   * option was taken (page complete).
   */
  private RegistryData _selectedRegistry;

  public ConfigureUDDIRegistryWizardPage()
  {
    super( PAGE_NAME );
  }

  public RegistryData getSelectedRegistry()
  {
    return _selectedRegistry;
  }

  @Override
  public void setWizard( IWizard newWizard )
  {
    // Clearing the match and selection here means a page reused under a new wizard shows no stale
    // choice until setVisible reloads.
    super.setWizard( newWizard );

    setTitle( OerIntegrationMessages.ConfigureUDDIWizardPage_title );

    // clear state
    _matchedRegistry = null;
    _selectedRegistry = null;
  }

  public void createControl( Composite parent )
  {
    Composite container = new Composite( parent, SWT.NONE );
    GridLayout gl_container = new GridLayout( 1, true );
    gl_container.marginHeight = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_MARGIN );
    gl_container.marginWidth = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_MARGIN );
    gl_container.verticalSpacing = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_SPACING );
    gl_container.horizontalSpacing = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_SPACING );
    container.setLayout( gl_container );
    container.setLayoutData( new GridData( GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH ) );

    createUddiComposite( container );

    setControl( container );
    // The page stays incomplete until it is first shown and initControls picks a default choice.
    setPageComplete( false );

  }

  @Override
  public void setVisible( boolean visible )
  {
    super.setVisible( visible );

    // pre conditions are met when we are invoked
    if ( visible )
      initControls( true );
  }

  private void initControls( boolean loadData )
  {

    try
    {
      // If loading fails, the method returns before touching any control, so the previous choices
      // and page completeness are left unchanged.
      _osbRegistries = loadOsbUddiRegistries();
      setErrorMessage( null );
    }
    catch ( Exception e )
    {
      OerIntegration.logError( OerIntegrationMessages.ConfigureUDDIWizardPage_load_uddi_error, e );
      setErrorMessage( OerIntegrationMessages.ConfigureUDDIWizardPage_load_uddi_error );
      return;
    }

    // The cast requires this page to be hosted by GenerateBusinessServiceFromOERWizard.
    final GenerateBusinessServiceFromOERWizard wizard = (GenerateBusinessServiceFromOERWizard) getWizard();
    EndpointData endpointData = wizard.getEndpointData();

    if ( loadData )
    {
      // look for a matching UDDI registry
      _matchedRegistry = getMatchingOSBUddiRegistry( endpointData );
    }

    fillRegistryCombo();

    // In SWT, setting one radio button's selection in code does not clear its siblings, so each
    // button the code does not choose is cleared by hand.
    _uddiNoRegistryButton.setSelection( false );

    final boolean foundMatch = _matchedRegistry != null;
    if ( foundMatch )
    {
      String matchingLabel = MessageFormat.format( OerIntegrationMessages.ConfigureUDDIWizardPage_matching_label,
        _matchedRegistry.getUddiRegistryDisplayName() );

      // With no match, the match button is hidden and the combo radio becomes the default.
      _uddiRegistryMatchButton.setVisible( foundMatch );
      _uddiRegistryMatchButton.setText( matchingLabel );
      _uddiRegistryMatchButton.setSelection( true );
      matchButtonSelected();

      setDescription( OerIntegrationMessages.ConfigureUDDIWizardPage_description );
    }
    else
    {
      _uddiRegistryMatchButton.setVisible( foundMatch );
      _uddiRegistryComboButton.setSelection( true );
      comboButtonSelected();

      setDescription( OerIntegrationMessages.ConfigureUDDIWizardPage_description_not );
    }
  }

  private void fillRegistryCombo()
  {
    // The items are captured before removeAll so the refill can spot a display name that was not
    // there before.
    String[] oldIdx = _uddiRegistryCombo.getItems();
    Set<String> oldSelected = new HashSet<String>( Arrays.asList( oldIdx ) );
    int newSelectedIndex = 0;

    _uddiRegistryCombo.removeAll();

    // The prompt's text depends on whether any registry exists.
    if ( _osbRegistries.isEmpty() )
    {
      _uddiRegistryCombo.add( OerIntegrationMessages.ConfigureUDDIWizardPage_menu_prompt2 );
    }
    else
    {
      _uddiRegistryCombo.add( OerIntegrationMessages.ConfigureUDDIWizardPage_menu_prompt1 );
    }

    // Counting starts at 1 because item 0 is the prompt.
    int index = 1;
    for ( RegistryData registry : _osbRegistries )
    {
      final String displayName = registry.getUddiRegistryDisplayName();

      _uddiRegistryCombo.add( displayName );

      // select a registry that was not in the combo before, i.e. a newly created one
      if ( !oldSelected.isEmpty() && !oldSelected.contains( displayName ) )
      {
        newSelectedIndex = index;
      }

      index++;
    }

    // The create-new entry is always last, so its index is always getItemCount() - 1, which the
    // selection handlers rely on.
    _uddiRegistryCombo.add( OerIntegrationMessages.ConfigureUDDIWizardPage_create_new_registry_prompt );

    _uddiRegistryCombo.select( newSelectedIndex );

  }

  private void matchButtonSelected()
  {
    // The combo radio is cleared manually for the same SWT radio reason.
    _uddiRegistryComboButton.setSelection( false );
    _uddiRegistryCombo.setEnabled( false );
    _selectedRegistry = _matchedRegistry;
    setPageComplete( true );
  }

  private void comboButtonSelected()
  {
    _uddiRegistryCombo.setEnabled( true );

    int idx = _uddiRegistryCombo.getSelectionIndex();

    // This skips the prompt (0), the create-new entry (last) and -1 (nothing selected). For
    // example, 3 registries give 5 items, and indices 1..3 map to list entries 0..2.
    if ( idx > 0 && idx < _uddiRegistryCombo.getItemCount() - 1 )
    {
      _selectedRegistry = _osbRegistries.get( idx - 1 );
      setPageComplete( true );
    }
    else
    {
      _selectedRegistry = null;
      setPageComplete( false );
    }
  }

  private void noRegistryButtonSelected()
  {
    // A null selection with a complete page tells the wizard to go on without a registry.
    _uddiRegistryCombo.setEnabled( false );
    _selectedRegistry = null;
    setPageComplete( true );
  }

  private void createUddiComposite( Composite container )
  {
    Composite uddiComposite = new Composite( container, SWT.NONE );
    uddiComposite.setLayout( new GridLayout( 1, false ) );
    uddiComposite.setLayoutData( new GridData( GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH ) );

    Group serviceEndpointGroup = new Group( uddiComposite, SWT.SHADOW_ETCHED_IN );
    serviceEndpointGroup.setText( OerIntegrationMessages.ConfigureUDDIWizardPage_options_label );
    // Two columns hold the combo radio and the combo on one row. The match and no-registry buttons
    // span both columns.
    GridLayout driverInfoLayout = new GridLayout( 2, false );
    serviceEndpointGroup.setLayout( driverInfoLayout );
    serviceEndpointGroup.setLayoutData( new GridData( GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
      | GridData.FILL_BOTH ) );

    _uddiRegistryMatchButton = new Button( serviceEndpointGroup, SWT.RADIO );
    _uddiRegistryMatchButton.setText( OerIntegrationMessages.ConfigureUDDIWizardPage_matching_label );
    GridData spanLayoutData = new GridData( GridData.FILL_HORIZONTAL );
    spanLayoutData.horizontalSpan = 2;
    _uddiRegistryMatchButton.setLayoutData( spanLayoutData );
    _uddiRegistryMatchButton.addSelectionListener( new SelectionListener()
    {

      public void widgetSelected( SelectionEvent e )
      {
        if ( _uddiRegistryMatchButton.getSelection() )
        {
          matchButtonSelected();
        }
      }

      public void widgetDefaultSelected( SelectionEvent e )
      {
      }
    } );

    // This radio has no text, so the combo beside it serves as its label.
    _uddiRegistryComboButton = new Button( serviceEndpointGroup, SWT.RADIO );
    GridData btnLayoutData = new GridData();
    _uddiRegistryComboButton.setLayoutData( btnLayoutData );
    _uddiRegistryComboButton.addSelectionListener( new SelectionListener()
    {

      public void widgetSelected( SelectionEvent e )
      {
        if ( _uddiRegistryComboButton.getSelection() )
        {
          comboButtonSelected();
        }
      }

      public void widgetDefaultSelected( SelectionEvent e )
      {
      }
    } );

    _uddiRegistryCombo = new Combo( serviceEndpointGroup, SWT.DROP_DOWN | SWT.READ_ONLY );
    GridData comboLayoutData = new GridData();
    comboLayoutData.widthHint = 150;
    _uddiRegistryCombo.setLayoutData( comboLayoutData );
    // The combo stays disabled until the combo radio is chosen.
    _uddiRegistryCombo.setEnabled( false );
    _uddiRegistryCombo.addSelectionListener( new SelectionListener()
    {

      public void widgetSelected( SelectionEvent e )
      {
        int idx = _uddiRegistryCombo.getSelectionIndex();

        // The prompt item is not a registry, so the page cannot finish.
        if ( idx == 0 )
        {
          _selectedRegistry = null;
          setPageComplete( false );
        }
        else if ( idx == _uddiRegistryCombo.getItemCount() - 1 )
        {
          // user has selected to create a new UDDI registry
          launchOsbUddiWizard();
          // The dialog opened above is modal, so this reload runs after it closes. If a new
          // registry name appears, fillRegistryCombo selects it. If a match exists, initControls
          // selects the match radio again.
          initControls( false );
        }
        else
        {
          _selectedRegistry = _osbRegistries.get( idx - 1 );
          setPageComplete( true );
        }
      }

      public void widgetDefaultSelected( SelectionEvent e )
      {
      }
    } );

    _uddiNoRegistryButton = new Button( serviceEndpointGroup, SWT.RADIO );
    _uddiNoRegistryButton.setText( OerIntegrationMessages.ConfigureUDDIWizardPage_no_registry_label );
    GridData noRegistryBtnLayoutData = new GridData();
    noRegistryBtnLayoutData.horizontalSpan = 2;
    _uddiNoRegistryButton.setLayoutData( noRegistryBtnLayoutData );
    _uddiNoRegistryButton.addSelectionListener( new SelectionListener()
    {

      public void widgetSelected( SelectionEvent e )
      {
        if ( _uddiNoRegistryButton.getSelection() )
        {
          noRegistryButtonSelected();
        }
      }

      public void widgetDefaultSelected( SelectionEvent e )
      {
      }
    } );

  }

  /**
   * Returns the first remote registry, in endpoint-data order, that matches any local one.
   */
  private RegistryData getMatchingOSBUddiRegistry( EndpointData endpointData )
  {
    for ( RegistryInfo ri : endpointData.getUddiRegistries() )
    {
      RegistryData match = matchOsbUddiRegistry( ri );

      if ( match != null )
        return match;
    }

    return null;
  }

  private RegistryData matchOsbUddiRegistry( RegistryInfo ri )
  {
    // Matching compares only the inquiry URLs, by exact string equality. A missing "inquiry" key
    // gives null, which equals no registry's URL.
    final String oerInquiryUrl = ri.getUDDIRegistryURLs().get( "inquiry" );

    for ( RegistryData registry : _osbRegistries )
    {
      if ( registry.getUddiInquiryURLStr().equals( oerInquiryUrl ) )
      {
        return registry;
      }
    }

    return null;
  }

  /**
   * Any resource that cannot be read or parsed throws, which aborts the whole load, and
   * initControls shows it as a page error.
   */
  private List<RegistryData> loadOsbUddiRegistries() throws InvalidResourceException, CoreException, IOException,
    XmlException
  {
    Set<IFile> uddiRegistryResources = AlsbCore.getResourceMetadataService().getResources( "UDDIRegistry",
      getOSBContainer() );
    List<RegistryData> uddiRegistries = new ArrayList<RegistryData>();

    for ( IFile registryResource : uddiRegistryResources )
    {
      byte[] bytes = IOUtils.getBytes( registryResource.getContents(), true );
      UDDIRegistryEntry entry = (UDDIRegistryEntry) XBeanUtils.parse( new ByteArrayInputStream( bytes ),
        UDDIRegistryEntry.type, null );

      RegistryData toAdd = new RegistryData( registryResource, entry );
      uddiRegistries.add( toAdd );
    }

    // The case-insensitive sort fixes the combo order that the index-minus-one mapping depends on.
    Collections.sort( uddiRegistries, new Comparator<RegistryData>()
    {

      @Override
      public int compare( RegistryData rd1, RegistryData rd2 )
      {
        return rd1.getUddiRegistryDisplayName().compareToIgnoreCase( rd2.getUddiRegistryDisplayName() );
      }

    } );

    return uddiRegistries;
  }

  private IContainer getOSBContainer()
  {
    final GenerateBusinessServiceFromOERWizard wizard = (GenerateBusinessServiceFromOERWizard) getWizard();

    // The container is looked up from the project of the wizard's download container.
    return AlsbCore.getContainerService().getContainer( wizard.getDownloadContainer().getProject() );
  }

  /**
   * Launches the wizard to create a new UDDI registry, preset with the URLs of the first OER UDDI registry.
   * If the dialog is cancelled, the synchronizer listener is removed again.
   */
  private void launchOsbUddiWizard()
  {
    StructuredSelection selection = new StructuredSelection( getOSBContainer() );

    final GenerateBusinessServiceFromOERWizard wizard = (GenerateBusinessServiceFromOERWizard) getWizard();

    Map<String, String> urls = getOerUddiRegistryUrls( wizard.getEndpointData() );
    String inquiryUrl = urls.get( "inquiry" );
    // The subscription URL is formed by replacing every "inquiry" substring, so a path ending
    // "/uddi/inquiry" becomes "/uddi/subscription". Without an inquiry URL it stays null.
    String subscriptionUrl = inquiryUrl != null ? inquiryUrl.replace( "inquiry", "subscription" ) : null;

    NewUddiRegistryWizard newUddiWizard = new NewUddiRegistryWizard( inquiryUrl, // inquiryUrl
      urls.get( "publish" ), // publishUrl
      urls.get( "security" ), // securityUrl
      subscriptionUrl ); // subscriptionUrl

    newUddiWizard.init( PlatformUI.getWorkbench(), selection );

    WizardDialog dialog = new WizardDialog( PlatformUI.getWorkbench().getDisplay().getActiveShell(), newUddiWizard );

    dialog.create();

    // The listener is added after create and before open, so a synchronization started by
    // finishing the dialog is seen. On cancel no new resource appears, so it is removed at once.
    // On finish it removes itself in syncCompleted.
    AlsbCore.getSynchronizerService().addSynchronizerListener( listener );

    if ( dialog.open() == Window.CANCEL )
    {
      AlsbCore.getSynchronizerService().removeSynchronizerListener( listener );
    }
  }

  /**
   * Only the first remote registry's URLs are used. With none, the empty map makes all four wizard
   * URLs null.
   */
  private Map<String, String> getOerUddiRegistryUrls(EndpointData endpointData)
  {
    List<RegistryInfo> remote = endpointData.getUddiRegistries();

    if ( !remote.isEmpty() )
    {
      return remote.get( 0 ).getUDDIRegistryURLs();
    }

    return Collections.emptyMap();
  }

  /**
   * syncStarted schedules a reload of the list, and syncCompleted unregisters the listener, so
   * each registration serves one synchronization.
   */
  protected ISynchronizerListener listener = new ISynchronizerListener()
  {

    public void syncCompleted( ISynchronizerEvent event )
    {
      AlsbCore.getSynchronizerService().removeSynchronizerListener( listener );
    }

    public void syncStarted( ISynchronizerEvent event )
    {
      waitForBuild();
    }
  };

  private void waitForBuild()
  {
    // asyncExec moves the reload onto the UI thread after the current event finishes, because
    // initControls touches widgets.
    Display.getDefault().asyncExec( new Runnable()
    {

      public void run()
      {
        try
        {

          // The reload goes through Utils.runWithBuildSyncronization with loadData false, so only
          // the list and combo are refreshed and the earlier match is kept.
          Utils.runWithBuildSyncronization( new Runnable()
          {

            public void run()
            {
              initControls( false );
            }
          } );

        }
        catch ( Exception x )
        {
          // A failed reload is logged and shown as the page error. The controls keep their
          // previous state.
          OerIntegration.logError( OerIntegrationMessages.ConfigureUDDIWizardPage_load_uddi_error, x );
          setErrorMessage( OerIntegrationMessages.ConfigureUDDIWizardPage_load_uddi_error );
        }
      }
    } );
  }

}
