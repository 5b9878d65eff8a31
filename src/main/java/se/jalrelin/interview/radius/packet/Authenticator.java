/*
 * Holds the authenticator of a RADIUS packet, copying any array or authenticator it is built from;
 * the stream form reads 16 bytes.
 */
package se.jalrelin.interview.radius.packet;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class Authenticator {

    private byte[] bytes;

    public Authenticator(Authenticator authenticator) {
        initWithBytes(authenticator.bytes);
    }

    public Authenticator(byte[] bs) {
        initWithBytes(bs);
    }
    
    public Authenticator(ByteArrayInputStream bais) throws IOException {
    	bytes = new byte[16];
    	bais.read(bytes);
    }
    	
    private void initWithBytes(byte[] bs) {
        bytes = new byte[bs.length];
        System.arraycopy(bs, 0, bytes, 0, bs.length);
    }

    Authenticator copy() {
        return new Authenticator(this);
    }

	/**
	 * Returns the internal array itself, not a copy. RequestPacket fills it with random bytes
	 * through this reference.
	 */
	public byte[] getBytes() {
		return bytes;
	}

}
