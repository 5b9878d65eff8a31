/*
 * Builds an Access-Request with the next shared identifier and a 16-byte authenticator filled with
 * random bytes through the array that getBytes exposes.
 */
package se.jalrelin.interview.radius.packet;

import java.util.Random;

public class RequestPacket extends Packet {

	RequestPacket(Random rng, String sharedSecret) {
		code = RadiusCode.AccessRequest;
		identifier = RadiusIdentifier.getInstance().newIdentifier();
		authenticator = new Authenticator(new byte[16]);
		this.sharedSecret = sharedSecret;
		rng.nextBytes(authenticator.getBytes());
	}
}
