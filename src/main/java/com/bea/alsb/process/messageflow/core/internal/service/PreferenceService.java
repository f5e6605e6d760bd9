/*
 * Collects preference groups and preference items from the palette entries contributed to the same
 * extension point that the palette uses. It keeps only the items whose stage factory builds a node
 * model class assignable to GroupGraphNode. As in the palette service, a single instance is handed
 * out while the data sits in static fields, loaded lazily by the first query method that finds its
 * map null. Groups are loaded in a first pass so that items in the second pass can attach to them
 * by group-id. The item list is then sorted by how deeply each item nests under other items
 * through its group-id.
 */
package com.bea.alsb.process.messageflow.core.internal.service;

import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.service.IPreferenceGroup;
import com.bea.alsb.process.messageflow.core.service.IPreferenceItem;
import com.bea.alsb.process.messageflow.core.service.IPreferenceService;
import com.bea.alsb.process.messageflow.core.service.IStageFactory;
import com.bea.alsb.process.messageflow.core.service.PreferenceGroup;
import com.bea.alsb.process.messageflow.core.service.PreferenceItem;
import com.bea.alsb.ui.common.CommonPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class PreferenceService implements IPreferenceService
{
  // Constants ------------------------------

  private static final String STAGES_UI_EXT     = "com.bea.alsb.core.stages.ui";

  /**
   * The same element names as the palette service, but only the groups and items branches are read
   * here.
   */
  private static final String ELT_PALETTE       = "palette";
  private static final String ELT_GROUPS        = "groups";
  private static final String ELT_GROUP         = "group";
  private static final String ELT_ITEMS         = "items";
  private static final String ELT_ITEM          = "item";

  private static final String ATTR_ID           = "id";
  private static final String ATTR_GROUP_ID     = "group-id";

  // Static Data ----------------------------

  private static HashMap<String, IPreferenceGroup>  groupMap        = null;
  /**
   * Null until the first load; query methods test these to decide whether to load.
   */
  private static HashMap<String, IPreferenceItem>   itemMap         = null;

  /**
   * Lists keep every loaded entry in order; itemList is reordered by depth during loading.
   */
  private static List<IPreferenceGroup>             groupList       = new ArrayList<IPreferenceGroup>();
  private static List<IPreferenceItem>              itemList        = new ArrayList<IPreferenceItem>();
    
  private static IPreferenceService INSTANCE = null;

  // Constructors ---------------------------

  private PreferenceService()
  {
  }

  // Static Methods -------------------------

  public static void start()
  {
    if ( INSTANCE == null )
    {
      INSTANCE = new PreferenceService();
    }
  }

  public static IPreferenceService getInstance()
  {
    if ( INSTANCE == null )
    {
      start();
    }
    
    return INSTANCE;
  }

  // Interface Methods ----------------------

  public IPreferenceGroup getPreferenceGroup( String id )
  {
    // Each query checks only its own map, but a load fills both maps, so the first query of either
    // kind is enough.
    if ( groupMap == null )
    {
      loadPreferences();
    }

    return groupMap.get( id );
  }

  public List<IPreferenceGroup> getPreferenceGroups()
  {
    if ( groupMap == null )
    {
      loadPreferences();
    }

    return groupList;
  }

  public IPreferenceItem getPreferenceItem( String id )
  {
    if ( itemMap == null )
    {
      loadPreferences();
    }

    return itemMap.get( id );
  }

  public List<IPreferenceItem> getPreferenceItems()
  {
    if ( itemMap == null )
    {
      loadPreferences();
    }

    return itemList;
  }

  // Private Methods ------------------------

  private static void loadPreferences()
  {
    try
    { 
      // Both maps are created before reading, so an exception partway leaves them non-null and no
      // later call loads again.
      groupMap        = new HashMap();
      itemMap         = new HashMap();
    
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      IExtensionPoint extension = registry.getExtensionPoint( STAGES_UI_EXT );
      
      // Load Groups first
      
      IConfigurationElement[] elements = extension.getConfigurationElements();
      // Pass one: each group element wraps its configuration element, keyed by its id attribute.
      for ( IConfigurationElement extElement : elements )
      {
        IConfigurationElement[] pElements = extElement.getChildren( ELT_PALETTE );
        for ( IConfigurationElement pElement : pElements )
        { 
          IConfigurationElement[] groupsElements = pElement.getChildren( ELT_GROUPS );
          for ( IConfigurationElement groupsElement : groupsElements )
          { 
            IConfigurationElement[] groupElements = groupsElement.getChildren( ELT_GROUP );
            for ( IConfigurationElement groupElement : groupElements )
            { 
              PreferenceGroup group = new PreferenceGroup();
              group.setConfigurationElement( groupElement );
            
              groupMap.put( groupElement.getAttribute( ATTR_ID ), group );
              groupList.add( group );
            }
          }
        }
      }

      // Now add item to groups
      
      elements = extension.getConfigurationElements();
      for ( IConfigurationElement extElement : elements )
      {
        IConfigurationElement[] pElements = extElement.getChildren( ELT_PALETTE );
        for ( IConfigurationElement pElement : pElements )
        { 
          IConfigurationElement[] itemsElements = pElement.getChildren( ELT_ITEMS );
          for ( IConfigurationElement itemsElement : itemsElements )
          { 
            IConfigurationElement[] itemElements = itemsElement.getChildren( ELT_ITEM );
            for ( IConfigurationElement itemElement : itemElements )
            { 
              String id        = itemElement.getAttribute( ATTR_ID );
              String groupId   = itemElement.getAttribute( ATTR_GROUP_ID );

              // Determine if it is a group
              IStageFactory stageFactory = CorePlugin.getStageService().getStageFactory( id );
              // The stage factory is looked up by the item's id, so the stage service must already
              // know every id listed here; a failure ends the load in the catch below.
              Class modelClass = stageFactory.getNodeModelClass();
              
              // Only items whose model class is GroupGraphNode or a subtype become preference
              // items; all other items are left out of both the map and the list.
              if ( GroupGraphNode.class.isAssignableFrom( modelClass ) )
              {           
                PreferenceItem item = new PreferenceItem();
                item.setConfigurationElement( itemElement );
              
                // A group-id that names no group leaves the item outside any group.
                IPreferenceGroup group = groupMap.get( groupId );
                if ( group != null )
                {
                  group.addPreferenceItem( item );
                }
              
                // Stored even when the item joined no group, so it can still be found by id and
                // appears in the list.
                itemMap.put( id, item );
                itemList.add( item );
              }
            }
            
            // The sort runs after each items element rather than once at the end, and depth reads
            // itemMap, so each sort sees only the items loaded so far.
            Collections.sort( itemList, new PreferenceComparator() );
          }
        }
      }
    }
    catch ( Exception ex )
    {
      // Logs any failure from either pass under this plug-in id.
      CommonPlugin.logError( "com.bea.alsb.process.messageflow.core", "Unable to load extension " + STAGES_UI_EXT, ex );
      ex.printStackTrace();
    }
  }

  // Inner Classes --------------------------

  private static class PreferenceComparator implements Comparator<IPreferenceItem>
  {
    /**
     * Items sort by their nesting depth, so an item sorts ahead of any item whose group-id
     * equals its id. Items of equal depth compare as 0.
     */
    public int compare( IPreferenceItem item1, IPreferenceItem item2 )
    {
      return depth( item1 ) - depth( item2 );
    }

    /**
     * Counts the steps along the group-id chain while each step names a loaded item: with A having
     * no group-id, B's group-id being A and C's being B, the depths are 0, 1 and 2.
     */
    private static int depth( IPreferenceItem item )
    {
      int depth = 0;
      IPreferenceItem parent = itemMap.get( item.getGroupId() );
      // The itemMap.size() cap ends the loop on a cycle: if A's group-id is B and B's is A with
      // two items loaded, the loop stops at depth 2.
      while ( parent != null && depth < itemMap.size() )
      {
        depth++;
        parent = itemMap.get( parent.getGroupId() );
      }
      return depth;
    }
  }
}
