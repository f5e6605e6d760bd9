/*
 * Indexes a WSDL resource and, recursively, the WSDLs it imports, so a caller can look up port
 * types, bindings, ports, messages, schema elements and schema types by qualified name.
 * Construction does all the work: it reads the repository entry for the ref, parses the stored
 * WSDL text into per-kind maps keyed by the entry's target namespace, records derived element and
 * type names as owned by this ref, and then walks the entry's dependencies. A set of refs on the
 * current import chain, shared by every nested constructor, stops cycles. Each lookup checks its
 * own map first and then each import in order, and throws when nothing matches.
 */
package com.bea.alsb.console.resources.wsdl.types;

import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.resources.wsdl.WsdlException;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.SchemaDefinitionsType;
import com.bea.wli.sb.resources.config.WsdlDefinitionsType;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.WsdlImportType;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlException;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TBinding;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPort;
import org.xmlsoap.schemas.wsdl.TPortType;
import org.xmlsoap.schemas.wsdl.TService;

public class WsdlDefinitions
{
   /**
    * Names in the XML Schema namespace are built-in; getElement and getType return null for them
    * instead of searching or throwing.
    */
   private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

   private Ref _ref;
   private Locale _locale;
   /**
    * Refs currently being constructed along this import chain. The same set instance is handed to
    * every nested constructor, so a cycle where A imports B and B imports A is cut at B's import
    * of A.
    */
   private Set<Ref> _path;

   /**
    * Each map stays null until registration finds at least one entry of its kind, which is why
    * every lookup tests for null before calling containsKey.
    */
   private Map<QName,TPort> _ports;
   private Map<QName,TBinding> _bindings;
   private Map<QName,TPortType> _portTypes;
   private Map<QName,TMessage> _messages;

   /**
    * Map a schema element or type name to the ref of the resource that declares it: this WSDL's
    * own ref for derived names, or a schema ref for names brought in by schema imports.
    */
   private Map<QName,Ref> _elements;
   private Map<QName,Ref> _types;
   
   /**
    * Sub-definitions for the WSDL imports that were not skipped as cycles, in import order, or
    * null when there are none. Lookups search these depth first, after the local maps.
    */
   WsdlDefinitions[] _imports;

   /**
    * Builds the whole import tree up front. Each WSDL import not already on the current import
    * chain becomes another WsdlDefinitions built with the same request.
    */
   public WsdlDefinitions(Ref ref, HttpServletRequest req) throws Exception
   {
      this(ref, req, new HashSet<Ref>());
   }

   /**
    * The ref is added to the chain before init and removed afterward, so the set holds only the
    * ancestors of the instance being built. A ref imported by two siblings is therefore built
    * twice, while a ref that imports one of its ancestors is skipped.
    */
   private WsdlDefinitions(Ref ref, HttpServletRequest req, Set<Ref> path) throws Exception
   {
      _ref = ref;
      _locale = req.getLocale();
      _path = path;
      _path.add(ref);
      
      init(req);
      _path.remove(ref);
   }

   /**
    * The validity check runs after the entry is fetched and before any parsing, so an invalid WSDL
    * ends construction with a WsdlException. Parsing and local registration happen only when
    * derived definitions exist, but dependencies are walked either way.
    */
   private void init(HttpServletRequest req) throws Exception
   {
      // get the entry document
      WsdlEntryDocument entryDoc = WsdlRepositoryHelper.getEntry(_ref, req);
      WsdlEntryDocument.WsdlEntry entry = entryDoc.getWsdlEntry();
            
      if (!WsdlRepositoryHelper.isValid(_ref.getFullName(), req))
      {
         String msg = "";
         
         throw new WsdlException(msg);
      }
      
      // get the derived definitions doc
      WsdlDefinitionsType definitions = WsdlRepositoryHelper.getDefinitions(_ref, req);

      if (definitions != null)
      {
         // parse the original wsdl
         DefinitionsDocument wsdlDoc = null;
         
         try
         {
            // If the stored WSDL text fails to parse, the failure is rethrown as a WsdlException
            // with the localized unexpected-error text, keeping the XmlException as its cause.
            wsdlDoc = DefinitionsDocument.Factory.parse(entry.getWsdl());
         }
         catch (XmlException xe)
         {
            String msg = Constants.TEXT_UNEXPECTED_ERROR.get(_locale);
            
            throw new WsdlException(msg, xe);
         }

         // The entry's target namespace, not anything read from the parsed document, qualifies
         // every local name.
         register(entry.getTargetNamespace(), wsdlDoc.getDefinitions());
         register(definitions);
      }             
      
      if (entry.isSetDependencies()) 
      {
          register (entry.getDependencies(), req);
      }
   }
   
