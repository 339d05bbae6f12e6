/*
 * Solves the vertical axis of one layout widget as a small dependency graph: the start, end and
 * baseline nodes plus the inherited size node each record targets they follow and dependents to
 * notify. apply() wires these nodes to parent, sibling or own nodes according to which anchors
 * carry a target and whether the height is already known, and registers the run itself as a
 * dependent where update() must recompute. update() computes height and top from percentages,
 * ratios, wrap limits and bias, and applyToWidget() writes the resolved top back as the widget's
 * Y. reset() or resetFlags() clear results before another pass.
 */
package unnamed;

public final class VerticalRun extends LayoutRun {
   /**
    * In both branches of apply() this node follows start at the widget's baseline distance, or
    * follows the baseline anchor's target when only that anchor is set.
    */
   public RunNode baseline = new RunNode(this);
   /**
    * Size node used when linking the baseline to start in the unsized branch; apply() sets it to a
    * BaselineSizeNode only for widgets with a baseline, otherwise it stays null.
    */
   SizeNode expiringSupplier = null;

   public VerticalRun(LayoutWidget widget) {
      super(widget);
      this.start.kind = RunNode.Kind.TOP;
      this.end.kind = RunNode.Kind.BOTTOM;
      this.baseline.kind = RunNode.Kind.BASELINE;
      this.orientation = 1;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VerticalRun ");
      builder.append(this.widget.debugName);
      return builder.toString();
   }

   @Override
   final void reset() {
      this.group = null;
      this.start.reset();
      this.end.reset();
      this.baseline.reset();
      this.size.reset();
      this.resolved = false;
   }

   /**
    * Lighter than reset(): keeps the group and does not call size.reset(), but forces every node's
    * resolved flag to false so the next pass recomputes them, leaving the size value in place.
    */
   public final void resetFlags() {
      this.resolved = false;
      this.start.reset();
      this.start.resolved = false;
      this.end.reset();
      this.end.resolved = false;
      this.baseline.reset();
      this.baseline.resolved = false;
      this.size.resolved = false;
   }

   @Override
   final boolean canWrap() {
      // A constraint-matched height can wrap only in heightMode 0; every other behavior can.
      if (this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
         return this.widget.heightMode == 0;
      } else {
         return true;
      }
   }

