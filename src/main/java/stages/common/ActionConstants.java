package stages.common;

/**
 * Constants shared by the custom views of every stage action; each stage's own constants extend
 * these.
 */
public interface ActionConstants
{
}
