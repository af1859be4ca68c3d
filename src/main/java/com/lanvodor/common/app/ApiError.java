/*
 * Holds an error kind and an optional message, so callers can branch on the kind and still show or
 * log the message text.
 */
package com.lanvodor.common.app;

public class ApiError
{
    private ErrorType errorType;

    private String message = "";

    /**
     * The message stays an empty string here rather than null, so getMessage never returns null
     * for errors built this way.
     */
    public ApiError(ErrorType et) { errorType = et; }

    public ApiError(ErrorType et, String message)
    {
        this.message = message;
        errorType = et;
    }

    public String getMessage() { return message; }

    public ErrorType getErrorType() { return errorType; }

    public enum ErrorType
    {
        NO_CONNECTION, OTHER
    }
}
