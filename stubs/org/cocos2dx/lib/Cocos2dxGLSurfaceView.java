// Stand-in for the Cocos2d-x engine's GL view: a plain GLSurfaceView with no renderer, which logs
// the EGL configuration that it is asked for.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		// Unlike Cocos2d-x's view, this constructor sets no OpenGL ES 2 context.
		super(context);
	}

	@Override
	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
			int depthSize, int stencilSize) {
		super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
		Log.i("Cocos2dxGLSurfaceView", "EGL config R" + redSize + " G" + greenSize + " B" + blueSize
				+ " A" + alphaSize + " depth " + depthSize + " stencil " + stencilSize);
	}
}
