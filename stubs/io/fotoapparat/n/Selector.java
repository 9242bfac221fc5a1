// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): the choice of one setting among those a camera offers.
package io.fotoapparat.n;

import java.util.Collection;

public interface Selector<T> {
    /** The chosen value, or null when none of the offered ones fits. */
    T select(Collection<T> available);
}
