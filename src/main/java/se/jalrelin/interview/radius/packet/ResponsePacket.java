package se.jalrelin.interview.radius.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class ResponsePacket extends Packet {

	private static final int RADIUS_HEADER = 20;
	private RequestPacket request;

	/**
	 * Parses a reply. The request is kept for the later identifier and authenticator checks.
	 */
	public ResponsePacket(DatagramPacket received, RequestPacket request)
			throws RadiusException {
		try {
			this.request = request;
			this.sharedSecret = request.sharedSecret;
			// Copies only the received length, not the whole receive buffer.
			rawPacket = new byte[received.getLength()];
			System.arraycopy(received.getData(), 0, rawPacket, 0,
					rawPacket.length);
			ByteArrayInputStream bais = new ByteArrayInputStream(rawPacket, 0,
					rawPacket.length);
			int available = bais.available();
			// 20 bytes are the code, the identifier, two length octets and the 16-byte
			// authenticator.
			if (available < RADIUS_HEADER)
				throw new RadiusException(
						"Data received from server is less than 20 bytes, that is, less than a radius packet");
			code = RadiusCode.parse(bais.read());
			identifier = (byte) bais.read();
			// The length is big-endian; for example, octets 0 and 38 give 38. It must equal the
			// datagram size exactly.
			short length = (short) (bais.read() * 256 + bais.read());
			if (available != length)
				throw new RadiusException(
						"Length in radius packet is incorrect");
			// Reads bytes 4 to 19. Everything after them is parsed as attributes until the buffer
			// is empty.
			authenticator = new Authenticator(bais);
			while (bais.available() > 0)
				attributes.add(new Attribute(bais));
		} catch (IOException e) {
			throw new RadiusException("Failed to read data from socket", e);
		}
	}

	/**
	 * Validates response from the server, identifier must match with the
	 * request, the response code must be the expected one, the validator must
	 * be a hash from the request authenticator and shared secret, and any
	 * response code other than AccessAccept is reported as a rejection
	 * 
	 * @param expectedResult
	 * @throws RadiusException
	 */
	public void validateResponse(RadiusCode expectedResult)
			throws RadiusException {
		// A reply to a different request carries another identifier.
		if (identifier != request.identifier)
			throw new RadiusException(
					"Radius response identifier does not match");
		if (!expectedResult.equals(code))
			throw new RadiusException("Expected RADIUS response code was "
					+ expectedResult.toString() + " received result: "
					+ code.toString());
		// Checked only after the code matches, so a wrong code is reported as such rather than as
		// an authenticator failure.
		validateAuthenticator();
		// An expected reject still throws here, so that case is recorded as failed.
		if (!RadiusCode.AccessAccept.equals(code))
			throw new RadiusException("Server rejected the authentication request");
	}

	/**
	 * verifies the authenticator, that is, md5 (response code, identifer,
	 * packet length, request authenticator, attributes, secret)
	 * 
	 * @throws RadiusException
	 *             if check of authenticator failed
	 */
	private void validateAuthenticator() throws RadiusException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// The hash input is the response header, then the request authenticator in place of
			// the response one, then the response attributes from byte 20.
			bos.write(this.rawPacket, 0, 4); // response | identifier | length
			bos.write(request.rawPacket, 4, 16); // request authenticator
			bos.write(this.rawPacket, RADIUS_HEADER, this.rawPacket.length
					- RADIUS_HEADER); // attributes
			md5.update(bos.toByteArray());
			// The secret goes last; a different secret on either side makes the digests differ.
			md5.update(sharedSecret.getBytes());
			if (Arrays.equals(md5.digest(), this.authenticator.getBytes()))
				return;
			throw new RadiusException("Authenticator from server failed");
		} catch (NoSuchAlgorithmException e) {
			throw new RadiusException("Failed to create an MD5 digest object");
		}
	}
}
