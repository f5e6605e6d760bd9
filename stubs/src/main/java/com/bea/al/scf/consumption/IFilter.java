// Stand-in for the IDE host's service consumption framework (com.bea.al.scf.consumption): a filter the
// caller hands to the consumption dialog for one resource type (keyed by the type's name), limiting
// what the dialog offers for that type and collecting what was consumed through it.
package com.bea.al.scf.consumption;

import java.net.URL;

public interface IFilter {

    /** Whether the dialog offers a document at this URL for the filter's resource type. */
    boolean accept(URL url);

    /** Told of each document the dialog consumed through this filter, with its downloaded content. */
    void consumed(URL url, byte[] content);
}
