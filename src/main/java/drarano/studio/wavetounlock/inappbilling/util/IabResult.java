/*
 * Holds a billing response code and a user message; MainActivity throws IabException whenever
 * isSuccess is false, meaning any code but 0.
 */
package drarano.studio.wavetounlock.inappbilling.util;

/**
 * Result of an in-app billing call: the billing response code and a message for the user. A
 * response code of 0 means success.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }
    public boolean isSuccess() { return mResponse == 0; }
}
