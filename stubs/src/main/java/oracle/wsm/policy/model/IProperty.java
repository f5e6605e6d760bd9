// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): a property of
// an assertion's configuration: its value, default, type, and whether an attachment may override it.
package oracle.wsm.policy.model;

import java.util.Map;

import javax.xml.namespace.QName;

public interface IProperty {
    /** constant: fixed by the policy; optional or required: an attachment may (must) set it. */
    enum CONTENT_TYPE_ENUM { constant, optional, required }

    String getName();

    String getValue();

    String getDefaultValue();

    String getDescription();

    String getType();

    CONTENT_TYPE_ENUM getContentType();

    Map<QName, String> getAttributes();
}
