/*
 * Maps RADIUS attribute type numbers to named constants, and maps them back through a linear scan
 * in parse.
 */
package se.jalrelin.interview.radius.packet;

public enum AttributeType {
	User_Name (1),
	User_Password(2),
	CHAP_Password(3),
	NAS_IP_Address(4),
	NAS_Port(5),
	Service_Type(6),
	Framed_Protocol(7),
	Framed_IP_Address(8),
	Framed_IP_Netmask(9),
	Framed_Routing(10),
	Filter_Id(11),
	Framed_MTU(12),
	Framed_Compression(13),
	Login_IP_Host(14),
	Login_Service(15),
	Login_TCP_Port(16),
	Reply_Message(18),
	Callback_Number(19),
	Callback_Id(20),
	Framed_Route(22),
	Framed_IPX_Network(23),
	State(24),
	Class(25),
	Vendor_Specific(26),
	Session_Timeout(27),
	Idle_Timeout(28),
	Termination_Action(29),
	Called_Station_Id(30),
	Calling_Station_Id(31),
	NAS_Identifier(32),
	Proxy_State(33),
	Login_LAT_Service(34),
	Login_LAT_Node(35),
	Login_LAT_Group(36),
	Framed_AppleTalk_Link(37),
	Framed_AppleTalk_Network(38),
	Framed_AppleTalk_Zone(39),
	CHAP_Challenge(60),
	NAS_Port_Type(61),
	Port_Limit(62),
	Login_LAT_Port(63),
	unknown(255);

	/**
	 * This number is written as the type octet by Attribute.encode.
	 */
	public final int type;

	private AttributeType(int type) {
		this.type = type;
	}

	/**
	 * A number with no constant, such as 17 or 40, returns unknown, as does 255 itself, so parsing
	 * never fails on an unlisted type.
	 */
	public static AttributeType parse(int read) {
		for (AttributeType type : AttributeType.values()) {
			if (read == type.type)
				return type;
		}
		return unknown;
	}
}
