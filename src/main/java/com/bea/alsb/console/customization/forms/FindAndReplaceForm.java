/*
 * Struts form bean for the customization find-and-replace page. Each String field except location
 * and hiliteText passes through Utils.nullify in its setter. The constructor and the Struts reset
 * both call the no-argument reset, so a new bean and each request start from cleared fields.
 * Validation runs only when the replace-all button was submitted, and then requires both a find
 * string and a replace string.
 */
package com.bea.alsb.console.customization.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.env.QualifiedEnvValue;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class FindAndReplaceForm extends ActionForm {
    private String findString;
    private String findEnvType;
    private String findResType;
    private String replaceString;
    private boolean sessionSpecific;
    private String location;
    private List<QualifiedEnvValue> envValueList;

    private String hiliteText;

    /**
     * Calling reset here gives a new bean the same defaults that Struts restores before each
     * request.
     */
    public FindAndReplaceForm() {
        reset();
    }

    public void reset() {
        setFindString(null);
        setFindEnvType(null);
        setFindResType(null);
        setReplaceString(null);
        setSessionSpecific(false);
        // Location defaults to an empty string, not null, unlike the other text fields.
        setLocation("");
        setEnvValueList(null);
        hiliteText = null;
    }

    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        reset();
    }

    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
        ConsoleActionErrors errors = new ConsoleActionErrors();

        request.getParameter("find");
        // Only a replace-all submission is validated; any other submit returns an empty error
        // collection.
        String replaceButton = request.getParameter("replaceAll");

        if (replaceButton != null) {
            validateFindString(request, errors);
            validateReplaceString(request, errors);
        }

        return errors;
    }

    /**
     * Checks for null only, but because the setter stores the value through Utils.nullify, any
     * input that nullify maps to null also fails here.
     */
    public void validateFindString(HttpServletRequest request, ConsoleActionErrors errors) {
        // Validate required
        if (findString == null)
            errors.addAttrMsg("findString", CustomizationText.ERROR_EMPTY_FIND.get(request));
    }

    /**
     * Same rule as the find string, reported against the replaceString field.
     */
    public void validateReplaceString(HttpServletRequest request, ConsoleActionErrors errors) {
        // Validate required
        if (replaceString == null)
            errors.addAttrMsg("replaceString", CustomizationText.ERROR_EMPTY_REPLACE.get(request));
    }

    public String getFindString() {
        return findString;
    }

    public void setFindString(String findString) {
        // Stored through Utils.nullify, so the getter can return null even when the request sent
        // this field.
        this.findString = Utils.nullify(findString);
    }

    public String getFindEnvType() {
        return findEnvType;
    }

    public void setFindEnvType(String findEnvType) {
        this.findEnvType = Utils.nullify(findEnvType);
    }

    public String getFindResType() {
        return findResType;
    }

    public void setFindResType(String findResType) {
        this.findResType = Utils.nullify(findResType);
    }

    public String getReplaceString() {
        return replaceString;
    }

    public void setReplaceString(String replaceString) {
        this.replaceString = Utils.nullify(replaceString);
    }

    /**
     * Both the is-style and get-style getters read the same field, so either bean property name
     * resolves to it.
     */
    public boolean isSessionSpecific() {
        return getSessionSpecific();
    }

    public boolean getSessionSpecific() {
        return sessionSpecific;
    }

    public void setSessionSpecific(boolean sessionSpecific) {
        this.sessionSpecific = sessionSpecific;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<QualifiedEnvValue> getEnvValueList() {
        return envValueList;
    }

    public void setEnvValueList(List<QualifiedEnvValue> envValueList) {
        this.envValueList = envValueList;
    }

    public String getHiliteText() {
        return hiliteText;
    }

    public void setHiliteText(String hiliteText) {
        this.hiliteText = hiliteText;
    }
}
