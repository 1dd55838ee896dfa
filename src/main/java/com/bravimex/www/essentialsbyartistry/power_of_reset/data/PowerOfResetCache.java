/*
 * Wraps one Paper book named power_of_reset as a per-language key-value store. Every key is a
 * model name joined to the language by an underscore, so readModel and writeModel for home_page
 * and en both use home_page_en.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.paperdb.Paper;

public final class PowerOfResetCache {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isCached(String language) {
            Intrinsics.checkParameterIsNotNull(language, "language");
            // Only four entries are checked: home, product, range and rebuild. Others stored the
            // same way, such as about or termUse, can still be absent when this returns true.
            return Paper.book("power_of_reset").contains("home_page_" + language) && Paper.book("power_of_reset").contains("product_page_" + language) && Paper.book("power_of_reset").contains("range_page_" + language) && Paper.book("power_of_reset").contains("rebuild_" + language);
        }

        public final <T> T readModel(String modelKey, String language) {
            T read;
            Intrinsics.checkParameterIsNotNull(modelKey, "modelKey");
            Intrinsics.checkParameterIsNotNull(language, "language");
            try {
                read = Paper.book("power_of_reset").read(modelKey + "_" + language);
            } catch (Exception e) {
                // Any exception thrown by the read is swallowed and null is returned, so callers
                // must treat null as a possible result.
                read = null;
            }
            return read;
        }

        public final <T> boolean writeModel(T model, String modelKey, String language) {
            boolean written = false;
            Intrinsics.checkParameterIsNotNull(modelKey, "modelKey");
            Intrinsics.checkParameterIsNotNull(language, "language");
            try {
                Paper.book("power_of_reset").write(modelKey + "_" + language, model);
                written = true;
            } catch (Exception e) {
            }
            // false means the write threw, and the exception itself is discarded.
            return written;
        }
    }
}
