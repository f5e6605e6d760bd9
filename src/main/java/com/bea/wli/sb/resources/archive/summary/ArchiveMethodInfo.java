package com.bea.wli.sb.resources.archive.summary;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A method of a class of an archive, as a Java callout names it: its class, name, modifiers,
 * parameter and return types. Type names are the ones {@link Class#getName()} gives ("int",
 * "java.lang.String", "[Ljava.lang.String;"); the pretty names are the ones source code uses
 * ("java.lang.String[]").
 */
public class ArchiveMethodInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _className;
    private final String _methodName;
    private final int _modifiers;
    private final List<String> _parameterClassNames;
    private final String _returnClassName;

    public ArchiveMethodInfo(String className, String methodName, int modifiers, List<String> parameterClassNames,
                             String returnClassName)
    {
        _className = className;
        _methodName = methodName;
        _modifiers = modifiers;
        _parameterClassNames = Collections.unmodifiableList(new ArrayList<String>(parameterClassNames));
        _returnClassName = returnClassName;
    }

    /**
     * The method's id within its class: its name and parameter types, e.g.
     * "concat(java.lang.String,int)".
     */
    public String getId()
    {
        StringBuilder sb = new StringBuilder(_methodName).append('(');
        for (int i = 0; i < _parameterClassNames.size(); i++)
        {
            if (i > 0)
            {
                sb.append(',');
            }
            sb.append(_parameterClassNames.get(i));
        }
        return sb.append(')').toString();
    }

    public String getClassName()
    {
        return _className;
    }

    public String getMethodName()
    {
        return _methodName;
    }

    /** The modifiers, as {@link Modifier} reads them. */
    public int getModifiers()
    {
        return _modifiers;
    }

    public int getNumParameters()
    {
        return _parameterClassNames.size();
    }

    public List<String> getParameterClassNames()
    {
        return _parameterClassNames;
    }

    public List<String> getPrettyParameterClassNames()
    {
        List<String> pretty = new ArrayList<String>();
        for (String name : _parameterClassNames)
        {
            pretty.add(prettyName(name));
        }
        return pretty;
    }

    public String getReturnClassName()
    {
        return _returnClassName;
    }

    public String getPrettyReturnClassName()
    {
        return prettyName(_returnClassName);
    }

    /** E.g. "public static java.lang.String concat(java.lang.String, int)". */
    public String getPrettyStringRep()
    {
        StringBuilder sb = new StringBuilder();
        String mods = Modifier.toString(_modifiers);
        if (mods.length() > 0)
        {
            sb.append(mods).append(' ');
        }
        sb.append(getPrettyReturnClassName()).append(' ').append(_methodName).append('(');
        List<String> params = getPrettyParameterClassNames();
        for (int i = 0; i < params.size(); i++)
        {
            if (i > 0)
            {
                sb.append(", ");
            }
            sb.append(params.get(i));
        }
        return sb.append(')').toString();
    }

    /** A class name as the source writes it: "[I" gives "int[]". */
    public static String getPrettyClassName(String name)
    {
        return prettyName(name);
    }

    /** "[[I" gives "int[][]", "[Ljava.lang.String;" gives "java.lang.String[]". */
    static String prettyName(String name)
    {
        int dims = 0;
        while (dims < name.length() && name.charAt(dims) == '[')
        {
            dims++;
        }
        if (dims == 0)
        {
            return name;
        }
        StringBuilder sb = new StringBuilder(ArchiveClassReader.typeName(name.substring(dims)));
        for (int i = 0; i < dims; i++)
        {
            sb.append("[]");
        }
        return sb.toString();
    }

    public String toString()
    {
        return getPrettyStringRep();
    }
}
