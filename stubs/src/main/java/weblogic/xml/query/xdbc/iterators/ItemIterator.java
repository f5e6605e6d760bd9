// Stand-in for the application server's XQuery engine (weblogic.xml.query): the items of a token
// stream, each an atomic value, a text, an attribute or a whole node (its tokens from begin to end).
package weblogic.xml.query.xdbc.iterators;

import java.util.ArrayList;
import java.util.List;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.tokens.Token;

public class ItemIterator {
    private final TokenIterator tokens;

    public ItemIterator(TokenIterator tokens) {
        this.tokens = tokens;
    }

    /** The tokens of the next item, or null at the end. */
    public List<Token> nextItem() throws XQueryException {
        Token t = tokens.next();
        if (t == null) {
            return null;
        }
        List<Token> item = new ArrayList<Token>();
        item.add(t);
        short kind = t.getKind();
        if (kind == Token.Kind.BEGIN_ELEMENT || kind == Token.Kind.BEGIN_DOCUMENT || kind == Token.Kind.BEGIN_ATTRIBUTE) {
            int depth = 1;
            while (depth > 0) {
                Token n = tokens.next();
                if (n == null) {
                    throw new XQueryException("Token stream ends inside an item");
                }
                item.add(n);
                short k = n.getKind();
                if (k == Token.Kind.BEGIN_ELEMENT || k == Token.Kind.BEGIN_DOCUMENT || k == Token.Kind.BEGIN_ATTRIBUTE) {
                    depth++;
                } else if (k == Token.Kind.END_ELEMENT || k == Token.Kind.END_DOCUMENT || k == Token.Kind.END_ATTRIBUTE) {
                    depth--;
                }
            }
        }
        return item;
    }
}
