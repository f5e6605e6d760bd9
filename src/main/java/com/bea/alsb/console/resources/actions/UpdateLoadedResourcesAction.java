/*
 * Drives the resource import page that follows loading resources from a URL or a zip file. The
 * submitted button is found by checking request parameters in a fixed order: cancel, back, sort
 * link, then import, with any other request redisplaying the page. State passes between screens
 * only through session attributes: "resourceItems" holds the listed items, "repname" holds the
 * loaded Repository and "resourceFrom" names the page to go back to. On import, checkbox state is
 * copied onto the session items, the checked refs go to the bulk configuration MBean, and each ref
 * is paired with its diagnostic for the result page through the "importResult" and "statusmessage"
 * attributes.
 */
package com.bea.alsb.console.resources.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.bulk.Repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Holds no fields, so every piece of data that must survive from one request to the next is kept
 * in the HTTP session.
 */
public class UpdateLoadedResourcesAction extends Action
{
    public ActionForward execute(ActionMapping mappings,  // struts mappings
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)	    	 
                          throws Exception
    {
      // The JMX session id is read before the button is known, but only the import branch uses it
      // to reach the bulk configuration MBean.
      final String usersession = JMXHelper.getSessionForCurrentUser();
      final HttpSession session = request.getSession();
      
      /*
       *
       * Determine which button triggered this action by checking
       * the request parameters.
       *
       */

      if ( request.getParameter("cancel") != null)
      {          
         // Session attributes for this flow are cleared before redirecting to the saved return
         // location; returning null tells Struts the response is already written.
         ResourceHelper.cleanupResourcesSessionAttributes(request);
         ReturnLocation.popRedirect(request, response);
         return null;
      }
      
      if (request.getParameter("back") != null)
      {

    	  // Only the exact value "resourceFromUrlResPage" returns to the URL page; any other
    	  // value, including a missing attribute, returns to the zipped resources page.
    	  if("resourceFromUrlResPage".equals(session.getAttribute("resourceFrom"))) {
    		  return mappings.findForward("backToUrlResources");
    	  }
    	  else {
    		  return mappings.findForward("backToZippedResources");
    	  }
      }

      // if paging or sorting then we have to populate resourceItems from form
      if (request.getParameter("sortLinkUrl") != null)
      {
         String url = request.getParameter("sortLinkUrl");

         // A blank or whitespace-only link is not followed, and the request then falls through to
         // the import check and finally to "stay".
         if (url.trim().length() > 0)
         {        
            Collection resourceItems = new ArrayList(); 
                        
            if(session.getAttribute("resourceItems")!=null)
            {
               resourceItems = (Collection) session.getAttribute("resourceItems");     
               // Checkbox state in the request is copied onto the session items before
               // redirecting, so selections survive paging and sorting.
               ResourceHelper.updateAllItemsCheckedFlag(request,resourceItems);
            }       

            // redirect
            Utils.safeRedirect(request, response, url);
            return null;
         }
      }
     
      if (request.getParameter("import") != null) //For import command            
      {
         
         // Starts empty so that, when the session holds no items, no refs are selected and an
         // empty array is sent to the import.
         Collection resourceItems = new ArrayList();                        
         if(session.getAttribute("resourceItems")!=null)
         {
            resourceItems = (Collection) session.getAttribute("resourceItems");
            ResourceHelper.updateAllItemsCheckedFlag(request,resourceItems);            
         }
         
         // The selection check reads the request, not the session collection, so items checked
         // only on earlier pages may not count here.
         if(!ResourceHelper.anyResourceSelected(request)) //if no resource selected then display warning message
         {             
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error,Constants.WARNING_SELECT_NO_DATA.get(request)); 
            session.setAttribute("statusmessage",status);
            return mappings.findForward("stay");            
         }         
          
         //do import          
         StatusMessage status = null;         
         Diagnostics[] diagnostics = new Diagnostics[0];
          
         // Built outside the try block, so an exception raised while collecting refs leaves
         // execute without setting any status.
         Ref[] selectedRefForImport = getAllSelectedResources(resourceItems);
         
         List importResult = new ArrayList();            
                  
         try
         {
            Repository rep = (Repository) session.getAttribute("repname");                        
            diagnostics = JMXHelper.getBulkResourceConfigurationMBean(usersession,request).importRepository(rep._id, selectedRefForImport);
            
            // An empty or null diagnostics array means success; otherwise counts decide the
            // message, e.g. 3 selected with 3 diagnostics reports failed, while 3 selected with 1
            // diagnostic reports partially failed.
            if(diagnostics == null || diagnostics.length == 0) //success
            {
               status = new StatusMessage(StatusMessage.StatusCode.Success,Constants.TEXT_IMPORT_STATUS_SUCCESS.get(request)); 
            }
            else //failed or partially failed
            {
               if(diagnostics.length == selectedRefForImport.length)
               {
                  status = new StatusMessage(StatusMessage.StatusCode.Error,Constants.TEXT_IMPORT_STATUS_FAILED.get(request));               
               }
               else
               {
                  status = new StatusMessage(StatusMessage.StatusCode.Error,Constants.TEXT_IMPORT_STATUS_PARTIALLY_FAILED.get(request));
               }               
            }
            

            // Reached only when the MBean call returns; if it throws, importResult stays an empty
            // list.
            importResult = getConsoleImportResult(selectedRefForImport,diagnostics);
            
            //clean session values after the import call
            session.removeAttribute("resourceItems");
            // The session items and file data are removed only after a call that did not throw;
            // after an exception they remain in the session.
            session.removeAttribute("fileData");
                        
         }
         catch(Exception e)
         {
            status = new StatusMessage(StatusMessage.StatusCode.Error,Constants.TEXT_IMPORT_STATUS_EXCEPTION.get(request,e.toString()));
         }                  
         
         // Both attributes are set on success and on failure, and the "finish" page reads them
         // from the session.
         session.setAttribute("importResult",importResult);
         session.setAttribute("statusmessage",status);
           
         return mappings.findForward("finish");                    
      }                 
      
