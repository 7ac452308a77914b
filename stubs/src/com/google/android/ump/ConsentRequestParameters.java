// Stand-in for the User Messaging Platform (UMP) class ConsentRequestParameters: an empty request, not the real SDK.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    /**
     * No setters, unlike the SDK's Builder.
     */
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
