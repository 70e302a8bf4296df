/*
 * Function object that builds one view of the NFT detail screen for each viewType, mostly placing
 * views and state already held by the owner NftDetailView into new containers. Click handlers are
 * listeners bound to owner with an int that picks the action, and each constraint layout receives
 * a ConstraintSetter with its own int. Any viewType that is not among the companion constants
 * builds the outer content layout, which stacks the external link, collection and attributes rows.
 * The header branch and the outer layout branch read the width of rootView's parent, so rootView
 * must already have a View parent.
 */
package app.nft.detail

import android.content.Context
import android.graphics.text.LineBreaker
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tonorganizationae.wallet.R
import animation2.HeaderView
import app.ui3.BaseFrameLayout
import app.ui3.BaseView
import app.ui3.NftUiState
import app.ui3.ThemedConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as e_2
import androidx.appcompat.widget.AppCompatImageButton as v_2
import theme.ColorRole
import app.wallet.ui2.FontLoader
import app.wallet.ui2.FontWeight
import app.core.DensityUtils
import app.core.ResourceDrawables
import java.lang.ref.WeakReference

/**
 * viewType defaults to TYPE_MENU_ITEM, which builds the HeaderView.
 */
class HomeViewFactory(private val context: Context, private val owner: NftDetailView, private val viewType: Int = TYPE_MENU_ITEM) :
    () -> Any {
    override fun invoke(): Any {
        return when (viewType) {
            // The header receives the top system bar inset, or 0 when insetsHost or its systemBars
            // is null, along with the parent width and a weak reference to owner.
            TYPE_MENU_ITEM -> HeaderView(context, owner, owner.nft, owner.collectionNFTs, (owner.insetsHost?.systemBars?.top ?: 0), (owner.rootView.parent as View).width, WeakReference(owner))
            TYPE_SHARE_BUTTON -> v_2(context, null).apply {
                id = View.generateViewId()
                elevation = DensityUtils.dp(5.14f).toFloat()
                setOnClickListener(NftActionClickListener(0, owner, context))
                // The button is shown only when the NFT belongs to the current account. Otherwise
                // it is GONE and takes no layout space.
                visibility = if (owner.isOwnedByCurrentAccount()) View.VISIBLE else View.GONE
            }

            TYPE_SEND_BUTTON -> v_2(
                context,
                null
            ).apply {
                id = View.generateViewId()
                // set shadow
                elevation = DensityUtils.dp(8f).toFloat()
                scaleX = 1f
                scaleY = 1f
                setOnClickListener(NftItemClickListener(owner, 1))

            }

            TYPE_RECYCLER_VIEW -> {
                val recyclerView = CollectionRecycler(context, owner)
                recyclerView.id = View.generateViewId()
                // The adapter is built from owner.scrollContainer, and the list scrolls vertically
                // with no overscroll effect.
                recyclerView.adapter = CollectionAdapter(owner.scrollContainer)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                recyclerView
            }

            TYPE_LAYOUT -> ThemedConstraintLayout(context).apply {
                addView(owner.contractLabel)
                // A width of 0 means match constraints, so the owner label's width comes from the
                // constraints that ConstraintSetter(owner, 6) applies.
                addView(owner.ownerLabel, e_2(0, WRAP_CONTENT))
                setConstraints(ConstraintSetter(owner, 6))
            }

            TYPE_COLLECTION_LAYOUT -> ThemedConstraintLayout(context).apply {
                addView(owner.collectionLabel)
                addView(owner.titleText.value, e_2(MATCH_PARENT, WRAP_CONTENT))
                setConstraints(ConstraintSetter(owner, 2))
                setOnLongClickListener(LongPressAction(0, owner))
            }

            TYPE_ATTRIBUTES_LAYOUT -> ThemedConstraintLayout(context).apply {
                addView(owner.attributesLabel)
                addView(owner.attributesView, e_2(MATCH_PARENT, WRAP_CONTENT))
                addView(
                    owner.showAllButton.value,
                    e_2(MATCH_PARENT, DensityUtils.dp(42))
                )
                setConstraints(ConstraintSetter(owner, 3))
            }

            TYPE_OPEN_IN_EXPLORER -> BaseFrameLayout(context).apply {
                addView(
                    owner.showAllText.value,
                    FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        // The text is centered vertically at the start edge, inset by 24dp and
                        // raised by a 2dp bottom margin.
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        marginStart = DensityUtils.dp(24)
                        bottomMargin = DensityUtils.dp(2)
                    }
                )
                setOnClickListener(NftItemClickListener(owner, 0))

            }

            TYPE_TITLE -> {
                BaseView(context).apply {
                    setFont(FontLoader.sp(16f), FontWeight.Regular)
                    setTextColor(ColorRole.SecondaryText)
                    setLineHeight(2, 24f)
                    setLetterSpacing(-0.015f)
                    breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
                    hyphenationFrequency = LineBreaker.HYPHENATION_FREQUENCY_NONE
                    setPadding(0,0,0, DensityUtils.dp(16))
                    setOnClickListener(NftItemClickListener(owner, 2))

                }
            }

            TYPE_ACTIONS_LAYOUT -> {
                ThemedConstraintLayout(context).apply {
                    // The share button is 56dp square and the send button is 36dp square.
                    // ConstraintSetter(owner, 4) positions them after both have been added.
                    addView(owner.getShareButton(), e_2(DensityUtils.dp(56), DensityUtils.dp(56)))
                    addView(owner.getSendButton(),
                        e_2(
                            DensityUtils.dp(36),
                            DensityUtils.dp(36)
                        )
                    )

                    setConstraints(ConstraintSetter(owner, 4))
                }
            }

            TYPE_NFT_IMAGE -> {
                NftUiState(context).apply {
                    val p = DensityUtils.dp(8)
                    setPadding(p, p, p, p)
                    setOnClickListener(NftItemClickListener(owner, 3))
                    // Shows the ic_more drawable with 8dp padding on every side, tinted through
                    // theme color roles.
                    setImageDrawable(ResourceDrawables.get(context, R.drawable.ic_more))
                    setColorRoles(ColorRole.PrimaryLightText, ColorRole.BackgroundRipple)
                }
            }

            else -> ThemedConstraintLayout(
                context,
                e_2(MATCH_PARENT, WRAP_CONTENT)
            ).apply {
                val parentWidth = (owner.rootView.parent as View).width
                // The top padding is the parent width plus dp(100). For example, a 1080px parent
                // at density 3 gives 1080 + 300 = 1380px. The bottom padding is the system bar
                // bottom inset, or 0.
                setPadding(0, parentWidth + DensityUtils.dp(100), 0, (owner.insetsHost?.systemBars?.bottom ?: 0))
                addView(owner.getExternalLinkRow(), e_2(MATCH_PARENT, WRAP_CONTENT))
                // Each ConstraintSetter runs right after its row is added, so setter 7 sees only
                // the external link row and setter 9 sees all three rows.
                setConstraints(ConstraintSetter(owner, 7))
                addView(owner.getCollectionRow(), e_2(MATCH_PARENT, WRAP_CONTENT))
                setConstraints(ConstraintSetter(owner, 8))
                addView(owner.getAttributesRow(), e_2(MATCH_PARENT, WRAP_CONTENT))
                setConstraints(ConstraintSetter(owner, 9))
            }
        }

    }

    /**
     * View type ids 0 to 10, each handled by one branch of invoke.
     */
    companion object {
        const val TYPE_RECYCLER_VIEW = 0
        const val TYPE_NFT_IMAGE = 1
        const val TYPE_COLLECTION_LAYOUT = 2
        const val TYPE_TITLE = 3
        const val TYPE_LAYOUT = 4
        const val TYPE_OPEN_IN_EXPLORER = 5
        const val TYPE_ATTRIBUTES_LAYOUT = 6
        const val TYPE_SEND_BUTTON = 7
        const val TYPE_MENU_ITEM = 8
        const val TYPE_SHARE_BUTTON = 9
        const val TYPE_ACTIONS_LAYOUT = 10
    }
}
