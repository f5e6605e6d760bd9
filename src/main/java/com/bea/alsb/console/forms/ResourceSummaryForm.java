/*
 * Struts form bean that carries the state of a resource browser page. It holds three pairs of
 * reference and metadata lists: the full listing, search results and the current selection. It
 * also holds search criteria such as name, path, namespace, URL and category, plus definition
 * choices and display flags. getViewRefList picks the search list or the full list based on
 * whether a name or path criterion is set. resetSearchFields blanks the criteria so the full list
 * is shown again.
 */
package com.bea.alsb.console.forms;

import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ResourceSummaryForm extends ActionForm {
    /**
     * These constants are the expected values of serviceType. Zero means no restriction on service
     * kind, and it is also the default of the int field.
     */
    public static final int SERVICE_TYPE_ALL = 0; //i,e don't care
    public static final int SERVICE_TYPE_PROXY = 1; //i,e look into proxy service
    public static final int SERVICE_TYPE_BUSINESS = 2; //i,e look into Business service
    public static final int SERVICE_TYPE_WSDL = 3;
    private String resourcename;
    private String browserId;
    private List<Ref> refList;
    /**
     * This field is package-private, unlike the other lists, so classes in the same package can
     * reach it directly without the getter.
     */
    List<ResourceMetadata> metadataList;

    /**
     * These hold the results of a name or path search; getViewRefList returns searchRefList
     * whenever such a criterion is present.
     */
    private List<Ref> searchRefList;
    private List<ResourceMetadata> searchMetadataList;

    /**
     * This pair holds the resources the user has picked, kept separately from both the listing and
     * the search results.
     */
    private List<Ref> selectedRefList;
    private List<ResourceMetadata> selectedMetadataList;

    private String srname;
    private String srpath;
    private int serviceType;
    private String srnamespace;
    private String xqLibModule;
    private List<String> defList;
    private boolean childRequired;
    /**
     * This flag starts out true, while childRequired and the other boolean flags start out false.
     */
    private boolean oneWayServiceReqd = true;
    private String userType;
    private String dataType;
    private String selectedDefinition;
    private String selectedDefinitionValue;
    private String srurl;
    private String srcategory;
    private boolean isPrefFilteredFlag = false;
    private boolean selectMultiple = false;

    private boolean isSearch = false;

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getBrowserId() {
        return browserId;
    }

    public void setBrowserId(String browserId) {
        this.browserId = browserId;
    }

    public List<Ref> getRefList() {
        return refList;
    }

    public void setRefList(List<Ref> refList) {
        this.refList = refList;
    }

    public List<ResourceMetadata> getMetadataList() {
        return metadataList;
    }

    public void setMetadataList(List<ResourceMetadata> metadataList) {
        this.metadataList = metadataList;
    }

    public List<Ref> getSearchRefList() {
        return searchRefList;
    }

    public void setSearchRefList(List<Ref> searchRefList) {
        this.searchRefList = searchRefList;
    }

    public List<ResourceMetadata> getSearchMetadataList() {
        return searchMetadataList;
    }

    public void setSearchMetadataList(List<ResourceMetadata> searchMetadataList) {
        this.searchMetadataList = searchMetadataList;
    }

    public List<Ref> getSelectedRefList() {
        return selectedRefList;
    }

    public void setSelectedRefList(List<Ref> selectedRefList) {
        this.selectedRefList = selectedRefList;
    }

    public List<ResourceMetadata> getSelectedMetadataList() {
        return selectedMetadataList;
    }

    public void setSelectedMetadataList(List<ResourceMetadata> selectedMetadataList) {
        this.selectedMetadataList = selectedMetadataList;
    }

    public String getSrname() {
        return srname;
    }

    public void setSrname(String srname) {
        // The name, path and namespace setters trim their input but keep null as null, so an
        // absent parameter stays distinguishable from a blank one.
        this.srname = (srname != null ? srname.trim() : srname);
    }

    public String getSrpath() {
        return srpath;
    }

    public void setSrpath(String srpath) {
        this.srpath = (srpath != null ? srpath.trim() : srpath);
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getSrnamespace() {
        return srnamespace;
    }

    public void setSrnamespace(String srnamespace) {
        this.srnamespace = (srnamespace != null ? srnamespace.trim() : srnamespace);
    }

    /**
     * For the XQuery browser: "true" lists library modules, another value the main modules, null
     * every query.
     */
    public String isXqLibModule() {
        return xqLibModule;
    }

    public void setXqLibModule(String xqLibModule) {
        this.xqLibModule = xqLibModule;
    }

    public List<String> getDefList() {
        return defList;
    }

    public void setDefList(List<String> defList) {
        this.defList = defList;
    }

    public boolean isChildRequired() {
        return childRequired;
    }

    public void setChildRequired(boolean childRequired) {
        this.childRequired = childRequired;
    }

    public boolean isOneWayServiceReqd() {
        return oneWayServiceReqd;
    }

    public void setOneWayServiceReqd(boolean oneWayServiceReqd) {
        this.oneWayServiceReqd = oneWayServiceReqd;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getSelectedDefinition() {
        return selectedDefinition;
    }

    public void setSelectedDefinition(String selectedDefinition) {
        // Unlike the name setters, this one turns null into "", so selectedDefinition is never
        // null after the setter has been called.
        this.selectedDefinition = (selectedDefinition == null ? "" : selectedDefinition.trim());
    }

    public String getSelectedDefinitionValue() {
        return selectedDefinitionValue;
    }

    public void setSelectedDefinitionValue(String value) {
        // This setter normalises its value the same way, turning null into "" and trimming
        // anything else.
        this.selectedDefinitionValue = value == null ? "" : value.trim();
    }

    /**
     * These four predicates compare against the trimmed value with exact case, so "Element"
     * matches none of them.
     */
    public boolean isDefinitionElement() {
        return "element".equals(selectedDefinition);
    }

    public boolean isDefinitionType() {
        return "type".equals(selectedDefinition);
    }

    public boolean isDefinitionPort() {
        return "port".equals(selectedDefinition);
    }

    public boolean isDefinitionBinding() {
        return "binding".equals(selectedDefinition);
    }

    public String getSrurl() {
        return srurl;
    }

    public void setSrurl(String srurl) {
        this.srurl = srurl;
    }

    public String getSrcategory() {
        return srcategory;
    }

    public void setSrcategory(String srcategory) {
        this.srcategory = srcategory;
    }

    public boolean isSelectMultiple() {
        return selectMultiple;
    }

    public void setSelectMultiple(boolean selectMultiple) {
        this.selectMultiple = selectMultiple;
    }

    /**
     * This form always reports no errors, so any checks on these fields must happen elsewhere.
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {
        return null;
    }

    /**
     * The check treats whitespace-only values as absent. For example, srname "  " with a null
     * srpath falls through to refList.
     */
    public List<Ref> getViewRefList() {
        //In case of search by name, it is directly copied to searchRefList
        if((srname != null && srname.trim().length() > 0) || (srpath != null && srpath.trim().length() > 0)) {
        	return searchRefList;
        }
        return refList;
    }

    public boolean isPrefFilteredFlag() {
        return isPrefFilteredFlag;
    }

    public void setPrefFilteredFlag(boolean prefFilteredFlag) {
        isPrefFilteredFlag = prefFilteredFlag;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * Fields are set to "" rather than null; both leave getViewRefList returning refList. dataType
     * becomes "-1". serviceType, selectedDefinition, the flags and all lists are left unchanged.
     */
    public void resetSearchFields() {
        srname = "";
        srpath = "";
        srnamespace = "";
        userType = "";
        dataType = "-1";
        srurl = "";
    }
}
