// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): a camera configuration. k() gives its builder: e = preview frame rate,
// b = focus mode, a(selector) = flash, c and d = two more settings, a(processor) = frame processor, a() = build.
package io.fotoapparat.d;

import io.fotoapparat.j.FocusMode;
import io.fotoapparat.j.b_2;
import io.fotoapparat.n.Selector;

public final class a_2 {
    final Selector<b_2> flash;
    final Selector<FocusMode> focusMode;
    final Selector<Integer> previewFps;
    final Selector<Integer> c;
    final Selector<Integer> d;
    final io.fotoapparat.k.b_2 frameProcessor;

    private a_2(Builder builder) {
        flash = builder.flash;
        focusMode = builder.focusMode;
        previewFps = builder.previewFps;
        c = builder.c;
        d = builder.d;
        frameProcessor = builder.frameProcessor;
    }

    public static Builder k() {
        return new Builder();
    }

    public static final class Builder {
        private Selector<b_2> flash;
        private Selector<FocusMode> focusMode;
        private Selector<Integer> previewFps;
        private Selector<Integer> c;
        private Selector<Integer> d;
        private io.fotoapparat.k.b_2 frameProcessor;

        private Builder() {
        }

        public Builder e(Selector<Integer> previewFps) {
            this.previewFps = previewFps;
            return this;
        }

        public Builder b(Selector<FocusMode> focusMode) {
            this.focusMode = focusMode;
            return this;
        }

        public Builder a(Selector<b_2> flash) {
            this.flash = flash;
            return this;
        }

        public Builder c(Selector<Integer> selector) {
            this.c = selector;
            return this;
        }

        public Builder d(Selector<Integer> selector) {
            this.d = selector;
            return this;
        }

        public Builder a(io.fotoapparat.k.b_2 frameProcessor) {
            this.frameProcessor = frameProcessor;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
