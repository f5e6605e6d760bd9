package com.bea.wli.config;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

/**
 * The session a thread works in. {@link #enterSession} and {@link #leaveSession} are paired and
 * nest: each enter pushes a call context that the matching leave pops. Outside every enter the
 * thread works in no session (the core configuration).
 */
public class CallContext {

  private static final ThreadLocal<Deque<CallContext>> STACK = new ThreadLocal<Deque<CallContext>>() {
    @Override
    protected Deque<CallContext> initialValue() {
      Deque<CallContext> d = new ArrayDeque<CallContext>();
      d.push(new CallContext(null));
      return d;
    }
  };

  private final String _session;
  private Locale _consoleLocale;

  private CallContext(String session) {
    _session = session;
  }

  public static void enterSession(String session) {
    CallContext outer = STACK.get().peek();
    CallContext cc = new CallContext(session);
    cc._consoleLocale = outer._consoleLocale;
    STACK.get().push(cc);
  }

  public static void leaveSession() {
    Deque<CallContext> d = STACK.get();
    if (d.size() <= 1) {
      throw new IllegalStateException("leaveSession without enterSession");
    }
    d.pop();
  }

  public static CallContext getCurrentCallContext() {
    return STACK.get().peek();
  }

  /** The session of the current call context, or null outside every session. */
  public static String getCurrentSession() {
    return getCurrentCallContext()._session;
  }

  /** The locale of the console user of this call, else the default locale. */
  public static Locale getLocale() {
    Locale l = getCurrentCallContext()._consoleLocale;
    return l == null ? Locale.getDefault() : l;
  }

  public String getSession() {
    return _session;
  }

  public Locale getConsoleLocale() {
    return _consoleLocale;
  }

  public void setConsoleLocale(Locale locale) {
    _consoleLocale = locale;
  }
}
