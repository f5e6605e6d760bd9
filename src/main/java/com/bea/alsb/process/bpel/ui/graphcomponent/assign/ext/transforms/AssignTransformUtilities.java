/*
 * Converts an assign expression between the design-model IXQueryExpression and the DataExprType
 * configuration bean in both directions, and fills a variable combo from a model object's scope.
 * The forward conversion copies every non-null kind it finds, so its result can carry several
 * kinds at once. The reverse conversion writes back only one kind, chosen by a fixed priority.
 * Parameter lists are translated pair by pair as name and path. The combo helper builds its items
 * exactly as the one in BaseActionDialog does.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpression;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.wli.sb.resources.config.XqueryRef;
import com.bea.wli.sb.resources.config.XsltRef;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;

import java.util.Collection;
import java.util.List;

import org.eclipse.swt.widgets.Combo;

public class AssignTransformUtilities
{

   public AssignTransformUtilities ()
   {
      super();
      
   }

   /**
    * Each of the four kinds (inline XQuery text, XQuery resource, XSLT resource, dynamic XQuery)
    * is copied independently when its value is non-null; if all are null the result is an empty
    * bean.
    */
   public static DataExprType convertDesignModelToDataExprType(IXQueryExpression doAssign) {
       DataExprType dataExprType = DataExprType.Factory.newInstance();
       
       String xQueryText = doAssign.getXQueryText();
       if (xQueryText != null) {
           dataExprType.setXqueryText(xQueryText);
       }
       
       String xQueryTransformReference = doAssign.getXQueryTransformReference();
       if (xQueryTransformReference != null) {
           // The XQuery resource is stored as a reference inside its own XqueryRef holder, and its
           // parameters are added as name/path entries.
           XqueryTransformType xqueryTransformType = XqueryTransformType.Factory.newInstance();
           XqueryRef xqueryRef = XqueryRef.Factory.newInstance();
           xqueryRef.setRef(xQueryTransformReference);
           xqueryTransformType.setResource(xqueryRef);
           
           Collection<IParam> xQueryParams = doAssign.getXQueryParams();
           // A null parameter collection yields a transform with no parameters.
           if (xQueryParams != null) {
               for (IParam param : xQueryParams) {
                   XqueryTransformType.Param t_param = xqueryTransformType.addNewParam();
                   t_param.setName(param.getName());
                   t_param.setPath(param.getPath());
               }
           }
           dataExprType.setXqueryTransform(xqueryTransformType);
       }
       
       String xsltTransformReference = doAssign.getXSLTTransformReference();
       if (xsltTransformReference != null) {
           XsltTransformType xsltTransformType = XsltTransformType.Factory.newInstance();
           XsltRef xsltRef = XsltRef.Factory.newInstance();
           xsltRef.setRef(xsltTransformReference);
           xsltTransformType.setResource(xsltRef);
           
           Collection<IParam> xsltParams = doAssign.getXSLTParams();
           if (xsltParams != null) {
               for (IParam param : xsltParams) {
                   XsltTransformType.Param t_param = xsltTransformType.addNewParam();
                   t_param.setName(param.getName());
                   t_param.setPath(param.getPath());
               }
           }
           
           // The XSLT input is copied only when present; otherwise the bean's input stays unset.
           String input = doAssign.getInput();
           if (input != null) {
               xsltTransformType.setInput(input);
           }
           dataExprType.setXsltTransform(xsltTransformType);
       }
       
       String dynXQResourceExpression = doAssign.getDynamicXQueryResourceExpression();
       if (dynXQResourceExpression != null) {
           DynamicXqueryTransformType dynamicXquery = DynamicXqueryTransformType.Factory.newInstance();
           dynamicXquery.setResourceExpr (dynXQResourceExpression);
           
           Collection<IParam> dynXQueryParams = doAssign.getDynamicXQueryParams();
           if (dynXQueryParams != null) {
               for (IParam param : dynXQueryParams) {
                   DynamicXqueryTransformType.Param t_param = dynamicXquery.addNewParam();
                   t_param.setName(param.getName());
                   t_param.setPath(param.getPath());
               }
           }
           dataExprType.setDynamicXqueryTransform(dynamicXquery);
       }
       return dataExprType;
   }
   
   /**
    * Applies at most one kind, checked in the order XQuery resource, XSLT resource, inline text,
    * dynamic XQuery, and returns after the first one that is set; e.g. a bean holding both inline
    * text and an XQuery transform writes only the transform reference.
    */
   public static void convertDataExprTypeToDesignModel(IXQueryExpression doAssign,
           DataExprType dataExprType) {
       
       // A null bean leaves the design model untouched, whereas an empty bean reaches
       // resetXQueryExpression at the end.
       if (dataExprType == null) {
           return;
       }
       
       if (dataExprType.isSetXqueryTransform()) {
           doAssign.setXQueryTransformReference (dataExprType.getXqueryTransform().getResource().getRef());
           
           XqueryTransformType.Param[] params = dataExprType.getXqueryTransform().getParamArray();
           // Parameters are replaced as a whole: the existing ones are removed before the bean's
           // are added, and a null array keeps the existing ones.
           if (params != null) {
               doAssign.removeAllXQueryParams ();
               for (XqueryTransformType.Param param : params) {
                   doAssign.addXQueryParam (param.getName(), param.getPath());
               }
           }
           return;
       }
       
       if (dataExprType.isSetXsltTransform()) {
           doAssign.setXSLTTransformReference (dataExprType.getXsltTransform().getResource().getRef());
           
           XsltTransformType.Param[] params = dataExprType.getXsltTransform().getParamArray();
           if (params != null) {
               doAssign.removeAllXSLTParams ();
               for (XsltTransformType.Param param : params) {
                   doAssign.addXSLTParam(param.getName(), param.getPath());
               }
           }
           String input = dataExprType.getXsltTransform().getInput();
           // The input is passed through even when it is null.
           doAssign.setInput (input);
           return;
       }
       
       if (dataExprType.isSetXqueryText()) {
           doAssign.setXQueryText (dataExprType.getXqueryText());
           return;
       }
       
       if (dataExprType.isSetDynamicXqueryTransform()) {
           doAssign.setDynamicXQueryResourceExpression (dataExprType.getDynamicXqueryTransform().getResourceExpr());
           
           DynamicXqueryTransformType.Param[] params = dataExprType.getDynamicXqueryTransform().getParamArray();
           if(params != null) {
               doAssign.removeAllDynamicXQueryParams ();
               for (DynamicXqueryTransformType.Param param: params) {
                   doAssign.addDynamicXQueryParam (param.getName(), param.getPath());
               }
           }
           return;
       }
       // Reached only when the bean has none of the four kinds set.
       doAssign.resetXQueryExpression();
   }
   /**
    * Lists the in-scope variables, expanding each message-typed variable into one "variable.part"
    * item per WSDL part, and selects selVariable; e.g. message variable req with parts body and
    * hdr plus plain variable count give items req.body, req.hdr, count, and "req.hdr" selects
    * index 1.
    */
   public static void fillAndSelectVariableCombo (IBPELProcessModelObject bpelBase, Combo varCombo, String selVariable)
   {
      List<IVariable> vars = bpelBase.getVariablesInScope(true);
      varCombo.removeAll();
      IProcessMetadata procMetaData = BPMUi.getProcessMetadata();
      int sel = -1;
      // Without variables or process metadata no scoped items are listed, although selVariable can
      // still be added below.
      if (vars != null && procMetaData != null)
      {
         // comboIndex counts only the items actually added, so skipped message variables do not
         // shift the selection index.
         int comboIndex = 0;
         for (int varIndex = 0; varIndex < vars.size(); varIndex++)
         {
            IVariable var = vars.get(varIndex);
            if (var.getMetaType() == IVariable.MetaType.MESSAGE_TYPE)
            {
               IWSDLMessage msg = procMetaData.findMessage(var.getTypeQName());
               // Message variables whose message or parts can't be resolved are left out of the
               // list.
               if (msg == null)
               {
                  continue;
               }
               Collection<? extends IWSDLPart> parts = msg.getParts();
               if (parts == null)
               {
                  continue;
               }
               for (IWSDLPart part : parts)
               {
                  String name = part.getName();
                  String m_name = var.getName() + "." + name;
                  varCombo.add(m_name);
                  if (selVariable != null && m_name.equals(selVariable))
                  {
                     sel = comboIndex;
                  }
                  comboIndex++;
               }
            }
            else
            {
               String name = var.getName();
               varCombo.add(name);
               if (selVariable != null && name.equals(selVariable))
               {
                  sel = comboIndex;
               }
               ++comboIndex;
            }
         }
      }
      // A selection not found in scope is appended and selected so it is kept, then an empty item
      // follows; e.g. three scoped items and "old" put "old" at index 3 (selected) and "" at index
      // 4.
      if (sel == -1 && selVariable != null)
      {
         varCombo.add(selVariable);
         sel = varCombo.getItemCount() - 1;
         varCombo.add("");
      }
      // With a null selVariable nothing is selected.
      if (sel != -1)
      {
         varCombo.select(sel);
      }
   }

}
