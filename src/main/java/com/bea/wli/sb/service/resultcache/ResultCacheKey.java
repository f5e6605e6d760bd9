/*
 * Identifies a cached result by a service reference and two string tokens. Equality and hashing
 * run over all three fields, so keys built separately for equal requests find the same entry. Any
 * field may be null.
 */
package com.bea.wli.sb.service.resultcache;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * The key of a cached result: the service and the tokens naming the request (e.g. the operation
 * and the cache token computed from the request).
 */
public class ResultCacheKey implements Serializable
{
    private static final long serialVersionUID = 5046718350541263407L;

    private final Ref _ref;
    private final String _token1;
    private final String _token2;

    public ResultCacheKey(Ref ref, String token1, String token2)
    {
        _ref = ref;
        _token1 = token1;
        _token2 = token2;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ResultCacheKey))
        {
            return false;
        }
        ResultCacheKey that = (ResultCacheKey) obj;
        // Through same, a null field matches only a null field, so two keys are equal only when
        // each of their three fields is equal or null on both sides.
        return same(_ref, that._ref) && same(_token1, that._token1) && same(_token2, that._token2);
    }

    private static boolean same(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode()
    {
        // Each field is folded in by the 17/31 scheme, a null field adding 0, so keys that equals
        // calls equal always hash alike.
        int h = 17;
        h = 31 * h + (_ref == null ? 0 : _ref.hashCode());
        h = 31 * h + (_token1 == null ? 0 : _token1.hashCode());
        h = 31 * h + (_token2 == null ? 0 : _token2.hashCode());
        return h;
    }

    @Override
    public String toString()
    {
        return _ref + "[" + _token1 + "," + _token2 + "]";
    }
}
