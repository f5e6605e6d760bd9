package com.bea.wli.sb.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * An element of the message flow of a proxy (the router, its nodes, pipelines, stages and actions)
 * with its configuration and the sequences of elements it holds (a node's flow, a pipeline's
 * stages, a stage's actions, an action's nested actions, a branch's flow...).
 */
public class RouterElement
{
    public enum Type
    {
        Router, PipelineNode, RouteNode, BranchNode, OperationalBranchNode, Pipeline, Stage, Action
    }

    private final Type _type;
    private final String _id;
    private final XmlObject _xml;
    private final List<Sequence> _sequences = new ArrayList<Sequence>();

    public RouterElement(Type type, String id, XmlObject xml)
    {
        _type = type;
        _id = id;
        _xml = xml;
    }

    public Type getType()
    {
        return _type;
    }

    /** The element's name (of nodes, pipelines and stages), the action's id, or "Router". */
    public String getId()
    {
        return _id;
    }

    public XmlObject getXml()
    {
        return _xml;
    }

    public List<Sequence> getSequences()
    {
        return Collections.unmodifiableList(_sequences);
    }

    void add(Sequence seq)
    {
        _sequences.add(seq);
    }

    public String toString()
    {
        return _type + " " + _id + _sequences;
    }

    /**
     * A named sequence of elements: "&lt;main&gt;" (the flow, stages or actions of the element),
     * "&lt;error-handler&gt;", "&lt;request-pipeline&gt;", "&lt;response-pipeline&gt;", a branch of a branch
     * node (its type "&lt;branch&gt;") or "&lt;default&gt;", or the name of the element holding nested
     * actions ("case", "defaultCase", "outboundTransform", "responseTransform").
     */
    public static class Sequence
    {
        /** The kind of sequence: "&lt;branch&gt;" for the branches of a branch node, else its name. */
        public final String seqType;
        private final String _name;
        private final List<RouterElement> _nodes = new ArrayList<RouterElement>();

        public Sequence(String name, String seqType)
        {
            _name = name;
            this.seqType = seqType;
        }

        public String getName()
        {
            return _name;
        }

        public List<RouterElement> getNodes()
        {
            return Collections.unmodifiableList(_nodes);
        }

        void add(RouterElement node)
        {
            _nodes.add(node);
        }

        public String toString()
        {
            return _name + _nodes;
        }
    }
}
