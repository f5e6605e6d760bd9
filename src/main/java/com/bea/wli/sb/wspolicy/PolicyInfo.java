package com.bea.wli.sb.wspolicy;

import com.bea.wli.config.Ref;

import java.util.Collection;
import java.util.Locale;

import javax.xml.namespace.QName;

/**
 * What a policy manager tells of one of its web-service policies: its id and names, what it
 * applies to (client or server side), its category, where it comes from, the WS-Security and
 * WS-SecurityPolicy versions it follows, its version, its status and its assertions.
 */
public interface PolicyInfo
{
    /** The side of a message exchange the policy is written for. */
    enum AttachTo { CLIENT, SERVER, COMPONENT, ANY, UNKNOWN }

    /** The kind of policy. */
    enum Category
    {
        SECURITY("Security", true), RM("Reliable Messaging", true), ADDRESSING("Addressing", true),
        MTOM("MTOM", true), MANAGEMENT("Management", false), OTHER("Other", false), UNKNOWN("Unknown", false);

        private final String _displayName;
        private final boolean _supported;

        Category(String displayName, boolean supported)
        {
            _displayName = displayName;
            _supported = supported;
        }

        /** Whether services of the bus can have policies of the category. */
        public boolean isSupportedInOSB()
        {
            return _supported;
        }

        public String getDisplayName(Locale locale)
        {
            return _displayName;
        }
    }

    /** Whether the policy comes with the policy manager or was written by a user. */
    enum Source { PREDEFINED, CUSTOM }

    /** The WS-Security version a security policy follows. */
    enum WSSVersion { WSS10, WSS11 }

    /** The WS-SecurityPolicy specification version a security policy follows. */
    enum WSSPVersion { PROPRIETORY, WSSP12 }

    /** Whether the policy may be attached. */
    enum Status { ENABLED, DISABLED }

    String getID();

    String getDisplayName();

    String getDisplayName(Locale locale);

    String getDescription();

    String getDescription(Locale locale);

    /** The policy's resource when the bus holds it; null for a policy of the policy manager. */
    Ref getRef();

    Category getCategory();

    /** The category as the policy manager names it. */
    String getCategoryName();

    Source getSource();

    WSSVersion getWSSVersion();

    WSSPVersion getWSSPVersion();

    AttachTo getAttachTo();

    /** The sides the policy may be attached to. */
    Collection<AttachTo> getValidAttachToValues();

    PolicyVersion getVersionInfo();

    Status getStatus();

    boolean isEnabled();

    /** How many subjects the policy is attached to. */
    int getSubjectCount();

    /** The assertions of the policy the bus does not know; null when none. */
    Collection<QName> getUnknownAssertions();

    Collection<IPolicyAssertion> getPolicyAssertions();
}
