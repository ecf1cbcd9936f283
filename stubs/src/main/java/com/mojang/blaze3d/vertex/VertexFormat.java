// Stand-in for Minecraft's VertexFormat: only its name and the draw modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    /**
     * Only TRIANGLES here; Minecraft's Mode also has QUADS and LINES.
     */
    public enum Mode { TRIANGLES }
}