   @Override
   public final void update() {
      // A centered run delegates to centerBetween on the widget's top and bottom anchors; every
      // other run type goes through the stepwise solving below.
      switch (this.runType) {
         case CENTER:
            this.centerBetween(this.widget.topAnchor, this.widget.bottomAnchor, 1);
            break;
         default:
            // Resolves a still-open constraint-matched height once its size node is ready:
            // heightMode 2 takes a percentage of the parent height, heightMode 3 derives it from
            // the resolved horizontal size and the ratio, and other modes leave it for later.
            if (this.size.ready && !this.size.resolved && this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
               int heightMode = this.widget.heightMode;
               if (heightMode != 2) {
                  if (heightMode == 3 && this.widget.horizontalRun.size.resolved) {
                     int height = 0;
                     int ratioSide = this.widget.ratioSide;
                     // ratioSide -1 or 1 divides the width by the ratio and 0 multiplies; for
                     // example, width 200 with ratio 2 gives 100 or 400, with +0.5 rounding before
                     // the int cast. Any other ratioSide leaves height at 0 and still resolves the
                     // size to 0.
                     if (ratioSide != -1) {
                        if (ratioSide != 0) {
                           if (ratioSide == 1) {
                              height = (int)(this.widget.horizontalRun.size.value / this.widget.ratio() + 0.5F);
                           }
                        } else {
                           height = (int)(this.widget.horizontalRun.size.value * this.widget.ratio() + 0.5F);
                        }
                     } else {
                        height = (int)(this.widget.horizontalRun.size.value / this.widget.ratio() + 0.5F);
                     }

                     this.size.resolve(height);
                  }
               } else {
                  LayoutWidget parent = this.widget.getParent();
                  if (parent != null && parent.verticalRun.size.resolved) {
                     // Example: heightPercent 0.5 of a 301-pixel parent gives (int)(150.5 + 0.5) =
                     // 151; nothing happens until the parent's height is resolved.
                     int height = (int)(this.widget.heightPercent * (float)parent.verticalRun.size.value + 0.5F);
                     this.size.resolve(height);
                  }
               }
            }

            // Positions are computed only once both edge nodes are ready; a fully resolved run
            // returns at once, so repeated calls do no work.
            if (this.start.ready && this.end.ready) {
               if (this.start.resolved && this.end.resolved && this.size.resolved) {
                  return;
               }

               // A constraint-matched size with the widget's widthMode 0, outside a vertical
               // chain, fills the span: start and end sit at their targets plus margins and the
               // size is the difference. For example, targets 10 and 500 with margins 8 and -8
               // give 18, 492 and size 474. Only the first target of each node is read.
               if (!this.size.resolved && this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT && this.widget.widthMode == 0 && !this.widget.inVerticalChain()) {
                  RunNode startTarget = this.start.targets.get(0);
                  RunNode endTarget = this.end.targets.get(0);
                  int startPos = startTarget.value + this.start.margin;
                  int endPos = endTarget.value + this.end.margin;
                  this.start.resolve(startPos);
                  this.end.resolve(endPos);
                  this.size.resolve(endPos - startPos);
                  return;
               }

               // matchMode 1 caps the height at the wrap value: available 300 with wrapValue 120
               // resolves to 120, while available 80 resolves to 80.
               if (!this.size.resolved && this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT && this.matchMode == 1 && this.start.targets.size() > 0 && this.end.targets.size() > 0) {
                  RunNode startTarget = this.start.targets.get(0);
                  RunNode endTarget = this.end.targets.get(0);
                  int available = endTarget.value + this.end.margin - (startTarget.value + this.start.margin);
                  if (available < this.size.wrapValue) {
                     this.size.resolve(available);
                  } else {
                     this.size.resolve(this.size.wrapValue);
                  }
               }

               // With a known size, the free space between the two edge positions is split by the
               // vertical bias.
               if (this.size.resolved && this.start.targets.size() > 0 && this.end.targets.size() > 0) {
                  RunNode startTarget = this.start.targets.get(0);
                  RunNode endTarget = this.end.targets.get(0);
                  int startPos = startTarget.value + this.start.margin;
                  int endPos = endTarget.value + this.end.margin;
                  float bias = this.widget.verticalBias();
                  // Both edges bound to the same node: margins are ignored and the bias is forced
                  // to 0.5, centring the widget on that node's value.
                  if (startTarget == endTarget) {
                     startPos = startTarget.value;
                     endPos = endTarget.value;
                     bias = 0.5F;
                  }

                  // Example: startPos 0, endPos 200, size 100 and bias 0.5 give start (int)(0 +
                  // 0.5 + 100 * 0.5) = 50 and end 150; the added 0.5 rounds before truncation.
                  this.start.resolve((int)(startPos + 0.5F + (endPos - startPos - this.size.value) * bias));
                  this.end.resolve(this.start.value + this.size.value);
               }
            }
      }

   }

