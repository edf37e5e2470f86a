// Stand-in for Minecraft's BlockPos (with Vec3i flattened in): an integer block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(x + dx, y + dy, z + dz);
	}

	public class_243 method_46558() {
		return new class_243(x + 0.5, y + 0.5, z + 0.5);
	}

	public double method_19770(class_243 pos) {
		double dx = x - pos.x(), dy = y - pos.y(), dz = z - pos.z();
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean method_19771(class_2338 other, double distance) {
		return method_19770(new class_243(other.x, other.y, other.z)) < distance * distance;
	}

	public String method_23854() {
		return x + ", " + y + ", " + z;
	}
}
