/*
 * Static helpers building a Ref from a domain and qualified name, or from an XML Reference.
 */
package com.bea.alsb.core.resources;

import com.bea.wli.config.Ref;
import com.bea.wli.config.reference.Reference;
import com.bea.wli.sb.util.XmlRefHelper;

 public class ResourceUtils
 {
   public static Ref makeRef(String domain, String qName)
   {
     // These null checks run only when assertions are enabled.
     assert (domain != null);
     assert (qName != null);
     
     return new Ref(domain, Ref.getNames(qName));
   }
   
   public static Ref makeRef(Reference ref)
   {
     return XmlRefHelper.toRef(ref);
   }
 }
