/*
 * Helpers for harvester introspectors: they classify OSB artifacts, walk and edit the relationship
 * graph between artifact and asset entities, and reach shared configuration through the
 * MetadataManager singleton. A static map from file extension to type id is turned lazily into a
 * map from asset type to type id, which isOSBArtifact, isOfType and removeArtifactRelations rely
 * on. findInterface and findEndpoint first gather the artifact together with every WSDL reachable
 * from it, then search the assets related to those WSDLs. Failures in configuration access surface
 * as IllegalStateException, while graph lookups that find nothing throw
 * MetadataIntrospectionException.
 */
package com.bea.alsb.harvester.utils;

import com.bea.alsb.harvester.HarvesterText;
import com.flashline.util.Pair;
import com.flashline.util.StringUtils;
import com.oracle.oer.integration.harvester.RemoteQuery;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.impl.MetadataIntrospectorBase;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;
import com.oracle.oer.sync.model.Relationship;
import com.oracle.oer.sync.oer.client.component.attributes.Attribute;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;

public final class IntrospectorUtils
{
  /**
   * Most keys are file extensions, but one key is a namespace string instead. The values are the
   * type ids that isOfType tests, such as "WSDL".
   */
  private static Map<String, String> OSB_ARTIFACT_IDS =
        new HashMap<String, String>();
  static
  {
    OSB_ARTIFACT_IDS.put(".proxy", "ProxyService");
    OSB_ARTIFACT_IDS.put(".biz", "BusinessService");
    OSB_ARTIFACT_IDS.put(".flow", "FLOW");
    OSB_ARTIFACT_IDS.put(".policy", "Policy");
    OSB_ARTIFACT_IDS.put(".jca", "JCA");
    OSB_ARTIFACT_IDS.put(".wsdl", "WSDL");
    OSB_ARTIFACT_IDS.put(".xsd", "XMLSchema");
    OSB_ARTIFACT_IDS.put(".mfl", "MFL");
    OSB_ARTIFACT_IDS.put(".xquery", "Xquery");
    OSB_ARTIFACT_IDS.put(".xsl", "XSLT");
    OSB_ARTIFACT_IDS.put("http://www.eclipse.org/eclipselink/xsds/persistence", "XML");
  }

  /**
   * Built on first use by getOSBArtifactTypes and left null until a build completes.
   */
  private static Map<String, String> OSB_ARTIFACT_TYPES;

  /**
   * Converts each key of OSB_ARTIFACT_IDS to an asset type and maps that asset type to the key's
   * type id; for example, the asset type derived from ".wsdl" maps to "WSDL". If two keys yield
   * the same asset type, the one visited later in iteration order wins.
   */
  private static Map<String, String> getOSBArtifactTypes()
  {
    if (OSB_ARTIFACT_TYPES == null)
    {
      try
      {
        final Map<String, String> types = new HashMap<String, String>();
        for (final Map.Entry<String, String> entry : OSB_ARTIFACT_IDS.entrySet())
        {
          final String assetId = entry.getKey();
          final String typeId = entry.getValue();
          final String assetType = MetadataIntrospectorBase.getArtifactType(assetId);
          types.put(assetType, typeId);
        }
        // Assigned only after the whole map is built, so a failed build leaves the field null and
        // the next call tries again.
        OSB_ARTIFACT_TYPES = types;
      }
      catch (Exception e)
      {
        // Whatever getArtifactType throws becomes an unchecked exception, so callers such as
        // isOfType need not declare it.
        throw new IllegalStateException("Unexpected error building internal map.", e);
      }
    }
    return OSB_ARTIFACT_TYPES;
  }
  
  public static MetadataManager getMetadataManager()
  {
    try
    {
      return MetadataManager.getInstance();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }

  }
  
  
  /**
   * A harvest counts as a runtime harvest exactly when a deployment server URL is configured.
   */
  public static boolean isRuntimeHarvest()
  {
    return getDeploymentURL() != null;
  }
  

  public static RemoteQuery getRemoteQuery()
  {
    return getMetadataManager().getConfigManager().getRemoteQuery();
  }
  

