/*
 * Filters slash-separated resource paths with include and exclude patterns read from the XML
 * configuration. Each pattern is split into steps: "**" becomes a null step that spans segments, a
 * step containing * becomes a regex step, and any other step must match exactly. accept() passes a
 * path when it matches at least one include (or there are no includes) and matches no exclude.
 * Matching walks the step list and the path segments together with recursive backtracking.
 */
package com.bea.alsb.tools.configjar.settings;

import com.bea.alsb.tools.configjar.ConfigJarException;
import com.bea.alsb.tools.configjar.ConfigJarText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Content set.
 */
public class ContentSet {
  private List<ContentSetPattern> _includes = new ArrayList<ContentSetPattern>();
  private List<ContentSetPattern> _excludes = new ArrayList<ContentSetPattern>();

  /**
   * A null configuration leaves both lists empty, so everything is accepted. A blank pattern name
   * fails with the EMPTY error. A name with no non-blank segments, such as "/", yields no steps
   * and fails with the INVALID error.
   */
  public ContentSet(com.bea.alsb.tools.configjar.config.ContentSet xcontentset) throws ConfigJarException {
    if (xcontentset != null) {
      for (com.bea.alsb.tools.configjar.config.ContentSetPattern xpattern :
        xcontentset.getIncludeArray()) {
        String patternStr = xpattern.getName();
        if (patternStr == null || patternStr.trim().isEmpty()) {
          throw new ConfigJarException(ConfigJarText.ERROR_SETTINGS_CONTENTSET_EMPTY);
        }

        ContentSetPattern pattern = createPattern(patternStr);
        if (pattern == null) {
          throw new ConfigJarException(ConfigJarText.ERROR_SETTINGS_CONTENTSET_INVALID,
                                       patternStr);
        }
        _includes.add(pattern);
      }

      for (com.bea.alsb.tools.configjar.config.ContentSetPattern xpattern :
        xcontentset.getExcludeArray()) {
        String patternStr = xpattern.getName();
        if (patternStr == null || patternStr.trim().isEmpty()) {
          throw new ConfigJarException(ConfigJarText.ERROR_SETTINGS_CONTENTSET_EMPTY);
        }
        ContentSetPattern pattern = createPattern(patternStr);
        if (pattern == null) {
          throw new ConfigJarException(ConfigJarText.ERROR_SETTINGS_CONTENTSET_INVALID,
                                       patternStr);
        }
        _excludes.add(pattern);
      }
    }
  }

  public boolean accept(String resource) {
    if (_includes.isEmpty() && _excludes.isEmpty()) {
      return true;
    }
    String[] steps = resource.split("/");
    if (!_includes.isEmpty()) {
      boolean include = false;
      for (ContentSetPattern pattern : _includes) {
        if (pattern.matches(steps)) {
          include = true;
          break;
        }
      }
      if (!include) {
        return false;
      }
    }
    for (ContentSetPattern pattern : _excludes) {
      if (pattern.matches(steps)) {
        return false;
      }
    }
    return true;
  }

  private boolean matches(List<IStep> steps, String[] resource) {
    return matches(steps, 0, resource, 0);
  }

private boolean matches(List<IStep> steps, int idxSteps, String[] resource,
                        int idxResource) {
  if (idxResource >= resource.length) {
    if (idxSteps >= steps.size()) {
      return true;
    }
    return false;
  }

  if (idxSteps >= steps.size()) {
    return false;
  }

  if (idxSteps == (steps.size() - 1) && steps.get(idxSteps) == null) {
    return true;
  }

  IStep nextStep = steps.get(idxSteps);
  if (nextStep != null) {
    if (nextStep.matches(resource[idxResource])) {
      return matches(steps, idxSteps + 1, resource, idxResource + 1);
    }
    return false;
  }
  if (matches(steps, idxSteps, resource, idxResource + 1)) {
    return true;
  }
  if (matches(steps, idxSteps + 1, resource, idxResource)) {
    return true;
  }
  if (matches(steps, idxSteps + 1, resource, idxResource + 1)) {
    return true;
  }
  return false;
}

  private ContentSetPattern createPattern(String pattern) {
  List<IStep> steps = new ArrayList<IStep>();
  boolean lastWasNull = false;
  for (String step : pattern.split("/")) {
    if (!step.trim().isEmpty()) {
      IStep istep = createStep(step);
      if (istep != null || !lastWasNull) {
        steps.add(istep);
        lastWasNull = istep == null;
      }
    }
  }
  return steps.isEmpty() ? null : new ContentSetPattern(steps);
}

  private IStep createStep(String step) {
    // Only a whole segment of ** spans segments; "a**" becomes a PatternStep confined to one
    // segment.
    if ("**".equals(step)) {
      return null;
    }
    if (step.indexOf('*') != -1) {
      return new PatternStep(step);
    }
    return new FixedStep(step);
  }

/**
 * It is an inner class so that matches() can delegate to the enclosing ContentSet's recursive
 * matcher.
 */
public class ContentSetPattern {
  private List<IStep> _steps;

  public ContentSetPattern(List<IStep> steps) {
    _steps = steps;
  }

  public boolean matches(String[] resource) {
    return ContentSet.this.matches(_steps, resource);
  }
}

  public interface IStep {
    boolean matches(String step);
  }

  public static class PatternStep implements IStep {
    private Pattern _pattern;

    /**
     * Dots are escaped first and then each * becomes .*, e.g. "*.xml" becomes ".*\.xml". Other
     * regex characters pass through unchanged. matches() needs the whole segment to match, so
     * "foo.xml" matches and "foo.xml.bak" does not.
     */
    public PatternStep(String patternStr) {
      patternStr = patternStr.replaceAll("\\.", "\\\\.");
      patternStr = patternStr.replaceAll("\\*", "\\.\\*");
      _pattern = Pattern.compile(patternStr);
    }

    public boolean matches(String step) {
      return _pattern.matcher(step).matches();
    }
  }

  public static class FixedStep implements IStep {
    private String _step;

    public FixedStep(String step) {
      _step = step;
    }

    /**
     * The comparison is exact and case-sensitive.
     */
    public boolean matches(String step) {
      return _step.equals(step);
    }
  }
}
