package app.wallet.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import account.AccountIds;

import activity.AccountRegistry;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import app.nav.BaseScreenController;
import app.nav.Margin;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.MApiCheckTransactionDraftResult;
import app.ui.label.AutoCompleteView;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ConstraintEntry;
import app.ui3.DismissAnimation;
import app.ui4.BlurBackgroundView;
import app.ui4.EditorView;

import java.util.List;

import chains.Chain;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

import wallet.ErrorCode;

/**
 * The screen that sends one or more NFTs: the NFT(s) on top, the recipient's address (with
 * suggestions from own accounts and saved addresses while typing), an optional comment and the
 * continue button at the bottom. The views are built on first use by ViewFactory and
 * SectionFactory; ScreenCallbacks lays them out and handles the address input, AddressResolver
 * resolves what is typed and checks the transfer draft.
 */
public final class AddressInputHost extends BaseScreenController {
    public final List nfts;
    /** The NFT the single-NFT rows show: the first of the list. */
    public final ApiNft selectedNft;
    public final Chain activeChain;
    /** The current account's entry on the NFTs' chain; null when the account has none there. */
    public final MAccount.AccountChain account;
    public final AddressResolver resolver;
    /** The transfer draft that the SDK checked last (its fee, the address it resolved to); null while none goes. */
    public MApiCheckTransactionDraftResult draft;
    /** The navigation bar the scroll view hangs under; set once the bar is shown. */
    public Margin margin;
    public final BlurBackgroundView blurBackground;

    public final Lazy containerInner;
    /** The scrolled content (the same as containerInner). */
    public final Lazy<android.widget.LinearLayout> contentLayoutLazy;
    public final Lazy topBar;
    /** The header above the suggestions (the same as topBar). */
    public final Lazy<android.widget.LinearLayout> headerLayoutLazy;
    public final Lazy bottom;
    public final Lazy singleNftRow;
    public final Lazy nftListView;
    public final Lazy nftsHeader;
    public final Lazy dismissView;
    public final View singleNftView;
    public final View resultsView;
    public final View nftsView;

    private final Lazy toolbarLazy;
    private final Lazy autoCompleteLazy;
    private final Lazy scrollLazy;
    private final Lazy anchorLazy;
    private final Lazy subtitleLazy;
    private final Lazy actionsLazy;

    public AddressInputHost(Context context, ApiNft nft) {
        this(context, java.util.Collections.singletonList(nft));
    }

    public AddressInputHost(Context context, List nfts) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(nfts, "nfts");
        this.nfts = nfts;
        this.selectedNft = (ApiNft) nfts.get(0);
        this.resolver = new AddressResolver(this, nfts);
        this.activeChain = this.resolver.network;
        MAccount current = AccountRegistry.currentAccount;
        this.account = current == null ? null : current.byChain.get(this.activeChain.name());
        this.blurBackground = new BlurBackgroundView(context, null, false, true);

        this.containerInner = LazyKt.lazy(new ViewFactory(context, this, 0));
        this.autoCompleteLazy = LazyKt.lazy(new ViewFactory(context, this, 1));
        this.singleNftRow = LazyKt.lazy(new ViewFactory(context, this, 2));
        this.nftListView = LazyKt.lazy(new ViewFactory(context, this, 3));
        this.nftsHeader = LazyKt.lazy(new ViewFactory(context, this, 4));
        this.topBar = LazyKt.lazy(new ViewFactory(context, this, 5));
        this.toolbarLazy = LazyKt.lazy(new ViewFactory(context, this, 6));
        this.bottom = LazyKt.lazy(new ViewFactory(context, this, -1));
        this.contentLayoutLazy = this.containerInner;
        this.headerLayoutLazy = this.topBar;
        this.scrollLazy = LazyKt.lazy(new SectionFactory(this, 0));
        this.dismissView = LazyKt.lazy(() -> {
            // The comment field; its text goes with the transfer draft.
            DismissAnimation commentField = new DismissAnimation(context, this, false);
            commentField.setId(View.generateViewId());
            commentField.setHint(Strings.get("Add a message, if needed"));
            commentField.addTextChangedListener(new InputWatcher(this, 1));
            return commentField;
        });
        this.anchorLazy = LazyKt.lazy(() -> {
            ConstraintAnchorTarget button = new ConstraintAnchorTarget(context);
            button.setId(View.generateViewId());
            button.setText(Strings.get("Continue"));
            button.setEnabled(false);
            button.setOnClickListener(v -> confirm());
            return button;
        });
        this.subtitleLazy = LazyKt.lazy(() -> {
            BaseView view = new BaseView(context);
            view.setId(View.generateViewId());
            view.setTextSize(14.0f);
            view.setVisibility(View.GONE);
            return view;
        });
        this.actionsLazy = LazyKt.lazy(() -> {
            BaseView view = new BaseView(context);
            view.setTextSize(14.0f);
            view.setVisibility(View.GONE);
            return view;
        });

