/*
 * Resolves the IStageFactory that describes a stage, route or pipeline node in the message flow.
 * It is a lazily created singleton, and all of its state is static. On the first lookup,
 * loadStages reads the stages UI extension point, creates one StageActionFactory per action, and
 * files it in per-type maps keyed by id and in a palette map. Lookups by runtime class search the
 * pipeline map, then the route map, then the stage map, and memoize the answer in classMap. When
 * nothing matches, callers get nullFactory, never null. SharedImages loads a fixed set of node
 * icons into a shared SWT cache the first time one is requested.
 */
package com.bea.alsb.process.messageflow.core.internal.service;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.service.ISharedImages;
import com.bea.alsb.process.messageflow.core.service.IStageFactory;
import com.bea.alsb.process.messageflow.core.service.IStageService;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.CommonPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class StageService  implements IStageService {

	// -- Static members
	
	private static final String STAGES_UI_EXT		= "com.bea.alsb.core.stages.ui";
	/**
	 * Names of the elements and attributes that loadStages reads. The expected nesting is actions
	 * > action > node, with id and type on action and class and palette-id on node.
	 */
	private static final String ELT_ACTIONS			= "actions";
	private static final String ELT_ACTION			= "action";
	private static final String ELT_NODE			= "node";
	private static final String ATTR_ID				= "id";
	private static final String ATTR_TYPE			= "type";
	private static final String ATTR_CLASS			= "class";
	private static final String ATTR_PALETTE_ID		= "palette-id";

	/**
	 * A null stageMap means the extension point has not been read yet; every lookup except the
	 * palette lookup tests it to trigger loadStages. All five maps are created together at the
	 * start of loadStages.
	 */
	private static HashMap<String, IStageFactory> stageMap		= null;
	private static HashMap<String, IStageFactory> routeMap		= null;
	private static HashMap<String, IStageFactory> pipelineMap	= null;
	
	/**
	 * Keyed by the node's palette-id attribute. If two factories declare the same palette-id, the
	 * one loaded later replaces the earlier one.
	 */
	private static HashMap<String, IStageFactory> paletteMap	= null;
	
	/**
	 * Memo shared by the node, process-model, POType and source-node lookups, keyed by the
	 * argument's concrete class. The first lookup for a class fixes the answer for every later
	 * lookup of that class, including a cached nullFactory when nothing matched.
	 */
	private static HashMap<Class<? extends Object>, IStageFactory> classMap = null;
	/**
	 * Created eagerly and never cleared. A factory is added as soon as it is created, before its
	 * type is examined, so factories whose type is not stage, route or pipeline are still listed.
	 */
	private static List<IStageFactory> factoryList	= new ArrayList <IStageFactory>();
	
	// -- Local members
	
  	private static IStageFactory nullFactory = new IStageFactory() {
    	// Concrete POType subclass that nullFactory uses to build a POType instance. Each override
    	// only delegates to POType.
    	final class DefaultPOType extends POType {
    	  public DefaultPOType(boolean activity, String label, String mnemonic) {
    	    super(activity, label, mnemonic);
    	  }
    	  public String getLabel() {
    	    return super.getLabel();
    	  }
    	  public String getMnemonic() {
    	    return super.getMnemonic();
    	  }
    	  public boolean isActivity() {
    	    return super.isActivity();
    	  }
    	}
      // Returns placeholder classes, so callers can reflect on the fallback's model, POType,
      // process and source classes without null checks.
      public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        return NullDefaultGraphNode.class;
      }
      // Builds a new non-activity POType with an empty label and mnemonic on every call.
      public POType getPOType() {
        return new DefaultPOType(false, "", "");
      }
      public Class<? extends POType> getPOTypeClass() {
        return NullPOType.class;
      }
      public Class<? extends IProcessModelObject> getProcessModelClass() {
        return NullProcessModelObject.class;
      }
      public Class<? extends ISourceNode> getSourceNodeClass() {
        return NullSourceNode.class;
      }
      // Every image and descriptor getter of the fallback returns null, and every id getter
      // returns an empty string, so callers rendering an unmatched node must cope with null
      // images.
      public Image getLargeCanvasImage() {
        return null;
      }
      public ImageDescriptor getLargeCanvasImageDescriptor() {
        return null;
      }
      public String getLargeCanvasImageId() {
        return "";
      }
      public Image getLargeMenuImage() {
        return null;
      }
      public ImageDescriptor getLargeMenuImageDescriptor() {
        return null;
      }
      public String getLargeMenuImageId() {
        return "";
      }
      public Image getLargeOutlineImage() {
        return null;
      }
      public ImageDescriptor getLargeOutlineImageDescriptor() {
        return null;
      }
      public String getLargeOutlineImageId() {
        return "";
      }
      public Image getLargePaletteImage() {
        return null;
      }
      public ImageDescriptor getLargePaletteImageDescriptor() {
        return null;
      }
      public String getLargePaletteImageId() {
        return "";
      }
      public Image getSmallCanvasImage() {
        return null;
      }
      public ImageDescriptor getSmallCanvasImageDescriptor() {
        return null;
      }
      public String getSmallCanvasImageId() {
        return "";
      }
      public Image getSmallMenuImage() {
        return null;
      }
      public ImageDescriptor getSmallMenuImageDescriptor() {
        return null;
      }
      public String getSmallMenuImageId() {
        return "";
      }
      public Image getSmallOutlineImage() {
        return null;
      }
      public ImageDescriptor getSmallOutlineImageDescriptor() {
        return null;
      }
      public String getSmallOutlineImageId() {
        return "";
      }
      public Image getSmallPaletteImage() {
        return null;
      }
      public ImageDescriptor getSmallPaletteImageDescriptor() {
        return null;
      }
      public String getSmallPaletteImageId() {
        return "";
      }
      public String getPaletteId() {
        return "";
      }
      public String getMenuId() {
        return "";
      }
      // Hands out the service's own SharedImages, so the fixed node icons stay reachable even
      // through the fallback.
      public ISharedImages getSharedImages() {
        return sharedImages;
      }
      public boolean isOutboundScoped() {
        return false;
      }
      public String getId() {
        return "";
      }
      public QName getQName() {
        return new QName("", "");
      }
      public String getType() {
        return "";
      }
      // The fallback reports the core plugin's bundle as its owner.
      public Bundle getBundle() {
        return CorePlugin.getDefault().getBundle();
      }
  	};
  	
	// -- Singleton lifecycle strategy
	
	private static IStageService INSTANCE;
	
	/**
	 * Private so that instances come only from start or getInstance.
	 */
	private StageService() {
	}
	
	/**
	 * Idempotent: later calls keep the existing instance. Creating it does not read extensions;
	 * that waits for the first lookup.
	 */
	public static void start() {
		// Start freely initializing object
		if (INSTANCE == null) {
			INSTANCE = new StageService();
		}
	}
	
	/**
	 * Creates the instance on demand, so calling start first is optional.
	 */
	public static IStageService getInstance() {
		if (INSTANCE == null) {
			start();
		}
		return INSTANCE;
	}	
	
	// -- Methods
	
	// -- Public methods
	
	public IStageFactory getStageFactory (IDefaultGraphNode nodeModel) {
		// Starts from nullFactory, so a null nodeModel yields the fallback and nothing is cached.
		IStageFactory factory = nullFactory;
		if (stageMap == null) {
			loadStages ();
		}
    if (nodeModel != null) {
      Class nodeClass = nodeModel.getClass ();
    	// A cache hit returns at once, whether it holds a real factory or a cached nullFactory.
    	factory = classMap.get (nodeClass);
      if (factory != null) {
	      return factory;
	    }
      // The pipeline map is searched first, then route, then stage, so a class registered under
      // more than one type resolves to its pipeline factory.
      IStageFactory sf = getFactoryNodeModel (pipelineMap, nodeClass);
      if (sf == null) {
  			sf = getFactoryNodeModel (routeMap, nodeClass);
  		}
      if (sf == null) {
  			sf = getFactoryNodeModel (stageMap, nodeClass);
      }
      // Misses are cached too. For a node class that no factory declares, nullFactory is stored
      // and the three maps are never scanned again for that class.
      factory = sf != null ? sf : nullFactory;
      classMap.put (nodeClass, factory);
    }
		return factory;
	}
	
  /**
   * Matches on exact class identity, not assignability. If a factory declares Foo as its node
   * model class and the node is a SubFoo, nothing matches here. Returns null when no factory in
   * the map matches.
   */
  private IStageFactory getFactoryNodeModel (
    HashMap<String, IStageFactory> map, 
    Class<? extends IDefaultGraphNode> nodeClass
  ) {
    // HashMap iteration order is unspecified, so if two factories in one map declare the same
    // class, which one is returned is not fixed.
    for (IStageFactory sf : map.values ()) {
      if (sf.getNodeModelClass () == nodeClass) {
        return sf;
      }
    }
    return null;
  }
	
	/**
	 * Same search-and-memoize scheme as the node lookup, keyed by the process model object's
	 * class.
	 */
	public IStageFactory getStageFactory (IProcessModelObject processModel) {
		IStageFactory factory = nullFactory;
		if (stageMap == null) {
			loadStages ();
		}
    if (processModel != null) {
      Class processModelClass = processModel.getClass ();
    	factory = classMap.get (processModelClass);
      if (factory != null) {
	      return factory;
	    }
			IStageFactory sf = getFactoryFromProcess (pipelineMap, processModelClass);
      if (sf == null) {
  			sf = getFactoryFromProcess (routeMap, processModelClass);
      }
      if (sf == null) {
  			sf = getFactoryFromProcess (stageMap, processModelClass);
      }
      factory = sf != null ? sf : nullFactory;
      classMap.put (processModelClass, factory);
    }
		return factory;
	}
	
	/**
	 * Exact class match against each factory's process model class; returns null when none match.
	 */
	private IStageFactory getFactoryFromProcess (
    HashMap<String, IStageFactory> map, 
    Class<? extends IProcessModelObject> processModelClass
	) {
	  for (IStageFactory sf : map.values ()) {
      if (sf.getProcessModelClass() == processModelClass) {
        return sf;
      }
    }
	  return null;
  }

  /**
   * Same scheme again, keyed by the POType's runtime class.
   */
  public IStageFactory getStageFactory(POType poType) {
	  IStageFactory factory = nullFactory;
		if (stageMap == null) {
			loadStages ();
		}
	  if (poType != null) {
	  	Class poTypeClass = poType.getClass ();
    	factory = classMap.get (poTypeClass);
      if (factory != null) {
	      return factory;
	    }
  		IStageFactory sf = getFactoryFromPOType (pipelineMap, poTypeClass);
		  if (sf == null) { 
				sf = getFactoryFromPOType (routeMap, poTypeClass);
		  }
		  if (sf == null) {
				sf = getFactoryFromPOType (stageMap, poTypeClass);
		  }
      factory = sf != null ? sf : nullFactory;
      classMap.put (poTypeClass, factory);
	  }
		return factory;
	}
   
  /**
   * Exact class match against each factory's POType class; returns null when none match.
   */
  private IStageFactory getFactoryFromPOType (
      HashMap<String, IStageFactory> map,
      Class<? extends POType> poTypeClass
  ) {
    for (IStageFactory sf : map.values ()) {
      if (sf.getPOTypeClass () == poTypeClass) {
        return sf;
      }
    }
    return null;
  }	  

	/**
	 * Same scheme, keyed by the source node's class, with the usual pipeline, route, stage order.
	 */
	public IStageFactory getStageFactory (SourceNode sourceNode) {
		IStageFactory factory = nullFactory;
		if (stageMap == null) {
			loadStages ();
		}
    
	  if (sourceNode != null) {
    	Class sourceNodeClass = sourceNode.getClass (); 
      factory = classMap.get (sourceNodeClass);
      if (factory != null) {
	      return factory;
	    }
  		IStageFactory sf = getFactoryFromSourceNode (pipelineMap, sourceNodeClass);
  		if (sf == null) sf = getFactoryFromSourceNode (routeMap, sourceNodeClass);
  		if (sf == null) sf = getFactoryFromSourceNode (stageMap, sourceNodeClass);
  		factory = sf != null ? sf : nullFactory;
  		classMap.put (sourceNodeClass, factory);
	  }
		return factory;
	}
	
	/**
	 * Exact class match against each factory's source node class; returns null when none match.
	 */
	private IStageFactory getFactoryFromSourceNode (HashMap<String, IStageFactory> map, Class<? extends ISourceNode> sourceNodeClass) {
	  for (IStageFactory sf : map.values()) {
	    if (sf.getSourceNodeClass() == sourceNodeClass) {
	      return sf;
	    }
	  }
	  return null;
	}

	/**
	 * Looks in only the one map that type names, with no fallback to the others. For example,
	 * ("route", "x") returns nullFactory when "x" is registered only as a stage. An unknown type,
	 * a null argument or a missing id also ends in nullFactory, and this lookup does not touch
	 * classMap.
	 */
	public IStageFactory getStageFactory (String type, String id) {
		IStageFactory factory = nullFactory;
		if (stageMap == null) {
			loadStages ();
		}
	  if (type != null && id != null) {
		  if (type.equals ("stage")) factory = stageMap.get(id);
		  if (type.equals ("route")) factory = routeMap.get(id);
		  if (type.equals ("pipeline")) factory = pipelineMap.get(id);
	  }
		return factory != null ? factory : nullFactory;
	}
	
	 /**
	  * Checks paletteMap rather than stageMap to decide whether to load, which works because all
	  * maps are created together. A null or unknown paletteId finds no entry, because loadStages
	  * never stores a null key.
	  */
	 public IStageFactory getStageFactory (String paletteId) {
	    IStageFactory factory = null;
	    if (paletteMap == null) {
	      loadStages ();
	    }
	    factory = paletteMap.get (paletteId);
	    return factory == null ? nullFactory : factory;
	 }
	 
	/**
	 * Returns the live list rather than a copy, so changes made by callers affect later calls.
	 */
	public List <IStageFactory> getStageFactories () {
		if (stageMap == null) {
			loadStages ();
		}
		return factoryList;
	}

	// -- Local methods

	private static void loadStages () {
			
		// The maps are replaced before the registry is read, so a failure partway through leaves
		// them non-null and partly filled, and loading does not run again.
		stageMap	= new HashMap();
		routeMap	= new HashMap();
		pipelineMap	= new HashMap();

		paletteMap	= new HashMap();

		classMap	= new HashMap();

		IExtensionRegistry	registry	= Platform.getExtensionRegistry();
		IExtensionPoint		ep			= registry.getExtensionPoint (STAGES_UI_EXT);
		
		// Collects the top-level elements of every extension contributed to the stages UI point.
		IConfigurationElement[] elts	= ep.getConfigurationElements();
		
		for (int i = 0; i < elts.length; i++) {
			
			IConfigurationElement[] actions = elts[i].getChildren (ELT_ACTIONS);
			
			for (int j = 0; j < actions.length; j++) {

				IConfigurationElement[] actionsList = actions[j].getChildren (ELT_ACTION);

				for (int k = 0; k < actionsList.length; k++) {
					
					IConfigurationElement act = actionsList[k];

					String id	= act.getAttribute (ATTR_ID);
					String type	= act.getAttribute (ATTR_TYPE);

					// Only the first node child of an action is used; any further node children
					// are ignored.
					IConfigurationElement node = act.getChildren (ELT_NODE)[0];
					
					try {
						// The class named by the node's class attribute is instantiated and must
						// be a StageActionFactory; any other type makes the cast fail inside the
						// try.
						StageActionFactory factory = (StageActionFactory) node.createExecutableExtension(ATTR_CLASS);
						
						// The factory receives its own node element, so it can later read the
						// attributes declared there.
						factory.setConfigurationElement (node);
						
						factoryList.add (factory);
						
						// if palette-id has been specified in the extension point
							// register factory against this palette-id.
						String paletteId = node.getAttribute(ATTR_PALETTE_ID);
						// The value "none" opts a factory out of the palette map while still
						// leaving it in factoryList.
						if (paletteId != null && !paletteId.equals ("none")) {
							paletteMap.put (paletteId, factory);
						}
							
						// A duplicate id within one type overwrites the earlier factory. A type
						// other than stage, route or pipeline reaches no type map, so the factory
						// can be found only through the palette map or the list.
						if (type.equals ("stage")) stageMap.put (id, factory);
						else if (type.equals ("route")) routeMap.put (id, factory);
						else if (type.equals ("pipeline")) pipelineMap.put (id, factory);
						
					} catch (Exception e) {
						// Any failure while creating or registering one action is logged, and the
						// loop goes on to the next action.
						CommonPlugin.logError ("com.bea.alsb.process.messageflow.core", "Unable to load extension point STAGES_UI_EXT", e);
					}

				}
	
			}
		
		}

	}
	
	// -- Images
	
	public static ISharedImages getSharedImages () {
	    // Static access to the same SharedImages instance that the factories hand out.
	    return sharedImages;
	  }
	  
	  /**
	   * One static instance shared by the service and nullFactory.
	   */
	  protected static SharedImages sharedImages = new SharedImages ();
	  
	  public static class SharedImages implements ISharedImages {
	    
	    /**
	     * Shared SWT image cache. loadImages stores into it, and getImage and getImageDescriptor
	     * read from it.
	     */
	    protected static SWTImages cache = SWTImages.get();
	    /**
	     * Static and set only after every image is added, so any instance's first request triggers
	     * a single load.
	     */
	    static boolean loaded = false;
	    
	    /**
	     * Each key is a base id, an underscore and a pixel size, which matches how getImage builds
	     * its key. For example, getImage("IMG_CASE_CONDITION", 16) reads "IMG_CASE_CONDITION_16".
	     * The action icons are registered only at size 16, so asking for them at 24 finds no
	     * entry.
	     */
	    public void loadImages () {
	      Image i;
	      i = null;
	      i = loadImage ("icons/nodes/16/case.gif");
	      cache.addImage ("IMG_CASE_CONDITION_16", i);
	      i = loadImage ("icons/nodes/24/case.gif");
	      cache.addImage ("IMG_CASE_CONDITION_24", i);
	      i = loadImage ("icons/nodes/16/case_shaded.gif");
	      cache.addImage ("IMG_CASE_CONDITION_SHADED_16", i);
	      i = loadImage ("icons/nodes/24/case_shaded.gif");
	      cache.addImage ("IMG_CASE_CONDITION_SHADED_24", i);
	      i = loadImage ("icons/nodes/16/default.gif");
	      cache.addImage ("IMG_DEFAULT_CONDITION_16", i);
	      i = loadImage ("icons/nodes/24/default.gif");
	      cache.addImage ("IMG_DEFAULT_CONDITION_24", i);
	      i = loadImage ("icons/nodes/16/default_shaded.gif");
	      cache.addImage ("IMG_DEFAULT_CONDITION_SHADED_16", i);
	      i = loadImage ("icons/nodes/24/default_shaded.gif");
	      cache.addImage ("IMG_DEFAULT_CONDITION_SHADED_24", i);
	      i = loadImage ("icons/nodes/16/request_pipeline.gif");
	      cache.addImage ("IMG_REQUEST_16", i);
	      i = loadImage ("icons/nodes/24/request_pipeline.gif");
	      cache.addImage ("IMG_REQUEST_24", i);
	      i = loadImage ("icons/nodes/16/request_pipeline_shaded.gif");
	      cache.addImage ("IMG_REQUEST_SHADED_16", i);
	      i = loadImage ("icons/nodes/24/request_pipeline_shaded.gif");
	      cache.addImage ("IMG_REQUEST_SHADED_24", i);
	      i = loadImage ("icons/nodes/16/response_pipeline.gif");
	      cache.addImage ("IMG_RESPONSE_16", i);
	      i = loadImage ("icons/nodes/24/response_pipeline.gif");
	      cache.addImage ("IMG_RESPONSE_24", i);
	      i = loadImage ("icons/nodes/16/response_pipeline_shaded.gif");
	      cache.addImage ("IMG_RESPONSE_SHADED_16", i);
	      i = loadImage ("icons/nodes/24/response_pipeline_shaded.gif");
	      cache.addImage ("IMG_RESPONSE_SHADED_24", i);
	      i = loadImage ("icons/nodes/16/request_action.gif");
	      cache.addImage ("IMG_REQUEST_ACTION_16", i);
	      i = loadImage ("icons/nodes/16/request_action_shaded.gif");
	      cache.addImage ("IMG_REQUEST_ACTION_SHADED_16", i);
	      i = loadImage ("icons/nodes/16/response_action.gif");
	      cache.addImage ("IMG_RESPONSE_ACTION_16", i);
	      i = loadImage ("icons/nodes/16/response_action_shaded.gif");
	      cache.addImage ("IMG_RESPONSE_ACTION_SHADED_16", i);
	      loaded = true;
	    }
	    
	    /**
	     * If the plugin has no descriptor for the path, it falls back to a fresh image from the
	     * cache's "none" descriptor instead of returning null.
	     */
	    private Image loadImage (final String imagePath) {
	      Image img = null;
	      ImageDescriptor imgDesc = CorePlugin.getImageDescriptor (imagePath);
	      if (imgDesc != null) {
	        img = imgDesc.createImage();
	      } else {
	        img = SharedImages.cache.getImageDescriptor("none").createImage();
	      }
	      return img;
	    }
	    
	    /**
	     * Loads the icons on first use, then looks up id + "_" + size in the cache.
	     */
	    public Image getImage (String id, int size) {
	      if (!loaded) {
	        loadImages();
	      }
	      return SharedImages.cache.getImage(id + "_" + size);
	    }
	    
	    /**
	     * Same lazy load and key scheme as getImage, but returns the descriptor.
	     */
	    public ImageDescriptor getImageDescriptor (String id, int size) {
	      if (!loaded) {
	        loadImages();
	      }
	      return SharedImages.cache.getImageDescriptor(id + "_" + size);
	    }
	  }  
}