  public static String getDeploymentURL()
  {
    try
    {
      return getMetadataManager().getConfigManager().getDeploymentServerURL();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }
  
  
  public static boolean isOSBArtifact(ArtifactEntity artifact)
  {
    Map<String, String> types = getOSBArtifactTypes();
    // An asset type that is not in the map gives false.
    return types.containsKey(artifact.getAssetType());
  }
  

  public static boolean isOfType(ArtifactEntity artifact, String typeId)
  {
    Map<String, String> types = getOSBArtifactTypes();
    // For an unmapped asset type, get returns null and the result is false.
    return typeId.equals(types.get(artifact.getAssetType()));
  }
  

  /**
   * Matches the binding's port type QName against the interface assets related to the artifact or
   * to any WSDL reachable from it, and returns the matching interface with the WSDL that holds it.
   * Both namespace and short name must match, and the method throws if no WSDL yields a match. Set
   * iteration order is unspecified, so if several WSDLs define the same port type, which one is
   * returned is not fixed.
   */
  public static Pair<AbstractEntity, ArtifactEntity> findInterface(
        ArtifactEntity artifact, WsdlBinding binding)
    throws MetadataIntrospectionException
  {
    QName name = binding.getPortType().getName();

    Set<ArtifactEntity> wsdls = new HashSet<ArtifactEntity>();
    getAllWsdls(artifact, wsdls);
    for ( ArtifactEntity wsdl : wsdls )
    {
      for ( Entity asset : wsdl.getRelatedEntities(MetadataIntrospectorBase.REL_ARTIFACT_TO_ASSET) )
      {
        if ( asset.getAssetType().equals(MetadataIntrospectorBase.TYPE_INTERFACE) )
        {
          AbstractEntity ifc = (AbstractEntity) asset;
          QName ifcName = new QName(ifc.getNamespace(), ifc.getShortName());

          if ( name.equals(ifcName) )
            return new Pair<AbstractEntity, ArtifactEntity>(ifc, wsdl);
        }
      }
    }

    String msg = HarvesterText.ERROR_INTROSPECTOR_PORT_TYPE_NOT_FOUND.toString(
          name, artifact.getName());

    throw new MetadataIntrospectionException(msg);
  }

  
  /**
   * Collects depth-first. The starting artifact is added whatever its type, but only related
   * artifacts typed "WSDL" are followed; the contains check stops endless recursion when WSDLs
   * refer to each other.
   */
  private static void getAllWsdls(ArtifactEntity wsdl, Set<ArtifactEntity> result)
  {
    result.add(wsdl);
    
    for ( Entity entity :  wsdl.getRelatedEntities(MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT) )
    {
      ArtifactEntity artifact = (ArtifactEntity) entity;
      if ( isOfType(artifact, "WSDL") && !result.contains(artifact) )
        getAllWsdls(artifact, result);
    }
  }

  
  /**
   * Follows the chain from WSDL to interface to service to endpoint, across the artifact and the
   * WSDLs reachable from it. It returns the first endpoint that has an artifact-to-asset
   * relationship pointing back to the given artifact, and throws if no chain ends at such an
   * endpoint.
   */
  public static AbstractEntity findEndpoint(ArtifactEntity artifact)
    throws MetadataIntrospectionException
  {
    Set<ArtifactEntity> wsdls = new HashSet<ArtifactEntity>();
    getAllWsdls(artifact, wsdls);
    for ( ArtifactEntity wsdl : wsdls )
    {
      for( Relationship wsdlRel : wsdl.getRelationships() )
      {
        if ( MetadataIntrospectorBase.REL_ARTIFACT_TO_ASSET.equals(wsdlRel.getName())
              && wsdlRel.getRelatedTo().getAssetType().equals(MetadataIntrospectorBase.TYPE_INTERFACE) )
        {
          for( Relationship ifcRel : wsdlRel.getRelatedTo().getRelationships() )
          {
            if ( MetadataIntrospectorBase.REL_INTERFACE_TO_SERVICE.equals(ifcRel.getName()))
            {
              for( Relationship svcRel : ifcRel.getRelatedTo().getRelationships() )
              {
                if ( MetadataIntrospectorBase.REL_SERVICE_TO_ENDPOINT.equals(svcRel.getName()) )
                {
                  for ( Relationship rel : svcRel.getRelatedTo().getRelationships() )
                  {
                    if ( MetadataIntrospectorBase.REL_ARTIFACT_TO_ASSET.equals(rel.getName())
                          && artifact.equals(rel.getRelatedTo()) )
                    {
                      // The target of svcRel is the endpoint whose relationships were just
                      // checked.
                      return (AbstractEntity) svcRel.getRelatedTo();
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new MetadataIntrospectionException(HarvesterText.ERROR_INTROSPECTOR_ENDPOINT_NOT_FOUND.toString(artifact.getName()));
  }
  

  /**
   * When keepRelations is false, the relationship list returned by the copy is cleared, so the
   * copy keeps the entity data but has no relationships.
   */
  public static AbstractEntity newCopy(AbstractEntity entity, boolean keepRelations)
  {
    final AbstractEntity copy = new AbstractEntity(entity);

    if (!keepRelations)
      copy.getRelationships().clear();
    
    return copy;
  }


  public static void setProperties(AbstractEntity entity, Map<String, String> properties)
  {
    for ( Map.Entry<String,String> property : properties.entrySet() )
      setProperty(entity, property.getKey(), property.getValue());
  }


  /**
   * Updates the value in place when the entity already has the property, so this method never adds
   * the same key twice.
   */
  public static void setProperty(AbstractEntity entity, String key, String value)
  {
      Attribute harvesterProperty = entity.getHarvesterProperty(key);
      if (harvesterProperty == null)
      {
        entity.addHarvesterProperty(key, value);
      }
      else
      {
        harvesterProperty.setValue(value);
      }
  }


  public static void setCustomData(AbstractEntity entity, String key, String value)
  {
    entity.addCustomData(key, value);
  }


  public static AbstractEntity getService(ArtifactEntity artifact)
    throws MetadataIntrospectionException
      {
    return (AbstractEntity) artifact.getRelatedEntity(MetadataIntrospectorBase.REL_ARTIFACT_TO_ASSET);
  }


  public static AbstractEntity getEndpoint(AbstractEntity service)
      throws MetadataIntrospectionException
  {
    return (AbstractEntity) service.getRelatedEntity(MetadataIntrospectorBase.REL_SERVICE_TO_ENDPOINT);
  }
  
  
  public static URI getEndpointURI(AbstractEntity endpoint)
  {
    final String uri = endpoint.getHarvesterPropertyValue("Endpoint URI");
    // Returns null when the property is absent; a malformed value makes URI.create throw
    // IllegalArgumentException.
    return uri == null ? null : URI.create(uri);
  }
  
  
  public static void relateArtifact(ArtifactEntity parent, ArtifactEntity child)
      throws MetadataIntrospectionException
  {
    relateArtifact(parent, child, MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT);
  }
  
  
  public static void relateArtifact(ArtifactEntity parent, ArtifactEntity child, String relName)
      throws MetadataIntrospectionException
  {
    try
    {
      parent.addRelationship(child, relName, true);
      // The manifest entry records the child under the parent's path with an empty relative path,
      // unlike relateSubArtifact. Any failure here, including a child path that is not a valid
      // URI, becomes a relate-artifacts error naming both artifacts.
      parent.addManifestEntry(child, parent.getPath(), new URI(child.getPath()), ""); 
    }
    catch (Exception e)
    {
      String msg = HarvesterText.ERROR_INTROSPECTOR_RELATE_ARTIFACTS.toString(parent.getName(), child.getName());
      throw new MetadataIntrospectionException(msg, e);
    }
  }

  
  public static void relateSubArtifact(ArtifactEntity parent, ArtifactEntity child)
      throws MetadataIntrospectionException
  {
    try
    {
      // Computes the child's path relative to the parent's path, so the manifest entry locates the
      // child inside the parent.
      String relativePath = StringUtils.relativize(child.getPath(), parent.getPath());
      parent.addRelationship(child, MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT, true);
      parent.addManifestEntry(child, parent.getPath(), new URI(child.getPath()), relativePath);
    }
    catch (Exception e)
    {
      String msg = HarvesterText.ERROR_INTROSPECTOR_RELATE_ARTIFACTS.toString(parent.getName(), child.getName());
      throw new MetadataIntrospectionException(msg, e);
    }
  }
  
  
  public static void removeAssetRelations(ArtifactEntity artifact, String relName, String assetType)
  {
    // Iterator.remove lets entries be dropped during the loop without a
    // ConcurrentModificationException.
    for ( Iterator<Relationship> iter = artifact.getRelationships().iterator(); iter.hasNext();)
    {
      Relationship rel = iter.next();
      
      if ( relName.equals(rel.getName()))
      {
        Entity relatedTo = rel.getRelatedTo();
        // Compares the related entity's asset type directly, whereas removeArtifactRelations goes
        // through the type-id map.
        if ( relatedTo.getAssetType().equals(assetType) )
          iter.remove();
      }
    }
  }
  
  
  public static void removeArtifactRelations(ArtifactEntity artifact, String relName, String typeId)
  {
    for ( Iterator<Relationship> iter = artifact.getRelationships().iterator(); iter.hasNext();)
    {
      Relationship rel = iter.next();
      
      if ( relName.equals(rel.getName()))
      {
        Entity relatedTo = rel.getRelatedTo();
        // Related entities that are not artifacts are always kept.
        if ( relatedTo instanceof ArtifactEntity )
        {
          ArtifactEntity relatedArtifact = (ArtifactEntity) relatedTo;
          if ( isOfType(relatedArtifact, typeId) )
            iter.remove();
        }
      }
    }
  }


  /**
   * Sets the namespace in the shared settings unless the namespace has been overridden, and
   * returns the previous value so the caller can restore it. A null namespace is stored as an
   * empty string. The previous value is returned even when nothing is changed.
   */
  public static String setContextNamespace(String namespace)
  {
    MetadataIntrospectionConfig config = IntrospectorUtils.getMetadataManager().getConfigManager();
    final String oldNamespace = config.getSettings().getNamespace();
    
    if (!config.isNamespaceOverridden())
      config.getSettings().setNamespace( namespace == null ? "" : namespace);

    return oldNamespace;
  }
}
