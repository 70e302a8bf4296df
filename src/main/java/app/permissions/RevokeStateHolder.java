package app.permissions;

import app.camera.t_2;

import android.view.View;

import app.common.NameUtils;
import localization.Strings;
import app.revoke.RevokeItem;
import app.widget.EmptyStateView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Serves two roles through loosely typed fields. measureOrEntries is a List in removeEntry and
 * updateViewVisibility, but an f1.b_2 in measureWidget. runsOrViewRef is a WeakReference in
 * updateViewVisibility, but an ArrayList in buildRuns. A holder set up for one role throws
 * ClassCastException if used for the other.
 */
public final class RevokeStateHolder {
    public boolean pending;
    public boolean failed;
    public Object container;
    public Object rootContainer;
    public Object runsOrViewRef;
    public Object measurer;
    public Object measureOrEntries;
    public List groups;

    // Drops every entry whose key matches the given item, then refreshes the views.
    public static final void removeEntry(RevokeStateHolder holder, RevokeItem item) {
        String key = NameUtils.keyOf(item);
        Iterable entries = (List) holder.measureOrEntries;
        ArrayList remaining = new ArrayList<>();
        for (Object entry : entries) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(NameUtils.keyOf((RevokeItem) entry), key)) {
                remaining.add(entry);
            }
        }
        // Assigns a new list rather than editing the old one, so code still holding the old list
        // keeps the old contents. If nothing matched, the result is an equal copy.
        holder.measureOrEntries = remaining;
        // Runs after the assignment so the check sees the new list. Removing the last entry shows
        // the empty state when groups is also empty.
        holder.updateViewVisibility();
    }

    // Puts the run of the node, and every run reachable from it, into one group.
    public void findGroup(f1.e_2 node, int orientation, ArrayList groupList, f1.k_2 group) {
        f1.n_2 run = node.d;
        f1.k_2 runGroup = run.c;
        f1.e_2 end = run.i_2;
        f1.e_2 start = run.h;
        // A run that already has a group is skipped. This ends the recursion on cycles and keeps
        // each run in exactly one group.
        if (runGroup == null) {
            e1.d_2 rootWidget = (e1.e_2) container;
            // The root's own two runs are never put into a group.
            if (run != rootWidget.d && run != rootWidget.e) {
                // Only a call passing null starts a group, with this run as its head. Recursive
                // calls hand the same group down.
                if (group == null) {
                    group = new f1.k_2();
                    group.a = null;
                    group.b = new ArrayList<>();
                    group.a = run;
                    groupList.add(group);
                }
                // The group is assigned before recursing, so paths that lead back to this run stop
                // at the null check above.
                run.c = group;
                group.b.add(run);
                for (f1.d_2 dependent : (ArrayList<f1.d_2>) start.k) {
                    if (dependent instanceof f1.e_2) {
                        findGroup((f1.e_2) dependent, orientation, groupList, group);
                    }
                }
                for (f1.d_2 dependent : (ArrayList<f1.d_2>) end.k) {
                    if (dependent instanceof f1.e_2) {
                        findGroup((f1.e_2) dependent, orientation, groupList, group);
                    }
                }
                // The extra dependents under k are followed only in orientation 1 and only for
                // f1.l_2 runs.
                if (orientation == 1 && run instanceof f1.l_2) {
                    for (f1.d_2 dependent : (ArrayList<f1.d_2>) ((f1.l_2) run).k.k) {
                        if (dependent instanceof f1.e_2) {
                            findGroup((f1.e_2) dependent, orientation, groupList, group);
                        }
                    }
                }
                for (f1.e_2 target : (ArrayList<f1.e_2>) start.l) {
                    findGroup(target, orientation, groupList, group);
                }
                for (f1.e_2 target : (ArrayList<f1.e_2>) end.l) {
                    findGroup(target, orientation, groupList, group);
                }
                if (orientation == 1 && run instanceof f1.l_2) {
                    for (f1.e_2 target : (ArrayList<f1.e_2>) ((f1.l_2) run).k.l) {
                        findGroup(target, orientation, groupList, group);
                    }
                }
            }
        }
    }

    // Measures every child whose size can be known without solving the layout.
    public void resolveDimensions(e1.e_2 root) {
        ArrayList children = root.q0;
        int[] rootBehaviors = root.p0;
        for (e1.d_2 widget : (ArrayList<e1.d_2>) children) {
            int[] behaviors = widget.p0;
            e1.c_2[] anchors = widget.Q;
            e1.c_2 bottomAnchor = widget.L;
            e1.c_2 topAnchor = widget.J;
            e1.c_2 rightAnchor = widget.K;
            e1.c_2 leftAnchor = widget.I;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            // Widgets with g0_3 equal to 8 are marked done without being measured.
            if (widget.g0_3 == 8) {
                widget.a = true;
                continue;
            }
            float widthPercent = widget.w;
            if (widthPercent < 1.0F && horizontal == 3) {
                widget.r = 2;
            }
            float heightPercent = widget.z;
            if (heightPercent < 1.0F && vertical == 3) {
                widget.s = 2;
            }
            // A positive W switches a side in behavior 3 to mode 3. When both sides are in
            // behavior 3, only modes still at 0 are changed.
            if (widget.W > 0.0F) {
                if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                    widget.r = 3;
                } else if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                    widget.s = 3;
                } else if (horizontal == 3 && vertical == 3) {
                    if (widget.r == 0) {
                        widget.r = 3;
                    }
                    if (widget.s == 0) {
                        widget.s = 3;
                    }
                }
            }
            // Mode 1 needs targets on both anchors; if either is missing, the side falls back to
            // behavior 2.
            if (horizontal == 3 && widget.r == 1 && (leftAnchor.f == null || rightAnchor.f == null)) {
                horizontal = 2;
            }
            if (vertical == 3 && widget.s == 1 && (topAnchor.f == null || bottomAnchor.f == null)) {
                vertical = 2;
            }
            // The runs take the behaviors before the 4-to-1 rewrite below, so a run keeps 4.
            f1.n_2 horizontalRun = widget.d;
            horizontalRun.d = horizontal;
            int matchWidth = widget.r;
            horizontalRun.a = matchWidth;
            f1.n_2 verticalRun = widget.e;
            verticalRun.d = vertical;
            int matchHeight = widget.s;
            verticalRun.a = matchHeight;
            if ((horizontal == 4 || horizontal == 1 || horizontal == 2) && (vertical == 4 || (vertical == 1 || vertical == 2))) {
                int width = widget.q();
                if (horizontal == 4) {
                    // Behavior 4 takes the root's q() minus both anchor g values, then measures as
                    // 1. Example: 1080 - 16 - 16 = 1048.
                    width = root.q() - leftAnchor.g - rightAnchor.g;
                    horizontal = 1;
                }
                int height = widget.k();
                if (vertical == 4) {
                    height = root.k() - topAnchor.g - bottomAnchor.g;
                    vertical = 1;
                }
                measureWidget(horizontal, width, vertical, height, widget);
                widget.d.e.d(widget.q());
                widget.e.e.d(widget.k());
                widget.a = true;
                continue;
            }
            if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                if (matchWidth == 3) {
                    // With vertical behavior 2, a first measure pass sets k(). Then width = k() *
                    // W rounded, so 200 * 1.5 + 0.5 gives 300.
                    if (vertical == 2) {
                        measureWidget(2, 0, 2, 0, widget);
                    }
                    int height = widget.k();
                    measureWidget(1, (int) (height * widget.W + 0.5F), 1, height, widget);
                    widget.d.e.d(widget.q());
                    widget.e.e.d(widget.k());
                    widget.a = true;
                    continue;
                }
                if (matchWidth == 1) {
                    measureWidget(2, 0, vertical, 0, widget);
                    // Only m is set here and a stays false, so applyMeasures handles this widget
                    // later.
                    widget.d.e.m = widget.q();
                    continue;
                }
                if (matchWidth == 2) {
                    // The percentage is applied only when the parent's behavior is 1 or 4.
                    // Otherwise control falls through to the checks below.
                    int parentBehavior = rootBehaviors[0];
                    if (parentBehavior == 1 || parentBehavior == 4) {
                        measureWidget(1, (int) (widthPercent * root.q() + 0.5F), vertical, widget.k(), widget);
                        widget.d.e.d(widget.q());
                        widget.e.e.d(widget.k());
                        widget.a = true;
                        continue;
                    }
                } else if (anchors[0].f == null || anchors[1].f == null) {
                    measureWidget(2, 0, vertical, 0, widget);
                    widget.d.e.d(widget.q());
                    widget.e.e.d(widget.k());
                    widget.a = true;
                    continue;
                }
            }
            if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                if (matchHeight == 3) {
                    if (horizontal == 2) {
                        measureWidget(2, 0, 2, 0, widget);
                    }
                    int width = widget.q();
                    float ratio = widget.W;
                    // An X of -1 inverts the ratio. With W = 2.0 and width 300, the height is 150.
                    if (widget.X == -1) {
                        ratio = 1.0F / ratio;
                    }
                    measureWidget(1, width, 1, (int) (width * ratio + 0.5F), widget);
                    widget.d.e.d(widget.q());
                    widget.e.e.d(widget.k());
                    widget.a = true;
                    continue;
                }
                if (matchHeight == 1) {
                    measureWidget(horizontal, 0, 2, 0, widget);
                    widget.e.e.m = widget.k();
                    continue;
                }
                if (matchHeight == 2) {
                    int parentBehavior = rootBehaviors[1];
                    if (parentBehavior == 1 || parentBehavior == 4) {
                        measureWidget(horizontal, widget.q(), 1, (int) (heightPercent * root.k() + 0.5F), widget);
                        widget.d.e.d(widget.q());
                        widget.e.e.d(widget.k());
                        widget.a = true;
                        continue;
                    }
                } else if (anchors[2].f == null || anchors[3].f == null) {
                    measureWidget(2, 0, vertical, 0, widget);
                    widget.d.e.d(widget.q());
                    widget.e.e.d(widget.k());
                    widget.a = true;
                    continue;
                }
            }
            if (horizontal == 3 && vertical == 3) {
                // Without mode 1, the widget resolves only when both sides are percentages and
                // both root behaviors are exactly 1. Every other case is left unresolved.
                if (matchWidth != 1 && matchHeight != 1) {
                    if (matchHeight == 2 && matchWidth == 2 && rootBehaviors[0] == 1 && rootBehaviors[1] == 1) {
                        measureWidget(1, (int) (widthPercent * root.q() + 0.5F), 1, (int) (heightPercent * root.k() + 0.5F), widget);
                        widget.d.e.d(widget.q());
                        widget.e.e.d(widget.k());
                        widget.a = true;
                    }
                    continue;
                }
                // With mode 1 on either side, both sides are measured at behavior 2. The results
                // are stored only as m.
                measureWidget(2, 0, 2, 0, widget);
                widget.d.e.m = widget.q();
                widget.e.e.m = widget.k();
            }
        }
    }

    // Recreates the runs of all children and regroups them per orientation.
    public void buildRuns() {
        // Runs are collected from rootContainer, but groups are built from container.
        e1.d_2 rootWidget = (e1.e_2) container;
        ArrayList groupList = (ArrayList) groups;
        ArrayList runs = (ArrayList) runsOrViewRef;
        // The run list is rebuilt from scratch on every call.
        runs.clear();
        e1.e_2 root = (e1.e_2) rootContainer;
        root.d.f();
        root.e.f();
        runs.add(root.d);
        runs.add(root.e);
        HashSet chainRuns = null;
        for (e1.d_2 widget : (ArrayList<e1.d_2>) root.q0) {
            // Widgets of type e1.h get a single f1.h run and none of the per-axis runs below.
            if (widget instanceof e1.h) {
                f1.n_2 guidelineRun = new f1.h(widget);
                widget.d.f();
                widget.e.f();
                guidelineRun.f = ((e1.h) widget).u0;
                runs.add(guidelineRun);
                continue;
            }
            // A chain run is created once per widget and reused on later calls. The set is created
            // only when a chain exists, and it adds each run object only once.
            if (widget.x()) {
                if (widget.b == null) {
                    widget.b = new f1.c_2(widget, 0);
                }
                if (chainRuns == null) {
                    chainRuns = new HashSet<>();
                }
                chainRuns.add(widget.b);
            } else {
                runs.add(widget.d);
            }
            if (widget.y()) {
                if (widget.c == null) {
                    widget.c = new f1.c_2(widget, 1);
                }
                if (chainRuns == null) {
                    chainRuns = new HashSet<>();
                }
                chainRuns.add(widget.c);
            } else {
                runs.add(widget.e);
            }
            if (widget instanceof e1.i) {
                runs.add(new f1.i(widget));
            }
        }
        // Chain runs come after all widget runs, in set order rather than child order.
        if (chainRuns != null) {
            runs.addAll(chainRuns);
        }
        // f() is called on every run before d() is called on any run. Runs whose b is the root are
        // skipped by d().
        for (f1.n_2 run : (ArrayList<f1.n_2>) runs) {
            run.f();
        }
        for (f1.n_2 run : (ArrayList<f1.n_2>) runs) {
            if (run.b == root) {
                continue;
            }
            run.d();
        }
        groupList.clear();
        collectGroups(rootWidget.d, 0, groupList);
        collectGroups(rootWidget.e, 1, groupList);
        // Clearing pending also stops updateViewVisibility from showing the loading state.
        pending = false;
    }

    // Returns the largest size any group needs in the given orientation.
    public int computeWrapSize(e1.e_2 root, int orientation) {
        ArrayList groupList = (ArrayList) groups;
        int size = groupList.size();
        // An empty group list gives 0.
        long maxSize = 0L;
        for (int index = 0; index < size; index++) {
            f1.n_2 run = ((f1.k_2) groupList.get(index)).a;
            long groupSize;
            // A group counts only when its head run matches the orientation. For f1.c_2 this is
            // checked through f; otherwise by type, f1.j_2 for 0 and f1.l_2 for 1.
            if (run instanceof f1.c_2 ? ((f1.c_2) run).f != orientation
                    : orientation == 0 ? !(run instanceof f1.j_2) : !(run instanceof f1.l_2)) {
                groupSize = 0L;
            } else {
                f1.e_2 rootStart = (orientation == 0 ? root.d : root.e).h;
                f1.e_2 rootEnd = (orientation == 0 ? root.d : root.e).i_2;
                f1.e_2 runStart = run.h;
                f1.e_2 runEnd = run.i_2;
                boolean startConnected = runStart.l.contains(rootStart);
                boolean endConnected = runEnd.l.contains(rootEnd);
                long runSize = run.j();
                if (startConnected && endConnected) {
                    long maxStart = f1.k_2.b(runStart, 0L);
                    long maxEnd = f1.k_2.a(runEnd, 0L);
                    long startGap = maxStart - runSize;
                    int endMargin = runEnd.f;
                    if (startGap >= -endMargin) {
                        startGap += (long) endMargin;
                    }
                    long endOffset = -maxEnd - runSize;
                    long startMargin = runStart.f;
                    long endGap = endOffset - startMargin;
                    if (endGap >= startMargin) {
                        endGap -= startMargin;
                    }
                    e1.d_2 widget = run.b;
                    float bias;
                    if (orientation == 0) {
                        bias = widget.d0;
                    } else if (orientation == 1) {
                        bias = widget.e0;
                    } else {
                        bias = -1.0F;
                    }
                    // A bias of 0 or less sets total to 0 instead of dividing by the bias.
                    float total = bias > 0.0F ? (long) (startGap / (1.0F - bias) + endGap / bias) : 0L;
                    long biasedSize = (long) (total * bias + 0.5F);
                    long span = biasedSize + runSize + (long) t_2.a(1.0F, bias, total, 0.5F);
                    groupSize = runStart.f + span - runEnd.f;
                } else if (startConnected) {
                    // When only the start is connected, the size is the larger of k_2.b's result
                    // and the start margin plus runSize.
                    groupSize = Math.max(f1.k_2.b(runStart, runStart.f), runStart.f + runSize);
                } else if (endConnected) {
                    groupSize = Math.max(-f1.k_2.a(runEnd, runEnd.f), -runEnd.f + runSize);
                } else {
                    long startOffset = runStart.f;
                    groupSize = run.j() + startOffset - runEnd.f;
                }
            }
            maxSize = Math.max(maxSize, groupSize);
        }
        // The maximum is computed as a long and narrowed to int on return.
        return (int) maxSize;
    }

    /**
     * Starts a fresh group for every dependent of the run's start and end nodes. For orientation
     * 1, the run must be an f1.l_2, or the cast below throws.
     */
    public void collectGroups(f1.n_2 run, int orientation, ArrayList groupList) {
        f1.e_2 start = run.h;
        f1.e_2 end = run.i_2;
        for (f1.d_2 dependent : (ArrayList<f1.d_2>) start.k) {
            if (dependent instanceof f1.e_2) {
                findGroup((f1.e_2) dependent, orientation, groupList, null);
                continue;
            }
            if (dependent instanceof f1.n_2) {
                findGroup(((f1.n_2) dependent).h, orientation, groupList, null);
            }
        }
        for (f1.d_2 dependent : (ArrayList<f1.d_2>) end.k) {
            if (dependent instanceof f1.e_2) {
                findGroup((f1.e_2) dependent, orientation, groupList, null);
                continue;
            }
            if (dependent instanceof f1.n_2) {
                findGroup(((f1.n_2) dependent).i_2, orientation, groupList, null);
            }
        }
        if (orientation == 1) {
            for (f1.d_2 dependent : (ArrayList<f1.d_2>) ((f1.l_2) run).k.k) {
                if (dependent instanceof f1.e_2) {
                    findGroup((f1.e_2) dependent, orientation, groupList, null);
                }
            }
        }
    }

    /**
     * Every call reuses the one f1.b_2 object, so a call's results are overwritten by the next
     * call. The results are copied onto the widget straight after measuring.
     */
    public void measureWidget(int horizontalBehavior, int width, int verticalBehavior, int height, e1.d_2 widget) {
        f1.b_2 measure = (f1.b_2) this.measureOrEntries;
        measure.a = horizontalBehavior;
        measure.b = verticalBehavior;
        measure.c = width;
        measure.d = height;
        ((h1.f_2) measurer).b(widget, measure);
        widget.O(measure.e);
        widget.L(measure.f);
        widget.E = measure.h;
        widget.I(measure.g);
    }

    // Measures children whose dimension nodes are already resolved.
    public void applyMeasures() {
        for (e1.d_2 widget : (ArrayList<e1.d_2>) ((e1.e_2) container).q0) {
            // Widgets already finished by resolveDimensions are skipped.
            if (widget.a) {
                continue;
            }
            int[] behaviors = widget.p0;
            int verticalWrap = 0;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            int matchWidth = widget.r;
            int matchHeight = widget.s;
            // A side counts as wrapping under behavior 2, or under behavior 3 with mode 1.
            int horizontalWrap = horizontal != 2 && (horizontal != 3 || matchWidth != 1) ? 0 : 1;
            if (vertical == 2 || vertical == 3 && matchHeight == 1) {
                verticalWrap = 1;
            }
            f1.e_2 widthNode = widget.d.e;
            boolean widthResolved = widthNode.j;
            f1.e_2 heightNode = widget.e.e;
            boolean heightResolved = heightNode.j;
            if (widthResolved && heightResolved) {
                measureWidget(1, widthNode.g, 1, heightNode.g, widget);
                widget.a = true;
            } else if (widthResolved && verticalWrap != 0) {
                measureWidget(1, widthNode.g, 2, heightNode.g, widget);
                // Under behavior 3, only m is recorded and the widget stays unfinished.
                if (vertical == 3) {
                    widget.e.e.m = widget.k();
                } else {
                    widget.e.e.d(widget.k());
                    widget.a = true;
                }
            } else if (heightResolved && horizontalWrap != 0) {
                measureWidget(2, widthNode.g, 1, heightNode.g, widget);
                if (horizontal == 3) {
                    widget.d.e.m = widget.q();
                } else {
                    widget.d.e.d(widget.q());
                    widget.a = true;
                }
            }
            // Only finished widgets pass a0_3 to the run's l, and only when l is set.
            if (widget.a) {
                f1.f_2 baseline = widget.e.l;
                if (baseline != null) {
                    baseline.d(widget.a0_3);
                }
            }
        }
    }

    // Shows the loading, error, empty or list state of the attached chain view.
    public void updateViewVisibility() {
        // Does nothing once the chain view has been collected.
        RevokeChainView chainView = (RevokeChainView) ((WeakReference) runsOrViewRef).get();
        if (chainView != null) {
            View loadingView = chainView.loadingView;
            View listView = chainView.listView;
            // Reads the chain view's own holder, not this one.
            RevokeStateHolder state = chainView.state;
            // Precedence is pending, then failed, then empty, then the list.
            if (state.pending) {
                loadingView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                chainView.getEmptyView().setVisibility(View.GONE);
                return;
            }
            loadingView.setVisibility(View.INVISIBLE);
            if (state.failed) {
                listView.setVisibility(View.INVISIBLE);
                EmptyStateView emptyView = chainView.getEmptyView();
                Object strings = Strings.INSTANCE;
                emptyView.setTitle(Strings.translate("Failed to Load"));
                chainView.getEmptyView().setSubtitle(Strings.translate("Please try again later"));
                chainView.getEmptyView().setVisibility(View.VISIBLE);
                return;
            }
            // The empty state needs both the entries and the groups to be empty.
            if (((List) state.measureOrEntries).isEmpty() && state.groups.isEmpty()) {
                listView.setVisibility(View.INVISIBLE);
                EmptyStateView emptyView = chainView.getEmptyView();
                Object strings = Strings.INSTANCE;
                emptyView.setTitle(Strings.translate("No Permissions"));
                chainView.getEmptyView().setSubtitle(Strings.translate("Nothing to revoke on this chain"));
                chainView.getEmptyView().setVisibility(View.VISIBLE);
                return;
            }
            listView.setVisibility(View.VISIBLE);
            chainView.getEmptyView().setVisibility(View.GONE);
            chainView.adapter.refresh();
        }
    }
}
