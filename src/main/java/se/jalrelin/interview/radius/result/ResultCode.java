package se.jalrelin.interview.radius.result;

/**
 * Indicates if a request succeeded or failed.
 */
public enum ResultCode {
    /**
     * Result sets fail only through its exception-taking constructor, and success otherwise.
     */
    success,
    fail,
}
