// Stand-in for Minecraft's Structure: a kind of structure that the chunk generator places.
package net.minecraft;

public class class_3195 {
}
