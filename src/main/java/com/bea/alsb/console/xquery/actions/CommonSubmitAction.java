/*
 * Handles the form posts of an XQuery editor page by switching on the "page_action" request
 * parameter. It edits namespace prefix mappings, creates and deletes message-context variables,
 * looks up a service's operations, toggles the property inspector and keeps a map of dynamic
 * XQuery variables in step with a template. Per-user state lives in the session: a NavInfo under
 * "nav_info", an XqueryTypeContext under "cfgTypes", and the EditorInfo the caller passes in.
 * Outcomes go back to the page as request attributes, mainly "validation_result" and
 * "statusmessage". Creating a variable runs in a fixed order: populateForm copies the parameters,
 * then the label and path are checked, createVariable builds the XMLBean, and only then is it
 * added to the type context.
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.resources.mfl.MflHelper;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.resources.xquery.XqHelper;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.xquery.EditorInfo;
import com.bea.alsb.console.xquery.McvForm;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XQueryEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.MflRef;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.typesystem.config.SchemaDocument;
import com.bea.wli.sb.typesystem.config.ServiceDocument;
import com.bea.wli.sb.typesystem.config.VariableDocument;
import com.bea.wli.sb.typesystem.config.WsdlDocument;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;

import org.apache.struts.action.Action;

/**
 * Declares no fields, so concurrent requests through one instance share no state in this class;
 * everything mutable is reached through the session or the request.
 */
public class CommonSubmitAction extends Action {

   public CommonSubmitAction() {
   }

