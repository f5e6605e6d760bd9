/*
 * Builds one HTML section per operation from caller-supplied policy rows. Each section shows the
 * operation name and its request policies, plus its response policies unless the service held in
 * the session reports the operation as one-way. The sections are filled into the body slot of a
 * container template and printed, and the tag body itself is never rendered. The session attribute
 * "object" must hold a ServiceObject, whose service ref is used for the one-way check.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * This tag renders the request and response policies of each operation
 * of the service held in the session.
 */
public class OperationPoliciesTag extends OamBaseTag
{
  public static final long serialVersionUID = 1L;

  private static final String HTML_PAGE_CONTAINER = "com.bea.wli.sb.core.wsdl.based.service.operation.policies.container";
  private static final String HTML_PAGE_BODY = "com.bea.wli.sb.core.wsdl.based.service.operation.policies.body";
  private static final String HTML_REQUEST_POLICIES_PLACE_HOLDER = "com.bea.wli.sb.core.wsdl.based.service.operation.request.policies";
  private static final String HTML_RESPONSE_POLICIES_PLACE_HOLDER = "com.bea.wli.sb.core.wsdl.based.service.operation.response.policies";


  // constants used for all the operations
  final static String ATTR_BODY = "OPERATION_POLICIES_BODY";
  final static String ATTR_CONTEXT = "CONTEXT";
  
  // constants used for one operation
  final static String ATTR_SECTION_ID = "SECTION_ID";
  final static String ATTR_REQUEST_POLICIES_LABEL = "REQUEST_POLICIES_LABEL";
  final static String ATTR_REQUEST_POLICIES = "REQUEST_POLICIES";
  final static String ATTR_RESPONSE_POLICIES_LABEL = "RESPONSE_POLICIES_LABEL";
  final static String ATTR_RESPONSE_POLICIES = "RESPONSE_POLICIES";
  final static String ATTR_OPERATION_NAME = "OPERATION_NAME";
  final static String ATTR_OPERATION_LABEL = "OPERATION_LABEL";
  
  // constants used by place holders
  final static String ATTR_PLACE_HOLDER_REQUEST_POLICIES="PLACE_HOLDER_REQUEST_POLICIES";
  final static String ATTR_PLACE_HOLDER_RESPONSE_POLICIES = "PLACE_HOLDER_RESPONSE_POLICIES";
  
  //constants used by style classes 
  final static String ATTR_REQUEST_POLICY_STYLE_CLASS= "REQUEST_POLICY_STYLE_CLASS";
  
  
  /**
   * Each row is read as operation name at index 0, request policies at 1 and response policies at
   * 2. Rows are rendered in array order, a null array yields an empty container, and a row with
   * fewer than three entries throws, which surfaces as a JspTagException.
   */
  private String[][] policyInfo ;
  
  public void setPolicyInfo (String[][] policyInfo)
  {
    this.policyInfo = policyInfo;
  }
  
  public int doStartTag() throws JspException
  {
    try
    {
      
      HttpServletRequest request = this.getRequest();
      JspWriter out = pageContext.getOut();
      HttpSession session = request.getSession();
      // If the session has no "object" attribute, the next line throws a NullPointerException,
      // which is rethrown as a JspTagException.
      ServiceObject service = (ServiceObject) session.getAttribute( "object" );
      Ref svcRef = service.getServiceRef();
      
      String html = null;
      StringBuffer bodyContents = new StringBuffer ();
      String prefix = "section";
      
      html = this.loadHtmlProperties("sbcore.properties", HTML_PAGE_CONTAINER);
      
      //keeps on caching the values of the policies in the order in which they have been 
      // added by the users, one table under the other in the order in which they have been 
      // added by the user
      String body = null;
      int index = 1;
      
      // build one section per operation: name, request policies, response policies
      if (policyInfo != null)
      {
        for (String [] policies : policyInfo)
        {
          String operationName = policies[0];
          String requestPolicies = policies[1];
          String responsePolicies = policies[2];
          // Section ids follow row order and start at 1, so three rows give "section1", "section2"
          // and "section3".
          String sectionId = String.valueOf (prefix+ index);
          
          // The body template is loaded again for every row so that each section starts with all
          // of its placeholders unfilled.
          body = this.loadHtmlProperties("sbcore.properties", HTML_PAGE_BODY);
          body = insertValue(body, ATTR_SECTION_ID,  sectionId );
          body = insertValue(body, ATTR_OPERATION_NAME, operationName);
          body = insertValue(body, ATTR_OPERATION_LABEL,  ServiceText.OPERATION.get( request ));
          
          //replace place holder request policies for the operation 
          String placeHolderRequestPolicies = this.loadHtmlProperties("sbcore.properties", HTML_REQUEST_POLICIES_PLACE_HOLDER);
          placeHolderRequestPolicies = insertValue(placeHolderRequestPolicies, ATTR_REQUEST_POLICIES_LABEL,  ServiceText.REQUEST_POLICIES_LABEL.get( request ));
          placeHolderRequestPolicies = insertValue(placeHolderRequestPolicies, ATTR_REQUEST_POLICIES,  requestPolicies);
          
          body = insertValue(body, ATTR_PLACE_HOLDER_REQUEST_POLICIES,  placeHolderRequestPolicies);
         
          //replace place holder response policies for the operation 
          String placeHolderResponsePolicies ="";
          String requestPolicyStyleClass="";
        
          // A two-way operation gets a filled response block, and its request block gets the class
          // policy_contents_bottom_border_only. A one-way operation gets an empty response slot,
          // and its request block gets policy_contents.
          if (!ServiceHelper.isOperationOneWay(request, svcRef, operationName))
          {
            placeHolderResponsePolicies = this.loadHtmlProperties("sbcore.properties", HTML_RESPONSE_POLICIES_PLACE_HOLDER);
            placeHolderResponsePolicies = insertValue(placeHolderResponsePolicies, ATTR_RESPONSE_POLICIES_LABEL,  ServiceText.RESPONSE_POLICIES_LABEL.get( request ));
            placeHolderResponsePolicies = insertValue(placeHolderResponsePolicies, ATTR_RESPONSE_POLICIES,  responsePolicies);
            requestPolicyStyleClass= "policy_contents_bottom_border_only";
          }// endif
          else
          {
            requestPolicyStyleClass = "policy_contents";
          }
          
          body = insertValue(body, ATTR_REQUEST_POLICY_STYLE_CLASS, requestPolicyStyleClass);
          body = insertValue(body, ATTR_PLACE_HOLDER_RESPONSE_POLICIES,  placeHolderResponsePolicies);
          // The context path is inserted into each section individually, after the other values.
          body = insertValue (body, ATTR_CONTEXT, request.getContextPath());
          bodyContents.append(body);
          index++;
         
        }//end of for
    
      }//end if
      
      // The sections are concatenated in row order; with no rows, the container is written with an
      // empty body.
      html = insertValue(html, ATTR_BODY,  bodyContents.toString() );
      
      out.println(html);
      
      // SKIP_BODY means any markup inside the tag is ignored, so all output comes from the policy
      // rows.
      return SKIP_BODY;
    }
    catch(Exception ex)
    {
        throw new JspTagException(ex.getMessage());
    }
  }
}
