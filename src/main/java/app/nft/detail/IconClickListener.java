package app.nft.detail;

import android.view.View;

import app.intro.IntroScreen;
import app.particle.EmitterConfig;
import app.particle.GradientPalette;

/**
 * Click listener on an icon, chosen by kind. 15: a tap on the intro logo gives the logo a short
 * bounce and sends a burst of particles out of it, which removes itself after a second.
 */
public final class IconClickListener implements View.OnClickListener {
    public final int kind;
    public final View icon;
    public final Object owner;

    public IconClickListener(int kind, View icon, Object owner) {
        this.kind = kind;
        this.icon = icon;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                IntroScreen introScreen = (IntroScreen) this.owner;
                this.icon.animate().cancel();
                this.icon.setScaleX(0.9f);
                this.icon.setScaleY(0.9f);
                this.icon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
                EmitterConfig burst = new EmitterConfig(20, GradientPalette.GRADIENT_STOPS, 0.45f, new float[]{0.0f, 32.0f},
                        40.0f, 60.0f, 0.6f, 1.0f, 0.1f, 0.1f, 1.0f);
                introScreen.particleView.spawnParticles(burst);
                return;
        }
    }
}
