// Stand-in for Minecraft's OverlayTexture: packed overlay coordinates (hurt tint / white flash) for entity vertices.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** NO_OVERLAY: no white flash (u 0) and no hurt tint (v 10). */
    public static final int f_118083_ = pack(0, 10);

    private OverlayTexture() {
    }

    /** Host: u in the low 16 bits, v in the high 16 bits. */
    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
