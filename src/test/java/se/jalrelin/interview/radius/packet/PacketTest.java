/*
 * Tests packet rules without a server: the hidden User-Password is recomputed here and compared
 * with the built bytes, and hand-made datagrams check which responses ResponsePacket or
 * validateResponse refuse.
 */
package se.jalrelin.interview.radius.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import se.jalrelin.interview.radius.result.ResultCode;
import se.jalrelin.interview.radius.samples.Request;

/**
 * The packet rules the sample cases rest on, without a server.
 */
public class PacketTest {

	private static final String SECRET = "testing123";

	private RequestPacket request(String password) throws Exception {
		RequestPacket packet = new RequestPacket(new Random(1), SECRET);
		packet.setRequest(new Request("test", "bob", password, SECRET,
				ResultCode.success, RadiusCode.AccessAccept));
		packet.toUdp(InetAddress.getLoopbackAddress(), 1812);
		return packet;
	}

	@Test
	public void userPasswordIsHiddenWithSecretAndRequestAuthenticator()
			throws Exception {
		RequestPacket packet = request("pw");
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(SECRET.getBytes());
		// The hiding key is MD5 of the secret followed by the request authenticator; XOR with 'p'
		// and 'w' covers the password, and the other 14 bytes stay as digested because XOR with
		// zero padding leaves them unchanged.
		md5.update(packet.authenticator.getBytes());
		byte[] expected = md5.digest();
		expected[0] ^= 'p';
		expected[1] ^= 'w';
		// header 20, User-Name "bob" 5, then User-Password
		byte[] raw = packet.rawPacket;
		// Header 20, User-Name 2 + 3, User-Password 2 + 16, which puts its type at 25, its length
		// at 26 and its block at 27 to 42.
		assertEquals(20 + 5 + 18, raw.length);
		assertEquals(AttributeType.User_Password.type, raw[25]);
		assertEquals(18, raw[26]);
		assertArrayEquals(expected, Arrays.copyOfRange(raw, 27, 43));
	}

	@Test
	public void passwordOver16OctetsIsRefused() {
		// Seventeen characters need more than one 16-octet block.
		assertThrows(RadiusException.class,
				() -> request("12345678901234567"));
	}

	@Test
	public void malformedDatagramsAreRefused() throws Exception {
		RequestPacket request = request("pw");
		// Two refusals: 19 bytes cannot hold a 20-byte header, and a length field of 21 exceeds
		// the 20 bytes received.
		assertThrows(RadiusException.class, () -> new ResponsePacket(
				new DatagramPacket(new byte[19], 19), request));
		byte[] data = new byte[20];
		data[3] = 21;
		assertThrows(RadiusException.class, () -> new ResponsePacket(
				new DatagramPacket(data, 20), request));
	}

	@Test
	public void responseWithAnotherIdentifierIsRefused() throws Exception {
		RequestPacket request = request("pw");
		// a correctly signed Access-Accept, but for another identifier
		byte[] data = new byte[20];
		data[0] = (byte) RadiusCode.AccessAccept.code;
		data[1] = (byte) (request.identifier + 1);
		data[3] = 20;
		System.arraycopy(request.authenticator.getBytes(), 0, data, 4, 16);
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		// The response authenticator is MD5 over the packet with the request authenticator in
		// place, then the secret, so only the identifier is wrong.
		md5.update(data);
		md5.update(SECRET.getBytes());
		System.arraycopy(md5.digest(), 0, data, 4, 16);
		ResponsePacket response = new ResponsePacket(
				new DatagramPacket(data, 20), request);
		RadiusException e = assertThrows(RadiusException.class,
				() -> response.validateResponse(RadiusCode.AccessAccept));
		assertTrue(e.getMessage().contains("identifier"));
	}
}
