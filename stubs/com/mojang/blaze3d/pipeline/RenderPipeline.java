// Stand-in for Minecraft 1.21.10's render pipeline; the stand-in draws nothing.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {}