      return mappings.findForward("stay");            
      
    }    
    
    /**
     * Returns the refs of items that are checked and have a non-null ref, in iteration order; a
     * null or empty collection gives a zero-length array.
     */
    public Ref[] getAllSelectedResources(Collection<ResourceHelper.ConsoleResourceItemInfo> resourceItems)
    {
       List refs = new ArrayList();
       
       if(resourceItems != null && resourceItems.size() > 0)
       {
          Iterator resItr = resourceItems.iterator();          
          while(resItr.hasNext())
          {
             ResourceHelper.ConsoleResourceItemInfo resItem = (ResourceHelper.ConsoleResourceItemInfo) resItr.next();
                                   
             if(resItem.getRef() != null && resItem.isChecked())
             {
                refs.add(resItem.getRef());                
             }             
          }
       }                 
	return (Ref[]) refs.toArray(new Ref[0]);	      
    }    

    
    /*
     * This function returns formatted information for each resource, with any diagnostic information.
     * 
     */
    public List getConsoleImportResult(Ref[] selectedRefForImport,Diagnostics[] diagnostics)
    {       
       List resources = new ArrayList();       
              
       // One result entry per selected ref, in the same order, whether or not that ref has a
       // diagnostic.
       for(int i=0;i<selectedRefForImport.length;i++)
       {
          Diagnostics diagnostic = getDiagnostics(selectedRefForImport[i],diagnostics);
          
          // The diagnostic is null for a ref with no matching entry, which marks that resource as
          // imported without problems.
          ResourceHelper.ConsoleResourceItemInfo resourceItem = new ResourceHelper.ConsoleResourceItemInfo(selectedRefForImport[i],diagnostic);
          
          resources.add(resourceItem);          
       }
       
       return resources;
    }

    
    /*
     * Get corresponding diagnostics for a specific resource.
     *
     * returns null if no diagnostics found.
     */ 
    
    public Diagnostics getDiagnostics(Ref ref,Diagnostics[] diagnostics)
    {
       if(diagnostics == null || diagnostics.length == 0)
       {
          return null;
       }
       
       // Linear scan using Ref.equals; when several diagnostics share a ref, the first one wins.
       for(int i=0;i<diagnostics.length;i++)
       {
          if(diagnostics[i].getRef().equals(ref))
          {
             return diagnostics[i];
          }
       }
       
       return null;
    }            
    
}
