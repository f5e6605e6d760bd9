/*
 * Holds six strings describing a reference: page label, portlet name, reference URL, object,
 * resource type and full name. They are set once by the constructor and read through getters, with
 * no setters.
 */
package com.bea.alsb.console.support;

public class ReferenceParams {
       private String pageLabel;
       private String portletName;
       private String refUrl;
       private String object;
       private String resourceType;
       private String fullname;

       /**
        * Arguments are stored as given, null included, with no checks.
        */
       public ReferenceParams(String pageLabel, String portletName, String refUrl, String object, String resourceType, String fullname) {
          this.pageLabel = pageLabel;
          this.portletName = portletName;
          this.refUrl = refUrl;
          this.object = object;
          this.resourceType = resourceType;
          this.fullname = fullname;
       }

       public String getPageLabel() { return this.pageLabel; }
       public String getPortletName() { return this.portletName; }
       public String getRefUrl() { return this.refUrl; }
       public String getObject() { return this.object; }
       public String getResourceType() { return this.resourceType; }
       public String getFullname() { return this.fullname; }
   }
