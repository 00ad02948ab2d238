// Stand-in for Minecraft 1.21.10's narratable element.
package net.minecraft;

public interface class_6379 {}