   /**
    * Each kind's map is created only when the document has entries of that kind, and a later
    * duplicate name overwrites an earlier one. Ports from all services share one map keyed by
    * namespace and port name, so if two services each have a port with the same name, only the
    * last is kept. Example: with namespace urn:a, a message named Req gets the key {urn:a}Req.
    */
   private void register(String tns, TDefinitions wsdl)
   {
      if (wsdl.sizeOfMessageArray() > 0)
      {
         _messages = new HashMap<QName,TMessage>();
         
         for (TMessage message : wsdl.getMessageArray())
         {
            QName qname = new QName(tns, message.getName());
            
            _messages.put(qname, message);
         }
      }
      
      if (wsdl.sizeOfPortTypeArray() > 0)
      {
         _portTypes = new HashMap<QName,TPortType>();
         
         for (TPortType portType : wsdl.getPortTypeArray())
         {
            QName qname = new QName(tns, portType.getName());
            
            _portTypes.put(qname, portType);
         }
      }
      
      if (wsdl.sizeOfBindingArray() > 0)
      {
         _bindings = new HashMap<QName,TBinding>();
         
         for (TBinding binding : wsdl.getBindingArray())
         {
            QName qname = new QName(tns, binding.getName());
            
            _bindings.put(qname, binding);
         }
      }
      
      if (wsdl.sizeOfServiceArray() > 0)
      {
         for (TService service : wsdl.getServiceArray())
         {
            if (service.sizeOfPortArray() > 0)
            {
               if (_ports == null)
               {
                  _ports = new HashMap<QName,TPort>();
               }
               
               for (TPort port : service.getPortArray())
               {
                  QName qname = new QName(tns, port.getName());
                  
                  _ports.put(qname, port);
               }
            }
         }
      }
   }
   
   /**
    * Element and type names in the derived definitions are already qualified, so they are stored
    * as they are, each pointing at this WSDL's own ref.
    */
   private void register(WsdlDefinitionsType wsdlDefs)
   {
      for (QName qname : wsdlDefs.getElementArray())
      {
         if (_elements == null)
         {
            _elements = new HashMap<QName,Ref>();
         }
         
         _elements.put(qname, _ref);
      }
      
      for (QName qname : wsdlDefs.getTypeArray())
      {
         if (_types == null)
         {
            _types = new HashMap<QName,Ref>();
         }
         
         _types.put(qname, _ref);
      }
   }
   
   /**
    * This runs after the local registrations, so a schema import that declares a name already
    * present replaces that name's ref in this instance's maps.
    */
   private void register(WsdlDependenciesType wsdlDeps, HttpServletRequest req) throws Exception
   {
      if (wsdlDeps.sizeOfImportArray() == 0)
      {
         return;
      }
      
      List<WsdlDefinitions> wsdls = new ArrayList<WsdlDefinitions>();
      
      for (WsdlImportType impor : wsdlDeps.getImportArray())
      {
         if (impor.isSetWsdl())
         {
            String fullname = impor.getWsdl().getRef();
            // The import's full name is split into parent and local name to build a WSDL ref,
            // which is then compared against the chain by equality.
            Ref ref = Refs.makeWsdlRef(Refs.makeParentRef(fullname), Ref.getLocalNamePart(fullname));
            
            if (_path.contains(ref))
            {
               continue;
            }
            // The nested constructor builds its own imports before returning. Any exception it
            // throws, including one for an invalid import, also ends construction of this
            // instance.
            WsdlDefinitions subWsdl = new WsdlDefinitions(ref, req, _path);
            
            wsdls.add(subWsdl);
         }
         else if (impor.isSetSchema())
         {
            String fullname = impor.getSchema().getRef();
            // A schema import is resolved to an XMLSchema ref, and its names are registered
            // directly into this instance rather than into a nested object. A schema with no
            // derived definitions is skipped.
            Ref ref = Ref.makeRef("XMLSchema", Ref.getNames(fullname));
            
            SchemaDefinitionsType definitions = SchemaRepositoryHelper.getDefinitions(ref, req);
            
            if (definitions != null)
            {
               // Schema names are unqualified strings, so they are qualified with the namespace
               // declared on the import.
               String tns = impor.getNamespace();                  
               register (tns, definitions, ref);
            }
         }
      }
      
      if (!wsdls.isEmpty())
      {
         _imports = wsdls.toArray(new WsdlDefinitions[wsdls.size()]);
      }
   }
   
