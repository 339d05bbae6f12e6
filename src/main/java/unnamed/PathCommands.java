/*
 * Turns one SVG path command letter and its numeric arguments into PathNode objects appended to a
 * caller-supplied list. addCommand dispatches on the letter: z or Z adds the shared Close node,
 * and m and M go to helpers that emit a move followed by implicit lines. Every other known letter
 * consumes the arguments in fixed-size groups, one node per group. Apart from z and Z, lowercase
 * letters produce relative node types and uppercase letters produce absolute ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PathCommands {
    // Converts one SVG path command and its arguments into path nodes.
    public static final void addCommand(char command, ArrayList<PathNode> nodes, float[] args, int count) {
        // Close ignores args and count entirely. Any letter that is not a known command throws
        // IllegalArgumentException naming the letter, even when count is zero.
        if (command != 'z' && command != 'Z') {
            if (command == 'm') {
                addRelativeMoveTo(nodes, args, count);
                return;
            }
            if (command == 'M') {
                addAbsoluteMoveTo(nodes, args, count);
                return;
            }
            // Only the first count entries of args are read, so count must not exceed args.length.
            // Each loop stops when fewer arguments than one full group remain, so a trailing
            // partial group is dropped.
            int index = 0;
            if (command == 'l') {
                // With count 5, index takes 0 and 2 and then stops at 4 because 4 > 3, so two line
                // nodes are added and args[4] is ignored.
                for (; index <= count - 2; index += 2) {
                    nodes.add(new PathNode.RelativeLineTo(args[index], args[index + 1]));
                }
            } else if (command == 'L') {
                for (; index <= count - 2; index += 2) {
                    nodes.add(new PathNode.LineTo(args[index], args[index + 1]));
                }
            } else if (command == 'h') {
                // One argument per node, so count 3 yields three nodes and a count of zero or less
                // yields none.
                for (; index <= count - 1; index++) {
                    nodes.add(new PathNode.RelativeHorizontalTo(args[index]));
                }
            } else if (command == 'H') {
                for (; index <= count - 1; index++) {
                    nodes.add(new PathNode.HorizontalTo(args[index]));
                }
            } else if (command == 'v') {
                for (; index <= count - 1; index++) {
                    nodes.add(new PathNode.RelativeVerticalTo(args[index]));
                }
            } else if (command == 'V') {
                for (; index <= count - 1; index++) {
                    nodes.add(new PathNode.VerticalTo(args[index]));
                }
            } else if (command == 'c') {
                // Cubic curves take six arguments per node, so count 8 gives one node and leaves
                // the last two unused.
                for (; index <= count - 6; index += 6) {
                    nodes.add(new PathNode.RelativeCurveTo(args[index], args[index + 1], args[index + 2],
                            args[index + 3], args[index + 4], args[index + 5]));
                }
            } else if (command == 'C') {
                for (; index <= count - 6; index += 6) {
                    nodes.add(new PathNode.CurveTo(args[index], args[index + 1], args[index + 2],
                            args[index + 3], args[index + 4], args[index + 5]));
                }
            } else if (command == 's') {
                // Smooth cubic curves and quadratic curves both take four arguments per node.
                for (; index <= count - 4; index += 4) {
                    nodes.add(new PathNode.RelativeReflectiveCurveTo(args[index], args[index + 1],
                            args[index + 2], args[index + 3]));
                }
            } else if (command == 'S') {
                for (; index <= count - 4; index += 4) {
                    nodes.add(new PathNode.ReflectiveCurveTo(args[index], args[index + 1], args[index + 2],
                            args[index + 3]));
                }
            } else if (command == 'q') {
                for (; index <= count - 4; index += 4) {
                    nodes.add(new PathNode.RelativeQuadTo(args[index], args[index + 1], args[index + 2],
                            args[index + 3]));
                }
            } else if (command == 'Q') {
                for (; index <= count - 4; index += 4) {
                    nodes.add(new PathNode.QuadTo(args[index], args[index + 1], args[index + 2],
                            args[index + 3]));
                }
            } else if (command == 't') {
                for (; index <= count - 2; index += 2) {
                    nodes.add(new PathNode.RelativeReflectiveQuadTo(args[index], args[index + 1]));
                }
            } else if (command == 'T') {
                for (; index <= count - 2; index += 2) {
                    nodes.add(new PathNode.ReflectiveQuadTo(args[index], args[index + 1]));
                }
            } else if (command == 'a') {
                // Each arc uses seven arguments. The values at offsets 3 and 4 become booleans
                // that are true for anything but positive zero, since Float.compare treats -0.0f
                // and NaN as different from 0.0f.
                for (int arcIndex = 0; arcIndex <= count - 7; arcIndex += 7) {
                    boolean isMoreThanHalf = Float.compare(args[arcIndex + 3], 0.0F) != 0;
                    boolean isPositiveArc = Float.compare(args[arcIndex + 4], 0.0F) != 0;
                    nodes.add(new PathNode.RelativeArcTo(args[arcIndex], args[arcIndex + 1], args[arcIndex + 2],
                            isMoreThanHalf, isPositiveArc, args[arcIndex + 5], args[arcIndex + 6]));
                }
            } else {
                if (command != 'A') {
                    StringBuilder message = new StringBuilder();
                    message.append("Unknown command for: ");
                    message.append(command);
                    throw new IllegalArgumentException(message.toString());
                }
                // Uses the same seven-argument layout as the relative arc branch, producing
                // absolute ArcTo nodes.
                for (int arcIndex = 0; arcIndex <= count - 7; arcIndex += 7) {
                    boolean isMoreThanHalf = Float.compare(args[arcIndex + 3], 0.0F) != 0;
                    boolean isPositiveArc = Float.compare(args[arcIndex + 4], 0.0F) != 0;
                    nodes.add(new PathNode.ArcTo(args[arcIndex], args[arcIndex + 1], args[arcIndex + 2],
                            isMoreThanHalf, isPositiveArc, args[arcIndex + 5], args[arcIndex + 6]));
                }
            }
            return;
        }
        // The same Close instance is added each time, so the list can hold repeated references to
        // one object.
        nodes.add(PathNode.Close.INSTANCE);
    }

    // The first pair is a move, any following pairs are implicit line commands.
    private static final void addAbsoluteMoveTo(List<PathNode> nodes, float[] args, int count) {
        int index = 2;
        int last = count - 2;
        // Fewer than two arguments add nothing. With count 6 this emits MoveTo(args[0], args[1]),
        // then a LineTo for the pairs at 2 and 4, and an odd leftover argument is dropped.
        if (last >= 0) {
            nodes.add(new PathNode.MoveTo(args[0], args[1]));
            for (; index <= last; index += 2) {
                nodes.add(new PathNode.LineTo(args[index], args[index + 1]));
            }
        }
    }

    // The first pair is a move, any following pairs are implicit line commands.
    private static final void addRelativeMoveTo(List<PathNode> nodes, float[] args, int count) {
        int index = 2;
        int last = count - 2;
        // Mirrors the absolute helper with relative node types, so count 4 gives
        // RelativeMoveTo(args[0], args[1]) followed by RelativeLineTo(args[2], args[3]).
        if (last >= 0) {
            nodes.add(new PathNode.RelativeMoveTo(args[0], args[1]));
            for (; index <= last; index += 2) {
                nodes.add(new PathNode.RelativeLineTo(args[index], args[index + 1]));
            }
        }
    }
}
