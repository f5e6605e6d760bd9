package com.bea.wli.sb.resources.archive;

/**
 * The kind of an archive resource.
 */
public enum ArchiveType
{
    jar, ear, war, export, other
}
