/*
 * Static helpers that the console's policy pages call to list, read, create, update and delete
 * policy resources and to build the JavaScript that opens the policy chooser pages. Each data
 * method gets the current user's session from JMXHelper and then calls a config,
 * policy-configuration or policy-browser MBean for that session and request, so no state is kept
 * between calls. Policy resources are addressed by Refs of type "Policy", and getSecurityPolicyRef
 * builds these from full names. The listing methods merge several queries into a TreeSet, which
 * drops duplicates and sorts the result.
 */
package com.bea.alsb.console.security;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.PolicyObject;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.management.configuration.WsPolicyConfigurationMBean;
import com.bea.wli.sb.management.query.WsPolicyQuery;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.security.wss.PolicyFilter;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class SecurityHelper {

    /**
     * Resolves the policy-configuration MBean for a session; the entry read, create and update
     * methods go through it, while existence, delete and dependents checks use the config MBean
     * instead.
     */
    private static WsPolicyConfigurationMBean mbean(String session, HttpServletRequest request) {
        return JMXHelper.getWsPolicyConfigurationMBean(session, request);
    }
    /**
     * Get a list of all policy references
     * @param request
     * @return List of refs to policy objects
     */
    public static List<Ref> getPolicyRefs(HttpServletRequest request) {
        // The caller passes no session; it always comes from the current user, and the request is
        // only passed on to JMXHelper.
        String sessionId = JMXHelper.getSessionForCurrentUser();
        // Querying by the "Policy" resource type alone selects every policy resource, whatever
        // assertions it holds.
        List<Ref> oList = JMXHelper.getConfigMBean(sessionId, request).getRefs(new ResourceQuery("Policy"));
        
        // The return value of Ref.sort is not used, so the sort works on oList itself, and that
        // same list is returned.
        Ref.sort(oList);
        
        return oList;
    }
    
    /**
     * Get a list of policy references to the policy objects.
     * @param request
     * @param filter Filter such that only refs to the policy objects
     *          that satisfy the conditions in the filter will be returned. If
     *          filter is null, an empty list is returned.
     * @return A list of references to policy objects as specified by the filter.
     */
    public static List<Ref> getPolicyRefs(HttpServletRequest request,
        Filter filter)
    {
	    // Starts empty, so a null filter gives an empty list rather than null.
	    List<Ref> theList = new ArrayList<Ref>();
    
	    if (filter != null) {
		    String sessionId = JMXHelper.getSessionForCurrentUser();    	
	        ConfigMBean mbean = JMXHelper.getConfigMBean(sessionId, request);
	    	// A policy can match more than one of the queries below, for example one with both a
	    	// security and an RM assertion; the set keeps such a ref once and keeps refs in Ref's
	    	// natural order.
	    	Set<Ref> theSet = new TreeSet<Ref>();
	    	if (filter.isIncludeBEAWsspPolicies()) {
	    		// Each assertion kind gets a fresh query from initQuery, so each query carries
	    		// only its own flag and the kinds are combined as a union.
	    		WsPolicyQuery rq = initQuery(filter);
	    		rq.setHasBeaSecurityAssertionFilter(true);
	    		theSet.addAll(mbean.getRefs(rq));
	    	}
	    	if (filter.isIncludeRMPolicies()) {
	    		WsPolicyQuery rq = initQuery(filter);
	    		rq.setHasRMAssertionFilter(true);
	    		theSet.addAll(mbean.getRefs(rq));
	    	}
	    	if (filter.isIncludeWssp12Policies()) {
	    		WsPolicyQuery rq = initQuery(filter);
		    	rq.setHasWssp12AssertionFilter(true);
	    		theSet.addAll(mbean.getRefs(rq));
	    	}
	    	// If no include flag is set, no query runs and the result stays empty.
	    	theList.addAll(theSet);
	    }
	    
	    return theList;
    }

    /**
     * Builds a query restricted only by the filter's name and path; a null or empty value is left
     * unset so it does not narrow the search. Callers add the assertion flag afterwards.
     */
    private static WsPolicyQuery initQuery(Filter filter) {
    	WsPolicyQuery rq = new WsPolicyQuery();
    	if (filter.getName() != null && filter.getName().length() != 0) {
    		rq.setLocalName(filter.getName());
    	}
    	if (filter.getPath() != null && filter.getPath().length() != 0) {
    		rq.setPath(filter.getPath());
    	}
    	return rq;
    }

    /**
     * Get a list of predefined polcies that have an assertion in them.
     * @param request
     * @return Sorted list of the predefined policy ids
     */
    public static List<String> getPredefinedPolicyList(
        HttpServletRequest request)
    {
    	// The same union of the three predefined kinds that the filtered overload returns for a
    	// null filter: sorted and without duplicate ids.
    	TreeSet<String> policiesSet = new TreeSet<String>();
    	policiesSet.addAll(getBeaSecurityPredefinedPolicies(request));
    	policiesSet.addAll(getRMPredefinedPolicies(request));
    	policiesSet.addAll(getWssp12PredefinedPolicies(request));    	
    	return new ArrayList<String>(policiesSet);
    }

    /**
     * Get a list of all predefined polcies that have an assertion in them.
     * @param request
     * @param filter Filter that has the types to be included in the result.
     *      WS-security, RM or WSSP1.2. Also, it may have a name pattern
     *      (with * and ? wildcards) that the policy names have to match
     *      against to show up in the result.
     * @return A list of the Strings that are the matching predefined policies.
     */
    public static List<String> getPredefinedPolicyList(
        HttpServletRequest request,
        Filter filter)
    {
    	List<String> resultList = new ArrayList<String>();   	
    	TreeSet <String> policiesSet = new TreeSet<String>();
    	
    	// With a filter, only the kinds it selects are gathered, and then the name pattern is
    	// applied; with no filter, all three kinds are returned unfiltered.
    	if (filter != null) {
	    	if (filter.isIncludeBEAWsspPolicies()) {
	        	policiesSet.addAll(getBeaSecurityPredefinedPolicies(request));
	    	}
	    	if (filter.isIncludeRMPolicies()) {
	        	policiesSet.addAll(getRMPredefinedPolicies(request));
	    	}
	    	if (filter.isIncludeWssp12Policies()) {
	        	policiesSet.addAll(getWssp12PredefinedPolicies(request));
	    	}
    	
	    	List<String> theList = new ArrayList<String>(policiesSet);
	    	String nameFilter = filter.getName();
	    	// The name pattern is applied only when Utils.nullify does not turn the filter's name
	    	// into null; otherwise every gathered id is kept.
	    	if (Utils.nullify(nameFilter) != null) {	    	      		
	    		// The name uses * and ? wildcards and must match the whole id. For example,
	    		// "Sign*" matches "SignBody" but not "MySign". All other characters match
	    		// only themselves.
	    		Pattern pat = Pattern.compile(toJavaPattern(nameFilter));
	    		for (String entry : theList) {
	    			Matcher matcher = pat.matcher(entry);
    		        // matches() needs the whole id to fit the pattern, so "Sign" alone does not
    		        // match "SignBody".
    		        if (matcher.matches()) {
    		        	resultList.add(entry);
    		        }
	    		}
	    	} else {
	    		resultList.addAll(theList);
	    	}	    
    	} else {
        	// Same result as the one-argument overload.
        	policiesSet.addAll(getBeaSecurityPredefinedPolicies(request));
        	policiesSet.addAll(getRMPredefinedPolicies(request));
        	policiesSet.addAll(getWssp12PredefinedPolicies(request));
        	resultList = new ArrayList<String>(policiesSet);
    	}
    	    
    	return resultList;
    }

    /**
     * Get a list of predefined polcies that have an WS-Security assertion in
     * them.
     * @param request
     * @return List of the policy ids
     */
    public static List<String> getBeaSecurityPredefinedPolicies(
        HttpServletRequest request)
    {
    	List<String> policies;
        try {
            String sessionId = JMXHelper.getSessionForCurrentUser();    	
            PolicyBrowserMBean pmMbean =
                JMXHelper.getPolicyBrowserMBean(sessionId, request);

            // Selects predefined policies in the SECURITY category with the PROPRIETORY version;
            // policies of version WSSP12 are gathered by getWssp12PredefinedPolicies instead.
            PolicyFilter filter = new PolicyFilter();
            filter.category = PolicyInfo.Category.SECURITY;
            filter.source = PolicyInfo.Source.PREDEFINED;
            filter.wsspVersion = PolicyInfo.WSSPVersion.PROPRIETORY;
            Collection<PolicyInfo> policyInfos =
                pmMbean.getPolicies(WSSProvider.Type.WLS92, filter);
            policies = new ArrayList<String>();
            for (PolicyInfo pi : policyInfos) {
                String policy = pi.getID();
                policies.add(policy);
            }        	
		} catch (PolicyManagementException e) {
            // A lookup failure is logged and turned into an immutable empty list, so callers that
            // merge the kinds still get the others.
            Utils.logConsoleException("", e);
            policies = Collections.emptyList();
		}
        
        return policies;
    }

    /**
     * Get a list of predefined polcies that have an RM assertion in
     * them.
     * @param request
     * @return List of the policy ids
     */
    public static List<String> getRMPredefinedPolicies(
        HttpServletRequest request)
    {
    	List<String> policies;
        try {
            String sessionId = JMXHelper.getSessionForCurrentUser();    	
            PolicyBrowserMBean pmMbean =
                JMXHelper.getPolicyBrowserMBean(sessionId, request);

            PolicyFilter filter = new PolicyFilter();
            // Same query as the security lookup, but for the RM category.
            filter.category = PolicyInfo.Category.RM;
            filter.source = PolicyInfo.Source.PREDEFINED;
            filter.wsspVersion = PolicyInfo.WSSPVersion.PROPRIETORY;
            Collection<PolicyInfo> policyInfos =
                pmMbean.getPolicies(WSSProvider.Type.WLS92, filter);
            policies = new ArrayList<String>();
            for (PolicyInfo pi : policyInfos) {
                String policy = pi.getID();
                policies.add(policy);
            }        	
		} catch (PolicyManagementException e) {
            Utils.logConsoleException("", e);
            policies = Collections.emptyList();
		}
        
        return policies;
    }
    
    /**
     * Get a list of predefined polcies that have an WSSP1.2 assertion in
     * them.
     * @param request
     * @return List of the policy ids
     */
    public static List<String> getWssp12PredefinedPolicies(
        HttpServletRequest request)
    {
    	List<String> policies;
        try {
            String sessionId = JMXHelper.getSessionForCurrentUser();    	
            PolicyBrowserMBean pmMbean =
                JMXHelper.getPolicyBrowserMBean(sessionId, request);

            PolicyFilter filter = new PolicyFilter();
            // No category is set, so predefined WSSP12 policies of any category are returned.
            filter.wsspVersion = PolicyInfo.WSSPVersion.WSSP12;
            filter.source = PolicyInfo.Source.PREDEFINED;
            Collection<PolicyInfo> policyInfos =
                pmMbean.getPolicies(WSSProvider.Type.WLS92, filter);
            policies = new ArrayList<String>();
            for (PolicyInfo pi : policyInfos) {
                String policy = pi.getID();
                policies.add(policy);
            }        	
		} catch (PolicyManagementException e) {
            Utils.logConsoleException("", e);
            policies = Collections.emptyList();
		}
        
        return policies;
    }
    
    /**
     * Get the meatdata info for the policy objects meeting the criteria.
     * @param request
     * @param filter Object that can define any of the search properties.
     * @param attrsToReturn
     * @return The metadata info for the policy objects satisfying the
     *      search property in the filter.
     * @throws Exception
     */
    public static List<ResourceMetadata> getPolicyMetadata(
        HttpServletRequest request,
        Filter filter, 
        Collection<String> attrsToReturn) throws Exception
    {
        // Unlike getPolicyRefs(request, filter), a null filter does not give an empty result; the
        // query then runs with no name, path or assertion restriction.
        WsPolicyQuery rq = new WsPolicyQuery();
        if (filter != null) {
	        if (filter.getName() != null && filter.getName().length() != 0) {
	    		rq.setLocalName(filter.getName());
	    	}
	        if (filter.getPath() != null && filter.getPath().length() != 0) {
	    		rq.setPath(filter.getPath());
	    	}
        }
        // Limits which metadata attributes come back for each matching policy.
        rq.setAttrsToReturn(attrsToReturn);
        
    	String sessionId = JMXHelper.getSessionForCurrentUser();
    	// Any MBean exception reaches the caller.
    	return JMXHelper.getConfigMBean(sessionId, request).getMetadata(rq);    	    	
    }

   
    /**
     * Returns the full names of all policy resources in the order getRefs gives them; unlike
     * getPolicyRefs, they are not sorted.
     */
    public static String[] getPolicyIds(HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        List<Ref> refs = JMXHelper.getConfigMBean(sessionId, request)
        				.getRefs(new ResourceQuery("Policy"));
        List<String> names = new ArrayList<String>();
        for (Ref ref : refs) {
            names.add(ref.getFullName());
        }
        return names.toArray(new String[names.size()]);
    }
    
    /**
     * Turns a full policy name into a Policy Ref through getSecurityPolicyRef, then asks the
     * config MBean whether that resource exists in the current session.
     */
    public static boolean policyExists(String name, HttpServletRequest request) throws Exception {        
        String sessionId = JMXHelper.getSessionForCurrentUser();
        Ref ref = SecurityHelper.getSecurityPolicyRef(name);
        return JMXHelper.getConfigMBean(sessionId, request)
            .exists(ref);
    }
    
    public static boolean policyExists(Ref policyId, HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getConfigMBean(sessionId, request)
            .exists(policyId);
    }
    
    /**
     * Reads the stored entry and wraps the ref's local name, not its full name, together with the
     * policy text; a missing entry raises NotFoundException.
     */
    public static SecurityPolicyInfo getPolicy(
        Ref policyref, HttpServletRequest request)
        throws NotFoundException
    {
    	String sessionId = JMXHelper.getSessionForCurrentUser();
        WsPolicyEntryDocument entryDoc = mbean(sessionId, request).getEntry(policyref);
        WsPolicyEntryDocument.WsPolicyEntry entry = entryDoc.getWsPolicyEntry();
        String policy = entry.getPolicy();
        return new SecurityPolicyInfo(policyref.getLocalName(), policy);
    }

    /**
     * Returns the whole entry document for a policy given by its full name.
     */
    public static WsPolicyEntryDocument
        getPolicyEntry( String policyId,
                        HttpServletRequest request)
        throws NotFoundException {

        String sessionId = JMXHelper.getSessionForCurrentUser();
        return mbean(sessionId, request).getEntry(SecurityHelper.getSecurityPolicyRef(policyId));
    }
    
    
    /**
     * True when at least one resource depends on the ref; an empty dependents collection gives
     * false.
     */
    public static boolean isReferenced(Ref ref, boolean defaultValue, HttpServletRequest request) {
        String sessionId = JMXHelper.getSessionForCurrentUser();
        try {
	    	return !JMXHelper.getConfigMBean(sessionId, request)
	            .getDependents(ref).isEmpty();
        }
        catch (Exception e) {
            // if the dependents lookup fails, fall back to the default
            return defaultValue;
        }
    }

    /**
     * Deletes through the config MBean; NotFoundException and DeleteException reach the caller.
     */
    public static void deletePolicy(Ref ref, HttpServletRequest request) 
        throws NotFoundException, DeleteException
    {    	
    	String sessionId = JMXHelper.getSessionForCurrentUser();
        JMXHelper.getConfigMBean(sessionId, request)
        .deleteResource(ref);
    }
    
    /**
     * Creates the policy entry with its description and XML through the policy-configuration
     * MBean; any failure reaches the caller.
     */
    public static void addPolicy(Ref ref,
                                 String description,
                                 String policyXml,
                                 HttpServletRequest request) 
        throws Exception
    {    	
    	String sessionId = JMXHelper.getSessionForCurrentUser();
        mbean(sessionId, request)
       	   .createEntry(ref, description, policyXml);
    }
    
    /**
     * Replaces the description and policy text of an existing entry; failures reach the caller.
     */
    public static void updatePolicy(Ref ref,
                                    String description,
                                    String policy,
                                    HttpServletRequest request)
        throws Exception
    {    	
    	String sessionId = JMXHelper.getSessionForCurrentUser();
        mbean(sessionId, request)
           .updateEntry(ref, description, policy); 
    }
    
    /**
     * Ref.getNames splits the full name into name parts and makeRef adds the "Policy" type,
     * matching the type used by the resource queries above.
     */
    public static Ref getSecurityPolicyRef(String policIdFullName) {
        return Ref.makeRef("Policy", Ref.getNames(policIdFullName));
    }
    
    /**
     * Converts a * / ? wildcard into a regex. Every other character, including regex
     * metacharacters such as '\', '(', '.', '+' or '[', is quoted and matches only itself.
     */
    private static String toJavaPattern( String pattern )
    {    
        // A null pattern yields null.
        if ( pattern == null )
        {
            return null;
        }

        // turn the * and ? wildcards into a Java regex,
        // quoting every other character
        StringBuilder regex = new StringBuilder();
        for ( char c : pattern.toCharArray() )
        {
            if ( c == '*' )
            {
                // Worked example: "S*" becomes "\QS\E.*" and "a?" becomes "\Qa\E.", since
                // Pattern.quote wraps each other character in \Q...\E.
                regex.append( ".*" );
            }
            else if ( c == '?' )
            {
                regex.append( "." );
            }
            else
            {
                regex.append( Pattern.quote( String.valueOf( c ) ) );
            }
        }
        return regex.toString();
    }
    
    /**
     * Lists policies of the OWSM provider type as display objects for a policy type, either
     * "CLIENT" or "SERVER" as the AttachTo names; warnings and errors are reported through the
     * "statusmessage" request attribute, with an empty list returned.
     */
    public static List<PolicyObject> getOwsmPolicyList(
            HttpServletRequest request, Filter filter, String policyType) {
        
        List<PolicyInfo> pInfoList = new ArrayList<PolicyInfo>();
        try {
            // Make sure OWSM Policy support is enabled
            if (!ServiceHelper.isOwsmSupportEnabled()) {
                // When support is off, a warning is put on the request and an empty list is
                // returned without querying any MBean.
                StatusMessage statusMsg = new StatusMessage(StatusMessage.StatusCode.Warning,
                        ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(request));
                request.setAttribute("statusmessage", statusMsg);
                return new ArrayList<PolicyObject>();
            }
            String sessionId = JMXHelper.getSessionForCurrentUser();
            if (filter != null) {
                PolicyBrowserMBean pmMbean = JMXHelper.getPolicyBrowserMBean(sessionId,
                        request);
                PolicyFilter pf = new PolicyFilter();
                // policyType is compared with the AttachTo names; any other value leaves attachTo
                // unset, so the query is not restricted by attachment.
                if (policyType.equals(PolicyInfo.AttachTo.CLIENT.toString())) {
                	pf.attachTo = PolicyInfo.AttachTo.CLIENT;
                }
                else if (policyType.equals(PolicyInfo.AttachTo.SERVER.toString())) {
                	pf.attachTo = PolicyInfo.AttachTo.SERVER;
                }
                if (Utils.nullify(filter.getCategory()) != null) {
                    // Category.valueOf throws IllegalArgumentException for an unknown name; it is
                    // caught by the RuntimeException handler below and shown as an error message.
                    pf.category = PolicyInfo.Category.valueOf(filter.getCategory());
                }
                
                // "*" is the default pattern, so a filter without a name selects every id the
                // MBean returns for the other criteria.
                String namePattern = "*";
                if (Utils.nullify(filter.getName()) != null) {
                    namePattern = filter.getName();
                }
                Collection<PolicyInfo> wsmPolicyList =
                    pmMbean.getPoliciesByIdPattern(WSSProvider.Type.OWSM, pf, namePattern);
                pInfoList.addAll(wsmPolicyList);
            } else {
                // Without a filter, only the attachment type restricts the query, and a null
                // collection from the MBean is treated as no policies.
                PolicyFilter pf = new PolicyFilter();
                if (policyType.equals(PolicyInfo.AttachTo.CLIENT.toString())) {
                	pf.attachTo = PolicyInfo.AttachTo.CLIENT;
                }
                else if (policyType.equals(PolicyInfo.AttachTo.SERVER.toString())) {
                	pf.attachTo = PolicyInfo.AttachTo.SERVER;
                }
                
                PolicyBrowserMBean pmMbean = JMXHelper.getPolicyBrowserMBean(sessionId,
                        request);
                Collection<PolicyInfo> wsmPolicyList =
                    pmMbean.getPolicies(WSSProvider.Type.OWSM, pf);
                if (wsmPolicyList != null) {
                    for (PolicyInfo pi : wsmPolicyList) {
                        pInfoList.add(pi);
                    }
                }
            }

        } catch (RuntimeException re) {
            // Runtime and checked failures are handled alike: the message is logged and shown on
            // the page as an error, and an immutable empty list is returned.
            Utils.logConsoleException(re.getMessage(), re);
            StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, re.getMessage());
            request.setAttribute("statusmessage", msg);
            re.getCause();
            return Collections.emptyList();            
        } catch (Exception e) {
            Utils.logConsoleException(e.getMessage(), e);
            StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
            request.setAttribute("statusmessage", msg);            
            return Collections.emptyList();
        }
        // Converts each PolicyInfo into a display row: the category name and description are
        // localised to the request locale, and the status text comes from ENABLED1 or DISABLED1
        // based on isEnabled().
        List<PolicyObject> resultList = new ArrayList<PolicyObject>();
        for (PolicyInfo pi : pInfoList) {
            PolicyObject po = new PolicyObject();
            po.setName(pi.getID());
            po.setCategory(pi.getCategory().getDisplayName(request.getLocale()));
            po.setStatus((pi.isEnabled()) ? Text.ENABLED1.get(request) : Text.DISABLED1.get(request));
            po.setDescription(pi.getDescription(request.getLocale()));
            resultList.add(po);
        }
        return resultList;
    }
    
    /**
     * Builds the category drop-down choices: first an "All" entry whose value is empty, then each
     * enum category marked as supported, in enum order.
     */
    public static List<ObjectPair> getCategoryList(HttpServletRequest request) {
        List<ObjectPair> list = new ArrayList<ObjectPair>();
        PolicyInfo.Category [] categories = PolicyInfo.Category.values();
        // The empty value stands for no category; getOwsmPolicyList runs the category through
        // Utils.nullify before using it.
        ObjectPair pair = new ObjectPair(Text.ALL.get(request), "");
        list.add(pair);
        for (PolicyInfo.Category category : categories) {
            if (category.isSupportedInOSB()) {
                // The label is localised, while the value is the enum constant's name, so
                // Category.valueOf in getOwsmPolicyList accepts it back.
                pair = new ObjectPair(category.getDisplayName(request
                        .getLocale()), category.toString());
                list.add(pair);
            }
        }
        return list;
    }
    
    /**
     * Builds a javascript: URL that calls onClickAdd with three single-quoted arguments; for
     * example ("f", "Service", "op") gives javascript:onClickAdd('f', 'Service', 'op');.
     */
    public static String getAddPolicyActionUrl(String form, String scope, String operation) {
        StringBuffer url = new StringBuffer();
        url.append("javascript:onClickAdd('");
        url.append(form);
        url.append("', '");
        url.append(scope);
        url.append("', '");
        url.append(operation);
        url.append("');");
        return url.toString();
    }
    
    /**
     * Returns one script string: the onClickAdd call followed by an onOpenChooser call that opens
     * the policy browser page with the predefined-policies tab enabled.
     */
    public static String getPolicyBrowserUrl(PageContext pageContext, String paramName, String formName,
            String scope, String operation) {
        StringBuffer url = new StringBuffer();
        url.append(getAddPolicyActionUrl(formName, scope, operation));
        

        String pageLabel = "PolicyBrowser";
        String portletName = "PolicyBrowserPortlet";
        String serverValue = null;
        String[] params = new String[]{
                "enablePredefinedPoliciesTab",
                "srviewall"
        };
        String[] values = new String[]{
                "true",
                "srviewall"
        };

        String urlBrowser = ActionUrl.getBrowserPageURL(
        		pageContext, pageLabel, portletName, params, values);

        // The browser page URL is HTML-encoded before it is placed inside the quoted script
        // argument.
        urlBrowser = HtmlProperties.encodeHTML(urlBrowser);

        // The chooser element id and the selected-resource name are both formed by prefixing the
        // portlet name, for example "PolicyBrowserPortletconsole.support.browser.id".
        urlBrowser = "onOpenChooser('" + portletName + "console.support.browser.id" + "', '"
            + paramName + "', '" + urlBrowser + "', '" + formName + "', '"
            + serverValue + "', '" + portletName + "selectedResource" + "');";

        url.append(urlBrowser);
        return url.toString();
    }
    
    /**
     * Same script as getPolicyBrowserUrl, but for the OWSM browser page: scope is fixed to the
     * Service scope, operation is null, and the caller supplies the page URL parameters.
     */
    public static String getOwsmPolicyBrowserUrl(PageContext pageContext,
    	String paramName, String formName, String[] urlParams,
        String[] urlParamValues) {
        StringBuffer url = new StringBuffer();
        url.append(getAddPolicyActionUrl(formName, ServiceHelper.Scope.Service.toString(), null));
        
        String pageLabel = "OwsmPolicyBrowser";
        String portletName = "OwsmPolicyBrowserPortlet";
        String serverValue = null;
        String urlBrowser = ActionUrl.getBrowserPageURL(
                pageContext, pageLabel, portletName, urlParams, urlParamValues);
        urlBrowser = HtmlProperties.encodeHTML(urlBrowser);

        urlBrowser = "onOpenChooser('" + portletName + "console.support.browser.id" + "', '"
            + paramName + "', '" + urlBrowser + "', '" + formName + "', '"
            + serverValue + "', '" + portletName + "selectedResource" + "');";

        url.append(urlBrowser);
        return url.toString();
    }
}
