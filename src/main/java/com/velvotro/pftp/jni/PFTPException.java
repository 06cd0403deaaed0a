/*
 * Checked exception that carries a numeric error code, with getMessage turning the code into a
 * readable name on each call. Because it extends ExecutionException, it fits anywhere that type is
 * declared, such as Future.get. Callers that need to branch should read getErrorCode rather than
 * parse the text.
 */
package com.velvotro.pftp.jni;

import java.util.concurrent.ExecutionException;

public class PFTPException extends ExecutionException {

    private int errorCode;

    /**
     * Nothing is passed to the superclass, so the message comes only from the overridden
     * getMessage and there is no cause.
     */
    public PFTPException(final int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        String message;

        switch (errorCode) {
            case 1:
                message = "REBOOTING";
                break;
            case 2:
            // Two codes share this name, so the message alone cannot tell them apart; use
            // getErrorCode when it matters.
            case 100:
                message = "TRY_AGAIN";
                break;
            case 101:
                message = "INVALID_COMMAND";
                break;
            case 102:
                message = "INVALID_PARAMETER";
                break;
            case 103:
                message = "NO_SUCH_FILE_OR_DIRECTORY";
                break;
            case 104:
                message = "DIRECTORY_EXISTS";
                break;
            case 105:
                message = "FILE_EXISTS";
                break;
            case 106:
                message = "OPERATION_NOT_PERMITTED";
                break;
            case 107:
                message = "NO_SUCH_USER";
                break;
            case 108:
                message = "TIMEOUT";
                break;
            case 200:
                message = "UNIDENTIFIED_DEVICE_ERROR";
                break;
            case 201:
                message = "NOT_IMPLEMENTED";
                break;
            case 202:
                message = "SYSTEM_BUSY";
                break;
            case 203:
                message = "INVALID_CONTENT";
                break;
            case 204:
                message = "CHECKSUM_FAILURE";
                break;
            case 205:
                message = "DISK_FULL";
                break;
            case 206:
                message = "PREREQUISITE_NOT_MET";
                break;
            case 207:
                message = "INSUFFICIENT_BUFFER";
                break;
            case 208:
                message = "WAIT_FOR_IDLING";
                break;
            case 306:
                message = "LINK_LOST";
                break;
            case 500:
                message = "USER_CANCELLED";
                break;
            default:
                // Unlisted codes keep their number in the text, for example 42 gives UNKNOWN_ERROR
                // [42]; 0 is not listed, so it also ends up here.
                message = "UNKNOWN_ERROR [" + errorCode + "]";
                break;
        }

        return message;
    }
}
