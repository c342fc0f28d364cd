// Stand-in for AndEngine's VertexBufferObjectManager: nothing is uploaded to a GPU, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
