/*
 * Pairs a sample Request with its outcome; the constructor taking an exception records a failure
 * and keeps that exception, while the other records success.
 */
package se.jalrelin.interview.radius.result;

import se.jalrelin.interview.radius.samples.Request;

/**
 * Class providing result info
 */
public class Result {
    public final Request request;
    /**
     * Null whenever result is success, so check result before using it.
     */
    public final Exception exception;
    public final ResultCode result;

    public Result(Exception e, Request r) {
        this.result = ResultCode.fail;
        this.request = r;
        this.exception = e;
    }

    public Result(Request r) {
        this.result = ResultCode.success;
        this.request = r;
        this.exception = null;
    }
}
