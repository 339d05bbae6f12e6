/*
 * Lays out text against constraints and caches the results. measure gathers the text, style, the
 * pattern's options, filter and limit, a clip overflow and fixed constraints into one isPcreLike
 * request. It then looks that request up in the cache under zeroes(ast). A fresh hit is reused,
 * resized to the new constraints. A miss or stale entry goes through layout, and the new result is
 * stored under the same key.
 */
package unnamed

class CommonPattern(
   private val options: Functions.read,
   private val filter: PredicatesAndPredicate,
   private val limit: Present) {
   private val maxSize = 8
   /**
    * measure reaches the store through safe calls, so a null cache or store means every call lays
    * out afresh.
    */
   private val cache: start? = start(maxSize)

   companion object read {
      @JvmStatic
      fun measure(
         pattern: CommonPattern,
         text: String,
         style: pattern
      ): matcher {
         val overflow = notNull.IconCompatParcelizer.clip()
         val constraints = PredicatesContainsPatternFromStringPredicate.build(
            0,
            0,
            15
         )
         val limit = pattern.limit
         val filter = pattern.filter
         val options = pattern.options
         val target = CharMatcherBitSetMatcher(text)
         val subExprs = emptyList<CharMatcherBitSetMatcher.read<CharMatcherNamedFastMatcher>>()
         val ast = isPcreLike(
            target,
            style,
            subExprs,
            Int.MAX_VALUE,
            true,
            overflow,
            filter,
            limit,
            options,
            constraints
         )
         // a cached result is reused only while it is not stale
         val matcher: matcher? = pattern.cache?.store?.lookup(zeroes(ast))?.takeIf {
            !it.paragraph().intrinsics().isStale()
         }
         if (matcher != null) {
            // On a hit the stored paragraph is kept. Only the request and the constraints change,
            // narrowed to the paragraph's width and height rounded up.
            return matcher.copyWith(
               ast,
               PredicatesContainsPatternFromStringPredicate.constrain(
                  constraints,
                  chooseTableSize.sizeOf(
                     CharMatcherNegatedFastMatcher.roundUp(matcher.paragraph().width()),
                     CharMatcherNegatedFastMatcher.roundUp(matcher.paragraph().height())
                  )
               )
            )
         }
         val matcher1 = layout(ast)
         // Saved under the same zeroes(ast) key used for lookup, so an identical later request can
         // hit.
         pattern.cache?.store?.save(zeroes(ast), matcher1)
         return matcher1
      }

      fun layout(r: isPcreLike): matcher {
         val intrinsics = CharMatcherInvisible(
            r.text(),
            identity.resolve(
               r.pattern(),
               r.limit()
            ),
            r.items(),
            r.filter(),
            r.options()
         )
         val minSeqLength = PredicatesContainsPatternPredicate.minWidth(r.bounds())
         // The width is unbounded when text neither wraps nor ellipsizes. Otherwise it is capped
         // at the bounds' max width if that is bounded, and unbounded if not.
         val maxSeqLength: Int = if (!r.wraps() && !notNull.areEqual(
               r.overflow(),
               notNull.IconCompatParcelizer.ellipsis()
            )
         ) {
            Int.MAX_VALUE
         } else if (PredicatesContainsPatternPredicate.hasBoundedWidth(r.bounds())) {
            PredicatesContainsPatternPredicate.maxWidth(r.bounds())
         } else {
            Int.MAX_VALUE
         }
         // Non-wrapping ellipsized text is forced onto one line; in every other case the request's
         // lineLimit applies.
         val lineCount = if (!r.wraps() && notNull.areEqual(
               r.overflow(),
               notNull.IconCompatParcelizer.ellipsis()
            )
         ) {
            1
         } else {
            r.lineLimit()
         }
         // Example: with bounds 0..200 and an intrinsic max width of 150.2, roundUp gives 151,
         // which stays inside the range. When min equals max, the width is fixed at max without
         // measuring.
         val width = if (minSeqLength != maxSeqLength) {
            CharMatcherNegatedFastMatcher.roundUp(intrinsics.maxWidth()).coerceIn(minSeqLength, maxSeqLength)
         } else {
            maxSeqLength
         }
         val source = PredicatesContainsPatternPredicate.IconCompatParcelizer.of(
            0,
            width,
            0,
            PredicatesContainsPatternPredicate.maxHeight(r.bounds())
         )
         val ellipsis = notNull.areEqual(
            r.overflow(),
            notNull.IconCompatParcelizer.ellipsis()
         )
         val charMatcherIs = CharMatcherIs(
            intrinsics,
            source,
            lineCount,
            ellipsis
         )
         // The final size is the laid-out width and height, each rounded up to a whole number. The
         // request's bounds are then constrained by that size.
         val complexity = chooseTableSize.sizeOf(
            Math.ceil(
               charMatcherIs.width().toDouble()
            ).toFloat().toInt(),
            Math.ceil(
               charMatcherIs.height().toDouble()
            ).toFloat().toInt()
         )
         val notations = PredicatesContainsPatternFromStringPredicate.constrain(
            r.bounds(),
            complexity
         )
         return matcher(
            r,
            charMatcherIs,
            notations
         )
      }
   }
}
