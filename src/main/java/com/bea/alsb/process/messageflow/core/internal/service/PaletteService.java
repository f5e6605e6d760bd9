/*
 * Builds an in-memory palette model of groups, categories and items from the configuration
 * elements contributed to one extension point, and serves lookups on it. A single instance is
 * handed out, but all data lives in static fields that are filled lazily by the first query method
 * that finds its map still null. Loading makes three passes over the same extensions: groups
 * first, then categories that point at a group by id, then items that point at a category by id.
 * Each pass can resolve references to entries from any contributing bundle, whatever order the
 * extensions come in.
 */
package com.bea.alsb.process.messageflow.core.internal.service;

import com.bea.alsb.process.messageflow.core.service.IPaletteService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.workshop.common.ui.palette.model.PaletteCategory;
import com.bea.workshop.common.ui.palette.model.PaletteCategoryGroup;
import com.bea.workshop.common.ui.palette.model.PaletteItem;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteService implements IPaletteService
{
  // Constants ------------------------------

  private static final String STAGES_UI_EXT        = "com.bea.alsb.core.stages.ui";

  /**
   * Element names nest as palette, then a groups, categories or items element, then the group,
   * category or item entries themselves.
   */
  private static final String ELT_PALETTE          = "palette";
  private static final String ELT_GROUPS           = "groups";
  private static final String ELT_GROUP            = "group";
  private static final String ELT_CATEGORIES       = "categories";
  private static final String ELT_CATEGORY         = "category";
  private static final String ELT_ITEMS            = "items";
  private static final String ELT_ITEM             = "item";

  /**
   * Attribute names read from those entries; the two palette-icon names apply to items and the
   * small/large icon names to categories.
   */
  private static final String ATTR_ID              = "id";
  private static final String ATTR_LABEL           = "label";
  private static final String ATTR_TOOLTIP         = "toolTip";
  private static final String ATTR_ICON            = "icon";
  private static final String ATTR_SMALL_ICON      = "small-icon";
  private static final String ATTR_LARGE_ICON      = "large-icon";
  private static final String ATTR_PRIORITY        = "priority";
  private static final String ATTR_OPEN            = "is-open";
  private static final String ATTR_GROUP_ID        = "group-id";
  private static final String ATTR_PALETTE_ICON_SMALL = "palette-icon-small";
  private static final String ATTR_PALETTE_ICON_LARGE = "palette-icon-large";
  private static final String ATTR_COMMAND_ID      = "command-id";
  private static final String ATTR_CATEGORY_ID     = "category-id";

  // Static Data ----------------------------

  private static HashMap<String, PaletteCategoryGroup> groupMap         = null;
  /**
   * Id-keyed maps that serve lookups; each stays null until the first load, and that null is what
   * the query methods test.
   */
  private static HashMap<String, PaletteCategory>      categoryMap      = null;
  private static HashMap<String, PaletteItem>          itemMap          = null;
  /**
   * Item to owning category, filled only for items whose category-id resolved, so lookups of any
   * other item return null.
   */
  private static HashMap<PaletteItem, PaletteCategory> itemCategoryMap  = null;
  /**
   * Lists keep contribution order and keep every entry, even when two entries share an id and the
   * later one replaces the earlier in its map.
   */
  private static List<PaletteCategoryGroup>            groupList        = new ArrayList<PaletteCategoryGroup>();
  private static List<PaletteCategory>                 categoryList     = new ArrayList<PaletteCategory>();
  private static List<PaletteItem>                     itemList         = new ArrayList<PaletteItem>();
    
  /**
   * Only ever assigned by start(); getInstance() calls start() on first use, so callers need not
   * call start() first.
   */
  private static IPaletteService INSTANCE = null;

  // Constructors ---------------------------

  private PaletteService()
  {
  }

  // Static Methods -------------------------

  public static void start()
  {
    if ( INSTANCE == null )
    {
      INSTANCE = new PaletteService();
    }
  }

  public static IPaletteService getInstance()
  {
    if ( INSTANCE == null )
    {
      start();
    }
    
    return INSTANCE;
  }

  // Interface Methods ----------------------

  public PaletteCategory getPaletteCategory( String id )
  {
    // Any query that finds its map null triggers a load of all four maps at once, so later calls
    // to other query methods do not load again.
    if ( categoryMap == null )
    {
      loadPalette();
    }

    return categoryMap.get( id );
  }
  
  public PaletteCategory getPaletteCategory( PaletteItem item )
  {
    if ( itemCategoryMap == null )
    {
      loadPalette();
    }
    
    return itemCategoryMap.get( item );
  }

  public List<PaletteCategory> getPaletteCategories()
  {
    if ( categoryMap == null )
    {
      loadPalette();
    }

    return categoryList;
  }

  /**
   * Needs no load, because the category carries its own group, set during loading; returns null if
   * the category's group-id named no group.
   */
  public PaletteCategoryGroup getPaletteGroup( PaletteCategory category )
  {
    return category.getGroup();
  }
  
  public PaletteCategoryGroup getPaletteGroup( PaletteItem item )
  {
    if ( groupMap == null )
    {
      loadPalette();
    }

    // Tests groupMap but reads itemCategoryMap; this works because the load creates all maps
    // together.
    return itemCategoryMap.get( item ).getGroup();
  }

  public PaletteCategoryGroup getPaletteGroup( String id )
  {
    if ( groupMap == null )
    {
      loadPalette();
    }

    return groupMap.get( id );
  }

  public List<PaletteCategoryGroup> getPaletteGroups()
  {
    if ( groupMap == null )
    {
      loadPalette();
    }

    return groupList;
  }

  public PaletteItem getPaletteItem( String id )
  {
    if ( itemMap == null )
    {
      loadPalette();
    }

    return itemMap.get( id );
  }

  public List<PaletteItem> getPaletteItems()
  {
    if ( itemMap == null )
    {
      loadPalette();
    }

    return itemList;
  }

  // Private Methods ------------------------

  private static void loadPalette()
  {
    // The maps are created before anything is read, so if the load throws partway, later calls
    // find non-null maps and keep whatever was built up to that point rather than loading again.
    try
    { 
      groupMap        = new HashMap();
      categoryMap     = new HashMap();
      itemMap         = new HashMap();
      itemCategoryMap = new HashMap();
    
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      IExtensionPoint extension = registry.getExtensionPoint( STAGES_UI_EXT );
      
      // Load Groups first
      
      IConfigurationElement[] elements = extension.getConfigurationElements();
      // Pass one: every group element under every palette/groups element of every extension.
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
              // Load the group attributes
              String label    = groupElement.getAttribute( ATTR_LABEL );
              // A group without a priority attribute gets 1; priority="3" gives 3, and a
              // non-numeric value throws NumberFormatException, which ends the whole load in the
              // catch below.
              int priority    = 1;
              String priStr   = groupElement.getAttribute( ATTR_PRIORITY );
              if ( priStr != null )
              {
                priority = Integer.parseInt( priStr );
              }
              String iconStr  = groupElement.getAttribute( ATTR_ICON );
              ImageDescriptor icon = null;
              if ( iconStr != null )
              {
                // The icon path is resolved inside the bundle that contributed this element, not
                // inside this plug-in.
                URL url = FileLocator.find( Platform.getBundle( groupElement.getContributor().getName() ), new Path( iconStr ), null );
                icon = ImageDescriptor.createFromURL( url );
              }
            
              PaletteCategoryGroup group = new PaletteCategoryGroup( label, priority, icon );
            
              // Keyed by the id attribute so that categories in pass two can find the group by
              // their group-id.
              groupMap.put( groupElement.getAttribute( ATTR_ID ), group );
              groupList.add( group );
            }
          }
        }
      }
      
      // Now create all of the categories
      
      elements = extension.getConfigurationElements();
      // Pass two: categories, which can now look up any group loaded in pass one.
      for ( IConfigurationElement extElement : elements )
      {
        IConfigurationElement[] pElements = extElement.getChildren( ELT_PALETTE );
        for ( IConfigurationElement pElement : pElements )
        { 
          IConfigurationElement[] catsElements = pElement.getChildren( ELT_CATEGORIES );
          for ( IConfigurationElement catsElement : catsElements )
          { 
            IConfigurationElement[] catElements = catsElement.getChildren( ELT_CATEGORY );
            for ( IConfigurationElement catElement : catElements )
            { 
              // Load the category attributes
              String id        = catElement.getAttribute( ATTR_ID );
              String label     = catElement.getAttribute( ATTR_LABEL );
              String toolTip   = catElement.getAttribute( ATTR_TOOLTIP );
              ImageDescriptor smallIcon = null;
              String iconStr   = catElement.getAttribute( ATTR_SMALL_ICON );
              if ( iconStr != null )
              {
                URL url = FileLocator.find( Platform.getBundle( catElement.getContributor().getName() ), new Path( iconStr ), null );
                smallIcon = ImageDescriptor.createFromURL( url );
              }
              ImageDescriptor largeIcon = null;
              iconStr          = catElement.getAttribute( ATTR_LARGE_ICON );
              if ( iconStr != null )
              {
                URL url = FileLocator.find( Platform.getBundle( catElement.getContributor().getName() ), new Path( iconStr ), null );
                largeIcon = ImageDescriptor.createFromURL( url );
              }
              // A category without a priority defaults to -1, unlike a group's default of 1.
              int priority = -1;
              String priStr      = catElement.getAttribute( ATTR_PRIORITY );
              if ( priStr != null )
              {
                priority = Integer.parseInt( priStr );
              }
              // Defaults to open; when the attribute is present, Boolean.parseBoolean gives true
              // only for "true" in any case, so is-open="yes" yields false.
              boolean isOpen      = true;
              String isOpenStr = catElement.getAttribute( ATTR_OPEN );
              if ( isOpenStr != null )
              {
                isOpen = Boolean.parseBoolean( isOpenStr );
              }
                
              String groupId    = catElement.getAttribute( ATTR_GROUP_ID );
            
              PaletteCategory category = new PaletteCategory( id, label, toolTip, smallIcon, largeIcon, priority, isOpen );
              // A missing or unknown group-id sets the group to null rather than skipping the
              // category.
              category.setGroup( groupMap.get( groupId ) );
            
              categoryMap.put( id, category );
              categoryList.add( category );
            }
          }
        }
      }
      
      // Now add item to categories
      
      elements = extension.getConfigurationElements();
      // Pass three: items, which resolve against categories loaded in pass two.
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
              // Load the item attributes
              String id        = itemElement.getAttribute( ATTR_ID );
              String label     = itemElement.getAttribute( ATTR_LABEL );
              String toolTip   = itemElement.getAttribute( ATTR_TOOLTIP );
              ImageDescriptor smallIcon = null;
              String iconStr   = itemElement.getAttribute( ATTR_PALETTE_ICON_SMALL );
              if ( iconStr != null )
              {
                URL url = FileLocator.find( Platform.getBundle( itemElement.getContributor().getName() ), new Path( iconStr ), null );
                smallIcon = ImageDescriptor.createFromURL( url );
              }
              ImageDescriptor largeIcon = null;
              iconStr          = itemElement.getAttribute( ATTR_PALETTE_ICON_LARGE );
              if ( iconStr != null )
              {
                URL url = FileLocator.find( Platform.getBundle( itemElement.getContributor().getName() ), new Path( iconStr ), null );
                largeIcon = ImageDescriptor.createFromURL( url );
              }
              String commandId = itemElement.getAttribute( ATTR_COMMAND_ID );
            
              // The item is built before its category is checked, but it is recorded nowhere
              // unless the category exists.
              PaletteItem item = new PaletteItem( id, label, toolTip, smallIcon, largeIcon, commandId );
                
              String categoryId    = itemElement.getAttribute( ATTR_CATEGORY_ID );
            
              // An unknown or missing category-id gives null here, and such an item is skipped.
              PaletteCategory category = categoryMap.get( categoryId );
              if ( category == null )
              {
                continue;
              }
              // Links the item both ways: the category holds the item, and itemCategoryMap maps
              // the item back to the category.
              category.addPaletteItem( item );
            
              itemMap.put( id, item );
              itemList.add( item );
              itemCategoryMap.put( item, category );
            }
          }
        }
      }
    }
    catch ( Exception ex )
    {
      // Any failure in any pass is logged under this plug-in id and ends the load at that point.
      CommonPlugin.logError( "com.bea.alsb.process.messageflow.core", "Unable to load extension " + STAGES_UI_EXT, ex );
      ex.printStackTrace();
    }
  }
}
