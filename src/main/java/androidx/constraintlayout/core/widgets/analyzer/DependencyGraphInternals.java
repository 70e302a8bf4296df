package androidx.constraintlayout.core.widgets.analyzer;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.List;

/**
 * Accessor for the package-private members of the dependency graph (runs, run groups, nodes),
 * which the app's merged copy of DependencyGraph (app.permissions.RevokeStateHolder) walks.
 * Dimension behaviours are passed as the codes that copy uses: FIXED 1, WRAP_CONTENT 2,
 * MATCH_CONSTRAINT 3, MATCH_PARENT 4 (the enum's ordinal plus one).
 */
public final class DependencyGraphInternals {

    private DependencyGraphInternals() {
    }

    public static WidgetRun runOf(DependencyNode node) {
        return node.run;
    }

    public static ConstraintWidget widgetOf(WidgetRun run) {
        return run.widget;
    }

    /** The run's group (a RunGroup), or null while it has none. */
    public static Object groupOf(WidgetRun run) {
        return run.runGroup;
    }

    public static void setGroup(WidgetRun run, Object group) {
        run.runGroup = (RunGroup) group;
    }

    /** A new group headed by the given run. */
    public static Object newGroup(WidgetRun head) {
        return new RunGroup(head, RunGroup.START);
    }

    public static WidgetRun firstRun(Object group) {
        return ((RunGroup) group).firstRun;
    }

    public static void addRun(Object group, WidgetRun run) {
        ((RunGroup) group).runs.add(run);
    }

    public static List<Dependency> dependents(DependencyNode node) {
        return node.dependencies;
    }

    public static List<DependencyNode> targets(DependencyNode node) {
        return node.targets;
    }

    public static int margin(DependencyNode node) {
        return node.margin;
    }

    public static DependencyNode dimension(WidgetRun run) {
        return run.dimension;
    }

    public static void setWrapValue(WidgetRun run, int wrapValue) {
        run.dimension.wrapValue = wrapValue;
    }

    public static DependencyNode baselineDimension(VerticalWidgetRun run) {
        return run.baselineDimension;
    }

    public static void setBehavior(WidgetRun run, int behavior) {
        run.dimensionBehavior = behaviorOf(behavior);
    }

    public static void clear(WidgetRun run) {
        run.clear();
    }

    public static void apply(WidgetRun run) {
        run.apply();
    }

    public static WidgetRun guidelineRun(ConstraintWidget guideline) {
        return new GuidelineReference(guideline);
    }

    public static WidgetRun helperRun(ConstraintWidget helper) {
        return new HelperReferences(helper);
    }

    /** The horizontal and vertical behaviours of the widget as codes 1 to 4. */
    public static int[] behaviorCodes(ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour[] behaviors = widget.mListDimensionBehaviors;
        return new int[]{behaviors[0].ordinal() + 1, behaviors[1].ordinal() + 1};
    }

    public static ConstraintWidget.DimensionBehaviour behaviorOf(int code) {
        return ConstraintWidget.DimensionBehaviour.values()[code - 1];
    }

    /**
     * The furthest end reached from the node by following its dependents, starting at
     * startPosition (RunGroup.traverseStart, which is private there).
     */
    public static long traverseStart(DependencyNode node, long startPosition) {
        WidgetRun run = node.run;
        if (run instanceof HelperReferences) {
            return startPosition;
        }
        long position = startPosition;
        for (Dependency dependency : node.dependencies) {
            if (dependency instanceof DependencyNode) {
                DependencyNode next = (DependencyNode) dependency;
                if (next.run != run) {
                    position = Math.max(position, traverseStart(next, startPosition + next.margin));
                }
            }
        }
        if (node == run.start) {
            long dimension = run.getWrapDimension();
            position = Math.max(position, traverseStart(run.end, startPosition + dimension));
            position = Math.max(position, startPosition + dimension - run.end.margin);
        }
        return position;
    }

    /** The mirror of traverseStart: the smallest position reached (RunGroup.traverseEnd). */
    public static long traverseEnd(DependencyNode node, long startPosition) {
        WidgetRun run = node.run;
        if (run instanceof HelperReferences) {
            return startPosition;
        }
        long position = startPosition;
        for (Dependency dependency : node.dependencies) {
            if (dependency instanceof DependencyNode) {
                DependencyNode next = (DependencyNode) dependency;
                if (next.run != run) {
                    position = Math.min(position, traverseEnd(next, startPosition + next.margin));
                }
            }
        }
        if (node == run.end) {
            long dimension = run.getWrapDimension();
            position = Math.min(position, traverseEnd(run.start, startPosition - dimension));
            position = Math.min(position, startPosition - dimension - run.start.margin);
        }
        return position;
    }
}
