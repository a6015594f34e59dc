/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
