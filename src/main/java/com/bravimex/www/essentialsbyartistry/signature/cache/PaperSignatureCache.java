/*
 * Stores signature-section data in Paper's "signature" book, one entry per part and language,
 * through a static companion that writes, reads and checks for entries.
 */
package com.bravimex.www.essentialsbyartistry.signature.cache;

import io.paperdb.Paper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaperSignatureCache {

	public static final Companion companion = new Companion(null);

	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Only home, mix and recommender are checked, so other parts of a language can be absent
		 * while this returns true.
		 */
		public final boolean hasSignature(String language) {
			Intrinsics.checkParameterIsNotNull(language, "language");
			return Paper.book("signature").contains("home_" + language) &&
					Paper.book("signature").contains("mix_" + language) &&
					Paper.book("signature").contains("recommender_" + language);
		}

		// Entries are stored in the "signature" book under "<modelKey>_<language>".
		public final <T> boolean writeSignature(T value, String modelKey, String language) {
			Intrinsics.checkParameterIsNotNull(modelKey, "modelKey");
			Intrinsics.checkParameterIsNotNull(language, "language");
			try {
				// Any exception from Paper becomes false, so callers get no error detail.
				Paper.book("signature").write(modelKey + "_" + language, value);
				return true;
			} catch (Exception unused) {
				return false;
			}
		}

		public final <T> T readSignature(String modelKey, String language) {
			Intrinsics.checkParameterIsNotNull(modelKey, "modelKey");
			Intrinsics.checkParameterIsNotNull(language, "language");
			try {
				// The cast is unchecked, so a stored value of another type fails with
				// ClassCastException where the caller uses it, not here; exceptions from Paper
				// become null.
				return (T) Paper.book("signature").read(modelKey + "_" + language);
			} catch (Exception unused) {
				return null;
			}
		}
	}
}
