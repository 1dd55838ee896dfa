package com.bravimex.www.essentialsbyartistry.power_of_reset.data;

import f.p.c.g_2;
import f.p.c.j_2;

import io.paperdb.Paper;

public final class PowerOfResetCache {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        /**
         * True only when home_page, product_page, range_page and rebuild exist for this language;
         * transformation_page, about, privacy and termUse are not checked, so they may still be
         * missing.
         */
        public final boolean isCached(String language) {
            j_2.c(language, "language");
            return Paper.book("power_of_reset").contains("home_page_" + language) && Paper.book("power_of_reset").contains("product_page_" + language) && Paper.book("power_of_reset").contains("range_page_" + language) && Paper.book("power_of_reset").contains("rebuild_" + language);
        }

        /**
         * The key is modelKey + "_" + language, e.g. "home_page_en". Any read exception gives
         * null, the same as a missing entry.
         */
        public final <T> T readModel(String modelKey, String language) {
            T read;
            j_2.c(modelKey, "modelKey");
            j_2.c(language, "language");
            try {
                read = Paper.book("power_of_reset").read(modelKey + "_" + language);
            } catch (Exception e) {
                read = null;
            }
            return read;
        }

        /**
         * Returns false instead of throwing when the write fails.
         */
        public final <T> boolean writeModel(T model, String modelKey, String language) {
            boolean written = false;
            j_2.c(modelKey, "modelKey");
            j_2.c(language, "language");
            try {
                Paper.book("power_of_reset").write(modelKey + "_" + language, model);
                written = true;
            } catch (Exception e) {
            }
            return written;
        }
    }
}
