package com.bea.alsb.console.providers.forms;

import com.bea.alsb.console.providers.KeypairAliasInfo;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * The key-pair browser of a service key provider (kept in the session): for which provider and
 * key purpose it was opened, the key pairs it lists, the alias selected before and the alias the
 * user picks.
 */
public class KeypairAliasForm extends ActionForm {

    private static final long serialVersionUID = 1L;

    private String browserId;
    private String providerName;
    private String purpose;
    private ArrayList<KeypairAliasInfo> aliasList = new ArrayList<KeypairAliasInfo>();
    private String selectedAlias;
    private String alias;

    public String getBrowserId() { return browserId; }
    public void setBrowserId(String browserId) { this.browserId = browserId; }
    public String getProviderName() { return providerName; }
    public void setProviderName(String providerName) { this.providerName = providerName; }
    public String getPurpose() { return purpose; }
    public void setPurpose(String purpose) { this.purpose = purpose; }
    public ArrayList<KeypairAliasInfo> getAliasList() { return aliasList; }
    public void setAliasList(ArrayList<KeypairAliasInfo> aliasList) { this.aliasList = aliasList; }
    public String getSelectedAlias() { return selectedAlias; }
    public void setSelectedAlias(String selectedAlias) { this.selectedAlias = selectedAlias; }
    /** The alias the user picked (posted as "alias"). */
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
}
