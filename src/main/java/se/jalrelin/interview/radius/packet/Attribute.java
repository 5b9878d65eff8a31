/*
 * Models one RADIUS attribute as a type plus a raw value, either built from a string for an
 * outgoing request or parsed from a response stream. encode writes the type octet, a length octet
 * and the value. For User_Password it first hides the value with an MD5 keystream taken from the
 * owning packet's shared secret and authenticator.
 */
package se.jalrelin.interview.radius.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class Attribute {
	AttributeType type;
	byte[] value;
	private Packet packet;

	public Attribute(AttributeType type, String value, Packet packet)
	throws RadiusException {
		this.type = type;
		this.value = value.getBytes();
		this.packet = packet;
		if (AttributeType.User_Password.equals(type) && this.value.length > 16)
			throw new RadiusException("Password must be less than 16 in this sample");

	}

	public Attribute(ByteArrayInputStream bais) throws RadiusException,
	IOException {
		type = AttributeType.parse(bais.read());
		// the length octet covers the type and length octets as well
		int length = Math.max(0, (bais.read() & 0xff) - 2);
		if (length > bais.available())
			throw new RadiusException("Radius attribute incorrectly encoded of type "
					+ type);
		value = new byte[length];
		bais.read(value);
	}

	public byte[] encode() throws IOException, RadiusException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(type.type);
		byte[] encodeValue = encodeValue();
		bos.write(encodeValue.length + 2);
		bos.write(encodeValue);
		return bos.toByteArray();
	}

	private byte[] encodeValue() throws RadiusException {
		if (type != AttributeType.User_Password)
			return value;
		// Passwords are padded with zeros to one 16-byte block, and the string constructor's
		// length check keeps the value within it.
		byte[] bufferOfMultipleOf16 = new byte[16];
		Arrays.fill(bufferOfMultipleOf16, (byte) 0);
		System.arraycopy(value, 0, bufferOfMultipleOf16, 0, value.length);
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(packet.sharedSecret.getBytes());
			md5.update(packet.authenticator.getBytes());
			byte[] digest = md5.digest();

			for (int i = 0; i < bufferOfMultipleOf16.length; i++)
				bufferOfMultipleOf16[i] = (byte) (bufferOfMultipleOf16[i] ^ digest[i]);
			return bufferOfMultipleOf16;
		} catch (NoSuchAlgorithmException e) {
			throw new RadiusException("MD5 digest not available?!", e);
		}
	}
}
