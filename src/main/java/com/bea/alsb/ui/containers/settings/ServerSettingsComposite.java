package com.bea.alsb.ui.containers.settings;

import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ContainerMessages;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ServerSettingsComposite extends SettingsComposite
{

   // property fired when current server changes
   public static final String SERVER_PROPERTY = "SERVER_PROPERTY";

   // list of servers to be shown
   private List<IAlsbServer> servers;

   private Combo serverCombo;

   // listener used to automatically fire events when server selected
   private SelectionListener selectionListener;

   /**
    * Whether only running servers apply. It is passed to getApplicableServers and set during
    * createSettings.
    */
   private boolean running;

   public ServerSettingsComposite(String title, Composite parent, int style, boolean running)
   {
	   super(parent, style);
      createSettings(title, running);
   }
   
   public ServerSettingsComposite(Composite parent, int style, boolean running)
   {
	   super(parent, style);
      createSettings(this, running);
   }

   // Interface Implementation

   public void uiToValues(ContainerValues values)
   {
      values.server = getServer();
   }

   public void valuesToUI(ContainerValues values)
   {
      // Combo items are added in list order, so a combo index maps directly to an index in
      // servers. getServer depends on this.
      servers = values.getApplicableServers(running);

      serverCombo.removeAll();

      boolean enabled = false;

      // With an empty list, the marker item sits at index 0 but servers is empty, so getServer
      // returns null and the combo stays disabled.
      if (servers.size() != 0)
      {
         for (IAlsbServer server : servers)
         {
            serverCombo.add(server.getName());
         }

         // select desired server
         setServer(values.server);

         // if another action causes the list of servers to change then it
         // is possible that we are in a state that should be disabled
         // change can only be permitted if there is more than one
         // server to choose from
         enabled = (serverCombo.getItemCount() > 1) || (values.server == null);
      }
      else
      {
         // no servers - add a marker
         serverCombo.add(ContainerMessages.ServerSettingsNoServerText);
         serverCombo.select(0);
      }
      
      // Enabled only with more than one server, or when no server was preset. For example, one
      // server with values.server set leaves the combo disabled.
      serverCombo.setEnabled(enabled);
   }

   /**
    * Get the selected server. May return <code>null</code> if no server
    * is selected.
    */
   public IAlsbServer getServer()
   {
      int selection = serverCombo.getSelectionIndex();

      // The range check covers both "nothing selected" (-1) and the no-server marker, which has no
      // entry in servers.
      return ((selection >= 0) && (selection < servers.size())) ? servers.get(selection)
            : null;
   }

   /**
    * Set the specified server as the selected one. If a <code>null</code>
    * reference is passed in or the server could not be found then no action
    * is taken.
    */
   public void setServer(IAlsbServer server)
   {
      // do nothing if we cannot select the desired server
      if (server == null)
      {
         // A null server leaves the current selection and fires no event.
         return;
      }

      // check each server for a match
      for (IAlsbServer temp : servers)
      {
         // select server that matches desired one
         if (temp == server)
         {
            // select server in the combo
            int selection = servers.indexOf(temp);
            // The match is by identity. Combo.select sends no selection event, so the property
            // event is fired explicitly below.
            serverCombo.select(selection);

            // ensure the event is fired to tell client about new selection
            fireServerEvent();
         }
      }

   }

   // Internal Implementation

   protected void addListeners()
   {
      super.addListeners();

      selectionListener = new SelectionListener() {
         // Default selection (e.g. Enter) is ignored; only widgetSelected fires the server event.
         public void widgetDefaultSelected(SelectionEvent event)
         {
         }

         public void widgetSelected(SelectionEvent event)
         {
            fireServerEvent();
         }
      };
      serverCombo.addSelectionListener(selectionListener);
   }

   protected void removeListeners()
   {
      super.removeListeners();

      serverCombo.removeSelectionListener(selectionListener);
      selectionListener = null;
   }

   /**
    * Create GUI components.
    */
   private void createSettings(String title, boolean run)
   {
      // create group to surround server combo
      Group group = new Group(this, SWT.NONE);
      group.setText(title);
      group.setLayout(new GridLayout());
      group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      
      createSettings(group, run);
   }

   /**
    * Create GUI components.
    */
   private void createSettings(Composite parent, boolean run)
   {
      // create servers combo box
      serverCombo = new Combo(parent, SWT.READ_ONLY);
      serverCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      
      running = run;
      
      // add listeners
      addListeners();
   }

   private void fireServerEvent()
   {
      firePropertyEvent(SERVER_PROPERTY, null, getServer());
   }

}
