// Stand-in for the ad SDK, which no reachable registry serves: just what MathPreScool2 calls.
package com.google.android.gms.ads;

public class RequestConfiguration {
	public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
	public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

	/**
	 * Unlike the SDK's class, only the child-directed tag is kept, with no getter.
	 */
	final int tagForChildDirectedTreatment;

	RequestConfiguration(int tagForChildDirectedTreatment) {
		this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
	}

	public Builder toBuilder() {
		return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment);
	}

	public static class Builder {
		private int tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;

		public Builder setTagForChildDirectedTreatment(int tag) {
			tagForChildDirectedTreatment = tag;
			return this;
		}

		public RequestConfiguration build() {
			return new RequestConfiguration(tagForChildDirectedTreatment);
		}
	}
}