   private void register(String tns, SchemaDefinitionsType schemaDefs, Ref ref)
   {
      if (schemaDefs.sizeOfElementArray() > 0)
      {
         if (_elements == null)
         {
            _elements = new HashMap<QName,Ref>();
         }
         
         for (String name : schemaDefs.getElementArray())
         {
            QName qname = new QName(tns, name);

            _elements.put(qname, ref);
         }
      }

      if (schemaDefs.sizeOfTypeArray() > 0)
      {
         if (_types == null)
         {
            _types = new HashMap<QName,Ref>();
         }
         
         for (String name : schemaDefs.getTypeArray())
         {
            QName qname = new QName(tns, name);

            _types.put(qname, ref);
         }
      }
   }
   
   /**
    * Lookup order is the local map first, then each import's own full search in turn. The first
    * import that does not throw wins, and a miss everywhere throws a WsdlException with the
    * localized unexpected-error text. The other getters follow the same pattern.
    */
   public TPortType getPortType(QName qname) throws WsdlException
   {
      if (_portTypes != null && _portTypes.containsKey(qname))
      {
         return _portTypes.get(qname);
      }
      if (_imports != null)
      {
         for (WsdlDefinitions wsdlDefs : _imports)
         {
            try
            {
               return wsdlDefs.getPortType(qname);
            }
            catch (WsdlException we)
            {
               // try next WsdlDefinitions
            }
         }
      }
      
      throw new WsdlException(Constants.TEXT_UNEXPECTED_ERROR.get(_locale));
   }

   public TBinding getBinding(QName qname) throws WsdlException
   {
      if (_bindings != null && _bindings.containsKey(qname))
      {
         return _bindings.get(qname);
      }
      if (_imports != null)
      {
         for (WsdlDefinitions wsdlDefs : _imports)
         {
            try
            {
               return wsdlDefs.getBinding(qname);
            }
            catch (WsdlException we)
            {
               // try next WsdlDefinitions
            }
         }
      }
      
      throw new WsdlException(Constants.TEXT_UNEXPECTED_ERROR.get(_locale));
   }
   
   public TPort getPort(QName qname) throws WsdlException
   {
      if (_ports != null && _ports.containsKey(qname))
      {
         return _ports.get(qname);
      }
      if (_imports != null)
      {
         for (WsdlDefinitions wsdlDefs : _imports)
         {
            try
            {
               return wsdlDefs.getPort(qname);
            }
            catch (WsdlException we)
            {
               // try next WsdlDefinitions
            }
         }
      }
      
      throw new WsdlException(Constants.TEXT_UNEXPECTED_ERROR.get(_locale));
   }
   
   public TMessage getMessage(QName qname) throws WsdlException
   {
      if (_messages != null && _messages.containsKey(qname))
      {
         return _messages.get(qname);
      }
      if (_imports != null)
      {
         for (WsdlDefinitions wsdlDefs : _imports)
         {
            try
            {
               return wsdlDefs.getMessage(qname);
            }
            catch (WsdlException we)
            {
               // try next WsdlDefinitions
            }
         }
      }
      
      throw new WsdlException(Constants.TEXT_UNEXPECTED_ERROR.get(_locale));
   }
   
   public Ref getElement(QName qname) throws WsdlException
   {
      // Built-in XML Schema names return null without touching the maps, so a null result means a
      // built-in name, while a user name that is missing throws.
      if (XSD_NS.equals(qname.getNamespaceURI()))
      {
         return null;
      }
      if (_elements != null && _elements.containsKey(qname))
      {
         return _elements.get(qname);
      }
      if (_imports != null)
      {
         for (WsdlDefinitions wsdlDefs : _imports)
         {
            try
            {
               return wsdlDefs.getElement(qname);
            }
            catch (WsdlException we)
            {
               // try next WsdlDefinitions
            }
         }
      }
      
      throw new WsdlException(Constants.TEXT_UNEXPECTED_ERROR.get(_locale));
   }
   
   public Ref getType(QName qname) throws WsdlException
   {
      if (XSD_NS.equals(qname.getNamespaceURI()))
      {
         return null;
      }
      if (_types != null && _types.containsKey(qname))
      {
         return _types.get(qname);
      }              
      if (_imports != null)
      {
         for (WsdlDefinitions wsdlDefs : _imports)
         {
            try
            {
               return wsdlDefs.getType(qname);
            }
            catch (WsdlException we)
            {
               // try next WsdlDefinitions
            }
         }
      }
      
      throw new WsdlException(Constants.TEXT_UNEXPECTED_ERROR.get(_locale));
   }
}
