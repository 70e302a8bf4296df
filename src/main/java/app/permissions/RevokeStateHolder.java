/*
 * Holds the state behind a per-chain permissions list and also runs a dependency-graph layout pass
 * over constraint widgets. On the list side, removeEntry filters the entry list and calls
 * updateViewVisibility, which picks the loading, error, empty or list state from the chain view's
 * holder. On the layout side, buildRuns rebuilds the run list from rootContainer's children,
 * applies the runs and regroups them into groups through collectGroups and findGroup.
 * resolveDimensions measures what it can up front and applyMeasures finishes widgets whose nodes
 * are resolved, both through measureWidget and the shared measurer. computeWrapSize then reads
 * groups to get the largest size per orientation.
 */
package app.permissions;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.HelperWidget;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.constraintlayout.core.widgets.analyzer.ChainRun;
import androidx.constraintlayout.core.widgets.analyzer.Dependency;
import androidx.constraintlayout.core.widgets.analyzer.DependencyGraphInternals;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.HorizontalWidgetRun;
import androidx.constraintlayout.core.widgets.analyzer.VerticalWidgetRun;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import android.view.View;

import app.common.NameUtils;
import localization.Strings;
import app.torrerel.air.walletcore.moshi.MWalletPermission;
import app.widget.EmptyStateView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Serves two roles through loosely typed fields. measureOrEntries is a List in removeEntry and
 * updateViewVisibility, but a BasicMeasure.Measure in measureWidget. runsOrViewRef is a WeakReference in
 * updateViewVisibility, but an ArrayList in buildRuns. A holder set up for one role throws
 * ClassCastException if used for the other.
 */
public final class RevokeStateHolder {
    /**
     * Set to false by buildRuns once regrouping ends; updateViewVisibility reads it from the chain
     * view's holder and, when true, shows the loading view ahead of every other state.
     */
    public boolean pending;
    /**
     * When true and pending is false, updateViewVisibility shows the failure texts in the empty
     * view and hides the list.
     */
    public boolean failed;
    /**
     * Cast to ConstraintWidgetContainer by findGroup, buildRuns and applyMeasures: its two runs
     * are never grouped, groups are collected starting from them, and its children are the ones
     * applyMeasures visits.
     */
    public Object container;
    /**
     * Container whose children buildRuns turns into runs and whose own two runs head the run list;
     * it is read separately from container.
     */
    public Object rootContainer;
    public Object runsOrViewRef;
    /**
     * Cast to BasicMeasure.Measurer on every measureWidget call, so it must be set before any
     * measuring.
     */
    public Object measurer;
    public Object measureOrEntries;
    /**
     * Filled by buildRuns with one entry per connected set of runs and read by computeWrapSize;
     * updateViewVisibility also treats the state as empty only when this list and the entries are
     * both empty.
     */
    public List groups;
    // The account whose permissions are shown (read as the revoke's account id) and the scope the
    // revoke runs in.
    public Object layout;
    public Object scope;

