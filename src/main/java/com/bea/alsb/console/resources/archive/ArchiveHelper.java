package com.bea.alsb.console.resources.archive;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.management.configuration.ArchiveResourceConfigurationMBean;
import com.bea.wli.sb.management.query.ArchiveResourceQuery;
import com.bea.wli.sb.resources.archive.ArchiveType;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.resources.archive.utils.ArchiveUtils;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for Archive functions
 */
public class ArchiveHelper
{
	/**
	 * A name is split at its last "#", so an archive name may itself contain "#". The
	 * class-and-method part must hold exactly one ":".
	 */
	public static final String ARCHIVE_DETAILS_SEPARATOR ="#";
	public static final String ARCHIVE_CLASS_METHOD_SEPARATOR =":";

    /**
     * Returns a list of ResourceMetadata objects for the given filter
     * 
     * @param request
     * @param filter
     * @param attrsToReturn
     * @return
     * @throws Exception
     */
	public static List<ResourceMetadata> getArchiveMetadata(HttpServletRequest request, Filter filter
		, Collection<String> attrsToReturn) 
	throws Exception
    {
	    // A null filter, or a null or empty name or path, leaves that field unrestricted in the
	    // query.
	    ArchiveResourceQuery arq = new ArchiveResourceQuery();
	    if(filter != null)
	    {
		    if(filter.getName() != null && filter.getName().length() != 0)
			    arq.setLocalName(filter.getName());
		    if(filter.getPath() != null && filter.getPath().length() != 0)
		    	arq.setPath(filter.getPath());
	    }
	    arq.setAttrsToReturn(attrsToReturn);
	    String sessionId = JMXHelper.getSessionForCurrentUser();
	    return JMXHelper.getConfigMBean(sessionId, request).getMetadata(arq);
    }

	/**
	 * Return if an Archive exists
	 * 
	 * @param parentLocation
	 * @param localName
	 * @param request
	 * @return
	 */
    public static boolean exists(String parentLocation, String localName, HttpServletRequest request)
    {
    	// Any failure, including an unusable location path, is reported as "does not exist" rather
    	// than thrown.
    	try
		{
		    String sessionId=JMXHelper.getSessionForCurrentUser();
		    Ref ref = Refs.makeArchiveResourceRef(Refs.makeLocationRef(parentLocation), localName);
		    return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
		}
		catch (Exception e)
		{
 			return false;
		}
    }

    /**
     * Creates a Archive Resource
     * 
     * @param projectOrFolder
     * @param localName
     * @param desc
     * @param archiveType
     * @param contents
     * @param request
     * @throws ValidationException
     * @throws CreateException
     */
	public static void createArchiveResource(Ref projectOrFolder
				, String localName, String desc
				, ArchiveType archiveType, byte[] contents
				, HttpServletRequest request) 
				throws ValidationException, CreateException
	{
	    String sessionId = JMXHelper.getSessionForCurrentUser();
		JMXHelper.getArchiveResourceConfigurationMBean(sessionId, request)
			.createArchiveResource(projectOrFolder, localName, archiveType, desc, contents);
	}

    /**
     * Update an Archive
     * 
     * @param resourceRef
     * @param desc
     * @param archiveType
     * @param contents
     * @param request
     * @throws NotFoundException
     * @throws ValidationException
     * @throws UpdateException
     */
    public static void updateArchiveResource(Ref resourceRef, String desc
    									, ArchiveType archiveType, byte[] contents
    									, HttpServletRequest request) 
    									throws NotFoundException, ValidationException, UpdateException
    {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        //If the JAR file is not replaced, then get its existing contents.
        if(contents == null || contents.length == 0)
        {
        	contents = JMXHelper.getArchiveResourceConfigurationMBean(sessionId, request)
			.getArchiveResourceContents(resourceRef);
        }
    	// The update call always sends full contents. A null or zero-length upload therefore keeps
    	// the stored JAR bytes, so an empty file can never replace them.
    	JMXHelper.getArchiveResourceConfigurationMBean(sessionId, request)
    		.updateArchiveResource(resourceRef, archiveType, desc, contents);
    }

    /**
     * Delete an Archive
     * @param fullName
     * @param request
     * @throws NotFoundException
     * @throws DeleteException
     */
    public static void deleteArchiveResource(String fullName, HttpServletRequest request)
    										throws NotFoundException, DeleteException
    {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        // The ref is built from the full name with the fixed type "Archive", the same way as in
        // getArchiveSummary.
        Ref ref = Ref.makeRef("Archive",Ref.getNames(fullName));
        JMXHelper.getConfigMBean(sessionId, request)
        		.deleteResource(ref);
    }

    /**
     * Get Archive summary information.
     * 
     * @param fullName
     * @param request
     * @return
     * @throws NotFoundException
     */
    public static ArchiveSummary getArchiveSummary(String fullName, HttpServletRequest request)
		throws NotFoundException
	{
	    String sessionId = JMXHelper.getSessionForCurrentUser();
	    Ref ref = Ref.makeRef("Archive",Ref.getNames(fullName));
	    return JMXHelper.getArchiveResourceConfigurationMBean(sessionId, request)
	    			.getArchiveSummary(ref);
	}

