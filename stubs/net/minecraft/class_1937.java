// Stand-in for Minecraft 1.21.10's world type, named by dimension keys.
package net.minecraft;

public class class_1937 {}