   /**
    * Runs at most one branch per request; an action string that matches no branch leaves all state
    * unchanged. Both session attributes must already be present, because several branches call
    * into navInfo and typeCtx without checking for null.
    */
   public void processPageActions(HttpServletRequest request, EditorInfo info) {
      HttpSession session = request.getSession();
      NavInfo navInfo = (NavInfo) session.getAttribute("nav_info");
      XqueryTypeContext typeCtx = (XqueryTypeContext)session.getAttribute("cfgTypes");

      String pageAction = request.getParameter("page_action");

      // Opening the form blanks any earlier prefix and namespace and sets editing to false, so the
      // page shows an empty add form rather than a leftover edit.
      if (pageAction.equals("add_namespace")) {
         navInfo.setOpenNamespaceForm(true);
         navInfo.setEditing(false);
         navInfo.setPrefix("");
         navInfo.setNamespace("");
      } else if (pageAction.equals("submit_add_namespace")) {
         // The edited flag is raised before validation, so even a rejected submit marks the
         // message flow as changed.
         PipelinesUIHelper.setMessageFlowEditedFlag(session,4,true);
         String prefix = request.getParameter("prefix_to_process");
         String namespace = request.getParameter("namespace_to_process");
         // Checks run in order: blank prefix, then duplicate prefix, then blank namespace. On any
         // failure the typed values are written back to navInfo so the still-open form shows them
         // again.
         if (prefix == null || prefix.trim().length() <= 0) {
            ValidationResult result = new ValidationResult();
            result.addAttrMsg("prefix_to_process", XQueryText.PREFIX_CANNOT_BE_EMPTY.get(request.getLocale()));
            request.setAttribute("validation_result", result);
            navInfo.setPrefix(prefix);
            navInfo.setNamespace(namespace);
         } else {
            if (!XqueryUtils.prefixExists(typeCtx, prefix)) {
               if (namespace.trim().length() > 0) {
                  // A mapping is stored only when the prefix is new and the namespace is not
                  // blank; the form is then cleared and closed and a success status is attached.
                  typeCtx.setNamespaceMapping(2, prefix, namespace);
                  StatusMessage status = new StatusMessage
                  (StatusMessage.StatusCode.Success, XQueryText.NAMESPACE_ADDED_SUCCESSFULLY.get(request.getLocale()));
                  request.setAttribute("statusmessage", status);
                  navInfo.setPrefix("");
                  navInfo.setNamespace("");
                  navInfo.setOpenNamespaceForm(false);
               } else {
                  ValidationResult result = new ValidationResult();
                  result.addAttrMsg("namespace_to_process", XQueryText.NAMESPACE_CANNOT_BE_EMPTY.get(request.getLocale()));
                  request.setAttribute("validation_result", result);
                  navInfo.setPrefix(prefix);
                  navInfo.setNamespace(namespace);
               }
            } else {
               ValidationResult result = new ValidationResult();
               result.addAttrMsg("prefix_to_process", XQueryText.PREFIX_ALREADY_EXISTS.get(request.getLocale()));
               request.setAttribute("validation_result", result);
               navInfo.setPrefix(prefix);
               navInfo.setNamespace(namespace);
            }
         }
      } else if (pageAction.equals("submit_cancel_namespace")) {
         // Cancel resets every namespace-form field, including the editing flag, so the next open
         // starts from a clean add form.
         navInfo.setPrefix("");
         navInfo.setNamespace("");
         navInfo.setEditing(false);
         navInfo.setOpenNamespaceForm(false);
      } else if (pageAction.equals("edit_namespace")) {
         String prefix = request.getParameter("prefix_to_edit");
         navInfo.setPrefix(prefix);
         // Prefills the form with the URI currently mapped to the prefix, looked up with the same
         // argument 2 that add and edit use to store mappings.
         navInfo.setNamespace(XqueryUtils.getNamespaceUriFor(typeCtx, 2, prefix));
         navInfo.setEditing(true);
         navInfo.setOpenNamespaceForm(true);
      } else if (pageAction.equals("submit_edit_namespace")) {
         PipelinesUIHelper.setMessageFlowEditedFlag(session,4,true);
         String prefix = request.getParameter("prefix_to_process");
         String namespace = request.getParameter("namespace_to_process");
         // Three outcomes: a blank namespace is rejected and the form stays open; a value equal to
         // the current mapping, after trimming, just closes the form without storing anything or
         // showing a status; any other value replaces the mapping and shows a success status.
         if (namespace == null || namespace.trim().length() <= 0) {
            ValidationResult result = new ValidationResult();
            result.addAttrMsg("namespace_to_process", XQueryText.NAMESPACE_CANNOT_BE_EMPTY.get(request.getLocale()));
            request.setAttribute("validation_result", result);
            navInfo.setPrefix(prefix);
            navInfo.setNamespace(namespace);
         } else if (namespace.trim().equals(XqueryUtils.getNamespaceUriFor(typeCtx, 2, prefix))) {
            navInfo.setPrefix("");
            navInfo.setNamespace("");
            navInfo.setOpenNamespaceForm(false);
         } else {
            typeCtx.setNamespaceMapping(2, prefix, namespace);
            StatusMessage status = new StatusMessage
            (StatusMessage.StatusCode.Success, XQueryText.NAMESPACE_EDITED_SUCCESSFULLY.get(request.getLocale()));
            request.setAttribute("statusmessage", status);
            navInfo.setPrefix("");
            navInfo.setNamespace("");
            navInfo.setOpenNamespaceForm(false);
         }
      } else if (pageAction.equals("remove_namespace")) {
         PipelinesUIHelper.setMessageFlowEditedFlag(session,4,true);
         String prefix = request.getParameter("prefix_to_remove");
         String namespace = request.getParameter("namespace_to_remove");
         // A blank or missing prefix is ignored, so the remove post changes nothing in that case.
         if (prefix != null && prefix.trim().length() > 0) {
            typeCtx.removeUserNamespace(prefix, namespace);
         }
      } else if (pageAction.equals("change_tab")) {
         McvForm mcvForm = navInfo.getMcvForm();
         // Saves what the user typed on every tab, then resets only the var type of the tab
         // recorded as the last one to that tab's default: element, service or string.
         populateForm(mcvForm, request);
         if (navInfo.getLastMcvTab().equals("typed_xml_type")) {
           	mcvForm.getTypedXmlForm().setVarType("vartype_element");
            } else if (navInfo.getLastMcvTab().equals("service_type")) {
        	mcvForm.getServiceForm().setVarType("vartype_service");
         } else if (navInfo.getLastMcvTab().equals("simple_type")) {
        	mcvForm.getSimpleForm().setVarType("vartype_string");
         }
      } else if (pageAction.equals("add_variable")) {
         // A fresh McvForm is created each time, so values from an earlier add do not carry over
         // into the new form.
         navInfo.setMcvForm(new McvForm());
         navInfo.setMcvFormVisible(true);
      } else if (pageAction.equals("submit_add_variable")) {
         PipelinesUIHelper.setMessageFlowEditedFlag(session,4,true);
         // The form is hidden only when creation succeeds; on failure it stays visible and the
         // validation_result set during creation is displayed.
         if (createMsgCtxVariable(request, typeCtx)) {
            navInfo.setMcvFormVisible(false);
         }
      } else if (pageAction.equals("get_opeations")) {
         // Copies label, path and service name into the service form first, so the page shows them
         // again along with the operation list.
         McvForm mcvForm = navInfo.getMcvForm();
         String varLabel = request.getParameter("varlabel");
         mcvForm.getServiceForm().setVarLabel(varLabel);

         String varPath = request.getParameter("varpath");
         mcvForm.getServiceForm().setVarPath(varPath);

         String serviceName = request.getParameter("service_definition");
         mcvForm.getServiceForm().setServiceName(serviceName);

         // The service value has the form type "::" name and is split at the first "::". For
         // example "ProxyService::a/B" gives type "ProxyService" and name "a/B". Without the
         // separator no lookup is made.
         String sep = "::";
         int index = serviceName.indexOf(sep);
         if (index != -1) {
            String svcType = serviceName.substring(0, index);
            String svcName = serviceName.substring(index + sep.length());
            Ref svcRef = Ref.makeRef(svcType, Ref.getNames(svcName));
            try {
               String[] operations = StageHelper.getOperations(svcRef, request);
               mcvForm.getServiceForm().setOperations(operations);
            }
            catch(Exception ex) {
               // A failed lookup is only logged, and the service form keeps whatever operations it
               // held before.
               Utils.debug(ex);
            }

         }
      } else if (pageAction.equals("delete_structure")) {
        PipelinesUIHelper.setMessageFlowEditedFlag(session,4,true);
         String structureToDelete = request.getParameter("structure_to_delete");
         // The outcome is stored in the session as the string "true" or "false". On success the
         // selected message-context variable is cleared, so nothing points at the deleted
         // structure.
         if( structureToDelete != null )
         {
            if (!XqueryUtils.deleteStructure(typeCtx, structureToDelete)) {
               session.setAttribute("structure_deleted", "false");
            }
            else {
               navInfo.setMsgCtxVariable(null);
               session.setAttribute("structure_deleted", "true");
            }
         }
      }
      else if (pageAction.equals("submit_cancel_variable")) {
         navInfo.setMcvFormVisible(false);
      }
      else if (pageAction.equals("open_inspector")) 
      {
         info.setPropertyInspectorOpen(true);
      }
      else if (pageAction.equals("close_inspector")) 
      {
         info.setPropertyInspectorOpen(false);
      }
      else if (pageAction.equals("add_dyn_xq_variable")) 
      {
    	  // The three dynamic-variable actions cast info to XQueryEditorInfo, so they are only
    	  // valid when the caller passes that subtype.
    	  XQueryEditorInfo tempInfo = (XQueryEditorInfo)info;
    	  String varToAdd = request.getParameter("dyn_xq_variable_to_add");
    	  addVariableToDynamicXqueryVarMap(request, tempInfo, varToAdd);
      }
      else if (pageAction.equals("delete_dyn_xq_variable")) 
      {
    	  XQueryEditorInfo tempInfo = (XQueryEditorInfo)info;
    	  String varToDelete = request.getParameter("dyn_xq_variable_to_delete");
    	  deleteDynamicXqueryVariable(request, tempInfo, varToDelete);
      }
      else if (pageAction.equals("add_dyn_xq_variables_from_template")) 
      {
    	  addVariablesToDynamicXqueryVarMap(request, (XQueryEditorInfo)info);
      }
   }

   
   
