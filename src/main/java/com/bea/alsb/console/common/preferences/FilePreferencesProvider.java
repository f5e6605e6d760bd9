/*
 * Keeps console portlet preferences in memory, grouped by user name and then by portlet label, and
 * persists all of them to one XML file in the running server's data directory under a "console"
 * folder. The constructor resolves the file path, creates a file holding only an empty
 * <portlet-preferences/> root if none exists, parses it with every external entity replaced by
 * empty input, and fills portletPrefsMap through loadFromElements. getPreferences reads from that
 * map. store replaces one label's map and then calls writeToFile, which rebuilds the whole
 * document from every user's entries and overwrites the file. All access to the shared map
 * synchronizes on the map itself, so reads, updates and file writes do not interleave.
 */
package com.bea.alsb.console.common.preferences;

import com.bea.alsb.console.common.support.Utils;
import com.bea.portlet.prefs.Preference;
import com.bea.portlet.prefs.spi.IPreferenceStore;
import com.bea.portlet.prefs.spi.PortletPreferencesId;
import com.bea.portlet.prefs.spi.PreferenceStoreException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import weblogic.management.DomainDir;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * Provides the methods to get preferences from the file ConsolePreferences.xml
 *
 */
public class FilePreferencesProvider implements IPreferenceStore{

   /**
    * Holds only the bare file name until the constructor replaces it with the full path, for
    * example <dataDir>/console/ConsolePreferences.xml.
    */
   private String PortletPreferences = "ConsolePreferences.xml";
   private String consolePreferencesFileName = "ConsolePreferences.xml";
   /**
    * Maps a user name to its UserPreference, whose getPreferences map goes from portlet label to a
    * map of preference name to Preference. This map is also the lock object for every read and
    * write.
    */
   private Map portletPrefsMap = new HashMap();
   /**
    * Labels listed here are written with an instanceLabel attribute instead of definitionLabel.
    * The constructor starts the list empty, and nothing in this class adds to it.
    */
   public ArrayList instanceLabels;
   private static final AuthenticatedSubject kernelId =
   (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());