    // Drops every entry whose key matches the given item, then refreshes the views.
    public static final void removeEntry(RevokeStateHolder holder, MWalletPermission item) {
        // The key is taken once from the item, and each entry is compared with
        // Intrinsics.areEqual, which also matches two null keys. Order is kept: entries keyed A,
        // B, A with an item keyed A leave just [B].
        String key = NameUtils.keyOf(item);
        Iterable entries = (List) holder.measureOrEntries;
        ArrayList remaining = new ArrayList<>();
        for (Object entry : entries) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(NameUtils.keyOf((MWalletPermission) entry), key)) {
                remaining.add(entry);
            }
        }
        // A new list replaces the old one instead of removing in place, so the old list object
        // keeps all its entries.
        holder.measureOrEntries = remaining;
        // updateViewVisibility reads entries through the chain view's holder, so the new list is
        // what it checks only when that holder is this one.
        holder.updateViewVisibility();
    }

    // Puts the run of the node, and every run reachable from it, into one group.
    public void findGroup(DependencyNode node, int orientation, ArrayList groupList, Object group) {
        WidgetRun run = DependencyGraphInternals.runOf(node);
        Object runGroup = DependencyGraphInternals.groupOf(run);
        DependencyNode end = run.end;
        DependencyNode start = run.start;
        // A run that already has a group ends the walk, which stops the recursion on runs that
        // depend on each other; the root container's own horizontal and vertical runs are never
        // put in a group either.
        if (runGroup == null) {
            ConstraintWidget rootWidget = (ConstraintWidgetContainer) container;
            if (run != rootWidget.horizontalRun && run != rootWidget.verticalRun) {
                // Only the first ungrouped run reached with a null group creates one and adds it
                // to groupList; every recursive call passes that group on, so all runs reachable
                // from it end up in the same group.
                if (group == null) {
                    group = DependencyGraphInternals.newGroup(run);
                    groupList.add(group);
                }
                DependencyGraphInternals.setGroup(run, group);
                DependencyGraphInternals.addRun(group, run);
                // Both directions are followed: dependents of the start and end nodes, then the
                // nodes they target. Dependents that are not DependencyNode objects are skipped
                // here, unlike in collectGroups.
                for (Dependency dependent : DependencyGraphInternals.dependents(start)) {
                    if (dependent instanceof DependencyNode) {
                        findGroup((DependencyNode) dependent, orientation, groupList, group);
                    }
                }
                for (Dependency dependent : DependencyGraphInternals.dependents(end)) {
                    if (dependent instanceof DependencyNode) {
                        findGroup((DependencyNode) dependent, orientation, groupList, group);
                    }
                }
                // The extra dependents under baseline are followed only in orientation 1 and only for
                // VerticalWidgetRun runs.
                if (orientation == 1 && run instanceof VerticalWidgetRun) {
                    for (Dependency dependent : DependencyGraphInternals.dependents(((VerticalWidgetRun) run).baseline)) {
                        if (dependent instanceof DependencyNode) {
                            findGroup((DependencyNode) dependent, orientation, groupList, group);
                        }
                    }
                }
                for (DependencyNode target : DependencyGraphInternals.targets(start)) {
                    findGroup(target, orientation, groupList, group);
                }
                for (DependencyNode target : DependencyGraphInternals.targets(end)) {
                    findGroup(target, orientation, groupList, group);
                }
                if (orientation == 1 && run instanceof VerticalWidgetRun) {
                    for (DependencyNode target : DependencyGraphInternals.targets(((VerticalWidgetRun) run).baseline)) {
                        findGroup(target, orientation, groupList, group);
                    }
                }
            }
        }
    }

    // Measures every child whose size can be known without solving the layout.
    public void resolveDimensions(ConstraintWidgetContainer root) {
        ArrayList children = root.mChildren;
        // Root behavior codes, index 0 horizontal and 1 vertical; only the percent branches read
        // them, to decide whether the root's size can be used.
        int[] rootBehaviors = DependencyGraphInternals.behaviorCodes(root);
        // Each child is handled once per call; a widget that no branch marks measured is left to
        // applyMeasures, which skips only widgets already marked.
        for (ConstraintWidget widget : (ArrayList<ConstraintWidget>) children) {
            int[] behaviors = DependencyGraphInternals.behaviorCodes(widget);
            ConstraintAnchor[] anchors = widget.mListAnchors;
            ConstraintAnchor bottomAnchor = widget.mBottom;
            ConstraintAnchor topAnchor = widget.mTop;
            ConstraintAnchor rightAnchor = widget.mRight;
            ConstraintAnchor leftAnchor = widget.mLeft;
            // These locals start as the widget's behavior codes and may be rewritten below; the
            // changed values are what setBehavior stores on the runs, while the widget's own codes
            // are untouched.
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            // Widgets with visibility equal to 8 (GONE) are marked done without being measured.
            if (widget.getVisibility() == 8) {
                widget.measured = true;
                continue;
            }
            float widthPercent = widget.mMatchConstraintPercentWidth;
            // A width percent below 1.0 under behavior 3 forces width mode 2, which the percent
            // branch further down relies on; the next check does the same for height.
            if (widthPercent < 1.0F && horizontal == 3) {
                widget.mMatchConstraintDefaultWidth = 2;
            }
            float heightPercent = widget.mMatchConstraintPercentHeight;
            if (heightPercent < 1.0F && vertical == 3) {
                widget.mMatchConstraintDefaultHeight = 2;
            }
            // A positive mDimensionRatio switches a side in behavior 3 to mode 3. When both sides are in
            // behavior 3, only modes still at 0 are changed.
            if (widget.mDimensionRatio > 0.0F) {
                if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                    widget.mMatchConstraintDefaultWidth = 3;
                } else if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                    widget.mMatchConstraintDefaultHeight = 3;
                } else if (horizontal == 3 && vertical == 3) {
                    if (widget.mMatchConstraintDefaultWidth == 0) {
                        widget.mMatchConstraintDefaultWidth = 3;
                    }
                    if (widget.mMatchConstraintDefaultHeight == 0) {
                        widget.mMatchConstraintDefaultHeight = 3;
                    }
                }
            }
            // Mode 1 under behavior 3 falls back to behavior 2 when either the left or right
            // anchor has no target; only the local changes, the widget's mode stays 1.
            if (horizontal == 3 && widget.mMatchConstraintDefaultWidth == 1 && (leftAnchor.mTarget == null || rightAnchor.mTarget == null)) {
                horizontal = 2;
            }
            if (vertical == 3 && widget.mMatchConstraintDefaultHeight == 1 && (topAnchor.mTarget == null || bottomAnchor.mTarget == null)) {
                vertical = 2;
            }
            WidgetRun horizontalRun = widget.horizontalRun;
            // Behavior and mode are stored on both runs before any measuring, using the values as
            // adjusted above; matchWidth and matchHeight carry those modes into the branches
            // below.
            DependencyGraphInternals.setBehavior(horizontalRun, horizontal);
            int matchWidth = widget.mMatchConstraintDefaultWidth;
            horizontalRun.matchConstraintsType = matchWidth;
            WidgetRun verticalRun = widget.verticalRun;
            DependencyGraphInternals.setBehavior(verticalRun, vertical);
            int matchHeight = widget.mMatchConstraintDefaultHeight;
            verticalRun.matchConstraintsType = matchHeight;
            // When both sides have behavior 1, 2 or 4, the widget is measured once with its
            // current width and height, both dimension nodes are resolved from the result and it
            // is marked measured.
            if ((horizontal == 4 || horizontal == 1 || horizontal == 2) && (vertical == 4 || (vertical == 1 || vertical == 2))) {
                int width = widget.getWidth();
                if (horizontal == 4) {
                    // Behavior 4 takes the root's width minus both anchor margins, then measures as
                    // 1. Example: 1080 - 16 - 16 = 1048.
                    width = root.getWidth() - leftAnchor.mMargin - rightAnchor.mMargin;
                    horizontal = 1;
                }
                int height = widget.getHeight();
                if (vertical == 4) {
                    height = root.getHeight() - topAnchor.mMargin - bottomAnchor.mMargin;
                    vertical = 1;
                }
                measureWidget(horizontal, width, vertical, height, widget);
                DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                widget.measured = true;
                continue;
            }
            // Horizontal behavior 3 with vertical 1 or 2: the width mode picks the case, with
            // ratio mode measuring fully, mode 1 recording only a wrap width, and percent mode
            // needing a sized root.
            if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                if (matchWidth == 3) {
                    // With vertical behavior 2, a first measure pass sets the height. Then width = height *
                    // mDimensionRatio rounded, so 200 * 1.5 + 0.5 gives 300.
                    if (vertical == 2) {
                        measureWidget(2, 0, 2, 0, widget);
                    }
                    int height = widget.getHeight();
                    measureWidget(1, (int) (height * widget.mDimensionRatio + 0.5F), 1, height, widget);
                    DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                    DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                    widget.measured = true;
                    continue;
                }
                if (matchWidth == 1) {
                    measureWidget(2, 0, vertical, 0, widget);
                    // Only the wrap value is set here and measured stays false, so applyMeasures handles this widget
                    // later.
                    DependencyGraphInternals.setWrapValue(widget.horizontalRun, widget.getWidth());
                    continue;
                }
                // Percent width is measured only when the root's horizontal behavior is 1 or 4;
                // otherwise nothing is measured and the widget falls through to the later checks.
                // Example: percent 0.5 with a root width of 1080 gives (int) (540 + 0.5) = 540.
                if (matchWidth == 2) {
                    int parentBehavior = rootBehaviors[0];
                    if (parentBehavior == 1 || parentBehavior == 4) {
                        measureWidget(1, (int) (widthPercent * root.getWidth() + 0.5F), vertical, widget.getHeight(), widget);
                        DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                        DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                        widget.measured = true;
                        continue;
                    }
                } else if (anchors[0].mTarget == null || anchors[1].mTarget == null) {
                    // Reached only for a width mode other than 1, 2 or 3. If either of the first
                    // two anchors in mListAnchors has no target, the width is measured at behavior
                    // 2 and both nodes resolved; if both have targets the widget is left
                    // unmeasured here.
                    measureWidget(2, 0, vertical, 0, widget);
                    DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                    DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                    widget.measured = true;
                    continue;
                }
            }
            if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                // Ratio mode for the height: with horizontal behavior 2 a first pass sets the
                // width, then the height is width times the ratio, rounded. Example: width 400 and
                // ratio 0.75 give (int) (300 + 0.5) = 300.
                if (matchHeight == 3) {
                    if (horizontal == 2) {
                        measureWidget(2, 0, 2, 0, widget);
                    }
                    int width = widget.getWidth();
                    float ratio = widget.mDimensionRatio;
                    // A dimension ratio side of -1 inverts the ratio. With a ratio of 2.0 and width 300, the height is 150.
                    if (widget.getDimensionRatioSide() == -1) {
                        ratio = 1.0F / ratio;
                    }
                    measureWidget(1, width, 1, (int) (width * ratio + 0.5F), widget);
                    DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                    DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                    widget.measured = true;
                    continue;
                }
                // Only the wrap height is stored; measured stays false, so the widget is finished
                // later in applyMeasures.
                if (matchHeight == 1) {
                    measureWidget(horizontal, 0, 2, 0, widget);
                    DependencyGraphInternals.setWrapValue(widget.verticalRun, widget.getHeight());
                    continue;
                }
                // Percent height is measured only when the root's vertical behavior is 1 or 4,
                // passing the current width with the widget's own horizontal behavior. Example:
                // percent 0.25 of a root height of 1920 gives 480.
                if (matchHeight == 2) {
                    int parentBehavior = rootBehaviors[1];
                    if (parentBehavior == 1 || parentBehavior == 4) {
                        measureWidget(horizontal, widget.getWidth(), 1, (int) (heightPercent * root.getHeight() + 0.5F), widget);
                        DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                        DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                        widget.measured = true;
                        continue;
                    }
                } else if (anchors[2].mTarget == null || anchors[3].mTarget == null) {
                    // Reached for a height mode other than 1, 2 or 3 when the third or fourth
                    // anchor in mListAnchors is untargeted; the width is measured at behavior 2
                    // and the vertical behavior is passed unchanged, which is 3 here.
                    measureWidget(2, 0, vertical, 0, widget);
                    DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                    DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                    widget.measured = true;
                    continue;
                }
            }
            if (horizontal == 3 && vertical == 3) {
                // Without mode 1 on either side, a size is taken only when both modes are 2 and
                // both root behaviors are 1; for example percents 0.5 and 0.25 on a 1080 by 1920
                // root measure 540 by 480. Any other pair leaves the widget unmeasured.
                if (matchWidth != 1 && matchHeight != 1) {
                    if (matchHeight == 2 && matchWidth == 2 && rootBehaviors[0] == 1 && rootBehaviors[1] == 1) {
                        measureWidget(1, (int) (widthPercent * root.getWidth() + 0.5F), 1, (int) (heightPercent * root.getHeight() + 0.5F), widget);
                        DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                        DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                        widget.measured = true;
                    }
                    continue;
                }
                // With mode 1 on either side, both sides are measured at behavior 2. The results
                // are stored only as wrap values.
                measureWidget(2, 0, 2, 0, widget);
                DependencyGraphInternals.setWrapValue(widget.horizontalRun, widget.getWidth());
                DependencyGraphInternals.setWrapValue(widget.verticalRun, widget.getHeight());
            }
        }
    }

    // Recreates the runs of all children and regroups them per orientation.
    public void buildRuns() {
        // Groups are collected from container's runs while the run list is built from
        // rootContainer, so both fields must be set before the call.
        ConstraintWidget rootWidget = (ConstraintWidgetContainer) container;
        ArrayList groupList = (ArrayList) groups;
        ArrayList runs = (ArrayList) runsOrViewRef;
        // The run list is cleared and rebuilt on each call, with the root's horizontal and
        // vertical runs first.
        runs.clear();
        ConstraintWidgetContainer root = (ConstraintWidgetContainer) rootContainer;
        DependencyGraphInternals.clear(root.horizontalRun);
        DependencyGraphInternals.clear(root.verticalRun);
        runs.add(root.horizontalRun);
        runs.add(root.verticalRun);
        // Created only when a chain is found. Being a set, it adds a ChainRun reached through more
        // than one widget only once, and its runs are appended after all other runs in the set's
        // own iteration order.
        HashSet chainRuns = null;
        for (ConstraintWidget widget : (ArrayList<ConstraintWidget>) root.mChildren) {
            // Guideline widgets get a single GuidelineReference run and none of the per-axis runs below.
            if (widget instanceof Guideline) {
                WidgetRun guidelineRun = DependencyGraphInternals.guidelineRun(widget);
                DependencyGraphInternals.clear(widget.horizontalRun);
                DependencyGraphInternals.clear(widget.verticalRun);
                guidelineRun.orientation = ((Guideline) widget).getOrientation();
                runs.add(guidelineRun);
                continue;
            }
            // A widget in a chain adds its ChainRun in place of its own run on that axis; a new
            // ChainRun, orientation 0 here and 1 below, is made only when the widget has none and
            // is then kept on the widget for later calls.
            if (widget.isInHorizontalChain()) {
                if (widget.horizontalChainRun == null) {
                    widget.horizontalChainRun = new ChainRun(widget, 0);
                }
                if (chainRuns == null) {
                    chainRuns = new HashSet<>();
                }
                chainRuns.add(widget.horizontalChainRun);
            } else {
                runs.add(widget.horizontalRun);
            }
            if (widget.isInVerticalChain()) {
                if (widget.verticalChainRun == null) {
                    widget.verticalChainRun = new ChainRun(widget, 1);
                }
                if (chainRuns == null) {
                    chainRuns = new HashSet<>();
                }
                chainRuns.add(widget.verticalChainRun);
            } else {
                runs.add(widget.verticalRun);
            }
            // Helper widgets add one more run on top of their axis runs.
            if (widget instanceof HelperWidget) {
                runs.add(DependencyGraphInternals.helperRun(widget));
            }
        }
        if (chainRuns != null) {
            runs.addAll(chainRuns);
        }
        // clear() is called on every run before apply() is called on any run. Runs whose widget is the
        // root are skipped by apply().
        for (WidgetRun run : (ArrayList<WidgetRun>) runs) {
            DependencyGraphInternals.clear(run);
        }
        for (WidgetRun run : (ArrayList<WidgetRun>) runs) {
            if (DependencyGraphInternals.widgetOf(run) == root) {
                continue;
            }
            DependencyGraphInternals.apply(run);
        }
        // Groups are rebuilt from scratch, horizontal ones (orientation 0) before vertical ones
        // (orientation 1), so computeWrapSize sees only the current runs.
        groupList.clear();
        collectGroups(rootWidget.horizontalRun, 0, groupList);
        collectGroups(rootWidget.verticalRun, 1, groupList);
        // pending drops to false only after grouping completes; if an earlier step throws, it
        // keeps its previous value.
        pending = false;
    }

    // Returns the largest size any group needs in the given orientation.
    public int computeWrapSize(ConstraintWidgetContainer root, int orientation) {
        // Groups whose head run is on the other axis count as 0, and maxSize starts at 0, so an
        // empty group list returns 0. The long result is cast to int on return.
        ArrayList groupList = (ArrayList) groups;
        int size = groupList.size();
        long maxSize = 0L;
        for (int index = 0; index < size; index++) {
            WidgetRun run = DependencyGraphInternals.firstRun(groupList.get(index));
            long groupSize;
            // A group counts only when its head run matches the orientation. For a ChainRun this is
            // checked through orientation; otherwise by type, HorizontalWidgetRun for 0 and VerticalWidgetRun for 1.
            if (run instanceof ChainRun ? ((ChainRun) run).orientation != orientation
                    : orientation == 0 ? !(run instanceof HorizontalWidgetRun) : !(run instanceof VerticalWidgetRun)) {
                groupSize = 0L;
            } else {
                DependencyNode rootStart = (orientation == 0 ? root.horizontalRun : root.verticalRun).start;
                DependencyNode rootEnd = (orientation == 0 ? root.horizontalRun : root.verticalRun).end;
                DependencyNode runStart = run.start;
                DependencyNode runEnd = run.end;
                boolean startConnected = DependencyGraphInternals.targets(runStart).contains(rootStart);
                boolean endConnected = DependencyGraphInternals.targets(runEnd).contains(rootEnd);
                long runSize = run.getWrapDimension();
                // Connected to the root at both ends: the free space on each side comes from the
                // traversals and margins, and is then spread by the widget's bias.
                if (startConnected && endConnected) {
                    long maxStart = DependencyGraphInternals.traverseStart(runStart, 0L);
                    long maxEnd = DependencyGraphInternals.traverseEnd(runEnd, 0L);
                    long startGap = maxStart - runSize;
                    int endMargin = DependencyGraphInternals.margin(runEnd);
                    if (startGap >= -endMargin) {
                        startGap += (long) endMargin;
                    }
                    long endOffset = -maxEnd - runSize;
                    long startMargin = DependencyGraphInternals.margin(runStart);
                    long endGap = endOffset - startMargin;
                    if (endGap >= startMargin) {
                        endGap -= startMargin;
                    }
                    ConstraintWidget widget = DependencyGraphInternals.widgetOf(run);
                    float bias;
                    if (orientation == 0) {
                        bias = widget.getHorizontalBiasPercent();
                    } else if (orientation == 1) {
                        bias = widget.getVerticalBiasPercent();
                    } else {
                        bias = -1.0F;
                    }
                    // Example: bias 0.5, startGap 10, endGap 20 and runSize 100 give total (long)
                    // (20 + 40) = 60, biasedSize 30 and span 30 + 100 + 30 = 160. A bias of 0 or
                    // below makes total 0, so span is just runSize.
                    float total = bias > 0.0F ? (long) (startGap / (1.0F - bias) + endGap / bias) : 0L;
                    long biasedSize = (long) (total * bias + 0.5F);
                    long span = biasedSize + runSize + (long) ((1.0F - bias) * total + 0.5F);
                    groupSize = DependencyGraphInternals.margin(runStart) + span - DependencyGraphInternals.margin(runEnd);
                } else if (startConnected) {
                    // When only the start is connected, the size is the larger of traverseStart's result
                    // and the start margin plus runSize.
                    groupSize = Math.max(DependencyGraphInternals.traverseStart(runStart, DependencyGraphInternals.margin(runStart)), DependencyGraphInternals.margin(runStart) + runSize);
                } else if (endConnected) {
                    groupSize = Math.max(-DependencyGraphInternals.traverseEnd(runEnd, DependencyGraphInternals.margin(runEnd)), -DependencyGraphInternals.margin(runEnd) + runSize);
                } else {
                    // Not connected at either end: wrap size plus start margin minus end margin,
                    // so 100 with margins 8 and 0 gives 108.
                    long startOffset = DependencyGraphInternals.margin(runStart);
                    groupSize = run.getWrapDimension() + startOffset - DependencyGraphInternals.margin(runEnd);
                }
            }
            maxSize = Math.max(maxSize, groupSize);
        }
        return (int) maxSize;
    }

    /**
     * Starts a fresh group for every dependent of the run's start and end nodes. For orientation
     * 1, the run must be a VerticalWidgetRun, or the cast below throws.
     */
    public void collectGroups(WidgetRun run, int orientation, ArrayList groupList) {
        DependencyNode start = run.start;
        DependencyNode end = run.end;
        // Every findGroup call here passes a null group, so each dependent not yet grouped starts
        // a new group, while runs already reached through an earlier dependent are skipped inside
        // findGroup.
        for (Dependency dependent : DependencyGraphInternals.dependents(start)) {
            if (dependent instanceof DependencyNode) {
                findGroup((DependencyNode) dependent, orientation, groupList, null);
                continue;
            }
            // A WidgetRun dependent is entered through its start node when found on this run's
            // start, and through its end node when found on this run's end.
            if (dependent instanceof WidgetRun) {
                findGroup(((WidgetRun) dependent).start, orientation, groupList, null);
            }
        }
        for (Dependency dependent : DependencyGraphInternals.dependents(end)) {
            if (dependent instanceof DependencyNode) {
                findGroup((DependencyNode) dependent, orientation, groupList, null);
                continue;
            }
            if (dependent instanceof WidgetRun) {
                findGroup(((WidgetRun) dependent).end, orientation, groupList, null);
            }
        }
        // Baseline dependents are followed only for orientation 1, and unlike start and end, only
        // DependencyNode dependents count here.
        if (orientation == 1) {
            for (Dependency dependent : DependencyGraphInternals.dependents(((VerticalWidgetRun) run).baseline)) {
                if (dependent instanceof DependencyNode) {
                    findGroup((DependencyNode) dependent, orientation, groupList, null);
                }
            }
        }
    }

    /**
     * Every call reuses the one BasicMeasure.Measure object, so a call's results are overwritten by the next
     * call. The results are copied onto the widget straight after measuring.
     */
    public void measureWidget(int horizontalBehavior, int width, int verticalBehavior, int height, ConstraintWidget widget) {
        BasicMeasure.Measure measure = (BasicMeasure.Measure) this.measureOrEntries;
        measure.horizontalBehavior = DependencyGraphInternals.behaviorOf(horizontalBehavior);
        measure.verticalBehavior = DependencyGraphInternals.behaviorOf(verticalBehavior);
        // Width and height are set on every call, so a value from the previous widget never
        // carries over into the request.
        measure.horizontalDimension = width;
        measure.verticalDimension = height;
        ((BasicMeasure.Measurer) measurer).measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.setHasBaseline(measure.measuredHasBaseline);
        widget.setBaselineDistance(measure.measuredBaseline);
    }

    // Measures children whose dimension nodes are already resolved.
    public void applyMeasures() {
        // Visits container's children and skips any already marked measured, such as those
        // finished in resolveDimensions.
        for (ConstraintWidget widget : (ArrayList<ConstraintWidget>) ((ConstraintWidgetContainer) container).mChildren) {
            if (widget.measured) {
                continue;
            }
            int[] behaviors = DependencyGraphInternals.behaviorCodes(widget);
            int verticalWrap = 0;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            int matchWidth = widget.mMatchConstraintDefaultWidth;
            int matchHeight = widget.mMatchConstraintDefaultHeight;
            // A side counts as wrapping when its behavior is 2, or 3 with match mode 1; these
            // flags decide which half-resolved case may be measured.
            int horizontalWrap = horizontal != 2 && (horizontal != 3 || matchWidth != 1) ? 0 : 1;
            if (vertical == 2 || vertical == 3 && matchHeight == 1) {
                verticalWrap = 1;
            }
            DependencyNode widthNode = DependencyGraphInternals.dimension(widget.horizontalRun);
            boolean widthResolved = widthNode.resolved;
            DependencyNode heightNode = DependencyGraphInternals.dimension(widget.verticalRun);
            boolean heightResolved = heightNode.resolved;
            // Both nodes resolved: the widget is measured at behavior 1 on both sides with the
            // node values and marked done.
            if (widthResolved && heightResolved) {
                measureWidget(1, widthNode.value, 1, heightNode.value, widget);
                widget.measured = true;
            } else if (widthResolved && verticalWrap != 0) {
                // Only the width is known and the height wraps, so the width is fixed at behavior
                // 1 and the height measured at behavior 2.
                measureWidget(1, widthNode.value, 2, heightNode.value, widget);
                // Under behavior 3, only the wrap value is recorded and the widget stays unfinished.
                if (vertical == 3) {
                    DependencyGraphInternals.setWrapValue(widget.verticalRun, widget.getHeight());
                } else {
                    DependencyGraphInternals.dimension(widget.verticalRun).resolve(widget.getHeight());
                    widget.measured = true;
                }
            } else if (heightResolved && horizontalWrap != 0) {
                // Mirror of the case above for a resolved height and a wrapping width; a widget
                // matching none of the three cases is not measured on this call and keeps measured
                // false.
                measureWidget(2, widthNode.value, 1, heightNode.value, widget);
                if (horizontal == 3) {
                    DependencyGraphInternals.setWrapValue(widget.horizontalRun, widget.getWidth());
                } else {
                    DependencyGraphInternals.dimension(widget.horizontalRun).resolve(widget.getWidth());
                    widget.measured = true;
                }
            }
            // Only finished widgets pass their baseline distance to the run's baseline node, and only when it is set.
            if (widget.measured) {
                DependencyNode baseline = DependencyGraphInternals.baselineDimension(widget.verticalRun);
                if (baseline != null) {
                    baseline.resolve(widget.getBaselineDistance());
                }
            }
        }
    }

    // Shows the loading, error, empty or list state of the attached chain view.
    public void updateViewVisibility() {
        // The chain view is held weakly; once it has been collected, get() returns null and the
        // method does nothing.
        RevokeChainView chainView = (RevokeChainView) ((WeakReference) runsOrViewRef).get();
        if (chainView != null) {
            View loadingView = chainView.loadingView;
            View listView = chainView.listView;
            RevokeStateHolder state = chainView.state;
            // pending wins over failed and over the empty check. The list becomes INVISIBLE,
            // keeping its layout space, while the empty view becomes GONE.
            if (state.pending) {
                loadingView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                chainView.getEmptyView().setVisibility(View.GONE);
                return;
            }
            loadingView.setVisibility(View.INVISIBLE);
            // The failure texts overwrite whatever title and subtitle the empty view showed, and
            // it stays visible until a later call hides it.
            if (state.failed) {
                listView.setVisibility(View.INVISIBLE);
                EmptyStateView emptyView = chainView.getEmptyView();
                Object strings = Strings.INSTANCE;
                emptyView.setTitle(Strings.translate("Failed to Load"));
                chainView.getEmptyView().setSubtitle(Strings.translate("Please try again later"));
                chainView.getEmptyView().setVisibility(View.VISIBLE);
                return;
            }
            // The empty state needs both the entry list and groups to be empty; measureOrEntries
            // must hold a List here or the cast throws.
            if (((List) state.measureOrEntries).isEmpty() && state.groups.isEmpty()) {
                listView.setVisibility(View.INVISIBLE);
                EmptyStateView emptyView = chainView.getEmptyView();
                Object strings = Strings.INSTANCE;
                emptyView.setTitle(Strings.translate("No Permissions"));
                chainView.getEmptyView().setSubtitle(Strings.translate("Nothing to revoke on this chain"));
                chainView.getEmptyView().setVisibility(View.VISIBLE);
                return;
            }
            // Only the list state refreshes the adapter; the other states return without touching
            // it.
            listView.setVisibility(View.VISIBLE);
            chainView.getEmptyView().setVisibility(View.GONE);
            chainView.adapter.refresh();
        }
    }
}
