/*
 * An empty package-private class with no members, placed beside DataObjectDocument.
 */
package noNamespace;

class DataObjectDocument$1
{
}
