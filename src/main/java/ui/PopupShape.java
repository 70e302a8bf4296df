package ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.ledger.LedgerConnectScreen;
import app.ledger.LedgerSignRequest;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.nft.preview.NftPreviewView;
import app.render.WidgetHelper;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.ui3.AnimatedView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ThemedConstraintLayout;
import app.ui4.BlurBackgroundView;
import kotlin.Lazy;
import kotlin.LazyKt;
import localization.Strings;
import widgets.PasscodeFragmentView;

/**
 * The popup that confirms sending NFTs: what is sent (preview, title, message), to whom
 * (widgetHelper.colorValue) with which fee, the note, and the passcode. The confirm button submits
 * the transfer with the entered passcode (ConstraintAction kind 5), or for a Ledger's wallet once connected to it
 * (LedgerConnectScreen), with none; a done dialog follows (kind 6).
 * Sections are laid out by ConstraintAction: 0 header, 1 title, 2 the popup itself, 3 the button
 * alone, 4 passcode, 7 details, 8 preview, any other kind the summary.
 */
public class PopupShape extends BaseScreenController implements constraints.ConstraintHolder {
    /** What opened the popup; a HostFragment asks for the notice and the host flag. */
    public final Object host;
    /** The account whose NFTs are sent. */
    public final MAccount accountState;
    public final List<ApiNft> nfts;
    /** The transfer draft: colorValue is the recipient address, secondaryRes the fee, resValue the payload. */
    public final WidgetHelper widgetHelper;
    public final String note;
    public final Context hostContext;
    /** The addresses of the NFTs submitted last. */
    public Set<String> selectedNftAddresses = new LinkedHashSet<>();
    public Margin navigationBar;
    /** Shown under the message when set. */
    public final String footerText;
    public final boolean hasSubtitle;

    public final Label headerCell;
    public final Label headerBody;
    public final Label titleView;
    public final Lazy subtitleView;
    public final Label messageView;
    public final Label footerView;
    public final Label detailsHeader;
    public final Label detailsBody;
    public final Label summaryHeader;
    public final Label summaryBody;
    public final Label passcodeHeader;
    public final Lazy passcodeSection;
    public final View previewView;
    public final Lazy noticeView;
    public final View bottomOverlay;
    /** The column of sections shown in the content container. */
    public final LinearLayout contentView;
    public final Lazy contentContainerLazy;
    public final Lazy confirmButtonLazy;

    public PopupShape(Context context, Object host, MAccount accountState, List<ApiNft> nfts, WidgetHelper widgetHelper, String note) {
        super(context);
        this.hostContext = context;
        this.host = host;
        this.accountState = accountState;
        this.nfts = nfts;
        this.widgetHelper = widgetHelper;
        this.note = note;
        this.footerText = note;
        String collection = nfts.isEmpty() ? null : nfts.get(0).collectionName;
        this.hasSubtitle = collection != null;

        this.headerCell = label(context, Strings.localize("Recipient"));
        String address = (String) widgetHelper.colorValue;
        this.headerBody = label(context, address == null ? "" : address);
        this.titleView = label(context, nfts.size() == 1 ? nfts.get(0).name : nfts.size() + " NFT");
        this.subtitleView = LazyKt.lazy(() -> {
            ThemedConstraintLayout subtitle = new ThemedConstraintLayout(context);
            subtitle.setId(View.generateViewId());
            subtitle.addView(label(context, collection));
            return subtitle;
        });
        this.messageView = label(context, Strings.localize("%amount% to %address%").replace("%amount%", nfts.size() + " NFT").replace("%address%", address == null ? "" : address));
        this.footerView = label(context, note == null ? "" : note);
        this.detailsHeader = label(context, Strings.localize("Fee"));
        Object fee = widgetHelper.secondaryRes;
        this.detailsBody = label(context, (fee instanceof java.math.BigInteger ? app.core.AmountConverter.format(9, (java.math.BigInteger) fee) : "0") + " TON");
        this.summaryHeader = label(context, Strings.localize("Comment"));
        this.summaryBody = label(context, note == null ? "" : note);
        this.passcodeHeader = label(context, Strings.localize("Enter passcode"));
        this.passcodeSection = LazyKt.lazy(() -> new PasscodeFragmentView(context));
        NftPreviewView preview = new NftPreviewView(context);
        preview.setId(View.generateViewId());
        preview.nfts = nfts;
        this.previewView = preview;
        this.noticeView = LazyKt.lazy(() -> {
            AnimatedView notice = new AnimatedView(context);
            notice.setId(View.generateViewId());
            notice.addView(label(context, Strings.localize("The NFTs will be burned. This cannot be undone.")));
            return notice;
        });
        this.bottomOverlay = new View(context);
        this.bottomOverlay.setId(View.generateViewId());

        this.contentView = new LinearLayout(context);
        this.contentView.setOrientation(LinearLayout.VERTICAL);
        this.contentView.addView(section(context, previewView, null, 8));
        this.contentView.addView(section(context, titleView, hasSubtitle ? (View) subtitleView.getValue() : null, 1));
        this.contentView.addView(section(context, headerCell, headerBody, 0));
        this.contentView.addView(section(context, detailsHeader, detailsBody, 7));
        if (note != null) {
            this.contentView.addView(section(context, summaryHeader, summaryBody, 9));
        }
        this.contentView.addView(section(context, passcodeHeader, (View) passcodeSection.getValue(), 4));
        this.contentContainerLazy = LazyKt.lazy(new UiAction(this, 1));
        this.confirmButtonLazy = LazyKt.lazy(() -> {
            ConstraintAnchorTarget button = new ConstraintAnchorTarget(context);
            button.setId(View.generateViewId());
            button.setText(Strings.localize("Confirm"));
            button.setOnClickListener(v -> {
                if (accountState != null && accountState.isHardware()) {
                    // A Ledger's wallet signs on the device, as its Send does: the NFTs go with no passcode once it is
                    // connected, back on this popup, which closes when they are sent or tells the error, as for a passcode.
                    pushController(new LedgerConnectScreen(context, new LedgerSignRequest(accountState.getTonAddress(), nfts, () -> {
                        navigationController.pop(true, null);
                        return new ConstraintAction(this, 5).invoke("");
                    }), null, 8));
                } else {
                    new ConstraintAction(this, 5).invoke(((PasscodeFragmentView) passcodeSection.getValue()).getPasscode());
                }
            });
            return button;
        });
    }