   /**
    * Blank input becomes null through Utils.nullify, so validation reports it as empty instead of
    * checking it as a name. A valid name is added with an empty string as its value.
    */
   public void addVariableToDynamicXqueryVarMap(HttpServletRequest request, XQueryEditorInfo info, String varName)
   {
	   varName = Utils.nullify(varName);

	   if (validateCustomVariable(request, info, varName))
       {
               info.getDynXqueryVarMap().put(varName, "");
               info.setCustomVariableName(""); // clear field once custom var is added
     }

   }

   
   
   /**
    * The first failing check decides the message: empty, then already in the map, then not a valid
    * NCName. Because added entries hold "", which is not null, the get test finds them as
    * duplicates. On failure the rejected name is kept in info so the field shows it again.
    */
   public boolean validateCustomVariable(HttpServletRequest request, XQueryEditorInfo info, String varName)
   {
	  String validationError=null;

      if (Utils.nullify(varName) == null) 
      {
         validationError = XQueryText.EMPTY_CUSTOM_VARIABLE_NAME.get(request);
      } else if (info.getDynXqueryVarMap().get(varName) != null) {
         validationError = XQueryText.CUSTOM_VARIABLE_ALREADY_EXISTS.get(request);
      } else if (!XBeanUtils.isValidNCName(varName)){
          validationError = XQueryText.INVALID_CUSTOM_VARIABLE_NAME.get(request);
      }
       
      if (validationError != null)
      {

            // The message goes into its own attribute, custom_var_validation_error, apart from the
            // validation_result used by the other forms.
            request.setAttribute("custom_var_validation_error", validationError);
            info.setCustomVariableName(varName);
            return false;
      }
      
	   return true;
   }
   
   
   public void deleteDynamicXqueryVariable(HttpServletRequest request, XQueryEditorInfo info, String varName)
   {
      // A name that is absent, or mapped to null, is left alone, so deleting twice does no harm.
      if (info.getDynXqueryVarMap().get(varName) != null) 
      {
         info.getDynXqueryVarMap().remove(varName);
      }
   }

   
   
   /**
    * Makes the map's keys match the variables declared in the selected template while keeping
    * values for names that stay. For example, the map {a:"1", b:""} with a template declaring a
    * and c becomes {a:"1", c:""}.
    */
   public void addVariablesToDynamicXqueryVarMap(HttpServletRequest request, XQueryEditorInfo info)
   {
      String xqueryTemplateSelected = info.getXqueryTemplateSelected();
      
      // Get the variables declared in the selected xquery template
      QName[] variables = XqHelper.getVariables(xqueryTemplateSelected, request);
      
      // get a list of all var names for the selected xquery template
      ArrayList<String> variablesList = new ArrayList<String>();
      for( int i = 0; i < variables.length; i++ )
      {
         // Only the local part is compared and stored, so two declared variables with the same
         // local name in different namespaces share one map entry.
         variablesList.add( variables[i].getLocalPart() );
      }
      
      // delete any variables from dynamic xq map that no longer exist in the template source
      Set keys = info.getDynXqueryVarMap().keySet();
      // Removing through the key-set iterator removes the entry from the backing map, since a
      // Map's keySet is a live view of it.
      Iterator iter = keys.iterator();
      while( iter.hasNext() )
      {
         String key = (String)iter.next();
         if( !variablesList.contains( key ) )
         {
            iter.remove(); //use so as to avoid ConcurrentModificationException
         }
      }
      
      
      // iterate through all of the xquery variables for the selected template 
      // and add them to the dynXqueryVar Map if they are not already there
      for( int i = 0; i < variables.length; i++ )
      {
         String varName = variables[i].getLocalPart();
         // A name that already has a value keeps it; only new names are added, with "".
         if( info.getDynXqueryVarMap().get(varName) == null )
         {
            info.getDynXqueryVarMap().put(varName, "");
         }
            
      }
   }
   
   
   
