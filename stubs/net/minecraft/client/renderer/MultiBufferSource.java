// Stand-in for the game's MultiBufferSource: nothing to draw at the end of a batch.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void m_109911_() {}
    }
}
