// Stand-in for Minecraft's PacketByteBuf.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
	/**
	 * 1024 bytes fixed; vanilla's grows.
	 */
	private final ByteBuffer buffer = ByteBuffer.allocate(1024);

	public class_2540 writeInt(int value) {
		buffer.putInt(value);
		return this;
	}

	public int getInt(int index) {
		return buffer.getInt(index);
	}
}
