package nft.sheet;

import android.content.DialogInterface;
import android.view.View;

import app.core.ViewExtensionsKt;
import app.market.Marketplace;
import app.nav.BaseScreenController;
import app.particle.ParticleView;
import app.torrerel.air.walletcore.moshi.ApiDapp;
import app.ui.tabs.ReceiveTokenPage;
import app.wallet.ApiBridge;
import app.wallet.OpenUrlEvent;
import chains.Chain;
import functions.Action;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * A deferred action on two captured objects, chosen by kind. It runs as a Runnable, as a Function0
 * (invoke) or through reveal(); cancel() undoes what a running task keeps alive.
 * 5: opens the NFT marketplace (second) in the in-app browser;
 * 14: shows the receive QR page of the chain (second) over the screen (first);
 * 15: closes the dapp dialog held in the Ref (first) and opens the dapp (second);
 * 18: ends a popup page transition: the old page (first) is hidden, the new one (second) settles;
 * 19: removes the particle emitter with id second from the ParticleView (first);
 * 21: ends the chart fade-in of the portfolio screen (first) for the period (second).
 */
public final class RevealTask implements Runnable, Action {
    public final int kind;
    public final Object first;
    public final Object second;

    public RevealTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        reveal();
    }

    @Override
    public final Object invoke() {
        reveal();
        return Unit.INSTANCE;
    }

    public final void reveal() {
        switch (this.kind) {
            case 5: {
                String url = ((Marketplace) this.second).url;
                ApiBridge.emit(new OpenUrlEvent(url, false));
                return;
            }
            case 14: {
                BaseScreenController screen = (BaseScreenController) this.first;
                screen.pushController(new ReceiveTokenPage(screen.getContext(), (Chain) this.second));
                return;
            }
            case 15: {
                Object dialog = ((Ref.ObjectRef) this.first).element;
                if (dialog != null) {
                    ((DialogInterface) dialog).dismiss();
                }
                String url = ((ApiDapp) this.second).url;
                if (url != null) {
                    ApiBridge.emit(new OpenUrlEvent(url, false));
                }
                return;
            }
            case 18: {
                View oldPage = (View) this.first;
                View newPage = (View) this.second;
                oldPage.setVisibility(View.GONE);
                newPage.setAlpha(1.0f);
                newPage.setTranslationX(0.0f);
                ViewExtensionsKt.enableRecursively(newPage);
                return;
            }
            case 19:
                cancel();
                return;
            default:
                // 21: the chart's fade-in ended. While the screen still shows the period, a load that finished
                // during the fade (parked in pendingQuote) is shown now, and later ones at once (skipAnimation).
                app.chart2.PortfolioFragment portfolio = (app.chart2.PortfolioFragment) this.first;
                if (portfolio.getViewModel().period == this.second) {
                    portfolio.skipAnimation = true;
                    if (portfolio.pendingQuote != null) {
                        portfolio.applyQuoteLoading(portfolio.pendingQuote, true);
                    }
                }
                return;
        }
    }

    /** For kind 19, drops the emitter from the renderer and the view; other kinds keep nothing alive. */
    public final void cancel() {
        if (this.kind != 19) {
            return;
        }
        ParticleView view = (ParticleView) this.first;
        String emitterId = (String) this.second;
        view.renderer.removeParticleSystem(emitterId);
        view.emitterIds.remove(emitterId);
        if (view.emitterIds.isEmpty()) {
            view.setRenderMode(0);
        }
    }
}
