package com.bea.wli.sb.service.resultcache;

import com.bea.alsb.coherence.Cache;
import com.bea.alsb.coherence.CacheProvider;
import com.bea.alsb.coherence.CacheProviderManager;
import com.bea.alsb.coherence.impl.CacheProviderImpl;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.resources.globaloperations.GlobalOperationsRepository;
import com.bea.wli.sb.services.ResultCachingType;
import com.bea.wli.sb.services.TTLEvaluationSourceEnum;
import com.bea.wli.sb.services.TTLExpressionType;
import com.bea.wli.sb.stages.expressions.ExpressionBuilderImpl;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.xmlbeans.GDuration;

/**
 * The result cache of a business service: the answer to a request is kept under the service, the
 * operation and the cache token the service's token expression computes from the request, for the
 * time to live its expiration expression gives (a duration, computed from the request or from the
 * answer; without one, until the service changes). A second request with the same token is
 * answered from the cache while the answer lives.
 */
public class ServiceResultCache
{
    /** The name of the cache holding the results of all business services. */
    public static final String CACHE_NAME = "/osb/service/ResultCache";

    private final Ref _ref;
    private final ResultCachingType _config;
    private ExpressionExecutor _token;
    private ExpressionExecutor _ttl;

    /** The keys of the requests sent, until their answers come, by the requests' metadata. */
    private final Map<Object, Pending> _pending = Collections.synchronizedMap(new WeakHashMap<Object, Pending>());

    private static final class Pending
    {
        final ResultCacheKey key;
        final long ttl;

        Pending(ResultCacheKey key, long ttl)
        {
            this.key = key;
            this.ttl = ttl;
        }
    }

    public ServiceResultCache(Ref ref, ResultCachingType config)
    {
        _ref = ref;
        _config = config;
    }

    /**
     * Whether the service's results are cached: the service supports result caching with a token
     * expression, its operational setting is not off, and neither is the domain's.
     */
    public boolean isEnabled()
    {
        return _config != null && _config.getIsSupported() && (!_config.isSetIsEnabled() || _config.getIsEnabled())
            && _config.getTokenExpression() != null && GlobalOperationsRepository.get().isDomainResultCachingEnabled();
    }

    /** The cache of the results of business services (the cache provider is set up on first use). */
    static Cache<ResultCacheKey, Result> cache() throws ServiceResultCacheException
    {
        try
        {
            synchronized (ServiceResultCache.class)
            {
                CacheProviderManager.initialize(new CacheProviderImpl());
                CacheProvider provider = CacheProviderManager.get().getCacheProvider();
                if (!provider.isStarted())
                {
                    provider.start();
                }
                return provider.getCache(CACHE_NAME);
            }
        }
        catch (Exception e)
        {
            throw new ServiceResultCacheException("The result cache cannot be had: " + e.getMessage(), e);
        }
    }

    /** Drops the cached results of the service (its configuration has changed or it is gone). */
    public static void invalidate(Ref serviceRef)
    {
        try
        {
            cache().removeAll(serviceRef);
        }
        catch (ServiceResultCacheException e)
        {
            // nothing is cached when there is no cache
        }
    }

    /**
     * The cached answer to the request, or null: then the request is sent and its answer offered
     * to {@link #processResponse}.
     */
    public Result processRequest(RequestCachingContext context) throws ServiceResultCacheException
    {
        if (!context.isRequestResponse())
        {
            return null;
        }
        VariableValuesContext variables = context.getVariableValuesContext();
        String token = token(variables);
        if (token == null || token.length() == 0)
        {
            return null;
        }
        ResultCacheKey key = context.createKey(token);
        Result cached = cache().get(key);
        if (cached != null)
        {
            return cached;
        }
        long ttl = isResponseTtl() ? -1 : ttl(variables);
        _pending.put(context.getRequestMetaData(), new Pending(key, ttl));
        return null;
    }

    /** Keeps the answer to a request {@link #processRequest} did not find in the cache. */
    public void processResponse(ResponseCachingContext context) throws ServiceResultCacheException
    {
        Pending p = _pending.remove(context.getRequestMetaData());
        if (p == null)
        {
            return;
        }
        long ttl = p.ttl >= 0 ? p.ttl : ttl(context.getVariableValuesContext());
        cache().put(p.key, context.getResult(), _ref, ttl);
    }

    private boolean isResponseTtl()
    {
        TTLExpressionType t = _config.getTtlExpression();
        return t != null && TTLEvaluationSourceEnum.RESPONSE.equals(t.getSource());
    }

    private synchronized ExpressionExecutor tokenExecutor() throws Exception
    {
        if (_token == null)
        {
            _token = new ExpressionBuilderImpl(_config.getExpressionContext()).getExecutor(_config.getTokenExpression());
        }
        return _token;
    }

    private synchronized ExpressionExecutor ttlExecutor() throws Exception
    {
        if (_ttl == null)
        {
            _ttl = new ExpressionBuilderImpl(_config.getExpressionContext()).getExecutor(_config.getTtlExpression().getXqueryText());
        }
        return _ttl;
    }

    private String token(VariableValuesContext variables) throws ServiceResultCacheException
    {
        try
        {
            return tokenExecutor().execute(variables).toStringValue();
        }
        catch (Exception e)
        {
            throw new ServiceResultCacheException("The cache token of " + _ref.getFullName() + " cannot be computed: "
                + e.getMessage(), e);
        }
    }

    /** The time to live in milliseconds ({@link Cache#TTL_NEVER_EXPIRE} without an expiration expression). */
    private long ttl(VariableValuesContext variables) throws ServiceResultCacheException
    {
        TTLExpressionType t = _config.getTtlExpression();
        if (t == null || t.getXqueryText() == null || t.getXqueryText().trim().length() == 0)
        {
            return Cache.TTL_NEVER_EXPIRE;
        }
        String text;
        try
        {
            text = ttlExecutor().execute(variables).toStringValue().trim();
        }
        catch (Exception e)
        {
            throw new ServiceResultCacheException("The time to live of the results of " + _ref.getFullName()
                + " cannot be computed: " + e.getMessage(), e);
        }
        try
        {
            GDuration d = new GDuration(text);
            BigDecimal seconds = BigDecimal.valueOf(((((long) d.getYear() * 365 + (long) d.getMonth() * 30 + d.getDay()) * 24
                + d.getHour()) * 60 + d.getMinute()) * 60 + d.getSecond()).add(d.getFraction());
            long millis = seconds.movePointRight(3).longValue();
            if (d.getSign() < 0 || millis <= 0)
            {
                throw new ServiceResultCacheException("The time to live of the results of " + _ref.getFullName()
                    + " is not positive: " + text);
            }
            return millis;
        }
        catch (IllegalArgumentException e)
        {
            throw new ServiceResultCacheException("The time to live of the results of " + _ref.getFullName()
                + " is not a duration: " + text, e);
        }
    }
}