   @Override
   final void apply() {
      // A widget with a known size fixes the height up front, which sends it to the sized wiring
      // further down.
      if (this.widget.sizeKnown) {
         this.size.resolve(this.widget.height());
      }

      if (!this.size.resolved) {
         // The behavior is read only while the height is still open; a resolved height keeps
         // whatever sizeBehavior is already stored on the run.
         this.sizeBehavior = this.widget.verticalBehavior();
         if (this.widget.hasBaseline()) {
            this.expiringSupplier = new BaselineSizeNode(this);
         }

         if (this.sizeBehavior != LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
            // Match-parent inside a fixed-height parent: start and end follow the parent's edges,
            // with the bottom margin negated so the end sits that far above the parent's end. The
            // height is the parent's minus both margins, for example 600 - 16 - 16 = 568, and the
            // early return skips all other wiring.
            if (this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_PARENT) {
               LayoutWidget parent = this.widget.getParent();
               if (parent != null && parent.verticalBehavior() == LayoutWidget.SizeBehavior.FIXED) {
                  int parentHeight = parent.height();
                  int topMargin = this.widget.topAnchor.margin();
                  int bottomMargin = this.widget.bottomAnchor.margin();
                  RunNode parentStart = parent.verticalRun.start;
                  this.start.targets.add(parentStart);
                  this.start.margin = this.widget.topAnchor.margin();
                  parentStart.dependents.add(this.start);
                  RunNode parentEnd = parent.verticalRun.end;
                  this.end.targets.add(parentEnd);
                  this.end.margin = -this.widget.bottomAnchor.margin();
                  parentEnd.dependents.add(this.end);
                  this.size.resolve(parentHeight - topMargin - bottomMargin);
                  return;
               }
            }

            // A fixed behavior resolves straight from the widget's height; any other behavior
            // leaves the height open, which sends the run to the unsized branch below.
            if (this.sizeBehavior == LayoutWidget.SizeBehavior.FIXED) {
               this.size.resolve(this.widget.height());
            }
         }
      } else if (this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_PARENT) {
         LayoutWidget parent = this.widget.getParent();
         if (parent != null && parent.verticalBehavior() == LayoutWidget.SizeBehavior.FIXED) {
            RunNode parentStart = parent.verticalRun.start;
            this.start.targets.add(parentStart);
            this.start.margin = this.widget.topAnchor.margin();
            parentStart.dependents.add(this.start);
            RunNode parentEnd = parent.verticalRun.end;
            this.end.targets.add(parentEnd);
            this.end.margin = -this.widget.bottomAnchor.margin();
            parentEnd.dependents.add(this.end);
            return;
         }
      }

      // Sized branch: the height is a plain number, so edges are wired with numeric margins and
      // the far edge is offset from the near one by size.value.
      if (this.size.resolved && this.widget.sizeKnown) {
         if (this.widget.anchors[2].target != null && this.widget.anchors[3].target != null) {
            // Inside a vertical chain only the margins are stored; no target links are added here.
            if (this.widget.inVerticalChain()) {
               this.start.margin = this.widget.anchors[2].margin();
               this.end.margin = -this.widget.anchors[3].margin();
            } else {
               RunNode topTarget = this.targetNode(this.widget.anchors[2]);
               if (topTarget != null) {
                  this.start.targets.add(topTarget);
                  this.start.margin = this.widget.anchors[2].margin();
                  topTarget.dependents.add(this.start);
               }

               RunNode bottomTarget = this.targetNode(this.widget.anchors[3]);
               if (bottomTarget != null) {
                  this.end.targets.add(bottomTarget);
                  this.end.margin = -this.widget.anchors[3].margin();
                  bottomTarget.dependents.add(this.end);
               }

               this.start.delegated = true;
               this.end.delegated = true;
            }

            if (this.widget.hasBaseline()) {
               this.baseline.targets.add(this.start);
               this.baseline.margin = this.widget.baselineDistance();
               this.start.dependents.add(this.baseline);
            }
         } else if (this.widget.anchors[2].target != null) {
            // Only a top target: start follows it by the margin and end follows start by the
            // height. For example, a target at 40 with margin 8 and height 100 gives start 48 and
            // end 148.
            RunNode topTarget = this.targetNode(this.widget.anchors[2]);
            if (topTarget != null) {
               this.start.targets.add(topTarget);
               this.start.margin = this.widget.anchors[2].margin();
               topTarget.dependents.add(this.start);
               this.end.targets.add(this.start);
               this.end.margin = this.size.value;
               this.start.dependents.add(this.end);
               if (this.widget.hasBaseline()) {
                  this.baseline.targets.add(this.start);
                  this.baseline.margin = this.widget.baselineDistance();
                  this.start.dependents.add(this.baseline);
               }
            }
         } else if (this.widget.anchors[3].target != null) {
            // Only a bottom target: start is the end minus the height, mirroring the top case.
            RunNode bottomTarget = this.targetNode(this.widget.anchors[3]);
            if (bottomTarget != null) {
               this.end.targets.add(bottomTarget);
               this.end.margin = -this.widget.anchors[3].margin();
               bottomTarget.dependents.add(this.end);
               this.start.targets.add(this.end);
               this.start.margin = -this.size.value;
               this.end.dependents.add(this.start);
            }

            if (this.widget.hasBaseline()) {
               this.baseline.targets.add(this.start);
               this.baseline.margin = this.widget.baselineDistance();
               this.start.dependents.add(this.baseline);
            }
         } else if (this.widget.anchors[4].target != null) {
            // Baseline target only: start sits baselineDistance above the baseline and end follows
            // start by the height.
            RunNode baselineTarget = this.targetNode(this.widget.anchors[4]);
            if (baselineTarget != null) {
               this.baseline.targets.add(baselineTarget);
               this.baseline.margin = 0;
               baselineTarget.dependents.add(this.baseline);
               this.start.targets.add(this.baseline);
               this.start.margin = -this.widget.baselineDistance();
               this.baseline.dependents.add(this.start);
               this.end.targets.add(this.start);
               this.end.margin = this.size.value;
               this.start.dependents.add(this.end);
            }
         } else if (!(this.widget instanceof HelperWidget) && this.widget.getParent() != null && this.widget.anchor(Anchor.Side.CENTER).target == null) {
            RunNode parentStart = this.widget.getParent().verticalRun.start;
            this.start.targets.add(parentStart);
            this.start.margin = this.widget.getY();
            parentStart.dependents.add(this.start);
            this.end.targets.add(this.start);
            this.end.margin = this.size.value;
            this.start.dependents.add(this.end);
            if (this.widget.hasBaseline()) {
               this.baseline.targets.add(this.start);
               this.baseline.margin = this.widget.baselineDistance();
               this.start.dependents.add(this.baseline);
            }
         }
      } else {
         // Unsized branch: the height is still open, so edges are linked through the size node
         // instead of to a number.
         if (!this.size.resolved && this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
            LayoutWidget parent;
            switch (this.widget.heightMode) {
               case 0:
               case 1:
               default:
                  break;
               case 2:
                  // heightMode 2 makes size follow the parent's size node and notify start and
                  // end; update() then applies the percentage.
                  parent = this.widget.getParent();
                  if (parent != null) {
                     RunNode parentSize = parent.verticalRun.size;
                     this.size.targets.add(parentSize);
                     parentSize.dependents.add(this.size);
                     this.size.delegated = true;
                     this.size.dependents.add(this.start);
                     this.size.dependents.add(this.end);
                  }
                  break;
               case 3:
                  // heightMode 3 ties the size to the horizontal size for the ratio, except inside
                  // a vertical chain or when the width mode is also 3.
                  if (!this.widget.inVerticalChain() && this.widget.widthMode != 3) {
                     RunNode horizontalSize = this.widget.horizontalRun.size;
                     this.size.targets.add(horizontalSize);
                     horizontalSize.dependents.add(this.size);
                     this.size.delegated = true;
                     this.size.dependents.add(this.start);
                     this.size.dependents.add(this.end);
                  }
               case 4:
            }
         } else {
            // Otherwise the run itself waits on its size; if the size is already resolved,
            // update() runs immediately.
            this.size.dependents.add(this);
            if (this.size.resolved) {
               this.update();
            }
         }

         if (this.widget.anchors[2].target != null && this.widget.anchors[3].target != null) {
            if (this.widget.inVerticalChain()) {
               this.start.margin = this.widget.anchors[2].margin();
               this.end.margin = -this.widget.anchors[3].margin();
            } else {
               // Both targets outside a chain: the run waits on each of them and switches to
               // CENTER, so that later updates go through centerBetween.
               RunNode topTarget = this.targetNode(this.widget.anchors[2]);
               RunNode bottomTarget = this.targetNode(this.widget.anchors[3]);
               if (topTarget != null) {
                  topTarget.dependents.add(this);
                  if (topTarget.resolved) {
                     this.update();
                  }
               }

               if (bottomTarget != null) {
                  bottomTarget.dependents.add(this);
                  if (bottomTarget.resolved) {
                     this.update();
                  }
               }

               this.runType = LayoutRun.RunType.CENTER;
            }

            if (this.widget.hasBaseline()) {
               this.link(this.baseline, this.start, 1, this.expiringSupplier);
            }
         } else if (this.widget.anchors[2].target != null) {
            RunNode topTarget = this.targetNode(this.widget.anchors[2]);
            if (topTarget != null) {
               this.start.targets.add(topTarget);
               this.start.margin = this.widget.anchors[2].margin();
               topTarget.dependents.add(this.start);
               // Same end = start + height relation as in the sized branch, but linked through the
               // size node because the value is not known yet.
               this.link(this.end, this.start, 1, this.size);
               if (this.widget.hasBaseline()) {
                  this.link(this.baseline, this.start, 1, this.expiringSupplier);
               }

               // Constraint-matched height with a positive ratio and a constraint-matched width:
               // size follows the horizontal size, with its run pointing back at this run.
               if (this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT && this.widget.ratio() > 0.0F && this.widget.horizontalRun.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
                  this.widget.horizontalRun.size.dependents.add(this.size);
                  this.size.targets.add(this.widget.horizontalRun.size);
                  this.size.run = this;
               }
            }
         } else if (this.widget.anchors[3].target != null) {
            RunNode bottomTarget = this.targetNode(this.widget.anchors[3]);
            if (bottomTarget != null) {
               this.end.targets.add(bottomTarget);
               this.end.margin = -this.widget.anchors[3].margin();
               bottomTarget.dependents.add(this.end);
               // Bottom target only: start is linked to end with factor -1 through the size node,
               // the unsized form of start = end - height.
               this.link(this.start, this.end, -1, this.size);
               if (this.widget.hasBaseline()) {
                  this.link(this.baseline, this.start, 1, this.expiringSupplier);
               }
            }
         } else if (this.widget.anchors[4].target != null) {
            RunNode baselineTarget = this.targetNode(this.widget.anchors[4]);
            if (baselineTarget != null) {
               this.baseline.targets.add(baselineTarget);
               this.baseline.margin = 0;
               baselineTarget.dependents.add(this.baseline);
               // Baseline target only: start hangs below the baseline through the baseline size
               // node, and end follows start by the size.
               this.link(this.start, this.baseline, -1, this.expiringSupplier);
               this.link(this.end, this.start, 1, this.size);
            }
         } else if (!(this.widget instanceof HelperWidget) && this.widget.getParent() != null) {
            // No anchor: start is pinned at the widget's current Y from the parent's start, and
            // end follows through the size node.
            RunNode parentStart = this.widget.getParent().verticalRun.start;
            this.start.targets.add(parentStart);
            this.start.margin = this.widget.getY();
            parentStart.dependents.add(this.start);
            this.link(this.end, this.start, 1, this.size);
            if (this.widget.hasBaseline()) {
               this.link(this.baseline, this.start, 1, this.expiringSupplier);
            }

            if (this.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT && this.widget.ratio() > 0.0F && this.widget.horizontalRun.sizeBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
               this.widget.horizontalRun.size.dependents.add(this.size);
               this.size.targets.add(this.widget.horizontalRun.size);
               this.size.run = this;
            }
         }

         // a size node without targets can be solved right away
         if (this.size.targets.size() == 0) {
            this.size.ready = true;
         }
      }

   }

   @Override
   public final void applyToWidget() {
      // Writes only the top edge; an unresolved start leaves the widget's Y unchanged, and the
      // height is not written here.
      if (this.start.resolved) {
         this.widget.setY(this.start.value);
      }

   }
}
