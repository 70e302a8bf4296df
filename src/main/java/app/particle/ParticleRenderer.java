/*
 * Renders every registered particle system as GL point sprites from a GLSurfaceView renderer.
 * onSurfaceCreated compiles and links the two embedded shaders, caches attribute and uniform
 * locations and builds a table of 18 rotation matrices. onSurfaceChanged records the surface size.
 * onDrawFrame clears the screen, then uploads each system's uniforms and binds its attribute
 * buffers before drawing its points. Motion, looping lifetimes, fades and sprite shape are all
 * computed in the shaders from elapsed time, so the shown Java code never rewrites particle
 * buffers per frame.
 */
package app.particle;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import activity.TaskRunnable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ParticleRenderer implements GLSurfaceView.Renderer {

    /**
     * Keyed by ParticleSystem.id; the concurrent map lets onDrawFrame iterate while systems are
     * added or removed from another thread.
     */
    public final ConcurrentHashMap<String, ParticleSystem> particleSystems =
            new ConcurrentHashMap<>();
    /**
     * Main-looper handler from which removeParticleSystem withdraws pending self-destroy
     * callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Linked program handle, valid only after onSurfaceCreated on the current GL context.
     */
    public int program;
    /**
     * Read only in onSurfaceCreated, so changes take effect when the surface is next created.
     */
    public float clearRed, clearGreen, clearBlue, clearAlpha;
    /**
     * Last surface size in pixels, sent as u_resolution to map positions into clip space.
     */
    public int viewWidth, viewHeight;
    /**
     * Multiplies the 400 by 250 canvas size, the edge fade width and each spawn center before they
     * reach the shader.
     */
    public float scale = 1.0f;

    /**
     * Attribute and uniform handles fetched after linking; a name that is not active in the
     * program yields -1.
     */
    public int startPositionLocation;
    public int velocityLocation;
    public int startTimeLocation;
    public int lifetimeLocation;
    public int sizeLocation;
    public int baseOpacityLocation;
    public int colorLocation;
    public int resolutionLocation;
    public int timeLocation;
    public int canvasWidthLocation;
    public int canvasHeightLocation;
    public int accelerationLocation;
    public int fadeInLocation;
    public int fadeOutLocation;
    public int edgeFadeLocation;
    public int useStarLocation;

    /**
     * Eighteen 2x2 rotation matrices of four floats each, uploaded as u_rotationMatrices on every
     * frame.
     */
    public FloatBuffer rotationMatrices;
    public int rotationMatricesLocation;
    public int spawnCenterLocation;

    /**
     * Returns the shader handle, or throws with the driver's info log if compilation fails, which
     * aborts onSurfaceCreated.
     */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String info = GLES20.glGetShaderInfoLog(shader);
            throw new RuntimeException("Failed to compile shader: " + info);
        }
        return shader;
    }

    public static void enableFloatAttribute(int location, int size, FloatBuffer buffer) {
        GLES20.glEnableVertexAttribArray(location);
        // Stride 0 means tightly packed values, and data is read from the buffer's current
        // position, so buffers must already be rewound to 0.
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, buffer);
    }

    /**
     * Unknown ids do nothing; the pending callback is cancelled before the map entry is removed,
     * so it cannot run after removal.
     */
    public final void removeParticleSystem(String id) {
        ParticleSystem system = particleSystems.get(id);
        if (system != null) {
            TaskRunnable runnable = system.selfDestroyTimeout;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            particleSystems.remove(id);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The clear color is set once per GL context from the fields above.
        GLES20.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);

        // Each particle loops forever: age is elapsed time modulo its lifetime, and every
        // completed loop advances rotationIndex through the 18 matrices, which rotate start
        // position and velocity about u_spawnCenter so that each loop heads a new way. Position is
        // start plus velocity times age times a multiplier that decays from 1 +
        // u_accelerationFactor toward 1. Opacity ramps up over u_fadeInTime and down over
        // u_fadeOutTime within each loop. It is then scaled by base opacity and a global fade-in,
        // and shrinks linearly inside u_edgeFadeZone.
        String vertexShaderCode = "\n"
                + "        attribute vec2 a_startPosition;\n"
                + "        attribute vec2 a_velocity;\n"
                + "        attribute float a_startTime;\n"
                + "        attribute float a_lifetime;\n"
                + "        attribute float a_size;\n"
                + "        attribute float a_baseOpacity;\n"
                + "        attribute vec3 a_color;\n"
                + "\n"
                + "        uniform vec2 u_resolution;\n"
                + "        uniform float u_time;\n"
                + "        uniform float u_canvasWidth;\n"
                + "        uniform float u_canvasHeight;\n"
                + "        uniform float u_accelerationFactor;\n"
                + "        uniform float u_fadeInTime;\n"
                + "        uniform float u_fadeOutTime;\n"
                + "        uniform float u_edgeFadeZone;\n"
                + "        uniform mat2 u_rotationMatrices[18];\n"
                + "        uniform vec2 u_spawnCenter;\n"
                + "\n"
                + "        varying float v_opacity;\n"
                + "        varying vec3 v_color;\n"
                + "\n"
                + "        void main() {\n"
                + "            v_color = a_color;\n"
                + "            float totalAge = u_time - a_startTime;\n"
                + "            float age = mod(totalAge, a_lifetime);\n"
                + "\n"
                + "            // For the initial animation, fade in all particles\n"
                + "            float globalFadeIn = min(u_time / u_fadeInTime, 1.0);\n"
                + "\n"
                + "            float lifeRatio = age / a_lifetime;\n"
                + "\n"
                + "            // Calculate rotation based on completed lifecycles\n"
                + "            float lifecycleCount = floor(totalAge / a_lifetime);\n"
                + "            int rotationIndex = int(mod(lifecycleCount, 18.0));\n"
                + "\n"
                + "            // Get rotation matrix\n"
                + "            mat2 rotationMatrix = u_rotationMatrices[rotationIndex];\n"
                + "\n"
                + "            // Rotate start position around spawn center\n"
                + "            vec2 startOffset = a_startPosition - u_spawnCenter;\n"
                + "            vec2 rotatedStartOffset = rotationMatrix * startOffset;\n"
                + "            vec2 rotatedStartPosition = u_spawnCenter + rotatedStartOffset;\n"
                + "\n"
                + "            // Apply rotation matrix to velocity\n"
                + "            vec2 rotatedVelocity = rotationMatrix * a_velocity;\n"
                + "\n"
                + "            // Apply shoot-out effect: fast initial speed that slows down\n"
                + "            float speedMultiplier = 1.0 + u_accelerationFactor * exp(-3.0 * lifeRatio);\n"
                + "\n"
                + "            vec2 position = rotatedStartPosition + rotatedVelocity * age * speedMultiplier;\n"
                + "\n"
                + "            float opacity = 1.0;\n"
                + "            if (lifeRatio < u_fadeInTime / a_lifetime) {\n"
                + "                opacity = (lifeRatio * a_lifetime) / u_fadeInTime;\n"
                + "            } else if (lifeRatio > 1.0 - u_fadeOutTime / a_lifetime) {\n"
                + "                opacity = (1.0 - lifeRatio) * a_lifetime / u_fadeOutTime;\n"
                + "            }\n"
                + "            opacity *= a_baseOpacity * globalFadeIn;\n"
                + "\n"
                + "            float distToLeft = position.x;\n"
                + "            float distToRight = u_canvasWidth - position.x;\n"
                + "            float distToTop = position.y;\n"
                + "            float distToBottom = u_canvasHeight - position.y;\n"
                + "            float distToEdge = min(min(distToLeft, distToRight), min(distToTop, distToBottom));\n"
                + "\n"
                + "            if (distToEdge < u_edgeFadeZone) {\n"
                + "                opacity *= distToEdge / u_edgeFadeZone;\n"
                + "            }\n"
                + "\n"
                + "            vec2 clipSpace = ((position / u_resolution) * 2.0 - 1.0) * vec2(1, -1);\n"
                + "            gl_Position = vec4(clipSpace, 0, 1);\n"
                + "            gl_PointSize = a_size;\n"
                + "            v_opacity = opacity;\n"
                + "        }\n"
                + "    ";

        // Shapes each point sprite from gl_PointCoord centered on 0. With u_useStar above 0.5 it
        // draws a plus-shaped star whose arms taper to 20% width. Otherwise it draws a rounded
        // square with corner radius 0.25 and a soft edge of 0.05 on each side. Fragments with
        // alpha at or below zero are discarded, and the color is output premultiplied by opacity
        // and shape alpha.
        String fragmentShaderCode = "\n"
                + "        precision mediump float;\n"
                + "\n"
                + "        uniform float u_useStar;\n"
                + "        varying float v_opacity;\n"
                + "        varying vec3 v_color;\n"
                + "\n"
                + "        void main() {\n"
                + "            vec2 coord = gl_PointCoord - vec2(0.5);\n"
                + "            float alpha;\n"
                + "\n"
                + "            if (u_useStar > 0.5) {\n"
                + "                float absX = abs(coord.x);\n"
                + "                float absY = abs(coord.y);\n"
                + "\n"
                + "                float innerSize = 0.12;\n"
                + "                float armLength = 0.45;\n"
                + "                float armWidth = 0.08;\n"
                + "\n"
                + "                float dist = 1.0;\n"
                + "\n"
                + "                if (absX <= innerSize && absY <= innerSize) {\n"
                + "                    dist = max(absX, absY) - innerSize;\n"
                + "                } else if (absY <= armWidth && absX <= armLength) {\n"
                + "                    float normalizedX = (absX - innerSize) / (armLength - innerSize);\n"
                + "                    float taperFactor = 1.0 - normalizedX * 0.8;\n"
                + "                    float currentArmWidth = armWidth * taperFactor;\n"
                + "                    dist = absY - currentArmWidth;\n"
                + "                } else if (absX <= armWidth && absY <= armLength) {\n"
                + "                    float normalizedY = (absY - innerSize) / (armLength - innerSize);\n"
                + "                    float taperFactor = 1.0 - normalizedY * 0.8;\n"
                + "                    float currentArmWidth = armWidth * taperFactor;\n"
                + "                    dist = absX - currentArmWidth;\n"
                + "                }\n"
                + "\n"
                + "                alpha = 1.0 - smoothstep(-0.01, 0.01, dist);\n"
                + "            } else {\n"
                + "                vec2 absCoord = abs(coord);\n"
                + "\n"
                + "                float radius = 0.25;\n"
                + "                float squareSize = 0.5 - radius;\n"
                + "\n"
                + "                vec2 cornerDist = max(absCoord - squareSize, 0.0);\n"
                + "                float dist = length(cornerDist);\n"
                + "\n"
                + "                alpha = 1.0 - smoothstep(radius - 0.05, radius + 0.05, dist);\n"
                + "            }\n"
                + "\n"
                + "            if (alpha <= 0.0) {\n"
                + "                discard;\n"
                + "            }\n"
                + "\n"
                + "            gl_FragColor = vec4(v_color * v_opacity * alpha, v_opacity * alpha);\n"
                + "        }\n"
                + "    ";

        // Either call throws on a compile error before any program is created.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // Linking pairs the vertex shader's varyings v_opacity and v_color with the fragment
        // shader's inputs of the same names.
        GLES20.glLinkProgram(program);

        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // A link failure throws with the program's info log.
        if (linked[0] == 0) {
            String info = GLES20.glGetProgramInfoLog(program);
            throw new RuntimeException("Failed to link program: " + info);
        }

        // Per-particle inputs, each fed from one of a ParticleSystem's buffers in onDrawFrame.
        startPositionLocation = GLES20.glGetAttribLocation(program, "a_startPosition");
        velocityLocation = GLES20.glGetAttribLocation(program, "a_velocity");
        startTimeLocation = GLES20.glGetAttribLocation(program, "a_startTime");
        lifetimeLocation = GLES20.glGetAttribLocation(program, "a_lifetime");
        sizeLocation = GLES20.glGetAttribLocation(program, "a_size");
        baseOpacityLocation = GLES20.glGetAttribLocation(program, "a_baseOpacity");
        colorLocation = GLES20.glGetAttribLocation(program, "a_color");

        // Per-draw settings, set once for each system in onDrawFrame.
        resolutionLocation = GLES20.glGetUniformLocation(program, "u_resolution");
        timeLocation = GLES20.glGetUniformLocation(program, "u_time");
        canvasWidthLocation = GLES20.glGetUniformLocation(program, "u_canvasWidth");
        canvasHeightLocation = GLES20.glGetUniformLocation(program, "u_canvasHeight");
        accelerationLocation = GLES20.glGetUniformLocation(program, "u_accelerationFactor");
        fadeInLocation = GLES20.glGetUniformLocation(program, "u_fadeInTime");
        fadeOutLocation = GLES20.glGetUniformLocation(program, "u_fadeOutTime");
        edgeFadeLocation = GLES20.glGetUniformLocation(program, "u_edgeFadeZone");

        // Location of element 0; glUniformMatrix2fv with count 18 fills the whole array starting
        // from it.
        rotationMatricesLocation = GLES20.glGetUniformLocation(program, "u_rotationMatrices");
        spawnCenterLocation = GLES20.glGetUniformLocation(program, "u_spawnCenter");
        useStarLocation = GLES20.glGetUniformLocation(program, "u_useStar");

        // Create rotation matrices for 18 states
        float rotationAngle = 220f;
        // 18 matrices times 4 floats gives 72 floats.
        float[] matricesArray = new float[18 * 4];
        for (int i = 0; i < 18; i++) {
            // The angle for step i is 220 degrees times i: step 1 is 220 degrees, and step 2 is
            // 440, which acts as 80 degrees.
            float rad = (float) (rotationAngle * Math.PI / 180.0f * i);
            float c = (float) Math.cos(rad);
            float s = (float) Math.sin(rad);
            int offset = i * 4;
            // Stored column-major, as glUniformMatrix2fv expects with transpose false: the columns
            // (c, s) and (-s, c) form the standard counterclockwise rotation.
            matricesArray[offset + 0] = c;
            matricesArray[offset + 1] = s;
            matricesArray[offset + 2] = -s;
            matricesArray[offset + 3] = c;
        }
        // 72 floats need 288 bytes; GLES20 reads client-side data from direct, native-order
        // memory.
        rotationMatrices = ByteBuffer.allocateDirect(matricesArray.length * 4)
                                     .order(ByteOrder.nativeOrder())
                                     .asFloatBuffer()
                                     .put(matricesArray);
        // Rewound after put so that the upload reads from the first matrix.
        rotationMatrices.position(0);

        GLES20.glEnable(GLES20.GL_BLEND);
        // Source factor ONE matches the fragment shader's premultiplied output, so alpha is not
        // applied a second time.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Stored for u_resolution, while glViewport makes the GL drawing area match the new
        // surface.
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Cleared on every frame, so an empty map shows just the clear color.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // With nothing to draw, the program and uniforms are left untouched.
        if (particleSystems.isEmpty()) {
            return;
        }

        GLES20.glUseProgram(program);

        // Shared by all systems: the shader divides positions by this size, so on a 400 by 250
        // surface (200, 125) maps to clip-space (0, 0) and (0, 0) maps to the top-left corner (-1,
        // 1).
        GLES20.glUniform2f(resolutionLocation, viewWidth, viewHeight);
        // Null until onSurfaceCreated builds it.
        if (rotationMatrices != null) {
            GLES20.glUniformMatrix2fv(rotationMatricesLocation, 18, false, rotationMatrices);
        }

        // Wall-clock milliseconds, the same clock ParticleSystem uses for startTime.
        long currentTime = System.currentTimeMillis();

        for (ParticleSystem system : particleSystems.values()) {
            long startTime = system.startTime;
            EmitterConfig config = system.config;
            // Seconds since the system started: 2500 ms elapsed gives a u_time of 2.5, which also
            // drives the global fade-in.
            GLES20.glUniform1f(timeLocation, (currentTime - startTime) / 1000f);
            // Edge fading uses the fixed 400 by 250 canvas times scale, not viewWidth and
            // viewHeight.
            GLES20.glUniform1f(canvasWidthLocation, 400 * scale);
            GLES20.glUniform1f(canvasHeightLocation, 250 * scale);
            // With factor 3, the speed multiplier 1 + 3e^(-3 * lifeRatio) is 4 at the start of a
            // loop and about 1.15 at its end.
            GLES20.glUniform1f(accelerationLocation, 3.0f);
            GLES20.glUniform1f(fadeInLocation, config.fadeInTime);
            // A one-second fade-out: with a 4 s lifetime it starts at lifeRatio 0.75, and at
            // lifeRatio 0.875 opacity is 0.125 * 4 / 1 = 0.5.
            GLES20.glUniform1f(fadeOutLocation, 1.0f);
            // Particles within 50 * scale px of a canvas edge dim linearly: at scale 1, a particle
            // 25 px in keeps half its opacity.
            GLES20.glUniform1f(edgeFadeLocation, 50f * scale);

            // Set spawn center
            GLES20.glUniform2f(spawnCenterLocation, system.centerX * scale,
                               system.centerY * scale);

            // 0.0 is below the fragment shader's 0.5 threshold, so the rounded-square shape is
            // chosen.
            GLES20.glUniform1f(useStarLocation, 0.0f);

            // Attribute pointers are rebound for each system, so every system draws from its own
            // buffers.
            enableFloatAttribute(startPositionLocation, 2, system.startPositionBuffer);
            enableFloatAttribute(velocityLocation, 2, system.velocityBuffer);
            enableFloatAttribute(startTimeLocation, 1, system.startTimeBuffer);
            enableFloatAttribute(lifetimeLocation, 1, system.lifetimeBuffer);
            enableFloatAttribute(sizeLocation, 1, system.sizeBuffer);
            enableFloatAttribute(baseOpacityLocation, 1, system.baseOpacityBuffer);
            enableFloatAttribute(colorLocation, 3, system.colorBuffer);

            // Draws config.particleCount points from index 0, so each buffer needs that many
            // entries of its component size: two floats per particle for positions and velocities,
            // one for each scalar, and three for color.
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, config.particleCount);
        }
    }
}
