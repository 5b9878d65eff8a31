/*
 * Holds the fields shared by request and response packets and serialises them into a UDP datagram.
 * toUdp also keeps the encoded bytes in rawPacket, which ResponsePacket reads to recover the
 * request authenticator, so toUdp must run before a response is validated.
 */
package se.jalrelin.interview.radius.packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;

import se.jalrelin.interview.radius.samples.Request;

public class Packet {
	protected RadiusCode code = RadiusCode.Reserved;
	public byte identifier;
	public Authenticator authenticator;
	List<Attribute> attributes = new LinkedList<Attribute>();
	public String sharedSecret;
	protected byte[] rawPacket;

	public RadiusCode getCode() {
		return code;
	}

	public void setCode(RadiusCode code) {
		this.code = code;
	}

	public DatagramPacket toUdp(InetAddress address, int port)
			throws IOException, RadiusException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ByteArrayOutputStream attrs = new ByteArrayOutputStream();
		for (Attribute attr : attributes)
			attrs.write(attr.encode());
		bos.write(code.code);
		bos.write(identifier);
		// The header is 4 octets plus the 16-byte authenticator. A 9-character user name (11
		// octets) and a password (18 octets) give a length of 49, sent as 0 then 49 in big-endian
		// order.
		int length = 4 + authenticator.getBytes().length + attrs.size();
		bos.write(length / 256);
		bos.write(length % 256);
		bos.write(authenticator.getBytes());
		bos.write(attrs.toByteArray());
		rawPacket = bos.toByteArray();
		return new DatagramPacket(rawPacket, rawPacket.length, address, port);
	}

	public void setRequest(Request r) throws RadiusException {
		addAttribute(AttributeType.User_Name, r.username);
		addAttribute(AttributeType.User_Password, r.password); 	
	}

	private void addAttribute(AttributeType type, String value) throws RadiusException {
		if (value != null && value.length() > 0)
			attributes.add(new Attribute(type, value, this));
	}
}
