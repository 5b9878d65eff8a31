package se.jalrelin.interview.radius.packet;

import java.security.SecureRandom;

/**
 * This entity holds the radius identifier. It generates an incrementing
 * series from a random starting point.
 */
public class RadiusIdentifier {

    private static RadiusIdentifier instance;
    public static synchronized RadiusIdentifier getInstance() {
        if (instance == null)
            instance = new RadiusIdentifier();
        return instance;
    }
    /**
     * Random start. The byte increment wraps from 127 to -128, so identifiers repeat every 256
     * requests.
     */
    private byte identifier = (byte)new SecureRandom().nextInt();

	public byte newIdentifier() {
		return ++identifier;
	}

}
