/*
 * MFL flavor of the XSD type system: only files whose extension maps to the "MFL" resource type
 * are supported, and no global element is filtered out. It locates a global element by collecting
 * the project container's MFL files, loading each one's SchemaTypeSystem and comparing its element
 * QNames with the requested name.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.typesystem.core.AlsbTypeSystemCore;
import com.bea.wli.sb.stages.transform.SchemaTypeSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class AlsbMFLTypeSystem extends AlsbXSDTypeSystem 
{

  /**
   * Protected, so instances come from AlsbMFLTypeSystemFactory or subclasses.
   */
  protected AlsbMFLTypeSystem(IProject project, String flavor)
  {
    super(project, flavor);

  }

  @Override
  public boolean shouldFilter(SchemaGlobalElement element)
  {
    return false;
  }

  @Override
  protected boolean isFileSupported(IFile file) 
  {
    // The resource type is found from the extension alone; file content is not examined.
    String fileExt = file.getFileExtension();
    IResourceTypeCatalog typeCatalog = AlsbCore.getResourceTypeCatalog();
    IResourceType type = typeCatalog.getResourceTypeByExt(fileExt);
    if(type!=null && "MFL".equals(type.getId())) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected boolean supportsMFL() {
    return true;
  }

  /**
   * IDE version will search over MFL files only
   */
  @Override
  public Collection<IFile> findLocationsOfGlobalElement(QName name) {
    IResourceMetadataService resManager = AlsbCore.getResourceMetadataService();


    // Resolving the container uses the project field inherited from the superclass.
    IContainer container = null;
    try {
      container = resManager.getContainer(project);
    } catch (Exception e) {
      AlsbTypeSystemCore.log("Error getting ALSB container", e);
      // A null result here means the lookup failed, which is different from a list.
      return null;
    }

    final Set<IFile> filesForType = new HashSet<IFile>();
    // Gathers candidate files for the "MFL" type into the set; the loop below still checks each
    // file's extension type before reading it.
    addFilesForType("MFL", container, resManager, filesForType);

    //first run over all files and find resource types,
    //then select those files which are of MFL type.
    //get all the global elements for these files
    //if element qname equals to the name we are looking for then include
    //this file to the result
    final IResourceTypeCatalog typeCatalog = AlsbCore.getResourceTypeCatalog();
    final IResourceService resService = AlsbCore.getResourceService();
    List<IFile> files = null;

    if(filesForType!=null) {
      for (IFile file2 : filesForType) {
        final IResourceType type = typeCatalog.getResourceTypeByExt(file2.getFileExtension());
        Set<QName> elements = null;
        if(type!=null && type.getId().equals("MFL")) {
          SchemaTypeSystem sts=null;
          try {
            sts = resService.getSchemaTypeSystem(file2);
          } catch (Exception e) {
            AlsbCore.logError("Error getting schema type system", e);
            // A file whose schema type system fails to load is logged and skipped, and the search
            // goes on.
            continue;
          }
          if(sts!=null) {
            QName[] elementQnames = sts.getElements();
            if(elementQnames!=null) {
              // Copying into a set collapses duplicate QNames, so a file is added to the result at
              // most once.
              elements=new HashSet<QName>();
              for (QName elementName : elementQnames) {
                elements.add(elementName);
              }
            }
          }
        }

        if(elements!=null) {
          for (QName qname : elements) {
            // QName equality compares namespace URI and local part, not prefix.
            if(qname.equals(name)) {
              if(files==null)
                files = new ArrayList<IFile>();
              files.add(file2);
            }
          }
        }
      }
    }
    // Null when no file declares the element; for example, if two MFL files both declare it, both
    // are returned in set iteration order.
    return files;
  }


}
