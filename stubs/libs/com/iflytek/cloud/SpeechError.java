package com.iflytek.cloud;

/**
 * Plain stand-in of iFlytek MSC's SpeechError for this project: an error code with its
 * description, handed to {@link SynthesizerListener#onCompleted} when speaking fails.
 */
public class SpeechError extends Exception {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description + " (" + errorCode + ")";
    }
}
