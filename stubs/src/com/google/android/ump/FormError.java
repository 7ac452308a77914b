// Stand-in for the User Messaging Platform (UMP) class FormError, not the real SDK.
package com.google.android.ump;

/**
 * No getErrorCode(), unlike the SDK.
 */
public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
