/*
 * Maps RADIUS code numbers to constants; parse returns Reserved for any number no constant
 * carries.
 */
package se.jalrelin.interview.radius.packet;

public enum RadiusCode {
	AccessRequest(1),
	AccessAccept(2),
	AccessReject(3),
	Reserved(255);

	public final int code;

	private RadiusCode(int code) {
		this.code = code;
	}

	public static RadiusCode parse(int read) {
		for (RadiusCode code : RadiusCode.values()) {
			if (read == code.code)
				return code;
		}
		return Reserved;
	}
}