   /**
    * Reads the last active tab from navInfo to choose which sub-form to validate and build. On
    * success that sub-form's label becomes the selected message-context variable. A tab value that
    * matches none of the three returns false, so the add form stays open.
    */
   private boolean createMsgCtxVariable(HttpServletRequest request, XqueryTypeContext typeCtx)
   {
      HttpSession session = request.getSession();
      NavInfo navInfo = (NavInfo) session.getAttribute("nav_info");
      boolean retvalue = false; 

      McvForm mcvForm = navInfo.getMcvForm();
      if (navInfo.getLastMcvTab().equals("typed_xml_type")) 
      {
         populateForm(mcvForm, request);
         retvalue = createTypedXmlVariable(mcvForm, request, typeCtx);
         if (retvalue) 
         {
            navInfo.setMsgCtxVariable(mcvForm.getTypedXmlForm().getVarLabel());
         }
      }
      else if (navInfo.getLastMcvTab().equals("service_type")) 
      {
         populateForm(mcvForm, request);
         retvalue = createServiceBasedVariable(mcvForm, request, typeCtx);
         if (retvalue) 
         {
            navInfo.setMsgCtxVariable(mcvForm.getServiceForm().getVarLabel());
         }
      }
      else if (navInfo.getLastMcvTab().equals("simple_type")) 
      {
         populateForm(mcvForm, request);
         retvalue = createSimpleVariable(mcvForm, request, typeCtx);
         if (retvalue) 
         {
            navInfo.setMsgCtxVariable(mcvForm.getSimpleForm().getVarLabel());
         }
      }
      return retvalue;

   }

   

