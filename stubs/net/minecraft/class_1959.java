// Stand-in for Minecraft 1.21.10's biome; only its registry key is read.
package net.minecraft;

public class class_1959 {}
