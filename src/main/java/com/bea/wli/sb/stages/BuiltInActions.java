/*
 * Registers each of the bus's built-in actions with a stage manager, wrapping each one in a
 * Provider that pairs the action's document schema type with two placement flags and a factory for
 * its runtime step. The stage manager keys every provider by the document element name taken from
 * that type, so the element name of an action in a flow selects its provider, and a later
 * registration of the same name replaces an earlier one. To build a step, the configuration is
 * first typed to the provider's schema, then the factory casts it and constructs the step with the
 * runtime builder. StageManagerImpl.init calls the static register before plug-in factories add
 * their own actions.
 */
package com.bea.wli.sb.stages;

import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.config.ReplyDocument;
import com.bea.wli.sb.stages.config.ResumeDocument;
import com.bea.wli.sb.stages.config.SkipDocument;
import com.bea.wli.sb.stages.impl.FlowControlSteps;
import com.bea.wli.sb.stages.logging.config.LogDocument;
import com.bea.wli.sb.stages.logging.config.ReportDocument;
import com.bea.wli.sb.stages.logging.runtime.LogRuntimeStep;
import com.bea.wli.sb.stages.logging.runtime.ReportRuntimeStep;
import com.bea.wli.sb.stages.routing.config.DynamicRouteDocument;
import com.bea.wli.sb.stages.routing.config.RouteDocument;
import com.bea.wli.sb.stages.routing.config.RoutingTableDocument;
import com.bea.wli.sb.stages.routing.runtime.DynamicRouteRuntimeStep;
import com.bea.wli.sb.stages.routing.runtime.RouteRuntimeStep;
import com.bea.wli.sb.stages.routing.runtime.RoutingTableRuntimeStep;
import com.bea.wli.sb.stages.transform.config.AssignDocument;
import com.bea.wli.sb.stages.transform.config.DeleteDocument;
import com.bea.wli.sb.stages.transform.config.ErrorDocument;
import com.bea.wli.sb.stages.transform.config.ForeachDocument;
import com.bea.wli.sb.stages.transform.config.IfThenElseDocument;
import com.bea.wli.sb.stages.transform.config.InsertDocument;
import com.bea.wli.sb.stages.transform.config.RenameDocument;
import com.bea.wli.sb.stages.transform.config.ReplaceDocument;
import com.bea.wli.sb.stages.transform.config.RoutingOptionsDocument;
import com.bea.wli.sb.stages.transform.config.TransportHeadersDocument;
import com.bea.wli.sb.stages.transform.runtime.AssignRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.DeleteRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.ErrorRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.ForeachRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.IfThenElseRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.InsertRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.RenameRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.ReplaceRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.RoutingOptionsRuntimeStep;
import com.bea.wli.sb.stages.transform.runtime.TransportHeadersRuntimeStep;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The actions the bus brings: flow control (skip, reply, resume), the transform actions, routing
 * (route, dynamic route, routing table; in route nodes only), logging (log, report), alert and MFL
 * transform.
 */
public final class BuiltInActions implements ActionProviderFactory
{
    /** Builds the step of an action from its typed configuration element. */
    private interface StepFactory
    {
        /**
         * The config reaches here already typed by StageManagerImpl.typedAction, which returns the
         * root element for a document type, so each factory can cast straight to the element class
         * such as ReplyDocument.Reply.
         */
        RuntimeStep create(RuntimeBuilder builder, XmlObject config) throws StageException;
    }

    /**
     * Adapts one schema type, its placement flags and a step factory into an ActionProvider;
     * validation falls back to the interface default unless an anonymous subclass overrides it, as
     * the resume entry does.
     */
    private static class Provider implements ActionProvider
    {
        /**
         * All three fields are fixed at construction; _docType is also the type typedAction
         * re-parses an action into when the element is not yet of it.
         */
        private final SchemaType _docType;
        private final StageMetadata _metadata;
        private final StepFactory _factory;

        /**
         * The flags end up in the metadata that RuntimeBuilder.buildStep checks: inRouteNode must
         * be true for an action inside a route node, and inPipeline must be true for one in a
         * pipeline stage.
         */
        Provider(SchemaType docType, boolean inPipeline, boolean inRouteNode, StepFactory factory)
        {
            _docType = docType;
            // The metadata's name is the document's element QName, the same key StageManagerImpl
            // registers providers under and looks them up by, so the element name in a flow and
            // the schema here must agree.
            _metadata = new StageMetadata(docType.getDocumentElementName(), inPipeline, inRouteNode);
            _factory = factory;
        }

