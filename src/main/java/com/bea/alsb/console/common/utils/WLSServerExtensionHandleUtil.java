/*
 * Supplies the server-page handle for console pages: a singleton holds one template handle
 * registered under the "Server" object type. getExtensionHandle looks up the object type of the
 * session's handle context, copies that template, and stamps the handle's display name onto the
 * copy as its mbean name. ServerExtensionHandle is a small bean of title, icon, description and
 * mbean name, and its title is a MessageFormat pattern.
 */
package com.bea.alsb.console.common.utils;

import com.bea.console.handles.Handle;
import com.bea.console.utils.HandleUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class WLSServerExtensionHandleUtil {

	/**
	 * Registry from handle object type to template handle; the constructor fills it and nothing
	 * else writes to it here.
	 */
	private Map handleTypes = new HashMap();
	public static final String SERVER_HANDLE = "Server";

	/**
	 * Created eagerly when the class loads, so the template is registered before any caller can
	 * reach getInstance.
	 */
	private static WLSServerExtensionHandleUtil instance = new WLSServerExtensionHandleUtil();
	
	private WLSServerExtensionHandleUtil(){
		// Arguments are in (title, icon, description) order; the title is left empty here and then
		// set as a pattern.
		ServerExtensionHandle server = new ServerExtensionHandle("","/sbconsole/images/server_header.gif", "This Page displays the monitoring information for the server");
		// In MessageFormat, the doubled single quotes produce a literal quote, so
		// parseTitle("srv1") yields "'srv1' Server ".
		server.setTitle("''{0}'' Server "); 
		handleTypes.put(SERVER_HANDLE, server);
		
		
	}
	
	public static WLSServerExtensionHandleUtil getInstance(){
		return instance;
	}
	
	/**
	 * Every caller gets its own copy of the registered handle, carrying its own mbean name.
	 * An object type other than "Server" maps to null and throws NullPointerException.
	 */
	public ServerExtensionHandle getExtensionHandle(HttpServletRequest request){	
		Handle handle = HandleUtils.getHandleContextFromSession(request, "*");
		ServerExtensionHandle template = (ServerExtensionHandle)handleTypes.get(handle.getObjectType());
		ServerExtensionHandle serverHandle = new ServerExtensionHandle(template.getTitle(), template.getIcon(), template.getDescription());
		serverHandle.setMbeanName(handle.getDisplayName());
		return serverHandle;		
	}
	
	
   /**
    * An inner, non-static class, so each instance is tied to the singleton that creates it. All
    * fields default to "" rather than null.
    */
   public class ServerExtensionHandle {
        String title ="";
     
        String description="";
         
        String icon="";
        
        String mbeanName = "";
        
        public ServerExtensionHandle() {
       
        }
        
        public ServerExtensionHandle(String title, String icon, String description){
            this();
            this.title = title;
           
            this.description = description;
            
            this.icon = icon;
        }
        
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
      
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
    
        /**
         * Formats the stored title pattern with the name as argument {0}.
         */
        public String parseTitle(String name){
            return   MessageFormat.format(title, new String[] {name});
        }

		public String getMbeanName() {
			return mbeanName;
		}

		public void setMbeanName(String mbeanName) {
			this.mbeanName = mbeanName;
		}
        
        
    }

}