    /**
     * Formats the Archive and class and method names to archive#class:method
     * 
     * @param archive
     * @param clazz
     * @param method
     * @return
     */
	public static String formatArchiveClassMethodNames(String archive, String clazz, String method)
	{
		// Example: ("lib/a", "com.x.Foo", "run") gives "lib/a#com.x.Foo:run".
		return archive+ARCHIVE_DETAILS_SEPARATOR+formatClassAndMethod(clazz, method);
	}

    /**
     * Parses a name of the format archive#class:method
     * 
     * @param name A name of the format archive#class:method
     * @return String array, first will be Archive name, second class name, third method name
     */
	public static String[] parseArchiveClassMethodNames(String name)
	{
		// Returns null for null or blank input, for input without "#", or when the text after the
		// last "#" does not split into exactly two parts on ":". Example: "p/a#b#C:m" gives
		// ["p/a#b", "C", "m"]. String.split drops trailing empty strings, so "a#C:" gives null,
		// while "a#:m" gives an empty class name.
		String[] names = null;
		if(name == null || name.trim().length() == 0)
			return names;

		int index = name.lastIndexOf(ARCHIVE_DETAILS_SEPARATOR);
		if(index != -1)
		{
			String archiveName = name.substring(0,index);
			String[] classAndMethodName = name.substring(index+1).split(ARCHIVE_CLASS_METHOD_SEPARATOR);

			if(archiveName != null && classAndMethodName != null && classAndMethodName.length == 2)
			{
				names = new String[3];
				names[0] = archiveName;
				names[1] = classAndMethodName[0];
				names[2] = classAndMethodName[1];
			}
		}
		return names;
	}

    /**
     * Formats a string of the format class:method
     * @param clazz
     * @param method
     * @return
     */
	public static String formatClassAndMethod(String clazz, String method)
	{
		return clazz+ARCHIVE_CLASS_METHOD_SEPARATOR+method;
	}

    /**
     * Parses a string in the format class:method
     * @param clazzAndmethod
     * @return
     */
	public static String[] parseClassAndMethod(String clazzAndmethod)
	{
		// String.split drops trailing empty strings, so "C:" gives ["C"] and "C" gives ["C"]. The
		// array length is not checked, and null input throws.
		return clazzAndmethod.split(ARCHIVE_CLASS_METHOD_SEPARATOR);
	}

	/**
	 * Returns a set of all dependent JARs for the given JAR
	 * 
	 * @param request
	 * @param jarRef
	 * @return
	 * @throws NotFoundException
	 */
	public static LinkedHashSet<Ref> getDependentRefs(HttpServletRequest request, Ref jarRef)
		throws NotFoundException
	{
	    String sessionId = JMXHelper.getSessionForCurrentUser();
	    ConfigMBean mbean = JMXHelper.getConfigMBean(sessionId, request);
	    ResourceMetadata md = (ResourceMetadata)mbean.getMetadata(jarRef);
	    
	    // The LinkedHashSet keeps the iteration order of the returned map's keys and cannot hold
	    // the same ref twice.
	    return new LinkedHashSet<Ref>(ArchiveUtils.getOrderedDependencies(md).keySet());
	}


	/**
	 * Updates an Archive Jars Dependencies in the given order
	 * @param request
	 * @param jarRef
	 * @param depRefs
	 * @throws ValidationException
	 * @throws UpdateException
	 */
	public static void updateDependentRefs(HttpServletRequest request, Ref jarRef
					, LinkedHashSet<Ref> depRefs)
					throws ValidationException, UpdateException
	{
		String sessionId = JMXHelper.getSessionForCurrentUser();
		ArchiveResourceConfigurationMBean mbean 
			= JMXHelper.getArchiveResourceConfigurationMBean(sessionId, request);
		// The set's iteration order becomes the list order that is stored, so the order arranged
		// on the form is what gets saved.
		mbean.updateArchiveResourceDependencies(jarRef, new ArrayList<Ref>(depRefs));
	}

	/**
	 * Returns a script that checks/unchecks all check boxes of a list.
	 */
	  public static String getHeaderCheckBoxHtmlValue(int rowCount, String allChkBoxName
	                    , String childCheckBoxName
	                    , boolean enableFlag, String tableId, String title)
	  {
	      // Argument order in the emitted call differs from the parameter order: rowCount,
	      // allChkBoxName, enableFlag, title, childCheckBoxName, tableId. Every value except
	      // rowCount and enableFlag is placed inside single quotes exactly as given.
	      StringBuffer buffer = new StringBuffer();
	      buffer.append("<script>");
	      buffer.append("selectAllCheckBoxAndUpdateSubmitButtonStatus(");
	      buffer.append(rowCount);
	      buffer.append(", '");
	      buffer.append(allChkBoxName);
	      buffer.append("', ");
	      buffer.append(enableFlag);
	      buffer.append(", '");
	      buffer.append(title);
	      buffer.append("', '");
	      buffer.append(childCheckBoxName);
	      buffer.append("', '");
	      buffer.append(tableId);
	      buffer.append("')");
	      buffer.append("</script>");

	      return buffer.toString();
	  }
}
