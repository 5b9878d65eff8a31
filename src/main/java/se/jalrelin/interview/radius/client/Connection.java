package se.jalrelin.interview.radius.client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import se.jalrelin.interview.radius.packet.RadiusException;
import se.jalrelin.interview.radius.packet.RequestPacket;
import se.jalrelin.interview.radius.packet.ResponsePacket;

public class Connection {
	private static final int BUF_SIZE = 1024;
	/**
	 * UDP socket used in this connection 
	 */
	private DatagramSocket socket = new DatagramSocket();

	/**
	 * IP address to use using this socket
	 */
	private InetAddress address;

	/**
	 * UDP port to use using this socket
	 */
	private int port;

	/**
	 * Create a new instace of connection, used for sending RADIUS requests.
	 * 
	 * @param host
	 * @param port
	 * @throws SocketException
	 * @throws UnknownHostException
	 */
	public Connection(String host, int port) throws SocketException,
			UnknownHostException {
		// A lost reply makes receive throw SocketTimeoutException, an IOException, after five
		// seconds instead of blocking forever.
		socket.setSoTimeout(5000);
		address = Inet4Address.getByName(host);
		this.port = port;
	}

	/**
	 * Sends one request and waits for one datagram, which is parsed against the request so its
	 * identifier and authenticator can be checked.
	 */
	public ResponsePacket send(RequestPacket packet) throws IOException,
			RadiusException {
		socket.send(packet.toUdp(address, port));
		// A reply longer than 1024 bytes is cut to the buffer, so its length field no longer
		// matches and parsing rejects it.
		DatagramPacket received = new DatagramPacket(new byte[BUF_SIZE],
				BUF_SIZE);
		socket.receive(received);
		return new ResponsePacket(received, packet);
	}
}