   /**
    * Every tab's sub-form reads the shared names varlabel and varpath, so one post updates all of
    * them. vartype goes only to the typed-XML and simple forms. A missing parameter leaves its
    * field as it was, and each value present is trimmed.
    */
   private void populateForm(McvForm mcvForm, HttpServletRequest request) 
   {

      String paramValue = null;

      // Get the Parameters for Typed Xml Tab
      {
         paramValue = request.getParameter("varlabel");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getTypedXmlForm().setVarLabel(paramValue);
         }

         paramValue = request.getParameter("varpath");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getTypedXmlForm().setVarPath(paramValue);
         }
         paramValue = request.getParameter("vartype");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getTypedXmlForm().setVarType(paramValue);
         }

         paramValue = request.getParameter("element_select");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getTypedXmlForm().setElementSelected(paramValue);
         }

         paramValue = request.getParameter("element_definition");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getTypedXmlForm().setElementName(paramValue);
         }
         // Checkbox fields use presence: an unchecked box is not submitted, so a missing parameter
         // sets the flag to false instead of keeping the old value.
         mcvForm.getTypedXmlForm().setChildElement(request.getParameter("set_as_child_element") != null);

         paramValue = request.getParameter("type_select");
         if (paramValue != null) {
            paramValue = paramValue.trim();
            mcvForm.getTypedXmlForm().setTypeSelected(paramValue);
         }

         paramValue = request.getParameter("type_definition");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getTypedXmlForm().setTypeName(paramValue);
         }
         paramValue = request.getParameter("mfl_definition");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getTypedXmlForm().setMflName(paramValue);
         }
         mcvForm.getTypedXmlForm().setChildMfl(request.getParameter("set_as_child_mfl") != null);
      }

      // Get the Parameters for Service Based Tab
      {
         paramValue = request.getParameter("varlabel");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getServiceForm().setVarLabel(paramValue);
         }

         paramValue = request.getParameter("varpath");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getServiceForm().setVarPath(paramValue);
         }

         paramValue = request.getParameter("service_definition");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getServiceForm().setServiceName(paramValue);
         }

         paramValue = request.getParameter("operation_name");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getServiceForm().setOperationName(paramValue);
         }
      }

      // Get the Parameters for Simple Tab
      {
         paramValue = request.getParameter("varlabel");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getSimpleForm().setVarLabel(paramValue);
         }

         paramValue = request.getParameter("varpath");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getSimpleForm().setVarPath(paramValue);
         }

         paramValue = request.getParameter("vartype");
         if (paramValue != null) 
         {
            paramValue = paramValue.trim();
            mcvForm.getSimpleForm().setVarType(paramValue);
         }
      }
   }

   /**
    * Builds the type part of a variable from the last active tab and leaves name and path for the
    * caller to set. Returns null after storing validation_result when the definition is invalid.
    */
   private VariableDocument.Variable createVariable(McvForm mcvForm, HttpServletRequest request) 
   {
      VariableDocument.Variable newVar = VariableDocument.Variable.Factory.newInstance();

      ValidationResult result = new ValidationResult();

      NavInfo navInfo = (NavInfo) request.getSession().getAttribute("nav_info");
      if( navInfo.getLastMcvTab().equals("simple_type") )
      {
         // A var type other than string or any-XML adds no schema child, and the variable is
         // returned with no type.
         if ("vartype_string".equals(mcvForm.getSimpleForm().getVarType())) 
         {
        	 newVar.addNewXmlSchema().setType("string");
         } else if ("vartype_any_xml".equals(mcvForm.getSimpleForm().getVarType())) {
        	 newVar.addNewXmlSchema().setType("anyType");
         }
      }
      else if (navInfo.getLastMcvTab().equals("typed_xml_type")) 
      {
         if (mcvForm.getTypedXmlForm().getVarType().equals("vartype_element")) 
         {
            // Whether the reference becomes a type or an element comes from the "type::" or
            // "element::" prefix in the parsed string, not from which radio button was chosen.
            if (mcvForm.getTypedXmlForm().getElementSelected().equals("schema")) 
            {
               String value = null;
               value = mcvForm.getTypedXmlForm().getElementName();
               Info info = Info.parse(value, true, request);
               if (info == null) 
               {
                  result.addAttrMsg("element_definition", XQueryText.DEFINATION_NOT_VALID.get(request));
                  request.setAttribute("validation_result", result);
                  return null;
               } 
               else 
               {
                  SchemaDocument.Schema schema = newVar.addNewSchema();
                  // For schema references only the local part is stored. The namespace comes from
                  // the schema entry's target namespace during parsing and is dropped here.
                  schema.setRef(info._res);
                  if (info._isType) 
                  {
                      schema.setType(info._qname.getLocalPart());
                  } 
                  else 
                  {
                      schema.setElement(info._qname.getLocalPart());
                  }
               }
            } 
            else if (mcvForm.getTypedXmlForm().getElementSelected().equals("wsdl")) 
            {
               String value = null;
               value = mcvForm.getTypedXmlForm().getElementName();
               Info info = Info.parse(value, false, request);
               if (info == null) 
               {
                  result.addAttrMsg("element_definition", XQueryText.DEFINATION_NOT_VALID.get(request));
                  request.setAttribute("validation_result", result);
                  return null;
               } 
               else 
               {
            	   WsdlDocument.Wsdl wsdl = newVar.addNewWsdl();
            	   wsdl.setRef(info._res);
                  if (info._isType) 
                  {
                      // WSDL references keep the full QName, because the namespace comes from the
                      // string itself and not from a repository entry.
                      wsdl.setType(info._qname);
                  } 
                  else 
                  {
                      wsdl.setElement(info._qname);
                  }
               }
            }
         } 
         else if (mcvForm.getTypedXmlForm().getVarType().equals("vartype_type")) 
         {
            if (mcvForm.getTypedXmlForm().getTypeSelected().equals("schema")) 
            {
               String value = null;
               value = mcvForm.getTypedXmlForm().getTypeName();
               Info info = Info.parse(value, true, request);
               if (info == null) 
               {
                  result.addAttrMsg("type_definition", XQueryText.DEFINATION_NOT_VALID.get(request));
                  request.setAttribute("validation_result", result);
                  return null;
               } 
               else 
               {
                  SchemaDocument.Schema schema = newVar.addNewSchema();
                  schema.setRef(info._res);
                  if (info._isType) 
                  {
                      schema.setType(info._qname.getLocalPart());
                  } 
                  else 
                  {
                      schema.setElement(info._qname.getLocalPart());
                  }
               }
            } 
            else if (mcvForm.getTypedXmlForm().getTypeSelected().equals("wsdl")) 
            {
               String value = null;
               value = mcvForm.getTypedXmlForm().getTypeName();
               Info info = Info.parse(value, false, request);
               if (info == null) 
               {
                  result.addAttrMsg("type_definition", XQueryText.DEFINATION_NOT_VALID.get(request));
                  request.setAttribute("validation_result", result);
                  return null;
               } 
               else 
               {
            	   WsdlDocument.Wsdl wsdl = newVar.addNewWsdl();
            	   wsdl.setRef(info._res);
                  if (info._isType) {
                      wsdl.setType(info._qname);
                  } else {
                      wsdl.setElement(info._qname);
                  }
               }
            }
         } 
         else if (mcvForm.getTypedXmlForm().getVarType().equals("vartype_mfl")) 
         {
            String resname = mcvForm.getTypedXmlForm().getMflName();
            // Checks run in order: blank name, then building the "MFL" reference and confirming
            // the resource exists. Any exception along the way is reported as an invalid
            // definition, the same message as a missing resource.
            if( resname == null || resname.trim().length() == 0 )
            {
               result.addAttrMsg("mfl_definition", XQueryText.MFL_REQUIRED.get(request));
               request.setAttribute("validation_result", result);
               return null;
            }
            
            try { 
               Ref mflRef = Ref.makeRef("MFL", Ref.getNames(resname));
               if( mflRef == null || !MflHelper.mflExists(resname, request) )
               {
                  result.addAttrMsg("mfl_definition", XQueryText.DEFINATION_NOT_VALID.get(request));
                  request.setAttribute("validation_result", result);
                  return null;
               }
            } catch( Exception ex ) {
               result.addAttrMsg("mfl_definition", XQueryText.DEFINATION_NOT_VALID.get(request));
               request.setAttribute("validation_result", result);
               return null;
            }
            
            MflRef mfl = newVar.addNewMfl();
            mfl.setRef(resname);
         }
      }
      else 
      {
         // This branch handles the service tab and any other tab value. Both fields go through
         // Utils.nullify, so a blank operation is treated as absent and no operation is set.
         String serviceName = Utils.nullify(mcvForm.getServiceForm().getServiceName());
         String operationName = Utils.nullify(mcvForm.getServiceForm().getOperationName());
         if (serviceName == null || serviceName.trim().length() == 0) 
         {
            result.addAttrMsg("service_definition", XQueryText.DEFINATION_NOT_VALID.get(request));
            request.setAttribute("validation_result", result);
            return null;
         } 
         else 
         {
            String sep = "::";
            int index = serviceName.indexOf(sep);
            if (index != -1) 
            {
               ServiceDocument.Service service = newVar.addNewService();
               
               String svcType = serviceName.substring(0, index);
               String svcName = serviceName.substring(index + sep.length());
               // Only the exact type "ProxyService" gives a proxy reference; any other type text
               // before "::" gives a business-service reference.
               if( svcType.equals("ProxyService"))
               {
                  service.addNewProxy().setRef(svcName);
               }
               else
               {
                  service.addNewBusiness().setRef(svcName);
               }
               
               if (operationName != null) 
               {
                  service.setOperation(operationName);
               }

            }
         }
      }
      return newVar;
   }

   /**
    * Checks run in a fixed order: label, then path, then definition. The first failure stops the
    * method, so only that step's validation_result is on the request. Name and path are set after
    * building because createVariable does not set them.
    */
   private boolean createTypedXmlVariable(McvForm mcvForm, HttpServletRequest request, XqueryTypeContext typeCtx) 
   {
      // validate label
      String varLabel = mcvForm.getTypedXmlForm().getVarLabel();
      if (!isValidLabel(request, varLabel, typeCtx)) 
      {
         return false;
      }

      // validate path
      String varPath = mcvForm.getTypedXmlForm().getVarPath();
      if (!isValidPath(request, varPath, typeCtx)) 
      {
         return false;
      }

      // create variable
      VariableDocument.Variable newVar = createVariable(mcvForm, request);
      if (newVar == null) 
      {
         return false;
      }
      newVar.setName(mcvForm.getTypedXmlForm().getVarLabel());
      newVar.setPath(mcvForm.getTypedXmlForm().getVarPath());

      // set the as child here
      if (mcvForm.getTypedXmlForm().getVarType().equals("vartype_element")) 
      {
         newVar.setAsChild( mcvForm.getTypedXmlForm().isChildElement() );
      } 
      else if (mcvForm.getTypedXmlForm().getVarType().equals("vartype_mfl")) 
      {
         newVar.setAsChild( mcvForm.getTypedXmlForm().isChildMfl() );
      }

      // Adding to the type context is the final step and runs only after every check has passed,
      // so a rejected submit leaves the context unchanged.
      typeCtx.addVariable(newVar, request);
      return true;

   }

   /**
    * Follows the same label, path, build order as the typed-XML case, but reads from the service
    * form and sets no as-child flag.
    */
   private boolean createServiceBasedVariable(McvForm mcvForm, HttpServletRequest request, XqueryTypeContext typeCtx) 
   {
      // validate name
      String varLabel = mcvForm.getServiceForm().getVarLabel();
      if (!isValidLabel(request, varLabel, typeCtx)) 
      {
         return false;
      }

      // validate path
      String varPath = mcvForm.getServiceForm().getVarPath();
      if (!isValidPath(request, varPath, typeCtx)) 
      {
         return false;
      }

      // create variable
      VariableDocument.Variable newVar = createVariable(mcvForm, request);
      if (newVar == null) 
      {
         return false;
      }
      newVar.setName(mcvForm.getServiceForm().getVarLabel());
      newVar.setPath(mcvForm.getServiceForm().getVarPath());

      typeCtx.addVariable(newVar, request);
      return true;
   }

   /**
    * Same flow as the other creators, using the simple form's label, path and var type.
    */
   private boolean createSimpleVariable(McvForm mcvForm, HttpServletRequest request, XqueryTypeContext typeCtx) 
   {
      // validate label
      String varLabel = mcvForm.getSimpleForm().getVarLabel();
      if (!isValidLabel(request, varLabel, typeCtx)) 
      {
         return false;
      }

      // validate path
      String varPath = mcvForm.getSimpleForm().getVarPath();
      if (!isValidPath(request, varPath, typeCtx)) 
      {
         return false;
      }

      // create variable
      VariableDocument.Variable newVar = createVariable(mcvForm, request);
      if (newVar == null) 
      {
         return false;
      }

      newVar.setName(mcvForm.getSimpleForm().getVarLabel());
      newVar.setPath(mcvForm.getSimpleForm().getVarPath());

      typeCtx.addVariable(newVar, request);
      return true;
   }

   /**
    * Holds one parsed definition string: _res is the text before "#", _qname the resolved name,
    * and _isType tells a type from an element.
    */
   private static class Info 
   {
      String _res;
      QName _qname;
      boolean _isType;

      /**
       * Expects resource "#" then "type::" or "element::" then a name, and returns null on any
       * mismatch. For a schema, "res#type::Order" looks up the entry for "res" and gives
       * QName(target namespace, "Order"); a failed lookup also gives null. The prefix is skipped
       * with "type".length() + 2 = 6 characters, or 9 for "element::".
       */
      public static Info parse(String value, boolean isschema, HttpServletRequest request) 
      {
         Info info = new Info();
         if (value == null) return null;
         int index = value.indexOf("#");
         if (index == -1) return null;
         info._res = value.substring(0, index);
         value = value.substring(index + 1);
         if (value.startsWith("type::")) 
         {
            value = value.substring("type".length() + 2).trim();
            info._isType = true;
         } 
         else if (value.startsWith("element::")) 
         {
            value = value.substring("element".length() + 2).trim();
            info._isType = false;
         } 
         else 
         {
            return null;
         }

         if (isschema) 
         {
            try 
            {
               SchemaEntryDocument entryDoc = SchemaRepositoryHelper.getEntry(info._res, request);
               String tns = entryDoc.getSchemaEntry().getTargetNamespace();
               info._qname = new QName(tns, value);
               
            } 
            catch (Exception e) 
            {
               return null;
            }
         } 
         else 
         {
            // for wsdl the value is localname:namespace
            index = value.indexOf(':');
            if (index == -1) return null;
            info._qname = new QName(value.substring(index + 1), value.substring(0, index));
         }
         return info;
      }
   }

   /**
    * Prefixes and names in a path must both be NCNames, the XML name form that has no colon.
    */
   private boolean isValidPrefix(String prefix) 
   {
      return XBeanUtils.isValidNCName(prefix);
   }

   private boolean isValidVariableName(String varname) 
   {
      return XBeanUtils.isValidNCName(varname);
   }

   /**
    * Applies the same rules as the request-based isValidPath below but reports no message, only a
    * boolean.
    */
   private boolean isValidPath(String path, XqueryTypeContext ctx) 
   {
      // The trailing-slash test is needed because String.split drops trailing empty strings, so
      // "$a/" would otherwise split to just "$a" and pass.
      if (path == null || path.length() == 0 || path.charAt(path.length() - 1) == '/') {
         return false;
      }
      String[] nodes = path.split("/");
      if (!nodes[0].startsWith("$") || nodes[0].indexOf(':') != -1 || !isValidVariableName(nodes[0].substring(1))) 
      {
         return false;
      }

      for (int i = 1; i < nodes.length; i++) 
      {
         String node = nodes[i];
         int index = nodes[i].indexOf(':');
         if (index != -1) 
         {
            String prefix = node.substring(0, index);
            if (!isValidPrefix(prefix)) 
            {
               return false;
            }
            if ( !XqueryUtils.prefixExists(ctx, 2, prefix) && 
                  !XqueryUtils.prefixExists(ctx, 1, prefix) && 
                  !XqueryUtils.prefixExists(ctx, 0, prefix) ) 
            {
               return false;
            }
            node = node.substring(index + 1);
         }
         if (!isValidVariableName(node)) 
         {
            return false;
         }
      }

      return true;
   }

   /**
    * Fails on a blank label or one that exactly matches an existing variable name. The match is
    * case-sensitive, and the label is not checked as an NCName here.
    */
   private boolean isValidLabel(HttpServletRequest request, String label, XqueryTypeContext typeCtx) 
   {
      boolean bValid = true;

      if (label == null || label.trim().length() == 0) 
      {
         ValidationResult result = new ValidationResult();
         result.addAttrMsg("varlabel", XQueryText.LABEL_INCORRECT_OR_NOT_SPECIFIED.get(request));
         request.setAttribute("validation_result", result);
         bValid = false;
      } 
      else 
      {
         // check for uniqueness of label here
         Collection<String> variables = typeCtx.getVariableNames();
         if (variables.contains(label)) 
         {
            ValidationResult result = new ValidationResult();
            result.addAttrMsg("varlabel", XQueryText.VARIABLE_ALREADY_EXISTS.get(request));
            request.setAttribute("validation_result", result);
            bValid = false;
         }
      }

      return bValid;
   }

   /**
    * Walks the path split on "/". The root must be "$" followed by a colon-free NCName. Each later
    * step may be prefix:name, where the prefix must be an NCName mapped under argument 2, 1 or 0,
    * and the name must be an NCName. For example "$body/ns:Order/Item" passes only if "ns" is
    * mapped. An empty step, as in "$a//b", reaches the name check as "".
    */
   private boolean isValidPath(HttpServletRequest request, String path, XqueryTypeContext typeCtx) 
   {
      String errorMessage = null;
      boolean pathIsValid = true;

      // The general path message is added to the result up front. The specific message is added
      // for the same field, and the result is published, only when a check fails.
      ValidationResult result = new ValidationResult();
      result.addAttrMsg("varpath", XQueryText.PATH_INCORRECT_OR_NOT_SPECIFIED.get(request));

      // Utils.nullify rejects null or blank input first, so the charAt calls below always see a
      // non-null path.
      if (Utils.nullify(path) == null) 
      {
         errorMessage = XQueryText.PATH_CANNOT_BE_EMPTY.get(request);
         pathIsValid=false;
      }

      else if (path.charAt(path.length() - 1) == '/') 
      {
         errorMessage = XQueryText.PATH_CANNOT_END_WITH_SLASH.get(request);
         pathIsValid=false;
      }
      
      else 
      {
         String[] nodes = path.split("/");
         if (!nodes[0].startsWith("$")) 
         {
            errorMessage = XQueryText.PATH_MUST_START_WITH_DOLLAR.get(request);
            pathIsValid=false;
         }
         else if (nodes[0].indexOf(':') != -1) 
         {
            errorMessage = XQueryText.PATH_ROOT_CANNOT_CONTAIN_COLON.get(request);
            pathIsValid=false;
         } 
         else if( !isValidVariableName(nodes[0].substring(1)) )
         {
              errorMessage = XQueryText.NOT_A_VALID_VARIABLE_NAME.get(request, nodes[0].substring(1));
              pathIsValid=false;
         }  
         else 
         {
            //check the validity of each node
            for (int i = 1; i < nodes.length; i++) 
            {
               String node = nodes[i];
               int index = nodes[i].indexOf(':');
               if (index != -1) 
               {
                  String prefix = node.substring(0, index);
                  if (!isValidPrefix(prefix)) 
                  {
                     errorMessage = XQueryText.NOT_A_VALID_VARIABLE_PREFIX.get(request, prefix);
                     pathIsValid=false;
                     // Stops at the first bad step, so the message names only the earliest failing
                     // prefix or name.
                     break;
                  }
                  if ( !XqueryUtils.prefixExists(typeCtx, 2, prefix) && 
                        !XqueryUtils.prefixExists(typeCtx, 1, prefix) && 
                        !XqueryUtils.prefixExists(typeCtx, 0, prefix) ) 
                  {
                     errorMessage = XQueryText.PREFIX_DOES_NOT_EXIST.get(request, prefix);
                     pathIsValid=false;
                     break;
                  }
                  node = node.substring(index + 1);
               }
               if (!isValidVariableName(node)) 
               {
                  errorMessage = XQueryText.NOT_A_VALID_VARIABLE_NAME.get(request,node);
                  pathIsValid=false;
                  break;
               }
            }
         }
      }

      if (!pathIsValid) 
      {
         result.addAttrMsg("varpath", errorMessage);
         request.setAttribute("validation_result", result);
         return false;
      }

      return true;
   }

   /**
    * Fails on null, blank or non-NCName names, all with one message stored under the "varname"
    * field.
    */
   private boolean isValidName(HttpServletRequest request, String name) 
   {

      if (name == null || name.trim().length() == 0 || !isValidVariableName(name)) 
      {
         ValidationResult result = new ValidationResult();
         result.addAttrMsg("varname", XQueryText.VARIABLE_INCORRECT_OR_NOT_SPECIFIED.get(request));
         request.setAttribute("validation_result", result);
         return false;
      }
      return true;
   }

   // Strips all leading dollar signs from the name
   private String removeDollarSign(String varName) 
   {
      // Recurses once per leading "$", so "$$x" becomes "x" after two calls, and a name with no
      // "$" comes back unchanged.
      if( varName.startsWith( "$" ) )
      {
         return removeDollarSign( varName.substring(1) );
      }
      return varName;
   }
   
   // Builds a comma-separated list of at most 10 names, followed by "..." if there are more
   public String buildVariableNamesList(ArrayList<String> existingVariables)
   {
      int countNamesToShow = 10;
      StringBuffer names = new StringBuffer();
      
      for( int j = 0; j < existingVariables.size(); j++ )
      {
         // The first name gets no separator and each later one gets ", " before it. At index 10
         // "..." is appended straight after the tenth name and the loop ends. With 12 names the
         // result ends "...j..."; with 10 or fewer nothing is appended, and an empty list gives
         // "".
         if( j == 0 )
         {
            names.append(existingVariables.get(j));
         }
         else if( j >= countNamesToShow )
         {
            names.append("...");
            break;
         }
         else 
         {
            names.append(", ");
            names.append(existingVariables.get(j));
         }
      }
      
      return names.toString();
   }
   
   
}
