/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.vbo;

/** Only its draw types are used here. */
public class VertexBufferObject {
	public enum DrawType {
		STATIC, DYNAMIC, STREAM
	}
}
