/*
 * Builds the import screen's views, one kind per instance: the Continue button, the notice view,
 * the main layout, the paste label, and for any other kind the 12/24 word selector. The layout
 * branch adds the header, labels, toggle, 24 word fields, loading button and notice. It links each
 * field's next-focus reference to the following field and gives every field its editor-action and
 * focus handlers. It then sets the constraints and lets the screen place the word fields. Click,
 * paste and selection events go back into the screen through ButtonClickListener and
 * LayoutConstraintsCallback.
 */
package app.wallet.importer;

import android.content.Context;
import android.view.ViewGroup;

import app.core.DensityUtils;
import app.core.ViewUtils;
import app.ui.notice.NoticeView;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ButtonStyle;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.DomainInputView;
import app.ui3.InputField;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import collections.CollectionUtils;
import collections.ListUtils2;
import layout.ConstraintParams;
import functions.Action;
import localization.Strings;
import segmented.SegmentedControl;
import theme.ColorResolver;
import theme.ColorRole;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ScreenContentFactory implements Action {

    public final int kind;
    public final Context context;
    public final ImportWalletScreen screen;

    public ScreenContentFactory(Context context, ImportWalletScreen screen, int kind) {
        this.kind = kind;
        this.context = context;
        this.screen = screen;
    }

    // builds the view selected by kind
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Context context = this.context;
                ImportWalletScreen screen = this.screen;
                ConstraintAnchorTarget button = new ConstraintAnchorTarget(context, ButtonStyle.PRIMARY);
                button.setText(Strings.INSTANCE.localize("Continue"));
                button.setOnClickListener(new ButtonClickListener(screen, 0));
                return button;
            }
            case 1: {
                Context context = this.context;
                // Pasted text from the notice goes to kind 3, which fills the focused field and
                // moves focus forward.
                LayoutConstraintsCallback callback = new LayoutConstraintsCallback(this.screen, 3);
                return new NoticeView(context, callback);
            }
            case 2: {
                Context context = this.context;
                ImportWalletScreen screen = this.screen;
                ThemedConstraintLayout layout = new ThemedConstraintLayout(context);
                // 0 is View.LAYOUT_DIRECTION_LTR, so the word grid stays left to right even in
                // right-to-left locales.
                layout.setLayoutDirection(0);
                layout.addView((AnimationView)screen.headerView.getValue(), new ViewGroup.LayoutParams(DensityUtils.dp(104), DensityUtils.dp(104)));
                layout.addView((BaseView)screen.titleLabel.getValue(), new ViewGroup.LayoutParams(-2, -2));
                layout.addView((BaseView)screen.subtitleLabel.getValue(), new ViewGroup.LayoutParams(0, -2));
                layout.addView((BaseView)screen.actionButton.getValue(), new ViewGroup.LayoutParams(-2, -2));
                layout.addView(screen.getToggle(), new ViewGroup.LayoutParams(-2, DensityUtils.dp(38)));
                // All 24 fields are created up front whatever count is selected; their indices run
                // from 1 to 24.
                for (int index = 1; index < 25; ++index) {
                    DomainInputView textField;
                    InputField inputField;
                    textField = new DomainInputView(context, index, screen);
                    // The previous last field is read before the new one is appended, so each
                    // field links to the one after it. The 24th field gets no link here, so kind 3
                    // of LayoutConstraintsCallback falls back to a focus search from it.
                    DomainInputView lastField = (DomainInputView)ListUtils2.lastOrNull(screen.wordFields);
                    if (lastField != null && (inputField = lastField.getTextField()) != null) {
                        inputField.setNextFocusView(new WeakReference<InputField>(textField.getTextField()));
                    }
                    layout.addView(textField, new ConstraintParams(-2, -2));
                    screen.wordFields.add(textField);
                    textField.getTextField().setOnEditorActionListener(new EditorActionHandler(screen, index, textField));
                    textField.getTextField().setOnFocusChangeListener(new FocusChangeHandler(screen, textField));
                }
                layout.addView(screen.getLoadingButton(), new ViewGroup.LayoutParams(-1, -2));
                layout.addView((NoticeView)screen.scrollHelper.getValue(), new ViewGroup.LayoutParams(0, DensityUtils.dp(48)));
                // Clipping is turned off so children may draw beyond their own and the layout's
                // bounds.
                layout.setClipChildren(false);
                layout.setClipToPadding(false);
                layout.setConstraints(new LayoutConstraintsCallback(screen, 1));
                // Word fields are placed only after every view has been added as a child.
                screen.layoutWordFields(layout);
                return layout;
            }
            case 3: {
                Context context = this.context;
                ImportWalletScreen screen = this.screen;
                BaseView view = new BaseView(context);
                view.setTextStyle(FontLoader.sp(16.0f), FontWeight.Medium);
                view.setText(Strings.INSTANCE.localize("Paste from Clipboard"));
                view.setTextColor(ColorResolver.resolve(ColorRole.Tint));
                ViewUtils.setPadding(view, 16, 8, 16, 8);
                view.setOnClickListener(new ButtonClickListener(screen, 1));
                return view;
            }
        }
        // Any kind other than 0 to 3 builds the word-count selector.
        Context context = this.context;
        ImportWalletScreen screen = this.screen;
        SegmentedControl control = new SegmentedControl(context);
        for (String optionName : (List<String>) CollectionUtils.asList(new String[]{"12 Words", "24 Words"})) {
            BaseView option = new BaseView(context);
            option.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
            option.setTextStyle(16.0f, FontWeight.Medium);
            option.setText(Strings.INSTANCE.localize(optionName));
            // 17 is Gravity.CENTER, which centres each option's label.
            option.setGravity(17);
            ViewUtils.setPadding(option, 16, 0, 16, 0);
            control.addView(option);
        }
        // The second option, 24 Words, is selected before the change callback is attached.
        SegmentedControl.select(1, control);
        // Selection changes go to kind 2, which maps index 0 to 12 words and any other index to
        // 24.
        control.setOnSelectedOptionChangeCallback(new LayoutConstraintsCallback(screen, 2));
        return control;
    }
}
