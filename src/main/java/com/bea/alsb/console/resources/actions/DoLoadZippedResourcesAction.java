/*
 * Handles the submit of the zipped-archive import form. It first reads the per-type extension
 * fields into a map and stores the display list. It then takes the uploaded bytes, reusing bytes
 * kept in the session when no new file is sent. validateExtensionMap must run before
 * getRuntimeExtensionMap, because it drops types whose extensions are blank and rejects an
 * extension claimed twice. The surviving map is inverted to extension-to-type and passed with the
 * bytes to the bulk MBean to build a repository, whose items go into the session for the next
 * step, while errors forward to error.
 */
package com.bea.alsb.console.resources.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.forms.ImportZippedResourcesForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.bulk.Repository;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DoLoadZippedResourcesAction extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
	    HttpSession session = request.getSession();

        if (request.getParameter("cancel") != null) {
        	ResourceHelper.cleanupResourcesSessionAttributes(request);
        	ReturnLocation.popRedirect(request, response);
        	return null;
        }

        // The display list is built from the map before validation, so the page shows what the
        // user entered even when validation later removes or rejects entries.
        Map extensionMap = getResourceExtensionMap(request);
        List<ResourceHelper.ResourceExtensionInfo> extensions = ResourceHelper.getResouceExtensionInfo(extensionMap);
		session.setAttribute("resourceExtensions", extensions);

    	ValidationResult result = new ValidationResult();
        byte[] fileData = new byte[0];
        ImportZippedResourcesForm iform = (ImportZippedResourcesForm)form;
		// An empty upload is accepted only when an earlier submit stored fileData in the session.
		// A fresh upload replaces that stored copy.
		if (iform.getFile().getFileSize() == 0) {
            if (session.getAttribute("fileData") == null) {
                result.addAttrMsg( "file", Constants.TEXT_INVALID_FILE.get(request));
        		request.setAttribute("vrslt",result);
                return mapping.findForward("error");
            } else {
                fileData = (byte[]) session.getAttribute("fileData");
            }
        } else {
            fileData = iform.getFile().getFileData(); 
            session.setAttribute("fileData", fileData);
		}
		
		// validateExtensionMap removes blank-extension types from extensionMap itself, which
		// changes what getRuntimeExtensionMap sees below.
		StatusMessage extensionStatus = validateExtensionMap(request, extensionMap);
		if (extensionStatus != null) {
            session.setAttribute("statusmessage", extensionStatus);
            return mapping.findForward("error");
		}

    	Collection loadedItems = new ArrayList();
    	Repository rep = null;
        try
        {
            String usersession = JMXHelper.getSessionForCurrentUser();
            String parentLocation = (String)session.getAttribute("parentLocation");
            Ref location = Refs.makeLocationRef(parentLocation);

            Map runtimeExtMap = getRuntimeExtensionMap(extensionMap);
            rep = JMXHelper.getBulkResourceConfigurationMBean(usersession,request).createRepository(location,fileData,runtimeExtMap);
        	loadedItems = ResourceHelper.getConsoleResouceItemInfo(rep);
        } catch (Exception e)
        {
            // Every exception here is reported by its message alone.
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
            session.setAttribute("statusmessage", status);
            return mapping.findForward("error");
		}
        
    	// No items means the archive gave nothing usable, so the error is attached to the file
    	// field.
    	if (loadedItems == null || loadedItems.size() == 0){
    		result.addAttrMsg( "file", Constants.TEXT_INVALID_FILE.get(request));
    		request.setAttribute("vrslt", result);
            return mapping.findForward("error");
    	}
    	
        session.setAttribute("resourceItems", loadedItems);
        session.setAttribute("repname", rep);

        return mapping.findForward("next");
    }    
    
    /**
     * Builds an insertion-ordered map from each resource type to the extensions typed into its
     * resourceExtension_<type> parameter. Commas separate extensions and each is trimmed, so "
     * xsd, xml " gives [xsd, xml]. A blank field gives a single empty string, which
     * validateExtensionMap treats as removing the type. StringTokenizer skips empty tokens, so
     * "a,,b" gives [a, b], but "a, ,b" yields a blank entry.
     */
    public Map<String,Collection> getResourceExtensionMap(HttpServletRequest request){
    	Map<String,Collection> result = new LinkedHashMap<String,Collection>();

    	String[] types = ResourceHelper.getResourceTypes();
    	for (int i = 0; i < types.length; i++){
    		Collection exts = new ArrayList();
    		String extStr = request.getParameter("resourceExtension_" + types[i]);
    		if (extStr.trim().length() > 0) {
				StringTokenizer tokens = new StringTokenizer(extStr, ",");
	    		while (tokens.hasMoreTokens()) {
	    			exts.add(tokens.nextToken().trim());
	    		}
    		}  else {
    			exts.add("");
    		}
    		result.put(types[i],exts);
    	}
    	
    	return result;
    }
    
    /**
     * Inverts type-to-extensions into extension-to-type for the MBean. If two types share an
     * extension, the type iterated later wins, which is why duplicates are rejected earlier.
     * Example: {XSD=[xsd], WSDL=[wsdl]} gives {xsd=XSD, wsdl=WSDL}.
     */
    public Map<String,String> getRuntimeExtensionMap(Map<String,Collection> extMap){
    	Map<String,String> result = new HashMap<String,String>();

    	Set types = extMap.keySet();
    	if (types != null && types.size() > 0)
	    	for (Iterator it = types.iterator(); it.hasNext();){
	    		String type = (String)it.next();
		    	Collection exts = extMap.get(type);
		    	for (Iterator i = exts.iterator(); i.hasNext();){
			    	result.put((String)i.next(),type);
		    	}
	    	}
    	
    	return result;
    }
    
    /**
     * Returns null when the map is acceptable, otherwise an error status naming the first
     * extension seen twice across types. The first blank extension of a type removes that whole
     * type from the map through the key-set iterator and stops its inner loop. Extensions listed
     * before the blank stay counted in existingExt, so they still take part in the duplicate
     * check.
     */
    public StatusMessage validateExtensionMap(HttpServletRequest request, Map extensionMap) {
    	List existingExt = new ArrayList();
    	Set types = extensionMap.keySet();
    	if (types != null && types.size() > 0)
	    	for (Iterator it = types.iterator(); it.hasNext();){
	    		String type = (String)it.next();
		    	Collection exts = (Collection)extensionMap.get(type);
		    	for (Iterator i = exts.iterator(); i.hasNext();){
		    		String ext = (String)i.next();
		    		// remove entries for types with empty extensions
		    		if (ext.trim().length() == 0) {
		    			it.remove();
		    			break;
		    		}
		    		else {
			    		if (existingExt.contains(ext)) {
			    			return new StatusMessage(StatusMessage.StatusCode.Error, Constants.ERROR_DUPLICATE_RESOURCE_EXT.get(request, ext));
			    		} else {
			    			existingExt.add(ext);
			    		}
		    		}
		    	}
	    	}
    	return null;
    }
}