    @Override
    public String getScreenName() {
        return "SendNftConfirm";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Confirm Sending"));
        showNavBar(64);
        navigationBar = getNavBar();
        getContainer().addView(contentContainer(), new ViewGroup.LayoutParams(0, 0));
        if (host instanceof HostFragment) {
            getContainer().addView((AnimatedView) noticeView.getValue(), new ViewGroup.LayoutParams(0, -2));
        }
        getContainer().addView(bottomOverlay, new ViewGroup.LayoutParams(-1, 0));
        getContainer().addView(confirmButton(), new ViewGroup.LayoutParams(0, -2));
        getContainer().setConstraints(new ConstraintAction(this, 2));
        onUpdate();
    }

    /** Its own background in the current theme: the screen under it doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground));
    }

    /** Shown, the passcode takes the keys typed. */
    @Override
    public void onDidAppear() {
        super.onDidAppear();
        ((PasscodeFragmentView) passcodeSection.getValue()).input.requestFocus();
    }

    /** The submit failed (DispatchCallback kind 3): its error takes the passcode's header, and the passcode is entered again. */
    @Override
    public void showError(wallet.ErrorCode error) {
        passcodeHeader.setText(error != null ? error.message() : Strings.localize("Error"));
        ((PasscodeFragmentView) passcodeSection.getValue()).input.setPasscode("");
    }

    public final BlurBackgroundView contentContainer() {
        return (BlurBackgroundView) contentContainerLazy.getValue();
    }

    public final ConstraintAnchorTarget confirmButton() {
        return (ConstraintAnchorTarget) confirmButtonLazy.getValue();
    }

    public final NavigationActivity hostActivity() {
        return getActivity();
    }

    private static Label label(Context context, String text) {
        Label label = new Label(context);
        label.setText(text);
        label.setTextColor(theme.ThemeColors.color(theme.ColorRole.PrimaryText));
        return label;
    }

    /** One section: the top view with the other under it, laid out by the given ConstraintAction kind. */
    private SectionView section(Context context, View top, View below, int kind) {
        SectionView section = new SectionView(context);
        section.setId(View.generateViewId());
        // Apart from the popup's edges and from the next section.
        section.setPadding(app.core.DensityUtils.dpToPx(20), app.core.DensityUtils.dpToPx(8), app.core.DensityUtils.dpToPx(20), app.core.DensityUtils.dpToPx(8));
        section.addView(top, new ViewGroup.LayoutParams(-1, -2));
        if (below != null) {
            section.addView(below, new ViewGroup.LayoutParams(-1, -2));
        }
        if (kind == 1) {
            section.addView(messageView, new ViewGroup.LayoutParams(-1, -2));
            if (footerText != null) {
                section.addView(footerView, new ViewGroup.LayoutParams(-1, -2));
            }
        }
        section.setConstraints(new ConstraintAction(this, kind));
        return section;
    }
}
