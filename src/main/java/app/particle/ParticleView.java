/*
 * OpenGL ES 2.0 surface that draws particle bursts through a ParticleRenderer. spawnParticles
 * builds a ParticleSystem from an EmitterConfig, fills per-particle arrays for position, velocity,
 * timing, size, opacity and color, packs them into buffers and registers the system with the
 * renderer by id. It records the emitter id and may schedule a self-destroy timeout. onResume
 * restores continuous rendering only while emitterIds is non-empty; onPause switches to on-demand
 * rendering.
 */
package app.particle;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;

import activity.TaskRunnable;
import nft.sheet.RevealTask;
import numbers.SeededRandom;
import kotlin.jvm.internal.Intrinsics;

public final class ParticleView extends GLSurfaceView {
    public final ParticleRenderer renderer = new ParticleRenderer();
    public final ArrayList emitterIds = new ArrayList();

    public ParticleView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        setEGLContextClientVersion(2);
        setZOrderOnTop(false);
        // RGBA with 8 bits each, a 16-bit depth buffer and no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(-1);
        // Config distances are in dp; scaling by density turns them into pixels.
        renderer.scale = context.getResources().getDisplayMetrics().density;
        setRenderer(renderer);
        // Mode 1 is RENDERMODE_CONTINUOUSLY: frames redraw without requestRender.
        setRenderMode(1);
    }

    public RevealTask spawnParticles(EmitterConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        ParticleRenderer particleRenderer = renderer;
        float delay = config.selfDestroyDelay;
        ParticleSystem particleSystem = new ParticleSystem(config);
        float density = particleRenderer.scale;
        // The system's seed replaces the initial one, so the same seed reproduces the same burst.
        SeededRandom random = new SeededRandom(8);
        random.seed = particleSystem.seed;
        EmitterConfig systemConfig = particleSystem.config;
        int count = systemConfig.particleCount;
        float[] startXs = new float[count * 2];
        float[] velocities = new float[count * 2];
        float[] startTimes = new float[count];
        float[] lifetimes = new float[count];
        float[] sizes = new float[count];
        float[] baseOpacities = new float[count];
        float[] colors = new float[count * 3];
        int i = 0;
        while (i < count) {
            // Doubling a value in [0, π) gives a direction in [0, 2π); the start point lies on a
            // ring between minRadius and maxRadius around the center.
            float halfAngle = random.nextFloat() * 3.1415927f;
            float minRadius = systemConfig.minRadius;
            float radius = (random.nextFloat() * (systemConfig.maxRadius - minRadius)) + minRadius;
            float cos = (float) Math.cos(halfAngle * 2.0f);
            float sin = (float) Math.sin(halfAngle * 2.0f);
            float startX = (cos * radius) + particleSystem.centerX;
            float startY = (sin * radius) + particleSystem.centerY;
            int pairIndex = i * 2;
            startXs[pairIndex] = startX * density;
            startXs[pairIndex + 1] = startY * density;
            float minLifetime = systemConfig.minLifetime;
            float lifetime = (random.nextFloat() * (systemConfig.maxLifetime - minLifetime)) + minLifetime;
            lifetimes[i] = lifetime;
            startTimes[i] = random.nextFloat() * systemConfig.startTimeScale;
            float distanceScale = particleSystem.radius;
            // Travel distance is drawn from [0.5, 1) times radius × sizeScale; radius 100,
            // sizeScale 0.5, roll 0.5 and lifetime 2 give 37.5 / 2 = 18.75, times density 2 = 37.5
            // px per time unit, along the outward direction.
            float maxDistance = distanceScale * systemConfig.sizeScale;
            float minDistance = maxDistance * 0.5f;
            // Travel distance over the lifetime gives the speed in pixels
            float speed = ((random.nextFloat() * (maxDistance - minDistance)) + minDistance) / lifetime * density;
            velocities[pairIndex] = cos * speed;
            velocities[pairIndex + 1] = sin * speed;
            float sizeRoll = random.nextFloat();
            // About 30% of particles get size 4.02, 40% get 7.98 and 30% get 12, all scaled by
            // density; base opacity then lies in [0.1, 0.7).
            sizes[i] = (sizeRoll < 0.3f ? 4.02f : sizeRoll < 0.7f ? 7.9800005f : 12.0f) * density;
            baseOpacities[i] = (random.nextFloat() * 0.59999996f) + 0.1f;
            int colorIndex = i * 3;
            float[] color = systemConfig.color;
            colors[colorIndex] = color[0];
            colors[colorIndex + 1] = color[1];
            colors[colorIndex + 2] = color[2];
            i++;
        }
        particleSystem.startPositionBuffer = ParticleSystem.createFloatBuffer(startXs);
        particleSystem.velocityBuffer = ParticleSystem.createFloatBuffer(velocities);
        particleSystem.startTimeBuffer = ParticleSystem.createFloatBuffer(startTimes);
        particleSystem.lifetimeBuffer = ParticleSystem.createFloatBuffer(lifetimes);
        particleSystem.sizeBuffer = ParticleSystem.createFloatBuffer(sizes);
        particleSystem.baseOpacityBuffer = ParticleSystem.createFloatBuffer(baseOpacities);
        particleSystem.colorBuffer = ParticleSystem.createFloatBuffer(colors);
        // The renderer's map is keyed by the system id, the same id passed into the returned
        // RevealTask.
        particleRenderer.particleSystems.put(particleSystem.id, particleSystem);
        final String emitterId = particleSystem.id;
        if (delay > 0.0f) {
            TaskRunnable timeout = new TaskRunnable(13, particleRenderer, particleSystem);
            particleSystem.selfDestroyTimeout = timeout;
            // The delay is in seconds, so 1.5 schedules the self-destroy timeout after 1500 ms; a
            // delay of 0 or less sets none.
            particleRenderer.handler.postDelayed(timeout, (long) (delay * 1000.0f));
        }
        emitterIds.add(emitterId);
        post(new TaskRunnable(14, this, config));
        return new RevealTask(19, this, emitterId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mode 0 renders only on request while paused.
        setRenderMode(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!emitterIds.isEmpty()) {
            setRenderMode(1);
        }
    }

    public void setParticleBackgroundColor(int color) {
        // The int is ARGB: 0x80FF0000 yields alpha 128/255 ≈ 0.502, red 1, green 0 and blue 0.
        float red = ((color >> 16) & 255) / 255.0f;
        float green = ((color >> 8) & 255) / 255.0f;
        float blue = (color & 255) / 255.0f;
        float alpha = ((color >> 24) & 255) / 255.0f;
        renderer.clearRed = red;
        renderer.clearGreen = green;
        renderer.clearBlue = blue;
        renderer.clearAlpha = alpha;
        GLES20.glClearColor(red, green, blue, alpha);
        // The values are also stored on the renderer, and requestRender asks for a frame with the
        // new color.
        requestRender();
    }
}
