package com.bea.alsb.console.providers;

/**
 * A key pair of the server's keystore as the key-pair browser lists it: its alias and the
 * distinguished name of its certificate's subject.
 */
public class KeypairAliasInfo {

    private String alias;
    private String distinguishedName;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }
}
