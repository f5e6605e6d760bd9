// Stand-in for the web-service policy manager's policy parser (oracle.wsm.policy.parser): writes a
// policy as its XML document.
package oracle.wsm.policy.parser;

import java.io.Writer;

import oracle.wsm.policy.model.IPolicy;

public interface IPolicyWriter {
    void writePolicy(IPolicy policy, Writer writer) throws PolicySerializationFailedException;
}
