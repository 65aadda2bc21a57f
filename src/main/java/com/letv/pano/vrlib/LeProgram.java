/*
 * Draws video frames on a textured unit sphere for each VR eye, using one of two shader programs
 * chosen by the input format. initGL must run first with a GL context current. It allocates the
 * rotation matrices, builds the sphere's vertex, texture-coordinate and index buffers, creates
 * four textures, and links both programs, caching their attribute and uniform locations. Callers
 * pick RGBA (one external OES texture) or YUV420 (three 2D plane textures) with setFrameFormat.
 * getTexture returns the matching texture ids, and drawFrame renders the sphere for one eye. A yaw
 * step set by setTouchYawRadian accumulates into a shared rotation that only monocular eyes apply.
 */
package com.letv.pano.vrlib;

import android.annotation.TargetApi;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.util.Log;

import com.google.vr.sdk.base.Eye;
import com.letv.pano.vrlib.glutils.GLHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Contains the sphere model, textures and shader OpenGL programs.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class LeProgram {

  // Texture format number
  public static final int FRAME_FORMAT_NUM = 2;
  // Texture format RGBA
  public static final int TEXTURE_RGBA = 0;
  // Texture format YUV420
  public static final int TEXTURE_YUV420 = 1;

  /**
   * Holds TEXTURE_RGBA or TEXTURE_YUV420 once setFrameFormat accepts a value; the starting
   * FRAME_FORMAT_NUM matches neither, so getTexture gives three -1 ids and doDrawFrame selects no
   * program until a format is set.
   */
  private int mInputFrameFormat = FRAME_FORMAT_NUM; // Input image frame format, none until set

  private int mProgramIdSphereRGBA; // Program id
  private int mPositionHandleSphereRGBA; // Model Vertex position handle
  private int mTexCoorHandleSphereRGBA;  // Texture coordinate handle
  private int mVPMatrixHandleSphereRGBA; // Model-view-projection matrix
  private int mTextureHandleSphereRGBA;  // Texture sampler handle
  /**
   * The -1 starting ids mark textures that doInitGL has not yet created.
   */
  private int mTextureIdRGBA = -1;       // Texture object

  private int mProgramIdSphereYUV420; // Program id
  private int mPositionHandleSphereYUV420; // Model Vertex position handle
  private int mTexCoorHandleSphereYUV420;  // Texture coordinate handle
  private int mVPMatrixHandleSphereYUV420; // Model-view-projection matrix
  private int mTextureHandleSphereY;       // Texture sampler handle
  private int mTextureHandleSphereU;       // Texture sampler handle
  private int mTextureHandleSphereV;       // Texture sampler handle
  private int mTextureIdY = -1;            // Texture id
  private int mTextureIdU = -1;            // Texture id
  private int mTextureIdV = -1;            // Texture id
  private int mTextureTarget = -1;

  private FloatBuffer mVertexBuffer; // Model vertex buffer
  private FloatBuffer mTexCoorBuffer; // Model texture coordinates buffer
  private ShortBuffer indexBuffer; // Model index buffer
  private int size; // Size(dimension) of model
  /**
   * Set by creatSphere to precision * precision * 12; with the precision of 30 used in doInitGL
   * that is 10800 indices.
   */
  private int iCount = 0; // Number of indices to draw
  private float[] mMVP; // Model-view-projection matrix
  /**
   * The three rotation arrays are allocated in doInitGL, so setTouchYawRadian and
   * resetTouchYawRadian need initGL to have run first; mRotMatrix absorbs mRotStepMatrix on every
   * monocular draw.
   */
  private float[] mRotStepMatrix; // Rotate offset matrix
  private float[] mRotMatrix; // Rotate  matrix
  private float[] mRotedEyeView; // Rotated EyeView array

  /**
   * Initialize GL programs and TEXTURES
   */
  public boolean initGL() {
    return doInitGL();
  }

  /**
   * Get TEXTURE objects
   */
  public int[] getTexture() {
    // Always three slots, one per YUV plane; unused slots stay -1, so RGBA gives [rgba, -1, -1]
    // and an unset format gives all -1.
    int[] texture = new int[FRAME_FORMAT_NUM + 1];
    texture[0] = -1;
    texture[1] = -1;
    texture[2] = -1;
    if (mInputFrameFormat == TEXTURE_RGBA) {
      texture[0] = mTextureIdRGBA;
      return texture;
    }
    if (mInputFrameFormat == TEXTURE_YUV420) {
      texture[0] = mTextureIdY;
      texture[1] = mTextureIdU;
      texture[2] = mTextureIdV;
      return texture;
    }
    return texture;
  }

  /**
   * Draw the model.
   */
  public void drawFrame(Eye eye) {
    doDrawFrame(eye);
  }

  /**
   * Set offset matrix
   *
   * @param value The yaw offset in radian that the center of the view will rotate along around the y-axis.
   */
  public void setTouchYawRadian(float value) {
    // Android matrices are column-major, so elements 0, 2, 8 and 10 form a rotation about the y
    // axis while the rest stays identity from init or reset. The value is a step applied on every
    // monocular frame, not an absolute angle: 0.01 held for 60 frames turns the view by 0.6
    // radian, and 0 makes the step identity, which stops the turning.
    mRotStepMatrix[0] = (float) Math.cos(value);
    mRotStepMatrix[2] = (float) Math.sin(value);
    mRotStepMatrix[8] = -(float) Math.sin(value);
    mRotStepMatrix[10] = (float) Math.cos(value);
  }

  /**
   * Reset the matrix for offset matrix
   */
  public void resetTouchYawRadian() {
    // Clearing mRotMatrix drops the accumulated yaw; clearing only the step would freeze the view
    // at its current turn.
    Matrix.setIdentityM(mRotStepMatrix, 0);
    Matrix.setIdentityM(mRotMatrix, 0);
    Matrix.setIdentityM(mRotedEyeView, 0);
  }

  /**
   * Set the input image format.
   */
  public int setFrameFormat(int format) {
    // Any format of 2 or more is rejected with -1 and leaves the previous format in place.
    if (format >= FRAME_FORMAT_NUM) {
      return -1;
    }
    mInputFrameFormat = format;
    if (mInputFrameFormat == TEXTURE_RGBA) {
      mTextureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    } else if (mInputFrameFormat == TEXTURE_YUV420) {
      mTextureTarget = GLES20.GL_TEXTURE_2D;
    }
    return 1;
  }


  private static void checkGLError(String func) {
    int error;
    // glGetError also clears the flag it reports; the throw ends the loop at the first error, so
    // GL failures surface as a RuntimeException rather than a false return.
    while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
      Log.e("checkGLError", func + ": glError " + error);
      throw new RuntimeException(func + ": glError " + error);
    }
  }


  private boolean doInitGL() {
    mMVP = new float[16];
    mRotStepMatrix = new float[16];
    Matrix.setIdentityM(mRotStepMatrix, 0);
    mRotMatrix = new float[16];
    Matrix.setIdentityM(mRotMatrix, 0);
    mRotedEyeView = new float[16];
    Matrix.setIdentityM(mRotedEyeView, 0);

    // Unit radius with 30 steps gives 31 rows of 61 vertices, 1891 in all, so every index fits in
    // a short.
    creatSphere(1.0f, 30);

    // All four textures are made whatever format is chosen later, so setFrameFormat can switch
    // formats without initialising again.
    mTextureIdRGBA = createTxture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    mTextureIdY = createTxture(GLES20.GL_TEXTURE_2D);
    mTextureIdU = createTxture(GLES20.GL_TEXTURE_2D);
    mTextureIdV = createTxture(GLES20.GL_TEXTURE_2D);

    String vShader = "uniform mat4 uMVPMatrix;\n"
        + "attribute vec4 aPosition;\n"
        + "attribute vec2 aTexCoor;\n"
        + "varying vec2 vTextureCoord;\n"
        + "void main() { \n"
        + "gl_Position = uMVPMatrix * aPosition;\n"
        + "vTextureCoord = aTexCoor;\n"
        + "}\n";
    // The vertex shader is shared by both programs
    int vShaderId = GLHelper.compileScript(GLES20.GL_VERTEX_SHADER, vShader);
    String fShaderRGBA = "#extension GL_OES_EGL_image_external : require\n"
        + "precision mediump float;\n"
        + "varying vec2 vTextureCoord;\n"
        + "uniform samplerExternalOES sTexture;\n"
        + "void main() { \n"
        + "vec2 coord =  vTextureCoord;\n"
        + "gl_FragColor = texture2D(sTexture, coord); \n"
        + "}\n";
    // A false return from either check leaves the earlier buffers and textures in place, and the
    // handles of the failed program are never fetched.
    mProgramIdSphereRGBA = GLHelper.linkAttach(vShaderId,
        GLHelper.compileScript(GLES20.GL_FRAGMENT_SHADER, fShaderRGBA));

    if (!GLHelper.checkProgram(mProgramIdSphereRGBA)) {
      Log.e("checkGLError", "Sphere RGBA GL program is wrong!");
      return false;
    }

    // Locations are looked up once here and reused every frame; a name the linker drops yields -1
    // rather than a GL error.
    mPositionHandleSphereRGBA = GLES20.glGetAttribLocation(mProgramIdSphereRGBA, "aPosition");
    checkGLError("glGetAttribLocation positionHandle");
    mTexCoorHandleSphereRGBA = GLES20.glGetAttribLocation(mProgramIdSphereRGBA, "aTexCoor");
    checkGLError("glGetAttribLocation texCoorHandle");
    mVPMatrixHandleSphereRGBA = GLES20.glGetUniformLocation(mProgramIdSphereRGBA, "uMVPMatrix");
    checkGLError("glGetAttribLocation mVPMatrixHandle");
    // sTexture is never assigned with glUniform1i, so it keeps the default value 0 and reads unit
    // 0, where the RGBA draw binds its texture.
    mTextureHandleSphereRGBA = GLES20.glGetUniformLocation(mProgramIdSphereRGBA, "sTexture");
    checkGLError("glGetAttribLocation mTextureHandleSphereRGBA");

    // Each plane is sampled from its red channel; Y is offset by 16/255 and scaled by 1.164, U and
    // V are centred by subtracting 128/255, then mixed into RGB with alpha forced to 1.
    String fShaderYUV420 = "precision mediump float;\n"
        + "varying vec2 vTextureCoord;\n"
        + "uniform sampler2D sTextureY;\n"
        + "uniform sampler2D sTextureU;\n"
        + "uniform sampler2D sTextureV;\n"
        + "void main() { \n"
        + "vec2 coord =  vTextureCoord;\n"
        + "vec4 Y = vec4((texture2D(sTextureY, coord).r - 16. / 255.) * 1.164);\n"
        + "vec4 U = vec4(texture2D(sTextureU, coord).r - 128. / 255.);\n"
        + "vec4 V = vec4(texture2D(sTextureV, coord).r - 128. / 255.);\n"
        + "Y += V * vec4(1.596, -0.813, 0, 0);\n"
        + "Y += U * vec4(0, -0.392, 2.017, 0);\n"
        + "gl_FragColor = vec4(Y.rgb, 1.0);\n"
        + "}\n";
    mProgramIdSphereYUV420 = GLHelper.linkAttach(vShaderId,
        GLHelper.compileScript(GLES20.GL_FRAGMENT_SHADER, fShaderYUV420));

    if (!GLHelper.checkProgram(mProgramIdSphereYUV420)) {
      Log.e("checkGLError", "Sphere YUV420 GL program is wrong!");
      return false;
    }

    mPositionHandleSphereYUV420 =
        GLES20.glGetAttribLocation(mProgramIdSphereYUV420, "aPosition");
    checkGLError("glGetAttribLocation positionHandle");
    mTexCoorHandleSphereYUV420 = GLES20.glGetAttribLocation(mProgramIdSphereYUV420, "aTexCoor");
    checkGLError("glGetAttribLocation texCoorHandle");
    mVPMatrixHandleSphereYUV420 =
        GLES20.glGetUniformLocation(mProgramIdSphereYUV420, "uMVPMatrix");
    checkGLError("glGetAttribLocation mVPMatrixHandle");
    mTextureHandleSphereY = GLES20.glGetUniformLocation(mProgramIdSphereYUV420, "sTextureY");
    checkGLError("glGetAttribLocation mTextureHandleSphereY");
    mTextureHandleSphereU = GLES20.glGetUniformLocation(mProgramIdSphereYUV420, "sTextureU");
    checkGLError("glGetAttribLocation mTextureHandleSphereU");
    mTextureHandleSphereV = GLES20.glGetUniformLocation(mProgramIdSphereYUV420, "sTextureV");
    checkGLError("glGetAttribLocation mTextureHandleSphereV");

    return true;
  }

  private void doDrawFrame(Eye eye) {
    // The unit sphere lies between these planes, since its radius of 1 is less than far at 1.5.
    final float far = 1.5f;

    final float near = 0.00001f;

    float[] perspective = eye.getPerspective(near, far);
    // Only a monocular eye gets the touch yaw: the step multiplies into mRotMatrix on the left
    // each frame, then MVP = perspective * eyeView * rotation, so the sphere turns in model space
    // before the head pose applies. Other eye types use the plain eye view and ignore the yaw.
    if (eye.getType() == Eye.Type.MONOCULAR) {
      Matrix.multiplyMM(mRotMatrix, 0, mRotStepMatrix, 0, mRotMatrix, 0);
      Matrix.multiplyMM(mRotedEyeView, 0, eye.getEyeView(), 0, mRotMatrix, 0);
      Matrix.multiplyMM(mMVP, 0, perspective, 0, mRotedEyeView, 0);
      checkGLError("eye.getType() == 0");
    } else {
      Matrix.multiplyMM(mMVP, 0, perspective, 0, eye.getEyeView(), 0);
      checkGLError("eye.getType() != 0");
    }

    if (mInputFrameFormat == TEXTURE_RGBA) {
      GLES20.glUseProgram(mProgramIdSphereRGBA);
      checkGLError("glUseProgram");
      GLES20.glUniformMatrix4fv(mVPMatrixHandleSphereRGBA, 1, false, mMVP, 0);
      checkGLError("mVPMatrixHandle");
      checkGLError("glUniform1i");
      // Strides are in bytes: 3 floats * 4 = 12 for positions and 2 floats * 4 = 8 for texture
      // coordinates, matching how creatSphere packs the buffers.
      GLES20.glVertexAttribPointer(mPositionHandleSphereRGBA, 3, GLES20.GL_FLOAT, false, 4 * 3,
          mVertexBuffer);
      GLES20.glVertexAttribPointer(mTexCoorHandleSphereRGBA, 2, GLES20.GL_FLOAT, false, 4 * 2,
          mTexCoorBuffer);
      checkGLError("glVertexAttribPointer");
      GLES20.glEnableVertexAttribArray(mPositionHandleSphereRGBA);
      checkGLError("positionHandle");
      GLES20.glEnableVertexAttribArray(mTexCoorHandleSphereRGBA);
      checkGLError("texCoorHandle");
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      checkGLError("glActiveTexture");
      GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureIdRGBA);
      checkGLError("glBindTexture");

    } else if (mInputFrameFormat == TEXTURE_YUV420) {
      GLES20.glUseProgram(mProgramIdSphereYUV420);
      checkGLError("glUseProgram");
      GLES20.glUniformMatrix4fv(mVPMatrixHandleSphereYUV420, 1, false, mMVP, 0);
      checkGLError("mVPMatrixHandle");
      // The sampler uniforms receive units 2, 3 and 4, matching where the textures are bound
      // below.
      GLES20.glUniform1i(mTextureHandleSphereY, 2);
      checkGLError("glUniform1i");
      GLES20.glUniform1i(mTextureHandleSphereU, 3);
      checkGLError("glUniform1i");
      GLES20.glUniform1i(mTextureHandleSphereV, 4);
      checkGLError("glUniform1i");
      GLES20.glVertexAttribPointer(mPositionHandleSphereYUV420, 3, GLES20.GL_FLOAT, false, 4 * 3,
          mVertexBuffer);
      GLES20.glVertexAttribPointer(mTexCoorHandleSphereYUV420, 2, GLES20.GL_FLOAT, false, 4 * 2,
          mTexCoorBuffer);
      checkGLError("glVertexAttribPointer");
      GLES20.glEnableVertexAttribArray(mPositionHandleSphereYUV420);
      checkGLError("positionHandle");
      GLES20.glEnableVertexAttribArray(mTexCoorHandleSphereYUV420);
      checkGLError("texCoorHandle");

      GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
      checkGLError("glActiveTexture");
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureIdY);
      checkGLError("glBindTexture");
      GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
      checkGLError("glActiveTexture");
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureIdU);
      checkGLError("glBindTexture");
      GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
      checkGLError("glActiveTexture");
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureIdV);
      checkGLError("glBindTexture");

    }

    // Draw model
    GLES20.glDrawElements(GLES20.GL_TRIANGLES, iCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
    checkGLError("glDrawElements");
    Log.i("LeProgram","drawFrame on java - "+eye.getType());
  }

  /**
   * Returns the new id still bound to the given target. A non-mipmap minification filter lets the
   * texture be used without mipmap levels, as external OES textures require. Clamping keeps edge
   * texels from wrapping across the sphere's seam.
   */
  private int createTxture(int type) {
    int[] texture = new int[1];
    GLES20.glGenTextures(1, texture, 0);
    GLES20.glBindTexture(type, texture[0]);
    GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
    GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    return texture[0];
  }

  private void creatSphere(float radius, int precision) {
    // Each row repeats its first column at the end (2 * precision + 1 columns), so the seam has
    // two vertices at one place with u of 0 and 1, and the last quad does not sample the whole
    // texture backwards.
    int vertexCount = (2 * precision + 1) * (precision + 1);
    float vertices[] = new float[3 * vertexCount];
    float texcoords[] = new float[2 * vertexCount];
    int vindex = 0, tindex = 0;

    // Two triangles per quad, precision rows by 2 * precision columns
    int indexCount = precision * precision * 2 * 6;
    iCount = indexCount;
    short indices[] = new short[indexCount];
    int iIndex = 0;


    for (float lat = 0; lat <= precision; lat += 1) {
      float latFraction = lat / precision;
      // theta runs from pi/2 at lat 0 down to -pi/2, so row 0 is the top pole (y = radius, v = 0)
      // and the last row is the bottom; dr is the radius of that row's ring.
      double theta = Math.PI / 2 - latFraction * Math.PI;
      double dr = radius * Math.cos(theta);
      double y = radius * Math.sin(theta);
      for (float lon = 0; lon <= 2 * precision; lon += 1) {
        float lonFraction = lon / (2 * precision);
        // rad runs from -pi to pi; at lonFraction 0.5 it is 0, giving x = 0 and z = -dr, so the
        // middle of the image faces down -z.
        double rad = lonFraction * Math.PI * 2 - Math.PI;
        double x = dr * Math.sin(rad);
        double z = -radius * Math.cos(theta) * Math.cos(rad);
        vertices[3 * vindex] = (float) x;
        vertices[3 * vindex + 1] = (float) y;
        vertices[3 * vindex + 2] = (float) z;

        texcoords[2 * tindex] = lonFraction;
        texcoords[2 * tindex + 1] = latFraction;

        vindex += 1;
        tindex += 1;
        // The last row and column only close quads started by their neighbours, so they add no
        // indices.
        if (lat == precision || lon == 2 * precision) {
          continue;
        }
        // With precision 30 the row stride is 61: the quad at lat 0, lon 0 uses cur 0, next 1,
        // left 61 and right 62, split into triangles (0,1,61) and (1,61,62).
        float cur = lat * (2 * precision + 1) + lon;
        float next = cur + 1;
        float left = (lat + 1) * (2 * precision + 1) + lon;
        float right = left + 1;

        indices[iIndex++] = (short) cur;
        indices[iIndex++] = (short) next;
        indices[iIndex++] = (short) left;

        indices[iIndex++] = (short) next;
        indices[iIndex++] = (short) left;
        indices[iIndex++] = (short) right;
      }
    }

    // OpenGL reads client arrays from native memory, so each buffer is direct and in native byte
    // order; position(0) rewinds after put, since GL starts reading at the buffer's current
    // position.
    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
    byteBuffer.order(ByteOrder.nativeOrder());
    mVertexBuffer = byteBuffer.asFloatBuffer();
    mVertexBuffer.put(vertices);
    mVertexBuffer.position(0);

    byteBuffer = ByteBuffer.allocateDirect(texcoords.length * 4);
    byteBuffer.order(ByteOrder.nativeOrder());
    mTexCoorBuffer = byteBuffer.asFloatBuffer();
    mTexCoorBuffer.put(texcoords);
    mTexCoorBuffer.position(0);

    byteBuffer = ByteBuffer.allocateDirect(indices.length * 2);
    byteBuffer.order(ByteOrder.nativeOrder());
    indexBuffer = byteBuffer.asShortBuffer();
    indexBuffer.put(indices);
    indexBuffer.position(0);
  }
}
