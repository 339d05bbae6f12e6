/*
 * A stateless singleton implementing HoverTranslationZ that adds no members of its own.
 */
package unnamed

object ExtendedFloatingActionButtonExtendedFloatingActionButtonBehavior : HoverTranslationZ
