package com.bea.alsb.ui.containers;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.containers.settings.ContainerSettingsComposite;
import com.bea.alsb.ui.internal.ContainerMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

/**
 * Customizes the {@link ContainerSettingsComposite} for container creation.
 */
public class ContainerCreateComposite extends ContainerSettingsComposite 
{
  /**
   * {@link ExpandableComposite} object for advanced settings.
   */
  private ExpandableComposite expandable;
  
  /**
   * {@link IExpansionListener} object for resizing the dialog on expansion.
   */
  private IExpansionListener expansionListener;
  
  /**
   * Reference to the container that gets created by this dialog.
   */
  private IContainer container;

  /**
   * Creates an instance of this class.
   * 
   * @param parent Used to construct the {@link ContainerSettingsComposite} (must not be <b>null</b>).
   * @param style Used to construct the {@link ContainerSettingsComposite}.
   */
  public ContainerCreateComposite(Composite parent, int style) 
  {
    super(parent, style);
    
    // Starts from generated defaults, so the name field begins with a name the container service
    // accepts.
    setDefaultValues(ContainerValues.createDefaultContainerValues());
    
    IDEPlugin.setContextHelpID( this, "uiCreateALSBDomainDialog" );
  }
  
  /**
   * Returns a reference to the container object that gets created by this dialog.
   * 
   * @return A reference to the new container object or <b>null</b> if it has not been created yet.
   */
  public IContainer getContainer() 
  {
    return container;
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.settings.ContainerSettingsComposite#appliesChanges(ContainerValues)
   */
  @Override
  protected void appliesChanges(ContainerValues values) throws ContainerException 
  {
    // The container is only created here, when changes are applied. getContainer() stays null
    // until then, and it also stays null if creation throws.
    container = values.createContainer();
  }
  
  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.settings.ContainerSettingsComposite#addListeners()
   */
  @Override
  protected void addListeners() 
  {
    super.addListeners();
    
    //
    // resize the advanced settings dailog pane
    //
    expansionListener = new IExpansionListener() {
      
      /* (non-Javadoc)
       * @see org.eclipse.ui.forms.events.IExpansionListener#expansionStateChanged(org.eclipse.ui.forms.events.ExpansionEvent)
       */
      public void expansionStateChanged(ExpansionEvent e) 
      {
        final Shell shell = getShell();

        // syncExec runs on the display thread and blocks until done. The expansion event already
        // arrives on that thread, so the runnable runs inline.
        PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
          
          /* (non-Javadoc)
           * @see java.lang.Runnable#run()
           */
          public void run()
          {
            // compute new size (width and x location is not changed)
            Point oldSize = shell.getSize();
            Point loc = shell.getLocation();
            Point newSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
            // Keeps the position and width and takes only the preferred height. For example, a
            // 500x300 shell at (100,80) with a preferred height of 420 gets the bounds
            // (100,80,500,420).
            shell.setBounds(new Rectangle(loc.x, loc.y, oldSize.x, newSize.y));
          }
        });
      }

      /* (non-Javadoc)
       * @see org.eclipse.ui.forms.events.IExpansionListener#expansionStateChanging(org.eclipse.ui.forms.events.ExpansionEvent)
       */
      public void expansionStateChanging(ExpansionEvent e) 
      {
        //not interested
      }
    };
    
    // Relies on createAdvanced having run first, because expandable is only assigned there.
    expandable.addExpansionListener(expansionListener);
  }
  
  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.settings.ContainerSettingsComposite#removeListeners()
   */
  @Override
  protected void removeListeners() 
  {
    super.removeListeners();
    
    expandable.removeExpansionListener(expansionListener);
    expansionListener = null;
  }
  
  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.settings.ContainerSettingsComposite#createAdvanced(org.eclipse.swt.widgets.Composite, int)
   */
  @Override
  protected Composite createAdvanced(Composite parent, int style) 
  {
    // The advanced controls are built inside the expandable and start collapsed. The expandable,
    // not the inner composite, is returned, so it is the one placed in the parent layout.
    expandable = new ExpandableComposite(parent, SWT.NONE);
    expandable.setLayoutData(new GridData(GridData.FILL_BOTH));
    expandable.setText(ContainerMessages.AdvancedSettingsName);
    
    Composite composite = super.createAdvanced(expandable, style);
    expandable.setClient(composite);
    expandable.setExpanded(false);
    
    return expandable;
  }
}
