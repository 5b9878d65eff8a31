/*
 * Runs a fixed list of RADIUS login test cases against a server named on the command line and
 * prints whether each one ended as expected. For each request, run builds a RequestPacket with the
 * shared SecureRandom, adds the user name and password, sends it over a fresh Connection and
 * validates the response. A pass or the caught exception is appended to result, which printResult
 * reads after the loop.
 */
package se.jalrelin.interview.radius.packet;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import se.jalrelin.interview.radius.client.Connection;
import se.jalrelin.interview.radius.result.Result;
import se.jalrelin.interview.radius.result.ResultCode;
import se.jalrelin.interview.radius.samples.Request;

public class Main extends Thread {

	private static final int USAGE_EXCEPTION = -1;

	private String host;
	private int port;
	private String sharedSecret;

	private Random rng;

	private List<Result> result = new LinkedList<Result>();
	private List<Request> requests = new LinkedList<Request>();

	public Main(String[] args) {
		// usage exits the process, so args[0] to args[2] are read only when all three are given.
		if (args.length < 3)
			usage();
		host = args[0];
		port = Integer.parseInt(args[1]);
		sharedSecret = args[2];
		rng = new SecureRandom();
		initTestCases();
	}

	/**
	 * Add test cases
	 */
	private void initTestCases() {
		requests.add(new Request("Logging in with testuser1 successfully", "testuser1", "<password>", sharedSecret, ResultCode.success, RadiusCode.AccessAccept));
		// A null password is skipped by addAttribute, so this request carries only User_Name.
		requests.add(new Request("Logging in without password", "testuser1", null, sharedSecret, ResultCode.fail, RadiusCode.AccessAccept));
		requests.add(new Request("Logging in with unkonwn user, otheruser", "otheruser", "nonexistantuser", sharedSecret, ResultCode.fail, RadiusCode.AccessReject));
		// The wrong secret is used both to hide the password and to check the response
		// authenticator.
		requests.add(new Request("Logging in with testuser1 but incorrect secret", "testuser1", "<password>", "qqqqaaaa", ResultCode.fail, RadiusCode.AccessReject));
		requests.add(new Request("Logging in successfully with testuser2", "testuser2", "<password>", sharedSecret, ResultCode.success, RadiusCode.AccessAccept));
		requests.add(new Request("Logging in successfully with testuser1, with bad password", "testuser1", "fasdfasdf", sharedSecret, ResultCode.fail, RadiusCode.AccessReject));
	}

	@Override
	public void run() {
		for (Request r: requests) {
			try {
				System.out.println("Running " + r.name);
				RequestPacket packet = new RequestPacket(rng, r.sharedSecret);
				packet.setRequest(r);
				sendPacket(packet, r.expectedRadiusResponse);
				result.add(new Result(r));
			} catch (SocketException e) {
				handleException("Fail to open socket", e, r);
			} catch (UnknownHostException e) {
				handleException("unknown host", e, r);
			} catch (IOException e) {
				handleException("failed to read from socket", e, r);
			} catch (RadiusException e) {
				handleException("Problems with interview server", e, r);
			}
		}
		printResult();
	}

	private void printResult() {
		int i = 0;
		System.out.println("");
		System.out.println("Results: ");
		for (Result r: result) {
			// Cases are numbered from 0 because of the post-increment.
			System.out.println("Case " + (i++) + "(" + r.request.name + "): status: " + getStatusResult(r) + ". " + (r.exception == null ? "" : r.exception.getMessage()));
		}
	}

	private String getStatusResult(Result r) {
		if (r.request.expectedStatus.equals(r.result)) {
			return r.result.toString() + " as expected";
		} else {
			return "returned " + r.result + " but expected " + r.request.expectedStatus;
		}
	}

	/**
	 * A new Connection per request gives each case its own socket with the 5-second receive
	 * timeout. validateResponse throws unless the code equals the expected one and is also
	 * AccessAccept, so a matching AccessReject is still recorded through handleException.
	 */
	private void sendPacket(RequestPacket packet, RadiusCode expectedResponseCode) throws IOException, RadiusException {
		Connection c = new Connection(this.host, this.port);
		ResponsePacket response = c.send(packet);
		response.validateResponse(expectedResponseCode);
	}

	private void handleException(String message, Exception e, Request r) {
		System.err.println(message + ": " + e.getMessage());
		result.add(new Result(e, r));
	}
	
	public static void main(String[] args) {
		new Main(args).start();
	}

	private void usage() {
		System.err.println("usage:");
		System.err.println("java " + getClass().getCanonicalName() + " <hostname> <port> <shared secret>");
		System.exit(USAGE_EXCEPTION);
	}


}
