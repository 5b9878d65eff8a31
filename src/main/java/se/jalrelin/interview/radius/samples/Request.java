package se.jalrelin.interview.radius.samples;

import se.jalrelin.interview.radius.packet.RadiusCode;
import se.jalrelin.interview.radius.result.ResultCode;

/**
 * Request definition
 */
public class Request {
    public final String username;
    public final String password;
    public final String sharedSecret;

    /**
     * Same type as Result.result, so an expected outcome can be matched against what a Result
     * holds.
     */
    public final ResultCode expectedStatus;
    public final String name;
    /**
     * Unlike the other fields this one is not final and may be reassigned after construction.
     */
    public RadiusCode expectedRadiusResponse;

    /**
     *
     * @param name                    For results
     * @param username                User name
     * @param password                Password
     * @param sharedSecret            RADIUS shared secret
     * @param status                  Expected result
     * @param expectedRadiusResponse  Expected RADIUS response code
     */
    public Request(String name, String username, String password, String sharedSecret, ResultCode status, RadiusCode expectedRadiusResponse) {
        this.name = name;
        this.username = username;
        this.password = password;
        this.sharedSecret = sharedSecret;
        this.expectedStatus = status;
        this.expectedRadiusResponse = expectedRadiusResponse;
    }
}
