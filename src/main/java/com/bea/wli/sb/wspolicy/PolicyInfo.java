package com.bea.wli.sb.wspolicy;

import java.io.Serializable;
import java.util.Locale;

/**
 * What a policy manager tells of one of its web-service policies: its id, what it applies to
 * (client or server side), its category, where it comes from, the WS-SecurityPolicy version it
 * follows, its description and whether it is enabled.
 */
public class PolicyInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The side of a message exchange the policy is written for. */
    public enum AttachTo { CLIENT, SERVER, ANY, UNKNOWN }

    /** The kind of policy. */
    public enum Category
    {
        SECURITY("Security", true), RM("Reliable Messaging", true), ADDRESSING("Addressing", true),
        MTOM("MTOM", true), OTHER("Other", false);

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
    public enum Source { PREDEFINED, CUSTOM }

    /** The WS-SecurityPolicy specification version a security policy follows. */
    public enum WSSPVersion { PROPRIETORY, WSSP12 }

    private final String _id;
    private final AttachTo _attachTo;
    private final Category _category;
    private final Source _source;
    private final WSSPVersion _wsspVersion;
    private final String _description;
    private final boolean _enabled;

    public PolicyInfo(String id, AttachTo attachTo, Category category, Source source, WSSPVersion wsspVersion,
                      String description, boolean enabled)
    {
        _id = id;
        _attachTo = attachTo;
        _category = category;
        _source = source;
        _wsspVersion = wsspVersion;
        _description = description;
        _enabled = enabled;
    }

    public String getID()
    {
        return _id;
    }

    public AttachTo getAttachTo()
    {
        return _attachTo;
    }

    public Category getCategory()
    {
        return _category;
    }

    public Source getSource()
    {
        return _source;
    }

    public WSSPVersion getWSSPVersion()
    {
        return _wsspVersion;
    }

    public String getDescription(Locale locale)
    {
        return _description;
    }

    public boolean isEnabled()
    {
        return _enabled;
    }
}
