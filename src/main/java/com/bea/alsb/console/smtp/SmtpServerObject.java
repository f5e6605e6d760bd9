package com.bea.alsb.console.smtp;

import com.bea.alsb.console.common.support.Utils;

/**
 * An SMTP server being viewed or edited. isNew stays true until getSmtpServer loads an existing one.
 * entry is held untyped.
 */
public class SmtpServerObject {
    private String name = null;
    private boolean isNew = true;
    private String fullName = null;
    private Object entry = null;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        // Only name goes through Utils.nullify; fullName is stored exactly as given.
        this.name = Utils.nullify(name);
    }
    public boolean isNew() {
        return isNew;
    }
    public void setNew(boolean aNew) {
        isNew = aNew;
    }
    public String getFullName() {
        return fullName;
    }
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
    public Object getEntry() {
        return entry;
    }
    public void setEntry(Object entry) {
        this.entry = entry;
    }

}
