/*
 * Carries the choices for one import or export: the project items involved, plus flags for
 * including dependencies and for which kinds of configuration to preserve. Both constructors copy
 * the given items into a new list. The five preserve flags stay false unless the seven-argument
 * constructor or their setters set them. Every field can be changed through a setter, and getItems
 * returns the stored collection itself, so callers share it and can modify it.
 */
package com.bea.alsb.console.deployment;

import com.bea.alsb.console.deployment.ImportExportHelper.ConsoleProjectItemInfo;

import java.util.ArrayList;
import java.util.Collection;

public class ImportExportInfo {
    private boolean _isAllExpanded = false;
    
    private boolean _preserveEnvVars;
    private boolean _preserveOperationalValues;
    private boolean _preserveSecurityAndPolicyConfig;
    private boolean _preserveCredentials;
    private boolean _preserveAccessControlPolicies;
    private boolean _isIncludeDependencies;
    /**
     * These two flags start true; every other flag starts false.
     */
    private boolean _supportsIncludeDependencies = true;
    private boolean _projectLevelResources = true;

    /**
     * Created here so the constructors can add into it; a null items argument makes addAll throw
     * NullPointerException.
     */
    private Collection<ConsoleProjectItemInfo> _items = new ArrayList<ConsoleProjectItemInfo>();
    
    /**
     * Leaves all five preserve flags false.
     */
    public ImportExportInfo(Collection<ConsoleProjectItemInfo> items, boolean isIncludeDependencies) {
        _items.addAll(items);
        _isIncludeDependencies = isIncludeDependencies;
    }
    
    public ImportExportInfo(Collection<ConsoleProjectItemInfo> items, boolean isIncludeDependencies, boolean preserveEnvVars, boolean preserveOperationalValues, boolean preserveSecurityAndPolicyConfig, boolean preserveCredentials,
                            boolean preserveAccessControlPolicies) {
        _items.addAll(items);
        _isIncludeDependencies = isIncludeDependencies;
        _preserveEnvVars = preserveEnvVars;
        _preserveOperationalValues = preserveOperationalValues;
        _preserveSecurityAndPolicyConfig = preserveSecurityAndPolicyConfig;
        _preserveCredentials = preserveCredentials;
        _preserveAccessControlPolicies = preserveAccessControlPolicies;
    }

    public boolean preserveEnvVars() {
        return _preserveEnvVars;
    }

    public boolean preserveOperationalValues() {
        return _preserveOperationalValues;
    }

    public boolean preserveSecurityAndPolicyConfig() {
        return _preserveSecurityAndPolicyConfig;
    }

    public boolean preserveCredentials() {
        return _preserveCredentials;
    }

    public boolean preserveAccessControlPolicies() {
        return _preserveAccessControlPolicies;
    }

    public boolean isIncludeDependencies() {
        return _isIncludeDependencies;
    }

    public boolean supportsIncludeDependencies() {
        return _supportsIncludeDependencies;
    }

    public boolean isProjectLevelResources() {
        return _projectLevelResources;
    }

    /**
     * Returns the internal collection, not a copy.
     */
    public Collection<ConsoleProjectItemInfo> getItems() {
        return _items;
    }

    public void setIncludeDependencies(boolean isIncludeDependencies) {
        this._isIncludeDependencies = isIncludeDependencies;
    }

    public void setPreserveEnvVars(boolean preserveEnvVars) {
        this._preserveEnvVars = preserveEnvVars;
    }

    public void setPreserveOperationalValues(boolean preserveOperationalValues) {
        this._preserveOperationalValues = preserveOperationalValues;
    }

    public void setPreserveSecurityAndPolicyConfig(boolean preserveSecurityAndPolicyConfig) {
        this._preserveSecurityAndPolicyConfig = preserveSecurityAndPolicyConfig;
    }

    public void setPreserveCredentials(boolean preserveCredentials) {
        this._preserveCredentials = preserveCredentials;
    }

    public void setPreserveAccessControlPolicies(boolean preserveAccessControlPolicies) {
        this._preserveAccessControlPolicies = preserveAccessControlPolicies;
    }

    public void setSupportsIncludeDependencies(boolean supportsIncludeDependencies) {
        this._supportsIncludeDependencies = supportsIncludeDependencies;
    }

    public void setProjectLevelResources(boolean projectLevelResources) {
        this._projectLevelResources = projectLevelResources;
    }

    public boolean isAllExpanded() {
        return _isAllExpanded;
    }

    /**
     * Sets the flag read by isAllExpanded; the setter and getter use different names.
     */
    public void setExpandAll(boolean expandAll) {
        _isAllExpanded = expandAll;
    }

    /**
     * Stores the caller's collection by reference, unlike the constructors, which copy it. Later
     * changes to that collection show through getItems, and passing null makes getItems return
     * null.
     */
    public void setItems(Collection<ConsoleProjectItemInfo> items) {
        _items = items;
    }
}
