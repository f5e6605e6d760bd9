/*
 * Translates a value between XML and a native format with an MFL resource and stores the outcome
 * in a variable. The constructor demands a variable, a resource (fixed, or from an expression,
 * with the fixed one winning) and an input expression; the direction is chosen once.
 * processMessage resolves the resource and builds an MflTranslator from the repository entry. It
 * then either turns the items' XML text into bytes registered as binary content, or gets the
 * native bytes through nativeData and parses the XML the translator returns.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.ContextUtils;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.MessageContextImpl;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.resources.mfl.MflRepository;
import com.bea.wli.sb.resources.mfl.MflTranslator;
import com.bea.wli.sb.resources.mfl.MflTypeDef;
import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.MflTransformDocument;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.xmlbeans.XmlObject;

/**
 * MFL Transform: the value of the source expression is translated by the message format of an
 * MFL resource (named, or the full name an expression gives), from XML to its native data or from
 * native data to XML, into the variable. Native data is kept as binary content of the message
 * flow; native data given as text is taken in UTF-8.
 */
public class MflTransformRuntimeStep implements RuntimeStep
{
    private final Ref _mfl;
    private final ExpressionExecutor _mflExpr;
    private final ExpressionExecutor _source;
    private final String _varName;
    private final boolean _toNative;

    public MflTransformRuntimeStep(RuntimeBuilder builder, MflTransformDocument.MflTransform config) throws StageException
    {
        _varName = config.getAssignVariable();
        if (_varName == null || _varName.length() == 0)
        {
            throw new StageException("The MFL transform action names no variable");
        }
        _mfl = config.getMflResource() == null ? null : XmlRefHelper.toRef(config.getMflResource());
        // The name expression is built only when no resource is named, so a configured resource
        // always wins.
        _mflExpr = _mfl != null || config.getExpr() == null ? null : builder.getExecutor(config.getExpr());
        if (_mfl == null && _mflExpr == null)
        {
            throw new StageException("The MFL transform action names no MFL resource");
        }
        if (config.getSourceExpr() == null)
        {
            throw new StageException("The MFL transform action has no input expression");
        }
        _source = builder.getExecutor(config.getSourceExpr());
        // Only XML_TO_NON_XML translates to native; any other type, or none, translates native
        // data to XML.
        _toNative = MflTransformDocument.MflTransform.Type.XML_TO_NON_XML.equals(config.getType());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        Ref mfl = _mfl;
        if (mfl == null)
        {
            StringBuilder name = new StringBuilder();
            for (Object item : RuntimeBuilder.evaluate(_mflExpr, context))
            {
                name.append(MessageContextImpl.stringValue(item));
            }
            // The item strings are joined, trimmed and split on slashes into the reference's path;
            // for example "proj/formats/Order" gives the parts proj, formats and Order.
            mfl = new Ref(MflTypeDef.TYPE_ID, name.toString().trim().split("/"));
        }
        Object[] items = RuntimeBuilder.evaluate(_source, context);
        try
        {
            // Looking up the entry and building the translator sit inside the try, so a resource
            // that cannot be found is reported as a failed transform.
            MflTranslator translator = new MflTranslator(MflRepository.get().getEntry(mfl).getMflEntry().getMfl());
            if (_toNative)
            {
                StringBuilder xml = new StringBuilder();
                for (Object item : items)
                {
                    // XML items contribute their markup and other items their string value,
                    // concatenated in order into one document text.
                    xml.append(item instanceof XmlObject ? ((XmlObject) item).xmlText() : MessageContextImpl.stringValue(item));
                }
                Source data = new ByteArraySource(translator.toBinary(xml.toString()));
                // The bytes are not stored directly; the variable gets what the source repository
                // returns for the registered source.
                context.setVariableValue(_varName, pc.getSourceRepository().registerSource(data));
            }
            else
            {
                context.setVariableValue(_varName, XmlObject.Factory.parse(translator.toXml(nativeData(items, pc))));
            }
        }
        catch (PipelineException e)
        {
            // PipelineExceptions pass through unchanged; other failures, including XML parse
            // errors, are wrapped with the resource's full name.
            throw e;
        }
        catch (Exception e)
        {
            throw new PipelineException("The MFL transform by " + mfl.getFullName() + " failed: " + e.getMessage(), e);
        }
        return true;
    }

    /** The native data of the items: the binary content they refer to, else their text. */
    private static byte[] nativeData(Object[] items, PipelineContext pc) throws Exception
    {
        // Only a single XML item is checked for a binary content reference; a reference that finds
        // no source falls back to the text path.
        if (items.length == 1 && items[0] instanceof XmlObject)
        {
            String ref = ContextUtils.checkBinaryContentRef((XmlObject) items[0]);
            Source source = ref == null ? null : pc.getSourceRepository().lookupSource(ref);
            if (source != null)
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The whole source is written into memory.
                source.writeTo(out, new TransformOptions());
                return out.toByteArray();
            }
        }
        StringBuilder text = new StringBuilder();
        for (Object item : items)
        {
            text.append(MessageContextImpl.stringValue(item));
        }
        // The items' string values are joined and encoded in UTF-8.
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void dispose()
    {
        if (_mflExpr != null)
        {
            _mflExpr.dispose();
        }
        _source.dispose();
    }
}
