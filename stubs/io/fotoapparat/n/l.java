// Stand-in for the Fotoapparat camera library (not served here), a plain device stand-in under the names the
// code uses (CameraActivity2, layout a_): generic selectors: a(value) = that value only, a(selectors...) = the first that
// finds a value (none given = nothing).
package io.fotoapparat.n;

public final class l {
    private l() {
    }

    public static <T> Selector<T> a(T value) {
        return available -> available.contains(value) ? value : null;
    }

    @SafeVarargs
    public static <T> Selector<T> a(Selector<T>... selectors) {
        return available -> {
            for (Selector<T> selector : selectors) {
                T value = selector.select(available);
                if (value != null) return value;
            }
            return null;
        };
    }
}