        AvatarView image = new AvatarView(context);
        String url = this.selectedNft.imageUrl;
        image.setContent(new ImageContent(new UrlModel(url == null ? "" : url), 0, 0, null, null, 62), null);
        image.setAspectRatio(1.0f);
        this.singleNftView = image;

        EditorView editorView = (EditorView) new SectionFactory(this, -1).invoke();
        editorView.textField.addTextChangedListener(new InputWatcher(this, 0));
        this.resultsView = editorView;
        // A finger on the field, and the rows that the typing leaves, show the suggestions or the NFTs.
        editorView.setFocusCallback(hasFocus -> {
            showFormOrSuggestions();
            return kotlin.Unit.INSTANCE;
        });
        autoCompleteView().controller.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showFormOrSuggestions();
            }
        });

        BaseView title = new BaseView(context);
        title.setTextSize(16.0f);
        title.setText(Strings.get(nfts.size() == 1 ? "Send NFT" : "Send NFTs"));
        this.nftsView = title;
    }

    @Override
    public final String getScreenName() {
        return "SendNft";
    }

    /** Builds the screen's views once it is in its navigation (onPreCreate). */
    @Override
    public void setupViews() {
        super.setupViews();
        ViewGroup root = getContainer();
        if (scrollView().getParent() == null) {
            showNavigationBar(0);
            // The navigation bar is what the scroll view hangs under.
            this.margin = (Margin) (Object) getNavBar();
            root.addView(scrollView(), new ViewGroup.LayoutParams(-1, 0));
            root.addView(subtitleView(), new ViewGroup.LayoutParams(0, -2));
            root.addView(this.blurBackground, new ViewGroup.LayoutParams(0, 0));
            root.addView(anchorTarget(), new ViewGroup.LayoutParams(0, anchorTarget().getButtonHeight()));
            getContainer().setConstraints(new ScreenCallbacks(this, 6));
            onUpdate();
        }
    }

    /** Its own background in the current theme, as the token's Send has: the NFT's page under it doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.Background));
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        // Keeps the button above the keyboard and the system bar.
        if (anchorTarget().getParent() != null) {
            getContainer().setConstraints(new ScreenCallbacks(this, 1));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.resolver.handler.removeCallbacks(this.resolver.resolveRunnable);
        if (this.resolver.resolveJob != null) {
            this.resolver.resolveJob.cancel(null);
        }
    }

    public final View toolbarView() {
        return (View) this.toolbarLazy.getValue();
    }

    public final AutoCompleteView autoCompleteView() {
        return (AutoCompleteView) this.autoCompleteLazy.getValue();
    }

    /** The suggestions under the address field, which remember the one picked. */
    public final AutoCompleteView getAddressInput() {
        return autoCompleteView();
    }

    public final ConstraintAnchorTarget anchorTarget() {
        return (ConstraintAnchorTarget) this.anchorLazy.getValue();
    }

    public final BaseView subtitleView() {
        return (BaseView) this.subtitleLazy.getValue();
    }

    public final ConstraintEntry scrollView() {
        return (ConstraintEntry) this.scrollLazy.getValue();
    }

    /** The line under the address: the name it resolved to, or why it can't be sent to. */
    public final BaseView actionsView() {
        return (BaseView) this.actionsLazy.getValue();
    }

    /** The suggestions shown while the address is typed. */
    public final AutoCompleteView suggestionsView() {
        return autoCompleteView();
    }

    /** The part above the suggestions: the NFTs and the comment, hidden while searching. */
    public final View mainTokenContainer() {
        return toolbarView();
    }

    /** The line under the address, hidden while searching. */
    public final View amountContainer() {
        return actionsView();
    }

    /** The fee line above the button, hidden while searching. */
    public final View gasFeeContainer() {
        return subtitleView();
    }

    public final int startMargin() {
        return startInset();
    }

    public final int endMargin() {
        return endInset();
    }

    /**
     * Continue: the confirm popup of the checked draft (ui.PopupShape), to the address that it resolved to, with its
     * fee and the comment; an error of the submit shows on the popup.
     */
    public final void confirm() {
        MApiCheckTransactionDraftResult checked = this.draft;
        if (checked == null || this.navigationController == null) {
            return;
        }
        String address = checked.resolvedAddress != null ? checked.resolvedAddress : this.resolver.query.trim();
        String comment = this.resolver.selectedName.isEmpty() ? null : this.resolver.selectedName;
        app.render.WidgetHelper transfer = new app.render.WidgetHelper(null, address, null, checked.fee, null, 0);
        ui.PopupShape popup = new ui.PopupShape(getContext(), this, AccountRegistry.activeAccount, this.nfts, transfer, comment);
        transfer.thirdRes = new java.lang.ref.WeakReference<>(popup);
        this.navigationController.push(popup, true, null);
    }

    /** True while the suggestions show in place of the NFTs. */
    public boolean suggesting;

    /**
     * While the address field has focus and a suggestion matches what is typed (all do, with nothing typed), the
     * suggestions show over the NFTs (AnimationBlock 0, then VisibilitySwitch); otherwise the NFTs and the comment
     * come back (AnimationBlock 1, then ViewStateReset), as the token's Send shows its form or its suggestions.
     */
    public final void showFormOrSuggestions() {
        EditorView editor = (EditorView) this.resultsView;
        boolean matched = editor.getKeyword().isEmpty();
        for (app.ui.label.AutoCompleteAddressSection section : autoCompleteView().getSections()) {
            matched |= !section.getItems().isEmpty();
        }
        boolean show = matched && editor.textField.hasFocus();
        if (show == this.suggesting) {
            return;
        }
        this.suggesting = show;
        float offset = app.core.DensityUtils.dpToPxFloat(20.0f);
        boolean fee = this.draft != null && this.draft.fee != null;
        animators.AnimatorBuilder animator = new animators.AnimatorBuilder();
        if (show) {
            autoCompleteView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            autoCompleteView().setVisibility(View.VISIBLE);
            animator.addGroup(new AnimationBlock(this, fee, offset, 0));
            animator.endListener = () -> ((kotlin.jvm.functions.Function0) new app.dapp.ui.VisibilitySwitch(this, offset, 2)).invoke();
        } else {
            toolbarView().setVisibility(View.VISIBLE);
            animator.addGroup(new AnimationBlock(this, fee, offset, 1));
            animator.endListener = new ViewStateReset(this, offset, fee);
        }
        if (AccountIds.isAnimationEnabled()) {
            animator.build().start();
        } else {
            animator.endListener.invoke();
        }
    }

    /** A suggestion picked (ActionHandler kind 9): its address fills the field and is checked; the NFTs come back. */
    public final void selectSuggestion(MAccount account, app.torrerel.air.walletcore.models.MSavedAddress saved) {
        String address = saved != null ? saved.getAddress() : account.address(this.activeChain.name());
        clearState();
        this.resolver.setQuery(address);
        ((EditorView) this.resultsView).setText(address);
        this.resolver.submitAddress(address);
        ((EditorView) this.resultsView).textField.clearFocus();
    }

    /** Drops the last result and error before new input is looked at. */
    public final void clearState() {
        this.resolver.result = null;
        setResolvedName(null);
        update(null, null);
    }

    public final void prepareInput() {
        ((EditorView) this.resultsView).prepareForInput();
    }

    /** Takes an address that was already resolved under this name, without looking it up again. */
    public final void selectResolved(ResolvedAddress resolvedAddress, String text) {
        this.resolver.result = resolvedAddress;
        ((EditorView) this.resultsView).setText(text);
        setResolvedName(resolvedAddress != null ? resolvedAddress.name : null);
    }

    public final void setResolving(boolean resolving) {
        anchorTarget().setLoading(resolving);
    }

    public final void setResolvedName(String name) {
        BaseView view = actionsView();
        view.setText(name);
        view.setVisibility(name == null || name.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the checked transfer draft (its fee under the button, the name the address resolved
     * to) or the error that keeps it from being sent; null and null clear both.
     */
    public final void update(MApiCheckTransactionDraftResult draft, ErrorCode error) {
        setResolving(false);
        this.draft = error == null ? draft : null;
        this.resolver.isFlagged = draft != null && Boolean.TRUE.equals(draft.isScam);
        BaseView subtitle = subtitleView();
        if (error != null) {
            setResolvedName(error.message());
            subtitle.setVisibility(View.GONE);
            anchorTarget().setEnabled(false);
            return;
        }
        if (draft == null) {
            setResolvedName(null);
            subtitle.setVisibility(View.GONE);
            anchorTarget().setEnabled(false);
            return;
        }
        if (draft.addressName != null) {
            setResolvedName(draft.addressName);
        }
        if (draft.fee != null) {
            subtitle.setText(Strings.get("Fee") + ": " + app.core.AmountConverter.format(9, draft.fee));
            subtitle.setVisibility(View.VISIBLE);
        }
        anchorTarget().setEnabled(true);
    }
}
