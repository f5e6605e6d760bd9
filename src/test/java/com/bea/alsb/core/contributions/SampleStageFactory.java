/*
 * Contributes one pipeline action through the default action-provider factory: getActionProviders
 * returns a one-element list whose provider names the action by the QName stamp in namespace
 * urn:sample.
 */
package com.bea.alsb.core.contributions;

import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.ActionProvider;
import com.bea.wli.sb.stages.DefaultActionProviderFactory;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageMetadata;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/** A pipeline action contributed through com.bea.alsb.core.stages. */
public class SampleStageFactory extends DefaultActionProviderFactory {

    protected List<ActionProvider> getActionProviders() {
        return Collections.<ActionProvider>singletonList(new ActionProvider() {
            public StageMetadata getMetadata() {
                return new StageMetadata(new QName("urn:sample", "stamp"), true, false);
            }

            // The configuration is typed as the base XmlObject type, so any XML is accepted.
            public SchemaType getConfigType() {
                return XmlObject.type;
            }

            // Building a runtime step always throws, so the action can be described and configured
            // but never run.
            public RuntimeStep createStep(RuntimeBuilder builder, XmlObject config) {
                throw new UnsupportedOperationException("design time only");
            }
        });
    }
}