        public StageMetadata getMetadata()
        {
            return _metadata;
        }

        public SchemaType getConfigType()
        {
            return _docType;
        }

        public RuntimeStep createStep(RuntimeBuilder builder, XmlObject config) throws StageException
        {
            // Any StageException from the factory propagates through StageManagerImpl.createStep
            // and RuntimeBuilder.buildStep, so one badly configured action fails the whole
            // sequence being built.
            return _factory.create(builder, config);
        }
    }

    /**
     * Does the same registration as the static register; this form fulfils ActionProviderFactory,
     * while StageManagerImpl.init calls register directly on the instance it creates.
     */
    public void registerActions(StageManager sm)
    {
        register(sm);
    }

    public static void register(StageManager sm)
    {
        // Skip is allowed only in pipeline stages and reads nothing from its configuration.
        sm.registerActionProvider(new Provider(SkipDocument.type, true, false, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c)
            {
                return FlowControlSteps.skip();
            }
        }));
        // Reply may stand both in pipeline stages and in route nodes.
        sm.registerActionProvider(new Provider(ReplyDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c)
            {
                ReplyDocument.Reply r = (ReplyDocument.Reply) c;
                // isError counts only when the attribute is present and true, so an element
                // without it builds reply(false), a normal reply.
                return FlowControlSteps.reply(r.isSetIsError() && r.getIsError());
            }
        }));
        // Resume is likewise pipeline-only and takes nothing from its configuration; its provider
        // is an anonymous subclass so that validation can be replaced.
        sm.registerActionProvider(new Provider(ResumeDocument.type, true, false, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c)
            {
                return FlowControlSteps.resume();
            }
        }) {
            // This override does not call validateContents, so only placement is checked; an
            // unknown (null) pipeline type passes, so for example "request" is reported while
            // "error" and null are not.
            @Override
            public void validate(RuntimeValidator validator, XmlObject config)
            {
                // only an error handler can resume the flow
                if (validator.getPipelineType() != null && !"error".equals(validator.getPipelineType()))
                {
                    // The message arguments are the action name and the offending pipeline type;
                    // the problem is reported to the validator, not thrown.
                    validator.reportError(com.bea.wli.sb.pipeline.RouterText.VALIDATE_ACTION_NOT_ALLOWED_IN_PIPELINE_TYPE
                        .get(null, new Object[] { "resume", validator.getPipelineType() }));
                }
            }
        });
        // From assign through routing options, each action is allowed in both pipeline stages and
        // route nodes, and its factory casts the typed element and passes it with the builder to
        // the step's constructor.
        sm.registerActionProvider(new Provider(AssignDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new AssignRuntimeStep(b, (AssignDocument.Assign) c);
            }
        }));
        sm.registerActionProvider(new Provider(InsertDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new InsertRuntimeStep(b, (InsertDocument.Insert) c);
            }
        }));
        sm.registerActionProvider(new Provider(ReplaceDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new ReplaceRuntimeStep(b, (ReplaceDocument.Replace) c);
            }
        }));
        sm.registerActionProvider(new Provider(DeleteDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new DeleteRuntimeStep(b, (DeleteDocument.Delete) c);
            }
        }));
        sm.registerActionProvider(new Provider(RenameDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new RenameRuntimeStep(b, (RenameDocument.Rename) c);
            }
        }));
        sm.registerActionProvider(new Provider(ForeachDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new ForeachRuntimeStep(b, (ForeachDocument.Foreach) c);
            }
        }));
        sm.registerActionProvider(new Provider(IfThenElseDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new IfThenElseRuntimeStep(b, (IfThenElseDocument.IfThenElse) c);
            }
        }));
        // This create declares no StageException, so building the error step cannot fail here with
        // a checked exception from its configuration.
        sm.registerActionProvider(new Provider(ErrorDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c)
            {
                return new ErrorRuntimeStep(b, (ErrorDocument.Error) c);
            }
        }));
        sm.registerActionProvider(new Provider(TransportHeadersDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new TransportHeadersRuntimeStep(b, (TransportHeadersDocument.TransportHeaders) c);
            }
        }));
        sm.registerActionProvider(new Provider(RoutingOptionsDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new RoutingOptionsRuntimeStep(b, (RoutingOptionsDocument.RoutingOptions) c);
            }
        }));
        // The three routing entries are the only ones with inPipeline false, so buildStep throws
        // "only allowed in a route node" for them in a pipeline stage.
        sm.registerActionProvider(new Provider(RouteDocument.type, false, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new RouteRuntimeStep(b, (RouteDocument.Route) c);
            }
        }));
        sm.registerActionProvider(new Provider(DynamicRouteDocument.type, false, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new DynamicRouteRuntimeStep(b, (DynamicRouteDocument.DynamicRoute) c);
            }
        }));
        // Like route and dynamic route, the routing table may stand only in a route node.
        sm.registerActionProvider(new Provider(RoutingTableDocument.type, false, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new RoutingTableRuntimeStep(b, (RoutingTableDocument.RoutingTable) c);
            }
        }));
        // Log and report, like the transform actions, may stand anywhere.
        sm.registerActionProvider(new Provider(LogDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new LogRuntimeStep(b, (LogDocument.Log) c);
            }
        }));
        sm.registerActionProvider(new Provider(ReportDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new ReportRuntimeStep(b, (ReportDocument.Report) c);
            }
        }));
        // From here on the types are written fully qualified; validate and the two callouts follow
        // the same cast-and-construct pattern.
        sm.registerActionProvider(new Provider(com.bea.wli.sb.stages.transform.config.ValidateDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new com.bea.wli.sb.stages.transform.runtime.ValidateRuntimeStep(b,
                    (com.bea.wli.sb.stages.transform.config.ValidateDocument.Validate) c);
            }
        }));
        sm.registerActionProvider(new Provider(com.bea.wli.sb.stages.transform.config.JavaCalloutDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new com.bea.wli.sb.stages.transform.runtime.JavaCalloutRuntimeStep(b,
                    (com.bea.wli.sb.stages.transform.config.JavaCalloutDocument.JavaCallout) c);
            }
        }));
        sm.registerActionProvider(new Provider(com.bea.wli.sb.stages.transform.config.WsCalloutDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new com.bea.wli.sb.stages.transform.runtime.WsCalloutRuntimeStep(b,
                    (com.bea.wli.sb.stages.transform.config.WsCalloutDocument.WsCallout) c);
            }
        }));
        // MFL transform and alert are likewise allowed in both places.
        sm.registerActionProvider(new Provider(com.bea.wli.sb.stages.transform.config.MflTransformDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new com.bea.wli.sb.stages.transform.runtime.MflTransformRuntimeStep(b,
                    (com.bea.wli.sb.stages.transform.config.MflTransformDocument.MflTransform) c);
            }
        }));
        sm.registerActionProvider(new Provider(com.bea.wli.sb.stages.alert.config.AlertDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new com.bea.wli.sb.stages.alert.runtime.AlertRuntimeStep(b,
                    (com.bea.wli.sb.stages.alert.config.AlertDocument.Alert) c);
            }
        }));
        // The publish entries use config types whose simple names clash with the routing ones,
        // hence the full names; unlike routing, they are allowed in pipeline stages too and build
        // publish steps instead of route steps.
        sm.registerActionProvider(new Provider(com.bea.wli.sb.stages.publish.config.RouteDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new com.bea.wli.sb.stages.publish.runtime.PublishRuntimeStep(b,
                    (com.bea.wli.sb.stages.publish.config.RouteDocument.Route) c);
            }
        }));
        sm.registerActionProvider(new Provider(com.bea.wli.sb.stages.publish.config.DynamicRouteDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new com.bea.wli.sb.stages.publish.runtime.DynamicPublishRuntimeStep(b,
                    (com.bea.wli.sb.stages.publish.config.DynamicRouteDocument.DynamicRoute) c);
            }
        }));
        // The publish routing table is the last registration; an action element registered neither
        // here nor by a plug-in makes createStep throw "Unknown action".
        sm.registerActionProvider(new Provider(com.bea.wli.sb.stages.publish.config.RoutingTableDocument.type, true, true, new StepFactory() {
            public RuntimeStep create(RuntimeBuilder b, XmlObject c) throws StageException
            {
                return new com.bea.wli.sb.stages.publish.runtime.PublishTableRuntimeStep(b,
                    (com.bea.wli.sb.stages.publish.config.RoutingTableDocument.RoutingTable) c);
            }
        }));
    }
}
