// Stand-in for Minecraft's MultiBufferSource: hands out a vertex buffer per render type; the host's buffers only count vertices.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexCounter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Host: a buffer source whose buffers count the vertices per render type (in first-use order). */
    final class Counting implements MultiBufferSource {
        private final Map<RenderType, VertexCounter> buffers = new LinkedHashMap<>();

        @Override
        public VertexCounter m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, key -> new VertexCounter());
        }

        public Map<RenderType, VertexCounter> buffers() {
            return Collections.unmodifiableMap(buffers);
        }

        public int vertices() {
            return buffers.values().stream().mapToInt(VertexCounter::vertices).sum();
        }
    }
}