   public FilePreferencesProvider ()
   {
      this.portletPrefsMap = new HashMap();
      this.instanceLabels = new ArrayList();
      try
      {
         // The server name comes from the property service looked up under the kernel identity.
         // ensurePreferencesFileExists rebuilds the same directory path.
         PortletPreferences = DomainDir.getDataDirForServer(ManagementService.getPropertyService(kernelId).getServerName())
                 + File.separatorChar + "console" + File.separatorChar + consolePreferencesFileName;
         Utils.debug("FILE NAME = " + PortletPreferences);
         // Must run before build, because parsing a file that does not exist would throw and
         // nothing would load.
         this.ensurePreferencesFileExists();
         SAXBuilder builder = new SAXBuilder();
         // never resolve external entities
         builder.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
               return new InputSource(new StringReader(""));
            }
         });
         Document doc = builder.build(PortletPreferences);
         // Each child of the root is one <portlet-preference> group for a single user and label.
         this.loadFromElements(doc.getRootElement().getChildren());
      }
      catch(Exception e){
         // Any failure is only logged, so the provider still constructs. Its map keeps whatever
         // entries were loaded before the error, and getPreferences falls back to empty maps.
         Utils.debug("Error loading PortletPreferences " + e);
      }
   }

   /**
    *   Checks to see a preferences file exists, and if it doesn't creates
    *   a new one with the bare bones element (<portlet-preferences/>).
    */
   private void ensurePreferencesFileExists()
   {
		// The minimal document that parses into a root with no children, so the first load yields
		// no preferences.
		String prefSkeleton = "<?xml version='1.0'?>" + "<portlet-preferences/>";// -- this will be used to write to the file

        File prefFile = new File(PortletPreferences);
	    if (!prefFile.exists())
        {
			try
             {
				File dir = new File(DomainDir.getDataDirForServer(ManagementService.getPropertyService(kernelId).getServerName())
                        + File.separatorChar + "console");
                // mkdir creates only the last directory level and its result is ignored. If the
                // directory still cannot be made, the FileOutputStream below throws, and that
                // error is only logged.
                dir.mkdir();
                try (FileOutputStream prefsOut = new FileOutputStream(prefFile)) {
                   prefsOut.write(prefSkeleton.getBytes());
                }
            }
            catch (Exception ex)
             {
				Utils.debug("Exception in ensurePreferencesFileExists() = " + ex);
			}
		}
    }

   /**
   * Get the name/Value pair entries that exist for the requesting user and this portlet definition label
   * @param uniqueId
   * @param httpRequest
   * @return java.util.Map
   * @throws PreferenceStoreException
   */
   public Map getPreferences ( PortletPreferencesId uniqueId, HttpServletRequest httpRequest ) throws PreferenceStoreException {

      String portletId = uniqueId.getDefinitionLabel();
      String instanceId = uniqueId.getInstanceLabel();

      // Anonymous or missing requests get a fresh empty map without touching the store.
      if( httpRequest == null || httpRequest.getRemoteUser() == null )
      {
            return new HashMap();
      }
      String user = httpRequest.getRemoteUser();
      Utils.debug( "getPreferences() being invoked on Provider for id: " + portletId);
      Utils.debug( "getPreferences() being invoked on Provider for instance-label: " + instanceId);

      Map preferences = null;

      try
      {

         // Locked so that a concurrent store cannot swap the label's map while it is being read.
         synchronized(portletPrefsMap)
         {
            UserPreference userPrefs = (UserPreference)this.portletPrefsMap.get(user);
            if ( userPrefs != null ) {
               preferences = (Map)userPrefs.getPreferences().get(portletId);
            }
         }

         // Either the user or the label may be absent; both cases give an empty map rather than
         // null.
         if( preferences==null )
         {
            preferences = new HashMap();
         }
      }
      catch ( Exception ex)
      {
         Utils.debug("Exception in getPreferences() ", ex);
      }

      return preferences;
   }

   /**
   * Stores all preferences of the portlet definition label for the requesting user and writes them to file
   */
   public void store ( PortletPreferencesId uniqueId, Map map, HttpServletRequest httpRequest)
   throws PreferenceStoreException {

      String portletId = uniqueId.getDefinitionLabel();
      // Unlike getPreferences, this dereferences the request directly, so httpRequest must be
      // non-null here.
      String user = httpRequest.getRemoteUser();

      Utils.debug( "store() being invoked on Provider for id: " + portletId);

      synchronized(portletPrefsMap)
      {
         Utils.debug("Storing preferences for " + portletId + " map = " + map);

         // This loop only logs the incoming keys; it changes nothing.
         Iterator keyIter = map.keySet().iterator();

         while(keyIter.hasNext()) {
            Utils.debug("Keys = " + (String)keyIter.next());
         }

         // The first store for a user creates that user's entry.
         UserPreference userPrefs = (UserPreference)this.portletPrefsMap.get(user);
         if ( userPrefs == null ) {
            userPrefs = new UserPreference(user);
            this.portletPrefsMap.put(userPrefs.getUsername(), userPrefs);
         }
         // The cast requires UserPreference to hand back a HashMap. put replaces the whole map for
         // this label, so names absent from the new map are dropped.
         HashMap prefs = (HashMap) userPrefs.getPreferences();// create an entry in the hashmap for a list of preferences for a particular definition label
         prefs.put( portletId, map );
      }

      try
      {
         // Called outside the lock above; writeToFile takes the same lock itself and writes every
         // user's entries, not only this user's.
         this.writeToFile(user);
      }
      catch ( IOException ie) {
         Utils.debug( "Cannot write to PortletPreferences.xml" + ie );
         // Callers see write failures as PreferenceStoreException, with the IOException kept as
         // the cause.
         throw new PreferenceStoreException(ie.getMessage(), ie);
      }

   }
   /**
    * remove Prefereneces. Does nothing; stored preferences are kept.
    * @param uniqueId
    * @param httpRequest
    */
   public void remove(PortletPreferencesId uniqueId, HttpServletRequest httpRequest)
           throws PreferenceStoreException
   {
   }

   /**
   * Preferences are supported for every portlet; always returns true.
   */
   public boolean supportsPreferences ( PortletPreferencesId uniqueId, HttpServletRequest httpRequest  )
   throws PreferenceStoreException {

      // The label is used only for the debug message.
      String portletId = uniqueId.getDefinitionLabel();

      Utils.debug( "SupportsPreferences being invoked on provider for id: " + portletId);

      return true;
   }

   /**
    * Expects each group to carry user and definitionLabel attributes. Each <preference> carries
    * name, description, isModifiable and isMultivalued; single values sit in a value attribute and
    * multiple values in child elements.
    */
   private void loadFromElements( List elements ) {

      boolean modifiable = false;
      boolean multiValued = false;
      // Reused as a scratch map for every group; it is copied before being cleared at the end of
      // each group.
      Map prefs = new HashMap();
      Attribute name_attr = null;
      Attribute description;
      Attribute value_attr = null;
      Attribute isModifiable = null;
      Attribute isMultiValued = null;
      Preference preference = null;

      Iterator i = elements.iterator();

      // loop through all of the top-level <portlet-preference> tags
      while ( i.hasNext() ) {

         Element current = (Element)i.next();

         Attribute instanceLabel = current.getAttribute("instanceLabel");

         Attribute definitionLabel = current.getAttribute("definitionLabel");

         // A group without a user attribute throws here, which stops the rest of the load; the
         // constructor catches it.
         String user = current.getAttribute("user").getValue();

         List children = current.getChildren();

         Iterator j = children.iterator();

         //loop through <preference> tags within the portlet-preference group
         while ( j.hasNext() ) {
            Element currentPref = (Element)j.next();

            name_attr = currentPref.getAttribute("name");
            description = currentPref.getAttribute("description");
            isModifiable = currentPref.getAttribute("isModifiable");
            isMultiValued = currentPref.getAttribute("isMultivalued");

            try{
               // Parses the attribute text as a boolean; text that does not convert throws
               // DataConversionException, caught below.
               modifiable = isModifiable.getBooleanValue();
               multiValued = isMultiValued.getBooleanValue();
            }
            catch (DataConversionException de) {
               Utils.debug("Unable to convert isModifable or isMultivalued to boolean" + de );
            }

            // The multi-valued flag decides the layout: child elements through loadValues,
            // otherwise the single value attribute.
            if( multiValued == true ){
               String[] values = loadValues(currentPref);
               preference = Preference.createPreference(name_attr.getValue(), description.getValue(), values, modifiable, multiValued);
            }
            else {
               value_attr = currentPref.getAttribute("value");
               preference = Preference.createPreference( name_attr.getValue(), description.getValue(), value_attr.getValue(), modifiable, multiValued);
            }
            // Keyed by preference name, so a later <preference> with the same name replaces an
            // earlier one.
            prefs.put(preference.getName(), preference); // add the preference to the map
         }

         UserPreference userPref = (UserPreference)this.portletPrefsMap.get(user);
          if ( userPref == null )
          {
              userPref = new UserPreference(user);
              this.portletPrefsMap.put(userPref.getUsername(), userPref);
          }

          HashMap pref= (HashMap)userPref.getPreferences();
          // Copying before prefs.clear() keeps the stored map separate from the scratch map. A
          // later group with the same user and label replaces this one.
          pref.put(definitionLabel.getValue(), new HashMap( prefs ));
          prefs.clear();
      }
   }

    private String[] loadValues( Element preference ) {

		// The array is sized by the child count, and every child's text is taken whatever its tag;
		// for example, <value>a</value><value>b</value> gives {"a","b"}.
		String[] values = new String[preference.getChildren().size()];
		int i = 0;
		List valueElements = preference.getChildren();
		Iterator j = valueElements.iterator();
		//loop through all the value elements for a preference
		while ( j.hasNext() ){
			Element value = (Element)j.next();
			values[i] = value.getText();
			i++;
		}
		return values;
     }

	/**
	 * Appends one <value> child per array entry, in array order, and returns the same element it
	 * was given.
	 */
	private Element storeValues( Element prefElement, Preference preference ) {

		String[] values = preference.getArrayValue();

		for ( int i = 0; i < values.length; i++ ) {
            Element value = new Element("value"); // a sub-element for a preference with multiple values
			value.setText(values[i]);
			prefElement.addContent(value);
		}
		return prefElement;
    }
    /**
    * Writes the preferences of every user to file
    */
   private void writeToFile(String user ) throws IOException
   {
      // The document is rebuilt from memory on every call, so the file always reflects the whole
      // map rather than a merge with what was on disk.
      Element root = new Element("portlet-preferences");
      Document doc = new Document(root);

      // Held across both building and writing, so two stores cannot write the file at the same
      // time.
      synchronized(portletPrefsMap)
      {
      try
      {
         Set userKeys = portletPrefsMap.keySet();
         Iterator userIter = userKeys.iterator();
         while ( userIter.hasNext() )
         {
            String key = (String)userIter.next();
            UserPreference userPref = (UserPreference)this.portletPrefsMap.get(key);
            writeUserPreferences(userPref, root );
         }
         // Pretty-printed with a two-space indent.
         XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat().setIndent("  "));
         try (FileOutputStream output = new FileOutputStream(PortletPreferences)) {
            outputter.output(doc, output);
         }
      }
      catch ( Exception ex ) {
      	Utils.debug("Exception = " + ex);
      	// Every failure, including parse or serializer errors, reaches callers as an IOException
      	// with the cause kept.
      	throw new IOException(ex.getMessage(), ex);
      }
      }
   }
   /**
    * Writes the same layout that loadFromElements reads: one <portlet-preference> per label with a
    * user attribute, holding <preference> children.
    */
   private void writeUserPreferences(UserPreference userPref, Element root)
   {

      Map userPreferences = userPref.getPreferences();

      Set keySet = userPreferences.keySet();

      Iterator i = keySet.iterator();
      String definitionLabel;

      while ( i.hasNext() )
      {

         Element portletPref = new Element("portlet-preference");
         definitionLabel = (String)i.next();
         if ( this.instanceLabels.contains(definitionLabel) ) {
            portletPref.setAttribute("instanceLabel", definitionLabel);
         }
         else {
            portletPref.setAttribute("definitionLabel", definitionLabel);
         }
         portletPref.setAttribute("user", userPref.getUsername());

         Map prefs = (Map)userPreferences.get(definitionLabel);

         Set prefsKeys = prefs.keySet();

         Iterator j = prefsKeys.iterator();

         while( j.hasNext() )
         {
            Element preference = new Element("preference");
            Preference pref = (Preference)prefs.get(j.next());

            preference.setAttribute("name", pref.getName());
            // Always writes this fixed text, so any description read from the file is not carried
            // over.
            preference.setAttribute("description", "The description");

            if ( pref.isModifiable() == true )
               preference.setAttribute("isModifiable", "true");
            else
               preference.setAttribute("isModifiable", "false");

            // Multiple values become <value> child elements, which loadValues reads back in the
            // same order.
            if( pref.isMultiValued() == true )
            {
               preference.setAttribute("isMultivalued", "true");
               String[] values = pref.getArrayValue();

               for ( int m = 0; m < values.length; m++ )
               {
                  Element value = new Element("value");

                  value.setText(values[m]);

                  preference.addContent(value);
               }
            }
            else
            {
               preference.setAttribute("isMultivalued", "false");
               // A single value goes in the value attribute, which loadFromElements reads when
               // isMultivalued is false.
               preference.setAttribute("value", pref.getSingleValue());
            }
            portletPref.addContent(preference);
         }
         root.addContent(portletPref);
      }
   }


}
