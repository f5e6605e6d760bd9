// Stand-in for the application server's security provider beans (weblogic.management.security.
// authorization): an authorization provider whose policies (expressions by resource id) can be edited.
package weblogic.management.security.authorization;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;

public interface PolicyEditorMBean extends AuthorizerMBean {
    void createPolicy(String resourceId, String expression) throws AlreadyExistsException, CreateException;

    void setPolicyExpression(String resourceId, String expression) throws NotFoundException, CreateException;

    String getPolicyExpression(String resourceId) throws NotFoundException;

    boolean policyExists(String resourceId);

    void removePolicy(String resourceId) throws NotFoundException, RemoveException;
}
