// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a change to a running camera's configuration. c() gives its builder:
// a(selector) = flash, a() = build.
package io.fotoapparat.d;

import io.fotoapparat.j.b_2;
import io.fotoapparat.n.Selector;

public final class d_2 {
    public final Selector<b_2> flash;

    private d_2(Selector<b_2> flash) {
        this.flash = flash;
    }

    public static Builder c() {
        return new Builder();
    }

    public static final class Builder {
        private Selector<b_2> flash;

        private Builder() {
        }

        public Builder a(Selector<b_2> flash) {
            this.flash = flash;
            return this;
        }

        public d_2 a() {
            return new d_2(flash);
        }
    }
}
