/*
 * Wraps a lexer token in a JFace Token whose text attribute depends on the token type, so the
 * editor can colour XPath by kind. Each type is looked up in a fixed style table, and types not
 * listed get plain black text.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.tokens;

import com.bea.wli.ide.compiler.core.LangToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class XPath10Token extends LangToken implements XPath10TokenTypes
{
    /**
     * All five colours are created once, at class load, on the display current for the loading
     * thread.
     */
    public static final TextAttribute Identifier = new TextAttribute(new Color(Display.getCurrent(), new RGB(99, 12, 123)), null, SWT.BOLD);
    public static final TextAttribute Literal = new TextAttribute(new Color(Display.getCurrent(), new RGB(0, 128, 0)));
    public static final TextAttribute Number = new TextAttribute(new Color(Display.getCurrent(), new RGB(0, 0, 255)));
    public static final TextAttribute Keyword = new TextAttribute(new Color(Display.getCurrent(), new RGB(0, 0, 206)), null, SWT.BOLD);
    public static final TextAttribute Default = new TextAttribute(new Color(Display.getCurrent(), new RGB(0, 0, 0)));

    /**
     * Maps token type numbers to styles; several types share one style, such as the three bold
     * identifier types.
     */
    private static final Map<Integer, TextAttribute> TOKEN_STYLES;

    static
    {
        Map<Integer, TextAttribute> map = new HashMap<Integer, TextAttribute>();
        map.put(16, Identifier);
        map.put(17, Identifier);
        map.put(25, Identifier);
        map.put(26, Literal);
        map.put(29, Number);
        map.put(27, Keyword);
        map.put(28, Keyword);
        // Wrapped as unmodifiable because every token reads the same shared table.
        TOKEN_STYLES = Collections.unmodifiableMap(map);
    }

    public static TextAttribute getTokenStyle(int type_)
    {
        TextAttribute textAttr = TOKEN_STYLES.get(type_);
        // Any type not in the table, for example 30, falls back to Default.
        return textAttr != null ? textAttr : Default;
    }

    public XPath10Token(int type_, int offset_, int length_, String text_)
    {
        // The style is fixed at construction from type_ and cannot change later.
        super(new Token(getTokenStyle(type_)), type_, offset_, length_, text_);
    }
}
