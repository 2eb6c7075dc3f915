/*
 * Stand-in for the cocos2d-x engine's GL view. No renderer runs here; the view logs the EGL
 * configuration that it is asked for, so that a run shows it.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        Log.i("cocos2d-x", "EGL config " + redSize + "," + greenSize + "," + blueSize + "," + alphaSize + ","
                + depthSize + "," + stencilSize);
        super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
    }
}
